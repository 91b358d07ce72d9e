/*
 * Inflates a layout whose ConstraintLayout root contains a DatePicker from the timeline view
 * package plus OK and Cancel buttons in a button row, and exposes these four views as public final
 * fields. inflate produces the view tree and passes it to bind. bind resolves the four children by
 * ID and throws NullPointerException for the first missing one, before any instance is created.
 * Unlike the LinearLayout-rooted bindings above, the root here is cast to ConstraintLayout.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;

import com.com.timeline.view.DatePicker;
import com.prirotor.mdvr.direct.R;

public final class DatePickerDialogBinding implements ViewBinding {
  /**
   * Root of the tree, typed as the support-library ConstraintLayout that bind casts to.
   */
  private final ConstraintLayout rootView;

  public final Button cancelBtn;

  public final LinearLayout commonBtnLayout;

  public final Button okBtn;

  /**
   * Holds the DatePicker view found under the timePicker1 ID.
   */
  public final DatePicker timePicker1;

  private DatePickerDialogBinding(ConstraintLayout rootView, Button cancelBtn,
      LinearLayout commonBtnLayout, Button okBtn,
      DatePicker timePicker1) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.commonBtnLayout = commonBtnLayout;
    this.okBtn = okBtn;
    this.timePicker1 = timePicker1;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DatePickerDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DatePickerDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true, the root is added just below
    // and a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.date_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DatePickerDialogBinding bind(View rootView) {
    int id;
    String missingId;
    missingId: {
      // cancel_btn and ok_btn are looked up with IDs from the smartpad package's R class, and the
      // other two views use this package's R.
      id = com.prirotor.mdvr.smartpad.R.id.cancel_btn;
      Button cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        missingId = "cancelBtn";
        break missingId;
      }

      id = R.id.common_btn_layout;
      LinearLayout commonBtnLayout = rootView.findViewById(id);
      if (commonBtnLayout == null) {
        missingId = "commonBtnLayout";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.ok_btn;
      Button okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        missingId = "okBtn";
        break missingId;
      }

      id = R.id.timePicker1;
      DatePicker timePicker1 = rootView.findViewById(id);
      if (timePicker1 == null) {
        missingId = "timePicker1";
        break missingId;
      }

      // Reached only when all four lookups succeeded; a root of any type other than
      // ConstraintLayout throws ClassCastException in this cast.
      return new DatePickerDialogBinding((ConstraintLayout) rootView, cancelBtn, commonBtnLayout,
          okBtn, timePicker1);
    }
    // For example, a layout without timePicker1 yields "Missing required view with ID:
    // timePicker1".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
