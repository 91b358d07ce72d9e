/*
 * Connects Adas_ok_Activity to its layout. The constructor finds the exit, previous, yes and later
 * buttons, assigns them to the activity's fields, and gives each one a debounced listener that
 * calls onViewClicked. The button views are also kept here so unbind can remove all four listeners
 * and clear the activity's fields. After that the binding is spent, and a second unbind throws.
 */
package com.prirotor.mdvr.direct.calibrate.dsm_adas;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.smartpad.R;

public class Adas_ok_Activity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It becomes null after unbind, which marks the binding as cleared.
   */
  private Adas_ok_Activity target;

  /**
   * This field and the next three keep the exit, previous, yes and later button views, only so
   * unbind can detach their listeners.
   */
  private View view2131165343;

  private View view2131165392;

  private View view2131165459;

  private View view2131165355;

  @UiThread
  public Adas_ok_Activity_ViewBinding(Adas_ok_Activity target) {
    // The decor view is used as the root, so any button in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Adas_ok_Activity_ViewBinding(final Adas_ok_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and castView throws if the view is
    // not a Button.
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    view2131165343 = view;
    // Debounced so that a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'mBtnPrevious' and method 'onViewClicked'");
    target.mBtnPrevious = Utils.castView(view, R.id.btn_previous, "field 'mBtnPrevious'", Button.class);
    view2131165392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_yes, "field 'mBtnYes' and method 'onViewClicked'");
    target.mBtnYes = Utils.castView(view, com.prirotor.mdvr.direct.R.id.btn_yes, "field 'mBtnYes'", Button.class);
    view2131165459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_later, "field 'mBtnLater' and method 'onViewClicked'");
    target.mBtnLater = Utils.castView(view, com.prirotor.mdvr.direct.R.id.btn_later, "field 'mBtnLater'", Button.class);
    view2131165355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Adas_ok_Activity target = this.target;
    // Repeated unbind fails at once rather than touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnExit = null;
    target.mBtnPrevious = null;
    target.mBtnYes = null;
    target.mBtnLater = null;

    // Detaching the listeners releases the activity held by the anonymous listener classes.
    view2131165343.setOnClickListener(null);
    view2131165343 = null;
    view2131165392.setOnClickListener(null);
    view2131165392 = null;
    view2131165459.setOnClickListener(null);
    view2131165459 = null;
    view2131165355.setOnClickListener(null);
    view2131165355 = null;
  }
}
