/*
 * Gives typed access to the views of the dialog_direct_p3_channel_select layout. Both inflate
 * overloads create the layout and pass its root to bind. Callers that already hold an inflated
 * root can call bind directly. bind looks up all eight child views and only then calls the private
 * constructor, so every instance holds a non-null reference in each field. Nothing else is stored,
 * and getRoot returns the same root view that bind received.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class DialogDirectP3ChannelSelectBinding implements ViewBinding {
  /**
   * Root handed to bind. After all lookups succeed it is cast to LinearLayout, so a layout whose
   * top element has another type fails there with a ClassCastException.
   */
  private final LinearLayout rootView;

  public final Button btnChannel1;

  public final Button btnChannel2;

  public final LinearLayout commonBtnLayout;

  public final Button commonCancelBtn;

  public final TextView commonTitle;

  public final LinearLayout commonTitleLayout;

  public final RadioGroup layoutRadioGroup;

  public final TextView textTip;

  private DialogDirectP3ChannelSelectBinding(LinearLayout rootView,
      Button btnChannel1, Button btnChannel2,
      LinearLayout commonBtnLayout, Button commonCancelBtn,
      TextView commonTitle, LinearLayout commonTitleLayout,
      RadioGroup layoutRadioGroup, TextView textTip) {
    this.rootView = rootView;
    this.btnChannel1 = btnChannel1;
    this.btnChannel2 = btnChannel2;
    this.commonBtnLayout = commonBtnLayout;
    this.commonCancelBtn = commonCancelBtn;
    this.commonTitle = commonTitle;
    this.commonTitleLayout = commonTitleLayout;
    this.layoutRadioGroup = layoutRadioGroup;
    this.textTip = textTip;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and is left unattached.
   */
  public static DialogDirectP3ChannelSelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogDirectP3ChannelSelectBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and attaching happens in the next step. If
    // attachToParent is true and the parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_direct_p3_channel_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogDirectP3ChannelSelectBinding bind(View rootView) {
    int id;
    // Name of the first view that could not be found
    String missingId;
    // Lookups run in the order below, and the first one that returns null stores its field name
    // and breaks out, skipping the constructor. If btn_channel_2 were absent, the message would
    // read "Missing required view with ID: btnChannel2" and the later views would go unchecked.
    missingId: {
      id = R.id.btn_channel_1;
      Button btnChannel1 = rootView.findViewById(id);
      if (btnChannel1 == null) {
        missingId = "btnChannel1";
        break missingId;
      }

      id = R.id.btn_channel_2;
      Button btnChannel2 = rootView.findViewById(id);
      if (btnChannel2 == null) {
        missingId = "btnChannel2";
        break missingId;
      }

      id = R.id.common_btn_layout;
      LinearLayout commonBtnLayout = rootView.findViewById(id);
      if (commonBtnLayout == null) {
        missingId = "commonBtnLayout";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.common_cancel_btn;
      Button commonCancelBtn = rootView.findViewById(id);
      if (commonCancelBtn == null) {
        missingId = "commonCancelBtn";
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

      id = R.id.layout_radio_group;
      RadioGroup layoutRadioGroup = rootView.findViewById(id);
      if (layoutRadioGroup == null) {
        missingId = "layoutRadioGroup";
        break missingId;
      }

      id = R.id.text_tip;
      TextView textTip = rootView.findViewById(id);
      if (textTip == null) {
        missingId = "textTip";
        break missingId;
      }

      return new DialogDirectP3ChannelSelectBinding((LinearLayout) rootView, btnChannel1,
          btnChannel2, commonBtnLayout, commonCancelBtn, commonTitle, commonTitleLayout,
          layoutRadioGroup, textTip);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
