/*
 * Looks up the calibration activity's views by id, assigns them to its fields and routes Back,
 * Save and Default clicks to its onViewClicked through debouncing listeners. The one-argument
 * constructor searches the window's decor view. unbind nulls every bound field and removes the
 * three click listeners.
 */
package com.prirotor.mdvr.direct.calibrate.bsd_top_view;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.smartpad.R;

public class TopView12DotsBsdCalibrationActivity_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind; a null value means the binding was already released.
   */
  private TopView12DotsBsdCalibrationActivity target;

  /**
   * Kept so unbind can detach the listeners from these three buttons.
   */
  private View backView;
  private View saveView;
  private View defaultView;

  public TopView12DotsBsdCalibrationActivity_ViewBinding(TopView12DotsBsdCalibrationActivity target) {
    // The decor view holds the whole activity layout, so every id below is searched there.
    this(target, target.getWindow().getDecorView());
  }

  public TopView12DotsBsdCalibrationActivity_ViewBinding(TopView12DotsBsdCalibrationActivity target, View source) {
    this.target = target;

    // These button ids must match the cases in onViewClicked's switch, which uses the same R
    // class.
    View view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // The image view's id comes from a different R class than the buttons.
    target.mImage = Utils.findRequiredViewAsType(source, com.symetia.sdk2.R.id.image, "field 'mImage'", TopView12DotsBsdCalibrationImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_default, "field 'btnDefault' and method 'onViewClicked'");
    target.btnDefault = Utils.castView(view, R.id.btn_default, "field 'btnDefault'", Button.class);
    defaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    target.mLayoutLoadig = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.layout_loadig, "field 'mLayoutLoadig'", FrameLayout.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'mConstraintLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    TopView12DotsBsdCalibrationActivity target = this.target;
    // Calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.mBtnSave = null;
    target.mImage = null;
    target.btnDefault = null;
    target.mLayoutLoadig = null;
    target.mConstraintLayout = null;

    // Removing the listeners drops the anonymous classes that reference the activity, so the
    // buttons no longer keep it reachable.
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    defaultView.setOnClickListener(null);
    defaultView = null;
  }
}
