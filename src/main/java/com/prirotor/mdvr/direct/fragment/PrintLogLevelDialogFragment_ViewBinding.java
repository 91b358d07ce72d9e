/*
 * Connects PrintLogLevelDialogFragment's two list views, two spinner buttons, time edit field and
 * progress view to the inflated layout, wires its OK button to setPrintLogLevel, and undoes all of
 * it in unbind.
 */
package com.prirotor.mdvr.direct.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class PrintLogLevelDialogFragment_ViewBinding implements Unbinder {
  private PrintLogLevelDialogFragment target;

  private View view7f0b00f2;

  public PrintLogLevelDialogFragment_ViewBinding(final PrintLogLevelDialogFragment target,
      View source) {
    this.target = target;

    // Each typed lookup throws if the id is absent from source or the view has a different class,
    // so a layout change fails here rather than at first use.
    target.mModuleLv = Utils.findRequiredViewAsType(source, R.id.lv_print_level_module, "field 'mModuleLv'", ListView.class);
    target.mLevelLv = Utils.findRequiredViewAsType(source, R.id.lv_level_print_level, "field 'mLevelLv'", ListView.class);
    target.mModuleSpinnerBtn = Utils.findRequiredViewAsType(source, R.id.btn_set_printlog_level_module_spinner, "field 'mModuleSpinnerBtn'", Button.class);
    target.mLevelSpinnerBtn = Utils.findRequiredViewAsType(source, R.id.btn_set_printlog_level_level_spinner, "field 'mLevelSpinnerBtn'", Button.class);
    target.mTimeAvailableEdit = Utils.findRequiredViewAsType(source, R.id.et_set_printlog_level_time, "field 'mTimeAvailableEdit'", EditText.class);
    // mPrintProgressView is looked up without a type, so any View subclass is accepted.
    target.mPrintProgressView = Utils.findRequiredView(source, R.id.print_dialog_view, "field 'mPrintProgressView'");
    View view;
    // The OK button is kept in view7f0b00f2 so unbind can detach its debouncing listener.
    view = Utils.findRequiredView(source, R.id.btn_set_printlog_level_ok, "method 'setPrintLogLevel'");
    view7f0b00f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPrintLogLevel(p0);
      }
    });
  }

  /**
   * Throws on a repeat call because target is cleared first. Afterwards every bound field on the
   * fragment is null, so the fragment must not touch them after unbinding.
   */
  @Override
  public void unbind() {
    PrintLogLevelDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mModuleLv = null;
    target.mLevelLv = null;
    target.mModuleSpinnerBtn = null;
    target.mLevelSpinnerBtn = null;
    target.mTimeAvailableEdit = null;
    target.mPrintProgressView = null;

    view7f0b00f2.setOnClickListener(null);
    view7f0b00f2 = null;
  }
}
