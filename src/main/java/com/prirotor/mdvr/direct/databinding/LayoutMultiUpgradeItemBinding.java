/*
 * Binds one row of the multi-unit upgrade table: inflate creates the row from its layout, and bind
 * collects its checkbox and four text views, throwing a NullPointerException with the field name
 * at the first id it cannot find. Each call to inflate makes a fresh row, so a list of units needs
 * one binding per unit.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.TableRow;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

/**
 * View binding for layout/layout_multi_upgrade_item.xml, one unit of a multi-unit upgrade (BaseMultiVersionEntity).
 */
public final class LayoutMultiUpgradeItemBinding implements ViewBinding {
  private final TableRow rootView;

  public final CheckBox checkbox;

  public final TextView textType;

  public final TextView textPostion;

  public final TextView textVersion;

  public final TextView textResult;

  private LayoutMultiUpgradeItemBinding(TableRow rootView, CheckBox checkbox, TextView textType, TextView textPostion, TextView textVersion, TextView textResult) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.textType = textType;
    this.textPostion = textPostion;
    this.textVersion = textVersion;
    this.textResult = textResult;
  }

  @Override
  public TableRow getRoot() {
    return rootView;
  }

  public static LayoutMultiUpgradeItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The row is inflated unattached and, when attachToRoot is true, appended with parent.addView,
   * which needs a non-null parent.
   */
  public static LayoutMultiUpgradeItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
    View rootView = inflater.inflate(R.layout.layout_multi_upgrade_item, parent, false);
    if (attachToRoot) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  public static LayoutMultiUpgradeItemBinding bind(View rootView) {
    // In this layout the checkbox id resolves to a CheckBox, unlike the TextView of the same id on
    // the upgrade screen; each cast follows the view type in this layout.
    CheckBox checkbox = (CheckBox) rootView.findViewById(R.id.checkbox);
    if (checkbox == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("checkbox"));
    }

    TextView textType = (TextView) rootView.findViewById(R.id.text_type);
    if (textType == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("textType"));
    }

    // The id and the field name are used as they stand; both must match the layout.
    TextView textPostion = (TextView) rootView.findViewById(R.id.text_postion);
    if (textPostion == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("textPostion"));
    }

    TextView textVersion = (TextView) rootView.findViewById(R.id.text_version);
    if (textVersion == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("textVersion"));
    }

    TextView textResult = (TextView) rootView.findViewById(R.id.text_result);
    if (textResult == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("textResult"));
    }

    // The root must be a TableRow, or the cast throws ClassCastException.
    return new LayoutMultiUpgradeItemBinding((TableRow) rootView, checkbox, textType, textPostion, textVersion, textResult);
  }
}
