/*
 * Finds each of the activity's views by id under source, stores it into the activity's fields, and
 * attaches click listeners that forward to onViewClicked or onViewClicked2. unbind undoes both.
 * The views that carry listeners are also kept in private fields here, because unbind clears the
 * activity's fields first and still has to remove those listeners. Binding must happen after the
 * activity's layout is set, since every lookup is required. A second unbind throws.
 */
package com.prirotor.mdvr.direct.calibrate.yuntai;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldetor.video.view.VideoSurfaceView;
import com.prirotor.mdvr.smartpad.R;

/**
 * Binds Yuntai_PreviewActivity's views: exit, previous and the capture button go to
 * onViewClicked, the head's controls (wiper, light, speed, focus, zoom, aperture, presets) to
 * onViewClicked2; the direction buttons are fields only (the activity gives them touch listeners).
 */
public class Yuntai_PreviewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null means the bindings are already cleared.
   */
  private Yuntai_PreviewActivity target;
  /**
   * These views are kept only so unbind can remove their click listeners. From mBtnSpeedView on,
   * the activity has no field for them, so these are the only references kept to them.
   */
  private View mBtnExitView;
  private View mBtnPreviousView;
  private View mBtnCalibrationView;
  private View mBtnWindshieldWiperView;
  private View mBtnLightnessView;
  private View mBtnSpeedView;
  private View mBtnFocalLengthDownView;
  private View mBtnFocalLengthUpView;
  private View mBtnScaleDownView;
  private View mBtnScaleUpView;
  private View mBtnApertureUpView;
  private View mBtnApertureDownView;
  private View mBtnInvokeView;
  private View mBtnSettingView;
  private View mBtnDeleteView;

  @UiThread
  public Yuntai_PreviewActivity_ViewBinding(Yuntai_PreviewActivity target) {
    // Using the decor view as the root searches the whole window for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Yuntai_PreviewActivity_ViewBinding(final Yuntai_PreviewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step. If the id is missing or the view has
    // another type, the exception message names the field given here.
    target.mVideoSurfaceView = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mVideoSurfaceView'", VideoSurfaceView.class);
    target.mGuideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'mGuideline'", Guideline.class);
    // For a view that is both a field and a click target, it is found once, cast for the
    // activity's field, and the plain view is kept for the listener.
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    mBtnExitView = view;
    // ButterKnife's DebouncingOnClickListener shares one gate across all these buttons. After a
    // click, further clicks on any of them are dropped until the main thread runs its next posted
    // task.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'mBtnPrevious' and method 'onViewClicked'");
    target.mBtnPrevious = Utils.castView(view, R.id.btn_previous, "field 'mBtnPrevious'", Button.class);
    mBtnPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The btn_calibration id fills the activity field mBtnNext. The id and field names differ, so
    // search by the id when the layout changes.
    view = Utils.findRequiredView(source, R.id.btn_calibration, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_calibration, "field 'mBtnNext'", Button.class);
    mBtnCalibrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_windshield_wiper, "field 'mBtnWindshildwiper' and method 'onViewClicked2'");
    target.mBtnWindshildwiper = Utils.castView(view, R.id.btn_windshield_wiper, "field 'mBtnWindshildwiper'", ImageButton.class);
    mBtnWindshieldWiperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    // The four direction buttons get no listener here, and unbind only clears their fields. Any
    // touch listeners the activity sets on them stay on the views.
    target.mBtnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'mBtnLeft'", ImageButton.class);
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", ImageButton.class);
    target.mBtnUp = Utils.findRequiredViewAsType(source, R.id.btn_up, "field 'mBtnUp'", ImageButton.class);
    target.mBtnDown = Utils.findRequiredViewAsType(source, R.id.btn_down, "field 'mBtnDown'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.btn_lightness, "field 'mBtnLight' and method 'onViewClicked2'");
    target.mBtnLight = Utils.castView(view, R.id.btn_lightness, "field 'mBtnLight'", ImageButton.class);
    mBtnLightnessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    // The seekbar id must be a BoxedVertical in the layout, or binding throws here.
    target.mVerticalSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mVerticalSeekbar'", BoxedVertical.class);
    target.mTextPresetPosition = Utils.findRequiredViewAsType(source, R.id.text_preset_position, "field 'mTextPresetPosition'", EditText.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", HorizontalScrollView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    // From here on, each view is bound only for its click. onViewClicked2 receives the clicked
    // view, so it has to tell these buttons apart by their id.
    view = Utils.findRequiredView(source, R.id.btn_speed, "method 'onViewClicked2'");
    mBtnSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_focal_length_down, "method 'onViewClicked2'");
    mBtnFocalLengthDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_focal_length_up, "method 'onViewClicked2'");
    mBtnFocalLengthUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scale_down, "method 'onViewClicked2'");
    mBtnScaleDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scale_up, "method 'onViewClicked2'");
    mBtnScaleUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_aperture_up, "method 'onViewClicked2'");
    mBtnApertureUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_aperture_down, "method 'onViewClicked2'");
    mBtnApertureDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    // The invoke, setting and delete buttons share onViewClicked2 with the other head controls.
    // The activity, not this class, decides what each one sends.
    view = Utils.findRequiredView(source, R.id.btn_invoke, "method 'onViewClicked2'");
    mBtnInvokeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting, "method 'onViewClicked2'");
    mBtnSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked2'");
    mBtnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Yuntai_PreviewActivity target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a nested call to unbind also throws instead of
    // clearing fields twice.
    this.target = null;

    // After unbind, the activity's view fields are null, so any later use of them in the activity
    // gets null.
    target.mVideoSurfaceView = null;
    target.mGuideline = null;
    target.mBtnExit = null;
    target.mBtnPrevious = null;
    target.mBtnNext = null;
    target.mBtnWindshildwiper = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mBtnUp = null;
    target.mBtnDown = null;
    target.mBtnLight = null;
    target.mVerticalSeekbar = null;
    target.mTextPresetPosition = null;
    target.mScrollView = null;
    target.mRadioGroup = null;

    // Listeners are removed through the views kept here, because the activity's fields no longer
    // refer to them. Each kept view is dropped right after its listener is removed.
    mBtnExitView.setOnClickListener(null);
    mBtnExitView = null;
    mBtnPreviousView.setOnClickListener(null);
    mBtnPreviousView = null;
    mBtnCalibrationView.setOnClickListener(null);
    mBtnCalibrationView = null;
    mBtnWindshieldWiperView.setOnClickListener(null);
    mBtnWindshieldWiperView = null;
    mBtnLightnessView.setOnClickListener(null);
    mBtnLightnessView = null;
    mBtnSpeedView.setOnClickListener(null);
    mBtnSpeedView = null;
    mBtnFocalLengthDownView.setOnClickListener(null);
    mBtnFocalLengthDownView = null;
    mBtnFocalLengthUpView.setOnClickListener(null);
    mBtnFocalLengthUpView = null;
    mBtnScaleDownView.setOnClickListener(null);
    mBtnScaleDownView = null;
    mBtnScaleUpView.setOnClickListener(null);
    mBtnScaleUpView = null;
    mBtnApertureUpView.setOnClickListener(null);
    mBtnApertureUpView = null;
    mBtnApertureDownView.setOnClickListener(null);
    mBtnApertureDownView = null;
    mBtnInvokeView.setOnClickListener(null);
    mBtnInvokeView = null;
    mBtnSettingView.setOnClickListener(null);
    mBtnSettingView = null;
    mBtnDeleteView.setOnClickListener(null);
    mBtnDeleteView = null;
  }
}
