/*
 * Binds the view fields of Adas_5_SetIOActivity to layout views by id and routes clicks on six of
 * them to its onViewClicked. The constructor needs the activity's layout already in place, because
 * each lookup is required and throws when the id is not found. It keeps a reference to each view
 * it gave a listener so that unbind can detach them. unbind also nulls every bound field in the
 * activity and can succeed only once.
 */
package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class Adas_5_SetIOActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the binding as already released.
   */
  private Adas_5_SetIOActivity target;

  /**
   * This field and the five below each hold a view that received a click listener. They are kept
   * only so that unbind can remove those listeners.
   */
  private View view2131230946;

  private View view2131230942;

  private View view2131230866;

  private View view2131230906;

  private View view2131230885;

  private View view2131230947;

  public Adas_5_SetIOActivity_ViewBinding(Adas_5_SetIOActivity target) {
    // Uses the window's decor view as the lookup root, so the whole activity hierarchy is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  public Adas_5_SetIOActivity_ViewBinding(final Adas_5_SetIOActivity target, View source) {
    this.target = target;

    View view;
    target.mSpinnerRightTrunIo = Utils.findRequiredViewAsType(source, R.id.spinner_right_trun_io, "field 'mSpinnerRightTrunIo'", Spinner.class);
    // The description names both the field and the method, so a failed lookup reports what
    // depended on the view.
    view = Utils.findRequiredView(source, R.id.btn_spinner_right_turn, "field 'mBtnSpinnerRightTurn' and method 'onViewClicked'");
    target.mBtnSpinnerRightTurn = Utils.castView(view, R.id.btn_spinner_right_turn, "field 'mBtnSpinnerRightTurn'", ImageButton.class);
    view2131230946 = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable it posts to the main
    // thread runs, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All listened buttons share one handler, which chooses its action by view id.
        target.onViewClicked(clicked);
      }
    });
    target.mSpinnerLeftTrunIo = Utils.findRequiredViewAsType(source, R.id.spinner_left_trun_io, "field 'mSpinnerLeftTrunIo'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btn_spinner_left_turn, "field 'mBtnSpinnerLeftTurn' and method 'onViewClicked'");
    target.mBtnSpinnerLeftTurn = Utils.castView(view, R.id.btn_spinner_left_turn, "field 'mBtnSpinnerLeftTurn'", ImageButton.class);
    view2131230942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    view2131230866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'mBtnPrevious' and method 'onViewClicked'");
    target.mBtnPrevious = Utils.castView(view, R.id.btn_previous, "field 'mBtnPrevious'", Button.class);
    view2131230906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    view2131230885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The guideline, the checkbox and the signal spinner are bound without listeners. The activity
    // reads their state directly.
    target.mGuideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'mGuideline'", Guideline.class);
    target.mCheckBox1 = Utils.findRequiredViewAsType(source, R.id.checkBox1, "field 'mCheckBox1'", CheckBox.class);
    target.mSpinnerSignalType = Utils.findRequiredViewAsType(source, R.id.spinner_signal_type, "field 'mSpinnerSignalType'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btn_spinner_signal, "field 'mBtnSpinnerSignal' and method 'onViewClicked'");
    target.mBtnSpinnerSignal = Utils.castView(view, R.id.btn_spinner_signal, "field 'mBtnSpinnerSignal'", ImageButton.class);
    view2131230947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These two views are only assigned, so no reference to them is kept for unbind.
    target.mSpinnerSpeedSource = Utils.findRequiredViewAsType(source, R.id.spinner_speed_source, "field 'mSpinnerSpeedSource'", Spinner.class);
    target.mBtnSpinner = Utils.findRequiredViewAsType(source, R.id.btn_spinner, "field 'mBtnSpinner'", ImageButton.class);
  }

  @Override
  public void unbind() {
    Adas_5_SetIOActivity target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views of its layout.
    target.mSpinnerRightTrunIo = null;
    target.mBtnSpinnerRightTurn = null;
    target.mSpinnerLeftTrunIo = null;
    target.mBtnSpinnerLeftTurn = null;
    target.mBtnExit = null;
    target.mBtnPrevious = null;
    target.mBtnNext = null;
    target.mGuideline = null;
    target.mCheckBox1 = null;
    target.mSpinnerSignalType = null;
    target.mBtnSpinnerSignal = null;
    target.mSpinnerSpeedSource = null;
    target.mBtnSpinner = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    view2131230946.setOnClickListener(null);
    view2131230946 = null;
    view2131230942.setOnClickListener(null);
    view2131230942 = null;
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
    view2131230906.setOnClickListener(null);
    view2131230906 = null;
    view2131230885.setOnClickListener(null);
    view2131230885 = null;
    view2131230947.setOnClickListener(null);
    view2131230947 = null;
  }
}
