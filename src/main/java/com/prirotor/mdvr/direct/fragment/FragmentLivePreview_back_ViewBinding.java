/*
 * Connects a FragmentLivePreview_back instance to its inflated layout: the constructor looks up
 * each required view by id, stores it in the matching fragment field and attaches click handlers
 * that forward to the fragment's preViewRec, preViewMark, preViewStop, minusClick, plusClick and
 * preViewToCalibrate methods. The superclass binding is constructed first and released last,
 * around this class's own work. unbind clears the fragment fields, detaches the listeners and then
 * calls super.unbind. A binding can be unbound once; a second call throws.
 */
package com.prirotor.mdvr.direct.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class FragmentLivePreview_back_ViewBinding extends BasePreFragment_ViewBinding {
  /**
   * Held only so unbind can reach the fragment; it is set to null there, which is also how a
   * repeated unbind is detected.
   */
  private FragmentLivePreview_back target;

  /**
   * Each of these keeps a view that received a click listener so unbind can detach that listener
   * later.
   */
  private View recClickView;
  private View markClickView;
  private View stopClickView;
  private View minusClickView;
  private View plusClickView;
  private View calibrateClickView;

  /**
   * source is the root the views are searched under; each findRequired call throws, with a message
   * naming the quoted field or method, if the id is missing from that tree or the view has a
   * different type, so a layout lacking any of these ids cannot be bound.
   */
  public FragmentLivePreview_back_ViewBinding(final FragmentLivePreview_back target, View source) {
    super(target, source);

    this.target = target;

    // Reused for every view that gets a click listener: it is looked up once as a plain View, cast
    // into the fragment field, remembered in a ...ClickView field and then given its listener.
    View view;
    target.mPreviewControllerFrameLayout = Utils.findRequiredViewAsType(source, R.id.preview_controller_framelayout, "field 'mPreviewControllerFrameLayout'", FrameLayout.class);
    target.mColorityLinearLayout = Utils.findRequiredViewAsType(source, R.id.colority_linearlayout, "field 'mColorityLinearLayout'", LinearLayout.class);
    target.mColoritySeekBar = Utils.findRequiredViewAsType(source, R.id.colority_seekbar, "field 'mColoritySeekBar'", SeekBar.class);
    target.mColorityTextView = Utils.findRequiredViewAsType(source, R.id.colority_textview, "field 'mColorityTextView'", TextView.class);
    target.mColorityImageView = Utils.findRequiredViewAsType(source, R.id.colority_imageview, "field 'mColorityImageView'", ImageView.class);
    target.mContrastLinearLayout = Utils.findRequiredViewAsType(source, R.id.contrast_linearlayout, "field 'mContrastLinearLayout'", LinearLayout.class);
    target.mContrastSeekBar = Utils.findRequiredViewAsType(source, R.id.contrast_seekbar, "field 'mContrastSeekBar'", SeekBar.class);
    target.mContrastTextView = Utils.findRequiredViewAsType(source, R.id.contrast_textview, "field 'mContrastTextView'", TextView.class);
    target.mContrastImageView = Utils.findRequiredViewAsType(source, R.id.contrast_imageview, "field 'mContrastImageView'", ImageView.class);
    target.mSaturationLinearLayout = Utils.findRequiredViewAsType(source, R.id.saturation_linearlayout, "field 'mSaturationLinearLayout'", LinearLayout.class);
    target.mSaturationSeekbar = Utils.findRequiredViewAsType(source, R.id.saturation_seekbar, "field 'mSaturationSeekbar'", SeekBar.class);
    target.mSaturationTextView = Utils.findRequiredViewAsType(source, R.id.saturation_textview, "field 'mSaturationTextView'", TextView.class);
    target.mSaturationImageView = Utils.findRequiredViewAsType(source, R.id.saturation_imageview, "field 'mSaturationImageView'", ImageView.class);
    target.mLightLinearLayout = Utils.findRequiredViewAsType(source, R.id.light_linearlayout, "field 'mLightLinearLayout'", LinearLayout.class);
    target.mLightSeekBar = Utils.findRequiredViewAsType(source, R.id.light_seekbar, "field 'mLightSeekBar'", SeekBar.class);
    target.mLightTextView = Utils.findRequiredViewAsType(source, R.id.light_textview, "field 'mLightTextView'", TextView.class);
    target.mLightImageView = Utils.findRequiredViewAsType(source, R.id.light_imageview, "field 'mLightImageView'", ImageView.class);
    // Requested as ViewGroup rather than a concrete layout class, so any container type at
    // voiceOnOffLayout is accepted.
    target.mPreviewLeftVoiceRelativeLayout = Utils.findRequiredViewAsType(source, R.id.voiceOnOffLayout, "field 'mPreviewLeftVoiceRelativeLayout'", ViewGroup.class);
    target.mPreviewLeftVoiceImageView = Utils.findRequiredViewAsType(source, R.id.preview_left_voice_on_imageview, "field 'mPreviewLeftVoiceImageView'", ImageView.class);
    target.mPreviewLeftVoiceTextView = Utils.findRequiredViewAsType(source, R.id.preview_left_voice_textview, "field 'mPreviewLeftVoiceTextView'", TextView.class);
    target.mPreviewLeftGuideLineRelativeLayout = Utils.findRequiredViewAsType(source, R.id.preview_left_guide_on_relativeLayout, "field 'mPreviewLeftGuideLineRelativeLayout'", RelativeLayout.class);
    target.mPreviewLeftGuideLineImageView = Utils.findRequiredViewAsType(source, R.id.preview_left_guideline_on_imageview, "field 'mPreviewLeftGuideLineImageView'", ImageView.class);
    target.mPreviewLeftGuideLineTextView = Utils.findRequiredViewAsType(source, R.id.preview_left_guideline_textview, "field 'mPreviewLeftGuideLineTextView'", TextView.class);
    target.mChannelOneCamSwitchLayout = Utils.findRequiredViewAsType(source, R.id.preview_left_cam_switch12_relativeLayout, "field 'mChannelOneCamSwitchLayout'", RelativeLayout.class);
    target.mChannelOneCamSwitchTesxtview = Utils.findRequiredViewAsType(source, R.id.preview_left_cam_switch12_textview, "field 'mChannelOneCamSwitchTesxtview'", TextView.class);
    target.mChannelTwoCamSwitchLayout = Utils.findRequiredViewAsType(source, R.id.preview_left_cam_switch34_relativeLayout, "field 'mChannelTwoCamSwitchLayout'", RelativeLayout.class);
    target.mChannelTwoCamSwitchTesxtview = Utils.findRequiredViewAsType(source, R.id.preview_left_cam_switch34_textview, "field 'mChannelTwoCamSwitchTesxtview'", TextView.class);
    target.mEditBtn = Utils.findRequiredViewAsType(source, R.id.preview_controller_edit_btn, "field 'mEditBtn'", Button.class);
    // These use findRequiredView without a type, so the receiving fragment fields hold plain View
    // references and any view class at these ids is accepted.
    target.mOverlayControlLayout = Utils.findRequiredView(source, R.id.layout_overlay_control, "field 'mOverlayControlLayout'");
    target.aiCalibrationLayout = Utils.findRequiredView(source, R.id.preview_left_ai_calibration_relativeLayout, "field 'aiCalibrationLayout'");
    target.mPreviewLeftRecRelativeLayout = Utils.findRequiredView(source, R.id.preview_left_rec_relativeLayout, "field 'mPreviewLeftRecRelativeLayout'");
    target.mPreviewLeftMarkRelativeLayout = Utils.findRequiredView(source, R.id.preview_left_mark_relativeLayout, "field 'mPreviewLeftMarkRelativeLayout'");
    target.mPreviewLeftStopRelativeLayout = Utils.findRequiredView(source, R.id.preview_left_stop_relativeLayout, "field 'mPreviewLeftStopRelativeLayout'");
    target.mPreviewLeftCalibrateRelativeLayout = Utils.findRequiredView(source, R.id.preview_left_calibrate_relativeLayout, "field 'mPreviewLeftCalibrateRelativeLayout'");
    // The description names both the field and the handler because one lookup serves both;
    // castView then checks the type, so a non-Button at this id fails here rather than later.
    view = Utils.findRequiredView(source, R.id.btn_preview_left_rec, "field 'mRecButton' and method 'preViewRec'");
    target.mRecButton = Utils.castView(view, R.id.btn_preview_left_rec, "field 'mRecButton'", Button.class);
    recClickView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks on any debounced view until its posted
    // re-enable runs on the main thread, so a quick double tap calls preViewRec once; the same
    // wrapper is used for every handler below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preViewRec(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_preview_left_mark, "field 'mMarkButton' and method 'preViewMark'");
    target.mMarkButton = Utils.castView(view, R.id.btn_preview_left_mark, "field 'mMarkButton'", Button.class);
    markClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preViewMark(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_preview_left_stop, "field 'mStopButton' and method 'preViewStop'");
    target.mStopButton = Utils.castView(view, R.id.btn_preview_left_stop, "field 'mStopButton'", Button.class);
    stopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preViewStop(p0);
      }
    });
    target.mTextFps = Utils.findRequiredViewAsType(source, R.id.text_fps, "field 'mTextFps'", TextView.class);
    target.mLiveDialogView = Utils.findRequiredView(source, R.id.live_progressBar, "field 'mLiveDialogView'");
    target.mLoadingView = Utils.findRequiredView(source, R.id.preview_progressBar, "field 'mLoadingView'");
    target.mPreviewLeftGpsOsdRelativeLayout = Utils.findRequiredView(source, R.id.preview_left_gps_osd_relativeLayout, "field 'mPreviewLeftGpsOsdRelativeLayout'");
    // The minus and plus image views are bound the same way as the buttons, with ImageView as the
    // required type, forwarding to minusClick and plusClick.
    view = Utils.findRequiredView(source, R.id.minusImageView, "field 'mMinusImageView' and method 'minusClick'");
    target.mMinusImageView = Utils.castView(view, R.id.minusImageView, "field 'mMinusImageView'", ImageView.class);
    minusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.minusClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.plusImageView, "field 'mPlusImageView' and method 'plusClick'");
    target.mPlusImageView = Utils.castView(view, R.id.plusImageView, "field 'mPlusImageView'", ImageView.class);
    plusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.plusClick(p0);
      }
    });
    target.mVolumeTextView = Utils.findRequiredViewAsType(source, R.id.volumeTextView, "field 'mVolumeTextView'", TextView.class);
    target.mVolumeLayout = Utils.findRequiredView(source, R.id.volumeLayout, "field 'mVolumeLayout'");
    // Only the handler is bound here: the fragment keeps no field for this button, so
    // calibrateClickView is the sole reference through which unbind can reach it.
    view = Utils.findRequiredView(source, R.id.btn_preview_left_calibrate, "method 'preViewToCalibrate'");
    calibrateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preViewToCalibrate(p0);
      }
    });
  }

  /**
   * Nulls the fragment fields so the fragment stops holding the view tree, and detaches the
   * listeners so the views stop holding the fragment.
   */
  @Override
  public void unbind() {
    FragmentLivePreview_back target = this.target;
    // A second call ends here and leaves everything as the first call left it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code reading any of these fields gets null, so view work must not
    // continue past unbind.
    target.mPreviewControllerFrameLayout = null;
    target.mColorityLinearLayout = null;
    target.mColoritySeekBar = null;
    target.mColorityTextView = null;
    target.mColorityImageView = null;
    target.mContrastLinearLayout = null;
    target.mContrastSeekBar = null;
    target.mContrastTextView = null;
    target.mContrastImageView = null;
    target.mSaturationLinearLayout = null;
    target.mSaturationSeekbar = null;
    target.mSaturationTextView = null;
    target.mSaturationImageView = null;
    target.mLightLinearLayout = null;
    target.mLightSeekBar = null;
    target.mLightTextView = null;
    target.mLightImageView = null;
    target.mPreviewLeftVoiceRelativeLayout = null;
    target.mPreviewLeftVoiceImageView = null;
    target.mPreviewLeftVoiceTextView = null;
    target.mPreviewLeftGuideLineRelativeLayout = null;
    target.mPreviewLeftGuideLineImageView = null;
    target.mPreviewLeftGuideLineTextView = null;
    target.mChannelOneCamSwitchLayout = null;
    target.mChannelOneCamSwitchTesxtview = null;
    target.mChannelTwoCamSwitchLayout = null;
    target.mChannelTwoCamSwitchTesxtview = null;
    target.mEditBtn = null;
    target.mOverlayControlLayout = null;
    target.aiCalibrationLayout = null;
    target.mPreviewLeftRecRelativeLayout = null;
    target.mPreviewLeftMarkRelativeLayout = null;
    target.mPreviewLeftStopRelativeLayout = null;
    target.mPreviewLeftCalibrateRelativeLayout = null;
    target.mRecButton = null;
    target.mMarkButton = null;
    target.mStopButton = null;
    target.mTextFps = null;
    target.mLiveDialogView = null;
    target.mLoadingView = null;
    target.mPreviewLeftGpsOsdRelativeLayout = null;
    target.mMinusImageView = null;
    target.mPlusImageView = null;
    target.mVolumeTextView = null;
    target.mVolumeLayout = null;

    // Each anonymous listener captured the constructor's target parameter, so nulling this.target
    // alone would still leave every view referencing the fragment; removing the listener breaks
    // that link before the reference is dropped.
    recClickView.setOnClickListener(null);
    recClickView = null;
    markClickView.setOnClickListener(null);
    markClickView = null;
    stopClickView.setOnClickListener(null);
    stopClickView = null;
    minusClickView.setOnClickListener(null);
    minusClickView = null;
    plusClickView.setOnClickListener(null);
    plusClickView = null;
    calibrateClickView.setOnClickListener(null);
    calibrateClickView = null;

    // The superclass binding is released last, the reverse of construction where super(...) ran
    // first.
    super.unbind();
  }
}
