/*
 * Connects DSC_DriverPositionActivity to its views. Clicks on exit, save and previous go to the
 * activity's onViewClicked. The radio group, both radio buttons, the layout, the calibration image
 * and the title are stored in the activity's fields. unbind clears those fields and the three
 * click listeners, and it may run only once.
 */
package com.prirotor.mdvr.direct.calibrate.dsm_adas;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.CommonCalibrateImageView;
import com.prirotor.mdvr.smartpad.R;

public class DSC_DriverPositionActivity_ViewBinding implements Unbinder {
  private DSC_DriverPositionActivity target;

  private View view7f0800ba;

  private View view7f0800be;

  private View view7f08010b;

  public DSC_DriverPositionActivity_ViewBinding(DSC_DriverPositionActivity target) {
    // Uses the decor view as the lookup root, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public DSC_DriverPositionActivity_ViewBinding(DSC_DriverPositionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    view7f0800ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Clicking save starts the save path in onViewClicked: it shows progress, fills the entity and
    // sends it to the view model.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    view7f0800be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ids come from several R classes. mImage uses com.symetia.sdk2.R.id.image, the same id
    // the activity uses when it sets the dimension ratio, so the two must stay in step.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.rg_adas_unit, "field 'mRadioGroup'", RadioGroup.class);
    // The radio button ids are the ones the activity's checked-change listener switches on to set
    // mDirection.
    target.mRadioButtonLeft = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.checkBox_left, "field 'mRadioButtonLeft'", RadioButton.class);
    target.mRadioButtonRight = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.checkBox_right, "field 'mRadioButtonRight'", RadioButton.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.mImage = Utils.findRequiredViewAsType(source, com.symetia.sdk2.R.id.image, "field 'mImage'", CommonCalibrateImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.textView3, "field 'titleTextView'", TextView.class);
    // The previous button gets only a click listener and no field, since the activity has no
    // mBtnPrevious.
    view = Utils.findRequiredView(source, R.id.btn_previous, "method 'onViewClicked'");
    view7f08010b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DSC_DriverPositionActivity target = this.target;
    // The target is taken into a local and then nulled, so a repeated call throws here instead of
    // at the listener calls below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnExit = null;
    target.mBtnSave = null;
    target.mRadioGroup = null;
    target.mRadioButtonLeft = null;
    target.mRadioButtonRight = null;
    target.mConstraintLayout = null;
    target.mImage = null;
    target.titleTextView = null;

    // Only the three clickable views are kept, because they are the only ones with listeners to
    // remove.
    view7f0800ba.setOnClickListener(null);
    view7f0800ba = null;
    view7f0800be.setOnClickListener(null);
    view7f0800be = null;
    view7f08010b.setOnClickListener(null);
    view7f08010b = null;
  }
}
