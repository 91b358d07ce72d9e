/*
 * Gives typed access to the three LinearLayout children of the essab_b2_pop_window layout, named
 * front, left side and left top. inflate builds the layout and hands its root to bind. bind
 * constructs the binding only after all three children are found.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.prirotor.mdvr.direct.R;

public final class EssabB2PopWindowBinding implements ViewBinding {
  /**
   * The view that bind received, cast to LinearLayout once every lookup has succeeded.
   */
  private final LinearLayout rootView;

  public final LinearLayout frontLinearLayout;

  public final LinearLayout leftSideLinearLayout;

  public final LinearLayout leftTopLinearLayout;

  private EssabB2PopWindowBinding(LinearLayout rootView,
      LinearLayout frontLinearLayout, LinearLayout leftSideLinearLayout,
      LinearLayout leftTopLinearLayout) {
    this.rootView = rootView;
    this.frontLinearLayout = frontLinearLayout;
    this.leftSideLinearLayout = leftSideLinearLayout;
    this.leftTopLinearLayout = leftTopLinearLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static EssabB2PopWindowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EssabB2PopWindowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout parameters. Attaching is done next and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.essab_b2_pop_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EssabB2PopWindowBinding bind(View rootView) {
    int id;
    // Name of the first view that could not be found
    String missingId;
    // The first null lookup ends the block. If left_side_linearLayout were absent, missingId would
    // be "leftSideLinearLayout" and left_top_linearLayout would not be looked up.
    missingId: {
      // front_linearLayout is the same ID name that the essab_b1_pop_window binding resolves. Here
      // it is searched only within this layout's root.
      id = R.id.front_linearLayout;
      LinearLayout frontLinearLayout = rootView.findViewById(id);
      if (frontLinearLayout == null) {
        missingId = "frontLinearLayout";
        break missingId;
      }

      id = R.id.left_side_linearLayout;
      LinearLayout leftSideLinearLayout = rootView.findViewById(id);
      if (leftSideLinearLayout == null) {
        missingId = "leftSideLinearLayout";
        break missingId;
      }

      id = R.id.left_top_linearLayout;
      LinearLayout leftTopLinearLayout = rootView.findViewById(id);
      if (leftTopLinearLayout == null) {
        missingId = "leftTopLinearLayout";
        break missingId;
      }

      return new EssabB2PopWindowBinding((LinearLayout) rootView, frontLinearLayout,
          leftSideLinearLayout, leftTopLinearLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
