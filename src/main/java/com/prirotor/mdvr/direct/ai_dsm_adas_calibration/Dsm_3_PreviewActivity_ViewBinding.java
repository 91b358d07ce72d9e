/*
 * Connects the preview layout's video surface, guideline and three buttons to
 * Dsm_3_PreviewActivity. Exit, previous and complete get debounced listeners that forward to the
 * activity's onViewClicked. Those three views are kept here so unbind can detach their listeners.
 * The constructor fails on any required view that is missing or of the wrong type, and unbind
 * throws if it is called again after the bindings have been cleared.
 */
package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldetor.video.view.VideoSurfaceView;
import com.prirotor.mdvr.direct.R;

public class Dsm_3_PreviewActivity_ViewBinding implements Unbinder {
    private Dsm_3_PreviewActivity target;

    private View view2131230866;
    private View view2131230906;
    private View view2131230851;

    public Dsm_3_PreviewActivity_ViewBinding(Dsm_3_PreviewActivity target) {
        // Searches the activity's decor view, so the layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public Dsm_3_PreviewActivity_ViewBinding(final Dsm_3_PreviewActivity target, View source) {
        this.target = target;

        View view;
        // The video surface and guideline are only assigned; no click listener is attached to
        // them.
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
        // The complete button is stored in the activity's mBtnNext field, so code using mBtnNext
        // acts on btn_complete.
        view = Utils.findRequiredView(source, R.id.btn_complete, "field 'mBtnNext' and method 'onViewClicked'");
        target.mBtnNext = Utils.castView(view, R.id.btn_complete, "field 'mBtnNext'", Button.class);
        view2131230851 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        Dsm_3_PreviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoSurfaceView = null;
        target.mGuideline = null;
        target.mBtnExit = null;
        target.mBtnPrevious = null;
        target.mBtnNext = null;

        view2131230866.setOnClickListener(null);
        view2131230866 = null;
        view2131230906.setOnClickListener(null);
        view2131230906 = null;
        view2131230851.setOnClickListener(null);
        view2131230851 = null;
    }
}
