/*
 * Binds the C27 calibration screen. The back and save buttons become activity fields and also
 * forward their clicks to onViewClicked. The calibration image, the loading frame and the
 * constraint layout are only looked up and stored. unbind may be called once; it nulls all five
 * fields and removes the two click listeners.
 */
package com.prirotor.mdvr.direct.c27Calibration;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class C27CalibrationActivity_ViewBinding implements Unbinder {
  private C27CalibrationActivity target;

  private View view7f0a0059;

  private View view7f0a0064;

  public C27CalibrationActivity_ViewBinding(C27CalibrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The buttons are bound before the image and the layouts, and binding stops at the first missing
   * id, so if several ids are missing the thrown error names the back button.
   */
  public C27CalibrationActivity_ViewBinding(final C27CalibrationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
    view7f0a0059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    view7f0a0064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", C27CalibrationImageView.class);
    target.mLayoutLoadig = Utils.findRequiredViewAsType(source, R.id.layout_loadig, "field 'mLayoutLoadig'", FrameLayout.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'mConstraintLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    C27CalibrationActivity target = this.target;
    // A repeated unbind throws here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.mBtnSave = null;
    target.mImage = null;
    target.mLayoutLoadig = null;
    target.mConstraintLayout = null;

    // Only the two clickable views are kept, so only their listeners need clearing.
    view7f0a0059.setOnClickListener(null);
    view7f0a0059 = null;
    view7f0a0064.setOnClickListener(null);
    view7f0a0064 = null;
  }
}
