/*
 * Connects TrashKitchenWasteCalibrationActivity's view fields to views found under a root view
 * using ButterKnife helpers, and forwards exit and save clicks to the activity's onViewClicked.
 * The constructor has to run after the activity's layout is set so that every required lookup
 * finds its view, and unbind undoes all of it exactly once.
 */
package com.prirotor.mdvr.direct.calibrate.trash.kitchenWaste;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symetia.sdk2.R;

public class TrashKitchenWasteCalibrationActivity_ViewBinding implements Unbinder {
  private TrashKitchenWasteCalibrationActivity target;

  private View exitClickView;

  private View saveClickView;

  @UiThread
  public TrashKitchenWasteCalibrationActivity_ViewBinding(
      TrashKitchenWasteCalibrationActivity target) {
    // Without an explicit root, views are looked up in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrashKitchenWasteCalibrationActivity_ViewBinding(TrashKitchenWasteCalibrationActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // description string only appears in that error. R here is the SDK module's, so ids from other
    // modules are written fully qualified.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", TrashKitchenWasteCalibrationImageView.class);
    target.mGuideline= Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.guideline, "field 'mGuideline'", Guideline.class);
    View view;
    view = Utils.findRequiredView(source, com.prirotor.mdvr.smartpad.R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, com.prirotor.mdvr.smartpad.R.id.btn_exit, "field 'mBtnExit'", Button.class);
    // The clicked views are kept so unbind can detach their listeners later.
    exitClickView = view;
    // The debouncing listener filters rapid repeated clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.prirotor.mdvr.smartpad.R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, com.prirotor.mdvr.smartpad.R.id.btn_save, "field 'mBtnSave'", Button.class);
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGroupType1= Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.group_type_1, "field 'mGroupType1'", Group.class);
    target.mGroupType2= Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.group_type_2, "field 'mGroupType2'", Group.class);
      target.mTextTypeOfArea1 = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.text_type_of_area1, "field 'mTextTypeOfArea1'", TextView.class);
      target.mTextTypeOfArea2= Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.text_type_of_area2, "field 'mTextTypeOfArea2'", TextView.class);
      target.mConstraintLayout= Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.layout_constraint, "field 'mConstraintLayout'", ConstraintLayout.class);
  }

  /**
   * A second call throws because target is already null. Fields are nulled and click listeners
   * removed so neither the activity nor the views keep references to each other afterwards.
   */
  @Override
  @CallSuper
  public void unbind() {
    TrashKitchenWasteCalibrationActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mImage = null;
    target.mGuideline=null;
    target.mBtnExit = null;
    target.mBtnSave=null;
    target.mGroupType1=null;
    target.mGroupType2=null;
    target.mTextTypeOfArea1=null;
    target.mTextTypeOfArea2=null;
    target.mConstraintLayout=null;

    exitClickView.setOnClickListener(null);
    exitClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
  }
}
