/*
 * Inflates a dialog layout and exposes eight of its views as public final fields: a title, a text
 * body inside a scroll view, a warning image, and OK and Cancel buttons with their container
 * layouts. inflate builds the view tree and hands its root to bind. bind finds every child by ID
 * and throws NullPointerException naming the first one it cannot find, and only then constructs
 * the binding. The root has to be a LinearLayout for the final cast to succeed.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class CommonDialogBinding implements ViewBinding {
  /**
   * Root of the inflated tree as passed to bind; getRoot returns it typed as LinearLayout.
   */
  private final LinearLayout rootView;

  public final LinearLayout commonBtnLayout;

  public final Button commonCancelBtn;

  public final TextView commonContent;

  public final Button commonOkBtn;

  public final ScrollView commonScrollview;

  public final TextView commonTitle;

  public final LinearLayout commonTitleLayout;

  public final ImageView imgWarning;

  private CommonDialogBinding(LinearLayout rootView,
      LinearLayout commonBtnLayout, Button commonCancelBtn,
      TextView commonContent, Button commonOkBtn,
      ScrollView commonScrollview, TextView commonTitle,
      LinearLayout commonTitleLayout, ImageView imgWarning) {
    this.rootView = rootView;
    this.commonBtnLayout = commonBtnLayout;
    this.commonCancelBtn = commonCancelBtn;
    this.commonContent = commonContent;
    this.commonOkBtn = commonOkBtn;
    this.commonScrollview = commonScrollview;
    this.commonTitle = commonTitle;
    this.commonTitleLayout = commonTitleLayout;
    this.imgWarning = imgWarning;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This shorthand uses no parent and no attaching, so the caller gets a detached root and must
   * add it to a view hierarchy itself.
   */
  public static CommonDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommonDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, and any attaching happens just below. This keeps bind
    // working on the inflated layout rather than on parent, which the inflater would otherwise
    // return when attaching.
    View root = inflater.inflate(R.layout.common_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the whole subtree under rootView, so a view may sit at any depth. Each
   * lookup result is cast on assignment, so a view of another type under a matching ID throws
   * ClassCastException.
   */
  public static CommonDialogBinding bind(View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.common_btn_layout;
      LinearLayout commonBtnLayout = rootView.findViewById(id);
      if (commonBtnLayout == null) {
        missingId = "commonBtnLayout";
        break missingId;
      }

      // commonCancelBtn and commonOkBtn take their IDs from the smartpad package's R class, while
      // the other views use this package's R.
      id = com.prirotor.mdvr.smartpad.R.id.common_cancel_btn;
      Button commonCancelBtn = rootView.findViewById(id);
      if (commonCancelBtn == null) {
        missingId = "commonCancelBtn";
        break missingId;
      }

      id = R.id.common_content;
      TextView commonContent = rootView.findViewById(id);
      if (commonContent == null) {
        missingId = "commonContent";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.common_ok_btn;
      Button commonOkBtn = rootView.findViewById(id);
      if (commonOkBtn == null) {
        missingId = "commonOkBtn";
        break missingId;
      }

      id = R.id.common_scrollview;
      ScrollView commonScrollview = rootView.findViewById(id);
      if (commonScrollview == null) {
        missingId = "commonScrollview";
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

      id = R.id.img_warning;
      ImageView imgWarning = rootView.findViewById(id);
      if (imgWarning == null) {
        missingId = "imgWarning";
        break missingId;
      }

      // All eight views are non-null at this point. A root that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new CommonDialogBinding((LinearLayout) rootView, commonBtnLayout, commonCancelBtn,
          commonContent, commonOkBtn, commonScrollview, commonTitle, commonTitleLayout, imgWarning);
    }
    // Reached only through a break. For example, a layout lacking only img_warning produces
    // "Missing required view with ID: imgWarning".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
