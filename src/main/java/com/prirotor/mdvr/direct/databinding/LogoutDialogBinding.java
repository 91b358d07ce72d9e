/*
 * Binds the views of the logout_dialog layout: a title row, a content text and a button row with
 * OK and Cancel. The inflate overloads build the layout and pass its root to bind. bind checks six
 * required children in order and constructs the instance only when all are present. Otherwise it
 * throws a NullPointerException naming the first missing field.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirotor.mdvr.direct.R;

public final class LogoutDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout commonBtnLayout;

  @NonNull
  public final Button commonCancelBtn;

  @NonNull
  public final TextView commonContent;

  @NonNull
  public final Button commonOkBtn;

  @NonNull
  public final TextView commonTitle;

  @NonNull
  public final LinearLayout commonTitleLayout;

  /**
   * Private, so the only way to get an instance is through bind, after all six views were found.
   */
  private LogoutDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout commonBtnLayout, @NonNull Button commonCancelBtn,
      @NonNull TextView commonContent, @NonNull Button commonOkBtn, @NonNull TextView commonTitle,
      @NonNull LinearLayout commonTitleLayout) {
    this.rootView = rootView;
    this.commonBtnLayout = commonBtnLayout;
    this.commonCancelBtn = commonCancelBtn;
    this.commonContent = commonContent;
    this.commonOkBtn = commonOkBtn;
    this.commonTitle = commonTitle;
    this.commonTitleLayout = commonTitleLayout;
  }

  /**
   * Returns the LinearLayout passed to bind, which is the top view of the layout when created
   * through inflate.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even when not attaching. With attachToParent true and a
    // null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.logout_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoutDialogBinding bind(@NonNull View rootView) {
    // The first required view that is absent is reported by its field name.
    String missingId;
    // Each step sets missingId before its lookup; a break jumps to the throw with that name. If
    // commonContent is null, for example, the message ends with "commonContent".
    missingId: {
      missingId = "commonBtnLayout";
      LinearLayout commonBtnLayout = (LinearLayout) rootView.findViewById(R.id.common_btn_layout);
      if (commonBtnLayout == null) {
        break missingId;
      }

      missingId = "commonCancelBtn";
      // This ID and the OK button's ID come from the smartpad package's R class; the other four
      // come from this package's R.
      Button commonCancelBtn = (Button) rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.common_cancel_btn);
      if (commonCancelBtn == null) {
        break missingId;
      }

      missingId = "commonContent";
      TextView commonContent = (TextView) rootView.findViewById(R.id.common_content);
      if (commonContent == null) {
        break missingId;
      }

      missingId = "commonOkBtn";
      Button commonOkBtn = (Button) rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.common_ok_btn);
      if (commonOkBtn == null) {
        break missingId;
      }

      missingId = "commonTitle";
      TextView commonTitle = (TextView) rootView.findViewById(R.id.common_title);
      if (commonTitle == null) {
        break missingId;
      }

      missingId = "commonTitleLayout";
      LinearLayout commonTitleLayout = (LinearLayout) rootView.findViewById(R.id.common_title_layout);
      if (commonTitleLayout == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws a ClassCastException, even though all
      // lookups succeeded.
      return new LogoutDialogBinding((LinearLayout) rootView, commonBtnLayout, commonCancelBtn,
          commonContent, commonOkBtn, commonTitle, commonTitleLayout);
    }
    // Reached only by a break, so missingId always names a field that was searched for and not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
