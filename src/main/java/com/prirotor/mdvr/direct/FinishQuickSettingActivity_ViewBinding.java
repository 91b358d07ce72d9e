/*
 * Binds FinishQuickSettingActivity's fields to its views and routes clicks on Previous and Next to
 * onViewClicked; unbind reverses this and may be called only once.
 */
package com.prirotor.mdvr.direct;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FinishQuickSettingActivity_ViewBinding implements Unbinder {
  private FinishQuickSettingActivity target;

  private View view2131165392;

  private View view2131165367;

  public FinishQuickSettingActivity_ViewBinding(FinishQuickSettingActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public FinishQuickSettingActivity_ViewBinding(final FinishQuickSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // These lookups fail when a view is missing or has another type, so the layout must contain
    // all four ids.
    target.mEditTextCarNum = Utils.findRequiredViewAsType(source, R.id.editTextCarNum, "field 'mEditTextCarNum'", EditText.class);
    target.mEditTextCarBid = Utils.findRequiredViewAsType(source, R.id.editTextCarBid, "field 'mEditTextCarBid'", EditText.class);
    view = Utils.findRequiredView(source, com.prirotor.mdvr.smartpad.R.id.btn_previous, "field 'mBtnPrevious' and method 'onViewClicked'");
    target.mBtnPrevious = Utils.castView(view, com.prirotor.mdvr.smartpad.R.id.btn_previous, "field 'mBtnPrevious'", Button.class);
    // The button views are kept so unbind can remove their listeners later.
    view2131165392 = view;
    // The debouncing listener ignores a repeat click that arrives right after one it has just
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    view2131165367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FinishQuickSettingActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditTextCarNum = null;
    target.mEditTextCarBid = null;
    target.mBtnPrevious = null;
    target.mBtnNext = null;

    // Detaching the listeners stops the buttons from holding references back to the activity.
    view2131165392.setOnClickListener(null);
    view2131165392 = null;
    view2131165367.setOnClickListener(null);
    view2131165367 = null;
  }
}
