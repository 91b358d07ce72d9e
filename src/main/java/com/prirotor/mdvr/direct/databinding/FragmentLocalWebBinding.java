/*
 * Binds the views of the fragment_local_web layout to typed fields. inflate builds the view tree
 * from the layout resource and passes its root to bind. bind looks up the button and the web view
 * by ID and returns a binding that holds them, or throws if either is absent.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.prirotor.mdvr.direct.R;

public final class FragmentLocalWebBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts whatever view it is given to LinearLayout, so a root of
   * any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button localWebOk;

  @NonNull
  public final WebView localWebWebView;

  private FragmentLocalWebBinding(@NonNull LinearLayout rootView, @NonNull Button localWebOk,
      @NonNull WebView localWebWebView) {
    this.rootView = rootView;
    this.localWebOk = localWebOk;
    this.localWebWebView = localWebWebView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. A non-null parent only supplies layout parameters, and attaching happens in the next
    // step. If attachToParent is true while parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_local_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalWebBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its field name; the first one missing is reported.
    String missingId;
    missingId: {
      // findViewById searches rootView and all its descendants, so the button may sit at any
      // depth.
      Button localWebOk = rootView.findViewById(R.id.local_web_ok);
      if (localWebOk == null) {
        missingId = "localWebOk";
        break missingId;
      }
      WebView localWebWebView = rootView.findViewById(R.id.local_web_webView);
      if (localWebWebView == null) {
        missingId = "localWebWebView";
        break missingId;
      }
      return new FragmentLocalWebBinding((LinearLayout) rootView, localWebOk, localWebWebView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
