/*
 * Connects the views of the camera-position layout to Dsm_2_PositionActivity and routes their
 * clicks to its onViewClicked. The constructor looks up each view in the given root, casts it to
 * the field's type and stores it on the activity. The six clickable views also get a debounced
 * listener and are kept in fields here, because unbind must later detach those listeners. unbind
 * works only once; it clears the activity fields, removes the listeners and drops every reference
 * it held.
 */
package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class Dsm_2_PositionActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it becomes null after unbind, and unbind uses that to detect a
     * second call.
     */
    private Dsm_2_PositionActivity target;

    /**
     * Each of these fields holds one clickable view so unbind can remove the listener attached to
     * it.
     */
    private View view2131230866;
    private View view2131230906;
    private View view2131230885;
    private View view2131230929;
    private View view2131230937;
    private View view2131230938;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set before this runs.
     */
    public Dsm_2_PositionActivity_ViewBinding(Dsm_2_PositionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required, so a missing view or one of the wrong type fails here, naming the
     * field in the message.
     */
    public Dsm_2_PositionActivity_ViewBinding(final Dsm_2_PositionActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
        target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
        view2131230866 = view;
        // Each listener forwards the clicked view to onViewClicked, which chooses the action from
        // the view's id; the debouncing base class filters out rapid repeat taps.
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
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
        target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
        view2131230885 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btn_side and btn_spinner_1 get the same forwarding listener, so their clicks reach
        // onViewClicked as well.
        view = Utils.findRequiredView(source, R.id.btn_side, "field 'mBtnSide' and method 'onViewClicked'");
        target.mBtnSide = Utils.castView(view, R.id.btn_side, "field 'mBtnSide'", Button.class);
        view2131230929 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_spinner_1, "field 'mBtnSpinner1' and method 'onViewClicked'");
        target.mBtnSpinner1 = Utils.castView(view, R.id.btn_spinner_1, "field 'mBtnSpinner1'", ImageButton.class);
        view2131230937 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The spinner, mText1 and mGuideline are only assigned and get no listener, so unbind has
        // nothing to detach for them.
        target.mSpinnerPosition = Utils.findRequiredViewAsType(source, R.id.spinner_position, "field 'mSpinnerPosition'", Spinner.class);
        view = Utils.findRequiredView(source, R.id.btn_spinner_2, "field 'mBtnSpinner2' and method 'onViewClicked'");
        target.mBtnSpinner2 = Utils.castView(view, R.id.btn_spinner_2, "field 'mBtnSpinner2'", ImageButton.class);
        view2131230938 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mText1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'mText1'", TextView.class);
        target.mGuideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'mGuideline'", Guideline.class);
    }

    @Override
    public void unbind() {
        Dsm_2_PositionActivity target = this.target;
        // A second call finds target already null and throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnExit = null;
        target.mBtnPrevious = null;
        target.mBtnNext = null;
        target.mBtnSide = null;
        target.mBtnSpinner1 = null;
        target.mSpinnerPosition = null;
        target.mBtnSpinner2 = null;
        target.mText1 = null;
        target.mGuideline = null;

        view2131230866.setOnClickListener(null);
        view2131230866 = null;
        view2131230906.setOnClickListener(null);
        view2131230906 = null;
        view2131230885.setOnClickListener(null);
        view2131230885 = null;
        view2131230929.setOnClickListener(null);
        view2131230929 = null;
        view2131230937.setOnClickListener(null);
        view2131230937 = null;
        view2131230938.setOnClickListener(null);
        view2131230938 = null;
    }
}
