/*
 * Exposes the seventeen views of the activity_bsd_choose_c53 layout as final, non-null fields. The
 * inflate overloads build the tree without letting LayoutInflater attach it, optionally add it to
 * a parent, and pass the root to bind. bind finds each view by ID in declaration order, then
 * either constructs the binding or throws for the first view it could not find. Fields never
 * change after construction, so they keep pointing at the views found at bind time even if the
 * tree is altered later.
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
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class ActivityBsdChooseC53Binding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnFront;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnLeftTopBsd;

  @NonNull
  public final Button btnParameter;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final Button btnRightTopBsd;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout layoutFront;

  /**
   * layoutSetup is one of four nested containers located by ID; like the others, it must be
   * present for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout layoutSetup;

  @NonNull
  public final ConstraintLayout layoutSide;

  @NonNull
  public final ConstraintLayout layoutTopView;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  /**
   * No textView6 is looked up in this class, so a view with that ID in the layout would stay
   * unbound.
   */
  @NonNull
  public final TextView textView7;

  /**
   * Callable only from bind, after all seventeen views were found, so each stored reference is
   * non-null.
   */
  private ActivityBsdChooseC53Binding(@NonNull ConstraintLayout rootView, @NonNull Button btnExit,
      @NonNull Button btnFront, @NonNull Button btnLeft, @NonNull Button btnLeftTopBsd,
      @NonNull Button btnParameter, @NonNull Button btnPrevious, @NonNull Button btnRight,
      @NonNull Button btnRightTopBsd, @NonNull Guideline guideline,
      @NonNull ConstraintLayout layoutFront, @NonNull ConstraintLayout layoutSetup,
      @NonNull ConstraintLayout layoutSide, @NonNull ConstraintLayout layoutTopView,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView7) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnFront = btnFront;
    this.btnLeft = btnLeft;
    this.btnLeftTopBsd = btnLeftTopBsd;
    this.btnParameter = btnParameter;
    this.btnPrevious = btnPrevious;
    this.btnRight = btnRight;
    this.btnRightTopBsd = btnRightTopBsd;
    this.guideline = guideline;
    this.layoutFront = layoutFront;
    this.layoutSetup = layoutSetup;
    this.layoutSide = layoutSide;
    this.layoutTopView = layoutTopView;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBsdChooseC53Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without a parent; placing getRoot in a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBsdChooseC53Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root even when a parent is passed;
    // the parent contributes only layout params.
    View root = inflater.inflate(R.layout.activity_bsd_choose_c53, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBsdChooseC53Binding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each block below stores one ID, finds and casts the view, and on null names the field in
    // missingId before breaking out, so no later view is searched once an earlier one is missing.
    missingId: {
      // btn_exit, btn_previous, layout_front and layout_top_view use com.prirotor.mdvr.smartpad.R,
      // and the other IDs use this module's R; each value must exist in the inflated tree.
      id = com.prirotor.mdvr.smartpad.R.id.btn_exit;
      // A view of another class under this ID fails the cast with ClassCastException instead of
      // reaching the null check.
      Button btnExit = (Button) rootView.findViewById(id);
      if (btnExit == null) {
        missingId = "btnExit";
        break missingId;
      }

      id = R.id.btn_front;
      Button btnFront = (Button) rootView.findViewById(id);
      if (btnFront == null) {
        missingId = "btnFront";
        break missingId;
      }

      id = R.id.btn_left;
      Button btnLeft = (Button) rootView.findViewById(id);
      if (btnLeft == null) {
        missingId = "btnLeft";
        break missingId;
      }

      id = R.id.btn_left_top_bsd;
      Button btnLeftTopBsd = (Button) rootView.findViewById(id);
      if (btnLeftTopBsd == null) {
        missingId = "btnLeftTopBsd";
        break missingId;
      }

      id = R.id.btn_parameter;
      Button btnParameter = (Button) rootView.findViewById(id);
      if (btnParameter == null) {
        missingId = "btnParameter";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_previous;
      Button btnPrevious = (Button) rootView.findViewById(id);
      if (btnPrevious == null) {
        missingId = "btnPrevious";
        break missingId;
      }

      id = R.id.btn_right;
      Button btnRight = (Button) rootView.findViewById(id);
      if (btnRight == null) {
        missingId = "btnRight";
        break missingId;
      }

      id = R.id.btn_right_top_bsd;
      Button btnRightTopBsd = (Button) rootView.findViewById(id);
      if (btnRightTopBsd == null) {
        missingId = "btnRightTopBsd";
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) rootView.findViewById(id);
      if (guideline == null) {
        missingId = "guideline";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.layout_front;
      ConstraintLayout layoutFront = (ConstraintLayout) rootView.findViewById(id);
      if (layoutFront == null) {
        missingId = "layoutFront";
        break missingId;
      }

      // Order matters for the error text: if both layout_setup and textView3 are missing, the
      // message reports layoutSetup, the earlier one.
      id = R.id.layout_setup;
      ConstraintLayout layoutSetup = (ConstraintLayout) rootView.findViewById(id);
      if (layoutSetup == null) {
        missingId = "layoutSetup";
        break missingId;
      }

      id = R.id.layout_side;
      ConstraintLayout layoutSide = (ConstraintLayout) rootView.findViewById(id);
      if (layoutSide == null) {
        missingId = "layoutSide";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.layout_top_view;
      ConstraintLayout layoutTopView = (ConstraintLayout) rootView.findViewById(id);
      if (layoutTopView == null) {
        missingId = "layoutTopView";
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = (TextView) rootView.findViewById(id);
      if (textView3 == null) {
        missingId = "textView3";
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = (TextView) rootView.findViewById(id);
      if (textView4 == null) {
        missingId = "textView4";
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = (TextView) rootView.findViewById(id);
      if (textView5 == null) {
        missingId = "textView5";
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = (TextView) rootView.findViewById(id);
      if (textView7 == null) {
        missingId = "textView7";
        break missingId;
      }

      // All seventeen lookups passed; the root cast throws ClassCastException if bind got a view
      // that is not a ConstraintLayout.
      return new ActivityBsdChooseC53Binding((ConstraintLayout) rootView, btnExit, btnFront, btnLeft,
          btnLeftTopBsd, btnParameter, btnPrevious, btnRight, btnRightTopBsd, guideline,
          layoutFront, layoutSetup, layoutSide, layoutTopView, textView3, textView4, textView5,
          textView7);
    }
    // Reachable only after a break, so missingId is set; for example, "Missing required view with
    // ID: btnParameter".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
