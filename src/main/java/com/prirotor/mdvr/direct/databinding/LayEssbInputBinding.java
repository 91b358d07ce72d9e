/*
 * Holds the four children of the lay_essb_input layout, a LinearLayout with an EditText for the
 * value, a help icon, and title and unit labels, so callers can read and set them directly.
 * inflate creates the layout and hands it to bind, which resolves each view by ID and throws if
 * any is absent.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class LayEssbInputBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText etInputValue;

  public final ImageView ivHelp;

  public final TextView tvTitle;

  public final TextView tvUnit;

  private LayEssbInputBinding(LinearLayout rootView, EditText etInputValue,
      ImageView ivHelp, TextView tvTitle, TextView tvUnit) {
    this.rootView = rootView;
    this.etInputValue = etInputValue;
    this.ivHelp = ivHelp;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayEssbInputBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayEssbInputBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach stays false here and addView does it below, so a true attachToParent with a null
    // parent fails with NullPointerException.
    View root = inflater.inflate(R.layout.lay_essb_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayEssbInputBinding bind(View rootView) {
    String missingId;
    missingId: {
      // Lookups run as etInputValue, ivHelp, tvTitle, tvUnit, and the first null decides the
      // exception text. A layout without ivHelp reports "ivHelp" even if tvUnit is also absent.
      missingId = "etInputValue";
      EditText etInputValue = rootView.findViewById(R.id.etInputValue);
      if (etInputValue == null) {
        break missingId;
      }

      missingId = "ivHelp";
      ImageView ivHelp = rootView.findViewById(R.id.ivHelp);
      if (ivHelp == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "tvUnit";
      TextView tvUnit = rootView.findViewById(R.id.tvUnit);
      if (tvUnit == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new LayEssbInputBinding((LinearLayout) rootView, etInputValue, ivHelp, tvTitle,
          tvUnit);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
