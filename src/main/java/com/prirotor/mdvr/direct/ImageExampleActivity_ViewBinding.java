/*
 * Binds five views of ImageExampleActivity by id from a source view into the activity's fields.
 * Utils.findRequiredViewAsType throws if a view is missing or has the wrong type. unbind clears
 * those fields, and a second call throws IllegalStateException.
 */
package com.prirotor.mdvr.direct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ImageExampleActivity_ViewBinding implements Unbinder {
  private ImageExampleActivity target;

  @UiThread
  public ImageExampleActivity_ViewBinding(ImageExampleActivity target) {
    // The decor view is the default source, so the activity's layout must already be set when this
    // is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageExampleActivity_ViewBinding(ImageExampleActivity target, View source) {
    this.target = target;

    // btn_previous is looked up in the smartpad R class; the other ids come from this package's R.
    target.mBtnPrevious = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.smartpad.R.id.btn_previous, "field 'mBtnPrevious'", Button.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
    target.mImageEg = Utils.findRequiredViewAsType(source, R.id.image_eg, "field 'mImageEg'", ImageView.class);
    target.textHelp = Utils.findRequiredViewAsType(source, R.id.text_help, "field 'textHelp'", TextView.class);
    target.mLayoutConstraint = Utils.findRequiredViewAsType(source, R.id.layout_constraint, "field 'mLayoutConstraint'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageExampleActivity target = this.target;
    // Clearing target before the fields means a repeated unbind fails here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnPrevious = null;
    target.mBtnNext = null;
    target.mImageEg = null;
    target.textHelp = null;
    target.mLayoutConstraint = null;
  }
}
