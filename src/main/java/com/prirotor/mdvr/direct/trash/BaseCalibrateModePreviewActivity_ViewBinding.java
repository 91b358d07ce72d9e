/*
 * Binds the base calibration preview activity's seven views from a root view into the fields it
 * declares, and sends exit, previous and calibration clicks to its onViewClicked. Those fields
 * shadow same-named fields of the parent activity, and initViews copies them upward. Because
 * initViews reads them, they must be filled before it runs. unbind reverses the work and may be
 * called only once.
 */
package com.prirotor.mdvr.direct.trash;

import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldetor.video.view.VideoSurfaceView;
import com.prirotor.mdvr.direct.R;

public class BaseCalibrateModePreviewActivity_ViewBinding implements Unbinder {
  private BaseCalibrateModePreviewActivity target;

  private View view2131230866;

  private View view2131230906;

  private View view2131230848;

  public BaseCalibrateModePreviewActivity_ViewBinding(BaseCalibrateModePreviewActivity target) {
    // Roots the lookups at the decor view, which holds the layout only once the content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  public BaseCalibrateModePreviewActivity_ViewBinding(final BaseCalibrateModePreviewActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the preview id is missing or is not a VideoSurfaceView.
    target.mVideoSurfaceView = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mVideoSurfaceView'", VideoSurfaceView.class);
    target.mGuideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'mGuideline'", Guideline.class);
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    view2131230866 = view;
    // All three listeners forward to the same onViewClicked, which tells the buttons apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'mBtnPrevious' and method 'onViewClicked'");
    target.mBtnPrevious = Utils.castView(view, R.id.btn_previous, "field 'mBtnPrevious'", Button.class);
    view2131230906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The calibration button is stored as mBtnNext; its click starts the capture in onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_calibration, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_calibration, "field 'mBtnNext'", Button.class);
    view2131230848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", HorizontalScrollView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    BaseCalibrateModePreviewActivity target = this.target;
    // Guards against a second call, which would otherwise reach the already-nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoSurfaceView = null;
    target.mGuideline = null;
    target.mBtnExit = null;
    target.mBtnPrevious = null;
    target.mBtnNext = null;
    target.mScrollView = null;
    target.mRadioGroup = null;

    // Each saved button has its listener removed and its reference dropped, in the order the
    // buttons were bound.
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
    view2131230906.setOnClickListener(null);
    view2131230906 = null;
    view2131230848.setOnClickListener(null);
    view2131230848 = null;
  }
}
