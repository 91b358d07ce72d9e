/*
 * Binds the views of TrashFaceCaptureCalibrationActivity. It fills the image, guideline, exit and
 * save button and constraint layout fields by resource id. Both buttons go to onViewClicked
 * through debouncing listeners. unbind nulls the fields and removes the listeners, and a second
 * call throws.
 */
package com.prirotor.mdvr.direct.calibrate.trash.faceCapture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symetia.sdk2.R;

public class TrashFaceCaptureCalibrationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs, which checks it to detect a repeated call.
   */
  private TrashFaceCaptureCalibrationActivity target;

  /**
   * The button views are kept only so unbind can remove their click listeners.
   */
  private View btnExitView;
  private View btnSaveView;

  @UiThread
  public TrashFaceCaptureCalibrationActivity_ViewBinding(
      TrashFaceCaptureCalibrationActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrashFaceCaptureCalibrationActivity_ViewBinding(
      final TrashFaceCaptureCalibrationActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TrashFaceCaptureCalibrationImageView.
    target.mImageFront = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageFront'", TrashFaceCaptureCalibrationImageView.class);
    target.mGuideline = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.guideline, "field 'mGuideline'", Guideline.class);
    // The exit view is found once, then cast into mBtnExit and given the click listener. The
    // description names both uses for error messages.
    view = Utils.findRequiredView(source, com.prirotor.mdvr.smartpad.R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, com.prirotor.mdvr.smartpad.R.id.btn_exit, "field 'mBtnExit'", Button.class);
    btnExitView = view;
    // Debouncing drops repeat taps until a posted re-enable runs, so one quick double tap on save
    // sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.prirotor.mdvr.smartpad.R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, com.prirotor.mdvr.smartpad.R.id.btn_save, "field 'mBtnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last, but the activity reads it only in its config callback, after binding is done.
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.layout_constraint, "field 'mConstraintLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrashFaceCaptureCalibrationActivity target = this.target;
    // A second unbind fails here instead of dereferencing null button views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageFront = null;
    target.mGuideline = null;
    target.mBtnExit = null;
    target.mBtnSave = null;
    target.mConstraintLayout = null;

    // Removing the listeners releases the anonymous classes that hold the activity.
    btnExitView.setOnClickListener(null);
    btnExitView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
