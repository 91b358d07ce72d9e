/*
 * Fills the activity's view fields from a root view and sends clicks on back, redraw, previous and
 * upload to its one onViewClicked handler through debouncing listeners. The four clickable views
 * are also stored so unbind can remove their listeners. unbind then nulls every bound field and
 * the target, and it throws if it is called a second time.
 */
package com.prirotor.mdvr.direct.trash.rcsp;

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

public class TrashRcspCalibrationActivity_ViewBinding implements Unbinder {
    private TrashRcspCalibrationActivity target;

    /**
     * Kept only for unbind, like the three View fields after it, so the listener on this button
     * can be removed.
     */
    private View view2131230843;

    private View view2131230909;

    private View view2131230906;

    private View view2131230957;

    /**
     * Looks up views under the window's decor view, so setContentView must have run before this
     * constructor.
     */
    public TrashRcspCalibrationActivity_ViewBinding(TrashRcspCalibrationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any missing id or mismatched class throws partway through, leaving the fields after that
     * point unset.
     */
    public TrashRcspCalibrationActivity_ViewBinding(final TrashRcspCalibrationActivity target, View source) {
        this.target = target;

        View view;
        // A clickable view is fetched untyped once, then cast into its field and stored for unbind
        // from that same instance.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
        target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
        view2131230843 = view;
        // Clicks arriving before the previous one is released are dropped, so a double tap
        // triggers onViewClicked only once; the handler distinguishes the four buttons by the view
        // argument.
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
        // text_passage is looked up twice, here as mTextPassage and again below inside
        // mRadioButtons, so both refer to the same RadioButton.
        target.mTextPassage = Utils.findRequiredViewAsType(source, R.id.text_passage, "field 'mTextPassage'", RadioButton.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
        target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'mTextView2'", TextView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.img_calibration, "field 'mImageView'", DotsCalibrationImageView.class);
        target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.layout_constraint, "field 'mConstraintLayout'", ConstraintLayout.class);
        // This lookup is untyped, so mLayoutLoading only has to exist and any view class is
        // accepted.
        target.mLayoutLoading = Utils.findRequiredView(source, R.id.layout_loadig, "field 'mLayoutLoading'");
        target.mTextFront = Utils.findRequiredViewAsType(source, R.id.text_front, "field 'mTextFront'", RadioButton.class);
        target.mTextLeftSide = Utils.findRequiredViewAsType(source, R.id.text_left_side, "field 'mTextLeftSide'", RadioButton.class);
        target.mTextRightSide = Utils.findRequiredViewAsType(source, R.id.text_right_side, "field 'mTextRightSide'", RadioButton.class);
        // This group uses radioGroup_passenger, a different id from the radioGroup behind
        // mRadioGroup, so the layout must contain both.
        target.mRadioGroupPassenger = Utils.findRequiredViewAsType(source, R.id.radioGroup_passenger, "field 'mRadioGroupPassenger'", RadioGroup.class);
        // mRadioButtons is a one-element list holding the text_passage button; adding a button to
        // it means adding another lookup here.
        target.mRadioButtons = Utils.listOf(
            Utils.findRequiredViewAsType(source, R.id.text_passage, "field 'mRadioButtons'", RadioButton.class));
    }

    @Override
    public void unbind() {
        // Nulling target first turns a repeated unbind into an IllegalStateException rather than a
        // second round of clearing.
        TrashRcspCalibrationActivity target = this.target;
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
        target.mTextLeftSide = null;
        target.mTextRightSide = null;
        target.mRadioGroupPassenger = null;
        // The list is dropped as a whole; its single button is the same view already cleared as
        // mTextPassage.
        target.mRadioButtons = null;

        // Removing each listener breaks the link from the view back to the captured target before
        // the stored reference is released.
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
