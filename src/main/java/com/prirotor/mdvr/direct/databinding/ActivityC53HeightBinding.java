/*
 * Binds the activity_c53_height layout: inflate builds the tree, or a caller supplies one, and
 * bind looks up each required child by ID in field order. The private constructor then stores the
 * found views in final public fields. A missing view stops the lookups and raises a
 * NullPointerException naming that field. Otherwise the root, cast to ConstraintLayout, is kept
 * and returned by getRoot.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Barrier;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class ActivityC53HeightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPrevious;

  /**
   * The Guideline and both Barrier fields are ConstraintLayout helpers that place other views
   * without drawing. They still count as required, so deleting one from the layout makes bind
   * throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageEg;

  @NonNull
  public final EditText textHeight;

  @NonNull
  public final TextView textRange;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final CheckBox usePresetPointCheckbox;

  private ActivityC53HeightBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull Barrier barrier2, @NonNull Button btnBack, @NonNull Button btnExit,
      @NonNull Button btnNext, @NonNull Button btnPrevious, @NonNull Guideline guideline,
      @NonNull ImageView imageEg, @NonNull EditText textHeight, @NonNull TextView textRange,
      @NonNull TextView textView28, @NonNull TextView textView29, @NonNull TextView textView3,
      @NonNull CheckBox usePresetPointCheckbox) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.barrier2 = barrier2;
    this.btnBack = btnBack;
    this.btnExit = btnExit;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.guideline = guideline;
    this.imageEg = imageEg;
    this.textHeight = textHeight;
    this.textRange = textRange;
    this.textView28 = textView28;
    this.textView29 = textView29;
    this.textView3 = textView3;
    this.usePresetPointCheckbox = usePresetPointCheckbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityC53HeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityC53HeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, attaching is done by addView below, and a true
    // attachToParent with a null parent throws before bind is reached.
    View root = inflater.inflate(R.layout.activity_c53_height, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityC53HeightBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    String missingName;
    // The resource name barrier is also looked up by the calibration binding. Each call searches
    // only the tree it is given, so the two layouts do not clash. For example, with barrier2
    // absent, the first lookup succeeds, missingName becomes barrier2, the second lookup returns
    // null, and the thrown message ends in barrier2.
    missingId: {
      missingName = "barrier";
      Barrier barrier = rootView.findViewById(R.id.barrier);
      if (barrier == null) {
        break missingId;
      }

      missingName = "barrier2";
      Barrier barrier2 = rootView.findViewById(R.id.barrier2);
      if (barrier2 == null) {
        break missingId;
      }

      missingName = "btnBack";
      // btn_back, btn_exit, btn_previous, text_range and use_preset_point_checkbox are read from
      // com.prirotor.mdvr.smartpad.R, while the rest use this package's R. A renamed ID has to be
      // changed in the class it is read from.
      Button btnBack = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_back);
      if (btnBack == null) {
        break missingId;
      }

      missingName = "btnExit";
      Button btnExit = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_exit);
      if (btnExit == null) {
        break missingId;
      }

      missingName = "btnNext";
      Button btnNext = rootView.findViewById(R.id.btn_next);
      if (btnNext == null) {
        break missingId;
      }

      missingName = "btnPrevious";
      Button btnPrevious = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_previous);
      if (btnPrevious == null) {
        break missingId;
      }

      missingName = "guideline";
      Guideline guideline = rootView.findViewById(R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      missingName = "imageEg";
      ImageView imageEg = rootView.findViewById(R.id.imageEg);
      if (imageEg == null) {
        break missingId;
      }

      missingName = "textHeight";
      EditText textHeight = rootView.findViewById(R.id.text_height);
      if (textHeight == null) {
        break missingId;
      }

      missingName = "textRange";
      TextView textRange = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.text_range);
      if (textRange == null) {
        break missingId;
      }

      missingName = "textView28";
      TextView textView28 = rootView.findViewById(R.id.textView28);
      if (textView28 == null) {
        break missingId;
      }

      missingName = "textView29";
      TextView textView29 = rootView.findViewById(R.id.textView29);
      if (textView29 == null) {
        break missingId;
      }

      missingName = "textView3";
      TextView textView3 = rootView.findViewById(R.id.textView3);
      if (textView3 == null) {
        break missingId;
      }

      missingName = "usePresetPointCheckbox";
      CheckBox usePresetPointCheckbox = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.use_preset_point_checkbox);
      if (usePresetPointCheckbox == null) {
        break missingId;
      }

      // The ConstraintLayout cast is done only here, after every lookup has passed. A root of
      // another type therefore fails with ClassCastException, not with the missing-view message.
      return new ActivityC53HeightBinding((ConstraintLayout) rootView, barrier, barrier2, btnBack,
          btnExit, btnNext, btnPrevious, guideline, imageEg, textHeight, textRange, textView28,
          textView29, textView3, usePresetPointCheckbox);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
