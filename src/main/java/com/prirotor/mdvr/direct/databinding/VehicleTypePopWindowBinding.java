/*
 * Gives callers typed access to a popup layout with a left row and a right row, each paired with a
 * label, so they can set text and handlers without repeated lookups. Both inflate overloads create
 * the tree and forward it to bind, while bind alone adopts a tree inflated elsewhere. Either way,
 * a holder exists only if all four children were found.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

/**
 * View binding for the vehicle_type_pop_window layout.
 */
public final class VehicleTypePopWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chooseLeftPop;

  @NonNull
  public final TextView chooseRightPop;

  @NonNull
  public final LinearLayout vehicleLeftLinearLayout;

  @NonNull
  public final LinearLayout vehicleRightLinearLayout;

  private VehicleTypePopWindowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chooseLeftPop, @NonNull TextView chooseRightPop,
      @NonNull LinearLayout vehicleLeftLinearLayout,
      @NonNull LinearLayout vehicleRightLinearLayout) {
    this.rootView = rootView;
    this.chooseLeftPop = chooseLeftPop;
    this.chooseRightPop = chooseRightPop;
    this.vehicleLeftLinearLayout = vehicleLeftLinearLayout;
    this.vehicleRightLinearLayout = vehicleRightLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleTypePopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the returned root is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleTypePopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false here even when attaching is wanted. The parent only supplies
    // layout params, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.vehicle_type_pop_window, parent, false);
    // This requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleTypePopWindowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with the name of its field.
    String missingId;
    missingId: {
      missingId = "chooseLeftPop";
      TextView chooseLeftPop = rootView.findViewById(R.id.choose_left_pop);
      if (chooseLeftPop == null) {
        break missingId;
      }

      missingId = "chooseRightPop";
      TextView chooseRightPop = rootView.findViewById(R.id.choose_right_pop);
      if (chooseRightPop == null) {
        break missingId;
      }

      missingId = "vehicleLeftLinearLayout";
      LinearLayout vehicleLeftLinearLayout = rootView.findViewById(R.id.vehicle_left_linearLayout);
      if (vehicleLeftLinearLayout == null) {
        break missingId;
      }

      missingId = "vehicleRightLinearLayout";
      LinearLayout vehicleRightLinearLayout = rootView.findViewById(R.id.vehicle_right_linearLayout);
      if (vehicleRightLinearLayout == null) {
        break missingId;
      }

      // This line runs only if none of the four lookups broke out. The root must be a
      // LinearLayout, or the cast fails.
      return new VehicleTypePopWindowBinding((LinearLayout) rootView, chooseLeftPop, chooseRightPop,
          vehicleLeftLinearLayout, vehicleRightLinearLayout);
    }
    // The reported text is the field name, not the resource id. For instance, if choose_right_pop
    // is absent, the message ends in "chooseRightPop", after chooseLeftPop was already found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
