/*
 * Binds the lay_essb_spinner_list layout, a LinearLayout wrapping a single ListView that is
 * exposed as listData. bind checks that the list exists and otherwise throws a
 * NullPointerException naming listData.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.prirotor.mdvr.direct.R;

public final class LayEssbSpinnerListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ListView listData;

  private LayEssbSpinnerListBinding(LinearLayout rootView, ListView listData) {
    this.rootView = rootView;
    this.listData = listData;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayEssbSpinnerListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayEssbSpinnerListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches with addView only when asked, so a null parent is allowed
    // only with attachToParent false.
    View root = inflater.inflate(R.layout.lay_essb_spinner_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayEssbSpinnerListBinding bind(View rootView) {
    String missingId;
    missingId: {
      missingId = "listData";
      ListView listData = rootView.findViewById(R.id.listData);
      if (listData == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type makes this cast throw ClassCastException.
      return new LayEssbSpinnerListBinding((LinearLayout) rootView, listData);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
