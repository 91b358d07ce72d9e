/*
 * Inflates a dialog layout and resolves nine child views by ID into public final fields: a title,
 * two radio buttons and their group, and OK and Cancel buttons with their containing layouts. Both
 * inflate overloads end in bind, which looks up every view and throws on the first absent one.
 * Only after every lookup succeeds does bind call the private constructor, so an instance never
 * holds a null view. The layout root must be a LinearLayout, because bind casts it to that type.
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
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class ChooseDecodeTypeDialogBinding implements ViewBinding {
  /**
   * Top-level view of the inflated tree, which is the rootView given to bind after the
   * LinearLayout cast; getRoot returns it with that concrete type instead of plain View.
   */
  private final LinearLayout rootView;

  public final LinearLayout commonBtnLayout;

  public final Button commonCancelBtn;

  public final LinearLayout commonContentLayout;

  public final Button commonOkBtn;

  public final TextView commonTitle;

  public final LinearLayout commonTitleLayout;

  /**
   * radio1, radio2 and radioGroup are found by separate IDs, and bind does not check how they are
   * nested.
   */
  public final RadioButton radio1;

  public final RadioButton radio2;

  public final RadioGroup radioGroup;

  private ChooseDecodeTypeDialogBinding(LinearLayout rootView,
      LinearLayout commonBtnLayout, Button commonCancelBtn,
      LinearLayout commonContentLayout, Button commonOkBtn,
      TextView commonTitle, LinearLayout commonTitleLayout,
      RadioButton radio1, RadioButton radio2, RadioGroup radioGroup) {
    this.rootView = rootView;
    this.commonBtnLayout = commonBtnLayout;
    this.commonCancelBtn = commonCancelBtn;
    this.commonContentLayout = commonContentLayout;
    this.commonOkBtn = commonOkBtn;
    this.commonTitle = commonTitle;
    this.commonTitleLayout = commonTitleLayout;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radioGroup = radioGroup;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the returned root is detached. With no parent,
   * LayoutInflater cannot build layout params, and the root's layout_ attributes from XML are not
   * applied.
   */
  public static ChooseDecodeTypeDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChooseDecodeTypeDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below, so the root
    // that bind receives is the inflated layout itself and not the parent. A non-null parent still
    // lets the inflater build layout params that match it.
    View root = inflater.inflate(R.layout.choose_decode_type_dialog, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChooseDecodeTypeDialogBinding bind(View rootView) {
    int id;
    String missingId;
    // Each failed lookup breaks out of this labeled block straight to the throw with missingId
    // set. Lookups run in a fixed order, so only the first absent view is reported.
    missingId: {
      id = R.id.common_btn_layout;
      LinearLayout commonBtnLayout = rootView.findViewById(id);
      if (commonBtnLayout == null) {
        missingId = "commonBtnLayout";
        break missingId;
      }

      // This ID and the OK button's ID come from the smartpad package's R class rather than this
      // package's, so the layout must use those IDs for the two buttons.
      id = com.prirotor.mdvr.smartpad.R.id.common_cancel_btn;
      Button commonCancelBtn = rootView.findViewById(id);
      if (commonCancelBtn == null) {
        missingId = "commonCancelBtn";
        break missingId;
      }

      id = R.id.common_content_layout;
      LinearLayout commonContentLayout = rootView.findViewById(id);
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

      id = R.id.radio_1;
      RadioButton radio1 = rootView.findViewById(id);
      if (radio1 == null) {
        missingId = "radio1";
        break missingId;
      }

      id = R.id.radio_2;
      RadioButton radio2 = rootView.findViewById(id);
      if (radio2 == null) {
        missingId = "radio2";
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        missingId = "radioGroup";
        break missingId;
      }

      // Reached only when all nine lookups found a view. If the root is not a LinearLayout, this
      // cast throws ClassCastException.
      return new ChooseDecodeTypeDialogBinding((LinearLayout) rootView, commonBtnLayout,
          commonCancelBtn, commonContentLayout, commonOkBtn, commonTitle, commonTitleLayout, radio1,
          radio2, radioGroup);
    }
    // For example, if radio_2 is absent but every earlier view exists, the message is "Missing
    // required view with ID: radio2". The message uses the field name, not the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
