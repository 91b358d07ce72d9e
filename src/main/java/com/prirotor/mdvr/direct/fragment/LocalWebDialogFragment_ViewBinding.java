/*
 * Connects LocalWebDialogFragment's WebView field and OK button to the inflated dialog layout, and
 * clears them again in unbind.
 */
package com.prirotor.mdvr.direct.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class LocalWebDialogFragment_ViewBinding implements Unbinder {
  private LocalWebDialogFragment target;

  private View view7f0b00da;

  public LocalWebDialogFragment_ViewBinding(final LocalWebDialogFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a WebView. The OK button calls
    // confirmClickEvent through a listener that ignores rapid repeat clicks.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.local_web_webView, "field 'mWebView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.local_web_ok, "method 'confirmClickEvent'");
    view7f0b00da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmClickEvent(p0);
      }
    });
  }

  /**
   * target is nulled first so a repeated unbind throws instead of clearing twice.
   */
  @Override
  public void unbind() {
    LocalWebDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    view7f0b00da.setOnClickListener(null);
    view7f0b00da = null;
  }
}
