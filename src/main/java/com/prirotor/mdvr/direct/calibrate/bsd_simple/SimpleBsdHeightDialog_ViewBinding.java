/*
 * Looks up SimpleBsdHeightDialog's views by id, assigns them to its package-visible fields and
 * routes OK and Cancel clicks to its onViewClicked. ButterKnife.bind(this, view) in onCreateDialog
 * builds it. The returned Unbinder's unbind, called from onDestroyView, nulls those fields and
 * removes both click listeners.
 */
package com.prirotor.mdvr.direct.calibrate.bsd_simple;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class SimpleBsdHeightDialog_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target marks the binding as already released.
   */
  private SimpleBsdHeightDialog target;

  /**
   * Held only so unbind can remove the click listeners these views still carry.
   */
  private View okView;
  private View cancelView;

  /**
   * Each required lookup throws IllegalStateException naming the quoted field when the id is
   * absent from the layout, so layout changes fail at bind time.
   */
  public SimpleBsdHeightDialog_ViewBinding(SimpleBsdHeightDialog alertDialog, View source) {
    this.target = alertDialog;

    alertDialog.mCommonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mCommonTitle'", TextView.class);
    // The buttons use ids from the smartpad R class; onViewClicked switches on the same ids, so
    // both places must stay in step.
    View view = Utils.findRequiredView(source, com.prirotor.mdvr.smartpad.R.id.common_ok_btn, "field 'mCommonOkBtn' and method 'onViewClicked'");
    alertDialog.mCommonOkBtn = Utils.castView(view, com.prirotor.mdvr.smartpad.R.id.common_ok_btn, "field 'mCommonOkBtn'", Button.class);
    okView = view;
    // A debouncing listener ignores a click that arrives before its reset is posted to the main
    // thread, so a quick double tap on OK submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        alertDialog.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.prirotor.mdvr.smartpad.R.id.common_cancel_btn, "field 'mCommonCancelBtn' and method 'onViewClicked'");
    alertDialog.mCommonCancelBtn = Utils.castView(view, com.prirotor.mdvr.smartpad.R.id.common_cancel_btn, "field 'mCommonCancelBtn'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        alertDialog.onViewClicked(p0);
      }
    });
    alertDialog.mEditTextHeight2Ground = Utils.findRequiredViewAsType(source, R.id.editText_height_2_ground, "field 'mEditTextHeight2Ground'", EditText.class);
    alertDialog.mEditTextEarlyAlarmWidth = Utils.findRequiredViewAsType(source, R.id.editText_distance_2_early_alarm, "field 'mEditTextEarlyAlarmWidth'", EditText.class);
    alertDialog.mEditTextAlarmWidth = Utils.findRequiredViewAsType(source, R.id.editText_distance_3_alarm, "field 'mEditTextAlarmWidth'", EditText.class);
    alertDialog.mEditTextUrgentAlarmWidth = Utils.findRequiredViewAsType(source, R.id.editText_distance_3_urgent_alarm, "field 'mEditTextUrgentAlarmWidth'", EditText.class);
    alertDialog.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mLayoutLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SimpleBsdHeightDialog target = this.target;
    // A second unbind call throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitle = null;
    target.mCommonOkBtn = null;
    target.mCommonCancelBtn = null;
    target.mEditTextHeight2Ground = null;
    target.mEditTextEarlyAlarmWidth = null;
    target.mEditTextAlarmWidth = null;
    target.mEditTextUrgentAlarmWidth = null;
    target.mLayoutLoading = null;

    // Removing the listeners drops the anonymous classes that reference the dialog, so the views
    // no longer keep it reachable.
    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
