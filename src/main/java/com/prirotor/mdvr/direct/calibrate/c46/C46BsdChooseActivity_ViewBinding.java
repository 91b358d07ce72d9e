/*
 * Connects C46BsdChooseActivity to its layout. The constructor looks up seven required buttons,
 * stores the exit and previous buttons in the activity's fields, and sends every click through a
 * debouncing listener to onViewClicked. Each looked-up view is kept in its own field so unbind can
 * detach the listeners later. unbind clears the activity's fields, the listeners and the held
 * views, and a second call throws IllegalStateException.
 */
package com.prirotor.mdvr.direct.calibrate.c46;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.smartpad.R;

public class C46BsdChooseActivity_ViewBinding implements Unbinder {
  private C46BsdChooseActivity target;

  private View view2131296733;

  private View view2131296736;

  private View view2131296627;

  private View view2131296813;

  private View view2131296796;

  private View view2131296664;

  private View view2131296779;

  public C46BsdChooseActivity_ViewBinding(C46BsdChooseActivity target) {
    // Searches from the window's decor view, so every bound id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public C46BsdChooseActivity_ViewBinding(final C46BsdChooseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. The description string names
    // the field and method affected, so a missing button fails binding at startup rather than on
    // click.
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    view2131296733 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // released, so a rapid double tap does not run onViewClicked twice and start two lookups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'mBtnPrevious' and method 'onViewClicked'");
    target.mBtnPrevious = Utils.castView(view, R.id.btn_previous, "field 'mBtnPrevious'", Button.class);
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining five buttons have no field on the activity and are bound only for their click
    // listener. Their ids come from the direct module's R, while exit and previous use the
    // smartpad R imported above.
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_parameter, "method 'onViewClicked'");
    view2131296627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_left_top_bsd, "method 'onViewClicked'");
    view2131296813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_right_top_bsd, "method 'onViewClicked'");
    view2131296796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_front, "method 'onViewClicked'");
    view2131296664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_rear, "method 'onViewClicked'");
    view2131296779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    C46BsdChooseActivity target = this.target;
    // target is cleared on the first unbind, so any later call fails here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnExit = null;
    target.mBtnPrevious = null;

    // Removing each listener drops its reference to the activity, so the views no longer keep it
    // reachable after unbind.
    view2131296733.setOnClickListener(null);
    view2131296733 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
    view2131296627.setOnClickListener(null);
    view2131296627 = null;
    view2131296813.setOnClickListener(null);
    view2131296813 = null;
    view2131296796.setOnClickListener(null);
    view2131296796 = null;
    view2131296664.setOnClickListener(null);
    view2131296664 = null;
    view2131296779.setOnClickListener(null);
    view2131296779 = null;
  }
}
