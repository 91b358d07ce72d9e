/*
 * Binds TrashRcsCalibrationActivity's view fields to its layout and hooks six buttons to its
 * onViewClicked method through debounced click listeners. Lookups go through a root view and throw
 * an IllegalStateException naming the field when a view is missing or of the wrong type. Each
 * clicked button is also held privately, so unbind can still detach its listener after nulling the
 * activity's fields. A second unbind throws.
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

public class TrashRcsCalibrationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which refuses to run when it is already null.
   */
  private TrashRcsCalibrationActivity target;

  /**
   * These six views stay reachable during unbind after the activity's fields are gone, so their
   * listeners can be detached.
   */
  private View view2131165343;

  private View view2131165407;

  private View view2131165309;

  private View view2131165396;

  private View view2131165397;

  private View view2131165452;

  /**
   * Looks views up under the decor view, so it only works once the content view has been set.
   */
  public TrashRcsCalibrationActivity_ViewBinding(TrashRcsCalibrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrashRcsCalibrationActivity_ViewBinding(final TrashRcsCalibrationActivity target,
      View source) {
    this.target = target;

    View view;
    // The imported sdk2 R supplies this id; the rest are qualified with their own R class.
    target.mImageFront = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageFront'", TrashRcsCalibrationImageView.class);
    target.mGuideline = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.guideline, "field 'mGuideline'", Guideline.class);
    // If the id is missing, this description string ends up in the exception message.
    view = Utils.findRequiredView(source, com.prirotor.mdvr.smartpad.R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, com.prirotor.mdvr.smartpad.R.id.btn_exit, "field 'mBtnExit'", Button.class);
    view2131165343 = view;
    // Every button in this binding forwards to the same onViewClicked, which dispatches on the
    // view id. The debounce drops a second click made before the listener re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The save button is bound and wired like the others.
    view = Utils.findRequiredView(source, com.prirotor.mdvr.smartpad.R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, com.prirotor.mdvr.smartpad.R.id.btn_save, "field 'mBtnSave'", Button.class);
    view2131165407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The radio buttons, radio group, groups and guideline get only a typed lookup, with no
    // listener.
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
    // The drawing view is the last lookup and receives no listener.
    target.mImageSide = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.smartpad.R.id.img_calibration, "field 'mImageSide'", DotsCalibrationImageView.class);
  }

  /**
   * May run once: after the first call target is null, so the check below throws.
   */
  @Override
  public void unbind() {
    TrashRcsCalibrationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's hold on the view tree.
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

    // The saved views are used here because the activity fields were nulled just above.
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
