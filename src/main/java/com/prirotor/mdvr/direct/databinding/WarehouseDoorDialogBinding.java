/*
 * Binds a dialog layout rooted in a ConstraintLayout. It exposes two radio buttons inside a radio
 * group, three text inputs with their captions and row layouts, and an OK/Cancel button row. The
 * inflate overloads create the tree and delegate to bind, which resolves all fifteen children in
 * field order and builds the holder only if every one is found. Several ids are read from the
 * smartpad package's R class rather than this package's, and each lookup succeeds only when the
 * inflated layout carries that same id value.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

/**
 * View binding for the warehouse_door_dialog layout.
 */
public final class WarehouseDoorDialogBinding implements ViewBinding {
  /**
   * This is the dialog's top-level view. It is exposed only through getRoot and is the view a
   * dialog or container would show.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton checkBoxCm;

  @NonNull
  public final RadioButton checkBoxInch;

  @NonNull
  public final LinearLayout commonBtnLayout;

  @NonNull
  public final Button commonCancelBtn;

  @NonNull
  public final Button commonOkBtn;

  @NonNull
  public final LinearLayout distanceLayout;

  @NonNull
  public final EditText editDistance;

  @NonNull
  public final EditText editHeight;

  @NonNull
  public final EditText editWidth;

  @NonNull
  public final LinearLayout heightLayout;

  @NonNull
  public final TextView textviewDistance;

  @NonNull
  public final TextView textviewHeight;

  @NonNull
  public final TextView textviewWidth;

  /**
   * This field is resolved separately from the two radio buttons. Callers that need the group and
   * its buttons read them through their own fields.
   */
  @NonNull
  public final RadioGroup unitChoose;

  @NonNull
  public final LinearLayout widthLayout;

  private WarehouseDoorDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton checkBoxCm, @NonNull RadioButton checkBoxInch,
      @NonNull LinearLayout commonBtnLayout, @NonNull Button commonCancelBtn,
      @NonNull Button commonOkBtn, @NonNull LinearLayout distanceLayout,
      @NonNull EditText editDistance, @NonNull EditText editHeight, @NonNull EditText editWidth,
      @NonNull LinearLayout heightLayout, @NonNull TextView textviewDistance,
      @NonNull TextView textviewHeight, @NonNull TextView textviewWidth,
      @NonNull RadioGroup unitChoose, @NonNull LinearLayout widthLayout) {
    this.rootView = rootView;
    this.checkBoxCm = checkBoxCm;
    this.checkBoxInch = checkBoxInch;
    this.commonBtnLayout = commonBtnLayout;
    this.commonCancelBtn = commonCancelBtn;
    this.commonOkBtn = commonOkBtn;
    this.distanceLayout = distanceLayout;
    this.editDistance = editDistance;
    this.editHeight = editHeight;
    this.editWidth = editWidth;
    this.heightLayout = heightLayout;
    this.textviewDistance = textviewDistance;
    this.textviewHeight = textviewHeight;
    this.textviewWidth = textviewWidth;
    this.unitChoose = unitChoose;
    this.widthLayout = widthLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WarehouseDoorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the result is a detached tree with no container-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WarehouseDoorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attachToRoot false, so layout params come from it without adding
    // the view. Adding is left to the step below.
    View root = inflater.inflate(R.layout.warehouse_door_dialog, parent, false);
    // attachToParent set to true with a null parent fails at addView. Callers must pair true with
    // a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WarehouseDoorDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with the name of its field.
    String missingId;
    missingId: {
      missingId = "checkBoxCm";
      // This id comes from the smartpad R class. So do the second radio button, the two buttons
      // and the three text inputs below, so those resource ids must match ids present in
      // warehouse_door_dialog.
      RadioButton checkBoxCm = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.checkBox_cm);
      if (checkBoxCm == null) {
        break missingId;
      }

      missingId = "checkBoxInch";
      RadioButton checkBoxInch = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.checkBox_inch);
      if (checkBoxInch == null) {
        break missingId;
      }

      missingId = "commonBtnLayout";
      // The button row's container id is read from this package's R, unlike the buttons inside it.
      LinearLayout commonBtnLayout = rootView.findViewById(R.id.common_btn_layout);
      if (commonBtnLayout == null) {
        break missingId;
      }

      missingId = "commonCancelBtn";
      Button commonCancelBtn = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.common_cancel_btn);
      if (commonCancelBtn == null) {
        break missingId;
      }

      missingId = "commonOkBtn";
      Button commonOkBtn = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.common_ok_btn);
      if (commonOkBtn == null) {
        break missingId;
      }

      missingId = "distanceLayout";
      LinearLayout distanceLayout = rootView.findViewById(R.id.distance_layout);
      if (distanceLayout == null) {
        break missingId;
      }

      missingId = "editDistance";
      EditText editDistance = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.edit_distance);
      if (editDistance == null) {
        break missingId;
      }

      missingId = "editHeight";
      EditText editHeight = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.edit_height);
      if (editHeight == null) {
        break missingId;
      }

      missingId = "editWidth";
      EditText editWidth = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.edit_width);
      if (editWidth == null) {
        break missingId;
      }

      missingId = "heightLayout";
      LinearLayout heightLayout = rootView.findViewById(R.id.height_layout);
      if (heightLayout == null) {
        break missingId;
      }

      missingId = "textviewDistance";
      TextView textviewDistance = rootView.findViewById(R.id.textview_distance);
      if (textviewDistance == null) {
        break missingId;
      }

      missingId = "textviewHeight";
      TextView textviewHeight = rootView.findViewById(R.id.textview_height);
      if (textviewHeight == null) {
        break missingId;
      }

      missingId = "textviewWidth";
      TextView textviewWidth = rootView.findViewById(R.id.textview_width);
      if (textviewWidth == null) {
        break missingId;
      }

      missingId = "unitChoose";
      RadioGroup unitChoose = rootView.findViewById(R.id.unit_choose);
      if (unitChoose == null) {
        break missingId;
      }

      missingId = "widthLayout";
      LinearLayout widthLayout = rootView.findViewById(R.id.width_layout);
      if (widthLayout == null) {
        break missingId;
      }

      // Every lookup has passed by this point. The root must be a ConstraintLayout, or the cast
      // throws ClassCastException instead of the NullPointerException below.
      return new WarehouseDoorDialogBinding((ConstraintLayout) rootView, checkBoxCm, checkBoxInch,
          commonBtnLayout, commonCancelBtn, commonOkBtn, distanceLayout, editDistance, editHeight,
          editWidth, heightLayout, textviewDistance, textviewHeight, textviewWidth, unitChoose,
          widthLayout);
    }
    // Only the first missing view is named, because the block exits at once. For example, if
    // edit_width is absent, eight earlier lookups succeed, the message ends in "editWidth", and
    // heightLayout through widthLayout are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
