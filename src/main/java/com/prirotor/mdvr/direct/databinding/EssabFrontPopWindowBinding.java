/*
 * Gives typed access to the two LinearLayout children of the essab_front_pop_window layout, named
 * left side and left top with an essa prefix. inflate creates the layout and hands its root to
 * bind. bind builds the binding only after both children are found.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.prirotor.mdvr.direct.R;

public final class EssabFrontPopWindowBinding implements ViewBinding {
  /**
   * Root returned by getRoot, cast to LinearLayout in bind after both lookups pass.
   */
  private final LinearLayout rootView;

  public final LinearLayout essaLeftSideLinearLayout;

  public final LinearLayout essaLeftTopLinearLayout;

  private EssabFrontPopWindowBinding(LinearLayout rootView,
      LinearLayout essaLeftSideLinearLayout,
      LinearLayout essaLeftTopLinearLayout) {
    this.rootView = rootView;
    this.essaLeftSideLinearLayout = essaLeftSideLinearLayout;
    this.essaLeftTopLinearLayout = essaLeftTopLinearLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static EssabFrontPopWindowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EssabFrontPopWindowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. If attachToParent is true, addView needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.essab_front_pop_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EssabFrontPopWindowBinding bind(View rootView) {
    int id;
    // Name of the first view that could not be found
    String missingId;
    // If essa_left_side_linearLayout is missing, the exception names essaLeftSideLinearLayout and
    // the second ID is never searched for.
    missingId: {
      id = R.id.essa_left_side_linearLayout;
      LinearLayout essaLeftSideLinearLayout = rootView.findViewById(id);
      if (essaLeftSideLinearLayout == null) {
        missingId = "essaLeftSideLinearLayout";
        break missingId;
      }

      id = R.id.essa_left_top_linearLayout;
      LinearLayout essaLeftTopLinearLayout = rootView.findViewById(id);
      if (essaLeftTopLinearLayout == null) {
        missingId = "essaLeftTopLinearLayout";
        break missingId;
      }

      return new EssabFrontPopWindowBinding((LinearLayout) rootView, essaLeftSideLinearLayout,
          essaLeftTopLinearLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
