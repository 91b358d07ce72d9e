/*
 * Binds the ADAS channel-preview screen's views into the fields of an
 * Adas_choose_channel_PreviewActivity and routes the clicks of its three buttons to that
 * activity's onViewClicked. The constructor finds each view by id under the source view. unbind
 * later nulls those fields and detaches the listeners. unbind may run only once per binding,
 * because a second call throws.
 */
package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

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
import com.prirotor.mdvr.direct.R;

public class Adas_choose_channel_PreviewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null here is how unbind detects a
   * repeated call.
   */
  private Adas_choose_channel_PreviewActivity target;

  /**
   * Kept next to target.mBtnNext so unbind can still remove this button's listener after the
   * activity's field has been nulled.
   */
  private View viewBtnNext;

  private View viewBtnExit;

  private View viewBtnPrevious;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the required lookups below throw.
   */
  public Adas_choose_channel_PreviewActivity_ViewBinding(
      Adas_choose_channel_PreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Adas_choose_channel_PreviewActivity_ViewBinding(
      final Adas_choose_channel_PreviewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent. The AsType form also throws if the view is not of the given class.
    target.mVideoSurfaceView = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mVideoSurfaceView'", VideoSurfaceView.class);
    target.mGuideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'mGuideline'", Guideline.class);
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    viewBtnExit = view;
    // Butter Knife's DebouncingOnClickListener ignores a click that arrives while an earlier one
    // is still being dispatched. All three buttons share one handler, so doClick passes the
    // clicked view on to tell them apart.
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
    // The field mBtnNext is bound to the btn_calibration id, so a layout change must keep that id
    // or this lookup throws.
    view = Utils.findRequiredView(source, R.id.btn_calibration, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_calibration, "field 'mBtnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", HorizontalScrollView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mTextTopTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'mTextTopTip'", TextView.class);
  }

  @Override
  public void unbind() {
    Adas_choose_channel_PreviewActivity target = this.target;
    // Because this.target is cleared on the line below before anything else runs, any second
    // unbind fails this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoSurfaceView = null;
    target.mGuideline = null;
    target.mBtnExit = null;
    target.mBtnPrevious = null;
    target.mBtnNext = null;
    target.mScrollView = null;
    target.mRadioGroup = null;
    target.mTextTopTip = null;

    // Listeners are removed only from the three clickable views; the other bound views just had
    // their fields nulled above.
    viewBtnExit.setOnClickListener(null);
    viewBtnExit = null;
    viewBtnPrevious.setOnClickListener(null);
    viewBtnPrevious = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
