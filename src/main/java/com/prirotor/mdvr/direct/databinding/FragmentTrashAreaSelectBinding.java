/*
 * Holds typed references to the views of the fragment_trash_area_select layout. inflate builds the
 * tree and passes it to bind. bind looks up the twelve required children in a fixed order and
 * throws NullPointerException naming the first absent one. Otherwise it returns an instance whose
 * public fields are all non-null and final. The root must be a ConstraintLayout or the cast in
 * bind fails.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

/**
 * The constructor is private, so instances come only from bind, either directly or through
 * inflate.
 */
public final class FragmentTrashAreaSelectBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageButton btnSpinner1;

  public final ImageButton btnSpinner2;

  public final CheckBox checkbox1;

  public final CheckBox checkbox2;

  public final LinearLayout commonBtnLayout;

  public final Button commonCancelBtn;

  public final Button commonOkBtn;

  public final TextView commonTitle;

  public final ConstraintLayout commonTitleLayout;

  /**
   * A Guideline is an invisible anchor that other views constrain against; it draws nothing.
   */
  public final Guideline guideline0;

  /**
   * bind attaches no adapter or listener to either spinner, so any entries or selection handling
   * must be set on them after binding.
   */
  public final Spinner spinner1;

  public final Spinner spinner2;

  private FragmentTrashAreaSelectBinding(ConstraintLayout rootView, ImageButton btnSpinner1,
      ImageButton btnSpinner2, CheckBox checkbox1, CheckBox checkbox2,
      LinearLayout commonBtnLayout, Button commonCancelBtn, Button commonOkBtn,
      TextView commonTitle, ConstraintLayout commonTitleLayout, Guideline guideline0,
      Spinner spinner1, Spinner spinner2) {
    this.rootView = rootView;
    this.btnSpinner1 = btnSpinner1;
    this.btnSpinner2 = btnSpinner2;
    this.checkbox1 = checkbox1;
    this.checkbox2 = checkbox2;
    this.commonBtnLayout = commonBtnLayout;
    this.commonCancelBtn = commonCancelBtn;
    this.commonOkBtn = commonOkBtn;
    this.commonTitle = commonTitle;
    this.commonTitleLayout = commonTitleLayout;
    this.guideline0 = guideline0;
    this.spinner1 = spinner1;
    this.spinner2 = spinner2;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentTrashAreaSelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentTrashAreaSelectBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout itself; with true the inflater
    // would return the parent, and bind would cast that instead.
    View root = inflater.inflate(R.layout.fragment_trash_area_select, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTrashAreaSelectBinding bind(View rootView) {
    // Looks up each required view; the first one missing is reported by its field name.
    int id;
    String missingId;
    // Each failed lookup breaks out of this block to the throw below, carrying the name that was
    // assigned just before it.
    missingId: {
      // The ids for the spinners, their buttons, the checkboxes and the OK and cancel buttons come
      // from a different resource class than the layout; each lookup works only if that constant
      // matches the id in the inflated layout.
      id = com.prirotor.mdvr.smartpad.R.id.btn_spinner1;
      missingId = "btnSpinner1";
      ImageButton btnSpinner1 = rootView.findViewById(id);
      if (btnSpinner1 == null) {
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_spinner2;
      missingId = "btnSpinner2";
      ImageButton btnSpinner2 = rootView.findViewById(id);
      if (btnSpinner2 == null) {
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.checkbox_1;
      missingId = "checkbox1";
      CheckBox checkbox1 = rootView.findViewById(id);
      if (checkbox1 == null) {
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.checkbox_2;
      missingId = "checkbox2";
      CheckBox checkbox2 = rootView.findViewById(id);
      if (checkbox2 == null) {
        break missingId;
      }

      id = R.id.common_btn_layout;
      missingId = "commonBtnLayout";
      LinearLayout commonBtnLayout = rootView.findViewById(id);
      if (commonBtnLayout == null) {
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.common_cancel_btn;
      missingId = "commonCancelBtn";
      Button commonCancelBtn = rootView.findViewById(id);
      if (commonCancelBtn == null) {
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.common_ok_btn;
      missingId = "commonOkBtn";
      Button commonOkBtn = rootView.findViewById(id);
      if (commonOkBtn == null) {
        break missingId;
      }

      id = R.id.common_title;
      missingId = "commonTitle";
      TextView commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.common_title_layout;
      missingId = "commonTitleLayout";
      ConstraintLayout commonTitleLayout = rootView.findViewById(id);
      if (commonTitleLayout == null) {
        break missingId;
      }

      id = R.id.guideline0;
      missingId = "guideline0";
      Guideline guideline0 = rootView.findViewById(id);
      if (guideline0 == null) {
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.spinner1;
      missingId = "spinner1";
      Spinner spinner1 = rootView.findViewById(id);
      if (spinner1 == null) {
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.spinner2;
      missingId = "spinner2";
      Spinner spinner2 = rootView.findViewById(id);
      if (spinner2 == null) {
        break missingId;
      }

      // Reached only when all twelve views were found; ClassCastException follows if rootView is
      // not a ConstraintLayout.
      return new FragmentTrashAreaSelectBinding((ConstraintLayout) rootView, btnSpinner1,
          btnSpinner2, checkbox1, checkbox2, commonBtnLayout, commonCancelBtn, commonOkBtn,
          commonTitle, commonTitleLayout, guideline0, spinner1, spinner2);
    }
    // For example, if checkbox2 and spinner1 are both absent, the message ends with checkbox2,
    // because checkbox2 is looked up earlier.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
