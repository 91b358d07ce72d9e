/*
 * Connects a FragmentP5Preview to the views of its layout. The constructor looks up each required
 * view by id, casts it to the type of the fragment's field, and stores it on the fragment. It also
 * gives seven views debounced click listeners that call the fragment's handler methods. unbind
 * undoes this by setting every view field to null and removing each listener. Call the constructor
 * first, then unbind once; a second unbind throws IllegalStateException.
 */
package com.prirotor.mdvr.direct.p5common;

import android.view.View;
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

public class FragmentP5Preview_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind, which is how a repeated unbind is detected.
   */
  private FragmentP5Preview target;

  /**
   * This field and the six below hold only the views that received click listeners, so unbind can
   * remove those listeners later.
   */
  private View view7f0e00ab;

  private View view7f0e00ae;

  private View view7f0e00af;

  private View view7f0e00b1;

  private View view7f0e00b2;

  private View view7f0e00b3;

  private View view7f0e00b5;

  /**
   * If an id is absent from source, or the view has another type, the lookup throws
   * IllegalStateException naming the field or method from the description string. A layout missing
   * any of these views therefore fails here, at bind time, instead of at first use.
   */
  public FragmentP5Preview_ViewBinding(final FragmentP5Preview target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_p5_input_param, "field 'mP5InputParamBtn' and method 'inputParam'");
    target.mP5InputParamBtn = Utils.castView(view, R.id.btn_p5_input_param, "field 'mP5InputParamBtn'", Button.class);
    view7f0e00ab = view;
    // A DebouncingOnClickListener ignores clicks until the main thread has run the re-enable step
    // posted after the previous click. That flag is shared by every such listener here, so a fast
    // double tap on any of these buttons reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputParam(p0);
      }
    });
    target.mModeSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_mode, "field 'mModeSpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btn_spinner_mode, "field 'mModeSpinnerBtn' and method 'selectModeSpinner'");
    target.mModeSpinnerBtn = Utils.castView(view, R.id.btn_spinner_mode, "field 'mModeSpinnerBtn'", ImageButton.class);
    view7f0e00ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectModeSpinner(p0);
      }
    });
    target.mP5CaptureImageView = Utils.findRequiredViewAsType(source, R.id.p5_capture_imageview, "field 'mP5CaptureImageView'", P5EditImageView.class);
    target.mP5SurfaceView = Utils.findRequiredViewAsType(source, R.id.p5_preview_surface_view, "field 'mP5SurfaceView'", VideoSurfaceView.class);
    target.mP5IconView = Utils.findRequiredViewAsType(source, R.id.p5_icon_view, "field 'mP5IconView'", IconView.class);
    view = Utils.findRequiredView(source, R.id.p5_preview_capture_btn, "field 'mCaptureBtn' and method 'capture'");
    target.mCaptureBtn = Utils.castView(view, R.id.p5_preview_capture_btn, "field 'mCaptureBtn'", Button.class);
    view7f0e00af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.capture(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p5_preview_save_btn, "field 'mSaveBtn' and method 'save'");
    target.mSaveBtn = Utils.castView(view, R.id.p5_preview_save_btn, "field 'mSaveBtn'", Button.class);
    view7f0e00b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p5_preview_download_btn, "field 'mDownLoadBtn' and method 'downLoad'");
    target.mDownLoadBtn = Utils.castView(view, R.id.p5_preview_download_btn, "field 'mDownLoadBtn'", Button.class);
    view7f0e00b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downLoad(p0);
      }
    });
    target.mOnBoradNum = Utils.findRequiredViewAsType(source, R.id.getonnum, "field 'mOnBoradNum'", TextView.class);
    target.mOffBoradNum = Utils.findRequiredViewAsType(source, R.id.getoffnum, "field 'mOffBoradNum'", TextView.class);
    target.mDoorStatusText = Utils.findRequiredViewAsType(source, R.id.door_status, "field 'mDoorStatusText'", TextView.class);
    target.checkbox_detection_rectangle = Utils.findRequiredViewAsType(source, R.id.checkbox_detection_rectangle, "field 'checkbox_detection_rectangle'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.checkbox_calibration_line, "field 'checkbox_calibration_line' and method 'calibrationLine'");
    target.checkbox_calibration_line = Utils.castView(view, R.id.checkbox_calibration_line, "field 'checkbox_calibration_line'", CheckBox.class);
    view7f0e00b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calibrationLine(p0);
      }
    });
    target.mP5PreviewTipText = Utils.findRequiredViewAsType(source, R.id.tv_p5_preview_tip, "field 'mP5PreviewTipText'", TextView.class);
    target.mP5DoorPositionText = Utils.findRequiredViewAsType(source, R.id.tv_p5_door, "field 'mP5DoorPositionText'", TextView.class);
    // This group is stored as a plain View, with no cast, so any view type with this id is
    // accepted.
    target.mP5DoorGroup = Utils.findRequiredView(source, R.id.group_p5_door, "field 'mP5DoorGroup'");
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", TWebView.class);
    // The clear button has no field on the fragment. Only its click is bound, and the view is kept
    // here solely so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.p5_preview_clear_btn, "method 'clear'");
    view7f0e00b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Works on a local copy so the field can be cleared before the views are released.
    FragmentP5Preview target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these to null stops the fragment from keeping views of a layout that is no longer
    // shown.
    target.mP5InputParamBtn = null;
    target.mModeSpinner = null;
    target.mModeSpinnerBtn = null;
    target.mP5CaptureImageView = null;
    target.mP5SurfaceView = null;
    target.mP5IconView = null;
    target.mCaptureBtn = null;
    target.mSaveBtn = null;
    target.mDownLoadBtn = null;
    target.mOnBoradNum = null;
    target.mOffBoradNum = null;
    target.mDoorStatusText = null;
    target.checkbox_detection_rectangle = null;
    target.checkbox_calibration_line = null;
    target.mP5PreviewTipText = null;
    target.mP5DoorPositionText = null;
    target.mP5DoorGroup = null;
    target.mWebView = null;

    // Each listener holds the fragment through the captured final target. Removing the listener
    // drops the view's reference back to the fragment.
    view7f0e00ab.setOnClickListener(null);
    view7f0e00ab = null;
    view7f0e00ae.setOnClickListener(null);
    view7f0e00ae = null;
    view7f0e00af.setOnClickListener(null);
    view7f0e00af = null;
    view7f0e00b1.setOnClickListener(null);
    view7f0e00b1 = null;
    view7f0e00b2.setOnClickListener(null);
    view7f0e00b2 = null;
    view7f0e00b3.setOnClickListener(null);
    view7f0e00b3 = null;
    view7f0e00b5.setOnClickListener(null);
    view7f0e00b5 = null;
  }
}
