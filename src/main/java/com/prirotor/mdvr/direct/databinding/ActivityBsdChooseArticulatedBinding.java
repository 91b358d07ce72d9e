/*
 * Binds the views of the activity_bsd_choose_articulated layout into final fields, so screen code
 * can use them without searching. The inflate overloads create the tree and defer to bind. bind
 * resolves eleven child views in declaration order and stops with NullPointerException at the
 * first absent one, so a binding exists only when every lookup succeeded.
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

public final class ActivityBsdChooseArticulatedBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view bind was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnLeft2;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final Button btnRight2;

  @NonNull
  public final Guideline guideline;

  /**
   * Nested ConstraintLayouts located by ID below the root, distinct from rootView, which bind does
   * not look up by ID.
   */
  @NonNull
  public final ConstraintLayout layoutSide;

  @NonNull
  public final ConstraintLayout layoutTopView;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  /**
   * Only bind calls this, after every view was found, so no argument is null.
   */
  private ActivityBsdChooseArticulatedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnExit, @NonNull Button btnLeft, @NonNull Button btnLeft2,
      @NonNull Button btnPrevious, @NonNull Button btnRight, @NonNull Button btnRight2,
      @NonNull Guideline guideline, @NonNull ConstraintLayout layoutSide,
      @NonNull ConstraintLayout layoutTopView, @NonNull TextView textView4,
      @NonNull TextView textView5) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnLeft = btnLeft;
    this.btnLeft2 = btnLeft2;
    this.btnPrevious = btnPrevious;
    this.btnRight = btnRight;
    this.btnRight2 = btnRight2;
    this.guideline = guideline;
    this.layoutSide = layoutSide;
    this.layoutTopView = layoutTopView;
    this.textView4 = textView4;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBsdChooseArticulatedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent; the result is detached, and its root lacks layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBsdChooseArticulatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root itself; the parent, when
    // given, only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_bsd_choose_articulated, parent, false);
    // This is a manual attach, and it needs a non-null parent when attachToParent is true;
    // otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBsdChooseArticulatedBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each step reads one ID, casts the result, and on null records the field name and leaves the
    // block, so bind never returns a partly filled binding.
    missingId: {
      id = com.prirotor.mdvr.smartpad.R.id.btn_exit;
      // A view found under this ID but of another class fails the cast with ClassCastException
      // rather than reaching the null check.
      Button btnExit = (Button) rootView.findViewById(id);
      if (btnExit == null) {
        missingId = "btnExit";
        break missingId;
      }

      id = R.id.btn_left;
      Button btnLeft = (Button) rootView.findViewById(id);
      if (btnLeft == null) {
        missingId = "btnLeft";
        break missingId;
      }

      id = R.id.btn_left_2;
      Button btnLeft2 = (Button) rootView.findViewById(id);
      if (btnLeft2 == null) {
        missingId = "btnLeft2";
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

      id = R.id.btn_right_2;
      Button btnRight2 = (Button) rootView.findViewById(id);
      if (btnRight2 == null) {
        missingId = "btnRight2";
        break missingId;
      }

      // guideline is looked up through the module's own R, while btn_exit above uses
      // com.prirotor.mdvr.smartpad.R; both constants must resolve to ids present in this layout.
      id = R.id.guideline;
      Guideline guideline = (Guideline) rootView.findViewById(id);
      if (guideline == null) {
        missingId = "guideline";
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

      // All eleven views were found; the root cast assumes the layout's top element is a
      // ConstraintLayout.
      return new ActivityBsdChooseArticulatedBinding((ConstraintLayout) rootView, btnExit, btnLeft,
          btnLeft2, btnPrevious, btnRight, btnRight2, guideline, layoutSide, layoutTopView,
          textView4, textView5);
    }
    // The message names the field, not the resource: a missing btn_left_2 reports btnLeft2.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
