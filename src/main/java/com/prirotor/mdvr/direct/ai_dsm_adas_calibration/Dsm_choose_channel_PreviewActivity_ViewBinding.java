/*
 * Connects the channel-choice preview layout to Dsm_choose_channel_PreviewActivity. It assigns the
 * video surface, guideline, scroll view, radio group and top tip text. Exit, previous and
 * calibration also get debounced listeners that forward to onViewClicked. Those three clickable
 * views are kept here so unbind can detach their listeners. Every lookup is required, so a layout
 * missing one of these ids fails at construction, and unbind may run only once.
 */
package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldetor.video.view.VideoSurfaceView;
import com.prirotor.mdvr.direct.R;

public class Dsm_choose_channel_PreviewActivity_ViewBinding implements Unbinder {
    private Dsm_choose_channel_PreviewActivity target;

    private View view2131230866;
    private View view2131230906;
    private View view2131230848;

    public Dsm_choose_channel_PreviewActivity_ViewBinding(Dsm_choose_channel_PreviewActivity target) {
        // Searches from the decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public Dsm_choose_channel_PreviewActivity_ViewBinding(final Dsm_choose_channel_PreviewActivity target, View source) {
        this.target = target;

        View view;
        target.mVideoSurfaceView = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mVideoSurfaceView'", VideoSurfaceView.class);
        target.mGuideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'mGuideline'", Guideline.class);
        view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
        target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
        view2131230866 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_previous, "field 'mBtnPrevious' and method 'onViewClicked'");
        target.mBtnPrevious = Utils.castView(view, R.id.btn_previous, "field 'mBtnPrevious'", Button.class);
        view2131230906 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The calibration button is stored in the activity's mBtnNext field, so mBtnNext here is
        // btn_calibration rather than a button with id btn_next.
        view = Utils.findRequiredView(source, R.id.btn_calibration, "field 'mBtnNext' and method 'onViewClicked'");
        target.mBtnNext = Utils.castView(view, R.id.btn_calibration, "field 'mBtnNext'", Button.class);
        view2131230848 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The scroll view, radio group and tip text are only assigned; any listeners they need are
        // not attached by this class.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", HorizontalScrollView.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
        target.mTextTopTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'mTextTopTip'", TextView.class);
    }

    @Override
    public void unbind() {
        Dsm_choose_channel_PreviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoSurfaceView = null;
        target.mGuideline = null;
        target.mBtnExit = null;
        target.mBtnPrevious = null;
        target.mBtnNext = null;
        target.mScrollView = null;
        target.mRadioGroup = null;
        target.mTextTopTip = null;

        view2131230866.setOnClickListener(null);
        view2131230866 = null;
        view2131230906.setOnClickListener(null);
        view2131230906 = null;
        view2131230848.setOnClickListener(null);
        view2131230848 = null;
    }
}
