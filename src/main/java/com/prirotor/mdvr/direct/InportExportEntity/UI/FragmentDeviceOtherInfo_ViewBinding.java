/*
 * Routes clicks on three alarm-test views under a given root to the fragment's onViewClicked, and
 * later detaches them. The constructor finds each view by id, keeps it in a field and gives it a
 * debouncing listener; unbind then clears the target and strips every listener.
 */
package com.prirotor.mdvr.direct.InportExportEntity.UI;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class FragmentDeviceOtherInfo_ViewBinding implements Unbinder {
  private FragmentDeviceOtherInfo target;

  private View view2131232085;

  private View view2131232086;

  private View view2131232087;

  public FragmentDeviceOtherInfo_ViewBinding(final FragmentDeviceOtherInfo target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if testAlarm1 is absent under source, so the layout must hold all
    // three ids.
    view = Utils.findRequiredView(source, R.id.testAlarm1, "method 'onViewClicked'");
    view2131232085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share this one handler, so onViewClicked must tell them apart by the
        // view passed in, for example by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.testAlarm2, "method 'onViewClicked'");
    view2131232086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.testAlarm3, "method 'onViewClicked'");
    view2131232087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call finds target null and throws before touching the view fields, which were
    // nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131232085.setOnClickListener(null);
    view2131232085 = null;
    view2131232086.setOnClickListener(null);
    view2131232086 = null;
    view2131232087.setOnClickListener(null);
    view2131232087 = null;
  }
}
