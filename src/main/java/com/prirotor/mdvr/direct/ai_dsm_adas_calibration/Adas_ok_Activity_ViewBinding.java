/*
 * Binds the exit, previous, yes and later buttons of an Adas_ok_Activity into its fields and sends
 * each of their clicks to the activity's single onViewClicked method. The constructor finds each
 * button by id under the source view. unbind reverses this by nulling the activity's fields and
 * removing the listeners, and it may run only once per binding.
 */
package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class Adas_ok_Activity_ViewBinding implements Unbinder {
  /**
   * Nulled at the start of unbind; that null value marks the binding as already cleared.
   */
  private Adas_ok_Activity target;

  private View viewBtnExit;

  private View viewBtnPrevious;

  private View viewBtnYes;

  private View viewBtnLater;

  /**
   * Searches from the decor view, so this must run after the activity has set its content view.
   */
  public Adas_ok_Activity_ViewBinding(Adas_ok_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Adas_ok_Activity_ViewBinding(final Adas_ok_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if btn_exit is missing, and castView throws if
    // the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    viewBtnExit = view;
    // All four buttons share onViewClicked, which receives the clicked view so the activity can
    // branch on its id. Butter Knife's debouncing wrapper drops a second click delivered before
    // the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'mBtnPrevious' and method 'onViewClicked'");
    target.mBtnPrevious = Utils.castView(view, R.id.btn_previous, "field 'mBtnPrevious'", Button.class);
    viewBtnPrevious = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yes, "field 'mBtnYes' and method 'onViewClicked'");
    target.mBtnYes = Utils.castView(view, R.id.btn_yes, "field 'mBtnYes'", Button.class);
    viewBtnYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_later, "field 'mBtnLater' and method 'onViewClicked'");
    target.mBtnLater = Utils.castView(view, R.id.btn_later, "field 'mBtnLater'", Button.class);
    viewBtnLater = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    Adas_ok_Activity target = this.target;
    // Throws on a second call because the first call set this.target to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnExit = null;
    target.mBtnPrevious = null;
    target.mBtnYes = null;
    target.mBtnLater = null;

    // The saved view references let the listeners be removed even though the activity's button
    // fields were nulled just above.
    viewBtnExit.setOnClickListener(null);
    viewBtnExit = null;
    viewBtnPrevious.setOnClickListener(null);
    viewBtnPrevious = null;
    viewBtnYes.setOnClickListener(null);
    viewBtnYes = null;
    viewBtnLater.setOnClickListener(null);
    viewBtnLater = null;
  }
}
