/*
 * Gives typed access to the four arrow image views of the direction_buttons layout, which has a
 * ConstraintLayout root. The inflate overloads create the layout and delegate to bind. bind finds
 * each image view and builds the binding only when all four exist, so no field of an instance is
 * ever null.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;

import com.prirotor.mdvr.direct.R;

public final class DirectionButtonsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView imgDown;

  public final ImageView imgLeft;

  public final ImageView imgRight;

  public final ImageView imgUp;

  private DirectionButtonsBinding(ConstraintLayout rootView, ImageView imgDown,
      ImageView imgLeft, ImageView imgRight, ImageView imgUp) {
    this.rootView = rootView;
    this.imgDown = imgDown;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.imgUp = imgUp;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DirectionButtonsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DirectionButtonsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. When attachToParent is true, the parent must be
    // non-null for addView to succeed.
    View root = inflater.inflate(R.layout.direction_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DirectionButtonsBinding bind(View rootView) {
    int id;
    // Name of the first view that could not be found
    String missingId;
    // The first missing view decides the exception text, checked in the order down, left, right,
    // up. Every ID here is read from the smartpad package's R class.
    missingId: {
      id = com.prirotor.mdvr.smartpad.R.id.img_down;
      ImageView imgDown = rootView.findViewById(id);
      if (imgDown == null) {
        missingId = "imgDown";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.img_left;
      ImageView imgLeft = rootView.findViewById(id);
      if (imgLeft == null) {
        missingId = "imgLeft";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.img_right;
      ImageView imgRight = rootView.findViewById(id);
      if (imgRight == null) {
        missingId = "imgRight";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.img_up;
      ImageView imgUp = rootView.findViewById(id);
      if (imgUp == null) {
        missingId = "imgUp";
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups pass.
      return new DirectionButtonsBinding((ConstraintLayout) rootView, imgDown, imgLeft, imgRight,
          imgUp);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
