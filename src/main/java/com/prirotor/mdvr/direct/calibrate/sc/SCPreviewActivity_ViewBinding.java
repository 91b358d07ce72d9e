/*
 * Binds SCPreviewActivity's video surface, layout guideline and three buttons from the given root
 * view. Clicks on exit, previous and complete all go to the activity's onViewClicked. unbind may
 * run only once; it nulls those fields and removes the three listeners.
 */
package com.prirotor.mdvr.direct.calibrate.sc;

import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldetor.video.view.VideoSurfaceView;
import com.prirotor.mdvr.smartpad.R;

public class SCPreviewActivity_ViewBinding implements Unbinder {
  private SCPreviewActivity target;

  private View view2131165343;

  private View view2131165392;

  private View view2131165325;

  public SCPreviewActivity_ViewBinding(SCPreviewActivity target) {
    // Searches from the window decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SCPreviewActivity_ViewBinding(final SCPreviewActivity target, View source) {
    this.target = target;

    View view;
    // The surface is written to SCPreviewActivity's own field, which hides the base class field;
    // the activity copies it across in initViews.
    target.mVideoSurfaceView = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mVideoSurfaceView'", VideoSurfaceView.class);
    target.mGuideline = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.guideline, "field 'mGuideline'", Guideline.class);
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    view2131165343 = view;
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
    // mBtnNext is bound to the btn_complete id, and the activity hides it in initViews.
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_complete, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, com.prirotor.mdvr.direct.R.id.btn_complete, "field 'mBtnNext'", Button.class);
    view2131165325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SCPreviewActivity target = this.target;
    // target is null once the bindings are cleared, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoSurfaceView = null;
    target.mGuideline = null;
    target.mBtnExit = null;
    target.mBtnPrevious = null;
    target.mBtnNext = null;

    // Listeners are removed through the kept views, because the activity's button fields were
    // nulled just above.
    view2131165343.setOnClickListener(null);
    view2131165343 = null;
    view2131165392.setOnClickListener(null);
    view2131165392 = null;
    view2131165325.setOnClickListener(null);
    view2131165325 = null;
  }
}
