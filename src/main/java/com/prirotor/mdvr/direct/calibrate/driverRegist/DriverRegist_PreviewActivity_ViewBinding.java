/*
 * Binds DriverRegist_PreviewActivity's view fields to views in the layout, and routes clicks on
 * the exit, previous and capture buttons to its onViewClicked. The one-argument constructor uses
 * the window's decor view as the root to search. Resource ids are taken from two R classes, and
 * the capture button's id is btn_calibration although it fills mBtnNext. unbind clears the
 * activity's fields, detaches the listeners and drops the target, so a second call throws.
 */
package com.prirotor.mdvr.direct.calibrate.driverRegist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldetor.video.view.VideoSurfaceView;
import com.prirotor.mdvr.smartpad.R;

public class DriverRegist_PreviewActivity_ViewBinding implements Unbinder {
  /**
   * The target is held from construction until unbind sets it to null; the null value marks the
   * bindings as cleared.
   */
  private DriverRegist_PreviewActivity target;

  /**
   * The clicked views are kept here so that unbind can remove their listeners.
   */
  private View view7f07009f;

  private View view7f0700d0;

  private View view7f070088;

  @UiThread
  public DriverRegist_PreviewActivity_ViewBinding(DriverRegist_PreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverRegist_PreviewActivity_ViewBinding(final DriverRegist_PreviewActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the view is missing or
    // has the wrong type.
    target.mVideoSurfaceView = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mVideoSurfaceView'", VideoSurfaceView.class);
    target.mGuideline = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.guideline, "field 'mGuideline'", Guideline.class);
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    view7f07009f = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'mBtnPrevious' and method 'onViewClicked'");
    target.mBtnPrevious = Utils.castView(view, R.id.btn_previous, "field 'mBtnPrevious'", Button.class);
    view7f0700d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the button that initViews relabels as capture; its clicks start the face capture.
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_calibration, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, com.prirotor.mdvr.direct.R.id.btn_calibration, "field 'mBtnNext'", Button.class);
    view7f070088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.scrollView, "field 'mScrollView'", HorizontalScrollView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverRegist_PreviewActivity target = this.target;
    // A second unbind call fails here because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoSurfaceView = null;
    target.mGuideline = null;
    target.mBtnExit = null;
    target.mBtnPrevious = null;
    target.mBtnNext = null;
    target.mScrollView = null;
    target.mRadioGroup = null;

    // Listeners are removed so the views no longer reference the activity through the anonymous
    // click listeners.
    view7f07009f.setOnClickListener(null);
    view7f07009f = null;
    view7f0700d0.setOnClickListener(null);
    view7f0700d0 = null;
    view7f070088.setOnClickListener(null);
    view7f070088 = null;
  }
}
