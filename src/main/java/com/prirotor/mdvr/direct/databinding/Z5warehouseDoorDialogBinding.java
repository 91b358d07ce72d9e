/*
 * Wraps one inflated dialog layout and exposes each of its child views as a typed final field, so
 * callers skip repeated lookups. Both inflate overloads inflate the layout and hand its root to
 * bind. bind resolves every child by ID in a fixed order and builds the object through the private
 * constructor, or throws naming the first view it could not find. The children are a RadioGroup
 * with two RadioButtons, a LinearLayout, three Buttons and a separator View. There are also five
 * measurement rows (Da, Db, La, Lb, Lc), each with an EditText, an ImageButton and range and title
 * TextViews.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

/**
 * A view Binding object class for the z5warehouse_door_dialog.xml.
 */
public final class Z5warehouseDoorDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it receives to ConstraintLayout, so this is
   * the same object the caller passed in.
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
  public final Button commonDefaultBtn;

  @NonNull
  public final Button commonOkBtn;

  /**
   * One EditText per measurement row; each row's ImageButton, range and title TextViews follow
   * below under the same letters.
   */
  @NonNull
  public final EditText etDa;

  @NonNull
  public final EditText etDb;

  @NonNull
  public final EditText etLa;

  @NonNull
  public final EditText etLb;

  @NonNull
  public final EditText etLc;

  @NonNull
  public final View sepLine;

  @NonNull
  public final ImageButton tvDaImage;

  @NonNull
  public final TextView tvDaRange;

  @NonNull
  public final TextView tvDaTitle;

  @NonNull
  public final ImageButton tvDbImage;

  @NonNull
  public final TextView tvDbRange;

  @NonNull
  public final TextView tvDbTitle;

  @NonNull
  public final ImageButton tvLaImage;

  @NonNull
  public final TextView tvLaRange;

  @NonNull
  public final TextView tvLaTitle;

  @NonNull
  public final ImageButton tvLbImage;

  @NonNull
  public final TextView tvLbRange;

  @NonNull
  public final TextView tvLbTitle;

  @NonNull
  public final ImageButton tvLcImage;

  @NonNull
  public final TextView tvLcRange;

  @NonNull
  public final TextView tvLcTitle;

  @NonNull
  public final RadioGroup unitChoose;

  /**
   * Only bind calls this, after checking each argument is non-null, so every public field is
   * non-null for the life of the object.
   */
  private Z5warehouseDoorDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton checkBoxCm, @NonNull RadioButton checkBoxInch,
      @NonNull LinearLayout commonBtnLayout, @NonNull Button commonCancelBtn,
      @NonNull Button commonDefaultBtn, @NonNull Button commonOkBtn, @NonNull EditText etDa,
      @NonNull EditText etDb, @NonNull EditText etLa, @NonNull EditText etLb,
      @NonNull EditText etLc, @NonNull View sepLine, @NonNull ImageButton tvDaImage,
      @NonNull TextView tvDaRange, @NonNull TextView tvDaTitle, @NonNull ImageButton tvDbImage,
      @NonNull TextView tvDbRange, @NonNull TextView tvDbTitle, @NonNull ImageButton tvLaImage,
      @NonNull TextView tvLaRange, @NonNull TextView tvLaTitle, @NonNull ImageButton tvLbImage,
      @NonNull TextView tvLbRange, @NonNull TextView tvLbTitle, @NonNull ImageButton tvLcImage,
      @NonNull TextView tvLcRange, @NonNull TextView tvLcTitle,
      @NonNull RadioGroup unitChoose) {
    this.rootView = rootView;
    this.checkBoxCm = checkBoxCm;
    this.checkBoxInch = checkBoxInch;
    this.commonBtnLayout = commonBtnLayout;
    this.commonCancelBtn = commonCancelBtn;
    this.commonDefaultBtn = commonDefaultBtn;
    this.commonOkBtn = commonOkBtn;
    this.etDa = etDa;
    this.etDb = etDb;
    this.etLa = etLa;
    this.etLb = etLb;
    this.etLc = etLc;
    this.sepLine = sepLine;
    this.tvDaImage = tvDaImage;
    this.tvDaRange = tvDaRange;
    this.tvDaTitle = tvDaTitle;
    this.tvDbImage = tvDbImage;
    this.tvDbRange = tvDbRange;
    this.tvDbTitle = tvDbTitle;
    this.tvLaImage = tvLaImage;
    this.tvLaRange = tvLaRange;
    this.tvLaTitle = tvLaTitle;
    this.tvLbImage = tvLbImage;
    this.tvLbRange = tvLbRange;
    this.tvLbTitle = tvLbTitle;
    this.tvLcImage = tvLcImage;
    this.tvLcRange = tvLcRange;
    this.tvLcTitle = tvLcTitle;
    this.unitChoose = unitChoose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Z5warehouseDoorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Z5warehouseDoorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can build layout params from it while
    // attaching happens separately with addView; this keeps the returned view the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.z5warehouse_door_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Z5warehouseDoorDialogBinding bind(@NonNull View rootView) {
    // Name of the first view that is not found, used in the error message
    String missingId;
    missingId: {
      missingId = "checkBoxCm";
      // IDs come from two R classes, the imported one and the smartpad one; findViewById matches
      // on the integer value, so each must equal the id stored in the inflated layout.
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
      LinearLayout commonBtnLayout = rootView.findViewById(R.id.common_btn_layout);
      if (commonBtnLayout == null) {
        break missingId;
      }

      missingId = "commonCancelBtn";
      Button commonCancelBtn = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.common_cancel_btn);
      if (commonCancelBtn == null) {
        break missingId;
      }

      missingId = "commonDefaultBtn";
      Button commonDefaultBtn = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.common_default_btn);
      if (commonDefaultBtn == null) {
        break missingId;
      }

      missingId = "commonOkBtn";
      Button commonOkBtn = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.common_ok_btn);
      if (commonOkBtn == null) {
        break missingId;
      }

      missingId = "etDa";
      EditText etDa = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.et_da);
      if (etDa == null) {
        break missingId;
      }

      missingId = "etDb";
      EditText etDb = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.et_db);
      if (etDb == null) {
        break missingId;
      }

      missingId = "etLa";
      EditText etLa = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.et_la);
      if (etLa == null) {
        break missingId;
      }

      missingId = "etLb";
      EditText etLb = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.et_lb);
      if (etLb == null) {
        break missingId;
      }

      missingId = "etLc";
      EditText etLc = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.et_lc);
      if (etLc == null) {
        break missingId;
      }

      missingId = "sepLine";
      View sepLine = rootView.findViewById(R.id.sep_line);
      if (sepLine == null) {
        break missingId;
      }

      missingId = "tvDaImage";
      ImageButton tvDaImage = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.tv_da_image);
      if (tvDaImage == null) {
        break missingId;
      }

      missingId = "tvDaRange";
      TextView tvDaRange = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.tv_da_range);
      if (tvDaRange == null) {
        break missingId;
      }

      missingId = "tvDaTitle";
      TextView tvDaTitle = rootView.findViewById(R.id.tv_da_title);
      if (tvDaTitle == null) {
        break missingId;
      }

      missingId = "tvDbImage";
      ImageButton tvDbImage = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.tv_db_image);
      if (tvDbImage == null) {
        break missingId;
      }

      missingId = "tvDbRange";
      TextView tvDbRange = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.tv_db_range);
      if (tvDbRange == null) {
        break missingId;
      }

      missingId = "tvDbTitle";
      TextView tvDbTitle = rootView.findViewById(R.id.tv_db_title);
      if (tvDbTitle == null) {
        break missingId;
      }

      missingId = "tvLaImage";
      ImageButton tvLaImage = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.tv_la_image);
      if (tvLaImage == null) {
        break missingId;
      }

      missingId = "tvLaRange";
      TextView tvLaRange = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.tv_la_range);
      if (tvLaRange == null) {
        break missingId;
      }

      missingId = "tvLaTitle";
      TextView tvLaTitle = rootView.findViewById(R.id.tv_la_title);
      if (tvLaTitle == null) {
        break missingId;
      }

      missingId = "tvLbImage";
      ImageButton tvLbImage = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.tv_lb_image);
      if (tvLbImage == null) {
        break missingId;
      }

      missingId = "tvLbRange";
      TextView tvLbRange = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.tv_lb_range);
      if (tvLbRange == null) {
        break missingId;
      }

      missingId = "tvLbTitle";
      TextView tvLbTitle = rootView.findViewById(R.id.tv_lb_title);
      if (tvLbTitle == null) {
        break missingId;
      }

      missingId = "tvLcImage";
      ImageButton tvLcImage = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.tv_lc_image);
      if (tvLcImage == null) {
        break missingId;
      }

      missingId = "tvLcRange";
      TextView tvLcRange = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.tv_lc_range);
      if (tvLcRange == null) {
        break missingId;
      }

      missingId = "tvLcTitle";
      TextView tvLcTitle = rootView.findViewById(R.id.tv_lc_title);
      if (tvLcTitle == null) {
        break missingId;
      }

      missingId = "unitChoose";
      RadioGroup unitChoose = rootView.findViewById(R.id.unit_choose);
      if (unitChoose == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout,
      // even when every child was found.
      return new Z5warehouseDoorDialogBinding((ConstraintLayout) rootView, checkBoxCm, checkBoxInch,
          commonBtnLayout, commonCancelBtn, commonDefaultBtn, commonOkBtn, etDa, etDb, etLa, etLb,
          etLc, sepLine, tvDaImage, tvDaRange, tvDaTitle, tvDbImage, tvDbRange, tvDbTitle,
          tvLaImage, tvLaRange, tvLaTitle, tvLbImage, tvLbRange, tvLbTitle, tvLcImage, tvLcRange,
          tvLcTitle, unitChoose);
    }
    // Reached only through a break, so missingId always names the view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
