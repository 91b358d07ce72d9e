/*
 * Gives typed access to the two LinearLayout children of the algorithm_type_pop_window layout. The
 * inflate overloads hand the inflated root to bind, which requires both children and stores them
 * with the LinearLayout root.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.prirotor.mdvr.direct.R;

public final class AlgorithmTypePopWindowBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout algorithmDvsLinearLayout;

  public final LinearLayout algorithmStandardLinearLayout;

  private AlgorithmTypePopWindowBinding(LinearLayout rootView,
      LinearLayout algorithmDvsLinearLayout,
      LinearLayout algorithmStandardLinearLayout) {
    this.rootView = rootView;
    this.algorithmDvsLinearLayout = algorithmDvsLinearLayout;
    this.algorithmStandardLinearLayout = algorithmStandardLinearLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AlgorithmTypePopWindowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AlgorithmTypePopWindowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so this returns the layout's own root, which bind needs. When
    // attachToParent is true, the root is added below instead.
    View root = inflater.inflate(R.layout.algorithm_type_pop_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AlgorithmTypePopWindowBinding bind(View rootView) {
    // On the first missing view, leaves the block with that view's field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.algorithm_dvs_linearLayout;
      missingId = "algorithmDvsLinearLayout";
      LinearLayout algorithmDvsLinearLayout = rootView.findViewById(id);
      if (algorithmDvsLinearLayout == null) {
        break missingId;
      }

      id = R.id.algorithm_standard_linearLayout;
      missingId = "algorithmStandardLinearLayout";
      LinearLayout algorithmStandardLinearLayout = rootView.findViewById(id);
      if (algorithmStandardLinearLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a LinearLayout, even when
      // both children are found.
      return new AlgorithmTypePopWindowBinding((LinearLayout) rootView, algorithmDvsLinearLayout,
          algorithmStandardLinearLayout);
    }
    // The message gives the field name of the first absent child, for example
    // "algorithmDvsLinearLayout".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
