/*
 * Wraps the view tree of the activity_c53_calibrate_param layout in one object that holds a typed
 * reference to each required child view. Callers either inflate the layout through one of the two
 * inflate methods or hand an existing tree to bind. Both routes end in bind, which looks up every
 * view by ID and passes them all to the private constructor. Views are found once, at bind time,
 * so later reads of the public fields are plain field accesses with no further searching. If any
 * required view is absent, no binding is built and a NullPointerException names the first missing
 * field.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Barrier;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the tree it was
 * built from. Working with a new tree means calling bind or inflate again and replacing the old
 * object.
 */
public final class ActivityC53CalibrateParamBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot to meet the ViewBinding contract. It is the same View
   * object that bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView algorithmType;

  /**
   * A Barrier is a ConstraintLayout helper that positions other views relative to a group and
   * draws nothing itself. It is still a required view here, so removing it from the layout makes
   * bind throw.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageButton btnAlgorithmType;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnRestore;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageButton btnUnitType;

  @NonNull
  public final ImageButton btnVehicleType;

  /**
   * etDa through etX0 are the EditText inputs. The binding only holds them and neither reads nor
   * checks their text, so nothing here parses their content or checks its range.
   */
  @NonNull
  public final EditText etDa;

  @NonNull
  public final EditText etDb;

  @NonNull
  public final EditText etDc;

  @NonNull
  public final EditText etDd;

  @NonNull
  public final EditText etHeight;

  @NonNull
  public final EditText etLa;

  @NonNull
  public final EditText etLb;

  @NonNull
  public final EditText etLc;

  @NonNull
  public final EditText etX0;

  @NonNull
  public final ImageButton heightHelpBtn;

  @NonNull
  public final ImageView ivBsd;

  @NonNull
  public final ImageView ivInstallPosition;

  @NonNull
  public final ImageView ivX0;

  @NonNull
  public final ConstraintLayout layoutButtonMenu;

  @NonNull
  public final ConstraintLayout layoutImage;

  @NonNull
  public final ScrollView svMain;

  @NonNull
  public final TextView tvAlgorithmTypeTitle;

  /**
   * Each tvXxRange label has a tvXxTitle field with the same letter pair. The binding treats them
   * as independent TextViews and sets no text on either.
   */
  @NonNull
  public final TextView tvDaRange;

  @NonNull
  public final TextView tvDaTitle;

  @NonNull
  public final TextView tvDbRange;

  @NonNull
  public final TextView tvDbTitle;

  @NonNull
  public final TextView tvDcRange;

  @NonNull
  public final TextView tvDcTitle;

  @NonNull
  public final TextView tvDdRange;

  @NonNull
  public final TextView tvDdTitle;

  @NonNull
  public final TextView tvHeightRange;

  @NonNull
  public final TextView tvHeightTitle;

  @NonNull
  public final TextView tvLaRange;

  @NonNull
  public final TextView tvLaTitle;

  @NonNull
  public final TextView tvLbRange;

  @NonNull
  public final TextView tvLbTitle;

  @NonNull
  public final TextView tvLcRange;

  @NonNull
  public final TextView tvLcTitle;

  @NonNull
  public final TextView tvSideStatus;

  @NonNull
  public final TextView tvSideTitle;

  @NonNull
  public final TextView tvTopStatus;

  @NonNull
  public final TextView tvTopTitle;

  @NonNull
  public final TextView tvUnitTitle;

  @NonNull
  public final TextView tvVehicleTypeTitle;

  @NonNull
  public final TextView tvX0Range;

  @NonNull
  public final TextView tvX0Title;

  /**
   * unitType, vehicleType and algorithmType pair with btnUnitType, btnVehicleType and
   * btnAlgorithmType by name only. Nothing in this class links a button to its label.
   */
  @NonNull
  public final TextView unitType;

  @NonNull
  public final TextView vehicleType;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already been
   * checked non-null there. The constructor therefore copies them without checks. The parameter
   * order must match the call in bind exactly, because many parameters share a type and a swapped
   * pair would still compile while binding the wrong view.
   */
  private ActivityC53CalibrateParamBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView algorithmType, @NonNull Barrier barrier, @NonNull ImageButton btnAlgorithmType,
      @NonNull Button btnBack, @NonNull Button btnRestore, @NonNull Button btnSave,
      @NonNull ImageButton btnUnitType, @NonNull ImageButton btnVehicleType, @NonNull EditText etDa,
      @NonNull EditText etDb, @NonNull EditText etDc, @NonNull EditText etDd,
      @NonNull EditText etHeight, @NonNull EditText etLa, @NonNull EditText etLb,
      @NonNull EditText etLc, @NonNull EditText etX0, @NonNull ImageButton heightHelpBtn,
      @NonNull ImageView ivBsd, @NonNull ImageView ivInstallPosition, @NonNull ImageView ivX0,
      @NonNull ConstraintLayout layoutButtonMenu, @NonNull ConstraintLayout layoutImage,
      @NonNull ScrollView svMain, @NonNull TextView tvAlgorithmTypeTitle,
      @NonNull TextView tvDaRange, @NonNull TextView tvDaTitle, @NonNull TextView tvDbRange,
      @NonNull TextView tvDbTitle, @NonNull TextView tvDcRange, @NonNull TextView tvDcTitle,
      @NonNull TextView tvDdRange, @NonNull TextView tvDdTitle, @NonNull TextView tvHeightRange,
      @NonNull TextView tvHeightTitle, @NonNull TextView tvLaRange, @NonNull TextView tvLaTitle,
      @NonNull TextView tvLbRange, @NonNull TextView tvLbTitle, @NonNull TextView tvLcRange,
      @NonNull TextView tvLcTitle, @NonNull TextView tvSideStatus, @NonNull TextView tvSideTitle,
      @NonNull TextView tvTopStatus, @NonNull TextView tvTopTitle, @NonNull TextView tvUnitTitle,
      @NonNull TextView tvVehicleTypeTitle, @NonNull TextView tvX0Range,
      @NonNull TextView tvX0Title, @NonNull TextView unitType, @NonNull TextView vehicleType) {
    this.rootView = rootView;
    this.algorithmType = algorithmType;
    this.barrier = barrier;
    this.btnAlgorithmType = btnAlgorithmType;
    this.btnBack = btnBack;
    this.btnRestore = btnRestore;
    this.btnSave = btnSave;
    this.btnUnitType = btnUnitType;
    this.btnVehicleType = btnVehicleType;
    this.etDa = etDa;
    this.etDb = etDb;
    this.etDc = etDc;
    this.etDd = etDd;
    this.etHeight = etHeight;
    this.etLa = etLa;
    this.etLb = etLb;
    this.etLc = etLc;
    this.etX0 = etX0;
    this.heightHelpBtn = heightHelpBtn;
    this.ivBsd = ivBsd;
    this.ivInstallPosition = ivInstallPosition;
    this.ivX0 = ivX0;
    this.layoutButtonMenu = layoutButtonMenu;
    this.layoutImage = layoutImage;
    this.svMain = svMain;
    this.tvAlgorithmTypeTitle = tvAlgorithmTypeTitle;
    this.tvDaRange = tvDaRange;
    this.tvDaTitle = tvDaTitle;
    this.tvDbRange = tvDbRange;
    this.tvDbTitle = tvDbTitle;
    this.tvDcRange = tvDcRange;
    this.tvDcTitle = tvDcTitle;
    this.tvDdRange = tvDdRange;
    this.tvDdTitle = tvDdTitle;
    this.tvHeightRange = tvHeightRange;
    this.tvHeightTitle = tvHeightTitle;
    this.tvLaRange = tvLaRange;
    this.tvLaTitle = tvLaTitle;
    this.tvLbRange = tvLbRange;
    this.tvLbTitle = tvLbTitle;
    this.tvLcRange = tvLcRange;
    this.tvLcTitle = tvLcTitle;
    this.tvSideStatus = tvSideStatus;
    this.tvSideTitle = tvSideTitle;
    this.tvTopStatus = tvTopStatus;
    this.tvTopTitle = tvTopTitle;
    this.tvUnitTitle = tvUnitTitle;
    this.tvVehicleTypeTitle = tvVehicleTypeTitle;
    this.tvX0Range = tvX0Range;
    this.tvX0Title = tvX0Title;
    this.unitType = unitType;
    this.vehicleType = vehicleType;
  }

  /**
   * Does no lookup: it returns the view that bind was given. When the binding came from inflate,
   * that is the freshly inflated layout root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand that inflates without a parent. With a null parent the inflater cannot build layout
   * params for the root, so the root's layout_ attributes are not applied until the view is added
   * to some parent later.
   */
  @NonNull
  public static ActivityC53CalibrateParamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityC53CalibrateParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params for the root, but always passes false
    // for attaching. Attachment is done by hand below, so the returned View is the layout root
    // itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_c53_calibrate_param, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, or addView is called on
    // null and throws a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound after it is attached, so a missing child view throws only once the root is
    // already inside the parent.
    return bind(root);
  }

  /**
   * Accepts any built tree, whether from inflate or inflated elsewhere. findViewById searches
   * rootView and its descendants. If a view has a matching ID but is not the local variable's
   * type, the assignment throws ClassCastException instead of reporting that view as missing.
   */
  @NonNull
  public static ActivityC53CalibrateParamBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    String missingName;
    // missingName is set just before each lookup, so at any break it names the field being looked
    // up. Lookups run in field order, so when several views are absent only the earliest is
    // reported. For example, with et_dc and et_height both absent, the checks stop at etDc and the
    // message reads "Missing required view with ID: etDc", which gives the field name, not the
    // resource name.
    missingId: {
      missingName = "algorithmType";
      TextView algorithmType = rootView.findViewById(R.id.algorithm_type);
      if (algorithmType == null) {
        break missingId;
      }

      missingName = "barrier";
      Barrier barrier = rootView.findViewById(R.id.barrier);
      if (barrier == null) {
        break missingId;
      }

      missingName = "btnAlgorithmType";
      ImageButton btnAlgorithmType = rootView.findViewById(R.id.btn_algorithm_type);
      if (btnAlgorithmType == null) {
        break missingId;
      }

      missingName = "btnBack";
      // This ID and several others resolve through com.prirotor.mdvr.smartpad.R rather than
      // this package's R. The others are btn_save, et_da, et_db, et_la, et_lb, et_lc and the Da,
      // Db, La, Lb and Lc range labels. A renamed ID must be matched against the class it is read
      // from.
      Button btnBack = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_back);
      if (btnBack == null) {
        break missingId;
      }

      missingName = "btnRestore";
      Button btnRestore = rootView.findViewById(R.id.btn_restore);
      if (btnRestore == null) {
        break missingId;
      }

      missingName = "btnSave";
      Button btnSave = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_save);
      if (btnSave == null) {
        break missingId;
      }

      missingName = "btnUnitType";
      ImageButton btnUnitType = rootView.findViewById(R.id.btn_unit_type);
      if (btnUnitType == null) {
        break missingId;
      }

      missingName = "btnVehicleType";
      ImageButton btnVehicleType = rootView.findViewById(R.id.btn_vehicle_type);
      if (btnVehicleType == null) {
        break missingId;
      }

      missingName = "etDa";
      EditText etDa = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.et_da);
      if (etDa == null) {
        break missingId;
      }

      missingName = "etDb";
      EditText etDb = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.et_db);
      if (etDb == null) {
        break missingId;
      }

      missingName = "etDc";
      EditText etDc = rootView.findViewById(R.id.et_dc);
      if (etDc == null) {
        break missingId;
      }

      missingName = "etDd";
      EditText etDd = rootView.findViewById(R.id.et_dd);
      if (etDd == null) {
        break missingId;
      }

      missingName = "etHeight";
      EditText etHeight = rootView.findViewById(R.id.et_height);
      if (etHeight == null) {
        break missingId;
      }

      missingName = "etLa";
      EditText etLa = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.et_la);
      if (etLa == null) {
        break missingId;
      }

      missingName = "etLb";
      EditText etLb = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.et_lb);
      if (etLb == null) {
        break missingId;
      }

      missingName = "etLc";
      EditText etLc = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.et_lc);
      if (etLc == null) {
        break missingId;
      }

      missingName = "etX0";
      EditText etX0 = rootView.findViewById(R.id.et_x0);
      if (etX0 == null) {
        break missingId;
      }

      missingName = "heightHelpBtn";
      ImageButton heightHelpBtn = rootView.findViewById(R.id.height_help_btn);
      if (heightHelpBtn == null) {
        break missingId;
      }

      missingName = "ivBsd";
      ImageView ivBsd = rootView.findViewById(R.id.iv_bsd);
      if (ivBsd == null) {
        break missingId;
      }

      missingName = "ivInstallPosition";
      ImageView ivInstallPosition = rootView.findViewById(R.id.iv_install_position);
      if (ivInstallPosition == null) {
        break missingId;
      }

      missingName = "ivX0";
      ImageView ivX0 = rootView.findViewById(R.id.iv_x0);
      if (ivX0 == null) {
        break missingId;
      }

      missingName = "layoutButtonMenu";
      ConstraintLayout layoutButtonMenu = rootView.findViewById(R.id.layoutButtonMenu);
      if (layoutButtonMenu == null) {
        break missingId;
      }

      missingName = "layoutImage";
      ConstraintLayout layoutImage = rootView.findViewById(R.id.layoutImage);
      if (layoutImage == null) {
        break missingId;
      }

      missingName = "svMain";
      ScrollView svMain = rootView.findViewById(R.id.svMain);
      if (svMain == null) {
        break missingId;
      }

      missingName = "tvAlgorithmTypeTitle";
      TextView tvAlgorithmTypeTitle = rootView.findViewById(R.id.tv_algorithm_type_title);
      if (tvAlgorithmTypeTitle == null) {
        break missingId;
      }

      missingName = "tvDaRange";
      TextView tvDaRange = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.tv_da_range);
      if (tvDaRange == null) {
        break missingId;
      }

      missingName = "tvDaTitle";
      TextView tvDaTitle = rootView.findViewById(R.id.tv_da_title);
      if (tvDaTitle == null) {
        break missingId;
      }

      missingName = "tvDbRange";
      TextView tvDbRange = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.tv_db_range);
      if (tvDbRange == null) {
        break missingId;
      }

      missingName = "tvDbTitle";
      TextView tvDbTitle = rootView.findViewById(R.id.tv_db_title);
      if (tvDbTitle == null) {
        break missingId;
      }

      missingName = "tvDcRange";
      TextView tvDcRange = rootView.findViewById(R.id.tv_dc_range);
      if (tvDcRange == null) {
        break missingId;
      }

      missingName = "tvDcTitle";
      TextView tvDcTitle = rootView.findViewById(R.id.tv_dc_title);
      if (tvDcTitle == null) {
        break missingId;
      }

      missingName = "tvDdRange";
      TextView tvDdRange = rootView.findViewById(R.id.tv_dd_range);
      if (tvDdRange == null) {
        break missingId;
      }

      missingName = "tvDdTitle";
      TextView tvDdTitle = rootView.findViewById(R.id.tv_dd_title);
      if (tvDdTitle == null) {
        break missingId;
      }

      missingName = "tvHeightRange";
      TextView tvHeightRange = rootView.findViewById(R.id.tv_height_range);
      if (tvHeightRange == null) {
        break missingId;
      }

      missingName = "tvHeightTitle";
      TextView tvHeightTitle = rootView.findViewById(R.id.tv_height_title);
      if (tvHeightTitle == null) {
        break missingId;
      }

      missingName = "tvLaRange";
      TextView tvLaRange = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.tv_la_range);
      if (tvLaRange == null) {
        break missingId;
      }

      missingName = "tvLaTitle";
      TextView tvLaTitle = rootView.findViewById(R.id.tv_la_title);
      if (tvLaTitle == null) {
        break missingId;
      }

      missingName = "tvLbRange";
      TextView tvLbRange = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.tv_lb_range);
      if (tvLbRange == null) {
        break missingId;
      }

      missingName = "tvLbTitle";
      TextView tvLbTitle = rootView.findViewById(R.id.tv_lb_title);
      if (tvLbTitle == null) {
        break missingId;
      }

      missingName = "tvLcRange";
      TextView tvLcRange = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.tv_lc_range);
      if (tvLcRange == null) {
        break missingId;
      }

      missingName = "tvLcTitle";
      TextView tvLcTitle = rootView.findViewById(R.id.tv_lc_title);
      if (tvLcTitle == null) {
        break missingId;
      }

      missingName = "tvSideStatus";
      TextView tvSideStatus = rootView.findViewById(R.id.tv_side_status);
      if (tvSideStatus == null) {
        break missingId;
      }

      missingName = "tvSideTitle";
      TextView tvSideTitle = rootView.findViewById(R.id.tv_side_title);
      if (tvSideTitle == null) {
        break missingId;
      }

      missingName = "tvTopStatus";
      TextView tvTopStatus = rootView.findViewById(R.id.tv_top_status);
      if (tvTopStatus == null) {
        break missingId;
      }

      missingName = "tvTopTitle";
      TextView tvTopTitle = rootView.findViewById(R.id.tv_top_title);
      if (tvTopTitle == null) {
        break missingId;
      }

      missingName = "tvUnitTitle";
      TextView tvUnitTitle = rootView.findViewById(R.id.tv_unit_title);
      if (tvUnitTitle == null) {
        break missingId;
      }

      missingName = "tvVehicleTypeTitle";
      TextView tvVehicleTypeTitle = rootView.findViewById(R.id.tv_vehicle_type_title);
      if (tvVehicleTypeTitle == null) {
        break missingId;
      }

      missingName = "tvX0Range";
      TextView tvX0Range = rootView.findViewById(R.id.tv_x0_range);
      if (tvX0Range == null) {
        break missingId;
      }

      missingName = "tvX0Title";
      TextView tvX0Title = rootView.findViewById(R.id.tv_x0_title);
      if (tvX0Title == null) {
        break missingId;
      }

      missingName = "unitType";
      TextView unitType = rootView.findViewById(R.id.unit_type);
      if (unitType == null) {
        break missingId;
      }

      missingName = "vehicleType";
      TextView vehicleType = rootView.findViewById(R.id.vehicle_type);
      if (vehicleType == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The cast of rootView to ConstraintLayout
      // happens here, after all the lookups. A tree whose root is some other type therefore passes
      // every check and only then fails with ClassCastException.
      return new ActivityC53CalibrateParamBinding((ConstraintLayout) rootView, algorithmType,
          barrier, btnAlgorithmType, btnBack, btnRestore, btnSave, btnUnitType, btnVehicleType,
          etDa, etDb, etDc, etDd, etHeight, etLa, etLb, etLc, etX0, heightHelpBtn, ivBsd,
          ivInstallPosition, ivX0, layoutButtonMenu, layoutImage, svMain, tvAlgorithmTypeTitle,
          tvDaRange, tvDaTitle, tvDbRange, tvDbTitle, tvDcRange, tvDcTitle, tvDdRange, tvDdTitle,
          tvHeightRange, tvHeightTitle, tvLaRange, tvLaTitle, tvLbRange, tvLbTitle, tvLcRange,
          tvLcTitle, tvSideStatus, tvSideTitle, tvTopStatus, tvTopTitle, tvUnitTitle,
          tvVehicleTypeTitle, tvX0Range, tvX0Title, unitType, vehicleType);
    }
    // Reached only through a break. missingName is always assigned before the first possible
    // break, so concat never receives null. Callers get either a complete binding or this
    // exception, never a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
