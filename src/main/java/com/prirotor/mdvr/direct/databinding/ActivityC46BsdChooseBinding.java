/*
 * Gives typed access to the views of the activity_c46_bsd_choose layout: seven buttons, three
 * nested ConstraintLayouts, a Guideline and three TextViews under a ConstraintLayout root. inflate
 * turns the layout into views and passes the root to bind, which resolves each view by id and
 * builds the binding only when all fourteen are found. Otherwise bind throws NullPointerException
 * naming the first field whose view is absent. Callers then reach the views through the public
 * final fields and the root through getRoot.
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

/**
 * Can only be built through bind because the constructor is private, and its fields are final and
 * never reassigned.
 */
public final class ActivityC46BsdChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnFront;

  @NonNull
  public final Button btnLeftTopBsd;

  @NonNull
  public final Button btnParameter;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final Button btnRear;

  @NonNull
  public final Button btnRightTopBsd;

  /**
   * A Guideline is a ConstraintLayout positioning helper that draws nothing. It is bound here like
   * any other view and must be present for bind to succeed.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout layoutFront;

  @NonNull
  public final ConstraintLayout layoutSetup;

  @NonNull
  public final ConstraintLayout layoutTopView;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView7;

  /**
   * Called only from bind after all fourteen lookups succeeded, so each stored reference is
   * non-null.
   */
  private ActivityC46BsdChooseBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnExit,
      @NonNull Button btnFront, @NonNull Button btnLeftTopBsd, @NonNull Button btnParameter,
      @NonNull Button btnPrevious, @NonNull Button btnRear, @NonNull Button btnRightTopBsd,
      @NonNull Guideline guideline, @NonNull ConstraintLayout layoutFront,
      @NonNull ConstraintLayout layoutSetup, @NonNull ConstraintLayout layoutTopView,
      @NonNull TextView textView3, @NonNull TextView textView5, @NonNull TextView textView7) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnFront = btnFront;
    this.btnLeftTopBsd = btnLeftTopBsd;
    this.btnParameter = btnParameter;
    this.btnPrevious = btnPrevious;
    this.btnRear = btnRear;
    this.btnRightTopBsd = btnRightTopBsd;
    this.guideline = guideline;
    this.layoutFront = layoutFront;
    this.layoutSetup = layoutSetup;
    this.layoutTopView = layoutTopView;
    this.textView3 = textView3;
    this.textView5 = textView5;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, now typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityC46BsdChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so no parent supplies layout params to
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityC46BsdChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so the inflater returns the layout root itself. When
    // attachToParent is true, the root is added to parent by hand, and parent must then not be
    // null.
    View root = inflater.inflate(R.layout.activity_c46_bsd_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityC46BsdChooseBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by name.
    String missingId;
    // Lookups run from btnExit to textView7. A null result jumps past the return to the throw
    // below.
    missingId: {
      missingId = "btnExit";
      // The ids here are taken from two R classes, com.prirotor.mdvr.smartpad.R and this
      // package's R. An id that moves between them must be updated in the matching lookup.
      Button btnExit = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_exit);
      if (btnExit == null) {
        break missingId;
      }

      missingId = "btnFront";
      Button btnFront = rootView.findViewById(R.id.btn_front);
      if (btnFront == null) {
        break missingId;
      }

      missingId = "btnLeftTopBsd";
      Button btnLeftTopBsd = rootView.findViewById(R.id.btn_left_top_bsd);
      if (btnLeftTopBsd == null) {
        break missingId;
      }

      missingId = "btnParameter";
      Button btnParameter = rootView.findViewById(R.id.btn_parameter);
      if (btnParameter == null) {
        break missingId;
      }

      missingId = "btnPrevious";
      Button btnPrevious = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_previous);
      if (btnPrevious == null) {
        break missingId;
      }

      missingId = "btnRear";
      Button btnRear = rootView.findViewById(R.id.btn_rear);
      if (btnRear == null) {
        break missingId;
      }

      missingId = "btnRightTopBsd";
      Button btnRightTopBsd = rootView.findViewById(R.id.btn_right_top_bsd);
      if (btnRightTopBsd == null) {
        break missingId;
      }

      missingId = "guideline";
      Guideline guideline = rootView.findViewById(R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      missingId = "layoutFront";
      // btn_exit, btn_previous, layout_front and layout_top_view come from the smartpad R class;
      // every other id here comes from this package's R.
      ConstraintLayout layoutFront = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.layout_front);
      if (layoutFront == null) {
        break missingId;
      }

      missingId = "layoutSetup";
      ConstraintLayout layoutSetup = rootView.findViewById(R.id.layout_setup);
      if (layoutSetup == null) {
        break missingId;
      }

      missingId = "layoutTopView";
      ConstraintLayout layoutTopView = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.layout_top_view);
      if (layoutTopView == null) {
        break missingId;
      }

      missingId = "textView3";
      // The three TextViews are required like every other view, so removing any of them from the
      // layout makes bind throw.
      TextView textView3 = rootView.findViewById(R.id.textView3);
      if (textView3 == null) {
        break missingId;
      }

      missingId = "textView5";
      TextView textView5 = rootView.findViewById(R.id.textView5);
      if (textView5 == null) {
        break missingId;
      }

      missingId = "textView7";
      TextView textView7 = rootView.findViewById(R.id.textView7);
      if (textView7 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a layout whose root has another type fails
      // with ClassCastException even after every lookup succeeded.
      return new ActivityC46BsdChooseBinding((ConstraintLayout) rootView, btnExit, btnFront,
          btnLeftTopBsd, btnParameter, btnPrevious, btnRear, btnRightTopBsd, guideline, layoutFront,
          layoutSetup, layoutTopView, textView3, textView5, textView7);
    }
    // Example: if btn_rear is missing but the five lookups before it succeed, missingId is btnRear
    // and the exception message ends with btnRear.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
