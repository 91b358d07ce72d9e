/*
 * Binds the activity_huan_shi_bsdcalibrate layout to typed fields: three buttons, an inner
 * ConstraintLayout, a Guideline and a CommonCalibrateImageView preview. inflate creates the view
 * tree and passes its root to bind. bind finds the six views by ID in order and constructs the
 * binding only if all exist. If one is absent, bind throws a NullPointerException naming that
 * view.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;

import com.prirotor.mdvr.direct.CommonCalibrateImageView;
import com.prirotor.mdvr.direct.R;

public final class ActivityHuanShiBsdcalibrateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnDefault;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ConstraintLayout calibreteLayout;

  @NonNull
  public final Guideline guideline;

  /**
   * Declared as CommonCalibrateImageView, so bind's cast requires the view with R.id.img_preview
   * to be of that class or a subclass.
   */
  @NonNull
  public final CommonCalibrateImageView imgPreview;

  /**
   * Only bind calls this, once each of the six lookups has returned non-null.
   */
  private ActivityHuanShiBsdcalibrateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBack, @NonNull Button btnDefault, @NonNull Button btnSave,
      @NonNull ConstraintLayout calibreteLayout, @NonNull Guideline guideline,
      @NonNull CommonCalibrateImageView imgPreview) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDefault = btnDefault;
    this.btnSave = btnSave;
    this.calibreteLayout = calibreteLayout;
    this.guideline = guideline;
    this.imgPreview = imgPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHuanShiBsdcalibrateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHuanShiBsdcalibrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater; parent only sets the root's layout params, and
    // addView below attaches when asked.
    View root = inflater.inflate(R.layout.activity_huan_shi_bsdcalibrate, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHuanShiBsdcalibrateBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, used in the exception message.
    String missingId;
    // A break here skips the constructor call and goes straight to the throw, so partial bindings
    // are never created.
    missingView: {
      missingId = "btnBack";
      // Five of the six IDs here, all but guideline, come from the com.prirotor.mdvr.smartpad R
      // class rather than this package's R.
      Button btnBack = (Button) rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_back);
      if (btnBack == null) {
        break missingView;
      }

      missingId = "btnDefault";
      Button btnDefault = (Button) rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_default);
      if (btnDefault == null) {
        break missingView;
      }

      missingId = "btnSave";
      Button btnSave = (Button) rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_save);
      if (btnSave == null) {
        break missingView;
      }

      missingId = "calibreteLayout";
      ConstraintLayout calibreteLayout = (ConstraintLayout) rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.calibreteLayout);
      if (calibreteLayout == null) {
        break missingView;
      }

      missingId = "guideline";
      // guideline is the one view looked up through this package's R; as with the others, null
      // means no such view in the tree.
      Guideline guideline = (Guideline) rootView.findViewById(R.id.guideline);
      if (guideline == null) {
        break missingView;
      }

      missingId = "imgPreview";
      // A view with this ID that is not a CommonCalibrateImageView makes the cast throw
      // ClassCastException, not the missing-view exception.
      CommonCalibrateImageView imgPreview = (CommonCalibrateImageView) rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.img_preview);
      if (imgPreview == null) {
        break missingView;
      }

      return new ActivityHuanShiBsdcalibrateBinding((ConstraintLayout) rootView, btnBack,
          btnDefault, btnSave, calibreteLayout, guideline, imgPreview);
    }
    // Worked case: if R.id.calibreteLayout is missing, the three button lookups succeed, guideline
    // and imgPreview are never searched, and the message reads Missing required view with ID:
    // calibreteLayout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
