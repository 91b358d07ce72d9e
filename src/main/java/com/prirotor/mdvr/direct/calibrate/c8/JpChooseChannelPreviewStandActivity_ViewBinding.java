/*
 * Binds the views of a JpChooseChannelPreviewStandActivity to its fields and routes clicks on its
 * exit, previous and calibration buttons to the activity's single onViewClicked method, while
 * unbind reverses all of it. The one-argument constructor looks the views up under the window's
 * decor view, so the activity's content view must already be set when it runs. Each required
 * lookup throws if the id is missing or the view has the wrong type, and the quoted field name is
 * used in that error message.
 */
package com.prirotor.mdvr.direct.calibrate.c8;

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

public class JpChooseChannelPreviewStandActivity_ViewBinding implements Unbinder {
  private JpChooseChannelPreviewStandActivity target;

  /**
   * Kept so unbind can remove the listener from this exact view after the activity's field has
   * been cleared.
   */
  private View btnExitClickView;

  private View btnPreviousClickView;

  private View btnNextClickView;

  public JpChooseChannelPreviewStandActivity_ViewBinding(
      JpChooseChannelPreviewStandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JpChooseChannelPreviewStandActivity_ViewBinding(
      final JpChooseChannelPreviewStandActivity target, View source) {
    this.target = target;

    View view;
    // Unqualified R is the imported resource class, while several ids below come from the fully
    // qualified direct R, so each id must be looked up in the class it belongs to.
    target.mVideoSurfaceView = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mVideoSurfaceView'", VideoSurfaceView.class);
    target.mGuideline = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.guideline, "field 'mGuideline'", Guideline.class);
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    btnExitClickView = view;
    // DebouncingOnClickListener suppresses a repeated click delivered before the previous one has
    // been handled, and then forwards the click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'mBtnPrevious' and method 'onViewClicked'");
    target.mBtnPrevious = Utils.castView(view, R.id.btn_previous, "field 'mBtnPrevious'", Button.class);
    btnPreviousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The calibration button id is stored in mBtnNext. All three listeners call the same method,
    // which tells the buttons apart by view id.
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_calibration, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, com.prirotor.mdvr.direct.R.id.btn_calibration, "field 'mBtnNext'", Button.class);
    btnNextClickView = view;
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
    JpChooseChannelPreviewStandActivity target = this.target;
    // A second unbind fails here, because the first call set target to null.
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

    // Removing the listeners detaches the anonymous classes, each of which holds the activity,
    // from the views.
    btnExitClickView.setOnClickListener(null);
    btnExitClickView = null;
    btnPreviousClickView.setOnClickListener(null);
    btnPreviousClickView = null;
    btnNextClickView.setOnClickListener(null);
    btnNextClickView = null;
  }
}
