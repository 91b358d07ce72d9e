/*
 * Binds the views of the activity_avm_set_car_model_position layout to typed final fields. The
 * inflate overloads create the layout and pass its root to bind, and bind can also be called on a
 * root inflated elsewhere. Bind looks up thirty-two child views in declaration order and passes
 * them with the root to the private constructor. It aborts with an exception naming the first view
 * it could not find, so a returned binding never holds a null field. Besides buttons, text views
 * and images, the layout holds nested ConstraintLayouts, guidelines and a VideoSurfaceView, all
 * bound the same way.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldetor.video.view.VideoSurfaceView;
import com.prirotor.mdvr.direct.R;

/**
 * Exposes three buttons, two guidelines, fifteen image views, five nested ConstraintLayouts, one
 * VideoSurfaceView and six text views, all final and non-null once constructed.
 */
public final class ActivityAvmSetCarModelPositionBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot, typed as the ConstraintLayout that bind cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final Button btnSave;

  /**
   * Guideline views are anchors that other children in a ConstraintLayout constrain against; they
   * are not drawn, but bind still requires them to exist.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  /**
   * The name imagview is kept as it stands because it matches the id it is looked up by.
   */
  @NonNull
  public final ImageView imagview;

  @NonNull
  public final ImageView imgDown;

  @NonNull
  public final ImageView imgLeft;

  /**
   * A minus and a plus image exist for each of back, front, left and right; binding only checks
   * that they exist and attaches no listeners.
   */
  @NonNull
  public final ImageView imgMinusBack;

  @NonNull
  public final ImageView imgMinusFront;

  @NonNull
  public final ImageView imgMinusLeft;

  @NonNull
  public final ImageView imgMinusRight;

  @NonNull
  public final ImageView imgPlusBack;

  @NonNull
  public final ImageView imgPlusFront;

  @NonNull
  public final ImageView imgPlusLeft;

  @NonNull
  public final ImageView imgPlusRight;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ImageView imgRotateLeft;

  @NonNull
  public final ImageView imgRotateRight;

  @NonNull
  public final ImageView imgUp;

  /**
   * These five containers sit inside the root and share its ConstraintLayout type, but each is a
   * separate view found by its own id.
   */
  @NonNull
  public final ConstraintLayout layoutBack;

  @NonNull
  public final ConstraintLayout layoutDirection;

  @NonNull
  public final ConstraintLayout layoutFront;

  @NonNull
  public final ConstraintLayout layoutLeft;

  @NonNull
  public final ConstraintLayout layoutRight;

  /**
   * A VideoSurfaceView from the com.seldetor library; bind only checks that a view with this id
   * exists and is of this type.
   */
  @NonNull
  public final VideoSurfaceView surfaceview;

  /**
   * The six text views are looked up in string order of their names, so textView27 and textView28
   * are found before textView3.
   */
  @NonNull
  public final TextView textView0;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  /**
   * Private, so the thirty-three references are supplied only by bind after each one passed its
   * null check.
   */
  private ActivityAvmSetCarModelPositionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBack, @NonNull Button btnRefresh, @NonNull Button btnSave,
      @NonNull Guideline guideline, @NonNull Guideline guideline2, @NonNull ImageView imagview,
      @NonNull ImageView imgDown, @NonNull ImageView imgLeft, @NonNull ImageView imgMinusBack,
      @NonNull ImageView imgMinusFront, @NonNull ImageView imgMinusLeft,
      @NonNull ImageView imgMinusRight, @NonNull ImageView imgPlusBack,
      @NonNull ImageView imgPlusFront, @NonNull ImageView imgPlusLeft,
      @NonNull ImageView imgPlusRight, @NonNull ImageView imgRight,
      @NonNull ImageView imgRotateLeft, @NonNull ImageView imgRotateRight, @NonNull ImageView imgUp,
      @NonNull ConstraintLayout layoutBack, @NonNull ConstraintLayout layoutDirection,
      @NonNull ConstraintLayout layoutFront, @NonNull ConstraintLayout layoutLeft,
      @NonNull ConstraintLayout layoutRight, @NonNull VideoSurfaceView surfaceview,
      @NonNull TextView textView0, @NonNull TextView textView27, @NonNull TextView textView28,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnRefresh = btnRefresh;
    this.btnSave = btnSave;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.imagview = imagview;
    this.imgDown = imgDown;
    this.imgLeft = imgLeft;
    this.imgMinusBack = imgMinusBack;
    this.imgMinusFront = imgMinusFront;
    this.imgMinusLeft = imgMinusLeft;
    this.imgMinusRight = imgMinusRight;
    this.imgPlusBack = imgPlusBack;
    this.imgPlusFront = imgPlusFront;
    this.imgPlusLeft = imgPlusLeft;
    this.imgPlusRight = imgPlusRight;
    this.imgRight = imgRight;
    this.imgRotateLeft = imgRotateLeft;
    this.imgRotateRight = imgRotateRight;
    this.imgUp = imgUp;
    this.layoutBack = layoutBack;
    this.layoutDirection = layoutDirection;
    this.layoutFront = layoutFront;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.surfaceview = surfaceview;
    this.textView0 = textView0;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root comes back detached, with layout params that no
   * container has resolved.
   */
  @NonNull
  public static ActivityAvmSetCarModelPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent shapes the root's layout params. attachToParent true with a null parent
   * throws NullPointerException from addView.
   */
  @NonNull
  public static ActivityAvmSetCarModelPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects; when
    // requested, attaching happens on the next line instead.
    View root = inflater.inflate(R.layout.activity_avm_set_car_model_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root that contains all thirty-two ids. The root must itself be a
   * ConstraintLayout, since the return statement casts it.
   */
  @NonNull
  public static ActivityAvmSetCarModelPositionBinding bind(@NonNull View rootView) {
    // Each failed lookup records the field name of the missing view and breaks out.
    int id;
    // Needs no initial value: every break out of the labeled block is preceded by an assignment,
    // and the throw is reachable only through a break.
    String missingName;
    missingId: {
      // The three button ids come from the smartpad package's R class.
      id = com.prirotor.mdvr.smartpad.R.id.btn_back;
      Button btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        missingName = "btnBack";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_refresh;
      Button btnRefresh = rootView.findViewById(id);
      if (btnRefresh == null) {
        missingName = "btnRefresh";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        missingName = "btnSave";
        break missingId;
      }

      // Both guideline ids, and later layout_back, layout_left, layout_right and the six text
      // views, come from this module's R class.
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        missingName = "guideline";
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        missingName = "guideline2";
        break missingId;
      }

      // imagview through img_up are all resolved through the smartpad package's R class.
      id = com.prirotor.mdvr.smartpad.R.id.imagview;
      ImageView imagview = rootView.findViewById(id);
      if (imagview == null) {
        missingName = "imagview";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.img_down;
      ImageView imgDown = rootView.findViewById(id);
      if (imgDown == null) {
        missingName = "imgDown";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.img_left;
      ImageView imgLeft = rootView.findViewById(id);
      if (imgLeft == null) {
        missingName = "imgLeft";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.img_minus_back;
      ImageView imgMinusBack = rootView.findViewById(id);
      if (imgMinusBack == null) {
        missingName = "imgMinusBack";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.img_minus_front;
      ImageView imgMinusFront = rootView.findViewById(id);
      if (imgMinusFront == null) {
        missingName = "imgMinusFront";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.img_minus_left;
      ImageView imgMinusLeft = rootView.findViewById(id);
      if (imgMinusLeft == null) {
        missingName = "imgMinusLeft";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.img_minus_right;
      ImageView imgMinusRight = rootView.findViewById(id);
      if (imgMinusRight == null) {
        missingName = "imgMinusRight";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.img_plus_back;
      ImageView imgPlusBack = rootView.findViewById(id);
      if (imgPlusBack == null) {
        missingName = "imgPlusBack";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.img_plus_front;
      ImageView imgPlusFront = rootView.findViewById(id);
      if (imgPlusFront == null) {
        missingName = "imgPlusFront";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.img_plus_left;
      ImageView imgPlusLeft = rootView.findViewById(id);
      if (imgPlusLeft == null) {
        missingName = "imgPlusLeft";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.img_plus_right;
      ImageView imgPlusRight = rootView.findViewById(id);
      if (imgPlusRight == null) {
        missingName = "imgPlusRight";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.img_right;
      ImageView imgRight = rootView.findViewById(id);
      if (imgRight == null) {
        missingName = "imgRight";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.img_rotate_left;
      ImageView imgRotateLeft = rootView.findViewById(id);
      if (imgRotateLeft == null) {
        missingName = "imgRotateLeft";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.img_rotate_right;
      ImageView imgRotateRight = rootView.findViewById(id);
      if (imgRotateRight == null) {
        missingName = "imgRotateRight";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.img_up;
      ImageView imgUp = rootView.findViewById(id);
      if (imgUp == null) {
        missingName = "imgUp";
        break missingId;
      }

      // The layout ids alternate between R classes: layout_back here uses this module's R, while
      // layout_direction and layout_front below use the smartpad package's R.
      id = R.id.layout_back;
      ConstraintLayout layoutBack = rootView.findViewById(id);
      if (layoutBack == null) {
        missingName = "layoutBack";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.layout_direction;
      ConstraintLayout layoutDirection = rootView.findViewById(id);
      if (layoutDirection == null) {
        missingName = "layoutDirection";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.layout_front;
      ConstraintLayout layoutFront = rootView.findViewById(id);
      if (layoutFront == null) {
        missingName = "layoutFront";
        break missingId;
      }

      // layout_left and layout_right return to this module's R class.
      id = R.id.layout_left;
      ConstraintLayout layoutLeft = rootView.findViewById(id);
      if (layoutLeft == null) {
        missingName = "layoutLeft";
        break missingId;
      }

      id = R.id.layout_right;
      ConstraintLayout layoutRight = rootView.findViewById(id);
      if (layoutRight == null) {
        missingName = "layoutRight";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.surfaceview;
      // The assignment casts the result to VideoSurfaceView, so a view with this id of another
      // class fails with ClassCastException rather than being reported as missing.
      VideoSurfaceView surfaceview = rootView.findViewById(id);
      if (surfaceview == null) {
        missingName = "surfaceview";
        break missingId;
      }

      id = R.id.textView0;
      TextView textView0 = rootView.findViewById(id);
      if (textView0 == null) {
        missingName = "textView0";
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = rootView.findViewById(id);
      if (textView27 == null) {
        missingName = "textView27";
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = rootView.findViewById(id);
      if (textView28 == null) {
        missingName = "textView28";
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        missingName = "textView3";
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        missingName = "textView4";
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        missingName = "textView5";
        break missingId;
      }

      // Reached only when all thirty-two lookups found a view; the constructor then receives the
      // cast root and every view in declaration order.
      return new ActivityAvmSetCarModelPositionBinding((ConstraintLayout) rootView, btnBack,
          btnRefresh, btnSave, guideline, guideline2, imagview, imgDown, imgLeft, imgMinusBack,
          imgMinusFront, imgMinusLeft, imgMinusRight, imgPlusBack, imgPlusFront, imgPlusLeft,
          imgPlusRight, imgRight, imgRotateLeft, imgRotateRight, imgUp, layoutBack, layoutDirection,
          layoutFront, layoutLeft, layoutRight, surfaceview, textView0, textView27, textView28,
          textView3, textView4, textView5);
    }
    // Only the first missing view in lookup order is named. For example, if both img_up and
    // textView5 are absent, the message ends with "imgUp" because img_up is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
