/*
 * Connects the calibration parameter screen's views to the fields and click handler of
 * C53CalibrateParamActivity, using ButterKnife's helper calls. The constructor looks up every view
 * under a root view and stores it in the activity's fields. It attaches a debouncing click
 * listener to seven buttons, and every one of them calls the same onViewClicked method. It also
 * builds two parallel nine-element arrays, one of range labels and one of input fields. unbind
 * reverses all of this and may be called only once.
 */
package com.prirotor.mdvr.direct.calibrate.c53;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class C53CalibrateParamActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; unbind sets it to null, and a second unbind call detects
   * that null and fails.
   */
  private C53CalibrateParamActivity target;
  /**
   * These seven fields keep each view that got a click listener, because the activity has no field
   * for several of them and unbind still has to reach them to detach the listener.
   */
  private View algorithmTypeButtonView;
  private View vehicleTypeButtonView;
  private View restoreButtonView;
  private View backButtonView;
  private View unitTypeButtonView;
  private View saveButtonView;
  private View heightHelpButtonView;

  /**
   * Uses the window's decor view as the search root, so every id below must exist somewhere in the
   * activity's inflated layout.
   */
  public C53CalibrateParamActivity_ViewBinding(C53CalibrateParamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if its id is missing or the view has the wrong type. The quoted
   * description goes into that error message, so a layout change fails here, at bind time, and not
   * later when a field is used.
   */
  public C53CalibrateParamActivity_ViewBinding(C53CalibrateParamActivity target, View source) {
    this.target = target;

    target.tvAlgorithmType = Utils.findRequiredViewAsType(source, R.id.algorithm_type, "field 'tvAlgorithmType'", TextView.class);
    View view;
    // The view is looked up once and then cast, so the field and the stored listener view are the
    // same object.
    view = Utils.findRequiredView(source, R.id.btn_algorithm_type, "field 'btnAlgorithmType' and method 'onViewClicked'");
    target.btnAlgorithmType = Utils.castView(view, R.id.btn_algorithm_type, "field 'btnAlgorithmType'", ImageButton.class);
    algorithmTypeButtonView = view;
    // The anonymous listener captures the constructor's target parameter, not the field. The view
    // therefore keeps a reference to the activity until unbind removes the listener. All seven
    // buttons share onViewClicked, which has to tell them apart from the clicked view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAlgorithmTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_algorithm_type_title, "field 'tvAlgorithmTypeTitle'", TextView.class);
    target.tvVehicleType = Utils.findRequiredViewAsType(source, R.id.vehicle_type, "field 'tvVehicleType'", TextView.class);
    target.tvVehicleTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_type_title, "field 'tvVehicleTypeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_vehicle_type, "field 'btnVehicleType' and method 'onViewClicked'");
    target.btnVehicleType = Utils.castView(view, R.id.btn_vehicle_type, "field 'btnVehicleType'", ImageButton.class);
    vehicleTypeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUnitType = Utils.findRequiredViewAsType(source, R.id.unit_type, "field 'tvUnitType'", TextView.class);
    target.ivBsd = Utils.findRequiredViewAsType(source, R.id.iv_bsd, "field 'ivBsd'", ImageView.class);
    target.ivInstallPosition = Utils.findRequiredViewAsType(source, R.id.iv_install_position, "field 'ivInstallPosition'", ImageView.class);
    target.ivx0 = Utils.findRequiredViewAsType(source, R.id.iv_x0, "field 'ivx0'", ImageView.class);
    target.etHeight = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'etHeight'", EditText.class);
    target.etDa = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.smartpad.R.id.et_da, "field 'etDa'", EditText.class);
    target.etDb = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.smartpad.R.id.et_db, "field 'etDb'", EditText.class);
    target.etDc = Utils.findRequiredViewAsType(source, R.id.et_dc, "field 'etDc'", EditText.class);
    target.etDd = Utils.findRequiredViewAsType(source, R.id.et_dd, "field 'etDd'", EditText.class);
    target.etLa = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.smartpad.R.id.et_la, "field 'etLa'", EditText.class);
    target.etLb = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.smartpad.R.id.et_lb, "field 'etLb'", EditText.class);
    target.etLc = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.smartpad.R.id.et_lc, "field 'etLc'", EditText.class);
    target.etX0 = Utils.findRequiredViewAsType(source, R.id.et_x0, "field 'etX0'", EditText.class);
    target.topTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topTitleTextView'", TextView.class);
    target.topStatuesTextView = Utils.findRequiredViewAsType(source, R.id.tv_top_status, "field 'topStatuesTextView'", TextView.class);
    target.sideTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_side_title, "field 'sideTitleTextView'", TextView.class);
    target.sideStatuesTextView = Utils.findRequiredViewAsType(source, R.id.tv_side_status, "field 'sideStatuesTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_restore, "field 'btnRestore' and method 'onViewClicked'");
    target.btnRestore = Utils.castView(view, R.id.btn_restore, "field 'btnRestore'", Button.class);
    restoreButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back, unit type, save and height help buttons get only a click listener and no activity
    // field, so the stored view fields are the only references to them here.
    view = Utils.findRequiredView(source, com.prirotor.mdvr.smartpad.R.id.btn_back, "method 'onViewClicked'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unit_type, "method 'onViewClicked'");
    unitTypeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.prirotor.mdvr.smartpad.R.id.btn_save, "method 'onViewClicked'");
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.height_help_btn, "method 'onViewClicked'");
    heightHelpButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Nine range labels in a fixed order: height, da, db, dc, dd, la, lb, lc, x0. Index i here
    // belongs to the same parameter as index i in mEditTexts, so the two arrays must be reordered
    // together.
    target.tvRanges = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.tv_height_range, "field 'tvRanges'", TextView.class),
        Utils.findRequiredViewAsType(source, com.prirotor.mdvr.smartpad.R.id.tv_da_range, "field 'tvRanges'", TextView.class),
        Utils.findRequiredViewAsType(source, com.prirotor.mdvr.smartpad.R.id.tv_db_range, "field 'tvRanges'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_dc_range, "field 'tvRanges'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_dd_range, "field 'tvRanges'", TextView.class),
        Utils.findRequiredViewAsType(source, com.prirotor.mdvr.smartpad.R.id.tv_la_range, "field 'tvRanges'", TextView.class),
        Utils.findRequiredViewAsType(source, com.prirotor.mdvr.smartpad.R.id.tv_lb_range, "field 'tvRanges'", TextView.class),
        Utils.findRequiredViewAsType(source, com.prirotor.mdvr.smartpad.R.id.tv_lc_range, "field 'tvRanges'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_x0_range, "field 'tvRanges'", TextView.class));
    // Holds the same EditText instances already assigned to etHeight through etX0, so the activity
    // can loop over the inputs by index and still use them by name.
    target.mEditTexts = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.et_height, "field 'mEditTexts'", EditText.class),
        Utils.findRequiredViewAsType(source, com.prirotor.mdvr.smartpad.R.id.et_da, "field 'mEditTexts'", EditText.class),
        Utils.findRequiredViewAsType(source, com.prirotor.mdvr.smartpad.R.id.et_db, "field 'mEditTexts'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.et_dc, "field 'mEditTexts'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.et_dd, "field 'mEditTexts'", EditText.class),
        Utils.findRequiredViewAsType(source, com.prirotor.mdvr.smartpad.R.id.et_la, "field 'mEditTexts'", EditText.class),
        Utils.findRequiredViewAsType(source, com.prirotor.mdvr.smartpad.R.id.et_lb, "field 'mEditTexts'", EditText.class),
        Utils.findRequiredViewAsType(source, com.prirotor.mdvr.smartpad.R.id.et_lc, "field 'mEditTexts'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.et_x0, "field 'mEditTexts'", EditText.class));
  }

  /**
   * Releases the activity's views and listeners once the screen no longer needs them; the fields
   * are not usable after this call.
   */
  @Override
  public void unbind() {
    C53CalibrateParamActivity target = this.target;
    // A second call throws here, because the first call has already cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a second call fails at the guard and
    // does not get past it.
    this.target = null;

    target.tvAlgorithmType = null;
    target.btnAlgorithmType = null;
    target.tvAlgorithmTypeTitle = null;
    target.tvVehicleType = null;
    target.tvVehicleTypeTitle = null;
    target.btnVehicleType = null;
    target.tvUnitType = null;
    target.ivBsd = null;
    target.ivInstallPosition = null;
    target.ivx0 = null;
    target.etHeight = null;
    target.etDa = null;
    target.etDb = null;
    target.etDc = null;
    target.etDd = null;
    target.etLa = null;
    target.etLb = null;
    target.etLc = null;
    target.etX0 = null;
    target.topTitleTextView = null;
    target.topStatuesTextView = null;
    target.sideTitleTextView = null;
    target.sideStatuesTextView = null;
    target.btnRestore = null;
    target.tvRanges = null;
    target.mEditTexts = null;

    // Removing each listener drops the reference from the view to the activity captured by the
    // listener. Without this, the views would keep the activity reachable after unbind.
    algorithmTypeButtonView.setOnClickListener(null);
    algorithmTypeButtonView = null;
    vehicleTypeButtonView.setOnClickListener(null);
    vehicleTypeButtonView = null;
    restoreButtonView.setOnClickListener(null);
    restoreButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    unitTypeButtonView.setOnClickListener(null);
    unitTypeButtonView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    heightHelpButtonView.setOnClickListener(null);
    heightHelpButtonView = null;
  }
}
