/*
 * Binds the kitchen-waste calibration activity's views and button clicks from a view hierarchy
 * into the activity's fields, and later releases them. Besides the image view, guideline and exit
 * and save buttons, it also binds the two type groups, their two labels and the constraint layout
 * that the activity reshapes. Both button clicks go to the activity's onViewClicked. unbind nulls
 * every bound field, detaches both click listeners and drops the activity reference, so it can run
 * only once per instance.
 */
package com.prirotor.mdvr.direct.trash.kitchenWaste;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.trash.kitchenWaste.TrashKitchenWasteCalibrationImageView;

public class TrashKitchenWasteCalibrationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private TrashKitchenWasteCalibrationActivity target;

  /**
   * The button views are kept here so that unbind can detach their click listeners after the
   * activity fields are cleared.
   */
  private View btnExitView;
  private View btnSaveView;

  public TrashKitchenWasteCalibrationActivity_ViewBinding(
      TrashKitchenWasteCalibrationActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public TrashKitchenWasteCalibrationActivity_ViewBinding(TrashKitchenWasteCalibrationActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing or the view is not of the given type; the
    // description string names the field in that error.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", TrashKitchenWasteCalibrationImageView.class);
    target.mGuideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'mGuideline'", Guideline.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    btnExitView = view;
    // The debouncing listener suppresses a rapid repeat click, so a double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The activity shows these groups and sets these labels once area types are chosen, and it
    // reshapes the image through this layout.
    target.mGroupType1 = Utils.findRequiredViewAsType(source, R.id.group_type_1, "field 'mGroupType1'", Group.class);
    target.mGroupType2 = Utils.findRequiredViewAsType(source, R.id.group_type_2, "field 'mGroupType2'", Group.class);
    target.mTextTypeOfArea1 = Utils.findRequiredViewAsType(source, R.id.text_type_of_area1, "field 'mTextTypeOfArea1'", TextView.class);
    target.mTextTypeOfArea2 = Utils.findRequiredViewAsType(source, R.id.text_type_of_area2, "field 'mTextTypeOfArea2'", TextView.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.layout_constraint, "field 'mConstraintLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    TrashKitchenWasteCalibrationActivity target = this.target;
    // A second unbind call fails here instead of dereferencing fields that were already nulled.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mImage = null;
    target.mGuideline = null;
    target.mBtnExit = null;
    target.mBtnSave = null;
    target.mGroupType1 = null;
    target.mGroupType2 = null;
    target.mTextTypeOfArea1 = null;
    target.mTextTypeOfArea2 = null;
    target.mConstraintLayout = null;

    // Detaching the listeners means a later tap cannot reach the activity through this binding.
    btnExitView.setOnClickListener(null);
    btnExitView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
