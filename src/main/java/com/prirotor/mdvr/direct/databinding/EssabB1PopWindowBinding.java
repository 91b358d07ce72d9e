/*
 * Gives typed access to the three LinearLayout children of the essab_b1_pop_window layout, named
 * front, right side and right top. inflate builds the layout and passes its root to bind. bind
 * constructs the binding only once all three children are found.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.prirotor.mdvr.direct.R;

public final class EssabB1PopWindowBinding implements ViewBinding {
  /**
   * The same view that bind received, cast to LinearLayout after the lookups succeed.
   */
  private final LinearLayout rootView;

  public final LinearLayout frontLinearLayout;

  public final LinearLayout rightSideLinearLayout;

  public final LinearLayout rightTopLinearLayout;

  private EssabB1PopWindowBinding(LinearLayout rootView,
      LinearLayout frontLinearLayout, LinearLayout rightSideLinearLayout,
      LinearLayout rightTopLinearLayout) {
    this.rootView = rootView;
    this.frontLinearLayout = frontLinearLayout;
    this.rightSideLinearLayout = rightSideLinearLayout;
    this.rightTopLinearLayout = rightTopLinearLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static EssabB1PopWindowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EssabB1PopWindowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout parameters without attaching. If
    // attachToParent is true and the parent is null, addView throws.
    View root = inflater.inflate(R.layout.essab_b1_pop_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EssabB1PopWindowBinding bind(View rootView) {
    int id;
    // Name of the first view that could not be found
    String missingId;
    // Lookups stop at the first null. If right_top_linearLayout were absent after the other two
    // were found, the exception text would end with rightTopLinearLayout.
    missingId: {
      id = R.id.front_linearLayout;
      LinearLayout frontLinearLayout = rootView.findViewById(id);
      if (frontLinearLayout == null) {
        missingId = "frontLinearLayout";
        break missingId;
      }

      id = R.id.right_side_linearLayout;
      LinearLayout rightSideLinearLayout = rootView.findViewById(id);
      if (rightSideLinearLayout == null) {
        missingId = "rightSideLinearLayout";
        break missingId;
      }

      id = R.id.right_top_linearLayout;
      LinearLayout rightTopLinearLayout = rootView.findViewById(id);
      if (rightTopLinearLayout == null) {
        missingId = "rightTopLinearLayout";
        break missingId;
      }

      // Reached only when all three lookups return views, so none of the stored fields is null.
      return new EssabB1PopWindowBinding((LinearLayout) rootView, frontLinearLayout,
          rightSideLinearLayout, rightTopLinearLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
