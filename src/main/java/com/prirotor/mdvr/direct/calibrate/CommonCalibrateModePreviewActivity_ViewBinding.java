/*
 * Binds the preview activity's views in the ButterKnife style. The constructor looks up each
 * required view by id under a root view, casts it and stores it in the activity's package-visible
 * fields. Five clickable views get debounced listeners that all route to onViewClicked, where the
 * view id picks the action. unbind reverses this by nulling the fields and detaching the
 * listeners, and may be called only once.
 */
package com.prirotor.mdvr.direct.calibrate;

import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldetor.video.view.VideoSurfaceView;
import com.prirotor.mdvr.smartpad.R;

public class CommonCalibrateModePreviewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind call fail.
   */
  private CommonCalibrateModePreviewActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View btnExitView;
  private View btnPreviousView;
  private View btnNextView;
  private View normalModeView;
  private View calibrationModeView;

  public CommonCalibrateModePreviewActivity_ViewBinding(CommonCalibrateModePreviewActivity
      target) {
    // The window's decor view is used as the search root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public CommonCalibrateModePreviewActivity_ViewBinding(final CommonCalibrateModePreviewActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted description names the field in that error.
    target.mVideoSurfaceView = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mVideoSurfaceView'", VideoSurfaceView.class);
    target.mGuideline = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.guideline, "field 'mGuideline'", Guideline.class);
    // Each clickable view follows the same steps: find it, cast it into the field, keep it for
    // unbind, then attach a debounced listener that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    btnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'mBtnPrevious' and method 'onViewClicked'");
    target.mBtnPrevious = Utils.castView(view, R.id.btn_previous, "field 'mBtnPrevious'", Button.class);
    btnPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next button is bound to the btn_calibration id, the id the activity's switch checks to
    // start capture. Ids come from two R classes, and each one matches the R class used by the
    // corresponding switch case.
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_calibration, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, com.prirotor.mdvr.direct.R.id.btn_calibration, "field 'mBtnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The scroll view and channel radio group are bound without listeners; the activity hands them
    // to its base class.
    target.mScrollView = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.scrollView, "field 'mScrollView'", HorizontalScrollView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mChooseModeGroup = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.choose_mode, "field 'mChooseModeGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_normal_mode, "field 'mNormalModeBtn' and method 'onViewClicked'");
    target.mNormalModeBtn = Utils.castView(view, com.prirotor.mdvr.direct.R.id.btn_normal_mode, "field 'mNormalModeBtn'", RadioButton.class);
    normalModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_calibration_mode, "field 'mCalibrationModeBtn' and method 'onViewClicked'");
    target.mCalibrationModeBtn = Utils.castView(view, com.prirotor.mdvr.direct.R.id.btn_calibration_mode, "field 'mCalibrationModeBtn'", RadioButton.class);
    calibrationModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommonCalibrateModePreviewActivity target = this.target;
    // Fails fast on a repeated unbind instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoSurfaceView = null;
    target.mGuideline = null;
    target.mBtnExit = null;
    target.mBtnPrevious = null;
    target.mBtnNext = null;
    target.mScrollView = null;
    target.mRadioGroup = null;
    target.mChooseModeGroup = null;
    target.mNormalModeBtn = null;
    target.mCalibrationModeBtn = null;

    // Removing the listeners stops the views from keeping references to the activity through the
    // anonymous listener classes.
    btnExitView.setOnClickListener(null);
    btnExitView = null;
    btnPreviousView.setOnClickListener(null);
    btnPreviousView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    normalModeView.setOnClickListener(null);
    normalModeView = null;
    calibrationModeView.setOnClickListener(null);
    calibrationModeView = null;
  }
}
