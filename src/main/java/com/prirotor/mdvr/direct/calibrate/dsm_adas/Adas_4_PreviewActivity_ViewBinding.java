/*
 * Binds Adas_4_PreviewActivity's layout with ButterKnife. It fills the video surface, guideline
 * and three button fields, and gives each button a debounced listener that hands the clicked view
 * to onViewClicked(View). unbind nulls those five fields, removes the three listeners and nulls
 * the stored views. The target is cleared first, so unbind can run once per binding.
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

public class Adas_4_PreviewActivity_ViewBinding implements Unbinder {
  private Adas_4_PreviewActivity target;

  private View btnExitView;

  private View btnPreviousView;

  private View btnNextView;

  /**
   * Looks views up under the window's decor view, which holds the layout only after the activity's
   * content view is set.
   */
  public Adas_4_PreviewActivity_ViewBinding(Adas_4_PreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Adas_4_PreviewActivity_ViewBinding(final Adas_4_PreviewActivity target, View source) {
    this.target = target;

    View view;
    // The surface uses R.id.preview and must be a VideoSurfaceView; a missing id or a different
    // class makes the binder throw IllegalStateException naming the field.
    target.mVideoSurfaceView = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mVideoSurfaceView'", VideoSurfaceView.class);
    // Views without clicks are bound as typed fields only and are not kept in the binder.
    target.mGuideline = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.guideline, "field 'mGuideline'", Guideline.class);
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    btnExitView = view;
    // The anonymous listener captures the final target, which is why unbind must clear it for the
    // activity to be released.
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
    Adas_4_PreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoSurfaceView = null;
    target.mGuideline = null;
    target.mBtnExit = null;
    target.mBtnPrevious = null;
    target.mBtnNext = null;

    btnExitView.setOnClickListener(null);
    btnExitView = null;
    btnPreviousView.setOnClickListener(null);
    btnPreviousView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
