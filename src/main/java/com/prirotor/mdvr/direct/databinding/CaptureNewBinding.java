/*
 * Wraps the capture_new layout's LinearLayout root, which has no child views bound. bind only
 * checks the root and casts it.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.prirotor.mdvr.direct.R;

public final class CaptureNewBinding implements ViewBinding {
  private final LinearLayout rootView;

  private CaptureNewBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CaptureNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CaptureNewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.capture_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CaptureNewBinding bind(View rootView) {
    // No lookup here would dereference rootView, and casting null succeeds in Java. Without this
    // check, a null root would yield a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CaptureNewBinding((LinearLayout) rootView);
  }
}
