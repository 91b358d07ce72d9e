/*
 * Binds the device_profile_storage_info layout, whose root is itself a TableLayout, to typed
 * fields for a TextView, a TableRow and a second TableLayout. inflate builds the tree and passes
 * it to bind. bind looks up the three children in order and returns an immutable binding, or
 * throws naming the first child not found. getRoot returns the outer table that contains all
 * three.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class DeviceProfileStorageInfoBinding implements ViewBinding {
  /**
   * Holds the cast result of the view given to bind; a root that is not a TableLayout fails with
   * ClassCastException.
   */
  private final TableLayout rootView;

  public final TextView checkSmartTextView;

  public final TableRow rowStable;

  /**
   * A separate TableLayout looked up by its own ID. findViewById also matches the root, so the
   * root could serve here if it carried this ID.
   */
  public final TableLayout storageDeviceTablelayout;

  private DeviceProfileStorageInfoBinding(TableLayout rootView,
      TextView checkSmartTextView, TableRow rowStable,
      TableLayout storageDeviceTablelayout) {
    this.rootView = rootView;
    this.checkSmartTextView = checkSmartTextView;
    this.rowStable = rowStable;
    this.storageDeviceTablelayout = storageDeviceTablelayout;
  }

  @Override
  public TableLayout getRoot() {
    return rootView;
  }

  public static DeviceProfileStorageInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is called with attach set to false, so parent only supplies layout params; the
   * root is added only if attachToParent is true, which then needs a non-null parent.
   */
  public static DeviceProfileStorageInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_profile_storage_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeviceProfileStorageInfoBinding bind(View rootView) {
    // Views are looked up in order; the first missing one names the error.
    String missingId;
    // For example, with checkSmartTextView present but rowStable absent, the second break fires,
    // missingId is "rowStable", and storageDeviceTablelayout is never searched.
    missingId: {
      missingId = "checkSmartTextView";
      TextView checkSmartTextView = rootView.findViewById(R.id.checkSmartTextView);
      if (checkSmartTextView == null) {
        break missingId;
      }

      missingId = "rowStable";
      TableRow rowStable = rootView.findViewById(R.id.row_stable);
      if (rowStable == null) {
        break missingId;
      }

      missingId = "storageDeviceTablelayout";
      TableLayout storageDeviceTablelayout = rootView.findViewById(R.id.storage_device_tablelayout);
      if (storageDeviceTablelayout == null) {
        break missingId;
      }

      return new DeviceProfileStorageInfoBinding((TableLayout) rootView, checkSmartTextView,
          rowStable, storageDeviceTablelayout);
    }
    // Only a break reaches this line. A successful bind returns from inside the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
