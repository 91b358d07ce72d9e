/*
 * Connects DialogFragmentP2Param's fields to the views in its dialog layout and sends clicks on
 * the OK, cancel and spinner buttons to the dialog's onViewClicked. ButterKnife.bind in
 * onCreateDialog creates this binding, and onDestroyView calls unbind, which nulls every bound
 * field and detaches the three listeners. A view missing from the layout makes the constructor
 * throw, naming the field in the message.
 */
package com.prirotor.mdvr.direct.p2common;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class DialogFragmentP2Param_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind relies on this to refuse a second call.
   */
  private DialogFragmentP2Param target;

  /**
   * The three clickable views, kept so unbind can remove their listeners.
   */
  private View commonOkBtnView;
  private View commonCancelBtnView;
  private View btnSpinnerView;

  public DialogFragmentP2Param_ViewBinding(final DialogFragmentP2Param target, View source) {
    this.target = target;

    View view;
    target.mCommonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mCommonTitle'", TextView.class);
    // OK and cancel ids come from the com.prirotor.mdvr.smartpad R class while the rest come from
    // this module's R; onViewClicked compares against the same smartpad ids, so the two must stay
    // in step.
    view = Utils.findRequiredView(source, com.prirotor.mdvr.smartpad.R.id.common_ok_btn, "field 'mCommonOkBtn' and method 'onViewClicked'");
    target.mCommonOkBtn = Utils.castView(view, com.prirotor.mdvr.smartpad.R.id.common_ok_btn, "field 'mCommonOkBtn'", Button.class);
    commonOkBtnView = view;
    // Debounced, so a click arriving right after an accepted one is dropped and a fast double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.prirotor.mdvr.smartpad.R.id.common_cancel_btn, "field 'mCommonCancelBtn' and method 'onViewClicked'");
    target.mCommonCancelBtn = Utils.castView(view, com.prirotor.mdvr.smartpad.R.id.common_cancel_btn, "field 'mCommonCancelBtn'", Button.class);
    commonCancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEditTextHeight2Ground = Utils.findRequiredViewAsType(source, R.id.editText_height_2_ground, "field 'mEditTextHeight2Ground'", EditText.class);
    target.mEditTextDistance2DoorEdge = Utils.findRequiredViewAsType(source, R.id.editText_distance_2_door_edge, "field 'mEditTextDistance2DoorEdge'", EditText.class);
    target.mEditTextDistance2LeftDoor = Utils.findRequiredViewAsType(source, R.id.editText_distance_2_left_door, "field 'mEditTextDistance2LeftDoor'", EditText.class);
    target.mEditTextDistance2RightDoor = Utils.findRequiredViewAsType(source, R.id.editText_distance_2_right_door, "field 'mEditTextDistance2RightDoor'", EditText.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mSpinner'", Spinner.class);
    // The image button only forwards to onViewClicked, which opens the spinner's dropdown in code.
    view = Utils.findRequiredView(source, R.id.btn_spinner, "field 'mBtnSpinner' and method 'onViewClicked'");
    target.mBtnSpinner = Utils.castView(view, R.id.btn_spinner, "field 'mBtnSpinner'", ImageButton.class);
    btnSpinnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEditTextDistance2ImageCenter = Utils.findRequiredViewAsType(source, R.id.editText_distance_2_image_center, "field 'mEditTextDistance2ImageCenter'", EditText.class);
    // The Group that the dialog shows or hides with the image-center distance input, bound from
    // the layout id group.
    target.mGroupP2DistanceToImageCenter = Utils.findRequiredViewAsType(source, R.id.group, "field 'mGroupP2DistanceToImageCenter'", Group.class);
    target.mCommonTitleLayout = Utils.findRequiredViewAsType(source, R.id.common_title_layout, "field 'mCommonTitleLayout'", ConstraintLayout.class);
    // Progress bar that the dialog shows while parameters load or save.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    DialogFragmentP2Param target = this.target;
    // A second unbind throws rather than touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitle = null;
    target.mCommonOkBtn = null;
    target.mCommonCancelBtn = null;
    target.mEditTextHeight2Ground = null;
    target.mEditTextDistance2DoorEdge = null;
    target.mEditTextDistance2LeftDoor = null;
    target.mEditTextDistance2RightDoor = null;
    target.mSpinner = null;
    target.mBtnSpinner = null;
    target.mEditTextDistance2ImageCenter = null;
    target.mGroupP2DistanceToImageCenter = null;
    target.mCommonTitleLayout = null;
    target.mProgressBar = null;

    // Detaching the listeners drops the views' references to listeners that capture the dialog.
    commonOkBtnView.setOnClickListener(null);
    commonOkBtnView = null;
    commonCancelBtnView.setOnClickListener(null);
    commonCancelBtnView = null;
    btnSpinnerView.setOnClickListener(null);
    btnSpinnerView = null;
  }
}
