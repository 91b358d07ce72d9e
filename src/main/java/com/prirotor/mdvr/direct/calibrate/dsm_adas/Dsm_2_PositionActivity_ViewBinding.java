/*
 * Connects a Dsm_2_PositionActivity to its layout: it finds three buttons and eleven further
 * views, stores them in the activity's fields and routes button clicks to onViewClicked. Buttons
 * are looked up with findRequiredView and cast separately so the raw view can also be kept for
 * unbind. The other views need no listener and are found and cast in one step with
 * findRequiredViewAsType. A missing id or wrong view type makes construction throw, and unbind
 * undoes everything but may run only once.
 */
package com.prirotor.mdvr.direct.calibrate.dsm_adas;

import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.smartpad.R;

public class Dsm_2_PositionActivity_ViewBinding implements Unbinder {
  private Dsm_2_PositionActivity target;

  /**
   * Kept only so unbind can remove the click listener; the non-button views need no such field.
   */
  private View exitView;

  private View previousView;

  private View nextView;

  public Dsm_2_PositionActivity_ViewBinding(Dsm_2_PositionActivity target) {
    // Uses the window decor view as the search root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public Dsm_2_PositionActivity_ViewBinding(final Dsm_2_PositionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    exitView = view;
    // Each button gets its own debouncing listener, but all three call the same onViewClicked,
    // which switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'mBtnPrevious' and method 'onViewClicked'");
    target.mBtnPrevious = Utils.castView(view, R.id.btn_previous, "field 'mBtnPrevious'", Button.class);
    previousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_next is taken from the direct R class while exit and previous come from the smartpad R
    // class, and onViewClicked matches each with the same class.
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, com.prirotor.mdvr.direct.R.id.btn_next, "field 'mBtnNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mText1 = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.text1, "field 'mText1'", TextView.class);
    target.mGuideline = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.guideline, "field 'mGuideline'", Guideline.class);
    // These four radio buttons and the group are read by the activity's observers and next
    // handler, so each must exist in the layout.
    target.mCheckBoxSideLeft = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.checkBox_side_left, "field 'mCheckBoxSideLeft'", RadioButton.class);
    target.mCheckBoxSideRight = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.checkBox_side_right, "field 'mCheckBoxSideRight'", RadioButton.class);
    target.mCheckBoxFront = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.checkBox_front, "field 'mCheckBoxFront'", RadioButton.class);
    target.mCheckBoxSide = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.checkBox_side, "field 'mCheckBoxSide'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mImageView = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.imageView, "field 'mImageView'", ImageView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mTextDescribe1 = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.text_describe_1, "field 'mTextDescribe1'", TextView.class);
    target.mTextDescribe2 = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.text_describe_2, "field 'mTextDescribe2'", TextView.class);
  }

  @Override
  public void unbind() {
    Dsm_2_PositionActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the now
    // null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity fields drops its references to views of the old layout.
    target.mBtnExit = null;
    target.mBtnPrevious = null;
    target.mBtnNext = null;
    target.mText1 = null;
    target.mGuideline = null;
    target.mCheckBoxSideLeft = null;
    target.mCheckBoxSideRight = null;
    target.mCheckBoxFront = null;
    target.mCheckBoxSide = null;
    target.mRadioGroup = null;
    target.mImageView = null;
    target.mTextTitle = null;
    target.mTextDescribe1 = null;
    target.mTextDescribe2 = null;

    // Only the three buttons had listeners, so only they are detached.
    exitView.setOnClickListener(null);
    exitView = null;
    previousView.setOnClickListener(null);
    previousView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
