/*
 * Connects the activity's view fields to the layout and routes clicks to its onViewClicked. The
 * constructor looks up each view, casts it to the field's type and stores it. The four arrows,
 * back, save and help also get a debouncing click listener, and those views are kept in fields so
 * unbind can detach the listeners. unbind clears the activity's fields and these listeners, and it
 * may run only once.
 */
package com.prirotor.mdvr.direct.calibrate.c8;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.CommonCalibrateImageView;
import com.prirotor.mdvr.smartpad.R;

public class Jp8DotLostCalibrationStandActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets this to null, which is how a second call is
   * detected.
   */
  private Jp8DotLostCalibrationStandActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View view2131166035;

  private View view2131166019;

  private View view2131166032;

  private View view2131166016;

  private View view2131165309;

  private View view2131165407;

  private View view2131165349;

  /**
   * Binds against the whole window, so every id must be found in the activity's content.
   */
  @UiThread
  public Jp8DotLostCalibrationStandActivity_ViewBinding(Jp8DotLostCalibrationStandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Jp8DotLostCalibrationStandActivity_ViewBinding(final Jp8DotLostCalibrationStandActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the message string names the field and method
    // for that error.
    view = Utils.findRequiredView(source, R.id.img_up, "field 'mImgUp' and method 'onViewClicked'");
    target.mImgUp = Utils.castView(view, R.id.img_up, "field 'mImgUp'", ImageView.class);
    view2131166035 = view;
    // The debouncing listener drops rapid repeat clicks. Every bound view forwards to the same
    // onViewClicked, which branches on the view id.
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
    // The image and loading views are bound without a click listener, and their ids come from
    // different R classes than the buttons' ids.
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
    // Help gets a listener here even though the activity hides it and onViewClicked has no case
    // for it.
    view = Utils.findRequiredView(source, R.id.btn_help, "field 'btnHelp' and method 'onViewClicked'");
    target.btnHelp = Utils.castView(view, R.id.btn_help, "field 'btnHelp'", Button.class);
    view2131165349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Default is bound only as a field, with no click listener.
    target.btnDefault = Utils.findRequiredViewAsType(source, R.id.btn_default, "field 'btnDefault'", Button.class);
    target.mLayoutLoading = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.layout_loadig, "field 'mLayoutLoading'");
  }

  /**
   * Works only on a bound instance; a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    Jp8DotLostCalibrationStandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity.
    target.mImgUp = null;
    target.mImgLeft = null;
    target.mImgRight = null;
    target.mImgDown = null;
    target.mImage = null;
    target.mBtnBack = null;
    target.mBtnSave = null;
    target.btnHelp = null;
    target.btnDefault = null;
    target.mLayoutLoading = null;

    // The listeners are removed too, since each one holds the activity through target.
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
  }
}
