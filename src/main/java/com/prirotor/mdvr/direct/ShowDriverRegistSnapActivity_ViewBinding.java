/*
 * Binds four views of a ShowDriverRegistSnapActivity directly into its fields: the snapshot image,
 * the OK and Cancel buttons and the parent constraint layout. The constructor fills these fields
 * from a source view, and unbind nulls them again. No click listeners are attached here.
 */
package com.prirotor.mdvr.direct;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ShowDriverRegistSnapActivity_ViewBinding implements Unbinder {
  private ShowDriverRegistSnapActivity target;

  public ShowDriverRegistSnapActivity_ViewBinding(ShowDriverRegistSnapActivity target) {
    // The window decor view serves as the root under which all four ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  public ShowDriverRegistSnapActivity_ViewBinding(ShowDriverRegistSnapActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // a layout mismatch fails at bind time.
    target.mImageSnap = Utils.findRequiredViewAsType(source, R.id.image_snap, "field 'mImageSnap'", ImageView.class);
    target.mCommonOkBtn = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.smartpad.R.id.common_ok_btn, "field 'mCommonOkBtn'", Button.class);
    target.mCommonCancelBtn = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.smartpad.R.id.common_cancel_btn, "field 'mCommonCancelBtn'", Button.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.layout_parent, "field 'mConstraintLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the field be cleared first. A second call then throws, while
    // this call still nulls the views.
    ShowDriverRegistSnapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageSnap = null;
    target.mCommonOkBtn = null;
    target.mCommonCancelBtn = null;
    target.mConstraintLayout = null;
  }
}
