/*
 * Collects the nineteen views of the activity_bsd_choose layout into final fields: ten buttons,
 * one guideline, four nested ConstraintLayouts and four text views. Callers get an instance from
 * an inflate overload, which builds the tree and hands its root to bind, or they call bind
 * directly on a tree they already own. bind checks each ID in a fixed order and throws on the
 * first absent view, so a returned binding always has every field set.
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

public final class ActivityBsdChooseBinding implements ViewBinding {
  /**
   * Backing value for getRoot; it is the view passed to bind, after a cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnFront;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnLeftTopBsd;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final Button btnRightSimpleBsdLeft;

  @NonNull
  public final Button btnRightSimpleBsdRight;

  @NonNull
  public final Button btnRightTopBsd;

  @NonNull
  public final Guideline guideline;

  /**
   * Four nested containers, each looked up by its own ID inside the root; none of them is the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout layoutFront;

  @NonNull
  public final ConstraintLayout layoutSide;

  @NonNull
  public final ConstraintLayout layoutSimple;

  @NonNull
  public final ConstraintLayout layoutTopView;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  /**
   * Private and reached only from bind, which supplies the root plus nineteen found views in this
   * exact parameter order.
   */
  private ActivityBsdChooseBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnExit, @NonNull Button btnFront, @NonNull Button btnLeft,
      @NonNull Button btnLeftTopBsd, @NonNull Button btnPrevious, @NonNull Button btnRight,
      @NonNull Button btnRightSimpleBsdLeft, @NonNull Button btnRightSimpleBsdRight,
      @NonNull Button btnRightTopBsd, @NonNull Guideline guideline,
      @NonNull ConstraintLayout layoutFront, @NonNull ConstraintLayout layoutSide,
      @NonNull ConstraintLayout layoutSimple, @NonNull ConstraintLayout layoutTopView,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textView7) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnExit = btnExit;
    this.btnFront = btnFront;
    this.btnLeft = btnLeft;
    this.btnLeftTopBsd = btnLeftTopBsd;
    this.btnPrevious = btnPrevious;
    this.btnRight = btnRight;
    this.btnRightSimpleBsdLeft = btnRightSimpleBsdLeft;
    this.btnRightSimpleBsdRight = btnRightSimpleBsdRight;
    this.btnRightTopBsd = btnRightTopBsd;
    this.guideline = guideline;
    this.layoutFront = layoutFront;
    this.layoutSide = layoutSide;
    this.layoutSimple = layoutSimple;
    this.layoutTopView = layoutTopView;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root; because the instance holds strong references to the whole tree,
    // keeping a binding alive also keeps those views alive.
    return rootView;
  }

  @NonNull
  public static ActivityBsdChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach; the caller adds getRoot to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBsdChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching and makes it return the inflated root; a non-null
    // parent still lends its layout params.
    View root = inflater.inflate(R.layout.activity_bsd_choose, parent, false);
    // When this is true, parent must be non-null; otherwise addView throws NullPointerException
    // after the tree has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBsdChooseBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Labeled block: a successful pass ends in the return inside it, while any missing view breaks
    // out with missingId set, so the throw below runs only on failure.
    missingId: {
      // btn_back, btn_exit, btn_previous, layout_front, layout_simple and layout_top_view come
      // from com.prirotor.mdvr.smartpad.R, and the rest come from this module's R; every constant
      // must match an id inside the inflated tree.
      id = com.prirotor.mdvr.smartpad.R.id.btn_back;
      // The cast fails with ClassCastException when the found view is not a Button, so a type
      // change in the layout surfaces here rather than as null.
      Button btnBack = (Button) rootView.findViewById(id);
      if (btnBack == null) {
        missingId = "btnBack";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_exit;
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

      // Lookup order decides which gap is reported: with both btn_right_simple_bsd_left and
      // textView7 absent, the message names only btnRightSimpleBsdLeft.
      id = R.id.btn_right_simple_bsd_left;
      Button btnRightSimpleBsdLeft = (Button) rootView.findViewById(id);
      if (btnRightSimpleBsdLeft == null) {
        missingId = "btnRightSimpleBsdLeft";
        break missingId;
      }

      id = R.id.btn_right_simple_bsd_right;
      Button btnRightSimpleBsdRight = (Button) rootView.findViewById(id);
      if (btnRightSimpleBsdRight == null) {
        missingId = "btnRightSimpleBsdRight";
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

      id = R.id.layout_side;
      ConstraintLayout layoutSide = (ConstraintLayout) rootView.findViewById(id);
      if (layoutSide == null) {
        missingId = "layoutSide";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.layout_simple;
      ConstraintLayout layoutSimple = (ConstraintLayout) rootView.findViewById(id);
      if (layoutSimple == null) {
        missingId = "layoutSimple";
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

      id = R.id.textView6;
      TextView textView6 = (TextView) rootView.findViewById(id);
      if (textView6 == null) {
        missingId = "textView6";
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = (TextView) rootView.findViewById(id);
      if (textView7 == null) {
        missingId = "textView7";
        break missingId;
      }

      // All nineteen lookups succeeded; casting rootView raises ClassCastException when the root
      // is not a ConstraintLayout.
      return new ActivityBsdChooseBinding((ConstraintLayout) rootView, btnBack, btnExit, btnFront,
          btnLeft, btnLeftTopBsd, btnPrevious, btnRight, btnRightSimpleBsdLeft,
          btnRightSimpleBsdRight, btnRightTopBsd, guideline, layoutFront, layoutSide, layoutSimple,
          layoutTopView, textView4, textView5, textView6, textView7);
    }
    // missingId holds the field name of the first absent view, for example "Missing required view
    // with ID: layoutSimple".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
