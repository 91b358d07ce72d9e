/*
 * Connects C27CalibrationActivity to its layout. The constructor finds each required view in the
 * source and assigns the back and save buttons, the image view, the loading frame and the
 * constraint layout to the activity's fields. It routes back and save clicks to onViewClicked
 * through debouncing listeners. The one-argument constructor uses the window's decor view as the
 * source. unbind clears those fields and listeners and throws if it is called a second time.
 */
package com.prirotor.mdvr.direct.calibrate.c27;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.smartpad.R;

public class C27CalibrationActivity_ViewBinding implements Unbinder {
  private C27CalibrationActivity target;

  /**
   * These references are kept so unbind can detach the click listeners it set.
   */
  private View mBtnBackView;

  private View mBtnSaveView;

  @UiThread
  public C27CalibrationActivity_ViewBinding(C27CalibrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public C27CalibrationActivity_ViewBinding(final C27CalibrationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and castView throws if the view is not a
    // Button.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
    mBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    mBtnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ids come from three different R classes. Each lookup fails at once if its view is absent
    // or of another type.
    target.mImage = Utils.findRequiredViewAsType(source, com.symetia.sdk2.R.id.image, "field 'mImage'", C27CalibrationImageView.class);
    target.mLayoutLoadig = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.layout_loadig, "field 'mLayoutLoadig'", FrameLayout.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'mConstraintLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    C27CalibrationActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.mBtnSave = null;
    target.mImage = null;
    target.mLayoutLoadig = null;
    target.mConstraintLayout = null;

    mBtnBackView.setOnClickListener(null);
    mBtnBackView = null;
    mBtnSaveView.setOnClickListener(null);
    mBtnSaveView = null;
  }
}
