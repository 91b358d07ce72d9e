/*
 * Binds the status text and three buttons of Adas_6_CheckIOActivity by id and sends button clicks
 * to its onViewClicked. References to the clicked views are kept so that unbind can remove their
 * listeners. unbind also nulls the bound fields and throws if it is called a second time.
 */
package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class Adas_6_CheckIOActivity_ViewBinding implements Unbinder {
  private Adas_6_CheckIOActivity target;

  /**
   * Held only so that unbind can detach this view's listener, and likewise for the two fields
   * below.
   */
  private View view2131230866;

  private View view2131230906;

  private View view2131230885;

  public Adas_6_CheckIOActivity_ViewBinding(Adas_6_CheckIOActivity target) {
    // The decor view covers the whole window, so every id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public Adas_6_CheckIOActivity_ViewBinding(final Adas_6_CheckIOActivity target, View source) {
    this.target = target;

    View view;
    // A required view that is not found throws here with the field name, rather than leaving a
    // null field that fails later.
    target.mTextIoStatus = Utils.findRequiredViewAsType(source, R.id.text_io_status, "field 'mTextIoStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    view2131230866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'mBtnPrevious' and method 'onViewClicked'");
    target.mBtnPrevious = Utils.castView(view, R.id.btn_previous, "field 'mBtnPrevious'", Button.class);
    view2131230906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    view2131230885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    Adas_6_CheckIOActivity target = this.target;
    // target is nulled before the fields are cleared, so a repeated call is stopped here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextIoStatus = null;
    target.mBtnExit = null;
    target.mBtnPrevious = null;
    target.mBtnNext = null;

    // Detaching each listener drops the view's reference to the anonymous listener, which holds
    // the activity.
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
    view2131230906.setOnClickListener(null);
    view2131230906 = null;
    view2131230885.setOnClickListener(null);
    view2131230885 = null;
  }
}
