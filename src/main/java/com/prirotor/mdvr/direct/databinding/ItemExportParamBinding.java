/*
 * Wraps one inflated item_export_param row, a TableRow, and exposes its eleven child views as
 * public final fields, so callers skip repeated findViewById lookups. Both inflate overloads end
 * in bind. bind looks up every child by resource ID in a fixed order and either builds the holder
 * or throws on the first absent view. An instance holds only these view references, so it stays
 * tied to the row it was built from.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

/**
 * The constructor is private, so instances come only from bind, either directly for an already
 * inflated row or through inflate.
 */
public final class ItemExportParamBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * TableRow.
   */
  private final TableRow rootView;

  public final ImageView enableKey;

  public final Button exportAlarmLogCancelBtn;

  public final TextView exportAlarmLogErrorInfoTextview;

  public final ImageView exportAlarmLogImageview;

  public final LinearLayout exportAlarmLogLinearlayout;

  public final ProgressBar exportAlarmLogProgressbar;

  public final TextView exportAlarmLogScheduleTextview;

  public final TextView exportAlarmLogTextview;

  public final TextView keyName;

  public final TextView keyStatus;

  public final ImageView setLogImageview;

  /**
   * Stores references only. Its sole caller is bind, which has already rejected null for every
   * argument, so none of the fields is ever null.
   */
  private ItemExportParamBinding(TableRow rootView, ImageView enableKey,
      Button exportAlarmLogCancelBtn,
      TextView exportAlarmLogErrorInfoTextview, ImageView exportAlarmLogImageview,
      LinearLayout exportAlarmLogLinearlayout, ProgressBar exportAlarmLogProgressbar,
      TextView exportAlarmLogScheduleTextview, TextView exportAlarmLogTextview,
      TextView keyName, TextView keyStatus, ImageView setLogImageview) {
    this.rootView = rootView;
    this.enableKey = enableKey;
    this.exportAlarmLogCancelBtn = exportAlarmLogCancelBtn;
    this.exportAlarmLogErrorInfoTextview = exportAlarmLogErrorInfoTextview;
    this.exportAlarmLogImageview = exportAlarmLogImageview;
    this.exportAlarmLogLinearlayout = exportAlarmLogLinearlayout;
    this.exportAlarmLogProgressbar = exportAlarmLogProgressbar;
    this.exportAlarmLogScheduleTextview = exportAlarmLogScheduleTextview;
    this.exportAlarmLogTextview = exportAlarmLogTextview;
    this.keyName = keyName;
    this.keyStatus = keyStatus;
    this.setLogImageview = setLogImageview;
  }

  @Override
  public TableRow getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the row is left detached and the caller must add getRoot to a
   * container itself.
   */
  public static ItemExportParamBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemExportParamBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches by hand below. Passing parent still
    // lets LayoutInflater build layout parameters that suit that parent.
    View root = inflater.inflate(R.layout.item_export_param, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws
    // NullPointerException; with false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemExportParamBinding bind(View rootView) {
    // missingId is set to a field name just before each lookup, so a null result breaks out
    // carrying the name of the first absent view. For example, a row lacking key_status ends with
    // "Missing required view with ID: keyStatus".
    String missingId;
    missingId: {
      // Lookups run in field order and stop at the first failure, so views after it are never
      // checked.
      missingId = "enableKey";
      ImageView enableKey = rootView.findViewById(R.id.enable_key);
      if (enableKey == null) {
        break missingId;
      }

      missingId = "exportAlarmLogCancelBtn";
      Button exportAlarmLogCancelBtn = rootView.findViewById(R.id.export_alarm_log_cancel_btn);
      if (exportAlarmLogCancelBtn == null) {
        break missingId;
      }

      missingId = "exportAlarmLogErrorInfoTextview";
      TextView exportAlarmLogErrorInfoTextview =
          rootView.findViewById(R.id.export_alarm_log_error_info_textview);
      if (exportAlarmLogErrorInfoTextview == null) {
        break missingId;
      }

      missingId = "exportAlarmLogImageview";
      ImageView exportAlarmLogImageview = rootView.findViewById(R.id.export_alarm_log_imageview);
      if (exportAlarmLogImageview == null) {
        break missingId;
      }

      missingId = "exportAlarmLogLinearlayout";
      LinearLayout exportAlarmLogLinearlayout =
          rootView.findViewById(R.id.export_alarm_log_linearlayout);
      if (exportAlarmLogLinearlayout == null) {
        break missingId;
      }

      missingId = "exportAlarmLogProgressbar";
      ProgressBar exportAlarmLogProgressbar =
          rootView.findViewById(R.id.export_alarm_log_progressbar);
      if (exportAlarmLogProgressbar == null) {
        break missingId;
      }

      missingId = "exportAlarmLogScheduleTextview";
      TextView exportAlarmLogScheduleTextview =
          rootView.findViewById(R.id.export_alarm_log_schedule_textview);
      if (exportAlarmLogScheduleTextview == null) {
        break missingId;
      }

      missingId = "exportAlarmLogTextview";
      TextView exportAlarmLogTextview = rootView.findViewById(R.id.export_alarm_log_textview);
      if (exportAlarmLogTextview == null) {
        break missingId;
      }

      missingId = "keyName";
      TextView keyName = rootView.findViewById(R.id.key_name);
      if (keyName == null) {
        break missingId;
      }

      missingId = "keyStatus";
      TextView keyStatus = rootView.findViewById(R.id.key_status);
      if (keyStatus == null) {
        break missingId;
      }

      missingId = "setLogImageview";
      ImageView setLogImageview = rootView.findViewById(R.id.set_log_imageview);
      if (setLogImageview == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast assumes the root is a TableRow and
      // throws ClassCastException for any other view type.
      return new ItemExportParamBinding((TableRow) rootView, enableKey, exportAlarmLogCancelBtn,
          exportAlarmLogErrorInfoTextview, exportAlarmLogImageview, exportAlarmLogLinearlayout,
          exportAlarmLogProgressbar, exportAlarmLogScheduleTextview, exportAlarmLogTextview,
          keyName, keyStatus, setLogImageview);
    }
    // The message names the Java field, not the resource, so exportAlarmLogCancelBtn here stands
    // for export_alarm_log_cancel_btn.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
