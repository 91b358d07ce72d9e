/*
 * Binds the views of TrashFaceCaptureCalibrationActivityNovatek. It fills the activity's image,
 * guideline, loading and constraint layout fields by resource id. It routes the back, redraw,
 * recall and upload buttons to onViewClicked through debouncing listeners. unbind nulls the fields
 * and removes the listeners, and it can run only once.
 */
package com.prirotor.mdvr.direct.calibrate.trash.faceCapture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symetia.sdk2.R;
import com.prirotor.mdvr.direct.view.DotsCalibrationImageView;

public class TrashFaceCaptureCalibrationActivityNovatek_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null as the sign that bindings were
   * already cleared.
   */
  private TrashFaceCaptureCalibrationActivityNovatek target;

  /**
   * The button views are kept only so unbind can detach their listeners.
   */
  private View btnBackView;
  private View btnRedrawView;
  private View btnRecallView;
  private View btnUploadView;

  @UiThread
  public TrashFaceCaptureCalibrationActivityNovatek_ViewBinding(
      TrashFaceCaptureCalibrationActivityNovatek target) {
    // Searches the window's decor view, so the activity's content must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrashFaceCaptureCalibrationActivityNovatek_ViewBinding(
      final TrashFaceCaptureCalibrationActivityNovatek target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", DotsCalibrationImageView.class);
    target.mGuideline = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.guideline, "field 'mGuideline'", Guideline.class);
    // Bound as a plain View because no specific type is needed.
    target.mLayoutLoading = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.layout_loadig, "field 'mLayoutLoading'");
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.layout_constraint, "field 'mConstraintLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, com.prirotor.mdvr.smartpad.R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    // DebouncingOnClickListener ignores clicks until a posted re-enable runs on the main thread,
    // so a quick double tap on upload does not start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four buttons share onViewClicked, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_redraw, "method 'onViewClicked'");
    btnRedrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.prirotor.mdvr.smartpad.R.id.btn_recall, "method 'onViewClicked'");
    btnRecallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_upload, "method 'onViewClicked'");
    btnUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrashFaceCaptureCalibrationActivityNovatek target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a failure later in this method still leaves the binding
    // marked as cleared.
    this.target = null;

    target.mImageView = null;
    target.mGuideline = null;
    target.mLayoutLoading = null;
    target.mConstraintLayout = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnRedrawView.setOnClickListener(null);
    btnRedrawView = null;
    btnRecallView.setOnClickListener(null);
    btnRecallView = null;
    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
  }
}
