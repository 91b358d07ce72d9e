/*
 * Connects TrashRcspCalibrationActivityNovatek's annotated fields and click handler to the views
 * in its window, and disconnects them again. The constructor looks up each required view, casts it
 * to the field's type and assigns it. The back, redraw, previous and upload buttons also get a
 * click listener that forwards to onViewClicked. Those four views are kept so unbind can remove
 * their listeners after clearing the activity's fields.
 */
package com.prirotor.mdvr.direct.calibrate.trash.rcsp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class TrashRcspCalibrationActivityNovatek_ViewBinding implements Unbinder {
  private TrashRcspCalibrationActivityNovatek target;

  /**
   * Kept only so unbind can detach the listener set on this button. The other three view fields
   * serve the same purpose.
   */
  private View view2131165309;

  private View view2131165397;

  private View view2131165392;

  private View view2131165452;

  @UiThread
  public TrashRcspCalibrationActivityNovatek_ViewBinding(TrashRcspCalibrationActivityNovatek target) {
    // Uses the activity's decor view as the root, so every lookup searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrashRcspCalibrationActivityNovatek_ViewBinding(final TrashRcspCalibrationActivityNovatek target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field and method description if the id is missing, so
    // a layout without this button cannot bind silently.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
    view2131165309 = view;
    // The debouncing listener drops a repeat click that arrives before its re-enable post runs, so
    // a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_redraw, "field 'mBtnRedraw' and method 'onViewClicked'");
    target.mBtnRedraw = Utils.castView(view, R.id.btn_redraw, "field 'mBtnRedraw'", Button.class);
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
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'mBtnUpload' and method 'onViewClicked'");
    target.mBtnUpload = Utils.castView(view, R.id.btn_upload, "field 'mBtnUpload'", Button.class);
    view2131165452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views only get field assignments. Each lookup also checks the view's type
    // against the class given.
    target.mTextPassage = Utils.findRequiredViewAsType(source, R.id.text_passage, "field 'mTextPassage'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'mTextView2'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.img_calibration, "field 'mImageView'", DotsCalibrationImageView.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.layout_constraint, "field 'mConstraintLayout'", ConstraintLayout.class);
    // Assigned as a plain View with no cast, matching the field's type.
    target.mLayoutLoading = Utils.findRequiredView(source, R.id.layout_loadig, "field 'mLayoutLoading'");
    target.mTextFront = Utils.findRequiredViewAsType(source, R.id.text_front, "field 'mTextFront'", RadioButton.class);
    target.mTextLeftSide = Utils.findRequiredViewAsType(source, R.id.text_left_side, "field 'mTextLeftSide'", RadioButton.class);
    target.mTextRightSide = Utils.findRequiredViewAsType(source, R.id.text_right_side, "field 'mTextRightSide'", RadioButton.class);
    target.mRadioGroupPassenger = Utils.findRequiredViewAsType(source, R.id.radioGroup_passenger, "field 'mRadioGroupPassenger'", RadioGroup.class);
    // The list holds one element, the same text_passage button assigned to mTextPassage.
    target.mRadioButtons = Utils.listOf(
        Utils.<RadioButton>findRequiredViewAsType(source, R.id.text_passage, "field 'mRadioButtons'", RadioButton.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    TrashRcspCalibrationActivityNovatek target = this.target;
    // target is cleared before anything else, so a second unbind call fails here instead of
    // clearing the fields twice.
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
    target.mRadioButtons = null;

    // Removing the listeners stops the buttons from calling into the activity once its fields are
    // gone.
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
