/*
 * Connects Dsm_1_ImageExampleActivity_1 to its exit, previous and next buttons, the example
 * ImageView and the root ConstraintLayout. All three buttons send clicks to onViewClicked through
 * debouncing listeners, even though the activity later hides exit and next. The image and layout
 * are looked up only as typed fields, with no listener. unbind clears every field and the three
 * listeners, and it may run only once.
 */
package com.prirotor.mdvr.direct.calibrate.dsm_adas;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.smartpad.R;

public class Dsm_1_ImageExampleActivity_1_ViewBinding implements Unbinder {
  private Dsm_1_ImageExampleActivity_1 target;

  private View view7f0800ba;

  private View view7f08010b;

  private View view7f0800bd;

  public Dsm_1_ImageExampleActivity_1_ViewBinding(Dsm_1_ImageExampleActivity_1 target) {
    // The decor view is the root searched for every required id.
    this(target, target.getWindow().getDecorView());
  }

  public Dsm_1_ImageExampleActivity_1_ViewBinding(Dsm_1_ImageExampleActivity_1 target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    view7f0800ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'mBtnPrevious' and method 'onViewClicked'");
    target.mBtnPrevious = Utils.castView(view, R.id.btn_previous, "field 'mBtnPrevious'", Button.class);
    view7f08010b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_next comes from the direct module's R, the same id the activity's switch matches for the
    // next case.
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, com.prirotor.mdvr.direct.R.id.btn_next, "field 'mBtnNext'", Button.class);
    view7f0800bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mImageEg must exist before initViews sets the example drawable on it.
    target.mImageEg = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.image_eg, "field 'mImageEg'", ImageView.class);
    // initViews changes the constraints of btn_previous through this layout, so the previous
    // button must be a direct child of it.
    target.mLayoutConstraint = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.layout_constraint, "field 'mLayoutConstraint'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    Dsm_1_ImageExampleActivity_1 target = this.target;
    // A repeated unbind throws here, because the target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnExit = null;
    target.mBtnPrevious = null;
    target.mBtnNext = null;
    target.mImageEg = null;
    target.mLayoutConstraint = null;

    // Listeners are removed from the stored views, since the activity's button fields are already
    // null.
    view7f0800ba.setOnClickListener(null);
    view7f0800ba = null;
    view7f08010b.setOnClickListener(null);
    view7f08010b = null;
    view7f0800bd.setOnClickListener(null);
    view7f0800bd = null;
  }
}
