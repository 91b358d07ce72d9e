/*
 * Inflates a password-entry dialog layout and holds ten of its views as public final fields: two
 * EditText inputs, an ImageView for each, two title TextViews, and OK and Cancel buttons with
 * their container layouts. Creation always flows from inflate to bind to the private constructor.
 * bind resolves every view by ID in a fixed order and throws NullPointerException naming the first
 * absent one, so a constructed binding holds no null view. The root must be a LinearLayout. The
 * class only holds references; it reads no input and attaches no listeners.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class ConfirmPasswordDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns it typed as LinearLayout.
   */
  private final LinearLayout rootView;

  public final LinearLayout commonBtnLayout;

  public final Button commonCancelBtn;

  public final Button commonOkBtn;

  public final TextView commonTitle;

  public final LinearLayout commonTitleLayout;

  /**
   * This field and eyePasswordImageview are plain references. Nothing in this class attaches click
   * handling to them or changes either EditText.
   */
  public final ImageView eyeConfirmPasswordImageview;

  public final ImageView eyePasswordImageview;

  /**
   * A second title TextView held alongside commonTitle under its own ID. Both are always present
   * after bind, and filling either one is left to the holder of the binding.
   */
  public final TextView mTitleTextView;

  public final EditText pwdConfirmEdit;

  /**
   * pwdEdit and pwdConfirmEdit are independent fields, and comparing their contents is up to the
   * caller.
   */
  public final EditText pwdEdit;

  private ConfirmPasswordDialogBinding(LinearLayout rootView,
      LinearLayout commonBtnLayout, Button commonCancelBtn,
      Button commonOkBtn, TextView commonTitle,
      LinearLayout commonTitleLayout, ImageView eyeConfirmPasswordImageview,
      ImageView eyePasswordImageview, TextView mTitleTextView,
      EditText pwdConfirmEdit, EditText pwdEdit) {
    this.rootView = rootView;
    this.commonBtnLayout = commonBtnLayout;
    this.commonCancelBtn = commonCancelBtn;
    this.commonOkBtn = commonOkBtn;
    this.commonTitle = commonTitle;
    this.commonTitleLayout = commonTitleLayout;
    this.eyeConfirmPasswordImageview = eyeConfirmPasswordImageview;
    this.eyePasswordImageview = eyePasswordImageview;
    this.mTitleTextView = mTitleTextView;
    this.pwdConfirmEdit = pwdConfirmEdit;
    this.pwdEdit = pwdEdit;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root comes back detached, and its XML
   * layout_ attributes are not applied because no parent params exist.
   */
  public static ConfirmPasswordDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ConfirmPasswordDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, even when attachToParent is true; the manual addView below
    // keeps root pointing at the inflated layout so bind casts the right view.
    View root = inflater.inflate(R.layout.confirm_password_dialog, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ten lookups run inside the labeled block below. The first view not found sets missingId and
   * breaks to the throw, so later views are not searched.
   */
  public static ConfirmPasswordDialogBinding bind(View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.common_btn_layout;
      LinearLayout commonBtnLayout = rootView.findViewById(id);
      if (commonBtnLayout == null) {
        missingId = "commonBtnLayout";
        break missingId;
      }

      // Both button IDs here resolve through the smartpad package's R class, and every other ID
      // uses this package's R.
      id = com.prirotor.mdvr.smartpad.R.id.common_cancel_btn;
      Button commonCancelBtn = rootView.findViewById(id);
      if (commonCancelBtn == null) {
        missingId = "commonCancelBtn";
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

      id = R.id.eye_confirm_password_imageview;
      ImageView eyeConfirmPasswordImageview = rootView.findViewById(id);
      if (eyeConfirmPasswordImageview == null) {
        missingId = "eyeConfirmPasswordImageview";
        break missingId;
      }

      id = R.id.eye_password_imageview;
      ImageView eyePasswordImageview = rootView.findViewById(id);
      if (eyePasswordImageview == null) {
        missingId = "eyePasswordImageview";
        break missingId;
      }

      // The resource ID keeps the same mTitleTextView spelling as the field, unlike the snake_case
      // IDs around it.
      id = R.id.mTitleTextView;
      TextView mTitleTextView = rootView.findViewById(id);
      if (mTitleTextView == null) {
        missingId = "mTitleTextView";
        break missingId;
      }

      id = R.id.pwd_confirm_edit;
      EditText pwdConfirmEdit = rootView.findViewById(id);
      if (pwdConfirmEdit == null) {
        missingId = "pwdConfirmEdit";
        break missingId;
      }

      id = R.id.pwd_edit;
      EditText pwdEdit = rootView.findViewById(id);
      if (pwdEdit == null) {
        missingId = "pwdEdit";
        break missingId;
      }

      // Runs only when all ten views were found. The root cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ConfirmPasswordDialogBinding((LinearLayout) rootView, commonBtnLayout,
          commonCancelBtn, commonOkBtn, commonTitle, commonTitleLayout,
          eyeConfirmPasswordImageview, eyePasswordImageview, mTitleTextView, pwdConfirmEdit,
          pwdEdit);
    }
    // For example, a layout missing only pwd_edit fails here with "Missing required view with ID:
    // pwdEdit".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
