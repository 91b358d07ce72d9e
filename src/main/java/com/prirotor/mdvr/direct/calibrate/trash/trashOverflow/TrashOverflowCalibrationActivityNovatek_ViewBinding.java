/*
 * Binds the views of a trash overflow calibration screen into fields of its activity and sends
 * clicks on four buttons to the activity's single onViewClicked handler. The constructor looks up
 * each view by resource id in the given root, casts it to the field's type and assigns it. The
 * four clickable views are also kept in this object so that their listeners can be removed later.
 * unbind reverses all of this: it clears every field it set on the activity and detaches the
 * listeners, and it may run only once per binding.
 */
package com.prirotor.mdvr.direct.calibrate.trash.trashOverflow;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.view.DotsCalibrationImageView;
import com.prirotor.mdvr.smartpad.R;

public class TrashOverflowCalibrationActivityNovatek_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private TrashOverflowCalibrationActivityNovatek target;

  /**
   * Each clickable view is stored here as well as on the activity, so unbind can still reach it
   * after the activity's fields have been nulled.
   */
  private View btnBackView;

  private View btnRedrawView;

  private View btnRecallView;

  private View btnUploadView;

  public TrashOverflowCalibrationActivityNovatek_ViewBinding(
      TrashOverflowCalibrationActivityNovatek target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    // Otherwise every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  public TrashOverflowCalibrationActivityNovatek_ViewBinding(
      final TrashOverflowCalibrationActivityNovatek target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception that ButterKnife throws when the id is
    // missing from source or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
    btnBackView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been released on the main thread, so a fast double tap reaches onViewClicked once. All four
    // buttons share that handler and are told apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Ids in this constructor come from two resource classes. The imported R supplies back, recall
    // and the calibration image, and the fully qualified direct R supplies the rest. Changing an
    // id means editing the matching class.
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_redraw, "field 'mBtnRedraw' and method 'onViewClicked'");
    target.mBtnRedraw = Utils.castView(view, com.prirotor.mdvr.direct.R.id.btn_redraw, "field 'mBtnRedraw'", Button.class);
    btnRedrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recall, "field 'mBtnRecall' and method 'onViewClicked'");
    target.mBtnRecall = Utils.castView(view, R.id.btn_recall, "field 'mBtnRecall'", Button.class);
    btnRecallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_upload, "field 'mBtnUpload' and method 'onViewClicked'");
    target.mBtnUpload = Utils.castView(view, com.prirotor.mdvr.direct.R.id.btn_upload, "field 'mBtnUpload'", Button.class);
    btnUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTextPassage = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.text_passage, "field 'mTextPassage'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mTextView2 = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.textView2, "field 'mTextView2'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.img_calibration, "field 'mImageView'", DotsCalibrationImageView.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.layout_constraint, "field 'mConstraintLayout'", ConstraintLayout.class);
    // Bound as a plain View with no cast, so any widget type under this id is accepted.
    target.mLayoutLoading = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.layout_loadig, "field 'mLayoutLoading'");
    target.mTextFront = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.text_front, "field 'mTextFront'", RadioButton.class);
    target.mTextBack = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.text_back, "field 'mTextBack'", RadioButton.class);
    target.mTextLeftSide = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.text_left_side, "field 'mTextLeftSide'", RadioButton.class);
    target.mTextRightSide = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.text_right_side, "field 'mTextRightSide'", RadioButton.class);
    target.mRadioGroupPassenger = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.radioGroup_passenger, "field 'mRadioGroupPassenger'", RadioGroup.class);
    // A one-element list that holds the same text_passage radio button already bound to
    // mTextPassage above.
    target.mRadioButtons = Utils.listOf(
        Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.text_passage, "field 'mRadioButtons'", RadioButton.class));
  }

  @Override
  public void unbind() {
    TrashOverflowCalibrationActivityNovatek target = this.target;
    // Calling unbind a second time fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.mBtnRedraw = null;
    target.mBtnRecall = null;
    target.mBtnUpload = null;
    target.mTextPassage = null;
    target.mRadioGroup = null;
    target.mTextView2 = null;
    target.mImageView = null;
    target.mConstraintLayout = null;
    target.mLayoutLoading = null;
    target.mTextFront = null;
    target.mTextBack = null;
    target.mTextLeftSide = null;
    target.mTextRightSide = null;
    target.mRadioGroupPassenger = null;
    target.mRadioButtons = null;

    // Removing the listeners drops the anonymous listeners, each of which references the activity,
    // so the views no longer keep it reachable.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnRedrawView.setOnClickListener(null);
    btnRedrawView = null;
    btnRecallView.setOnClickListener(null);
    btnRecallView = null;
    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
  }
}
