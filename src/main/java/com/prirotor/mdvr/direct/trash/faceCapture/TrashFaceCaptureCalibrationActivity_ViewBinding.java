/*
 * Binds the face-capture calibration activity's views and button clicks from a view hierarchy into
 * the activity's fields, and later releases them. The constructor looks up the image view,
 * guideline and the exit and save buttons by id, and routes both button clicks to the activity's
 * onViewClicked. unbind clears those fields, detaches the click listeners and drops the activity
 * reference, so it can run only once per instance.
 */
package com.prirotor.mdvr.direct.trash.faceCapture;

import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class TrashFaceCaptureCalibrationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private TrashFaceCaptureCalibrationActivity target;

  /**
   * The button views are kept here so that unbind can detach their click listeners after the
   * activity fields are cleared.
   */
  private View btnExitView;
  private View btnSaveView;

  public TrashFaceCaptureCalibrationActivity_ViewBinding(
      TrashFaceCaptureCalibrationActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public TrashFaceCaptureCalibrationActivity_ViewBinding(TrashFaceCaptureCalibrationActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the given type; the description string
    // names the field in that error.
    target.mImageFront = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageFront'", TrashFaceCaptureCalibrationImageView.class);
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
  }

  @Override
  public void unbind() {
    TrashFaceCaptureCalibrationActivity target = this.target;
    // A second unbind call fails here instead of dereferencing fields that were already nulled.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mImageFront = null;
    target.mGuideline = null;
    target.mBtnExit = null;
    target.mBtnSave = null;

    btnExitView.setOnClickListener(null);
    btnExitView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
