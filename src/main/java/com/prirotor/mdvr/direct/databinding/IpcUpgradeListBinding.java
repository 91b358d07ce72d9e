/*
 * Holds typed references to the views of the ipc_upgrade_list layout, which has the same field set
 * as IpcResetListDialogBinding but inflates a different layout. inflate builds the tree and passes
 * it to bind. bind looks up the seven required children in order and throws NullPointerException
 * naming the first absent one. Otherwise it wraps them, with a FrameLayout root, in an instance
 * whose fields are all non-null.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

/**
 * The constructor is private, so instances come only from bind, either directly or through
 * inflate.
 */
public final class IpcUpgradeListBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final Button cancelBtn;

  /**
   * No adapter is set here; the list stays empty until one is attached after binding.
   */
  public final ListView ipcListview;

  public final CheckBox ipcUpgradeChCbAll;

  public final LinearLayout loadingLayout;

  public final TextView loadingTv;

  public final Button okBtn;

  public final TextView textView1;

  private IpcUpgradeListBinding(FrameLayout rootView, Button cancelBtn, ListView ipcListview,
      CheckBox ipcUpgradeChCbAll, LinearLayout loadingLayout, TextView loadingTv, Button okBtn,
      TextView textView1) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.ipcListview = ipcListview;
    this.ipcUpgradeChCbAll = ipcUpgradeChCbAll;
    this.loadingLayout = loadingLayout;
    this.loadingTv = loadingTv;
    this.okBtn = okBtn;
    this.textView1 = textView1;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static IpcUpgradeListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IpcUpgradeListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout itself; a true attachToParent with a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.ipc_upgrade_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IpcUpgradeListBinding bind(View rootView) {
    // Looks up each required view; the first one missing is reported by its field name.
    int id;
    String missingId;
    // Any null lookup breaks to the throw below, with missingId holding that lookup's field name.
    missingId: {
      // The ids for cancelBtn, okBtn and textView1 come from a different resource class than the
      // layout, so each must equal the id the inflated layout assigns.
      id = com.prirotor.mdvr.smartpad.R.id.cancel_btn;
      missingId = "cancelBtn";
      Button cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.ipc_listview;
      missingId = "ipcListview";
      ListView ipcListview = rootView.findViewById(id);
      if (ipcListview == null) {
        break missingId;
      }

      id = R.id.ipc_upgrade_ch_cb_all;
      missingId = "ipcUpgradeChCbAll";
      CheckBox ipcUpgradeChCbAll = rootView.findViewById(id);
      if (ipcUpgradeChCbAll == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      missingId = "loadingLayout";
      LinearLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loading_tv;
      missingId = "loadingTv";
      TextView loadingTv = rootView.findViewById(id);
      if (loadingTv == null) {
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.ok_btn;
      missingId = "okBtn";
      Button okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.textView1;
      missingId = "textView1";
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; a root that is not a FrameLayout fails the
      // cast with ClassCastException.
      return new IpcUpgradeListBinding((FrameLayout) rootView, cancelBtn, ipcListview,
          ipcUpgradeChCbAll, loadingLayout, loadingTv, okBtn, textView1);
    }
    // If cancelBtn is absent, the message names cancelBtn whatever else is missing, because it is
    // looked up first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
