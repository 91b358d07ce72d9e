/*
 * Binds the lay_essb_spinner layout, a LinearLayout holding an EditText, an arrow icon, and labels
 * for a title and a value, and exposes them as public final fields. bind resolves each child by ID
 * and either builds the holder or throws with the name of the first view it could not find.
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

public final class LayEssbSpinnerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText etValue;

  public final ImageView ivArrow;

  public final TextView tvTitle;

  public final TextView tvValue;

  private LayEssbSpinnerBinding(LinearLayout rootView, EditText etValue,
      ImageView ivArrow, TextView tvTitle, TextView tvValue) {
    this.rootView = rootView;
    this.etValue = etValue;
    this.ivArrow = ivArrow;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayEssbSpinnerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayEssbSpinnerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand below, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.lay_essb_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayEssbSpinnerBinding bind(View rootView) {
    String missingId;
    missingId: {
      missingId = "etValue";
      EditText etValue = rootView.findViewById(R.id.etValue);
      if (etValue == null) {
        break missingId;
      }

      missingId = "ivArrow";
      ImageView ivArrow = rootView.findViewById(R.id.ivArrow);
      if (ivArrow == null) {
        break missingId;
      }

      // R.id.tvTitle is also used by the input layout binding. findViewById only searches this
      // root and its descendants, so the two layouts do not clash.
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "tvValue";
      TextView tvValue = rootView.findViewById(R.id.tvValue);
      if (tvValue == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new LayEssbSpinnerBinding((LinearLayout) rootView, etValue, ivArrow, tvTitle, tvValue);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
