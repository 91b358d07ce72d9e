/*
 * Binds Adas_3_DocActivity_1's previous button and web view from its layout with ButterKnife, and
 * clears them again in unbind, which throws if called a second time.
 */
package com.prirotor.mdvr.direct.calibrate.dsm_adas;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.smartpad.R;

public class Adas_3_DocActivity_1_ViewBinding implements Unbinder {
  private Adas_3_DocActivity_1 target;

  private View btnPreviousView;

  public Adas_3_DocActivity_1_ViewBinding(Adas_3_DocActivity_1 target) {
    this(target, target.getWindow().getDecorView());
  }

  public Adas_3_DocActivity_1_ViewBinding(final Adas_3_DocActivity_1 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'mBtnPrevious' and method 'onViewClicked'");
    target.mBtnPrevious = Utils.castView(view, R.id.btn_previous, "field 'mBtnPrevious'", Button.class);
    btnPreviousView = view;
    // The debounced click calls the no-argument onViewClicked(), so the clicked view is not passed
    // on; btn_previous is the only clickable view bound here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The web view gets no listener, so unbind only nulls its field.
    target.mWebview = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.webview, "field 'mWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    Adas_3_DocActivity_1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnPrevious = null;
    target.mWebview = null;

    btnPreviousView.setOnClickListener(null);
    btnPreviousView = null;
  }
}
