/*
 * Gives typed access to the views of the c28_calibration layout. The inflate overloads build the
 * tree and pass its root to bind. bind requires six views, stops at the first absent one and
 * throws, and otherwise stores them in public final fields beside the ConstraintLayout root.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.FrameLayout;

import com.prirotor.mdvr.direct.CommonCalibrateImageView;
import com.prirotor.mdvr.direct.R;

public final class C28CalibrationBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button btnBack;

  public final Button btnDefault;

  public final Button btnSave;

  /**
   * This field is found by id like the others. If the root itself carried the constraintLayout id,
   * findViewById would return the root, and this field would be the same object as getRoot().
   */
  public final ConstraintLayout constraintLayout;

  public final CommonCalibrateImageView image;

  public final FrameLayout layoutLoadig;

  private C28CalibrationBinding(ConstraintLayout rootView, Button btnBack,
      Button btnDefault, Button btnSave,
      ConstraintLayout constraintLayout, CommonCalibrateImageView image,
      FrameLayout layoutLoadig) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDefault = btnDefault;
    this.btnSave = btnSave;
    this.constraintLayout = constraintLayout;
    this.image = image;
    this.layoutLoadig = layoutLoadig;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static C28CalibrationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static C28CalibrationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's root and not the parent. The
    // parent only supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.c28_calibration, parent, false);
    if (attachToParent) {
      // If attachToParent is true with a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static C28CalibrationBinding bind(View rootView) {
    // On the first missing view, leaves the block with that view's field name.
    int id;
    String missingId;
    missingId: {
      // A null rootView throws NullPointerException at this first lookup, before any missing-view
      // message can be formed.
      id = com.prirotor.mdvr.smartpad.R.id.btn_back;
      missingId = "btnBack";
      Button btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_default;
      missingId = "btnDefault";
      Button btnDefault = rootView.findViewById(id);
      if (btnDefault == null) {
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_save;
      missingId = "btnSave";
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.constraintLayout;
      missingId = "constraintLayout";
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      // The id comes from com.symetia.sdk2.R. The view must be a CommonCalibrateImageView or a
      // subclass of it.
      id = com.symetia.sdk2.R.id.image;
      missingId = "image";
      CommonCalibrateImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout_loadig;
      missingId = "layoutLoadig";
      FrameLayout layoutLoadig = rootView.findViewById(id);
      if (layoutLoadig == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. btnBack, btnDefault and
      // btnSave are all Buttons, so their argument order must follow the constructor.
      return new C28CalibrationBinding((ConstraintLayout) rootView, btnBack, btnDefault, btnSave,
          constraintLayout, image, layoutLoadig);
    }
    // Names the field of the first absent view, for example "Missing required view with ID:
    // layoutLoadig".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
