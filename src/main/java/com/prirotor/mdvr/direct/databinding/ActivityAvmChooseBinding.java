/*
 * Binds the views of the activity_avm_choose layout to typed final fields, so callers can reach
 * them without looking each one up again. Callers either inflate the layout through one of the two
 * inflate overloads or pass an already inflated root to bind. Both paths end in bind, which finds
 * thirteen child views by id and hands them to the private constructor. If any lookup returns
 * null, binding stops at that view and throws, so a returned instance never holds a null field.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.view.WrapLinesLayout;

/**
 * Holds the layout root plus nine buttons, two text views and two WrapLinesLayout containers, all
 * final and set once in the constructor.
 */
public final class ActivityAvmChooseBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
   * rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btn360Bsd;

  @NonNull
  public final Button btnAutoCalibrate;

  @NonNull
  public final Button btnAvmModelPositionChange;

  @NonNull
  public final Button btnAvmView;

  @NonNull
  public final Button btnBsdQuickCali;

  @NonNull
  public final Button btnCarSetting;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnManualCalibrate;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final WrapLinesLayout wrapLines1;

  @NonNull
  public final WrapLinesLayout wrapLines2;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityAvmChooseBinding(@NonNull ConstraintLayout rootView, @NonNull Button btn360Bsd,
      @NonNull Button btnAutoCalibrate, @NonNull Button btnAvmModelPositionChange,
      @NonNull Button btnAvmView, @NonNull Button btnBsdQuickCali, @NonNull Button btnCarSetting,
      @NonNull Button btnExit, @NonNull Button btnManualCalibrate, @NonNull Button btnPrevious,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull WrapLinesLayout wrapLines1,
      @NonNull WrapLinesLayout wrapLines2) {
    this.rootView = rootView;
    this.btn360Bsd = btn360Bsd;
    this.btnAutoCalibrate = btnAutoCalibrate;
    this.btnAvmModelPositionChange = btnAvmModelPositionChange;
    this.btnAvmView = btnAvmView;
    this.btnBsdQuickCali = btnBsdQuickCali;
    this.btnCarSetting = btnCarSetting;
    this.btnExit = btnExit;
    this.btnManualCalibrate = btnManualCalibrate;
    this.btnPrevious = btnPrevious;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.wrapLines1 = wrapLines1;
    this.wrapLines2 = wrapLines2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against any container
   * and the view comes back detached for the caller to place.
   */
  @NonNull
  public static ActivityAvmChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater build layout params that suit that parent's type. When
   * attachToParent is true, parent must be non-null, because the addView call on a null parent
   * throws NullPointerException.
   */
  @NonNull
  public static ActivityAvmChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root itself rather than
    // the parent, which is the view bind needs; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_avm_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the expected ids, since findViewById checks the view
   * itself and then its descendants. The root must be a ConstraintLayout, or the cast in the
   * return statement throws ClassCastException.
   */
  @NonNull
  public static ActivityAvmChooseBinding bind(@NonNull View rootView) {
    // Each failed lookup records the field name of the missing view and breaks out.
    int id;
    // Assigned only just before each break, and the throw below is reached only through a break,
    // so Java's definite-assignment check accepts its use there.
    String missingName;
    missingId: {
      // The first ten lookups take their ids from the smartpad package's R class; from textView2
      // onward the ids come from this module's R class.
      id = com.prirotor.mdvr.smartpad.R.id.btn_360_bsd;
      Button btn360Bsd = rootView.findViewById(id);
      if (btn360Bsd == null) {
        missingName = "btn360Bsd";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_auto_calibrate;
      Button btnAutoCalibrate = rootView.findViewById(id);
      if (btnAutoCalibrate == null) {
        missingName = "btnAutoCalibrate";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_avm_model_position_change;
      Button btnAvmModelPositionChange = rootView.findViewById(id);
      if (btnAvmModelPositionChange == null) {
        missingName = "btnAvmModelPositionChange";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_avm_view;
      Button btnAvmView = rootView.findViewById(id);
      if (btnAvmView == null) {
        missingName = "btnAvmView";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_bsd_quick_cali;
      Button btnBsdQuickCali = rootView.findViewById(id);
      if (btnBsdQuickCali == null) {
        missingName = "btnBsdQuickCali";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_car_setting;
      Button btnCarSetting = rootView.findViewById(id);
      if (btnCarSetting == null) {
        missingName = "btnCarSetting";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_exit;
      Button btnExit = rootView.findViewById(id);
      if (btnExit == null) {
        missingName = "btnExit";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_manual_calibrate;
      Button btnManualCalibrate = rootView.findViewById(id);
      if (btnManualCalibrate == null) {
        missingName = "btnManualCalibrate";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_previous;
      Button btnPrevious = rootView.findViewById(id);
      if (btnPrevious == null) {
        missingName = "btnPrevious";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        missingName = "textView1";
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        missingName = "textView2";
        break missingId;
      }

      id = R.id.wrap_lines_1;
      WrapLinesLayout wrapLines1 = rootView.findViewById(id);
      if (wrapLines1 == null) {
        missingName = "wrapLines1";
        break missingId;
      }

      id = R.id.wrap_lines_2;
      WrapLinesLayout wrapLines2 = rootView.findViewById(id);
      if (wrapLines2 == null) {
        missingName = "wrapLines2";
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast fixes the root's type for
      // getRoot.
      return new ActivityAvmChooseBinding((ConstraintLayout) rootView, btn360Bsd, btnAutoCalibrate,
          btnAvmModelPositionChange, btnAvmView, btnBsdQuickCali, btnCarSetting, btnExit,
          btnManualCalibrate, btnPrevious, textView1, textView2, wrapLines1, wrapLines2);
    }
    // The message ends with the field name rather than the numeric id; for example, an absent
    // btn_exit gives "Missing required view with ID: btnExit". Later views are never looked up, so
    // only the first missing view in lookup order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
