/*
 * Wires FragmentChannelChooseDialog to its inflated view by looking up the title, list, OK and
 * cancel views, storing them in the fragment's fields, and routing both button clicks to
 * onViewClicked. unbind reverses this: it nulls the fragment's fields and detaches the click
 * listeners. It may be called only once.
 */
package com.prirotor.mdvr.direct.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class FragmentChannelChooseDialog_ViewBinding implements Unbinder {
  private FragmentChannelChooseDialog target;

  /**
   * Holds the OK button view so unbind can remove its listener.
   */
  private View view2131165606;

  /**
   * Holds the cancel button view for the same reason.
   */
  private View view2131165601;

  public FragmentChannelChooseDialog_ViewBinding(final FragmentChannelChooseDialog target,
      View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequired helpers throw with the quoted field description if the id is
    // missing or the view has the wrong type.
    target.mCommonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mCommonTitle'", TextView.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
    view = Utils.findRequiredView(source, com.prirotor.mdvr.smartpad.R.id.common_ok_btn, "field 'mCommonOkBtn' and method 'onViewClicked'");
    target.mCommonOkBtn = Utils.castView(view, com.prirotor.mdvr.smartpad.R.id.common_ok_btn, "field 'mCommonOkBtn'", Button.class);
    view2131165606 = view;
    // ButterKnife's debouncing listener suppresses repeated clicks in quick succession, so a
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.prirotor.mdvr.smartpad.R.id.common_cancel_btn, "field 'mCommonCancelBtn' and method 'onViewClicked'");
    target.mCommonCancelBtn = Utils.castView(view, com.prirotor.mdvr.smartpad.R.id.common_cancel_btn, "field 'mCommonCancelBtn'", Button.class);
    view2131165601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentChannelChooseDialog target = this.target;
    // A second unbind call fails here because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitle = null;
    target.mListview = null;
    target.mCommonOkBtn = null;
    target.mCommonCancelBtn = null;

    // Detaching the listeners stops the views from keeping a reference to the fragment after
    // unbind.
    view2131165606.setOnClickListener(null);
    view2131165606 = null;
    view2131165601.setOnClickListener(null);
    view2131165601 = null;
  }
}
