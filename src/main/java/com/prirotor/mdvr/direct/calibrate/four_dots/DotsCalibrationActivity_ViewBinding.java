/*
 * Binds the four-dots calibration screen's views to fields of a DotsCalibrationActivity and routes
 * clicks on its four buttons (back, redraw, recall and upload) to the activity's single
 * onViewClicked method, which tells them apart by view id. The constructor looks up every view in
 * the given root, and ButterKnife's Utils throws at once if a view is absent or has the wrong
 * type. Each clickable view is also kept in a field of this object. unbind may run only once: it
 * nulls the activity's fields, then detaches the listeners through those kept views.
 */
package com.prirotor.mdvr.direct.calibrate.four_dots;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.smartpad.R;

public class DotsCalibrationActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private DotsCalibrationActivity target;

  /**
   * Kept only so unbind can remove the back button's click listener; the three fields below do the
   * same for redraw, recall and upload.
   */
  private View view2131165309;

  private View view2131165397;

  private View view2131165396;

  private View view2131165452;

  /**
   * Searches from the window's decor view, so every bound id must already be in the activity's
   * content hierarchy; call it after setContentView, or the required lookups throw.
   */
  public DotsCalibrationActivity_ViewBinding(DotsCalibrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DotsCalibrationActivity_ViewBinding(final DotsCalibrationActivity target, View source) {
    this.target = target;

    View view;
    // Ids come from two resource classes, the smartpad R imported above and
    // com.prirotor.mdvr.direct.R written in full; each id must resolve in the inflated layout, or
    // findRequiredView throws with the quoted field description.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
    view2131165309 = view;
    // The debouncing listener drops rapid repeated taps; every button passes the clicked view on,
    // so onViewClicked must switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    view = Utils.findRequiredView(source, R.id.btn_recall, "field 'mBtnRecall' and method 'onViewClicked'");
    target.mBtnRecall = Utils.castView(view, R.id.btn_recall, "field 'mBtnRecall'", Button.class);
    view2131165396 = view;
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
    // The views bound from here on are plain fields with no click handling.
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.img_calibration, "field 'mFrameLayout'", FrameLayout.class);
    target.mTextPassage = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.text_passage, "field 'mTextPassage'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mTextCab = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.text_cab, "field 'mTextCab'", RadioButton.class);
    target.mTextView2 = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.textView2, "field 'mTextView2'", TextView.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.layout_constraint, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.mLayoutLoading = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.layout_loadig, "field 'mLayoutLoading'");
    target.mEssbButton = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.mEssbButton, "field 'mEssbButton'", Button.class);
    // text_passage and text_cab are looked up a second time, so mRadioButtons shares those two
    // objects with mTextPassage and mTextCab; the list holds seven radio buttons in this order,
    // and any code that indexes it depends on that order.
    target.mRadioButtons = Utils.listOf(
        Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.text_passage, "field 'mRadioButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.text_cab, "field 'mRadioButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.text_right_alarm, "field 'mRadioButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.text_roof_alarm, "field 'mRadioButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.text_front_blind, "field 'mRadioButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.text_back_passenger, "field 'mRadioButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.text_right_bsd, "field 'mRadioButtons'", RadioButton.class));
  }

  @Override
  public void unbind() {
    DotsCalibrationActivity target = this.target;
    // A second unbind throws here, before it can touch fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.mBtnRedraw = null;
    target.mBtnRecall = null;
    target.mBtnUpload = null;
    target.mFrameLayout = null;
    target.mTextPassage = null;
    target.mRadioGroup = null;
    target.mTextCab = null;
    target.mTextView2 = null;
    target.mConstraintLayout = null;
    target.mLayoutLoading = null;
    target.mEssbButton = null;
    target.mRadioButtons = null;

    // Listeners are removed through the views this binding kept, because the activity's button
    // fields were nulled just above.
    view2131165309.setOnClickListener(null);
    view2131165309 = null;
    view2131165397.setOnClickListener(null);
    view2131165397 = null;
    view2131165396.setOnClickListener(null);
    view2131165396 = null;
    view2131165452.setOnClickListener(null);
    view2131165452 = null;
  }
}
