/*
 * Binds the views of SetCarNumberFragment's layout into its fields and routes clicks on both
 * buttons to its onViewClicked, then undoes all of it in unbind. The constructor must run against
 * the inflated layout, and unbind may run only once; after it, the target reference and both
 * listener views are released.
 */
package com.prirotor.mdvr.direct.maintenance;

import android.support.constraint.Barrier;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class SetCarNumberFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call detects that the bindings were
   * already cleared.
   */
  private SetCarNumberFragment target;

  /**
   * Kept only so unbind can detach the click listeners; the fragment holds the same views in its
   * Button fields.
   */
  private View btnReturnView;
  private View btnOkView;

  public SetCarNumberFragment_ViewBinding(final SetCarNumberFragment target, View source) {
    this.target = target;

    View view;
    target.mCommonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mCommonTitle'", TextView.class);
    target.mCommonTitleLayout = Utils.findRequiredViewAsType(source, R.id.common_title_layout, "field 'mCommonTitleLayout'", LinearLayout.class);
    target.mTextView7 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'mTextView7'", TextView.class);
    target.mTextView11 = Utils.findRequiredViewAsType(source, R.id.textView11, "field 'mTextView11'", TextView.class);
    target.mTextInput = Utils.findRequiredViewAsType(source, R.id.text_input, "field 'mTextInput'", EditText.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
    // findRequiredView throws with the quoted description if the id is absent, so a layout without
    // btn_return fails here at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.btn_return, "field 'mBtnReturn' and method 'onViewClicked'");
    target.mBtnReturn = Utils.castView(view, R.id.btn_return, "field 'mBtnReturn'", Button.class);
    btnReturnView = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after one it accepted, so a
    // fast double tap reaches onViewClicked once; both buttons share that one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onViewClicked'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBarrier = Utils.findRequiredViewAsType(source, R.id.barrier, "field 'mBarrier'", Barrier.class);
  }

  @Override
  public void unbind() {
    SetCarNumberFragment target = this.target;
    // A second call throws instead of nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitle = null;
    target.mCommonTitleLayout = null;
    target.mTextView7 = null;
    target.mTextView11 = null;
    target.mTextInput = null;
    target.mListview = null;
    target.mBtnReturn = null;
    target.mBtnOk = null;
    target.mBarrier = null;

    // Removing the listeners drops the views' references to the anonymous listeners, each of which
    // captures the fragment.
    btnReturnView.setOnClickListener(null);
    btnReturnView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
