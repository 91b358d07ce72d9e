/*
 * Inflates or binds the speed overlay layout and hands back its root and its one speed TextView;
 * both inflate forms end in bind, which throws a NullPointerException naming the view when the
 * layout lacks it.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

/**
 * Binds acceptmode_floating_window, the overlay that shows the acceptance-mode speed, with a
 * LinearLayout root.
 */
public final class AcceptmodeFloatingWindowBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView textSpeed;

  private AcceptmodeFloatingWindowBinding(LinearLayout rootView, TextView textSpeed) {
    this.rootView = rootView;
    this.textSpeed = textSpeed;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AcceptmodeFloatingWindowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AcceptmodeFloatingWindowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here because attachToRoot is passed as
    // false; attaching is done below with addView, so attachToParent true with a null parent
    // throws.
    View root = inflater.inflate(R.layout.acceptmode_floating_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AcceptmodeFloatingWindowBinding bind(View rootView) {
    int id;
    // Name of the first view that could not be found
    String missingId;
    missingId: {
      id = R.id.text_speed;
      TextView textSpeed = rootView.findViewById(id);
      if (textSpeed == null) {
        missingId = "textSpeed";
        break missingId;
      }

      // The root is cast, so a root that is not a LinearLayout throws ClassCastException.
      return new AcceptmodeFloatingWindowBinding((LinearLayout) rootView, textSpeed);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
