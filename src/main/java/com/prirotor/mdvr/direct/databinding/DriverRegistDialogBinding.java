/*
 * Gives typed access to the twelve child views of the driver_regist_dialog layout, whose root is a
 * FrameLayout. They are two labels, two editable fields, a message, a progress bar, title and
 * button rows, and OK and cancel buttons. Creation goes through inflate, which forwards the root
 * to bind, or through bind alone on an existing view. bind checks every lookup before the private
 * constructor runs, so a finished instance never holds a null field.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class DriverRegistDialogBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot. bind casts the passed view to FrameLayout after the lookups, so
   * another root type fails with a ClassCastException.
   */
  private final FrameLayout rootView;

  /**
   * Bound to the view with ID _id. The field keeps the capitalized name that the lookup records
   * when that view is missing.
   */
  public final TextView Id;

  /**
   * Bound to the view with ID _name, and reported as "Name" when absent.
   */
  public final TextView Name;

  public final LinearLayout commonBtnLayout;

  public final Button commonCancelBtn;

  public final ConstraintLayout commonContentLayout;

  public final Button commonOkBtn;

  public final TextView commonTitle;

  public final LinearLayout commonTitleLayout;

  public final ProgressBar progressView;

  /**
   * Typed as EditText rather than TextView. The view with ID text_id in the layout must therefore
   * be an EditText, or the typed findViewById assignment fails with a ClassCastException.
   */
  public final EditText textId;

  public final TextView textMessage;

  public final EditText textName;

  private DriverRegistDialogBinding(FrameLayout rootView, TextView Id,
      TextView Name, LinearLayout commonBtnLayout,
      Button commonCancelBtn, ConstraintLayout commonContentLayout,
      Button commonOkBtn, TextView commonTitle,
      LinearLayout commonTitleLayout, ProgressBar progressView,
      EditText textId, TextView textMessage, EditText textName) {
    this.rootView = rootView;
    this.Id = Id;
    this.Name = Name;
    this.commonBtnLayout = commonBtnLayout;
    this.commonCancelBtn = commonCancelBtn;
    this.commonContentLayout = commonContentLayout;
    this.commonOkBtn = commonOkBtn;
    this.commonTitle = commonTitle;
    this.commonTitleLayout = commonTitleLayout;
    this.progressView = progressView;
    this.textId = textId;
    this.textMessage = textMessage;
    this.textName = textName;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DriverRegistDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DriverRegistDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the next step does. That step requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.driver_regist_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DriverRegistDialogBinding bind(View rootView) {
    int id;
    // Name of the first view that could not be found
    String missingId;
    // Twelve lookups run top to bottom and stop at the first null. For example, if _id is found
    // but _name is not, missingId becomes "Name" and the throw below reports only that one view.
    missingId: {
      id = R.id._id;
      TextView Id = rootView.findViewById(id);
      if (Id == null) {
        missingId = "Id";
        break missingId;
      }

      id = R.id._name;
      TextView Name = rootView.findViewById(id);
      if (Name == null) {
        missingId = "Name";
        break missingId;
      }

      id = R.id.common_btn_layout;
      LinearLayout commonBtnLayout = rootView.findViewById(id);
      if (commonBtnLayout == null) {
        missingId = "commonBtnLayout";
        break missingId;
      }

      // The cancel and OK button IDs come from the smartpad package's R class, while the other IDs
      // come from this module's.
      id = com.prirotor.mdvr.smartpad.R.id.common_cancel_btn;
      Button commonCancelBtn = rootView.findViewById(id);
      if (commonCancelBtn == null) {
        missingId = "commonCancelBtn";
        break missingId;
      }

      id = R.id.common_content_layout;
      ConstraintLayout commonContentLayout = rootView.findViewById(id);
      if (commonContentLayout == null) {
        missingId = "commonContentLayout";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.common_ok_btn;
      Button commonOkBtn = rootView.findViewById(id);
      if (commonOkBtn == null) {
        missingId = "commonOkBtn";
        break missingId;
      }

      id = R.id.common_title;
      TextView commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        missingId = "commonTitle";
        break missingId;
      }

      id = R.id.common_title_layout;
      LinearLayout commonTitleLayout = rootView.findViewById(id);
      if (commonTitleLayout == null) {
        missingId = "commonTitleLayout";
        break missingId;
      }

      id = R.id.progress_view;
      ProgressBar progressView = rootView.findViewById(id);
      if (progressView == null) {
        missingId = "progressView";
        break missingId;
      }

      id = R.id.text_id;
      EditText textId = rootView.findViewById(id);
      if (textId == null) {
        missingId = "textId";
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = rootView.findViewById(id);
      if (textMessage == null) {
        missingId = "textMessage";
        break missingId;
      }

      id = R.id.text_name;
      EditText textName = rootView.findViewById(id);
      if (textName == null) {
        missingId = "textName";
        break missingId;
      }

      return new DriverRegistDialogBinding((FrameLayout) rootView, Id, Name, commonBtnLayout,
          commonCancelBtn, commonContentLayout, commonOkBtn, commonTitle, commonTitleLayout,
          progressView, textId, textMessage, textName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
