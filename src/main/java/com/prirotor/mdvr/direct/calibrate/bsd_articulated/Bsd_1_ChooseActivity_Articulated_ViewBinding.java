/*
 * Uses ButterKnife to bind the chooser screen's six buttons to the activity's fields and to route
 * their clicks to onViewClicked through debounced listeners. The constructor looks up every view,
 * stores it both in the activity and in this object, and attaches the listener. The view
 * references kept here let unbind remove those listeners later. unbind clears the activity's
 * fields and the listeners, and may run only once per binding.
 */
package com.prirotor.mdvr.direct.calibrate.bsd_articulated;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.smartpad.R;

public class Bsd_1_ChooseActivity_Articulated_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value marks the binding as already
   * cleared.
   */
  private Bsd_1_ChooseActivity_Articulated target;

  private View btnExitView;
  private View btnPreviousView;
  private View btnLeftView;
  private View btnRightView;
  private View btnLeft2View;
  private View btnRight2View;

  /**
   * Searches the window's decor view, so the activity's content must already be set when this
   * constructor runs.
   */
  public Bsd_1_ChooseActivity_Articulated_ViewBinding(Bsd_1_ChooseActivity_Articulated target) {
    this(target, target.getWindow().getDecorView());
  }

  public Bsd_1_ChooseActivity_Articulated_ViewBinding(final Bsd_1_ChooseActivity_Articulated target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, and castView throws if the
    // view is not a Button, so a layout change that drops or retypes a button fails here at bind
    // time.
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    btnExitView = view;
    // Every listener forwards to the same onViewClicked, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'mBtnPrevious' and method 'onViewClicked'");
    target.mBtnPrevious = Utils.castView(view, R.id.btn_previous, "field 'mBtnPrevious'", Button.class);
    btnPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The direction buttons use ids from com.prirotor.mdvr.direct.R, while exit and previous use
    // the smartpad R, and onViewClicked matches the same split.
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_left,
        "field 'mBtnLeft' and method 'onViewClicked'");
    target.mBtnLeft = Utils.castView(view, com.prirotor.mdvr.direct.R.id.btn_left, "field 'mBtnLeft'",
        Button.class);
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_right,
        "field 'mBtnRight' and method 'onViewClicked'");
    target.mBtnRight = Utils.castView(view, com.prirotor.mdvr.direct.R.id.btn_right, "field 'mBtnRight'",
        Button.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_left_2,
        "field 'mBtnLeft2' and method 'onViewClicked'");
    target.mBtnLeft2 = Utils.castView(view, com.prirotor.mdvr.direct.R.id.btn_left_2, "field 'mBtnLeft2'",
        Button.class);
    btnLeft2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_right_2,
        "field 'mBtnRight2' and method 'onViewClicked'");
    target.mBtnRight2 = Utils.castView(view, com.prirotor.mdvr.direct.R.id.btn_right_2, "field 'mBtnRight2'",
        Button.class);
    btnRight2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Bsd_1_ChooseActivity_Articulated target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnExit = null;
    target.mBtnPrevious = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mBtnLeft2 = null;
    target.mBtnRight2 = null;

    // Removing each click listener drops the anonymous class's reference to the activity held by
    // the view.
    btnExitView.setOnClickListener(null);
    btnExitView = null;
    btnPreviousView.setOnClickListener(null);
    btnPreviousView = null;
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    btnLeft2View.setOnClickListener(null);
    btnLeft2View = null;
    btnRight2View.setOnClickListener(null);
    btnRight2View = null;
  }
}
