/*
 * Fills the activity's view fields from a root view and routes six buttons to the activity's
 * single onViewClicked handler through debouncing listeners. Each required lookup throws if the id
 * is missing or the view has the wrong class, so a layout that does not match these fields fails
 * at construction. The six clickable views are also kept in private fields so that unbind can
 * later detach their listeners. Construction must come first and unbind at most once afterwards,
 * since a second call throws.
 */
package com.prirotor.mdvr.direct.trash.rcs;

import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.view.DotsCalibrationImageView;

public class TrashRcsCalibrationActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets it to null, and that null is what marks
     * the binding as already cleared.
     */
    private TrashRcsCalibrationActivity target;

    /**
     * Held only so unbind can reach this view and remove its listener; the other five View fields
     * below serve the same purpose.
     */
    private View view2131230866;

    private View view2131230914;

    private View view2131230843;

    private View view2131230909;

    private View view2131230906;

    private View view2131230957;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set, or every required lookup fails.
     */
    public TrashRcsCalibrationActivity_ViewBinding(TrashRcsCalibrationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Takes an explicit root so the lookups can run against any view tree that contains these ids;
     * target is final because the anonymous listeners capture it.
     */
    public TrashRcsCalibrationActivity_ViewBinding(final TrashRcsCalibrationActivity target, View source) {
        this.target = target;

        View view;
        target.mImageFront = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageFront'", TrashRcsCalibrationImageView.class);
        target.mGuideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'mGuideline'", Guideline.class);
        // Clickable views are first found untyped so the same instance can be cast into the field
        // and also stored for unbind.
        view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
        target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
        view2131230866 = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // released, so a quick double tap reaches onViewClicked once. All six buttons share that
        // handler, which must tell them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
        target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
        view2131230914 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTextFront = Utils.findRequiredViewAsType(source, R.id.text_front, "field 'mTextFront'", RadioButton.class);
        target.mTextLeftSide = Utils.findRequiredViewAsType(source, R.id.text_left_side, "field 'mTextLeftSide'", RadioButton.class);
        target.mTextRightSide = Utils.findRequiredViewAsType(source, R.id.text_right_side, "field 'mTextRightSide'", RadioButton.class);
        target.mRadioGroupPassenger = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroupPassenger'", RadioGroup.class);
        target.mGroupFront = Utils.findRequiredViewAsType(source, R.id.group_front, "field 'mGroupFront'", Group.class);
        target.mGroupSide = Utils.findRequiredViewAsType(source, R.id.group_side, "field 'mGroupSide'", Group.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
        target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
        view2131230843 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_redraw, "field 'mBtnRedraw' and method 'onViewClicked'");
        target.mBtnRedraw = Utils.castView(view, R.id.btn_redraw, "field 'mBtnRedraw'", Button.class);
        view2131230909 = view;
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
        view = Utils.findRequiredView(source, R.id.btn_upload, "field 'mBtnUpload' and method 'onViewClicked'");
        target.mBtnUpload = Utils.castView(view, R.id.btn_upload, "field 'mBtnUpload'", Button.class);
        view2131230957 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // mImageSide is bound to img_calibration as a DotsCalibrationImageView while mImageFront
        // is a TrashRcsCalibrationImageView, so each id in the layout must carry its matching
        // class.
        target.mImageSide = Utils.findRequiredViewAsType(source, R.id.img_calibration, "field 'mImageSide'", DotsCalibrationImageView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is nulled before anything else, so a
        // second call hits the null check and throws instead of clearing twice.
        TrashRcsCalibrationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields stops the activity from keeping references to its views once it is
        // unbound.
        target.mImageFront = null;
        target.mGuideline = null;
        target.mBtnExit = null;
        target.mBtnSave = null;
        target.mTextFront = null;
        target.mTextLeftSide = null;
        target.mTextRightSide = null;
        target.mRadioGroupPassenger = null;
        target.mGroupFront = null;
        target.mGroupSide = null;
        target.mBtnBack = null;
        target.mBtnRedraw = null;
        target.mBtnPrevious = null;
        target.mBtnUpload = null;
        target.mImageSide = null;

        // Listeners are removed before the references are dropped; otherwise the anonymous
        // listeners, which capture target, would stay attached to the views.
        view2131230866.setOnClickListener(null);
        view2131230866 = null;
        view2131230914.setOnClickListener(null);
        view2131230914 = null;
        view2131230843.setOnClickListener(null);
        view2131230843 = null;
        view2131230909.setOnClickListener(null);
        view2131230909 = null;
        view2131230906.setOnClickListener(null);
        view2131230906 = null;
        view2131230957.setOnClickListener(null);
        view2131230957 = null;
    }
}
