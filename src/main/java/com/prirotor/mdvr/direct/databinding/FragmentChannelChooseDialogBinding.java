/*
 * Binds the fragment_channel_choose_dialog layout to typed fields: a list view, a title inside a
 * LinearLayout header, a button row with OK and cancel buttons, and one label. The inflate methods
 * inflate the layout and then delegate to bind. bind finds seven views in order and either returns
 * a complete instance or throws naming the first missing view. getRoot returns the
 * ConstraintLayout the instance was bound to.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class FragmentChannelChooseDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout commonBtnLayout;

  @NonNull
  public final Button commonCancelBtn;

  @NonNull
  public final Button commonOkBtn;

  @NonNull
  public final TextView commonTitle;

  /**
   * A LinearLayout here, unlike the ConstraintLayout title containers of the height bindings, so
   * the layout's view with this id must be of that class.
   */
  @NonNull
  public final LinearLayout commonTitleLayout;

  @NonNull
  public final ListView listview;

  @NonNull
  public final TextView text1;

  /**
   * Reachable only through bind, which guarantees that all arguments are non-null.
   */
  private FragmentChannelChooseDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout commonBtnLayout, @NonNull Button commonCancelBtn,
      @NonNull Button commonOkBtn, @NonNull TextView commonTitle,
      @NonNull LinearLayout commonTitleLayout, @NonNull ListView listview,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.commonBtnLayout = commonBtnLayout;
    this.commonCancelBtn = commonCancelBtn;
    this.commonOkBtn = commonOkBtn;
    this.commonTitle = commonTitle;
    this.commonTitleLayout = commonTitleLayout;
    this.listview = listview;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelChooseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelChooseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the parent only provides layout parameters, and
    // attaching is done just below when asked.
    View root = inflater.inflate(R.layout.fragment_channel_choose_dialog, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelChooseDialogBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each failed lookup breaks out of this block with missingId naming that view, so only the
    // first absent view is reported.
    missingId: {
      id = R.id.common_btn_layout;
      missingId = "commonBtnLayout";
      LinearLayout commonBtnLayout = rootView.findViewById(id);
      if (commonBtnLayout == null) {
        break missingId;
      }

      // Both button ids are taken from the com.prirotor.mdvr.smartpad R class.
      id = com.prirotor.mdvr.smartpad.R.id.common_cancel_btn;
      missingId = "commonCancelBtn";
      Button commonCancelBtn = rootView.findViewById(id);
      if (commonCancelBtn == null) {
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

      id = R.id.listview;
      missingId = "listview";
      ListView listview = rootView.findViewById(id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.text_1;
      missingId = "text1";
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      // Every lookup succeeded. The cast requires the bound view to be a ConstraintLayout and
      // throws ClassCastException otherwise.
      return new FragmentChannelChooseDialogBinding((ConstraintLayout) rootView, commonBtnLayout,
          commonCancelBtn, commonOkBtn, commonTitle, commonTitleLayout, listview, text1);
    }
    // With no listview in the tree, for example, the message is "Missing required view with ID:
    // listview".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
