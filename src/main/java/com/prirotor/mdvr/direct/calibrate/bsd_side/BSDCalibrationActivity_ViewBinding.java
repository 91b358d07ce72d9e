/*
 * Uses ButterKnife to bind the calibration screen's four arrow images, image view, back and save
 * buttons and loading layout to the activity's fields. The arrows and the two buttons get
 * debounced listeners that forward to onViewClicked. The image and loading views are only
 * assigned. Their ids come from three R classes, and each must exist in the bound layout or the
 * constructor throws. unbind clears the fields and the click listeners and may run only once.
 */
package com.prirotor.mdvr.direct.calibrate.bsd_side;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.smartpad.R;

public class BSDCalibrationActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the bindings were already cleared.
   */
  private BSDCalibrationActivity target;

  private View imgUpView;
  private View imgLeftView;
  private View imgRightView;
  private View imgDownView;
  private View btnBackView;
  private View btnSaveView;

  /**
   * Binds against the decor view, so the content view must already be set.
   */
  public BSDCalibrationActivity_ViewBinding(BSDCalibrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BSDCalibrationActivity_ViewBinding(final BSDCalibrationActivity target, View source) {
    this.target = target;

    View view;
    // Each arrow image is required and must be an ImageView; a missing or retyped view makes the
    // constructor throw.
    view = Utils.findRequiredView(source, R.id.img_up, "field 'mImgUp' and method 'onViewClicked'");
    target.mImgUp = Utils.castView(view, R.id.img_up, "field 'mImgUp'", ImageView.class);
    imgUpView = view;
    // The click listener gives the single-step move, alongside the touch listener the activity
    // adds in initViews for repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_left, "field 'mImgLeft' and method 'onViewClicked'");
    target.mImgLeft = Utils.castView(view, R.id.img_left, "field 'mImgLeft'", ImageView.class);
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right, "field 'mImgRight' and method 'onViewClicked'");
    target.mImgRight = Utils.castView(view, R.id.img_right, "field 'mImgRight'", ImageView.class);
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_down, "field 'mImgDown' and method 'onViewClicked'");
    target.mImgDown = Utils.castView(view, R.id.img_down, "field 'mImgDown'", ImageView.class);
    imgDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener. Its id comes from the sdk2 R, the same id initViews passes to
    // constrainPercentWidth, so the two must stay in step.
    target.mImage = Utils.findRequiredViewAsType(source, com.symetia.sdk2.R.id.image, "field 'mImage'",
        BSDCalibrationImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Save and back share onViewClicked with the arrows, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Kept as a plain View because the activity only toggles its visibility.
    target.mLayoutLoading = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.layout_loadig,
        "field 'mLayoutLoading'");
  }

  @Override
  public void unbind() {
    BSDCalibrationActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgUp = null;
    target.mImgLeft = null;
    target.mImgRight = null;
    target.mImgDown = null;
    target.mImage = null;
    target.mBtnBack = null;
    target.mBtnSave = null;
    target.mLayoutLoading = null;

    // Removing each click listener drops the anonymous class's reference to the activity held by
    // the view.
    imgUpView.setOnClickListener(null);
    imgUpView = null;
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    imgDownView.setOnClickListener(null);
    imgDownView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
