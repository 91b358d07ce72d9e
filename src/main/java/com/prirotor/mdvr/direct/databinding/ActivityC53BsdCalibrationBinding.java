/*
 * Gives typed access to the views of the activity_c53_bsd_calibration layout, including a
 * CommonCalibrateImageView, four buttons, a checkbox and a TextView. inflate builds the view tree
 * and passes its root to bind, which looks up each of the nine views in declaration order and
 * constructs the binding only if none is missing. A missing view ends bind with a
 * NullPointerException that names its field, and the root is cast to ConstraintLayout. getRoot
 * returns that root.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prirotor.mdvr.direct.CommonCalibrateImageView;
import com.prirotor.mdvr.direct.R;

/**
 * Instances exist only through bind, and every field is final and non-null once built.
 */
public final class ActivityC53BsdCalibrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnDefault;

  @NonNull
  public final Button btnPresetPoint;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Declared as CommonCalibrateImageView, so the view with this id in the layout must be of that
   * class or a subclass.
   */
  @NonNull
  public final CommonCalibrateImageView image;

  @NonNull
  public final FrameLayout layoutLoadig;

  @NonNull
  public final TextView useExact;

  @NonNull
  public final CheckBox usePresetPointCheckbox;

  /**
   * Private, and bind passes in the nine views only after checking each for null.
   */
  private ActivityC53BsdCalibrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBack, @NonNull Button btnDefault, @NonNull Button btnPresetPoint,
      @NonNull Button btnSave, @NonNull ConstraintLayout constraintLayout,
      @NonNull CommonCalibrateImageView image, @NonNull FrameLayout layoutLoadig,
      @NonNull TextView useExact, @NonNull CheckBox usePresetPointCheckbox) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDefault = btnDefault;
    this.btnPresetPoint = btnPresetPoint;
    this.btnSave = btnSave;
    this.constraintLayout = constraintLayout;
    this.image = image;
    this.layoutLoadig = layoutLoadig;
    this.useExact = useExact;
    this.usePresetPointCheckbox = usePresetPointCheckbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityC53BsdCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityC53BsdCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout's own root view. A given parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_c53_bsd_calibration, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityC53BsdCalibrationBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by name.
    String missingId;
    // missingId is reassigned before each lookup, so at any break it names the view that was not
    // found.
    missingId: {
      missingId = "btnBack";
      Button btnBack = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_back);
      if (btnBack == null) {
        break missingId;
      }

      missingId = "btnDefault";
      Button btnDefault = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_default);
      if (btnDefault == null) {
        break missingId;
      }

      missingId = "btnPresetPoint";
      Button btnPresetPoint = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_preset_point);
      if (btnPresetPoint == null) {
        break missingId;
      }

      missingId = "btnSave";
      Button btnSave = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_save);
      if (btnSave == null) {
        break missingId;
      }

      missingId = "constraintLayout";
      ConstraintLayout constraintLayout = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.constraintLayout);
      if (constraintLayout == null) {
        break missingId;
      }

      missingId = "image";
      // image is resolved through com.symetia.sdk2.R, as in the C34 binding. layoutLoadig uses
      // this package's R, and every other id here uses the smartpad R.
      CommonCalibrateImageView image = rootView.findViewById(com.symetia.sdk2.R.id.image);
      if (image == null) {
        break missingId;
      }

      missingId = "layoutLoadig";
      FrameLayout layoutLoadig = rootView.findViewById(R.id.layout_loadig);
      if (layoutLoadig == null) {
        break missingId;
      }

      missingId = "useExact";
      TextView useExact = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.use_exact);
      if (useExact == null) {
        break missingId;
      }

      missingId = "usePresetPointCheckbox";
      CheckBox usePresetPointCheckbox = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.use_preset_point_checkbox);
      if (usePresetPointCheckbox == null) {
        break missingId;
      }

      // Needs the root to be a ConstraintLayout; otherwise the cast throws ClassCastException.
      return new ActivityC53BsdCalibrationBinding((ConstraintLayout) rootView, btnBack, btnDefault,
          btnPresetPoint, btnSave, constraintLayout, image, layoutLoadig, useExact,
          usePresetPointCheckbox);
    }
    // Example: if use_exact is absent, the seven earlier lookups pass, missingId holds useExact,
    // and the message is Missing required view with ID: useExact.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
