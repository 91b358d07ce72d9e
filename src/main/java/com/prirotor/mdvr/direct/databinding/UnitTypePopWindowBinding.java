/*
 * Holds typed references to a popup layout made of two row layouts, each with its own label.
 * Either inflate overload builds the view tree and hands it to bind, and bind can also take a root
 * that was inflated elsewhere. In both cases bind looks up each child by id, and it builds the
 * immutable holder only when all four children are present.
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
 * View binding for the unit_type_pop_window layout.
 */
public final class UnitTypePopWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout unitCmLinearLayout;

  @NonNull
  public final TextView unitCmTextPop;

  @NonNull
  public final LinearLayout unitInchesLinearLayout;

  @NonNull
  public final TextView unitInchesTextPop;

  private UnitTypePopWindowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout unitCmLinearLayout, @NonNull TextView unitCmTextPop,
      @NonNull LinearLayout unitInchesLinearLayout, @NonNull TextView unitInchesTextPop) {
    this.rootView = rootView;
    this.unitCmLinearLayout = unitCmLinearLayout;
    this.unitCmTextPop = unitCmTextPop;
    this.unitInchesLinearLayout = unitInchesLinearLayout;
    this.unitInchesTextPop = unitInchesTextPop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitTypePopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, and
    // the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitTypePopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attachToRoot is false, so the inflater can derive the
    // root's layout params from it. Attaching happens separately below.
    View root = inflater.inflate(R.layout.unit_type_pop_window, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitTypePopWindowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with the name of its field.
    String missingId;
    missingId: {
      missingId = "unitCmLinearLayout";
      LinearLayout unitCmLinearLayout = rootView.findViewById(R.id.unit_cm_linearLayout);
      if (unitCmLinearLayout == null) {
        break missingId;
      }

      missingId = "unitCmTextPop";
      TextView unitCmTextPop = rootView.findViewById(R.id.unit_cm_text_pop);
      if (unitCmTextPop == null) {
        break missingId;
      }

      missingId = "unitInchesLinearLayout";
      LinearLayout unitInchesLinearLayout = rootView.findViewById(R.id.unit_inches_linearLayout);
      if (unitInchesLinearLayout == null) {
        break missingId;
      }

      missingId = "unitInchesTextPop";
      TextView unitInchesTextPop = rootView.findViewById(R.id.unit_inches_text_pop);
      if (unitInchesTextPop == null) {
        break missingId;
      }

      // This is reached only after every lookup succeeded. The cast requires the root to be a
      // LinearLayout; any other type throws ClassCastException.
      return new UnitTypePopWindowBinding((LinearLayout) rootView, unitCmLinearLayout,
          unitCmTextPop, unitInchesLinearLayout, unitInchesTextPop);
    }
    // Lookups run in field order and stop at the first miss, so only one name is reported. For
    // example, a layout lacking unit_cm_text_pop fails with "Missing required view with ID:
    // unitCmTextPop", and the two inch views are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
