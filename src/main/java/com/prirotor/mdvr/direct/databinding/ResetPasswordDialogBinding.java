/*
 * Wraps a reset_password_dialog layout with a LinearLayout root, giving final fields for its
 * title, content, error text, password EditText, two buttons and the two LinearLayouts around
 * them. inflate creates the tree and may attach it to a parent, then hands it to bind. bind finds
 * all eight children in alphabetical field order and then constructs the binding, or throws a
 * NullPointerException naming the first one missing.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

/**
 * Built only through bind, which is also what the inflate overloads call.
 */
public final class ResetPasswordDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout commonBtnLayout;

  @NonNull
  public final Button commonCancelBtn;

  @NonNull
  public final TextView commonContent;

  @NonNull
  public final TextView commonErrorInfo;

  @NonNull
  public final Button commonOkBtn;

  @NonNull
  public final TextView commonTitle;

  @NonNull
  public final LinearLayout commonTitleLayout;

  /**
   * This is the only EditText in this binding. A view of another class under restore_pwd_edit
   * throws ClassCastException at its assignment in bind.
   */
  @NonNull
  public final EditText restorePwdEdit;

  private ResetPasswordDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout commonBtnLayout, @NonNull Button commonCancelBtn,
      @NonNull TextView commonContent, @NonNull TextView commonErrorInfo,
      @NonNull Button commonOkBtn, @NonNull TextView commonTitle,
      @NonNull LinearLayout commonTitleLayout, @NonNull EditText restorePwdEdit) {
    this.rootView = rootView;
    this.commonBtnLayout = commonBtnLayout;
    this.commonCancelBtn = commonCancelBtn;
    this.commonContent = commonContent;
    this.commonErrorInfo = commonErrorInfo;
    this.commonOkBtn = commonOkBtn;
    this.commonTitle = commonTitle;
    this.commonTitleLayout = commonTitleLayout;
    this.restorePwdEdit = restorePwdEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies only layout parameters here; attaching waits for the explicit
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.reset_password_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment precedes bind, so a failed lookup leaves the new root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ResetPasswordDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by field name.
    int id;
    String missingId;
    // Each null lookup breaks to the throw; the return is reached only when all eight are present.
    missingId: {
      id = R.id.common_btn_layout;
      missingId = "commonBtnLayout";
      LinearLayout commonBtnLayout = rootView.findViewById(id);
      if (commonBtnLayout == null) {
        break missingId;
      }

      // The cancel and OK button ids come from the com.prirotor.mdvr.smartpad R class, while the
      // other six use this package's R. A layout edit must keep both sets of ids resolvable in the
      // same tree.
      id = com.prirotor.mdvr.smartpad.R.id.common_cancel_btn;
      missingId = "commonCancelBtn";
      Button commonCancelBtn = rootView.findViewById(id);
      if (commonCancelBtn == null) {
        break missingId;
      }

      id = R.id.common_content;
      missingId = "commonContent";
      TextView commonContent = rootView.findViewById(id);
      if (commonContent == null) {
        break missingId;
      }

      id = R.id.common_error_info;
      missingId = "commonErrorInfo";
      TextView commonErrorInfo = rootView.findViewById(id);
      if (commonErrorInfo == null) {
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
      LinearLayout commonTitleLayout = rootView.findViewById(id);
      if (commonTitleLayout == null) {
        break missingId;
      }

      id = R.id.restore_pwd_edit;
      missingId = "restorePwdEdit";
      EditText restorePwdEdit = rootView.findViewById(id);
      if (restorePwdEdit == null) {
        break missingId;
      }

      // Arguments follow the field order. Several share a type (two LinearLayouts, two Buttons,
      // three TextViews before the EditText), so a swap still compiles but wires the wrong view.
      return new ResetPasswordDialogBinding((LinearLayout) rootView, commonBtnLayout,
          commonCancelBtn, commonContent, commonErrorInfo, commonOkBtn, commonTitle,
          commonTitleLayout, restorePwdEdit);
    }
    // For example, a dialog layout without common_error_info gives "Missing required view with ID:
    // commonErrorInfo".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
