/*
 * Connects an Ai_ok_Activity to its exit and previous buttons and sends clicks on both to the
 * activity's onViewClicked. The constructor looks up each view in the given tree, casts it to
 * Button and stores it on the activity. It then adds a debouncing click listener and keeps the
 * view so that unbind can remove that listener later. unbind clears the activity fields and both
 * listeners, and it may run only once per binding.
 */
package com.prirotor.mdvr.direct.calibrate.dsm_adas;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.smartpad.R;

public class Ai_ok_Activity_ViewBinding implements Unbinder {
  private Ai_ok_Activity target;

  private View view7f0800ba;

  private View view7f08010b;

  public Ai_ok_Activity_ViewBinding(Ai_ok_Activity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public Ai_ok_Activity_ViewBinding(Ai_ok_Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    view7f0800ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'mBtnPrevious' and method 'onViewClicked'");
    target.mBtnPrevious = Utils.castView(view, R.id.btn_previous, "field 'mBtnPrevious'", Button.class);
    view7f08010b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Ai_ok_Activity target = this.target;
    // A second unbind finds target already null and throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnExit = null;
    target.mBtnPrevious = null;

    // The views are kept in fields because the activity fields were just nulled and can no longer
    // reach them.
    view7f0800ba.setOnClickListener(null);
    view7f0800ba = null;
    view7f08010b.setOnClickListener(null);
    view7f08010b = null;
  }
}
