/*
 * Connects the example-image activity to the views of its window and sends clicks on its exit,
 * previous and next buttons to that activity's onViewClicked. The constructor looks up each
 * required view, stores it in the activity's field, and gives the three buttons debouncing
 * listeners. It also keeps its own references to those three buttons. unbind reverses this: it
 * clears the activity's fields, removes the listeners and drops the target, and it may run only
 * once.
 */
package com.prirotor.mdvr.direct.calibrate.dsm_adas;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.smartpad.R;

public class Adas_1_ImageExampleActivity_2_ViewBinding implements Unbinder {
  private Adas_1_ImageExampleActivity_2 target;

  /**
   * Kept only so unbind can remove the listeners it set here, without looking the views up again.
   */
  private View exitViewBinding;
  private View previousViewBinding;
  private View nextViewBinding;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public Adas_1_ImageExampleActivity_2_ViewBinding(Adas_1_ImageExampleActivity_2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public Adas_1_ImageExampleActivity_2_ViewBinding(final Adas_1_ImageExampleActivity_2 target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    exitViewBinding = view;
    // The debouncing listener drops a second click that lands before the first one has been
    // handled, so onViewClicked does not run twice for a double tap.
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
    // The next button, image and layout ids come from a different R class than the exit and
    // previous ids, so the layout must contain ids from both.
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, com.prirotor.mdvr.direct.R.id.btn_next, "field 'mBtnNext'", Button.class);
    nextViewBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImageEg = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.image_eg, "field 'mImageEg'", ImageView.class);
    target.mLayoutConstraint = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.layout_constraint, "field 'mLayoutConstraint'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    Adas_1_ImageExampleActivity_2 target = this.target;
    // A second call throws here, which is why target is set to null before anything else is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnExit = null;
    target.mBtnPrevious = null;
    target.mBtnNext = null;
    target.mImageEg = null;
    target.mLayoutConstraint = null;

    // Removing the listeners matters because each anonymous listener holds the activity, and the
    // views could keep it alive after unbinding.
    exitViewBinding.setOnClickListener(null);
    exitViewBinding = null;
    previousViewBinding.setOnClickListener(null);
    previousViewBinding = null;
    nextViewBinding.setOnClickListener(null);
    nextViewBinding = null;
  }
}
