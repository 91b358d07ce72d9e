/*
 * Binds the exit and previous buttons of an Ai_ok_Activity into its fields and routes both clicks
 * to its onViewClicked through Butter Knife's debouncing listener. unbind clears the activity's
 * fields and both listeners, and throws if it is called twice.
 */
package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class Ai_ok_Activity_ViewBinding implements Unbinder {
  private Ai_ok_Activity target;

  private View viewBtnExit;

  private View viewBtnPrevious;

  /**
   * Searches from the decor view, so the activity's content view must be set first.
   */
  public Ai_ok_Activity_ViewBinding(Ai_ok_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Ai_ok_Activity_ViewBinding(final Ai_ok_Activity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if btn_exit is absent or is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    viewBtnExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'mBtnPrevious' and method 'onViewClicked'");
    target.mBtnPrevious = Utils.castView(view, R.id.btn_previous, "field 'mBtnPrevious'", Button.class);
    viewBtnPrevious = view;
    // Both buttons share onViewClicked, which receives the clicked view so the activity can tell
    // them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    Ai_ok_Activity target = this.target;
    // The first unbind nulls this.target, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnExit = null;
    target.mBtnPrevious = null;

    // The listeners are cleared through the saved views, because the activity's fields were just
    // nulled.
    viewBtnExit.setOnClickListener(null);
    viewBtnExit = null;
    viewBtnPrevious.setOnClickListener(null);
    viewBtnPrevious = null;
  }
}
