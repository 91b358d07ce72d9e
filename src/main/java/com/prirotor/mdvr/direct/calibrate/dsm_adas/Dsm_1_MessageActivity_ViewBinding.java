/*
 * Wires a Dsm_1_MessageActivity to its layout: it finds four buttons, stores each as a typed field
 * on the activity and sends every click to the activity's single onViewClicked method, which tells
 * them apart by view id. The one-argument constructor searches the activity's window decor view,
 * and the two-argument one does the work. Each raw view is also kept in a private field so unbind
 * can detach its listener later. unbind may run only once, and afterwards both the activity fields
 * and this object's view references are null.
 */
package com.prirotor.mdvr.direct.calibrate.dsm_adas;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.smartpad.R;

public class Dsm_1_MessageActivity_ViewBinding implements Unbinder {
  private Dsm_1_MessageActivity target;

  /**
   * Held only so unbind can clear the listener set on it; the same holds for the other three view
   * fields.
   */
  private View exitView;

  private View previousView;

  private View egView;

  private View nextView;

  public Dsm_1_MessageActivity_ViewBinding(Dsm_1_MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Dsm_1_MessageActivity_ViewBinding(final Dsm_1_MessageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    exitView = view;
    // DebouncingOnClickListener ignores clicks that come in before its posted re-enable has run,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'mBtnPrevious' and method 'onViewClicked'");
    target.mBtnPrevious = Utils.castView(view, R.id.btn_previous, "field 'mBtnPrevious'", Button.class);
    previousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The exit and previous ids come from the smartpad R class and these two from the direct R
    // class, so onViewClicked must match each button against the same R class used here.
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_eg, "field 'mBtnEg' and method 'onViewClicked'");
    target.mBtnEg = Utils.castView(view, com.prirotor.mdvr.direct.R.id.btn_eg, "field 'mBtnEg'", Button.class);
    egView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, com.prirotor.mdvr.direct.R.id.btn_next, "field 'mBtnNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Dsm_1_MessageActivity target = this.target;
    // The null check makes a second unbind fail loudly instead of calling setOnClickListener on
    // views already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnExit = null;
    target.mBtnPrevious = null;
    target.mBtnEg = null;
    target.mBtnNext = null;

    exitView.setOnClickListener(null);
    exitView = null;
    previousView.setOnClickListener(null);
    previousView = null;
    egView.setOnClickListener(null);
    egView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
