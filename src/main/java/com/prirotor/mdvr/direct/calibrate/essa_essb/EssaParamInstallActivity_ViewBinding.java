/*
 * Connects an EssaParamInstallActivity to its views. The constructor looks up six views by id into
 * the activity's fields. It then gives five buttons click listeners that all forward to
 * target.onViewClicked, so that method must tell the buttons apart by view id. unbind undoes both
 * steps and can run only once per binding.
 */
package com.prirotor.mdvr.direct.calibrate.essa_essb;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.view.essab.MySpinnerView;

public class EssaParamInstallActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, which uses null here to detect that the
   * bindings were already cleared.
   */
  private EssaParamInstallActivity target;

  /**
   * view851, view808, view501, view846 and view108 keep the buttons that got listeners, so unbind
   * can detach them without looking the views up again.
   */
  private View view851;

  private View view808;

  private View view501;

  private View view846;

  private View view108;

  public EssaParamInstallActivity_ViewBinding(EssaParamInstallActivity target) {
    // With no explicit root, the lookups search the whole window from its decor view, so the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EssaParamInstallActivity_ViewBinding(final EssaParamInstallActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.llContentLay = Utils.findRequiredViewAsType(source, R.id.llContentLay, "field 'llContentLay'", LinearLayout.class);
    target.llCarAction = Utils.findRequiredViewAsType(source, R.id.llCarAction, "field 'llCarAction'", LinearLayout.class);
    target.mSpCarName = Utils.findRequiredViewAsType(source, R.id.mSpCarName, "field 'mSpCarName'", MySpinnerView.class);
    target.mSpCarType = Utils.findRequiredViewAsType(source, R.id.mSpCarType, "field 'mSpCarType'", MySpinnerView.class);
    target.mSpCarWeight = Utils.findRequiredViewAsType(source, R.id.mSpCarWeight, "field 'mSpCarWeight'", MySpinnerView.class);
    target.mIvInstallPosition = Utils.findRequiredViewAsType(source, R.id.iv_install_position, "field 'mIvInstallPosition'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.add_car_btn, "method 'onViewClicked'");
    view851 = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still being
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_car_btn, "method 'onViewClicked'");
    view808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_back and btn_save are resolved through the smartpad package's R class, not this
    // module's.
    view = Utils.findRequiredView(source, com.prirotor.mdvr.smartpad.R.id.btn_back, "method 'onViewClicked'");
    view501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_param, "method 'onViewClicked'");
    view846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.prirotor.mdvr.smartpad.R.id.btn_save, "method 'onViewClicked'");
    view108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EssaParamInstallActivity target = this.target;
    // A second unbind call fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContentLay = null;
    target.llCarAction = null;
    target.mSpCarName = null;
    target.mSpCarType = null;
    target.mSpCarWeight = null;
    target.mIvInstallPosition = null;

    // Clearing the listeners drops the anonymous classes that hold the activity, so these views no
    // longer reference it.
    view851.setOnClickListener(null);
    view851 = null;
    view808.setOnClickListener(null);
    view808 = null;
    view501.setOnClickListener(null);
    view501 = null;
    view846.setOnClickListener(null);
    view846 = null;
    view108.setOnClickListener(null);
    view108 = null;
  }
}
