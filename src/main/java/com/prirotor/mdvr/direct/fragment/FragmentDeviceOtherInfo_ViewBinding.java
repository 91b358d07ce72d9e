/*
 * Wires three views to the fragment's onViewClicked through ButterKnife. The constructor looks up
 * each required view, keeps a reference to it and sets a debouncing click listener. unbind clears
 * those listeners and references, and a second call throws because target is already null.
 */
package com.prirotor.mdvr.direct.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class FragmentDeviceOtherInfo_ViewBinding implements Unbinder {
  private FragmentDeviceOtherInfo target;

  private View testAlarm1View;

  private View testAlarm2View;

  private View testAlarm3View;

  @UiThread
  public FragmentDeviceOtherInfo_ViewBinding(final FragmentDeviceOtherInfo target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks this id; the string names the bound method in
    // that error.
    view = Utils.findRequiredView(source, R.id.testAlarm1, "method 'onViewClicked'");
    testAlarm1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.testAlarm2, "method 'onViewClicked'");
    testAlarm2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.testAlarm3, "method 'onViewClicked'");
    testAlarm3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the bound flag, so a second unbind is detected here before any view is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    testAlarm1View.setOnClickListener(null);
    testAlarm1View = null;
    testAlarm2View.setOnClickListener(null);
    testAlarm2View = null;
    testAlarm3View.setOnClickListener(null);
    testAlarm3View = null;
  }
}
