/*
 * Binds the help WebView and the back button of a UserPrivacyWebActivity, and routes back-button
 * clicks to its no-argument onViewClicked. The button is kept both in the activity's field and in
 * helpBackBtnView. That copy lets unbind remove the listener after the activity's fields are
 * nulled.
 */
package com.prirotor.mdvr.direct;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserPrivacyWebActivity_ViewBinding implements Unbinder {
  private UserPrivacyWebActivity target;

  private View helpBackBtnView;

  public UserPrivacyWebActivity_ViewBinding(UserPrivacyWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserPrivacyWebActivity_ViewBinding(final UserPrivacyWebActivity target, View source) {
    this.target = target;

    target.mHelpWebview = Utils.findRequiredViewAsType(source, R.id.help_webview, "field 'mHelpWebview'", WebView.class);
    View view;
    // The button is first found as a plain View and then cast, so a missing id and a wrong view
    // type fail with separate errors.
    view = Utils.findRequiredView(source, R.id.help_back_btn, "field 'mHelpBackBtn' and method 'onViewClicked'");
    target.mHelpBackBtn = Utils.castView(view, R.id.help_back_btn, "field 'mHelpBackBtn'", Button.class);
    helpBackBtnView = view;
    // The debouncing listener filters rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UserPrivacyWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHelpWebview = null;
    target.mHelpBackBtn = null;

    // The listener is removed through the binding's own reference because target.mHelpBackBtn has
    // already been nulled above.
    helpBackBtnView.setOnClickListener(null);
    helpBackBtnView = null;
  }
}
