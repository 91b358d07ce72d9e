/*
 * Connects Adas_2_setHeightActivity to its layout through ButterKnife. The constructor looks up
 * each view by id and stores it in the activity's package-visible fields. It also attaches
 * debounced click listeners that all forward to the single target.onViewClicked(View), which tells
 * the buttons apart by the view it receives. Lookups draw ids from two R classes,
 * com.prirotor.mdvr.smartpad.R and com.prirotor.mdvr.direct.R, and each id must exist in the
 * inflated layout or construction fails. The binder keeps the clickable views and the target so
 * unbind can later clear both sides, and unbind may run only once.
 */
package com.prirotor.mdvr.direct.calibrate.dsm_adas;

import android.support.constraint.Group;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.smartpad.R;

public class Adas_2_setHeightActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null value marks the binding as
   * already released.
   */
  private Adas_2_setHeightActivity target;

  /**
   * The five View fields hold btn_exit, btn_previous, btn_next, btn_eg and
   * btn_spinner_ldw_sensitivity, the views that received a click listener, and are kept only so
   * unbind can remove those listeners.
   */
  private View btnExitView;

  private View btnPreviousView;

  private View btnNextView;

  private View btnExitEgView;

  private View btnSpinnerLdwSensitivityView;

  /**
   * Searches under the window's decor view, so it only works once the activity's content view is
   * set; before that the ids are not found and the lookups throw.
   */
  public Adas_2_setHeightActivity_ViewBinding(Adas_2_setHeightActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The description strings passed to the Utils calls only end up in the IllegalStateException
   * message ButterKnife throws when an id is missing or the view has the wrong class.
   */
  public Adas_2_setHeightActivity_ViewBinding(final Adas_2_setHeightActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    btnExitView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous debounced
    // click has been handled, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'mBtnPrevious' and method 'onViewClicked'");
    target.mBtnPrevious = Utils.castView(view, R.id.btn_previous, "field 'mBtnPrevious'", Button.class);
    btnPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, com.prirotor.mdvr.direct.R.id.btn_next, "field 'mBtnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound here get no listener, so none of them is stored in the binder and unbind only
    // has to null the activity's field.
    target.mEditTextHeight = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.text_height, "field 'mEditTextHeight'", EditText.class);
    target.mEditTextMargin = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.text_margin, "field 'mEditTextMargin'", EditText.class);
    target.mEditTextWidth = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.text_width, "field 'mEditTextWidth'", EditText.class);
    target.mEditTextHeadLength = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.text_head_length, "field 'mEditTextHeadLength'", EditText.class);
    target.mRadioButtonCM = Utils.findRequiredViewAsType(source, R.id.checkBox_cm, "field 'mRadioButtonCM'", RadioButton.class);
    target.mRadioButtonInch = Utils.findRequiredViewAsType(source, R.id.checkBox_inch, "field 'mRadioButtonInch'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.rg_adas_unit, "field 'mRadioGroup'", RadioGroup.class);
    target.mTextViewRange = Utils.findRequiredViewAsType(source, R.id.text_range, "field 'mTextViewRange'", TextView.class);
    target.mTextViewRangeLeftDistnece = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.text_range_left_distence, "field 'mTextViewRangeLeftDistnece'", TextView.class);
    target.mTextViewRangeCarWidth = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.text_range_car_width, "field 'mTextViewRangeCarWidth'", TextView.class);
    target.mTextViewRangeHeadLength = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.text_range_head_length, "field 'mTextViewRangeHeadLength'", TextView.class);
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_eg, "field 'mButtonEg' and method 'onViewClicked'");
    target.mButtonEg = Utils.castView(view, com.prirotor.mdvr.direct.R.id.btn_eg, "field 'mButtonEg'", Button.class);
    btnExitEgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGroupPosition = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.group_adas_position, "field 'mGroupPosition'", Group.class);
    target.mRadioButtonForward = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.checkBox_forward, "field 'mRadioButtonForward'", RadioButton.class);
    target.mRadioButtonBackward = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.checkBox_backwoard, "field 'mRadioButtonBackward'", RadioButton.class);
    target.imageEg = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.imageEg, "field 'imageEg'", ImageView.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.spinner, "field 'mSpinner'", AppCompatSpinner.class);
    target.mGroupLdw = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.group_ldw, "field 'mGroupLdw'", Group.class);
    // Only a click listener is bound for this id; no activity field receives the view, so unbind
    // clears just the listener and the stored view.
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_spinner_ldw_sensitivity, "method 'onViewClicked'");
    btnSpinnerLdwSensitivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Adas_2_setHeightActivity target = this.target;
    // Reading target into a local and nulling this.target before the rest makes a second unbind
    // call fail here instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from keeping the view hierarchy reachable after
    // unbinding.
    target.mBtnExit = null;
    target.mBtnPrevious = null;
    target.mBtnNext = null;
    target.mEditTextHeight = null;
    target.mEditTextMargin = null;
    target.mEditTextWidth = null;
    target.mEditTextHeadLength = null;
    target.mRadioButtonCM = null;
    target.mRadioButtonInch = null;
    target.mRadioGroup = null;
    target.mTextViewRange = null;
    target.mTextViewRangeLeftDistnece = null;
    target.mTextViewRangeCarWidth = null;
    target.mTextViewRangeHeadLength = null;
    target.mButtonEg = null;
    target.mGroupPosition = null;
    target.mRadioButtonForward = null;
    target.mRadioButtonBackward = null;
    target.imageEg = null;
    target.mSpinner = null;
    target.mGroupLdw = null;

    // Removing the listeners drops the anonymous classes that capture the target, so the views no
    // longer reference the activity.
    btnExitView.setOnClickListener(null);
    btnExitView = null;
    btnPreviousView.setOnClickListener(null);
    btnPreviousView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnExitEgView.setOnClickListener(null);
    btnExitEgView = null;
    btnSpinnerLdwSensitivityView.setOnClickListener(null);
    btnSpinnerLdwSensitivityView = null;
  }
}
