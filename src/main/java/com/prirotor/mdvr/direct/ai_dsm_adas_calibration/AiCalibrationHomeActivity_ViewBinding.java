/*
 * Wires the eleven buttons of the AiCalibrationHomeActivity menu to that activity: it stores each
 * Button in the matching field and routes every click to the activity's onViewClicked. The
 * constructor must run before the activity's initViews reads those fields. unbind undoes the
 * wiring by nulling the fields, removing each listener and dropping its own view references. Each
 * button is held twice, once in the activity and once in a private field here, so unbind can still
 * reach the views after clearing the activity's fields.
 */
package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class AiCalibrationHomeActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind checks it to reject a second call.
   */
  private AiCalibrationHomeActivity target;

  /**
   * These private view references mirror the activity's button fields and exist so unbind can
   * detach the listeners.
   */
  private View viewBtnExit;

  private View viewBtnAdas;

  private View viewBtnDsm;

  private View viewBtnBsd;

  private View viewBtnC34;

  private View viewBtnHuanwei;

  private View viewBtn4Dots;

  private View viewBtnDriverRegist;

  private View viewBtnC27;

  private View viewBtnYunTai;

  private View viewBtnBusParking;

  /**
   * Looks the buttons up from the decor view, so a layout with all eleven ids must already be set
   * as content. Otherwise the first lookup throws IllegalStateException.
   */
  public AiCalibrationHomeActivity_ViewBinding(AiCalibrationHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AiCalibrationHomeActivity_ViewBinding(final AiCalibrationHomeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with the quoted description if the id is
    // missing. This holds even for buttons initViews would later hide, so hidden buttons must
    // still exist in the layout.
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    viewBtnExit = view;
    // Butter Knife's DebouncingOnClickListener ignores a click arriving while a previous one is
    // still being dispatched. doClick hands on the clicked view so onViewClicked can choose the
    // destination by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_adas, "field 'mBtnAdas' and method 'onViewClicked'");
    target.mBtnAdas = Utils.castView(view, R.id.btn_adas, "field 'mBtnAdas'", Button.class);
    viewBtnAdas = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dsm, "field 'mBtnDsm' and method 'onViewClicked'");
    target.mBtnDsm = Utils.castView(view, R.id.btn_dsm, "field 'mBtnDsm'", Button.class);
    viewBtnDsm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btn_bsd opens Bsd_1_ChooseActivity through onViewClicked, and it is the only tool button
    // that has no VersionManager flag in initViews.
    view = Utils.findRequiredView(source, R.id.btn_bsd, "field 'mBtnBsd' and method 'onViewClicked'");
    target.mBtnBsd = Utils.castView(view, R.id.btn_bsd, "field 'mBtnBsd'", Button.class);
    viewBtnBsd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_c34, "field 'mBtnC34' and method 'onViewClicked'");
    target.mBtnC34 = Utils.castView(view, R.id.btn_c34, "field 'mBtnC34'", Button.class);
    viewBtnC34 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_huanwei, "field 'mBtnHuanwei' and method 'onViewClicked'");
    target.mBtnHuanwei = Utils.castView(view, R.id.btn_huanwei, "field 'mBtnHuanwei'", Button.class);
    viewBtnHuanwei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_4_dots, "field 'mBtn4Dots' and method 'onViewClicked'");
    target.mBtn4Dots = Utils.castView(view, R.id.btn_4_dots, "field 'mBtn4Dots'", Button.class);
    viewBtn4Dots = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_driver_regist, "field 'mBtnDriverRegist' and method 'onViewClicked'");
    target.mBtnDriverRegist = Utils.castView(view, R.id.btn_driver_regist, "field 'mBtnDriverRegist'", Button.class);
    viewBtnDriverRegist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_c27, "field 'mBtnC27' and method 'onViewClicked'");
    target.mBtnC27 = Utils.castView(view, R.id.btn_c27, "field 'mBtnC27'", Button.class);
    viewBtnC27 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yuntai, "field 'mBtnYunTai' and method 'onViewClicked'");
    target.mBtnYunTai = Utils.castView(view, R.id.btn_yuntai, "field 'mBtnYunTai'", Button.class);
    viewBtnYunTai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Every block follows the same steps: find the view, cast it into the activity's field, keep
    // it here, then attach the listener. Adding a button means adding a field in the activity, a
    // view field here, one such block and the matching lines in unbind.
    view = Utils.findRequiredView(source, R.id.btn_bus_parking, "field 'mBtnBusParking' and method 'onViewClicked'");
    target.mBtnBusParking = Utils.castView(view, R.id.btn_bus_parking, "field 'mBtnBusParking'", Button.class);
    viewBtnBusParking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AiCalibrationHomeActivity target = this.target;
    // A second unbind throws here, because the first call already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer holds its buttons, so any later code that
    // touches these fields would throw NullPointerException.
    target.mBtnExit = null;
    target.mBtnAdas = null;
    target.mBtnDsm = null;
    target.mBtnBsd = null;
    target.mBtnC34 = null;
    target.mBtnHuanwei = null;
    target.mBtn4Dots = null;
    target.mBtnDriverRegist = null;
    target.mBtnC27 = null;
    target.mBtnYunTai = null;
    target.mBtnBusParking = null;

    // Listeners are removed through the private copies, since the activity's fields were just set
    // to null. Removing them also drops the anonymous listeners, each of which holds the activity
    // as target.
    viewBtnExit.setOnClickListener(null);
    viewBtnExit = null;
    viewBtnAdas.setOnClickListener(null);
    viewBtnAdas = null;
    viewBtnDsm.setOnClickListener(null);
    viewBtnDsm = null;
    viewBtnBsd.setOnClickListener(null);
    viewBtnBsd = null;
    viewBtnC34.setOnClickListener(null);
    viewBtnC34 = null;
    viewBtnHuanwei.setOnClickListener(null);
    viewBtnHuanwei = null;
    viewBtn4Dots.setOnClickListener(null);
    viewBtn4Dots = null;
    viewBtnDriverRegist.setOnClickListener(null);
    viewBtnDriverRegist = null;
    viewBtnC27.setOnClickListener(null);
    viewBtnC27 = null;
    viewBtnYunTai.setOnClickListener(null);
    viewBtnYunTai = null;
    viewBtnBusParking.setOnClickListener(null);
    viewBtnBusParking = null;
  }
}
