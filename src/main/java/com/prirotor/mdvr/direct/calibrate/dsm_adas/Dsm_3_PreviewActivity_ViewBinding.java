/*
 * Connects a Dsm_3_PreviewActivity to its layout. The video surface and guideline are found and
 * typed in one step. The exit, previous and complete buttons are found, stored in the activity's
 * fields and given click listeners that all call onViewClicked. Button views are also kept here so
 * unbind can remove their listeners, and unbind clears the five activity fields and the three
 * views and throws if called a second time.
 */
package com.prirotor.mdvr.direct.calibrate.dsm_adas;

import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldetor.video.view.VideoSurfaceView;
import com.prirotor.mdvr.smartpad.R;

public class Dsm_3_PreviewActivity_ViewBinding implements Unbinder {
  private Dsm_3_PreviewActivity target;

  private View exitView;

  private View previousView;

  /**
   * Holds the view found under btn_complete, which the activity knows as mBtnNext.
   */
  private View completeView;

  public Dsm_3_PreviewActivity_ViewBinding(Dsm_3_PreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Dsm_3_PreviewActivity_ViewBinding(final Dsm_3_PreviewActivity target, View source) {
    this.target = target;

    View view;
    // The preview surface is bound before the buttons; the activity hands it to its base class in
    // initViews.
    target.mVideoSurfaceView = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mVideoSurfaceView'", VideoSurfaceView.class);
    target.mGuideline = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.guideline, "field 'mGuideline'", Guideline.class);
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    exitView = view;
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
    // The complete button is stored in mBtnNext; the activity's onViewClicked matches it by the
    // btn_complete id from the direct R class.
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_complete, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, com.prirotor.mdvr.direct.R.id.btn_complete, "field 'mBtnNext'", Button.class);
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Dsm_3_PreviewActivity target = this.target;
    // A second unbind throws here rather than dereferencing the view fields nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoSurfaceView = null;
    target.mGuideline = null;
    target.mBtnExit = null;
    target.mBtnPrevious = null;
    target.mBtnNext = null;

    exitView.setOnClickListener(null);
    exitView = null;
    previousView.setOnClickListener(null);
    previousView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
