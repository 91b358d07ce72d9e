/*
 * Holds typed references to the views of the fragment_trash2_dialog layout: two spinners, two
 * image buttons, two checkboxes, a title area, a button row with OK and cancel buttons, and a
 * guideline. inflate creates the layout and passes its root to bind. bind finds every view by id
 * and builds the binding only if all twelve are present; otherwise it throws and names the first
 * missing field. Callers then use the public final fields and getRoot, and these references never
 * change after construction.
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

public final class FragmentTrash2DialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the given view to
   * ConstraintLayout, so the layout's root must be one.
   */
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

  public final Guideline guideline0;

  public final Spinner spinner1;

  public final Spinner spinner2;

  /**
   * Private so that instances come only from bind, which passes only non-null views.
   */
  private FragmentTrash2DialogBinding(ConstraintLayout rootView,
      ImageButton btnSpinner1, ImageButton btnSpinner2,
      CheckBox checkbox1, CheckBox checkbox2,
      LinearLayout commonBtnLayout, Button commonCancelBtn,
      Button commonOkBtn, TextView commonTitle,
      ConstraintLayout commonTitleLayout, Guideline guideline0,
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

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container, and the caller must add the view to one itself.
   */
  public static FragmentTrash2DialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentTrash2DialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and then added by hand, so the returned root is the
    // inflated view rather than the parent. When attachToParent is true, parent must be non-null
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_trash2_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTrash2DialogBinding bind(View rootView) {
    // Holds the field name of the first view that could not be found.
    String missingId;
    // Each lookup records its field name first and leaves the labeled block on a null result, so
    // missingId names the view that failed. For example, if checkbox_2 is absent, the block exits
    // after checkbox1 is found and the message ends with checkbox2.
    missingId: {
      missingId = "btnSpinner1";
      ImageButton btnSpinner1 = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_spinner1);
      if (btnSpinner1 == null) {
        break missingId;
      }

      missingId = "btnSpinner2";
      ImageButton btnSpinner2 = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_spinner2);
      if (btnSpinner2 == null) {
        break missingId;
      }

      missingId = "checkbox1";
      CheckBox checkbox1 = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.checkbox_1);
      if (checkbox1 == null) {
        break missingId;
      }

      missingId = "checkbox2";
      CheckBox checkbox2 = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.checkbox_2);
      if (checkbox2 == null) {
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

      missingId = "commonOkBtn";
      Button commonOkBtn = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.common_ok_btn);
      if (commonOkBtn == null) {
        break missingId;
      }

      missingId = "commonTitle";
      TextView commonTitle = rootView.findViewById(R.id.common_title);
      if (commonTitle == null) {
        break missingId;
      }

      missingId = "commonTitleLayout";
      ConstraintLayout commonTitleLayout = rootView.findViewById(R.id.common_title_layout);
      if (commonTitleLayout == null) {
        break missingId;
      }

      missingId = "guideline0";
      Guideline guideline0 = rootView.findViewById(R.id.guideline0);
      if (guideline0 == null) {
        break missingId;
      }

      missingId = "spinner1";
      Spinner spinner1 = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.spinner1);
      if (spinner1 == null) {
        break missingId;
      }

      missingId = "spinner2";
      Spinner spinner2 = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.spinner2);
      if (spinner2 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentTrash2DialogBinding((ConstraintLayout) rootView, btnSpinner1, btnSpinner2,
          checkbox1, checkbox2, commonBtnLayout, commonCancelBtn, commonOkBtn, commonTitle,
          commonTitleLayout, guideline0, spinner1, spinner2);
    }
    // Runs only after a break, so missingId always holds a field name here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
