/*
 * Binds Adas_1_ImageExampleActivity_1's exit, previous and next buttons, its example image and its
 * constraint layout, and sends the button clicks to onViewClicked. The one-argument constructor
 * searches from the window's decor view. unbind nulls the fields, detaches the three listeners and
 * clears the target, so a second call throws.
 */
package com.prirotor.mdvr.direct.calibrate.dsm_adas;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.smartpad.R;

public class Adas_1_ImageExampleActivity_1_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind; null afterwards marks the bindings as cleared.
   */
  private Adas_1_ImageExampleActivity_1 target;

  /**
   * These button views are kept so unbind can remove their listeners.
   */
  private View view7f07009f;

  private View view7f0700d0;

  private View view7f0700b7;

  @UiThread
  public Adas_1_ImageExampleActivity_1_ViewBinding(Adas_1_ImageExampleActivity_1 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Adas_1_ImageExampleActivity_1_ViewBinding(final Adas_1_ImageExampleActivity_1 target,
      View source) {
    this.target = target;

    View view;
    // The exit button is still bound and listened to even though the activity hides it in
    // initViews.
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    view7f07009f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'mBtnPrevious' and method 'onViewClicked'");
    target.mBtnPrevious = Utils.castView(view, R.id.btn_previous, "field 'mBtnPrevious'", Button.class);
    view7f0700d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, com.prirotor.mdvr.direct.R.id.btn_next, "field 'mBtnNext'", Button.class);
    view7f0700b7 = view;
    // Debouncing drops rapid repeat taps, so Next opens one copy of the second example per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The image view and the layout get no listeners; the activity sets the image and rearranges
    // the layout in initViews.
    target.mImageEg = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.image_eg, "field 'mImageEg'", ImageView.class);
    target.mLayoutConstraint = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.layout_constraint, "field 'mLayoutConstraint'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Adas_1_ImageExampleActivity_1 target = this.target;
    // A repeated unbind throws here because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnExit = null;
    target.mBtnPrevious = null;
    target.mBtnNext = null;
    target.mImageEg = null;
    target.mLayoutConstraint = null;

    // Detaching the listeners releases their references to the activity.
    view7f07009f.setOnClickListener(null);
    view7f07009f = null;
    view7f0700d0.setOnClickListener(null);
    view7f0700d0 = null;
    view7f0700b7.setOnClickListener(null);
    view7f0700b7 = null;
  }
}
