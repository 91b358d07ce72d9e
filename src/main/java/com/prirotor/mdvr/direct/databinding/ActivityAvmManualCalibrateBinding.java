/*
 * Binds the views of the activity_avm_manual_calibrate layout to typed final fields for direct
 * access. The two inflate overloads create the layout, and bind accepts an existing root. Bind
 * looks up thirteen child views in a fixed order, passes them to the private constructor and
 * throws on the first one it cannot find. Every returned instance therefore has non-null fields,
 * with the root typed as ConstraintLayout.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirotor.mdvr.direct.DirectionButtons;
import com.prirotor.mdvr.direct.R;

/**
 * Holds five buttons, a DirectionButtons view, a FrameLayout, four radio buttons, a RadioGroup and
 * a ScrollView besides the root.
 */
public final class ActivityAvmManualCalibrateBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; the other fields are public so callers can use them
   * directly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnCalibrate;

  @NonNull
  public final Button btnHelp;

  @NonNull
  public final Button btnRecall;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final DirectionButtons directionButtons;

  @NonNull
  public final FrameLayout flCalibration;

  @NonNull
  public final RadioButton rbView1;

  @NonNull
  public final RadioButton rbView2;

  @NonNull
  public final RadioButton rbView3;

  @NonNull
  public final RadioButton rbView4;

  @NonNull
  public final RadioGroup rgChannels;

  @NonNull
  public final ScrollView svChannels;

  /**
   * Private so that only bind, after its null checks, can build an instance.
   */
  private ActivityAvmManualCalibrateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBack, @NonNull Button btnCalibrate, @NonNull Button btnHelp,
      @NonNull Button btnRecall, @NonNull Button btnRefresh,
      @NonNull DirectionButtons directionButtons, @NonNull FrameLayout flCalibration,
      @NonNull RadioButton rbView1, @NonNull RadioButton rbView2, @NonNull RadioButton rbView3,
      @NonNull RadioButton rbView4, @NonNull RadioGroup rgChannels, @NonNull ScrollView svChannels) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCalibrate = btnCalibrate;
    this.btnHelp = btnHelp;
    this.btnRecall = btnRecall;
    this.btnRefresh = btnRefresh;
    this.directionButtons = directionButtons;
    this.flCalibration = flCalibration;
    this.rbView1 = rbView1;
    this.rbView2 = rbView2;
    this.rbView3 = rbView3;
    this.rbView4 = rbView4;
    this.rgChannels = rgChannels;
    this.svChannels = svChannels;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching; the caller gets a detached root.
   */
  @NonNull
  public static ActivityAvmManualCalibrateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, or the addView call throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityAvmManualCalibrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, not the parent; the parent is
    // still used to build suitable layout params.
    View root = inflater.inflate(R.layout.activity_avm_manual_calibrate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any root view can be bound as long as its subtree contains every id below and the root itself
   * is a ConstraintLayout; otherwise a NullPointerException or ClassCastException is thrown.
   */
  @NonNull
  public static ActivityAvmManualCalibrateBinding bind(@NonNull View rootView) {
    // Each failed lookup records the field name of the missing view and breaks out.
    int id;
    // Definitely assigned whenever the throw is reached, because control leaves the labeled block
    // only through a break preceded by an assignment.
    String missingName;
    missingId: {
      // The ids for the five buttons, direction_buttons and fl_calibration are taken from the
      // smartpad package's R class.
      id = com.prirotor.mdvr.smartpad.R.id.btn_back;
      Button btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        missingName = "btnBack";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_calibrate;
      Button btnCalibrate = rootView.findViewById(id);
      if (btnCalibrate == null) {
        missingName = "btnCalibrate";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_help;
      Button btnHelp = rootView.findViewById(id);
      if (btnHelp == null) {
        missingName = "btnHelp";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_recall;
      Button btnRecall = rootView.findViewById(id);
      if (btnRecall == null) {
        missingName = "btnRecall";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_refresh;
      Button btnRefresh = rootView.findViewById(id);
      if (btnRefresh == null) {
        missingName = "btnRefresh";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.direction_buttons;
      // The lookup is typed as DirectionButtons, so a view with this id that is not that class
      // would fail the implicit cast.
      DirectionButtons directionButtons = rootView.findViewById(id);
      if (directionButtons == null) {
        missingName = "directionButtons";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.fl_calibration;
      FrameLayout flCalibration = rootView.findViewById(id);
      if (flCalibration == null) {
        missingName = "flCalibration";
        break missingId;
      }

      // The four radio-button ids come from this module's R class.
      id = R.id.rb_view1;
      RadioButton rbView1 = rootView.findViewById(id);
      if (rbView1 == null) {
        missingName = "rbView1";
        break missingId;
      }

      id = R.id.rb_view2;
      RadioButton rbView2 = rootView.findViewById(id);
      if (rbView2 == null) {
        missingName = "rbView2";
        break missingId;
      }

      id = R.id.rb_view3;
      RadioButton rbView3 = rootView.findViewById(id);
      if (rbView3 == null) {
        missingName = "rbView3";
        break missingId;
      }

      id = R.id.rb_view4;
      RadioButton rbView4 = rootView.findViewById(id);
      if (rbView4 == null) {
        missingName = "rbView4";
        break missingId;
      }

      // rg_channels uses the smartpad package's R class again, while sv_channels below switches
      // back to this module's R class.
      id = com.prirotor.mdvr.smartpad.R.id.rg_channels;
      RadioGroup rgChannels = rootView.findViewById(id);
      if (rgChannels == null) {
        missingName = "rgChannels";
        break missingId;
      }

      id = R.id.sv_channels;
      ScrollView svChannels = rootView.findViewById(id);
      if (svChannels == null) {
        missingName = "svChannels";
        break missingId;
      }

      // Reached only after all thirteen lookups returned views; the root is cast here.
      return new ActivityAvmManualCalibrateBinding((ConstraintLayout) rootView, btnBack,
          btnCalibrate, btnHelp, btnRecall, btnRefresh, directionButtons, flCalibration, rbView1,
          rbView2, rbView3, rbView4, rgChannels, svChannels);
    }
    // Reports the field name of the first view not found, for example "btnRecall" if btn_recall is
    // absent, without checking any later ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
