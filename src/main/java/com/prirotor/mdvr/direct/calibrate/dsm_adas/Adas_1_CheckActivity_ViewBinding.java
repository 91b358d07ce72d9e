/*
 * Binds Adas_1_CheckActivity's exit, previous, example and next buttons and its two checkboxes,
 * routing every button click to onViewClicked. The one-argument constructor searches from the
 * window's decor view. Resource ids come from two R classes. unbind clears the fields, removes the
 * four listeners and drops the target, so calling it twice throws.
 */
package com.prirotor.mdvr.direct.calibrate.dsm_adas;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.smartpad.R;

public class Adas_1_CheckActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings were already cleared.
   */
  private Adas_1_CheckActivity target;

  /**
   * The four button views are kept so unbind can detach their listeners.
   */
  private View view7f07009f;

  private View view7f0700d0;

  private View view7f07009b;

  private View view7f0700b7;

  @UiThread
  public Adas_1_CheckActivity_ViewBinding(Adas_1_CheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Adas_1_CheckActivity_ViewBinding(final Adas_1_CheckActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an exception naming the field and method if the view is absent or not
    // a Button.
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    view7f07009f = view;
    // Each debouncing listener ignores rapid repeat clicks, so one tap yields one onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'mBtnPrevious' and method 'onViewClicked'");
    target.mBtnPrevious = Utils.castView(view, R.id.btn_previous, "field 'mBtnPrevious'", Button.class);
    view7f0700d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_eg, "field 'mBtnEg' and method 'onViewClicked'");
    target.mBtnEg = Utils.castView(view, com.prirotor.mdvr.direct.R.id.btn_eg, "field 'mBtnEg'", Button.class);
    view7f07009b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, com.prirotor.mdvr.direct.R.id.btn_next, "field 'mBtnNext'", Button.class);
    view7f0700b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkboxes get no listener; their state is read only when Next is clicked.
    target.mCheckBox1 = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.checkBox1, "field 'mCheckBox1'", CheckBox.class);
    target.mCheckBox2 = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.checkBox2, "field 'mCheckBox2'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Adas_1_CheckActivity target = this.target;
    // A repeated unbind throws here because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnExit = null;
    target.mBtnPrevious = null;
    target.mBtnEg = null;
    target.mBtnNext = null;
    target.mCheckBox1 = null;
    target.mCheckBox2 = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbind.
    view7f07009f.setOnClickListener(null);
    view7f07009f = null;
    view7f0700d0.setOnClickListener(null);
    view7f0700d0 = null;
    view7f07009b.setOnClickListener(null);
    view7f07009b = null;
    view7f0700b7.setOnClickListener(null);
    view7f0700b7 = null;
  }
}
