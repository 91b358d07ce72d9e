/*
 * Binds the four buttons of Adas_3_learnMoreActivity with ButterKnife. Each button is looked up by
 * id, stored in the activity's field and given a debounced listener that passes the clicked view
 * to onViewClicked(View), which switches on its id. The binder keeps each clicked view so unbind
 * can detach the listeners. It also keeps the target so a second unbind is detected.
 */
package com.prirotor.mdvr.direct.calibrate.dsm_adas;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.smartpad.R;

public class Adas_3_learnMoreActivity_ViewBinding implements Unbinder {
  private Adas_3_learnMoreActivity target;

  private View btnExitView;

  private View btnLearnMoreView;

  private View btnPreviousView;

  private View btnNextView;

  /**
   * Searches from the decor view, so the content view must already be set or every lookup throws
   * IllegalStateException.
   */
  public Adas_3_learnMoreActivity_ViewBinding(Adas_3_learnMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Adas_3_learnMoreActivity_ViewBinding(final Adas_3_learnMoreActivity target, View source) {
    this.target = target;

    View view;
    // btn_exit and btn_previous come from com.prirotor.mdvr.smartpad.R, while btn_learn_more and
    // btn_next come from com.prirotor.mdvr.direct.R; onViewClicked compares against ids from the
    // same classes, so each pairing must stay matched.
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    btnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_learn_more, "field 'mBtnLearnMore' and method 'onViewClicked'");
    target.mBtnLearnMore = Utils.castView(view, com.prirotor.mdvr.direct.R.id.btn_learn_more, "field 'mBtnLearnMore'", Button.class);
    btnLearnMoreView = view;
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
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, com.prirotor.mdvr.direct.R.id.btn_next, "field 'mBtnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // this.target is nulled before any other cleanup so that calling unbind twice throws at the
    // check instead of failing partway.
    Adas_3_learnMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnExit = null;
    target.mBtnLearnMore = null;
    target.mBtnPrevious = null;
    target.mBtnNext = null;

    // Clearing each listener drops the reference it holds to the activity.
    btnExitView.setOnClickListener(null);
    btnExitView = null;
    btnLearnMoreView.setOnClickListener(null);
    btnLearnMoreView = null;
    btnPreviousView.setOnClickListener(null);
    btnPreviousView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
