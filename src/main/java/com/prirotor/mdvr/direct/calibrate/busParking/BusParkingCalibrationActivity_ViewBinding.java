/*
 * Connects BusParkingCalibrationActivity to its layout. The constructor finds each required view
 * in the source view and stores the arrows, the image view and the constraint layout in the
 * activity's fields. It sends clicks on both arrows, back and save to onViewClicked through
 * debouncing listeners. The one-argument constructor uses the window's decor view as the source.
 * unbind undoes all of this and may run only once.
 */
package com.prirotor.mdvr.direct.calibrate.busParking;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.smartpad.R;

public class BusParkingCalibrationActivity_ViewBinding implements Unbinder {
  private BusParkingCalibrationActivity target;

  /**
   * These references are kept so unbind can remove the listeners, including those on back and
   * save, which have no field in the activity.
   */
  private View mImgUpView;

  private View mImgDownView;

  private View mBtnBackView;

  private View mBtnSaveView;

  @UiThread
  public BusParkingCalibrationActivity_ViewBinding(BusParkingCalibrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusParkingCalibrationActivity_ViewBinding(final BusParkingCalibrationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, with a message naming the
    // field and method that need it.
    view = Utils.findRequiredView(source, R.id.img_up, "field 'mImgUp' and method 'onViewClicked'");
    target.mImgUp = Utils.castView(view, R.id.img_up, "field 'mImgUp'", ImageView.class);
    mImgUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_down, "field 'mImgDown' and method 'onViewClicked'");
    target.mImgDown = Utils.castView(view, R.id.img_down, "field 'mImgDown'", ImageView.class);
    mImgDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The image id comes from a different R class than the other views.
    target.mImage = Utils.findRequiredViewAsType(source, com.symetia.sdk2.R.id.image, "field 'mImage'", BusParkingCalibrationImageView.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'mConstraintLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    mBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    mBtnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BusParkingCalibrationActivity target = this.target;
    // The first unbind sets target to null, so a second call fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgUp = null;
    target.mImgDown = null;
    target.mImage = null;
    target.mConstraintLayout = null;

    // Removing the listeners stops debounced clicks from calling onViewClicked on an activity that
    // has been released.
    mImgUpView.setOnClickListener(null);
    mImgUpView = null;
    mImgDownView.setOnClickListener(null);
    mImgDownView = null;
    mBtnBackView.setOnClickListener(null);
    mBtnBackView = null;
    mBtnSaveView.setOnClickListener(null);
    mBtnSaveView = null;
  }
}
