/*
 * Binds the dialog_526_password_dialog layout, whose root is a LinearLayout, to typed fields for a
 * title TextView, two Buttons and three LinearLayout containers. inflate builds the tree and
 * passes it to bind. bind checks all six children in order and returns an immutable binding or
 * throws naming the first missing one. Two of the lookups use ID constants from the smartpad
 * package's R class, and the rest use this package's R.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class Dialog526PasswordDialogBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, because bind casts the supplied root to that type.
   */
  private final LinearLayout rootView;

  public final LinearLayout commonBtnLayout;

  public final Button commonCancelBtn;

  public final Button commonOkBtn;

  public final TextView commonTitle;

  public final LinearLayout commonTitleLayout;

  public final LinearLayout layoutParent;

  private Dialog526PasswordDialogBinding(LinearLayout rootView,
      LinearLayout commonBtnLayout, Button commonCancelBtn,
      Button commonOkBtn, TextView commonTitle,
      LinearLayout commonTitleLayout, LinearLayout layoutParent) {
    this.rootView = rootView;
    this.commonBtnLayout = commonBtnLayout;
    this.commonCancelBtn = commonCancelBtn;
    this.commonOkBtn = commonOkBtn;
    this.commonTitle = commonTitle;
    this.commonTitleLayout = commonTitleLayout;
    this.layoutParent = layoutParent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the dialog content with no parent, which leaves the root unattached and its layout_
   * attributes unresolved until the caller places it.
   */
  public static Dialog526PasswordDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent. The root is added before bind, so a
   * failure in bind leaves it attached.
   */
  public static Dialog526PasswordDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_526_password_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static Dialog526PasswordDialogBinding bind(View rootView) {
    // Views are looked up in order; the first missing one names the error.
    String missingId;
    // A null lookup breaks straight to the throw. For example, if only commonOkBtn is absent, the
    // first two lookups succeed, missingId is "commonOkBtn", and the title and layout lookups
    // never run.
    missingId: {
      missingId = "commonBtnLayout";
      LinearLayout commonBtnLayout = rootView.findViewById(R.id.common_btn_layout);
      if (commonBtnLayout == null) {
        break missingId;
      }

      missingId = "commonCancelBtn";
      // Both button IDs come from the smartpad package's R class, so resolving them depends on
      // those constants matching IDs present in this layout.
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
      LinearLayout commonTitleLayout = rootView.findViewById(R.id.common_title_layout);
      if (commonTitleLayout == null) {
        break missingId;
      }

      missingId = "layoutParent";
      LinearLayout layoutParent = rootView.findViewById(R.id.layout_parent);
      if (layoutParent == null) {
        break missingId;
      }

      return new Dialog526PasswordDialogBinding((LinearLayout) rootView, commonBtnLayout,
          commonCancelBtn, commonOkBtn, commonTitle, commonTitleLayout, layoutParent);
    }
    // Reached only on a break. The message carries the field name recorded just before the failed
    // lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
