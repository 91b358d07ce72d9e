/*
 * Gives typed access to the nine views of the easy_bsd_calibration layout. These include a
 * CommonCalibrateImageView, an editable height field, and back, default and save buttons. inflate
 * builds the layout and hands its root to bind. bind resolves each view by ID in a fixed order and
 * constructs the binding only after all are found, so every field of an instance is non-null.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prirotor.mdvr.direct.CommonCalibrateImageView;
import com.prirotor.mdvr.direct.R;

public final class EasyBsdCalibrationBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the given view to ConstraintLayout, and a different root
   * type makes that cast throw a ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final Button btnBack;

  public final Button btnDefault;

  public final Button btnSave;

  public final ConstraintLayout constraintLayout;

  /**
   * Declared as the custom CommonCalibrateImageView, so the view under the image ID must be that
   * class or a subclass for the typed lookup in bind to succeed.
   */
  public final CommonCalibrateImageView image;

  public final FrameLayout layoutLoadig;

  public final TextView text;

  public final EditText textHeight;

  public final TextView textRange;

  private EasyBsdCalibrationBinding(ConstraintLayout rootView, Button btnBack,
      Button btnDefault, Button btnSave,
      ConstraintLayout constraintLayout, CommonCalibrateImageView image,
      FrameLayout layoutLoadig, TextView text, EditText textHeight,
      TextView textRange) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDefault = btnDefault;
    this.btnSave = btnSave;
    this.constraintLayout = constraintLayout;
    this.image = image;
    this.layoutLoadig = layoutLoadig;
    this.text = text;
    this.textHeight = textHeight;
    this.textRange = textRange;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EasyBsdCalibrationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EasyBsdCalibrationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the following step. Passing attachToParent as true with a null parent
    // throws a NullPointerException from addView.
    View root = inflater.inflate(R.layout.easy_bsd_calibration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EasyBsdCalibrationBinding bind(View rootView) {
    int id;
    // Name of the first view that could not be found
    String missingId;
    // The first null lookup sets missingId and jumps past the return. For example, with btn_save
    // missing, btnBack and btnDefault are found, the message names btnSave, and the remaining six
    // views are never searched.
    missingId: {
      id = com.prirotor.mdvr.smartpad.R.id.btn_back;
      Button btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        missingId = "btnBack";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_default;
      Button btnDefault = rootView.findViewById(id);
      if (btnDefault == null) {
        missingId = "btnDefault";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        missingId = "btnSave";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        missingId = "constraintLayout";
        break missingId;
      }

      // The image ID is read from the R class of com.symetia.sdk2. The other IDs here come from
      // the smartpad package or this module.
      id = com.symetia.sdk2.R.id.image;
      CommonCalibrateImageView image = rootView.findViewById(id);
      if (image == null) {
        missingId = "image";
        break missingId;
      }

      id = R.id.layout_loadig;
      FrameLayout layoutLoadig = rootView.findViewById(id);
      if (layoutLoadig == null) {
        missingId = "layoutLoadig";
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        missingId = "text";
        break missingId;
      }

      id = R.id.text_height;
      EditText textHeight = rootView.findViewById(id);
      if (textHeight == null) {
        missingId = "textHeight";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.text_range;
      TextView textRange = rootView.findViewById(id);
      if (textRange == null) {
        missingId = "textRange";
        break missingId;
      }

      return new EasyBsdCalibrationBinding((ConstraintLayout) rootView, btnBack, btnDefault,
          btnSave, constraintLayout, image, layoutLoadig, text, textHeight, textRange);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
