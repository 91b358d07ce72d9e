/*
 * Connects a FragmentP3Preview's view fields and click handlers to the views of an inflated
 * layout, and later undoes that wiring. The constructor looks up each required view by id in
 * source, casts it to the field's type and stores it on the target. Eight clickable views also get
 * a debouncing listener that forwards to a target method, and this object keeps those views in its
 * own fields. unbind clears the target's fields, detaches those listeners, and may run only once
 * per binding.
 */
package com.prirotor.mdvr.direct.p3common;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldetor.video.view.IconView;
import com.seldetor.video.view.VideoSurfaceView;
import com.prirotor.mdvr.direct.R;

/**
 * Binding object for one fragment instance; the views it holds are the ones passed in as source.
 */
public class FragmentP3Preview_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the marker that the bindings are already cleared.
   */
  private FragmentP3Preview target;

  /**
   * The views that got listeners are kept here so unbind can detach them after the target's fields
   * are nulled.
   */
  private View btnSpinnerView;
  private View btnInputParamView;
  private View btnModeSpinnerView;
  private View captureBtnView;
  private View saveBtnView;
  private View detectionRectangleView;
  private View calibrationLineView;
  private View clearBtnView;

  /**
   * If any id below is missing from source, the required-view lookup throws, so the layout must
   * contain every one. target is final so the anonymous listeners can call back into it.
   */
  public FragmentP3Preview_ViewBinding(final FragmentP3Preview target, View source) {
    this.target = target;

    View view;
    target.mCalibrationSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mCalibrationSpinner'", Spinner.class);
    // The description string only appears in the failure message, where it names both the field
    // and the handler that need this view.
    view = Utils.findRequiredView(source, R.id.btn_spinner, "field 'mBtnSpinner' and method 'selectCalibrationSpinner'");
    target.mBtnSpinner = Utils.castView(view, R.id.btn_spinner, "field 'mBtnSpinner'", ImageButton.class);
    btnSpinnerView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier debounced click is still
    // being handled, so a quick double tap calls selectCalibrationSpinner once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCalibrationSpinner(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_input_param, "field 'mBtnInputParam' and method 'inputParam'");
    target.mBtnInputParam = Utils.castView(view, R.id.btn_input_param, "field 'mBtnInputParam'", Button.class);
    btnInputParamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputParam(p0);
      }
    });
    target.mModeSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_mode, "field 'mModeSpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btn_spinner_mode, "field 'mBtnModeSpinner' and method 'selectModeSpinner'");
    target.mBtnModeSpinner = Utils.castView(view, R.id.btn_spinner_mode, "field 'mBtnModeSpinner'", ImageButton.class);
    btnModeSpinnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectModeSpinner(p0);
      }
    });
    // P3EditImageView needs no import because it resolves from this class's own package.
    target.mP3CaptureImageView = Utils.findRequiredViewAsType(source, R.id.p3_capture_imageview, "field 'mP3CaptureImageView'", P3EditImageView.class);
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.preview_videview, "field 'mSurfaceView'", VideoSurfaceView.class);
    target.mP3IconView = Utils.findRequiredViewAsType(source, R.id.p3_icon_view, "field 'mP3IconView'", IconView.class);
    view = Utils.findRequiredView(source, R.id.p3_preview_capture_btn, "field 'mCaptureBtn' and method 'capture'");
    target.mCaptureBtn = Utils.castView(view, R.id.p3_preview_capture_btn, "field 'mCaptureBtn'", Button.class);
    captureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.capture(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p3_preview_save_btn, "field 'mSaveBtn' and method 'save'");
    target.mSaveBtn = Utils.castView(view, R.id.p3_preview_save_btn, "field 'mSaveBtn'", Button.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save(p0);
      }
    });
    // Plain display views: they are looked up and cast but get no listener, so unbind only nulls
    // them.
    target.mOnBoradNum = Utils.findRequiredViewAsType(source, R.id.getonnum, "field 'mOnBoradNum'", TextView.class);
    target.mOffBoradNum = Utils.findRequiredViewAsType(source, R.id.getoffnum, "field 'mOffBoradNum'", TextView.class);
    target.mDoorStatusText = Utils.findRequiredViewAsType(source, R.id.door_status, "field 'mDoorStatusText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkbox_detection_rectangle, "field 'checkbox_detection_rectangle' and method 'detectionRectangle'");
    target.checkbox_detection_rectangle = Utils.castView(view, R.id.checkbox_detection_rectangle, "field 'checkbox_detection_rectangle'", CheckBox.class);
    detectionRectangleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detectionRectangle(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_calibration_line, "field 'checkbox_calibration_line' and method 'calibrationLine'");
    target.checkbox_calibration_line = Utils.castView(view, R.id.checkbox_calibration_line, "field 'checkbox_calibration_line'", CheckBox.class);
    calibrationLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calibrationLine(p0);
      }
    });
    target.mP3PreviewTipText = Utils.findRequiredViewAsType(source, R.id.tv_p3_preview_tip, "field 'mP3PreviewTipText'", TextView.class);
    target.mP3ChannelText = Utils.findRequiredViewAsType(source, R.id.tv_p3_channel, "field 'mP3ChannelText'", TextView.class);
    target.mP3DoorPositionText = Utils.findRequiredViewAsType(source, R.id.tv_p3_door, "field 'mP3DoorPositionText'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    // Only the handler is bound here. The target has no field for this button, so clearBtnView is
    // the only reference to it.
    view = Utils.findRequiredView(source, R.id.p3_preview_clear_btn, "method 'clear'");
    clearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the field before any other work, so a second unbind fails
    // this check instead of touching views that were already released.
    FragmentP3Preview target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to every bound view, in the same set the constructor
    // assigned.
    target.mCalibrationSpinner = null;
    target.mBtnSpinner = null;
    target.mBtnInputParam = null;
    target.mModeSpinner = null;
    target.mBtnModeSpinner = null;
    target.mP3CaptureImageView = null;
    target.mSurfaceView = null;
    target.mP3IconView = null;
    target.mCaptureBtn = null;
    target.mSaveBtn = null;
    target.mOnBoradNum = null;
    target.mOffBoradNum = null;
    target.mDoorStatusText = null;
    target.checkbox_detection_rectangle = null;
    target.checkbox_calibration_line = null;
    target.mP3PreviewTipText = null;
    target.mP3ChannelText = null;
    target.mP3DoorPositionText = null;
    target.mWebView = null;

    // Each listener's closure refers to target, so removing it breaks the link from the view back
    // to the fragment; the view field is nulled afterwards.
    btnSpinnerView.setOnClickListener(null);
    btnSpinnerView = null;
    btnInputParamView.setOnClickListener(null);
    btnInputParamView = null;
    btnModeSpinnerView.setOnClickListener(null);
    btnModeSpinnerView = null;
    captureBtnView.setOnClickListener(null);
    captureBtnView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    detectionRectangleView.setOnClickListener(null);
    detectionRectangleView = null;
    calibrationLineView.setOnClickListener(null);
    calibrationLineView = null;
    clearBtnView.setOnClickListener(null);
    clearBtnView = null;
  }
}
