/*
 * Inflates the ab layout and holds its LinearLayout root plus one ImageView and three TextViews in
 * final fields, so callers read views directly instead of searching for them. Both inflate
 * overloads end in bind, which is the only place views are looked up and the only caller of the
 * private constructor.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

/**
 * View binding for layout/ab.xml.
 */
public final class AbBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, which casts it to LinearLayout, so a layout with another
   * root type fails with ClassCastException.
   */
  private final LinearLayout rootView;

  public final ImageView abMoreImageview;

  public final TextView leftBracket;

  public final TextView mdvrEssidTextview;

  public final TextView rightBracket;

  private AbBinding(LinearLayout rootView, ImageView abMoreImageview,
      TextView leftBracket, TextView mdvrEssidTextview,
      TextView rightBracket) {
    this.rootView = rootView;
    this.abMoreImageview = abMoreImageview;
    this.leftBracket = leftBracket;
    this.mdvrEssidTextview = mdvrEssidTextview;
    this.rightBracket = rightBracket;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate and bind layout.
   */
  public static AbBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate and bind layout.
   */
  public static AbBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
    View rootView = inflater.inflate(R.layout.ab, parent, false);
    // The view is always inflated unattached and added here instead, so parent must not be null
    // when attachToRoot is true, or addView throws.
    if (attachToRoot) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Bind root view.
   */
  public static AbBinding bind(View rootView) {

    // Lookups run in field order, and the first missing ID throws a NullPointerException naming
    // the field before any binding object exists.
    ImageView abMoreImageview = (ImageView) rootView.findViewById(R.id.ab_more_imageview);
    if (abMoreImageview == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("abMoreImageview"));
    }

    TextView leftBracket = (TextView) rootView.findViewById(R.id.left_bracket);
    if (leftBracket == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("leftBracket"));
    }

    TextView mdvrEssidTextview = (TextView) rootView.findViewById(R.id.mdvr_essid_textview);
    if (mdvrEssidTextview == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("mdvrEssidTextview"));
    }

    TextView rightBracket = (TextView) rootView.findViewById(R.id.right_bracket);
    if (rightBracket == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("rightBracket"));
    }

    return new AbBinding((LinearLayout) rootView, abMoreImageview, leftBracket, mdvrEssidTextview,
        rightBracket);
  }
}
