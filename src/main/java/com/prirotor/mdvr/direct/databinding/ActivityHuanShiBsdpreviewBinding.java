/*
 * Binds the activity_huan_shi_bsdpreview layout to four buttons, a Guideline and a plain ImageView
 * preview. inflate creates the tree and passes its root to bind. bind looks up the six views by ID
 * in order and returns a binding only when every one is found. Otherwise it throws a
 * NullPointerException naming the first one absent.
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
import android.widget.ImageView;

import com.prirotor.mdvr.direct.R;

public final class ActivityHuanShiBsdpreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCalibrate;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final Guideline guideline;

  /**
   * A plain ImageView here, so any view class that extends ImageView passes the cast in bind.
   */
  @NonNull
  public final ImageView imgPreview;

  /**
   * Private and called only by bind after all six lookups have succeeded.
   */
  private ActivityHuanShiBsdpreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCalibrate, @NonNull Button btnExit, @NonNull Button btnPrevious,
      @NonNull Button btnRefresh, @NonNull Guideline guideline, @NonNull ImageView imgPreview) {
    this.rootView = rootView;
    this.btnCalibrate = btnCalibrate;
    this.btnExit = btnExit;
    this.btnPrevious = btnPrevious;
    this.btnRefresh = btnRefresh;
    this.guideline = guideline;
    this.imgPreview = imgPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHuanShiBsdpreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHuanShiBsdpreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent, when given, only supplies layout params, and addView
    // below attaches on request.
    View root = inflater.inflate(R.layout.activity_huan_shi_bsdpreview, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHuanShiBsdpreviewBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, used in the exception message.
    String missingId;
    // Every break leaves this block before the return and reaches the throw, so the constructor
    // runs only when all six views exist.
    missingView: {
      missingId = "btnCalibrate";
      // All IDs except guideline come from the com.prirotor.mdvr.smartpad R class; each lookup
      // succeeds only if the layout uses that ID.
      Button btnCalibrate = (Button) rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_calibrate);
      if (btnCalibrate == null) {
        break missingView;
      }

      missingId = "btnExit";
      Button btnExit = (Button) rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_exit);
      if (btnExit == null) {
        break missingView;
      }

      missingId = "btnPrevious";
      Button btnPrevious = (Button) rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_previous);
      if (btnPrevious == null) {
        break missingView;
      }

      missingId = "btnRefresh";
      Button btnRefresh = (Button) rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_refresh);
      if (btnRefresh == null) {
        break missingView;
      }

      missingId = "guideline";
      // Looked up through this package's R, unlike the other five views.
      Guideline guideline = (Guideline) rootView.findViewById(R.id.guideline);
      if (guideline == null) {
        break missingView;
      }

      missingId = "imgPreview";
      ImageView imgPreview = (ImageView) rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.img_preview);
      if (imgPreview == null) {
        break missingView;
      }

      // The root cast throws ClassCastException for a root that is not a ConstraintLayout, checked
      // only after every lookup has passed.
      return new ActivityHuanShiBsdpreviewBinding((ConstraintLayout) rootView, btnCalibrate,
          btnExit, btnPrevious, btnRefresh, guideline, imgPreview);
    }
    // Worked case: if R.id.btn_refresh is absent, the three earlier button lookups pass, guideline
    // and imgPreview are never searched, and the message reads Missing required view with ID:
    // btnRefresh.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
