/*
 * Inflates the activity_ai_adas_12_ok layout and binds four buttons, a Guideline and a TextView
 * into public final fields under a ConstraintLayout root. Both inflate overloads lead to bind,
 * which requires every view to be present and builds the object only after all six lookups
 * succeed.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

/**
 * View binding for layout/activity_ai_adas_12_ok.xml.
 */
public final class ActivityAiAdas12OkBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button btnExit;

  public final Button btnLater;

  public final Button btnPrevious;

  public final Button btnYes;

  public final Guideline guideline;

  public final TextView text1;

  /**
   * Four parameters share the Button type, so their order here and in the call at the end of bind
   * must match, or buttons land in the wrong fields without a compile error.
   */
  private ActivityAiAdas12OkBinding(ConstraintLayout rootView, Button btnExit,
      Button btnLater, Button btnPrevious, Button btnYes,
      Guideline guideline, TextView text1) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnLater = btnLater;
    this.btnPrevious = btnPrevious;
    this.btnYes = btnYes;
    this.guideline = guideline;
    this.text1 = text1;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate and bind layout.
   */
  public static ActivityAiAdas12OkBinding inflate(LayoutInflater inflater) {
    // Passing a null parent leaves the returned root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate and bind layout.
   */
  public static ActivityAiAdas12OkBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToRoot) {
    View rootView = inflater.inflate(R.layout.activity_ai_adas_12_ok, parent, false);
    // Because inflation never attaches, adding happens here; parent must be non-null whenever
    // attachToRoot is true.
    if (attachToRoot) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Bind root view.
   */
  public static ActivityAiAdas12OkBinding bind(View rootView) {

    // btnExit and btnPrevious use ID constants from the com.prirotor.mdvr.smartpad R class;
    // btnLater, btnYes, guideline and text1 use this package's R.
    Button btnExit = (Button) rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_exit);
    if (btnExit == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("btnExit"));
    }

    Button btnLater = (Button) rootView.findViewById(R.id.btn_later);
    if (btnLater == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("btnLater"));
    }

    Button btnPrevious = (Button) rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_previous);
    if (btnPrevious == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("btnPrevious"));
    }

    Button btnYes = (Button) rootView.findViewById(R.id.btn_yes);
    if (btnYes == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("btnYes"));
    }

    Guideline guideline = (Guideline) rootView.findViewById(R.id.guideline);
    if (guideline == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("guideline"));
    }

    // Last check; a missing text1 is reported only if the five views before it were all found.
    TextView text1 = (TextView) rootView.findViewById(R.id.text1);
    if (text1 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("text1"));
    }

    return new ActivityAiAdas12OkBinding((ConstraintLayout) rootView, btnExit, btnLater,
        btnPrevious, btnYes, guideline, text1);
  }
}
