/*
 * Connects the home activity's six buttons and one wrapper view to its fields by id, and routes
 * every button click to a single onViewClicked. Each button goes through the same three steps: a
 * required lookup, a cast to Button, and a debounced listener. The view is also kept in a private
 * field so unbind can detach it. The wrapper is bound as a plain View with no listener. unbind
 * clears all seven fields and all six listeners, and throws if called a second time.
 */
package com.prirotor.mdvr.direct.trash;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class HuanweiCalibrationHomeActivity_ViewBinding implements Unbinder {
  private HuanweiCalibrationHomeActivity target;

  private View view2131230866;

  private View view2131230907;

  private View view2131230875;

  private View view2131230908;

  private View view2131230867;

  private View view2131230955;

  public HuanweiCalibrationHomeActivity_ViewBinding(HuanweiCalibrationHomeActivity target) {
    // Defaults the root to the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HuanweiCalibrationHomeActivity_ViewBinding(final HuanweiCalibrationHomeActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a non-Button view makes the lookup or the cast throw IllegalStateException,
    // and any fields set earlier stay set.
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    view2131230866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The btn_rcs id fills mBtnTrashDump; field names and ids also differ for btn_rcsp, so edits
    // must keep each pair matched to the activity's declarations.
    view = Utils.findRequiredView(source, R.id.btn_rcs, "field 'mBtnTrashDump' and method 'onViewClicked'");
    target.mBtnTrashDump = Utils.castView(view, R.id.btn_rcs, "field 'mBtnTrashDump'", Button.class);
    view2131230907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_kitchen_waste, "field 'mBtnKitchenWaste' and method 'onViewClicked'");
    target.mBtnKitchenWaste = Utils.castView(view, R.id.btn_kitchen_waste, "field 'mBtnKitchenWaste'", Button.class);
    view2131230875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rcsp, "field 'mBtnPassenger' and method 'onViewClicked'");
    target.mBtnPassenger = Utils.castView(view, R.id.btn_rcsp, "field 'mBtnPassenger'", Button.class);
    view2131230908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_face_capture, "field 'mBtnFaceCapture' and method 'onViewClicked'");
    target.mBtnFaceCapture = Utils.castView(view, R.id.btn_face_capture, "field 'mBtnFaceCapture'", Button.class);
    view2131230867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_trash_overflow, "field 'mBtnTrashOverflow' and method 'onViewClicked'");
    target.mBtnTrashOverflow = Utils.castView(view, R.id.btn_trash_overflow, "field 'mBtnTrashOverflow'", Button.class);
    view2131230955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Uses findRequiredView without a cast, so any View type is accepted; it gets no listener and
    // therefore no saved reference.
    target.layoutWrap = Utils.findRequiredView(source, R.id.wrap_layout, "field 'layoutWrap'");
  }

  @Override
  public void unbind() {
    HuanweiCalibrationHomeActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnExit = null;
    target.mBtnTrashDump = null;
    target.mBtnKitchenWaste = null;
    target.mBtnPassenger = null;
    target.mBtnFaceCapture = null;
    target.mBtnTrashOverflow = null;
    target.layoutWrap = null;

    // The six listeners are removed in binding order; layoutWrap is absent here because it never
    // received one.
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
    view2131230907.setOnClickListener(null);
    view2131230907 = null;
    view2131230875.setOnClickListener(null);
    view2131230875 = null;
    view2131230908.setOnClickListener(null);
    view2131230908 = null;
    view2131230867.setOnClickListener(null);
    view2131230867 = null;
    view2131230955.setOnClickListener(null);
    view2131230955 = null;
  }
}
