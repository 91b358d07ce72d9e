/*
 * Holds typed references to the twenty-one child views of the layout_green_drive_obd_upgrade
 * layout, plus its RelativeLayout root, so callers can reach them without repeated lookups.
 * Callers get an instance from one of the two inflate overloads, which both end in bind, or by
 * calling bind directly on a view tree inflated elsewhere. bind resolves each view by id once and
 * throws a NullPointerException naming the first view it cannot find. Only after every lookup
 * succeeds does it call the private constructor, so every public field of a returned binding is
 * non-null. The fields are final and set once, so a binding only reflects the tree it was built
 * from.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirotor.mdvr.direct.R;

public final class LayoutGreenDriveObdUpgradeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout obdUpgradeBottomLinearlayout;

  @NonNull
  public final TextView obdUpgradeEngineModelId;

  @NonNull
  public final LinearLayout obdUpgradeEngineModelLl;

  @NonNull
  public final TextView obdUpgradeEngineModelName;

  @NonNull
  public final RelativeLayout obdUpgradeEngineTypeRelativelayout;

  @NonNull
  public final Spinner obdUpgradeEngineTypeSpinner;

  @NonNull
  public final TextView obdUpgradeEngineVersion;

  @NonNull
  public final TextView obdUpgradeErrorResultTv;

  @NonNull
  public final Spinner obdUpgradeFileSpinner;

  @NonNull
  public final LinearLayout obdUpgradeLoadingLinearlayout;

  @NonNull
  public final TextView obdUpgradeLoadingTextview;

  @NonNull
  public final TextView obdUpgradeTextview2;

  @NonNull
  public final TextView obdUpgradeTextview3;

  @NonNull
  public final TextView obdUpgradeTextview4;

  /**
   * Field name keeps the spelling used for its id, obd_upgrade_upgrading_colse_button, so renaming
   * one without the other breaks the lookup in bind.
   */
  @NonNull
  public final Button obdUpgradeUpgradingColseButton;

  /**
   * Declared as a RelativeLayout, not a LinearLayout, so bind looks it up with that type and
   * callers must treat it as one.
   */
  @NonNull
  public final RelativeLayout obdUpgradeUpgradingLinearlayout;

  @NonNull
  public final TextView obdUpgradeUpgradingProgressTextview;

  /**
   * Typed as a ProgressBar, so only ProgressBar methods are available here.
   */
  @NonNull
  public final ProgressBar obdUpgradeUpgradingSeekbar;

  @NonNull
  public final TextView obdUpgradeUpgradingStateTextview;

  @NonNull
  public final TextView obdUpgradeVersionTextview;

  @NonNull
  public final Button okBtn;

  /**
   * Private, so the only way in is bind, which passes nothing here until each lookup has returned
   * a non-null view.
   */
  private LayoutGreenDriveObdUpgradeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout obdUpgradeBottomLinearlayout, @NonNull TextView obdUpgradeEngineModelId,
      @NonNull LinearLayout obdUpgradeEngineModelLl, @NonNull TextView obdUpgradeEngineModelName,
      @NonNull RelativeLayout obdUpgradeEngineTypeRelativelayout,
      @NonNull Spinner obdUpgradeEngineTypeSpinner, @NonNull TextView obdUpgradeEngineVersion,
      @NonNull TextView obdUpgradeErrorResultTv, @NonNull Spinner obdUpgradeFileSpinner,
      @NonNull LinearLayout obdUpgradeLoadingLinearlayout,
      @NonNull TextView obdUpgradeLoadingTextview, @NonNull TextView obdUpgradeTextview2,
      @NonNull TextView obdUpgradeTextview3, @NonNull TextView obdUpgradeTextview4,
      @NonNull Button obdUpgradeUpgradingColseButton,
      @NonNull RelativeLayout obdUpgradeUpgradingLinearlayout,
      @NonNull TextView obdUpgradeUpgradingProgressTextview,
      @NonNull ProgressBar obdUpgradeUpgradingSeekbar,
      @NonNull TextView obdUpgradeUpgradingStateTextview,
      @NonNull TextView obdUpgradeVersionTextview, @NonNull Button okBtn) {
    this.rootView = rootView;
    this.obdUpgradeBottomLinearlayout = obdUpgradeBottomLinearlayout;
    this.obdUpgradeEngineModelId = obdUpgradeEngineModelId;
    this.obdUpgradeEngineModelLl = obdUpgradeEngineModelLl;
    this.obdUpgradeEngineModelName = obdUpgradeEngineModelName;
    this.obdUpgradeEngineTypeRelativelayout = obdUpgradeEngineTypeRelativelayout;
    this.obdUpgradeEngineTypeSpinner = obdUpgradeEngineTypeSpinner;
    this.obdUpgradeEngineVersion = obdUpgradeEngineVersion;
    this.obdUpgradeErrorResultTv = obdUpgradeErrorResultTv;
    this.obdUpgradeFileSpinner = obdUpgradeFileSpinner;
    this.obdUpgradeLoadingLinearlayout = obdUpgradeLoadingLinearlayout;
    this.obdUpgradeLoadingTextview = obdUpgradeLoadingTextview;
    this.obdUpgradeTextview2 = obdUpgradeTextview2;
    this.obdUpgradeTextview3 = obdUpgradeTextview3;
    this.obdUpgradeTextview4 = obdUpgradeTextview4;
    this.obdUpgradeUpgradingColseButton = obdUpgradeUpgradingColseButton;
    this.obdUpgradeUpgradingLinearlayout = obdUpgradeUpgradingLinearlayout;
    this.obdUpgradeUpgradingProgressTextview = obdUpgradeUpgradingProgressTextview;
    this.obdUpgradeUpgradingSeekbar = obdUpgradeUpgradingSeekbar;
    this.obdUpgradeUpgradingStateTextview = obdUpgradeUpgradingStateTextview;
    this.obdUpgradeVersionTextview = obdUpgradeVersionTextview;
    this.okBtn = okBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was handed to bind, so callers can add it to a container or set
    // it as content.
    return rootView;
  }

  @NonNull
  public static LayoutGreenDriveObdUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the returned root is detached and, as with any
    // LayoutInflater call without a root, the layout_ attributes on its top element get no parent
    // to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGreenDriveObdUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted, because
    // LayoutInflater.inflate returns the parent when it attaches, and bind needs the layout's own
    // top view; the parent is still passed so the root gets layout params that fit it.
    View root = inflater.inflate(R.layout.layout_green_drive_obd_upgrade, parent, false);
    if (attachToParent) {
      // Attaching happens here instead, after inflation, so root stays the layout's top view.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGreenDriveObdUpgradeBinding bind(@NonNull View rootView) {
    // Set to a view's field name just before that view is looked up, so when a lookup fails it
    // already names the view that was missing.
    String missingId;
    // Labeled block: each break skips the construction and return below and lands on the throw.
    // For example, if obd_upgrade_engine_version is absent, the first six lookups succeed,
    // missingId becomes "obdUpgradeEngineVersion", and the message reads "Missing required view
    // with ID: obdUpgradeEngineVersion".
    missingId: {
      missingId = "obdUpgradeBottomLinearlayout";
      // findViewById searches rootView and all its descendants, so the view can sit at any depth;
      // the lookups run in a fixed order, and if several views are absent only the first in that
      // order is reported.
      LinearLayout obdUpgradeBottomLinearlayout = rootView.findViewById(R.id.obd_upgrade_bottom_linearlayout);
      if (obdUpgradeBottomLinearlayout == null) {
        break missingId;
      }

      missingId = "obdUpgradeEngineModelId";
      TextView obdUpgradeEngineModelId = rootView.findViewById(R.id.obd_upgrade_engine_model_id);
      if (obdUpgradeEngineModelId == null) {
        break missingId;
      }

      missingId = "obdUpgradeEngineModelLl";
      LinearLayout obdUpgradeEngineModelLl = rootView.findViewById(R.id.obd_upgrade_engine_model_ll);
      if (obdUpgradeEngineModelLl == null) {
        break missingId;
      }

      missingId = "obdUpgradeEngineModelName";
      TextView obdUpgradeEngineModelName = rootView.findViewById(R.id.obd_upgrade_engine_model_name);
      if (obdUpgradeEngineModelName == null) {
        break missingId;
      }

      missingId = "obdUpgradeEngineTypeRelativelayout";
      RelativeLayout obdUpgradeEngineTypeRelativelayout = rootView.findViewById(R.id.obd_upgrade_engine_type_relativelayout);
      if (obdUpgradeEngineTypeRelativelayout == null) {
        break missingId;
      }

      missingId = "obdUpgradeEngineTypeSpinner";
      Spinner obdUpgradeEngineTypeSpinner = rootView.findViewById(R.id.obd_upgrade_engine_type_spinner);
      if (obdUpgradeEngineTypeSpinner == null) {
        break missingId;
      }

      missingId = "obdUpgradeEngineVersion";
      TextView obdUpgradeEngineVersion = rootView.findViewById(R.id.obd_upgrade_engine_version);
      if (obdUpgradeEngineVersion == null) {
        break missingId;
      }

      missingId = "obdUpgradeErrorResultTv";
      TextView obdUpgradeErrorResultTv = rootView.findViewById(R.id.obd_upgrade_error_result_tv);
      if (obdUpgradeErrorResultTv == null) {
        break missingId;
      }

      missingId = "obdUpgradeFileSpinner";
      Spinner obdUpgradeFileSpinner = rootView.findViewById(R.id.obd_upgrade_file_spinner);
      if (obdUpgradeFileSpinner == null) {
        break missingId;
      }

      missingId = "obdUpgradeLoadingLinearlayout";
      LinearLayout obdUpgradeLoadingLinearlayout = rootView.findViewById(R.id.obd_upgrade_loading_linearlayout);
      if (obdUpgradeLoadingLinearlayout == null) {
        break missingId;
      }

      missingId = "obdUpgradeLoadingTextview";
      TextView obdUpgradeLoadingTextview = rootView.findViewById(R.id.obd_upgrade_loading_textview);
      if (obdUpgradeLoadingTextview == null) {
        break missingId;
      }

      missingId = "obdUpgradeTextview2";
      TextView obdUpgradeTextview2 = rootView.findViewById(R.id.obd_upgrade_textview2);
      if (obdUpgradeTextview2 == null) {
        break missingId;
      }

      missingId = "obdUpgradeTextview3";
      TextView obdUpgradeTextview3 = rootView.findViewById(R.id.obd_upgrade_textview3);
      if (obdUpgradeTextview3 == null) {
        break missingId;
      }

      missingId = "obdUpgradeTextview4";
      TextView obdUpgradeTextview4 = rootView.findViewById(R.id.obd_upgrade_textview4);
      if (obdUpgradeTextview4 == null) {
        break missingId;
      }

      missingId = "obdUpgradeUpgradingColseButton";
      // The id and the field name keep the same "colse" spelling.
      Button obdUpgradeUpgradingColseButton = rootView.findViewById(R.id.obd_upgrade_upgrading_colse_button);
      if (obdUpgradeUpgradingColseButton == null) {
        break missingId;
      }

      missingId = "obdUpgradeUpgradingLinearlayout";
      RelativeLayout obdUpgradeUpgradingLinearlayout = rootView.findViewById(R.id.obd_upgrade_upgrading_linearlayout);
      if (obdUpgradeUpgradingLinearlayout == null) {
        break missingId;
      }

      missingId = "obdUpgradeUpgradingProgressTextview";
      TextView obdUpgradeUpgradingProgressTextview = rootView.findViewById(R.id.obd_upgrade_upgrading_progress_textview);
      if (obdUpgradeUpgradingProgressTextview == null) {
        break missingId;
      }

      missingId = "obdUpgradeUpgradingSeekbar";
      ProgressBar obdUpgradeUpgradingSeekbar = rootView.findViewById(R.id.obd_upgrade_upgrading_seekbar);
      if (obdUpgradeUpgradingSeekbar == null) {
        break missingId;
      }

      missingId = "obdUpgradeUpgradingStateTextview";
      TextView obdUpgradeUpgradingStateTextview = rootView.findViewById(R.id.obd_upgrade_upgrading_state_textview);
      if (obdUpgradeUpgradingStateTextview == null) {
        break missingId;
      }

      missingId = "obdUpgradeVersionTextview";
      TextView obdUpgradeVersionTextview = rootView.findViewById(R.id.obd_upgrade_version_textview);
      if (obdUpgradeVersionTextview == null) {
        break missingId;
      }

      // This view id comes from the smartpad module's resources.
      missingId = "okBtn";
      // Like the others, a null here stops the binding and the exception reports "okBtn".
      Button okBtn = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.ok_btn);
      if (okBtn == null) {
        break missingId;
      }

      // Casts the root after all lookups pass; a root that is not a RelativeLayout fails here with
      // a ClassCastException, not with the missing-view message.
      return new LayoutGreenDriveObdUpgradeBinding((RelativeLayout) rootView,
          obdUpgradeBottomLinearlayout, obdUpgradeEngineModelId, obdUpgradeEngineModelLl,
          obdUpgradeEngineModelName, obdUpgradeEngineTypeRelativelayout, obdUpgradeEngineTypeSpinner,
          obdUpgradeEngineVersion, obdUpgradeErrorResultTv, obdUpgradeFileSpinner,
          obdUpgradeLoadingLinearlayout, obdUpgradeLoadingTextview, obdUpgradeTextview2,
          obdUpgradeTextview3, obdUpgradeTextview4, obdUpgradeUpgradingColseButton,
          obdUpgradeUpgradingLinearlayout, obdUpgradeUpgradingProgressTextview,
          obdUpgradeUpgradingSeekbar, obdUpgradeUpgradingStateTextview, obdUpgradeVersionTextview,
          okBtn);
    }
    // Reached only through a break, so missingId always holds the name of the view whose lookup
    // returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
