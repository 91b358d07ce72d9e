/*
 * Wires the calibration channel-preview activity's views into its fields and sends clicks on its
 * exit, previous and calibration buttons to one onViewClicked handler. The constructors find each
 * required view in the source tree, cast it to the field's type, and keep the three clickable
 * views so unbind can later remove their listeners. Binding happens once at construction, and
 * unbind may run only once after it.
 */
package com.prirotor.mdvr.direct.calibrate.dsm_adas;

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

public class Dsm_choose_channel_PreviewActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null means the bindings are already cleared.
   */
  private Dsm_choose_channel_PreviewActivity target;

  /**
   * Kept so unbind can detach the click listener from the exit button view.
   */
  private View view2131165343;

  private View view2131165392;

  private View view2131165320;

  public Dsm_choose_channel_PreviewActivity_ViewBinding(Dsm_choose_channel_PreviewActivity target) {
    // Binds against the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Dsm_choose_channel_PreviewActivity_ViewBinding(final Dsm_choose_channel_PreviewActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails at once if the id is missing or the view has another type, and the quoted field name
    // appears in the error message.
    target.mVideoSurfaceView = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mVideoSurfaceView'", VideoSurfaceView.class);
    target.mGuideline = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.guideline, "field 'mGuideline'", Guideline.class);
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    view2131165343 = view;
    // ButterKnife's debouncing listener drops further clicks until the current one has been
    // handled, so a double tap does not call onViewClicked twice.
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
    // The view with id btn_calibration is bound to the field mBtnNext.
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_calibration, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, com.prirotor.mdvr.direct.R.id.btn_calibration, "field 'mBtnNext'", Button.class);
    view2131165320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.scrollView, "field 'mScrollView'", HorizontalScrollView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mTextTopTip = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.text_tip, "field 'mTextTopTip'", TextView.class);
  }

  @Override
  public void unbind() {
    Dsm_choose_channel_PreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a second call fails the check above.
    this.target = null;

    target.mVideoSurfaceView = null;
    target.mGuideline = null;
    target.mBtnExit = null;
    target.mBtnPrevious = null;
    target.mBtnNext = null;
    target.mScrollView = null;
    target.mRadioGroup = null;
    target.mTextTopTip = null;

    // Listeners are detached so the views no longer hold the activity through the anonymous
    // listener classes.
    view2131165343.setOnClickListener(null);
    view2131165343 = null;
    view2131165392.setOnClickListener(null);
    view2131165392 = null;
    view2131165320.setOnClickListener(null);
    view2131165320 = null;
  }
}
