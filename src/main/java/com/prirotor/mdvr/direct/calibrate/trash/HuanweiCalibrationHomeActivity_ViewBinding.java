/*
 * Binds HuanweiCalibrationHomeActivity's buttons and button area from a root view. Six buttons
 * (exit, btn_rcs, kitchen waste, btn_rcsp, face capture and overflow) are wired to the activity's
 * onViewClicked. The wrap layout and the trash-collection button are bound without a click
 * listener. unbind may run only once; it nulls every bound field and removes the six listeners
 * through the views this object kept.
 */
package com.prirotor.mdvr.direct.calibrate.trash;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.smartpad.R;

public class HuanweiCalibrationHomeActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets it to null, which marks the bindings as released.
   */
  private HuanweiCalibrationHomeActivity target;

  /**
   * Each of these six fields keeps one clickable view, so unbind can detach its listener after the
   * activity's fields are nulled.
   */
  private View view2131165343;

  private View view2131165393;

  private View view2131165354;

  private View view2131165394;

  private View view2131165344;

  private View view2131165449;

  public HuanweiCalibrationHomeActivity_ViewBinding(HuanweiCalibrationHomeActivity target) {
    // Searches the window decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public HuanweiCalibrationHomeActivity_ViewBinding(final HuanweiCalibrationHomeActivity target,
      View source) {
    this.target = target;

    View view;
    // The exit id comes from the smartpad R class and the rest from com.prirotor.mdvr.direct.R; a
    // missing id or a wrong view type throws with the quoted field description.
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    view2131165343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mBtnTrashDump is bound to btn_rcs and mBtnPassenger below to btn_rcsp; onViewClicked
    // switches on these ids, not on the field names.
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_rcs, "field 'mBtnTrashDump' and method 'onViewClicked'");
    target.mBtnTrashDump = Utils.castView(view, com.prirotor.mdvr.direct.R.id.btn_rcs, "field 'mBtnTrashDump'", Button.class);
    view2131165393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The kitchen-waste button gets a listener, but onViewClicked has no case for its id, so a
    // click starts nothing.
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_kitchen_waste, "field 'mBtnKitchenWaste' and method 'onViewClicked'");
    target.mBtnKitchenWaste = Utils.castView(view, com.prirotor.mdvr.direct.R.id.btn_kitchen_waste, "field 'mBtnKitchenWaste'", Button.class);
    view2131165354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_rcsp, "field 'mBtnPassenger' and method 'onViewClicked'");
    target.mBtnPassenger = Utils.castView(view, com.prirotor.mdvr.direct.R.id.btn_rcsp, "field 'mBtnPassenger'", Button.class);
    view2131165394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_face_capture, "field 'mBtnFaceCapture' and method 'onViewClicked'");
    target.mBtnFaceCapture = Utils.castView(view, com.prirotor.mdvr.direct.R.id.btn_face_capture, "field 'mBtnFaceCapture'", Button.class);
    view2131165344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_trash_overflow, "field 'mBtnTrashOverflow' and method 'onViewClicked'");
    target.mBtnTrashOverflow = Utils.castView(view, com.prirotor.mdvr.direct.R.id.btn_trash_overflow, "field 'mBtnTrashOverflow'", Button.class);
    view2131165449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutWrap is the container the activity hides for kitchen waste and trash collection; it
    // and mBtnTrashCollection get no listener, so only their visibility is used.
    target.layoutWrap = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.wrap_layout, "field 'layoutWrap'");
    target.mBtnTrashCollection = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.btn_trash_collection, "field 'mBtnTrashCollection'", Button.class);
  }

  @Override
  public void unbind() {
    HuanweiCalibrationHomeActivity target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnExit = null;
    target.mBtnTrashDump = null;
    target.mBtnKitchenWaste = null;
    target.mBtnPassenger = null;
    target.mBtnFaceCapture = null;
    target.mBtnTrashOverflow = null;
    target.layoutWrap = null;
    target.mBtnTrashCollection = null;

    // Listeners are detached through the kept views, because the activity's fields are already
    // null.
    view2131165343.setOnClickListener(null);
    view2131165343 = null;
    view2131165393.setOnClickListener(null);
    view2131165393 = null;
    view2131165354.setOnClickListener(null);
    view2131165354 = null;
    view2131165394.setOnClickListener(null);
    view2131165394 = null;
    view2131165344.setOnClickListener(null);
    view2131165344 = null;
    view2131165449.setOnClickListener(null);
    view2131165449 = null;
  }
}
