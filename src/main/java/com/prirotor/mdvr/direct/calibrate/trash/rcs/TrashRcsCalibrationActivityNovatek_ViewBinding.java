/*
 * Connects the Novatek calibration activity's fields to views in its layout and routes six button
 * clicks to its onViewClicked. The constructor looks each view up under a root view, checks its
 * type and stores it in the activity. It then attaches a debounced listener to each button and
 * keeps that button in a private field. unbind reverses this: it nulls every activity field,
 * removes each saved listener, and may run only once per binding.
 */
package com.prirotor.mdvr.direct.calibrate.trash.rcs;

import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symetia.sdk2.R;
import com.prirotor.mdvr.direct.view.DotsCalibrationImageView;

public class TrashRcsCalibrationActivityNovatek_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value is how a second unbind is detected.
   */
  private TrashRcsCalibrationActivityNovatek target;

  /**
   * Each button is also kept here because unbind nulls the activity fields before removing
   * listeners, and it still needs the views to do so.
   */
  private View view2131165343;

  private View view2131165407;

  private View view2131165309;

  private View view2131165396;

  private View view2131165397;

  private View view2131165452;

  /**
   * Uses the window's decor view as root, so the activity's layout must already be set or the
   * lookups below throw.
   */
  public TrashRcsCalibrationActivityNovatek_ViewBinding(
      TrashRcsCalibrationActivityNovatek target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrashRcsCalibrationActivityNovatek_ViewBinding(
      final TrashRcsCalibrationActivityNovatek target, View source) {
    this.target = target;

    View view;
    // R here is the imported sdk2 R class; the other ids name their R class in full.
    target.mImageFront = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageFront'", TrashRcsCalibrationImageView.class);
    target.mGuideline = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.guideline, "field 'mGuideline'", Guideline.class);
    // findRequiredView throws IllegalStateException naming this description when the id is not
    // under the root.
    view = Utils.findRequiredView(source, com.prirotor.mdvr.smartpad.R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    // castView throws IllegalStateException if the found view is not a Button.
    target.mBtnExit = Utils.castView(view, com.prirotor.mdvr.smartpad.R.id.btn_exit, "field 'mBtnExit'", Button.class);
    view2131165343 = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the next
    // main-thread post, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Wired the same way as the exit button; onViewClicked decides what each id does.
    view = Utils.findRequiredView(source, com.prirotor.mdvr.smartpad.R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, com.prirotor.mdvr.smartpad.R.id.btn_save, "field 'mBtnSave'", Button.class);
    view2131165407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling only need a lookup and a type check.
    target.mTextFront = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.text_front, "field 'mTextFront'", RadioButton.class);
    target.mTextLeftSide = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.text_left_side, "field 'mTextLeftSide'", RadioButton.class);
    target.mTextRightSide = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.text_right_side, "field 'mTextRightSide'", RadioButton.class);
    target.mRadioGroupPassenger = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.radioGroup, "field 'mRadioGroupPassenger'", RadioGroup.class);
    target.mGroupFront = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.group_front, "field 'mGroupFront'", Group.class);
    target.mGroupSide = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.group_side, "field 'mGroupSide'", Group.class);
    view = Utils.findRequiredView(source, com.prirotor.mdvr.smartpad.R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = Utils.castView(view, com.prirotor.mdvr.smartpad.R.id.btn_back, "field 'mBtnBack'", Button.class);
    view2131165309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_redraw, "field 'mBtnRedraw' and method 'onViewClicked'");
    target.mBtnRedraw = Utils.castView(view, com.prirotor.mdvr.direct.R.id.btn_redraw, "field 'mBtnRedraw'", Button.class);
    view2131165397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.prirotor.mdvr.smartpad.R.id.btn_recall, "field 'mBtnRecall' and method 'onViewClicked'");
    target.mBtnRecall = Utils.castView(view, com.prirotor.mdvr.smartpad.R.id.btn_recall, "field 'mBtnRecall'", Button.class);
    view2131165396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_upload, "field 'mBtnUpload' and method 'onViewClicked'");
    target.mBtnUpload = Utils.castView(view, com.prirotor.mdvr.direct.R.id.btn_upload, "field 'mBtnUpload'", Button.class);
    view2131165452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound last and without a listener; onViewClicked draws on it through this field.
    target.mImageSide = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.smartpad.R.id.img_calibration, "field 'mImageSide'", DotsCalibrationImageView.class);
  }

  /**
   * Releases the activity's views and the listeners holding the activity, so both can be collected
   * after the activity goes away.
   */
  @Override
  public void unbind() {
    TrashRcsCalibrationActivityNovatek target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeat call hits the check above.
    this.target = null;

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
    target.mBtnRecall = null;
    target.mBtnUpload = null;
    target.mImageSide = null;

    // Listeners are removed through the saved views because the matching activity fields are
    // already null.
    view2131165343.setOnClickListener(null);
    view2131165343 = null;
    view2131165407.setOnClickListener(null);
    view2131165407 = null;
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
