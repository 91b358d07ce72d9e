/*
 * Connects a FragmentP3NewPreview to the views of its layout. The constructor looks up each view
 * by id, casts it where a class is given and stores it in the matching field of the fragment. It
 * also wires the capture button to the fragment's capture method. unbind reverses this by clearing
 * those fields and the button's listener. unbind may run only once per binding, because a second
 * call finds the target already null and throws.
 */
package com.prirotor.mdvr.direct.p3_new;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldetor.video.view.VideoSurfaceView;
import com.prirotor.mdvr.direct.CommonCalibrateImageView;
import com.prirotor.mdvr.direct.R;

public class FragmentP3NewPreview_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private FragmentP3NewPreview target;

  /**
   * Kept so that unbind can detach the click listener installed here, since the capture button has
   * no field on the fragment.
   */
  private View captureView;

  @UiThread
  public FragmentP3NewPreview_ViewBinding(final FragmentP3NewPreview target, View source) {
    this.target = target;

    target.crossP3NewView = Utils.findRequiredViewAsType(source, R.id.p3_icon_view, "field 'crossP3NewView'", CrossP3NewView.class);
    // Stored as a plain View with no cast, as v_cover is below.
    target.p3_icon_view_shi = Utils.findRequiredView(source, R.id.p3_icon_view_shi, "field 'p3_icon_view_shi'");
    target.webview_login = Utils.findRequiredViewAsType(source, R.id.webview_login, "field 'webview_login'", WebView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_main, "field 'webView'", WebView.class);
    target.lay_sign = Utils.findRequiredViewAsType(source, R.id.lay_sign, "field 'lay_sign'", ConstraintLayout.class);
    target.rb_normal_status = Utils.findRequiredViewAsType(source, R.id.rb_normal_status, "field 'rb_normal_status'", RadioButton.class);
    target.rb_sign_status = Utils.findRequiredViewAsType(source, R.id.rb_sign_status, "field 'rb_sign_status'", RadioButton.class);
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.preview_videview, "field 'mSurfaceView'", VideoSurfaceView.class);
    target.iv_def = Utils.findRequiredViewAsType(source, R.id.iv_def, "field 'iv_def'", ImageView.class);
    target.iv_capture = Utils.findRequiredViewAsType(source, R.id.iv_capture, "field 'iv_capture'", ImageView.class);
    target.checkbox_calibration_line = Utils.findRequiredViewAsType(source, R.id.checkbox_calibration_line, "field 'checkbox_calibration_line'", CheckBox.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.mOnBoradNum = Utils.findRequiredViewAsType(source, R.id.getonnum, "field 'mOnBoradNum'", TextView.class);
    target.mOffBoradNum = Utils.findRequiredViewAsType(source, R.id.getoffnum, "field 'mOffBoradNum'", TextView.class);
    target.mDoorStatusText = Utils.findRequiredViewAsType(source, R.id.door_status, "field 'mDoorStatusText'", TextView.class);
    target.layout_count = Utils.findRequiredViewAsType(source, R.id.layout_count, "field 'layout_count'", LinearLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.tv_calibrate_click_action = Utils.findRequiredViewAsType(source, R.id.tv_calibrate_click_action, "field 'tv_calibrate_click_action'", TextView.class);
    target.p3_preview_clear_btn = Utils.findRequiredViewAsType(source, R.id.p3_preview_clear_btn, "field 'p3_preview_clear_btn'", Button.class);
    target.v_cover = Utils.findRequiredView(source, R.id.v_cover, "field 'v_cover'");
    target.commonCalibrateImageView = Utils.findRequiredViewAsType(source, R.id.view_calibrate_show, "field 'commonCalibrateImageView'", CommonCalibrateImageView.class);
    captureView = Utils.findRequiredView(source, R.id.p3_preview_capture_btn, "method 'capture'");
    // The debouncing listener drops clicks that follow too closely on an earlier one, so rapid
    // taps reach capture only once.
    captureView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.capture(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled before the view fields are cleared through it.
    FragmentP3NewPreview target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.crossP3NewView = null;
    target.p3_icon_view_shi = null;
    target.webview_login = null;
    target.webView = null;
    target.lay_sign = null;
    target.rb_normal_status = null;
    target.rb_sign_status = null;
    target.mSurfaceView = null;
    target.iv_def = null;
    target.iv_capture = null;
    target.checkbox_calibration_line = null;
    target.tv_tips = null;
    target.mOnBoradNum = null;
    target.mOffBoradNum = null;
    target.mDoorStatusText = null;
    target.layout_count = null;
    target.linearLayout = null;
    target.tv_calibrate_click_action = null;
    target.p3_preview_clear_btn = null;
    target.v_cover = null;
    target.commonCalibrateImageView = null;

    // Removing the listener stops later clicks from reaching the released fragment.
    captureView.setOnClickListener(null);
    captureView = null;
  }
}
