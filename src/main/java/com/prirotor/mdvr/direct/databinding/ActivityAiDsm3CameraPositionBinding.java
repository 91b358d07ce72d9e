/*
 * Binds the activity_ai_dsm_3_camera_position layout to typed final fields, so callers can reach
 * its sixteen child views without looking them up again. A caller either inflates the layout
 * through one of the inflate methods, which pass the new root to bind, or hands an already
 * inflated root straight to bind. bind looks the views up in a fixed order and throws at the first
 * one that is absent. Otherwise it builds the object through the private constructor, so an
 * instance exists only when every field holds a view. getRoot then returns the same
 * ConstraintLayout that bind received.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class ActivityAiDsm3CameraPositionBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, reachable only through getRoot. bind casts that view to
   * ConstraintLayout, so a root of any other class fails with ClassCastException before an
   * instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPrevious;

  /**
   * The four RadioButton fields and radioGroup are found separately by id. Whether the buttons
   * actually sit inside radioGroup is decided by the layout; this class never checks it.
   */
  @NonNull
  public final RadioButton checkBoxFront;

  @NonNull
  public final RadioButton checkBoxSide;

  @NonNull
  public final RadioButton checkBoxSideLeft;

  @NonNull
  public final RadioButton checkBoxSideRight;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView;

  /**
   * A ConstraintLayout found inside the root, distinct from the root itself, which is kept in
   * rootView.
   */
  @NonNull
  public final ConstraintLayout layoutText;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView textDescribe1;

  @NonNull
  public final TextView textDescribe2;

  @NonNull
  public final TextView textDescribe3;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so bind is the only path to an instance, and bind calls it only after every null
   * check has passed. The assignments store references to the found views, not copies.
   */
  private ActivityAiDsm3CameraPositionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnExit, @NonNull Button btnNext, @NonNull Button btnPrevious,
      @NonNull RadioButton checkBoxFront, @NonNull RadioButton checkBoxSide,
      @NonNull RadioButton checkBoxSideLeft, @NonNull RadioButton checkBoxSideRight,
      @NonNull Guideline guideline, @NonNull ImageView imageView,
      @NonNull ConstraintLayout layoutText, @NonNull RadioGroup radioGroup, @NonNull TextView text1,
      @NonNull TextView textDescribe1, @NonNull TextView textDescribe2,
      @NonNull TextView textDescribe3, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.checkBoxFront = checkBoxFront;
    this.checkBoxSide = checkBoxSide;
    this.checkBoxSideLeft = checkBoxSideLeft;
    this.checkBoxSideRight = checkBoxSideRight;
    this.guideline = guideline;
    this.imageView = imageView;
    this.layoutText = layoutText;
    this.radioGroup = radioGroup;
    this.text1 = text1;
    this.textDescribe1 = textDescribe1;
    this.textDescribe2 = textDescribe2;
    this.textDescribe3 = textDescribe3;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiDsm3CameraPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiDsm3CameraPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the inflated root rather than
    // the parent, and uses parent only to build layout params. Any attaching is done by addView
    // below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_ai_dsm_3_camera_position, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent reaches addView and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiDsm3CameraPositionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the field name of the first missing view.
    int id;
    String missingId;
    missingId: {
      // btn_exit and btn_previous are resolved through com.prirotor.mdvr.smartpad.R, while every
      // other id comes from this package's R. Those two lookups succeed only if that class's ids
      // match the ones in the inflated layout.
      id = com.prirotor.mdvr.smartpad.R.id.btn_exit;
      Button btnExit = rootView.findViewById(id);
      if (btnExit == null) {
        missingId = "btnExit";
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        missingId = "btnNext";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_previous;
      Button btnPrevious = rootView.findViewById(id);
      if (btnPrevious == null) {
        missingId = "btnPrevious";
        break missingId;
      }

      id = R.id.checkBox_front;
      RadioButton checkBoxFront = rootView.findViewById(id);
      if (checkBoxFront == null) {
        missingId = "checkBoxFront";
        break missingId;
      }

      id = R.id.checkBox_side;
      RadioButton checkBoxSide = rootView.findViewById(id);
      if (checkBoxSide == null) {
        missingId = "checkBoxSide";
        break missingId;
      }

      id = R.id.checkBox_side_left;
      RadioButton checkBoxSideLeft = rootView.findViewById(id);
      if (checkBoxSideLeft == null) {
        missingId = "checkBoxSideLeft";
        break missingId;
      }

      id = R.id.checkBox_side_right;
      RadioButton checkBoxSideRight = rootView.findViewById(id);
      if (checkBoxSideRight == null) {
        missingId = "checkBoxSideRight";
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        missingId = "guideline";
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        missingId = "imageView";
        break missingId;
      }

      id = R.id.layout_text;
      ConstraintLayout layoutText = rootView.findViewById(id);
      if (layoutText == null) {
        missingId = "layoutText";
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        missingId = "radioGroup";
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        missingId = "text1";
        break missingId;
      }

      id = R.id.text_describe_1;
      TextView textDescribe1 = rootView.findViewById(id);
      if (textDescribe1 == null) {
        missingId = "textDescribe1";
        break missingId;
      }

      id = R.id.text_describe_2;
      TextView textDescribe2 = rootView.findViewById(id);
      if (textDescribe2 == null) {
        missingId = "textDescribe2";
        break missingId;
      }

      id = R.id.text_describe_3;
      TextView textDescribe3 = rootView.findViewById(id);
      if (textDescribe3 == null) {
        missingId = "textDescribe3";
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        missingId = "textTitle";
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. rootView is cast here, so a root that is
      // not a ConstraintLayout throws ClassCastException at this point even when every child was
      // found.
      return new ActivityAiDsm3CameraPositionBinding((ConstraintLayout) rootView, btnExit, btnNext,
          btnPrevious, checkBoxFront, checkBoxSide, checkBoxSideLeft, checkBoxSideRight, guideline,
          imageView, layoutText, radioGroup, text1, textDescribe1, textDescribe2, textDescribe3,
          textTitle);
    }
    // Reached only through a break, so missingId is always assigned. For example, a tree lacking
    // text_title gives "Missing required view with ID: textTitle". The numeric value left in id is
    // not part of the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
