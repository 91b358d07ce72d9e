/*
 * Connects the second example-image activity to its window's views and sends clicks on its exit,
 * previous and next buttons to its onViewClicked. The constructor finds each required view, fills
 * the activity's field, and attaches debouncing listeners to the three buttons, whose references
 * it keeps. unbind clears the activity's fields and those listeners, and a second call throws.
 */
package com.prirotor.mdvr.direct.calibrate.dsm_adas;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.smartpad.R;

public class Adas_2_ImageExampleActivity_ViewBinding implements Unbinder {
  private Adas_2_ImageExampleActivity target;

  /**
   * Held only so unbind can detach the click listeners set in the constructor.
   */
  private View exitViewBinding;
  private View previousViewBinding;
  private View nextViewBinding;

  /**
   * Looks views up from the window's decor view, so the content layout must be in place before
   * this binding is created.
   */
  public Adas_2_ImageExampleActivity_ViewBinding(Adas_2_ImageExampleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Adas_2_ImageExampleActivity_ViewBinding(final Adas_2_ImageExampleActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws when the id is missing from the layout; the description string names the field and
    // method in the error.
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    exitViewBinding = view;
    // Debounced, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'mBtnPrevious' and method 'onViewClicked'");
    target.mBtnPrevious = Utils.castView(view, R.id.btn_previous, "field 'mBtnPrevious'", Button.class);
    previousViewBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These ids come from another R class than exit and previous, so the layout must hold ids from
    // both.
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, com.prirotor.mdvr.direct.R.id.btn_next, "field 'mBtnNext'", Button.class);
    nextViewBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutConstraint = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.layout_constraint, "field 'mLayoutConstraint'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    Adas_2_ImageExampleActivity target = this.target;
    // Guards against a second unbind; the target is nulled first, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnExit = null;
    target.mBtnPrevious = null;
    target.mBtnNext = null;
    target.mLayoutConstraint = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    exitViewBinding.setOnClickListener(null);
    exitViewBinding = null;
    previousViewBinding.setOnClickListener(null);
    previousViewBinding = null;
    nextViewBinding.setOnClickListener(null);
    nextViewBinding = null;
  }
}
