/*
 * Looks up the preview activity's video surface, guideline, three buttons, scroll view and radio
 * group under a root view and stores them in the activity's fields. It also wires those three
 * buttons to the activity's onViewClicked. The constructor does every lookup at once and throws if
 * a view is absent or has the wrong type. unbind may be called at most once afterwards and undoes
 * both the fields and the listeners.
 */
package com.prirotor.mdvr.direct.driverRegist;

import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldetor.video.view.VideoSurfaceView;
import com.prirotor.mdvr.direct.R;

public class DriverRegist_PreviewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how a second unbind call is
   * detected.
   */
  private DriverRegist_PreviewActivity target;

  /**
   * Kept only so unbind can detach the exit button's listener without searching the view tree
   * again.
   */
  private View view2131230866;

  private View view2131230906;

  private View view2131230848;

  public DriverRegist_PreviewActivity_ViewBinding(DriverRegist_PreviewActivity target) {
    // Uses the window's decor view as root, so the activity's content must already be set or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public DriverRegist_PreviewActivity_ViewBinding(final DriverRegist_PreviewActivity target,
      View source) {
    this.target = target;

    View view;
    target.mVideoSurfaceView = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mVideoSurfaceView'", VideoSurfaceView.class);
    target.mGuideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'mGuideline'", Guideline.class);
    // The description string goes into the exception message when the id is not found, naming both
    // the field and the click method.
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    view2131230866 = view;
    // A debounced listener ignores a rapid repeat tap; it forwards the view so onViewClicked can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'mBtnPrevious' and method 'onViewClicked'");
    target.mBtnPrevious = Utils.castView(view, R.id.btn_previous, "field 'mBtnPrevious'", Button.class);
    view2131230906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The calibration button's id is stored in the mBtnNext field.
    view = Utils.findRequiredView(source, R.id.btn_calibration, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_calibration, "field 'mBtnNext'", Button.class);
    view2131230848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", HorizontalScrollView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    DriverRegist_PreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoSurfaceView = null;
    target.mGuideline = null;
    target.mBtnExit = null;
    target.mBtnPrevious = null;
    target.mBtnNext = null;
    target.mScrollView = null;
    target.mRadioGroup = null;

    // Listeners are cleared before the references are dropped, so the buttons no longer keep the
    // activity reachable through the anonymous listener classes.
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
    view2131230906.setOnClickListener(null);
    view2131230906 = null;
    view2131230848.setOnClickListener(null);
    view2131230848 = null;
  }
}
