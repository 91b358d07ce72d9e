/*
 * Binds the dialog_choice_verify layout, whose root is a LinearLayout, to typed fields for a
 * button container, one OK Button, two RadioButtons and their RadioGroup. inflate builds the tree
 * and passes it to bind. bind resolves the five children in order and either returns an immutable
 * binding or throws naming the first one missing. Unlike the password dialog binding, it holds no
 * cancel button and no title view.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.prirotor.mdvr.direct.R;

public final class DialogChoiceVerifyBinding implements ViewBinding {
  /**
   * bind casts the supplied root to LinearLayout, so a root of another type throws
   * ClassCastException.
   */
  private final LinearLayout rootView;

  public final LinearLayout commonBtnLayout;

  public final Button commonOkBtn;

  public final RadioButton rbDialogLaterVerification;

  public final RadioButton rbDialogRevalidation;

  /**
   * Looked up separately from the two RadioButtons, so the binding does not itself check that they
   * are children of this group.
   */
  public final RadioGroup rgDialogVerify;

  private DialogChoiceVerifyBinding(LinearLayout rootView,
      LinearLayout commonBtnLayout, Button commonOkBtn,
      RadioButton rbDialogLaterVerification, RadioButton rbDialogRevalidation,
      RadioGroup rgDialogVerify) {
    this.rootView = rootView;
    this.commonBtnLayout = commonBtnLayout;
    this.commonOkBtn = commonOkBtn;
    this.rbDialogLaterVerification = rbDialogLaterVerification;
    this.rbDialogRevalidation = rbDialogRevalidation;
    this.rgDialogVerify = rgDialogVerify;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is not attached and its layout_ attributes are not resolved, because no parent is
   * passed.
   */
  public static DialogChoiceVerifyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, a non-null parent is required, and the root is added before the
   * children are checked.
   */
  public static DialogChoiceVerifyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choice_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogChoiceVerifyBinding bind(View rootView) {
    // Views are looked up in order; the first missing one names the error.
    String missingId;
    // For example, if rbDialogRevalidation is absent, the first three lookups succeed, missingId
    // is "rbDialogRevalidation", and rgDialogVerify is never looked up.
    missingId: {
      missingId = "commonBtnLayout";
      LinearLayout commonBtnLayout = rootView.findViewById(R.id.common_btn_layout);
      if (commonBtnLayout == null) {
        break missingId;
      }

      missingId = "commonOkBtn";
      // The OK button's ID constant is taken from the smartpad package's R class, not this
      // package's R.
      Button commonOkBtn = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.common_ok_btn);
      if (commonOkBtn == null) {
        break missingId;
      }

      missingId = "rbDialogLaterVerification";
      RadioButton rbDialogLaterVerification = rootView.findViewById(R.id.rb_dialog_later_verification);
      if (rbDialogLaterVerification == null) {
        break missingId;
      }

      missingId = "rbDialogRevalidation";
      RadioButton rbDialogRevalidation = rootView.findViewById(R.id.rb_dialog_revalidation);
      if (rbDialogRevalidation == null) {
        break missingId;
      }

      missingId = "rgDialogVerify";
      RadioGroup rgDialogVerify = rootView.findViewById(R.id.rg_dialog_verify);
      if (rgDialogVerify == null) {
        break missingId;
      }

      return new DialogChoiceVerifyBinding((LinearLayout) rootView, commonBtnLayout, commonOkBtn,
          rbDialogLaterVerification, rbDialogRevalidation, rgDialogVerify);
    }
    // Reached only through a break out of the labeled block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
