/*
 * Inflates a layout with a FrameLayout root holding a WebView, a progress bar with a percentage
 * TextView, two LinearLayouts and another TextView, each exposed as a public final field. inflate
 * creates the tree and passes it to bind. bind looks up all six children by ID and throws
 * NullPointerException naming the first missing one, so no binding exists with a null view. The
 * root must be a FrameLayout for the final cast.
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

public final class DeviceLogBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * A reference only; this class loads nothing into the WebView and configures no settings.
   */
  public final WebView deviceLogWebview;

  public final LinearLayout logLinearlayout;

  public final TextView logPercentageTextview;

  /**
   * Stored as ProgressBar, so any ProgressBar subclass in the layout satisfies the lookup, but
   * only ProgressBar methods are available without a further cast.
   */
  public final ProgressBar logSeekbar;

  /**
   * Declared as LinearLayout, so the view under this ID must be a LinearLayout or a subclass.
   * Otherwise the assignment in bind throws ClassCastException.
   */
  public final LinearLayout permissionDeniedFramelayout;

  public final TextView textView1;

  private DeviceLogBinding(FrameLayout rootView, WebView deviceLogWebview,
      LinearLayout logLinearlayout, TextView logPercentageTextview,
      ProgressBar logSeekbar, LinearLayout permissionDeniedFramelayout,
      TextView textView1) {
    this.rootView = rootView;
    this.deviceLogWebview = deviceLogWebview;
    this.logLinearlayout = logLinearlayout;
    this.logPercentageTextview = logPercentageTextview;
    this.logSeekbar = logSeekbar;
    this.permissionDeniedFramelayout = permissionDeniedFramelayout;
    this.textView1 = textView1;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the root is detached and gets no layout params from a
   * parent.
   */
  public static DeviceLogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DeviceLogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; the manual addView below keeps bind receiving
    // the inflated FrameLayout, and it throws NullPointerException if parent is null while
    // attachToParent is true.
    View root = inflater.inflate(R.layout.device_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search the whole subtree below rootView and run in field order; the first absent view
   * ends the search and sets missingId.
   */
  public static DeviceLogBinding bind(View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.device_log_webview;
      WebView deviceLogWebview = rootView.findViewById(id);
      if (deviceLogWebview == null) {
        missingId = "deviceLogWebview";
        break missingId;
      }

      id = R.id.log_linearlayout;
      LinearLayout logLinearlayout = rootView.findViewById(id);
      if (logLinearlayout == null) {
        missingId = "logLinearlayout";
        break missingId;
      }

      id = R.id.log_percentage_textview;
      TextView logPercentageTextview = rootView.findViewById(id);
      if (logPercentageTextview == null) {
        missingId = "logPercentageTextview";
        break missingId;
      }

      id = R.id.log_seekbar;
      ProgressBar logSeekbar = rootView.findViewById(id);
      if (logSeekbar == null) {
        missingId = "logSeekbar";
        break missingId;
      }

      id = R.id.permission_denied_framelayout;
      LinearLayout permissionDeniedFramelayout = rootView.findViewById(id);
      if (permissionDeniedFramelayout == null) {
        missingId = "permissionDeniedFramelayout";
        break missingId;
      }

      // This ID comes from the smartpad package's R class, while the other five lookups use this
      // package's R.
      id = com.prirotor.mdvr.smartpad.R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        missingId = "textView1";
        break missingId;
      }

      // Only reached with all six views found; the cast throws ClassCastException when the root is
      // not a FrameLayout.
      return new DeviceLogBinding((FrameLayout) rootView, deviceLogWebview, logLinearlayout,
          logPercentageTextview, logSeekbar, permissionDeniedFramelayout, textView1);
    }
    // For example, a layout lacking log_seekbar but with every earlier view gives "Missing
    // required view with ID: logSeekbar".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
