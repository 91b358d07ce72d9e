/*
 * Binds the lay_essb_spinner_list_item layout, a LinearLayout holding one TextView, mTvName.
 * inflate builds the layout and passes it to bind, which throws a NullPointerException naming
 * mTvName when that view is absent.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class LayEssbSpinnerListItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView mTvName;

  private LayEssbSpinnerListItemBinding(LinearLayout rootView, TextView mTvName) {
    this.rootView = rootView;
    this.mTvName = mTvName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayEssbSpinnerListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayEssbSpinnerListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view below if requested, so a true
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.lay_essb_spinner_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayEssbSpinnerListItemBinding bind(View rootView) {
    String missingId;
    missingId: {
      missingId = "mTvName";
      TextView mTvName = rootView.findViewById(R.id.mTvName);
      if (mTvName == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout and throws ClassCastException otherwise.
      return new LayEssbSpinnerListItemBinding((LinearLayout) rootView, mTvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
