/*
 * Wires the views of a FragmentP3AhdPreview layout into the fragment's fields and sends clicks on
 * eight of them to the fragment's handler methods. The constructor looks up each view under source
 * by resource id and casts it to the field's type. For each clickable view, it also keeps the view
 * in one of the private View fields so unbind can detach the listener later. unbind can run only
 * once, after the constructor. It nulls every field it set on the fragment and removes each
 * listener, so the fragment stops referring to the old view tree.
 */
package com.prirotor.mdvr.direct.p3ahd;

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
import com.prirotor.mdvr.direct.p3common.P3EditImageView;

public class FragmentP3AhdPreview_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private FragmentP3AhdPreview target;

  private View view7f0700a7;

  private View view7f0700f4;

  private View view7f0700fe;

  private View view7f07018d;

  private View view7f07018e;

  private View view7f07047e;

  private View view7f07047f;

  private View view7f070481;

  /**
   * source is the root view searched for every id. target's fields are written directly from this
   * class, so they cannot be private in the fragment. Each lookup throws IllegalStateException
   * naming the field or method when an id is absent, so a layout that lacks one of these ids fails
   * at bind time rather than later with a null field.
   */
  public FragmentP3AhdPreview_ViewBinding(final FragmentP3AhdPreview target, View source) {
    this.target = target;

    View view;
    target.mCalibrationSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mCalibrationSpinner'", Spinner.class);
    // The description names both the field and the click method, so a missing-view error points to
    // everything that depends on this id.
    view = Utils.findRequiredView(source, R.id.btn_spinner, "field 'mBtnSpinner' and method 'selectCalibrationSpinner'");
    // castView checks the found view against ImageButton and reports a mismatch as
    // IllegalStateException instead of a later ClassCastException.
    target.mBtnSpinner = Utils.castView(view, R.id.btn_spinner, "field 'mBtnSpinner'", ImageButton.class);
    // Stored so unbind can clear this listener. The local variable view is reused for the next
    // lookup, so this is the only reference the binding keeps.
    view7f0700f4 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap reaches the fragment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, passed to the fragment unchanged.
        target.selectCalibrationSpinner(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_input_param, "field 'mBtnInputParam' and method 'inputParam'");
    target.mBtnInputParam = Utils.castView(view, R.id.btn_input_param, "field 'mBtnInputParam'", Button.class);
    view7f0700a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputParam(p0);
      }
    });
    target.mModeSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_mode, "field 'mModeSpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btn_spinner_mode, "field 'mBtnModeSpinner' and method 'selectModeSpinner'");
    target.mBtnModeSpinner = Utils.castView(view, R.id.btn_spinner_mode, "field 'mBtnModeSpinner'", ImageButton.class);
    view7f0700fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectModeSpinner(p0);
      }
    });
    // Views bound without a click handler need no stored copy, because unbind only has to null the
    // fragment's field.
    target.mP3CaptureImageView = Utils.findRequiredViewAsType(source, R.id.p3_capture_imageview, "field 'mP3CaptureImageView'", P3EditImageView.class);
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.preview_videview, "field 'mSurfaceView'", VideoSurfaceView.class);
    target.mP3IconView = Utils.findRequiredViewAsType(source, R.id.p3_icon_view, "field 'mP3IconView'", IconView.class);
    view = Utils.findRequiredView(source, R.id.p3_preview_capture_btn, "field 'mCaptureBtn' and method 'capture'");
    target.mCaptureBtn = Utils.castView(view, R.id.p3_preview_capture_btn, "field 'mCaptureBtn'", Button.class);
    view7f07047e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.capture(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p3_preview_save_btn, "field 'mSaveBtn' and method 'save'");
    target.mSaveBtn = Utils.castView(view, R.id.p3_preview_save_btn, "field 'mSaveBtn'", Button.class);
    view7f070481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save(p0);
      }
    });
    target.mOnBoradNum = Utils.findRequiredViewAsType(source, R.id.getonnum, "field 'mOnBoradNum'", TextView.class);
    target.mOffBoradNum = Utils.findRequiredViewAsType(source, R.id.getoffnum, "field 'mOffBoradNum'", TextView.class);
    target.mDoorStatusText = Utils.findRequiredViewAsType(source, R.id.door_status, "field 'mDoorStatusText'", TextView.class);
    // The checkboxes get a click listener, not a checked-change listener. The handler therefore
    // runs on a user tap but not when code calls setChecked.
    view = Utils.findRequiredView(source, R.id.checkbox_detection_rectangle, "field 'checkbox_detection_rectangle' and method 'detectionRectangle'");
    target.checkbox_detection_rectangle = Utils.castView(view, R.id.checkbox_detection_rectangle, "field 'checkbox_detection_rectangle'", CheckBox.class);
    view7f07018e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detectionRectangle(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_calibration_line, "field 'checkbox_calibration_line' and method 'calibrationLine'");
    target.checkbox_calibration_line = Utils.castView(view, R.id.checkbox_calibration_line, "field 'checkbox_calibration_line'", CheckBox.class);
    view7f07018d = view;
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
    // Bound as a plain View with no cast, so any view type under layout_count is accepted.
    target.mLayoutCount = Utils.findRequiredView(source, R.id.layout_count, "field 'mLayoutCount'");
    target.mTextAlgorithmInvalid = Utils.findRequiredViewAsType(source, R.id.text_state_invalid, "field 'mTextAlgorithmInvalid'", TextView.class);
    // This button is bound only to the clear method. The fragment keeps no field for it, so unbind
    // just detaches its listener.
    view = Utils.findRequiredView(source, R.id.p3_preview_clear_btn, "method 'clear'");
    view7f07047f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the fragment's fields can still be cleared after the instance field is
    // nulled.
    FragmentP3AhdPreview target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field the constructor set leaves the fragment with no references into the view
    // tree once its views are gone.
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
    target.mLayoutCount = null;
    target.mTextAlgorithmInvalid = null;

    // Removing each listener also drops the anonymous listener's reference to target, so the views
    // no longer hold the fragment.
    view7f0700f4.setOnClickListener(null);
    view7f0700f4 = null;
    view7f0700a7.setOnClickListener(null);
    view7f0700a7 = null;
    view7f0700fe.setOnClickListener(null);
    view7f0700fe = null;
    view7f07047e.setOnClickListener(null);
    view7f07047e = null;
    view7f070481.setOnClickListener(null);
    view7f070481 = null;
    view7f07018e.setOnClickListener(null);
    view7f07018e = null;
    view7f07018d.setOnClickListener(null);
    view7f07018d = null;
    view7f07047f.setOnClickListener(null);
    view7f07047f = null;
  }
}
