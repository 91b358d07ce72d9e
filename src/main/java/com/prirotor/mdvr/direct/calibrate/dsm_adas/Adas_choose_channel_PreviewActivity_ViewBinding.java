/*
 * Connects Adas_choose_channel_PreviewActivity to its layout. The constructor finds the preview
 * surface, guideline, three buttons, scroll view, radio group and tip text and assigns them to the
 * activity's fields. The exit, previous and calibration buttons get debounced listeners that all
 * call onViewClicked, and their views are kept here so unbind can remove those listeners. unbind
 * clears every field the constructor set and can run only once.
 */
package com.prirotor.mdvr.direct.calibrate.dsm_adas;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldetor.video.view.VideoSurfaceView;
import com.prirotor.mdvr.smartpad.R;

public class Adas_choose_channel_PreviewActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It becomes null after unbind, which makes a repeated unbind throw.
   */
  private Adas_choose_channel_PreviewActivity target;

  /**
   * This field and the next two keep the exit, previous and calibration button views, only so
   * unbind can detach their listeners.
   */
  private View view2131165343;

  private View view2131165392;

  private View view2131165320;

  @UiThread
  public Adas_choose_channel_PreviewActivity_ViewBinding(
      Adas_choose_channel_PreviewActivity target) {
    // The decor view is the search root, so every view in the activity's layout is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Adas_choose_channel_PreviewActivity_ViewBinding(
      final Adas_choose_channel_PreviewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has a different type, so a
    // layout mismatch surfaces here.
    target.mVideoSurfaceView = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mVideoSurfaceView'", VideoSurfaceView.class);
    target.mGuideline = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.guideline, "field 'mGuideline'", Guideline.class);
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    view2131165343 = view;
    // The debounced listener ignores rapid repeat taps, so one burst of clicks triggers a single
    // onViewClicked.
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
    // The calibration button is stored in the field named mBtnNext. Its clicks reach the same
    // onViewClicked, where the view id selects the calibration branch.
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_calibration, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, com.prirotor.mdvr.direct.R.id.btn_calibration, "field 'mBtnNext'", Button.class);
    view2131165320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last three views get no listeners, so they are only looked up and assigned.
    target.mScrollView = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.scrollView, "field 'mScrollView'", HorizontalScrollView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mTextTopTip = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.text_tip, "field 'mTextTopTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Adas_choose_channel_PreviewActivity target = this.target;
    // A second unbind fails at once rather than working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled so the activity does not keep references to its
    // old views.
    target.mVideoSurfaceView = null;
    target.mGuideline = null;
    target.mBtnExit = null;
    target.mBtnPrevious = null;
    target.mBtnNext = null;
    target.mScrollView = null;
    target.mRadioGroup = null;
    target.mTextTopTip = null;

    // Detaching the listeners releases the activity that the anonymous listener classes captured.
    view2131165343.setOnClickListener(null);
    view2131165343 = null;
    view2131165392.setOnClickListener(null);
    view2131165392 = null;
    view2131165320.setOnClickListener(null);
    view2131165320 = null;
  }
}
