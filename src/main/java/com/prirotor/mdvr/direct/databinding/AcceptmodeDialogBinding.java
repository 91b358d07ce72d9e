/*
 * Inflates the acceptmode_dialog layout and binds a title area, a content TextView, an EditText,
 * and OK and Cancel buttons inside a button row, all under a LinearLayout root. Callers reach
 * these through public final fields. Both inflate overloads route to bind, which verifies that
 * each view exists before the private constructor runs.
 */
package com.prirotor.mdvr.direct.databinding;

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
 * View binding for layout/acceptmode_dialog.xml.
 */
public final class AcceptmodeDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout commonBtnLayout;

  public final Button commonCancelBtn;

  public final TextView commonContent;

  public final Button commonOkBtn;

  public final TextView commonTitle;

  public final LinearLayout commonTitleLayout;

  /**
   * The one EditText here, which callers read or write through this reference; like the other
   * fields, it is set once and cannot be reassigned.
   */
  public final EditText textSpeed;

  /**
   * Parameters follow the fields' alphabetical order. commonCancelBtn and commonOkBtn share a
   * type, as do the two LinearLayouts and the two TextViews, so swapping them at the call in bind
   * compiles but binds the wrong view.
   */
  private AcceptmodeDialogBinding(LinearLayout rootView,
      LinearLayout commonBtnLayout, Button commonCancelBtn,
      TextView commonContent, Button commonOkBtn, TextView commonTitle,
      LinearLayout commonTitleLayout, EditText textSpeed) {
    this.rootView = rootView;
    this.commonBtnLayout = commonBtnLayout;
    this.commonCancelBtn = commonCancelBtn;
    this.commonContent = commonContent;
    this.commonOkBtn = commonOkBtn;
    this.commonTitle = commonTitle;
    this.commonTitleLayout = commonTitleLayout;
    this.textSpeed = textSpeed;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate and bind layout.
   */
  public static AcceptmodeDialogBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent, so the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate and bind layout.
   */
  public static AcceptmodeDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToRoot) {
    // attachToRoot is applied by hand after inflating, which means parent must be non-null when it
    // is true.
    View rootView = inflater.inflate(R.layout.acceptmode_dialog, parent, false);
    if (attachToRoot) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Bind root view.
   */
  public static AcceptmodeDialogBinding bind(View rootView) {

    LinearLayout commonBtnLayout = (LinearLayout) rootView.findViewById(R.id.common_btn_layout);
    if (commonBtnLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("commonBtnLayout"));
    }

    // The two button IDs come from the com.prirotor.mdvr.smartpad R class, and the remaining five
    // from this package's R.
    Button commonCancelBtn = (Button) rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.common_cancel_btn);
    if (commonCancelBtn == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("commonCancelBtn"));
    }

    TextView commonContent = (TextView) rootView.findViewById(R.id.common_content);
    if (commonContent == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("commonContent"));
    }

    Button commonOkBtn = (Button) rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.common_ok_btn);
    if (commonOkBtn == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("commonOkBtn"));
    }

    TextView commonTitle = (TextView) rootView.findViewById(R.id.common_title);
    if (commonTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("commonTitle"));
    }

    LinearLayout commonTitleLayout = (LinearLayout) rootView.findViewById(R.id.common_title_layout);
    if (commonTitleLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("commonTitleLayout"));
    }

    // Checked last, so if this view and an earlier one are both absent, the error names the
    // earlier one.
    EditText textSpeed = (EditText) rootView.findViewById(R.id.text_speed);
    if (textSpeed == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("textSpeed"));
    }

    return new AcceptmodeDialogBinding((LinearLayout) rootView, commonBtnLayout, commonCancelBtn,
        commonContent, commonOkBtn, commonTitle, commonTitleLayout, textSpeed);
  }
}
