/*
 * Turns the multi-unit upgrade screen layout into typed view references: both inflate methods
 * inflate the layout and pass its root to bind, which looks up each view by id in a fixed order
 * and builds the binding only when all eight are found. The fields are final and set once in the
 * private constructor, so a binding always holds the views of one inflated tree.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

/**
 * View binding for layout/activity_multi_sla_upgrade.xml, the multi-unit upgrade screens.
 */
public final class ActivityMultiSlaUpgradeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView textView1;

  public final TextView checkbox;

  public final Button cancelBtn;

  public final Button okBtn;

  public final TableLayout tabLayout;

  public final TextView textType;

  public final TextView textPosition;

  public final TextView textVersion;

  private ActivityMultiSlaUpgradeBinding(LinearLayout rootView, TextView textView1, TextView checkbox, Button cancelBtn, Button okBtn, TableLayout tabLayout, TextView textType, TextView textPosition, TextView textVersion) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.checkbox = checkbox;
    this.cancelBtn = cancelBtn;
    this.okBtn = okBtn;
    this.tabLayout = tabLayout;
    this.textType = textType;
    this.textPosition = textPosition;
    this.textVersion = textVersion;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityMultiSlaUpgradeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToRoot true the parent must be non-null, because the view is added with
   * parent.addView after inflating; with false the parent, if given, only supplies layout params
   * and the caller attaches the root itself.
   */
  public static ActivityMultiSlaUpgradeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
    View rootView = inflater.inflate(R.layout.activity_multi_sla_upgrade, parent, false);
    if (attachToRoot) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Views are checked one at a time, so only the first missing one is named in the
   * NullPointerException; changing an id in the layout without changing it here makes every bind
   * of this screen throw.
   */
  public static ActivityMultiSlaUpgradeBinding bind(View rootView) {
    TextView textView1 = (TextView) rootView.findViewById(R.id.textView1);
    if (textView1 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("textView1"));
    }

    // The checkbox view is typed as a TextView in this layout, so only TextView methods are
    // reachable through this field.
    TextView checkbox = (TextView) rootView.findViewById(R.id.checkbox);
    if (checkbox == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("checkbox"));
    }

    Button cancelBtn = (Button) rootView.findViewById(R.id.cancel_btn);
    if (cancelBtn == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("cancelBtn"));
    }

    Button okBtn = (Button) rootView.findViewById(R.id.ok_btn);
    if (okBtn == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("okBtn"));
    }

    TableLayout tabLayout = (TableLayout) rootView.findViewById(R.id.tabLayout);
    if (tabLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tabLayout"));
    }

    TextView textType = (TextView) rootView.findViewById(R.id.text_type);
    if (textType == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("textType"));
    }

    TextView textPosition = (TextView) rootView.findViewById(R.id.text_position);
    if (textPosition == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("textPosition"));
    }

    TextView textVersion = (TextView) rootView.findViewById(R.id.text_version);
    if (textVersion == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("textVersion"));
    }

    // The root is cast to LinearLayout; any other root type throws ClassCastException.
    return new ActivityMultiSlaUpgradeBinding((LinearLayout) rootView, textView1, checkbox, cancelBtn, okBtn, tabLayout, textType, textPosition, textVersion);
  }
}
