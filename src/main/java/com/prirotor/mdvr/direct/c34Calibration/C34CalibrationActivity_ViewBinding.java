/*
 * Binds the C34 calibration screen. Five buttons (back, default, save, enable and disable) are
 * each stored in an activity field and forward their clicks to the one onViewClicked method, which
 * has to tell them apart by the view passed in. The image view and the loading frame are stored
 * without listeners. Each clicked view is also kept here so that unbind can detach its listener,
 * and unbind nulls all seven activity fields.
 */
package com.prirotor.mdvr.direct.c34Calibration;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class C34CalibrationActivity_ViewBinding implements Unbinder {
  private C34CalibrationActivity target;

  private View view7f0a0059;

  private View view7f0a0067;

  private View view7f0a0064;

  private View view7f0a0065;

  private View view7f0a0060;

  /**
   * Uses the decor view as the search root, so the content view must already be set when this
   * runs.
   */
  public C34CalibrationActivity_ViewBinding(C34CalibrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in source order and stop at the first missing or mistyped view. The exception's
   * message carries the description string, such as the field 'mBtnDefault' text for the default
   * button.
   */
  public C34CalibrationActivity_ViewBinding(final C34CalibrationActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.btn_default, "field 'mBtnDefault' and method 'onViewClicked'");
    target.mBtnDefault = Utils.castView(view, R.id.btn_default, "field 'mBtnDefault'", Button.class);
    view7f0a0067 = view;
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
    // The image is bound between save and enable with no listener, so clicks on it never reach
    // onViewClicked.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", C34CalibrationImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_enable, "field 'mBtnEnable' and method 'onViewClicked'");
    target.mBtnEnable = Utils.castView(view, R.id.btn_enable, "field 'mBtnEnable'", Button.class);
    view7f0a0065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_disable, "field 'mBtnDisable' and method 'onViewClicked'");
    target.mBtnDisable = Utils.castView(view, R.id.btn_disable, "field 'mBtnDisable'", Button.class);
    view7f0a0060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLayoutLoadig = Utils.findRequiredViewAsType(source, R.id.layout_loadig, "field 'mLayoutLoadig'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    C34CalibrationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the cleanup means a second call throws instead of repeating the
    // cleanup.
    this.target = null;

    target.mBtnBack = null;
    target.mBtnDefault = null;
    target.mBtnSave = null;
    target.mImage = null;
    target.mBtnEnable = null;
    target.mBtnDisable = null;
    target.mLayoutLoadig = null;

    // Each listener is removed before its reference is dropped; without this, the listeners would
    // still hold the activity after it is unbound.
    view7f0a0059.setOnClickListener(null);
    view7f0a0059 = null;
    view7f0a0067.setOnClickListener(null);
    view7f0a0067 = null;
    view7f0a0064.setOnClickListener(null);
    view7f0a0064 = null;
    view7f0a0065.setOnClickListener(null);
    view7f0a0065 = null;
    view7f0a0060.setOnClickListener(null);
    view7f0a0060 = null;
  }
}
