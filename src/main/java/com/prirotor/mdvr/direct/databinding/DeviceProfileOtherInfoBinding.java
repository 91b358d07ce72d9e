/*
 * Binds the device_profile_other_info layout, whose root is a ConstraintLayout, to two typed
 * fields: a FrameLayout and a TableLayout. inflate creates the tree and hands it to bind, which
 * finds both children and builds the binding only if both exist. Otherwise it throws, naming the
 * first child that is missing.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TableLayout;

import com.prirotor.mdvr.direct.R;

public final class DeviceProfileOtherInfoBinding implements ViewBinding {
  /**
   * bind casts the incoming view to ConstraintLayout, so a different root type throws
   * ClassCastException after both lookups succeed.
   */
  private final ConstraintLayout rootView;

  public final FrameLayout layoutLoadig;

  public final TableLayout tableLayout;

  private DeviceProfileOtherInfoBinding(ConstraintLayout rootView,
      FrameLayout layoutLoadig, TableLayout tableLayout) {
    this.rootView = rootView;
    this.layoutLoadig = layoutLoadig;
    this.tableLayout = tableLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DeviceProfileOtherInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, and it receives the root before bind
   * checks the children.
   */
  public static DeviceProfileOtherInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_profile_other_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeviceProfileOtherInfoBinding bind(View rootView) {
    // Views are looked up in order; the first missing one names the error.
    String missingId;
    // If layoutLoadig is missing, the break happens at once and tableLayout is never looked up.
    missingId: {
      missingId = "layoutLoadig";
      FrameLayout layoutLoadig = rootView.findViewById(R.id.layout_loadig);
      if (layoutLoadig == null) {
        break missingId;
      }

      missingId = "tableLayout";
      TableLayout tableLayout = rootView.findViewById(R.id.tableLayout);
      if (tableLayout == null) {
        break missingId;
      }

      return new DeviceProfileOtherInfoBinding((ConstraintLayout) rootView, layoutLoadig,
          tableLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
