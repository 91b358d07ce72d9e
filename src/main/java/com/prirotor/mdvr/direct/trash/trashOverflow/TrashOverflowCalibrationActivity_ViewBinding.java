/*
 * Fills the activity's view fields from a root view and sends clicks on back, redraw, previous and
 * upload to its single onViewClicked handler through debouncing listeners. Its side choices are
 * front, back, left and right. The four clickable views are also stored so that unbind can remove
 * their listeners. unbind nulls every bound field and the target, and a second call throws.
 */
package com.prirotor.mdvr.direct.trash.trashOverflow;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.view.DotsCalibrationImageView;

public class TrashOverflowCalibrationActivity_ViewBinding implements Unbinder {
    private TrashOverflowCalibrationActivity target;

    /**
     * These four fields hold the clickable buttons solely so unbind can clear their listeners.
     */
    private View view2131230843;
    private View view2131230909;
    private View view2131230906;
    private View view2131230957;

    /**
     * The decor view serves as the lookup root, so the content view must already be set or the
     * required lookups fail.
     */
    public TrashOverflowCalibrationActivity_ViewBinding(TrashOverflowCalibrationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because each anonymous listener below captures it; a missing id or wrong
     * class throws and stops binding at that point.
     */
    public TrashOverflowCalibrationActivity_ViewBinding(final TrashOverflowCalibrationActivity target, View source) {
        this.target = target;

        View view;
        // Each clickable view is fetched untyped once, so one instance is cast into the field and
        // also kept for unbind.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
        target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
        view2131230843 = view;
        // The listener ignores a click arriving before the previous one has been released, so a
        // double tap reaches onViewClicked only once; the shared handler tells the buttons apart
        // by its argument.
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
        // mTextPassage and the list in mRadioButtons below both come from text_passage, so they
        // refer to the same RadioButton.
        target.mTextPassage = Utils.findRequiredViewAsType(source, R.id.text_passage, "field 'mTextPassage'", RadioButton.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
        target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'mTextView2'", TextView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.img_calibration, "field 'mImageView'", DotsCalibrationImageView.class);
        target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.layout_constraint, "field 'mConstraintLayout'", ConstraintLayout.class);
        // This untyped lookup only requires the view to exist, whatever its class.
        target.mLayoutLoading = Utils.findRequiredView(source, R.id.layout_loadig, "field 'mLayoutLoading'");
        target.mTextFront = Utils.findRequiredViewAsType(source, R.id.text_front, "field 'mTextFront'", RadioButton.class);
        // text_back adds a fourth side choice beside front, left and right, and unbind clears it
        // along with the rest.
        target.mTextBack = Utils.findRequiredViewAsType(source, R.id.text_back, "field 'mTextBack'", RadioButton.class);
        target.mTextLeftSide = Utils.findRequiredViewAsType(source, R.id.text_left_side, "field 'mTextLeftSide'", RadioButton.class);
        target.mTextRightSide = Utils.findRequiredViewAsType(source, R.id.text_right_side, "field 'mTextRightSide'", RadioButton.class);
        // radioGroup_passenger is a separate id from radioGroup, so the layout must contain both
        // groups.
        target.mRadioGroupPassenger = Utils.findRequiredViewAsType(source, R.id.radioGroup_passenger, "field 'mRadioGroupPassenger'", RadioGroup.class);
        // The list holds a single button; adding buttons to it means adding lookups inside this
        // call.
        target.mRadioButtons = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.text_passage, "field 'mRadioButtons'", RadioButton.class));
    }

    @Override
    public void unbind() {
        // The target is read into a local and nulled first, so a repeated call fails the null
        // check and throws.
        TrashOverflowCalibrationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
        target.mTextBack = null;
        target.mTextLeftSide = null;
        target.mTextRightSide = null;
        target.mRadioGroupPassenger = null;
        // Dropping the list drops only the reference to it; its single button was already cleared
        // as mTextPassage.
        target.mRadioButtons = null;

        // Listeners are detached before the stored views are dropped, so the views no longer reach
        // the activity through the captured target.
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
