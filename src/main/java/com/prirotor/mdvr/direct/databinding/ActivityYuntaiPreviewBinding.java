/*
 * Gives typed access to the views of the activity_yuntai_preview layout. The inflate overloads
 * build the view tree and pass its root to bind. bind looks up thirty-one views one at a time,
 * stopping at the first absent one, and passes them all to the private constructor. The
 * constructor keeps them in public final fields alongside the ConstraintLayout root returned by
 * getRoot. No binding is created unless every view is found, so callers can read any field without
 * a null check.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.seldetor.video.view.VideoSurfaceView;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.yuntai.BoxedVertical;

public final class ActivityYuntaiPreviewBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to ConstraintLayout. Callers reach it through getRoot.
   */
  private final ConstraintLayout rootView;

  public final ImageButton btnApertureDown;

  public final ImageButton btnApertureUp;

  public final Button btnCalibration;

  public final ImageButton btnDelete;

  public final ImageButton btnDown;

  public final Button btnExit;

  public final ImageButton btnFocalLengthDown;

  public final ImageButton btnFocalLengthUp;

  public final ImageButton btnInvoke;

  public final ImageButton btnLeft;

  public final ImageButton btnLightness;

  /**
   * This field is typed TextView, not Button, so any TextView subclass in the layout satisfies the
   * lookup, a Button included. Callers get only TextView methods without a cast.
   */
  public final TextView btnPresetPosition;

  public final Button btnPrevious;

  public final ImageButton btnRight;

  public final ImageButton btnScaleDown;

  public final ImageButton btnScaleUp;

  public final ImageButton btnSetting;

  public final ImageButton btnSpeed;

  public final ImageButton btnUp;

  public final ImageButton btnWindshieldWiper;

  /**
   * Five Guideline fields follow, with ids guideline and guideline3 through guideline6. Each one
   * is required like any other view, so removing one from the layout makes bind throw.
   */
  public final Guideline guideline;

  public final Guideline guideline3;

  public final Guideline guideline4;

  public final Guideline guideline5;

  public final Guideline guideline6;

  public final VideoSurfaceView preview;

  public final RadioGroup radioGroup;

  public final HorizontalScrollView scrollView;

  public final BoxedVertical seekbar;

  /**
   * Typed EditText. The view with id text_preset_position must be an EditText or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  public final EditText textPresetPosition;

  public final TextView textTip;

  /**
   * The constructor is private, so instances come only from bind. Its thirty-two parameters are in
   * a fixed order that the call in bind must match.
   */
  private ActivityYuntaiPreviewBinding(ConstraintLayout rootView,
      ImageButton btnApertureDown, ImageButton btnApertureUp,
      Button btnCalibration, ImageButton btnDelete, ImageButton btnDown,
      Button btnExit, ImageButton btnFocalLengthDown,
      ImageButton btnFocalLengthUp, ImageButton btnInvoke,
      ImageButton btnLeft, ImageButton btnLightness,
      TextView btnPresetPosition, Button btnPrevious,
      ImageButton btnRight, ImageButton btnScaleDown,
      ImageButton btnScaleUp, ImageButton btnSetting,
      ImageButton btnSpeed, ImageButton btnUp,
      ImageButton btnWindshieldWiper, Guideline guideline,
      Guideline guideline3, Guideline guideline4, Guideline guideline5,
      Guideline guideline6, VideoSurfaceView preview,
      RadioGroup radioGroup, HorizontalScrollView scrollView,
      BoxedVertical seekbar, EditText textPresetPosition,
      TextView textTip) {
    this.rootView = rootView;
    this.btnApertureDown = btnApertureDown;
    this.btnApertureUp = btnApertureUp;
    this.btnCalibration = btnCalibration;
    this.btnDelete = btnDelete;
    this.btnDown = btnDown;
    this.btnExit = btnExit;
    this.btnFocalLengthDown = btnFocalLengthDown;
    this.btnFocalLengthUp = btnFocalLengthUp;
    this.btnInvoke = btnInvoke;
    this.btnLeft = btnLeft;
    this.btnLightness = btnLightness;
    this.btnPresetPosition = btnPresetPosition;
    this.btnPrevious = btnPrevious;
    this.btnRight = btnRight;
    this.btnScaleDown = btnScaleDown;
    this.btnScaleUp = btnScaleUp;
    this.btnSetting = btnSetting;
    this.btnSpeed = btnSpeed;
    this.btnUp = btnUp;
    this.btnWindshieldWiper = btnWindshieldWiper;
    this.guideline = guideline;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.preview = preview;
    this.radioGroup = radioGroup;
    this.scrollView = scrollView;
    this.seekbar = seekbar;
    this.textPresetPosition = textPresetPosition;
    this.textTip = textTip;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityYuntaiPreviewBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The root's layout_ attributes therefore have no
    // parent type to be turned into layout parameters until the root is added somewhere.
    return inflate(inflater, null, false);
  }

  public static ActivityYuntaiPreviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root rather than the parent. The
    // parent still lets the inflater build matching layout parameters, and attaching happens
    // afterwards through addView.
    View root = inflater.inflate(R.layout.activity_yuntai_preview, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityYuntaiPreviewBinding bind(View rootView) {
    // On the first missing view, leaves the block with that view's field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.btn_aperture_down;
      missingId = "btnApertureDown";
      // This is the first dereference of rootView, so a null root throws NullPointerException
      // here. Because findViewById also checks rootView's own id, a root carrying this id would be
      // returned here.
      ImageButton btnApertureDown = rootView.findViewById(id);
      if (btnApertureDown == null) {
        // Leaving the block at the first absent view means later views are never checked. The
        // message names only that first view, for example "btnApertureUp" even if btnDown is also
        // absent.
        break missingId;
      }

      id = R.id.btn_aperture_up;
      missingId = "btnApertureUp";
      ImageButton btnApertureUp = rootView.findViewById(id);
      if (btnApertureUp == null) {
        break missingId;
      }

      id = R.id.btn_calibration;
      missingId = "btnCalibration";
      Button btnCalibration = rootView.findViewById(id);
      if (btnCalibration == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      missingId = "btnDelete";
      ImageButton btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_down;
      missingId = "btnDown";
      ImageButton btnDown = rootView.findViewById(id);
      if (btnDown == null) {
        break missingId;
      }

      // This id, like those for btnPrevious, preview and seekbar, comes from
      // com.prirotor.mdvr.smartpad.R. It must match the id written in the layout.
      id = com.prirotor.mdvr.smartpad.R.id.btn_exit;
      missingId = "btnExit";
      Button btnExit = rootView.findViewById(id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_focal_length_down;
      missingId = "btnFocalLengthDown";
      ImageButton btnFocalLengthDown = rootView.findViewById(id);
      if (btnFocalLengthDown == null) {
        break missingId;
      }

      id = R.id.btn_focal_length_up;
      missingId = "btnFocalLengthUp";
      ImageButton btnFocalLengthUp = rootView.findViewById(id);
      if (btnFocalLengthUp == null) {
        break missingId;
      }

      id = R.id.btn_invoke;
      missingId = "btnInvoke";
      ImageButton btnInvoke = rootView.findViewById(id);
      if (btnInvoke == null) {
        break missingId;
      }

      id = R.id.btn_left;
      missingId = "btnLeft";
      ImageButton btnLeft = rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_lightness;
      missingId = "btnLightness";
      ImageButton btnLightness = rootView.findViewById(id);
      if (btnLightness == null) {
        break missingId;
      }

      id = R.id.btn_preset_position;
      missingId = "btnPresetPosition";
      TextView btnPresetPosition = rootView.findViewById(id);
      if (btnPresetPosition == null) {
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_previous;
      missingId = "btnPrevious";
      Button btnPrevious = rootView.findViewById(id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btn_right;
      missingId = "btnRight";
      ImageButton btnRight = rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.btn_scale_down;
      missingId = "btnScaleDown";
      ImageButton btnScaleDown = rootView.findViewById(id);
      if (btnScaleDown == null) {
        break missingId;
      }

      id = R.id.btn_scale_up;
      missingId = "btnScaleUp";
      ImageButton btnScaleUp = rootView.findViewById(id);
      if (btnScaleUp == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      missingId = "btnSetting";
      ImageButton btnSetting = rootView.findViewById(id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btn_speed;
      missingId = "btnSpeed";
      ImageButton btnSpeed = rootView.findViewById(id);
      if (btnSpeed == null) {
        break missingId;
      }

      id = R.id.btn_up;
      missingId = "btnUp";
      ImageButton btnUp = rootView.findViewById(id);
      if (btnUp == null) {
        break missingId;
      }

      id = R.id.btn_windshield_wiper;
      missingId = "btnWindshieldWiper";
      ImageButton btnWindshieldWiper = rootView.findViewById(id);
      if (btnWindshieldWiper == null) {
        break missingId;
      }

      id = R.id.guideline;
      missingId = "guideline";
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline3;
      missingId = "guideline3";
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      missingId = "guideline4";
      Guideline guideline4 = rootView.findViewById(id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      missingId = "guideline5";
      Guideline guideline5 = rootView.findViewById(id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      missingId = "guideline6";
      Guideline guideline6 = rootView.findViewById(id);
      if (guideline6 == null) {
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.preview;
      missingId = "preview";
      // The view with id preview must be a VideoSurfaceView or a subclass of it. Otherwise the
      // assignment of the generic findViewById result throws ClassCastException instead of taking
      // the missing-view path.
      VideoSurfaceView preview = rootView.findViewById(id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      missingId = "radioGroup";
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.scrollView;
      missingId = "scrollView";
      // A view with id scrollView that is not a HorizontalScrollView throws ClassCastException
      // here rather than being reported as missing.
      HorizontalScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.seekbar;
      missingId = "seekbar";
      // Must be a BoxedVertical or a subclass of it. The id comes from
      // com.prirotor.mdvr.smartpad.R.
      BoxedVertical seekbar = rootView.findViewById(id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.text_preset_position;
      missingId = "textPresetPosition";
      EditText textPresetPosition = rootView.findViewById(id);
      if (textPresetPosition == null) {
        break missingId;
      }

      id = R.id.text_tip;
      missingId = "textTip";
      TextView textTip = rootView.findViewById(id);
      if (textTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. Sixteen
      // ImageButton and five Guideline arguments share their types, so a swap among them would
      // compile unnoticed; the order must follow the constructor.
      return new ActivityYuntaiPreviewBinding((ConstraintLayout) rootView, btnApertureDown,
          btnApertureUp, btnCalibration, btnDelete, btnDown, btnExit, btnFocalLengthDown,
          btnFocalLengthUp, btnInvoke, btnLeft, btnLightness, btnPresetPosition, btnPrevious,
          btnRight, btnScaleDown, btnScaleUp, btnSetting, btnSpeed, btnUp, btnWindshieldWiper,
          guideline, guideline3, guideline4, guideline5, guideline6, preview, radioGroup,
          scrollView, seekbar, textPresetPosition, textTip);
    }
    // Reached only through a break, with missingId set just before it. The message uses the field
    // name, for example "Missing required view with ID: textTip".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
