/*
 * Binds views from the layout of TrashRcspCalibrationActivity into that activity's fields and
 * sends clicks on four buttons to its onViewClicked method. The constructor looks up each required
 * view under a root view, casts it to the field's type and stores it on the target. Each clickable
 * button is also kept in a field here so that unbind can remove its listener. unbind clears every
 * bound field and listener and may run only once per binding.
 */
package com.prirotor.mdvr.direct.calibrate.trash.rcsp;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.view.DotsCalibrationImageView;
import com.prirotor.mdvr.smartpad.R;

public class TrashRcspCalibrationActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind runs. Null afterwards marks the bindings as cleared, which
     * unbind checks.
     */
    private TrashRcspCalibrationActivity target;

    /**
     * The back button, kept only so unbind can detach its listener. The next three fields do the
     * same for the previous, upload and redraw buttons.
     */
    private View view2131165309;

    private View view2131165392;

    private View view2131165452;

    private View view2131165397;

    public TrashRcspCalibrationActivity_ViewBinding(TrashRcspCalibrationActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be inflated when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public TrashRcspCalibrationActivity_ViewBinding(final TrashRcspCalibrationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent under source. The description string names
        // the field and method that needed the view, for the error message.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
        target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
        view2131165309 = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four buttons share this one handler, and the activity tells them apart by
                // view id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_redraw, "field 'mBtnRedraw' and method 'onViewClicked'");
        target.mBtnRedraw = Utils.castView(view, com.prirotor.mdvr.direct.R.id.btn_redraw, "field 'mBtnRedraw'", Button.class);
        view2131165397 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_previous, "field 'mBtnPrevious' and method 'onViewClicked'");
        target.mBtnPrevious = Utils.castView(view, R.id.btn_previous, "field 'mBtnPrevious'", Button.class);
        view2131165392 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_upload, "field 'mBtnUpload' and method 'onViewClicked'");
        target.mBtnUpload = Utils.castView(view, com.prirotor.mdvr.direct.R.id.btn_upload, "field 'mBtnUpload'", Button.class);
        view2131165452 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are only looked up and cast. findRequiredViewAsType fails if
        // the view's type does not match.
        target.mTextPassage = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.text_passage, "field 'mTextPassage'", RadioButton.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
        target.mTextView2 = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.textView2, "field 'mTextView2'", TextView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.img_calibration, "field 'mImageView'", DotsCalibrationImageView.class);
        target.mConstraintLayout = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.layout_constraint, "field 'mConstraintLayout'", ConstraintLayout.class);
        // Kept as a plain View, so no cast is needed.
        target.mLayoutLoading = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.layout_loadig, "field 'mLayoutLoading'");
        target.mTextFront = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.text_front, "field 'mTextFront'", RadioButton.class);
        target.mTextLeftSide = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.text_left_side, "field 'mTextLeftSide'", RadioButton.class);
        target.mTextRightSide = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.text_right_side, "field 'mTextRightSide'", RadioButton.class);
        target.mRadioGroupPassenger = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.radioGroup_passenger, "field 'mRadioGroupPassenger'", RadioGroup.class);
        // The list holds a single element: the same text_passage view bound to mTextPassage, so
        // both fields refer to one object.
        target.mRadioButtons = Utils.listOf(
                Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.text_passage, "field 'mRadioButtons'", RadioButton.class));
    }

    @Override
    public void unbind() {
        TrashRcspCalibrationActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the activity's references to its views once the binding is
        // released.
        target.mBtnBack = null;
        target.mBtnRedraw = null;
        target.mBtnPrevious = null;
        target.mBtnUpload = null;
        target.mTextPassage = null;
        target.mRadioGroup = null;
        target.mTextView2 = null;
        target.mImageView = null;
        target.mConstraintLayout = null;
        target.mLayoutLoading = null;
        target.mTextFront = null;
        target.mTextLeftSide = null;
        target.mTextRightSide = null;
        target.mRadioGroupPassenger = null;
        target.mRadioButtons = null;

        // Listeners are removed through the views stored here because the target's own fields were
        // just cleared.
        view2131165309.setOnClickListener(null);
        view2131165309 = null;
        view2131165397.setOnClickListener(null);
        view2131165397 = null;
        view2131165392.setOnClickListener(null);
        view2131165392 = null;
        view2131165452.setOnClickListener(null);
        view2131165452 = null;
    }
}
