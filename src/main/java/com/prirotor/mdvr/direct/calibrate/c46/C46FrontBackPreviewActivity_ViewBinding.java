/*
 * Binds C46FrontBackPreviewActivity's preview surface, guideline and three buttons, searching from
 * the decor view. Clicks on exit, previous and complete go to onViewClicked through debouncing
 * listeners. The three clickable views are held so unbind can remove their listeners. unbind
 * clears the activity's five fields and may run only once.
 */
package com.prirotor.mdvr.direct.calibrate.c46;

import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldetor.video.view.VideoSurfaceView;
import com.prirotor.mdvr.smartpad.R;

public class C46FrontBackPreviewActivity_ViewBinding implements Unbinder {
  private C46FrontBackPreviewActivity target;

  private View view2131296733;

  private View view2131296736;

  private View view2131296650;

  public C46FrontBackPreviewActivity_ViewBinding(C46FrontBackPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public C46FrontBackPreviewActivity_ViewBinding(final C46FrontBackPreviewActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step, and throws if the id is missing or
    // the view is not a VideoSurfaceView.
    target.mVideoSurfaceView = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mVideoSurfaceView'", VideoSurfaceView.class);
    target.mGuideline = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.guideline, "field 'mGuideline'", Guideline.class);
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    view2131296733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each clickable view is found with findRequiredView and then cast, so a missing or wrongly
    // typed button fails binding immediately.
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'mBtnPrevious' and method 'onViewClicked'");
    target.mBtnPrevious = Utils.castView(view, R.id.btn_previous, "field 'mBtnPrevious'", Button.class);
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The complete button comes from the direct module's R, while exit and previous use the
    // smartpad R imported above. All three share the same onViewClicked entry point.
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_complete, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, com.prirotor.mdvr.direct.R.id.btn_complete, "field 'mBtnNext'", Button.class);
    view2131296650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    C46FrontBackPreviewActivity target = this.target;
    // target is nulled by the first unbind, so a repeated call throws here rather than clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoSurfaceView = null;
    target.mGuideline = null;
    target.mBtnExit = null;
    target.mBtnPrevious = null;
    target.mBtnNext = null;

    // Removing the listeners releases their references to the activity before the held views
    // themselves are dropped.
    view2131296733.setOnClickListener(null);
    view2131296733 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
    view2131296650.setOnClickListener(null);
    view2131296650 = null;
  }
}
