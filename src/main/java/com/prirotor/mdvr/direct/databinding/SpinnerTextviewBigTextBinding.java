/*
 * Wraps the spinner_textview_big_text layout, whose root is itself a TextView, so the binding has
 * no child fields and getRoot is the only view it exposes. inflate builds the view and may attach
 * it to a parent, and bind only checks and casts the root.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class SpinnerTextviewBigTextBinding implements ViewBinding {
  /**
   * Set only through bind after the null check, so getRoot never returns null.
   */
  @NonNull
  private final TextView rootView;

  private SpinnerTextviewBigTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerTextviewBigTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerTextviewBigTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the TextView as the return value; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.spinner_textview_big_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerTextviewBigTextBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would touch a null root. Without this check the cast
    // below would accept null and build a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than TextView throws ClassCastException here.
    return new SpinnerTextviewBigTextBinding((TextView) rootView);
  }
}
