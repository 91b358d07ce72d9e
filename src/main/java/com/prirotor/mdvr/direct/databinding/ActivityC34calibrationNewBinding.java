/*
 * Gives typed access to the views of the activity_c34calibration_new layout, among them a
 * C34CalibrationImageViewNew, four ImageViews, three buttons and a checkbox. Both inflate methods
 * inflate that layout and pass its root to bind, and bind can also be called on a root inflated
 * elsewhere. bind looks up every required view in a fixed order and then either builds the binding
 * from all of them or throws, so a returned instance never carries a null field. The references
 * are final and are set once by the private constructor.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.c34.C34CalibrationImageViewNew;

public final class ActivityC34calibrationNewBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a ConstraintLayout, the type that bind casts the root
   * to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnDefault;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final C34CalibrationImageViewNew image;

  @NonNull
  public final ImageView imgDown;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ImageView imgUp;

  @NonNull
  public final FrameLayout layoutLoadig;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final CheckBox swOpen;

  /**
   * Reached only from bind after every lookup has returned a view, so no argument is null here.
   */
  private ActivityC34calibrationNewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnDefault, @NonNull Button btnSave,
      @NonNull C34CalibrationImageViewNew image, @NonNull ImageView imgDown,
      @NonNull ImageView imgLeft, @NonNull ImageView imgRight, @NonNull ImageView imgUp,
      @NonNull FrameLayout layoutLoadig, @NonNull LinearLayout llCheck, @NonNull CheckBox swOpen) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDefault = btnDefault;
    this.btnSave = btnSave;
    this.image = image;
    this.imgDown = imgDown;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.imgUp = imgUp;
    this.layoutLoadig = layoutLoadig;
    this.llCheck = llCheck;
    this.swOpen = swOpen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityC34calibrationNewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityC34calibrationNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attachToParent is true. The parent still supplies layout params,
    // and attaching by hand below keeps root pointing at the inflated layout rather than at the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_c34calibration_new, parent, false);
    // A true attachToParent requires a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityC34calibrationNewBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by name.
    String missingId;
    // A failed lookup breaks out of this labelled block to the throw at its end, with missingId
    // still holding the name set just before that lookup.
    missingId: {
      missingId = "btnBack";
      // findViewById searches rootView and its descendants, and the result is cast to the declared
      // type, so a view with this id but another class throws ClassCastException.
      Button btnBack = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_back);
      if (btnBack == null) {
        break missingId;
      }

      missingId = "btnDefault";
      Button btnDefault = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_default);
      if (btnDefault == null) {
        break missingId;
      }

      missingId = "btnSave";
      Button btnSave = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_save);
      if (btnSave == null) {
        break missingId;
      }

      missingId = "image";
      // This id is read from com.symetia.sdk2.R, not from this package's R.
      C34CalibrationImageViewNew image = rootView.findViewById(com.symetia.sdk2.R.id.image);
      if (image == null) {
        break missingId;
      }

      missingId = "imgDown";
      ImageView imgDown = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.img_down);
      if (imgDown == null) {
        break missingId;
      }

      missingId = "imgLeft";
      ImageView imgLeft = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.img_left);
      if (imgLeft == null) {
        break missingId;
      }

      missingId = "imgRight";
      ImageView imgRight = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.img_right);
      if (imgRight == null) {
        break missingId;
      }

      missingId = "imgUp";
      ImageView imgUp = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.img_up);
      if (imgUp == null) {
        break missingId;
      }

      missingId = "layoutLoadig";
      FrameLayout layoutLoadig = rootView.findViewById(R.id.layout_loadig);
      if (layoutLoadig == null) {
        break missingId;
      }

      missingId = "llCheck";
      LinearLayout llCheck = rootView.findViewById(R.id.ll_check);
      if (llCheck == null) {
        break missingId;
      }

      missingId = "swOpen";
      CheckBox swOpen = rootView.findViewById(R.id.sw_open);
      if (swOpen == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout and throws ClassCastException for
      // any other type.
      return new ActivityC34calibrationNewBinding((ConstraintLayout) rootView, btnBack, btnDefault,
          btnSave, image, imgDown, imgLeft, imgRight, imgUp, layoutLoadig, llCheck, swOpen);
    }
    // Example: with img_left absent, the lookups from btnBack to imgDown succeed, missingId
    // becomes imgLeft, and the message reads Missing required view with ID: imgLeft. The views
    // after it are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
