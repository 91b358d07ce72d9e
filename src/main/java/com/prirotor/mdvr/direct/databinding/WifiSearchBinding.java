/*
 * Binds a small layout whose LinearLayout root contains a TextView and a custom WifiSearchView.
 * Both inflate overloads build the tree and call bind, which resolves the two children and throws
 * if either is absent.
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
import com.prirotor.mdvr.direct.view.WifiSearchView;

/**
 * View binding for the wifi_search layout.
 */
public final class WifiSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView1;

  /**
   * The type is the app's own view class, so the view with the wifi_search_iv id must be inflated
   * as that class, or the typed lookup fails at assignment.
   */
  @NonNull
  public final WifiSearchView wifiSearchIv;

  private WifiSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView textView1,
      @NonNull WifiSearchView wifiSearchIv) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.wifiSearchIv = wifiSearchIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wifi_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with the name of its field.
    String missingId;
    missingId: {
      missingId = "textView1";
      // This label's id comes from the smartpad R class, while the search view's id below uses
      // this package's R.
      TextView textView1 = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.textView1);
      if (textView1 == null) {
        break missingId;
      }

      missingId = "wifiSearchIv";
      WifiSearchView wifiSearchIv = rootView.findViewById(R.id.wifi_search_iv);
      if (wifiSearchIv == null) {
        break missingId;
      }

      // A LinearLayout root is required here. Any other root type fails the cast after both
      // lookups succeed.
      return new WifiSearchBinding((LinearLayout) rootView, textView1, wifiSearchIv);
    }
    // For example, a tree missing wifi_search_iv yields "Missing required view with ID:
    // wifiSearchIv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
