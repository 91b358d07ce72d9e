/*
 * Connects the dialog's view fields to views inside the content view passed to ButterKnife.bind,
 * and routes cancel button clicks to onViewClicked; unbind undoes both. Each lookup uses
 * findRequiredView, which throws if the id is missing, so the layout must contain every id used
 * here.
 */
package com.prirotor.mdvr.direct.InportExportEntity.UI;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class FragmentExportEvidenceDataDialog_ViewBinding implements Unbinder {
  private FragmentExportEvidenceDataDialog target;

  /**
   * Kept so unbind can remove the click listener from the cancel button after the target's fields
   * are cleared.
   */
  private View view2131165601;

  @UiThread
  public FragmentExportEvidenceDataDialog_ViewBinding(
      final FragmentExportEvidenceDataDialog target, View source) {
    this.target = target;

    View view;
    target.mCommonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mCommonTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.prirotor.mdvr.smartpad.R.id.common_cancel_btn, "field 'mCommonCancelBtn' and method 'onViewClicked'");
    target.mCommonCancelBtn = Utils.castView(view, com.prirotor.mdvr.smartpad.R.id.common_cancel_btn, "field 'mCommonCancelBtn'", Button.class);
    view2131165601 = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTextProgress = Utils.findRequiredViewAsType(source, R.id.text_progress, "field 'mTextProgress'", TextView.class);
    target.mStepResult1TextView = Utils.findRequiredViewAsType(source, R.id.mStepResult1TextView, "field 'mStepResult1TextView'", TextView.class);
    target.mStepResult2TextView = Utils.findRequiredViewAsType(source, R.id.mStepResult2TextView, "field 'mStepResult2TextView'", TextView.class);
    target.mStepResult3TextView = Utils.findRequiredViewAsType(source, R.id.mStepResult3TextView, "field 'mStepResult3TextView'", TextView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
    target.mTextStep = Utils.findRequiredViewAsType(source, R.id.text_step, "field 'mTextStep'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentExportEvidenceDataDialog target = this.target;
    // A second unbind throws instead of passing silently, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitle = null;
    target.mCommonCancelBtn = null;
    target.mTextProgress = null;
    target.mStepResult1TextView = null;
    target.mStepResult2TextView = null;
    target.mStepResult3TextView = null;
    target.mProgressbar = null;
    target.mTextStep = null;

    // Removing the listener drops the button's reference, through the anonymous listener, to the
    // dialog.
    view2131165601.setOnClickListener(null);
    view2131165601 = null;
  }
}
