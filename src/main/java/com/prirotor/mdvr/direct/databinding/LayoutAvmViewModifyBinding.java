/*
 * Binds the layout_avm_view_modify layout, a ConstraintLayout with two ImageViews, a SeekBar and
 * two TextViews. The layout resource comes from this package's R class, while the child IDs are
 * read from another module's R class, so the inflated tree must carry those IDs. bind checks each
 * child in turn and throws with the name of the first absent one.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class LayoutAvmViewModifyBinding implements ViewBinding {
  /**
   * Typed as the support-library ConstraintLayout, so the layout root must be that class or a
   * subclass for the cast in bind to succeed.
   */
  private final ConstraintLayout rootView;

  public final ImageView imgMinusFront;

  public final ImageView imgPlusFront;

  public final SeekBar seekbar;

  public final TextView textTitle;

  public final TextView textValue;

  private LayoutAvmViewModifyBinding(ConstraintLayout rootView,
      ImageView imgMinusFront, ImageView imgPlusFront, SeekBar seekbar,
      TextView textTitle, TextView textValue) {
    this.rootView = rootView;
    this.imgMinusFront = imgMinusFront;
    this.imgPlusFront = imgPlusFront;
    this.seekbar = seekbar;
    this.textTitle = textTitle;
    this.textValue = textValue;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutAvmViewModifyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutAvmViewModifyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the view by hand if asked, so attachToParent set to true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_avm_view_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutAvmViewModifyBinding bind(View rootView) {
    // The view IDs of this layout are taken from the smartpad module's resources.
    String missingId;
    missingId: {
      // If the inflated tree lacks one of these IDs, findViewById returns null and the block
      // breaks with that field's name. For example, a missing seek bar reports "seekbar".
      missingId = "imgMinusFront";
      ImageView imgMinusFront =
          rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.img_minus_front);
      if (imgMinusFront == null) {
        break missingId;
      }

      missingId = "imgPlusFront";
      ImageView imgPlusFront =
          rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.img_plus_front);
      if (imgPlusFront == null) {
        break missingId;
      }

      missingId = "seekbar";
      SeekBar seekbar = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.seekbar);
      if (seekbar == null) {
        break missingId;
      }

      missingId = "textTitle";
      TextView textTitle = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.textTitle);
      if (textTitle == null) {
        break missingId;
      }

      missingId = "textValue";
      TextView textValue = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.textValue);
      if (textValue == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null views.
      return new LayoutAvmViewModifyBinding((ConstraintLayout) rootView, imgMinusFront,
          imgPlusFront, seekbar, textTitle, textValue);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
