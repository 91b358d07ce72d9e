/*
 * Binds an activity's layout views to its fields and sends clicks from five views to the
 * activity's single onViewClicked handler, using ButterKnife's debouncing listener so clicks
 * repeated in quick succession are ignored. The constructor searches a source view for every id.
 * With the one-argument constructor that source is the whole window's decor view. Each view it
 * finds is stored, either in a target field or in one of this class's own fields. unbind reverses
 * all of this: it nulls the target fields and detaches the click listeners. It may run only once
 * per binding.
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

public class EssbParamInstallActivity_ViewBinding implements Unbinder {
  private EssbParamInstallActivity target;

  private View viewAddCarBtn;

  private View viewDeleteCarBtn;

  private View viewBtnBack;

  private View viewEditParam;

  private View viewBtnSave;

  public EssbParamInstallActivity_ViewBinding(EssbParamInstallActivity target) {
    // The decor view is the root of the whole window, so every id below is searched across the
    // activity's full layout.
    this(target, target.getWindow().getDecorView());
  }

  public EssbParamInstallActivity_ViewBinding(final EssbParamInstallActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another class. The
    // description string names the field in that error.
    target.llContentLay = Utils.findRequiredViewAsType(source, R.id.llContentLay, "field 'llContentLay'", LinearLayout.class);
    target.llCarAction = Utils.findRequiredViewAsType(source, R.id.llCarAction, "field 'llCarAction'", LinearLayout.class);
    target.mSpCarName = Utils.findRequiredViewAsType(source, R.id.mSpCarName, "field 'mSpCarName'", MySpinnerView.class);
    target.mSpChannel = Utils.findRequiredViewAsType(source, R.id.mSpChannel, "field 'mSpChannel'", MySpinnerView.class);
    target.mIvInstallPosition = Utils.findRequiredViewAsType(source, R.id.iv_install_position, "field 'mIvInstallPosition'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.add_car_btn, "method 'onViewClicked'");
    // Each clickable view is kept in a field only so that unbind can later remove its listener.
    viewAddCarBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_car_btn, "method 'onViewClicked'");
    viewDeleteCarBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back and save button ids come from a different R class than the other ids.
    view = Utils.findRequiredView(source, com.prirotor.mdvr.smartpad.R.id.btn_back, "method 'onViewClicked'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_param, "method 'onViewClicked'");
    viewEditParam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.prirotor.mdvr.smartpad.R.id.btn_save, "method 'onViewClicked'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    EssbParamInstallActivity target = this.target;
    // target is nulled before anything else, so a second call to unbind fails here instead of
    // clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContentLay = null;
    target.llCarAction = null;
    target.mSpCarName = null;
    target.mSpChannel = null;
    target.mIvInstallPosition = null;

    viewAddCarBtn.setOnClickListener(null);
    viewAddCarBtn = null;
    viewDeleteCarBtn.setOnClickListener(null);
    viewDeleteCarBtn = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewEditParam.setOnClickListener(null);
    viewEditParam = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
