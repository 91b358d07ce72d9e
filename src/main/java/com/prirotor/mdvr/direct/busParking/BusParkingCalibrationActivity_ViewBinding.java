/*
 * Wires the bus-parking calibration screen's views to its activity. The constructor finds the up
 * and down arrows, the calibration image and the constraint layout, and stores them in the
 * activity's fields. Clicks on the two arrows and on the back and save buttons all go to one
 * onViewClicked handler. The four clicked views are also kept here so that unbind can clear the
 * activity's fields and detach every listener; unbind may run only once.
 */
package com.prirotor.mdvr.direct.busParking;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class BusParkingCalibrationActivity_ViewBinding implements Unbinder {
  private BusParkingCalibrationActivity target;

  private View view7f0a02e3;

  private View view7f0a02df;

  private View view7f0a0059;

  private View view7f0a0064;

  /**
   * Searches from the activity window's decor view, so the content view must already be set or the
   * required lookups fail.
   */
  public BusParkingCalibrationActivity_ViewBinding(BusParkingCalibrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent from source, or if a cast field has the wrong
   * type, so a layout change fails here instead of leaving a null field.
   */
  public BusParkingCalibrationActivity_ViewBinding(final BusParkingCalibrationActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_up, "field 'mImgUp' and method 'onViewClicked'");
    target.mImgUp = Utils.castView(view, R.id.img_up, "field 'mImgUp'", ImageView.class);
    view7f0a02e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_down, "field 'mImgDown' and method 'onViewClicked'");
    target.mImgDown = Utils.castView(view, R.id.img_down, "field 'mImgDown'", ImageView.class);
    view7f0a02df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", BusParkingCalibrationImageView.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'mConstraintLayout'", ConstraintLayout.class);
    // Back and save get only the click handler; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view7f0a0059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    view7f0a0064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind fail with the exception below instead of
    // touching views that were already released.
    BusParkingCalibrationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgUp = null;
    target.mImgDown = null;
    target.mImage = null;
    target.mConstraintLayout = null;

    view7f0a02e3.setOnClickListener(null);
    view7f0a02e3 = null;
    view7f0a02df.setOnClickListener(null);
    view7f0a02df = null;
    view7f0a0059.setOnClickListener(null);
    view7f0a0059 = null;
    view7f0a0064.setOnClickListener(null);
    view7f0a0064 = null;
  }
}
