/*
 * Binds the calibration activity's views from a root view. Each required view is looked up by id,
 * cast and stored on the activity, and the arrows and buttons also get a click listener that
 * forwards to onViewClicked. The views that received listeners are kept here so unbind can detach
 * them, and unbind also clears every activity field it set. All lookups happen once in the
 * constructor, so the layout must already be inflated by then.
 */
package com.prirotor.mdvr.direct.calibrate.c8;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.CommonCalibrateImageView;
import com.prirotor.mdvr.smartpad.R;

public class Jp8DotLostCalibrationActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as released.
   */
  private Jp8DotLostCalibrationActivity target;

  /**
   * Each of these fields keeps one view that got a click listener, only so unbind can detach it.
   */
  private View view2131166035;

  private View view2131166019;

  private View view2131166032;

  private View view2131166016;

  private View view2131165309;

  private View view2131165407;

  private View view2131165349;

  private View view2131165326;

  /**
   * Uses the window's decor view as the root, so the activity's content view must be set before
   * this runs.
   */
  public Jp8DotLostCalibrationActivity_ViewBinding(Jp8DotLostCalibrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Jp8DotLostCalibrationActivity_ViewBinding(final Jp8DotLostCalibrationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, with a message naming the
    // field and method, and castView throws if the view has another type.
    view = Utils.findRequiredView(source, R.id.img_up, "field 'mImgUp' and method 'onViewClicked'");
    target.mImgUp = Utils.castView(view, R.id.img_up, "field 'mImgUp'", ImageView.class);
    view2131166035 = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before passing the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_left, "field 'mImgLeft' and method 'onViewClicked'");
    target.mImgLeft = Utils.castView(view, R.id.img_left, "field 'mImgLeft'", ImageView.class);
    view2131166019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right, "field 'mImgRight' and method 'onViewClicked'");
    target.mImgRight = Utils.castView(view, R.id.img_right, "field 'mImgRight'", ImageView.class);
    view2131166032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_down, "field 'mImgDown' and method 'onViewClicked'");
    target.mImgDown = Utils.castView(view, R.id.img_down, "field 'mImgDown'", ImageView.class);
    view2131166016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The image and the loading layer get no listener, and their ids come from different R classes
    // than the buttons' ids.
    target.mImage = Utils.findRequiredViewAsType(source, com.symetia.sdk2.R.id.image, "field 'mImage'", CommonCalibrateImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
    view2131165309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    view2131165407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_help, "field 'btnHelp' and method 'onViewClicked'");
    target.btnHelp = Utils.castView(view, R.id.btn_help, "field 'btnHelp'", Button.class);
    view2131165349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutLoading = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.layout_loadig, "field 'mLayoutLoading'");
    // The restore-default button is wired only to onViewClicked, and the activity keeps no field
    // for it.
    view = Utils.findRequiredView(source, R.id.btn_default, "method 'onViewClicked'");
    view2131165326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws because target is already null. Clearing the fields and listeners drops
   * the references between these views and the activity.
   */
  @Override
  public void unbind() {
    Jp8DotLostCalibrationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgUp = null;
    target.mImgLeft = null;
    target.mImgRight = null;
    target.mImgDown = null;
    target.mImage = null;
    target.mBtnBack = null;
    target.mBtnSave = null;
    target.btnHelp = null;
    target.mLayoutLoading = null;

    view2131166035.setOnClickListener(null);
    view2131166035 = null;
    view2131166019.setOnClickListener(null);
    view2131166019 = null;
    view2131166032.setOnClickListener(null);
    view2131166032 = null;
    view2131166016.setOnClickListener(null);
    view2131166016 = null;
    view2131165309.setOnClickListener(null);
    view2131165309 = null;
    view2131165407.setOnClickListener(null);
    view2131165407 = null;
    view2131165349.setOnClickListener(null);
    view2131165349 = null;
    view2131165326.setOnClickListener(null);
    view2131165326 = null;
  }
}
