/*
 * Gives typed access to the exit_loading layout, whose LinearLayout root holds a single TextView.
 * inflate builds the layout and passes its root to bind. bind constructs the binding only when
 * that text view is found.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class ExitLoadingBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView textView1;

  private ExitLoadingBinding(LinearLayout rootView, TextView textView1) {
    this.rootView = rootView;
    this.textView1 = textView1;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ExitLoadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ExitLoadingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, the parent must be non-null, since addView does the attaching
    // after inflation.
    View root = inflater.inflate(R.layout.exit_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ExitLoadingBinding bind(View rootView) {
    int id;
    // Name of the first view that could not be found
    String missingId;
    missingId: {
      // The ID comes from the smartpad package's R class. If no view has it, bind throws a
      // NullPointerException naming textView1.
      id = com.prirotor.mdvr.smartpad.R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        missingId = "textView1";
        break missingId;
      }

      return new ExitLoadingBinding((LinearLayout) rootView, textView1);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
