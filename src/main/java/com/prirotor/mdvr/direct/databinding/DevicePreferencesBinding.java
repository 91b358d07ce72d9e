/*
 * Binds the device_preferences layout to typed, final fields, so callers reach its WebView, two
 * LinearLayouts, a FrameLayout, two TextViews and a ProgressBar without repeated lookups. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up each of the seven
 * children by ID and constructs the binding only when every one is found; otherwise it throws
 * before any instance exists. A binding never changes after construction, and getRoot returns the
 * outer FrameLayout that contains every referenced view.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class DevicePreferencesBinding implements ViewBinding {
  /**
   * bind casts the supplied view to FrameLayout, so a root of any other type fails there with
   * ClassCastException rather than with the missing-view error.
   */
  private final FrameLayout rootView;

  public final WebView devicePreferenceWebview;

  public final LinearLayout permissionDeniedFramelayout;

  public final LinearLayout preferencesLinearlayout;

  public final FrameLayout preferencesP2LoginLoadProgressBar;

  public final TextView preferencesPercentageTextview;

  /**
   * Declared as ProgressBar, so only ProgressBar methods are available on it without a further
   * cast.
   */
  public final ProgressBar preferencesSeekbar;

  public final TextView textView1;

  private DevicePreferencesBinding(FrameLayout rootView,
      WebView devicePreferenceWebview,
      LinearLayout permissionDeniedFramelayout,
      LinearLayout preferencesLinearlayout,
      FrameLayout preferencesP2LoginLoadProgressBar,
      TextView preferencesPercentageTextview, ProgressBar preferencesSeekbar,
      TextView textView1) {
    this.rootView = rootView;
    this.devicePreferenceWebview = devicePreferenceWebview;
    this.permissionDeniedFramelayout = permissionDeniedFramelayout;
    this.preferencesLinearlayout = preferencesLinearlayout;
    this.preferencesP2LoginLoadProgressBar = preferencesP2LoginLoadProgressBar;
    this.preferencesPercentageTextview = preferencesPercentageTextview;
    this.preferencesSeekbar = preferencesSeekbar;
    this.textView1 = textView1;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to resolve the root's layout_ attributes
   * against, and nothing is attached.
   */
  public static DevicePreferencesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent only supplies layout params; the root is
   * then added by hand. When attachToParent is true, parent must be non-null, and because addView
   * runs before bind, a failed lookup leaves the root attached when the exception propagates.
   */
  public static DevicePreferencesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DevicePreferencesBinding bind(View rootView) {
    // Views are looked up in order; the first missing one names the error.
    String missingId;
    // Any break jumps past the constructor call to the throw after the block, carrying the name
    // assigned just before the failed lookup. For example, if only preferencesSeekbar is absent,
    // the first five lookups succeed and the message ends in "preferencesSeekbar".
    missingId: {
      missingId = "devicePreferenceWebview";
      WebView devicePreferenceWebview = rootView.findViewById(R.id.device_preference_webview);
      if (devicePreferenceWebview == null) {
        break missingId;
      }

      missingId = "permissionDeniedFramelayout";
      LinearLayout permissionDeniedFramelayout = rootView.findViewById(R.id.permission_denied_framelayout);
      if (permissionDeniedFramelayout == null) {
        break missingId;
      }

      missingId = "preferencesLinearlayout";
      LinearLayout preferencesLinearlayout = rootView.findViewById(R.id.preferences_linearlayout);
      if (preferencesLinearlayout == null) {
        break missingId;
      }

      missingId = "preferencesP2LoginLoadProgressBar";
      FrameLayout preferencesP2LoginLoadProgressBar = rootView.findViewById(R.id.preferences_p2_login_load_progressBar);
      if (preferencesP2LoginLoadProgressBar == null) {
        break missingId;
      }

      missingId = "preferencesPercentageTextview";
      TextView preferencesPercentageTextview = rootView.findViewById(R.id.preferences_percentage_textview);
      if (preferencesPercentageTextview == null) {
        break missingId;
      }

      missingId = "preferencesSeekbar";
      ProgressBar preferencesSeekbar = rootView.findViewById(R.id.preferences_seekbar);
      if (preferencesSeekbar == null) {
        break missingId;
      }

      missingId = "textView1";
      // This ID constant comes from the smartpad package's R class, not this package's R.
      TextView textView1 = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.textView1);
      if (textView1 == null) {
        break missingId;
      }

      return new DevicePreferencesBinding((FrameLayout) rootView, devicePreferenceWebview,
          permissionDeniedFramelayout, preferencesLinearlayout, preferencesP2LoginLoadProgressBar,
          preferencesPercentageTextview, preferencesSeekbar, textView1);
    }
    // Reached only through a break. The message uses the Java field name, not the XML ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
