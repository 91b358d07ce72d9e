/*
 * Inflates the ab_popup_widow layout and binds twenty required child views under a LinearLayout
 * root: nine LinearLayout rows, nine ImageViews and two TextViews, each held in a public final
 * field. Both inflate overloads pass through bind, which looks each view up by ID, fails fast on
 * the first one absent, and then hands all of them to the private constructor. Field order,
 * constructor parameter order and bind order are all alphabetical by field name and must stay
 * matched.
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
 * View binding for layout/ab_popup_widow.xml.
 */
public final class AbPopupWidowBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view that bind searched.
   */
  private final LinearLayout rootView;

  /**
   * Like every public field, this is set once by the private constructor and is never null once
   * bind has returned, since bind throws before construction if any lookup fails.
   */
  public final LinearLayout aboutLinearLayout;

  public final LinearLayout acceptanceLinearLayout;

  public final LinearLayout aesKeyLinearLayout;

  public final LinearLayout decodeLinearLayout;

  /**
   * divider1 through divider6 and dividerSoftwareList are separate required ImageViews; removing
   * any of them from the layout makes bind throw, even if no caller uses it.
   */
  public final ImageView divider1;

  public final ImageView divider2;

  public final ImageView divider3;

  public final ImageView divider4;

  public final ImageView divider5;

  public final ImageView divider6;

  /**
   * Its error message uses this field name, not the layout ID divider_software_list. A layout
   * missing it throws "Missing required view with ID: dividerSoftwareList" only after divider1 to
   * divider6 were found.
   */
  public final ImageView dividerSoftwareList;

  public final LinearLayout helpLinearLayout;

  public final ImageView imageView1;

  public final ImageView imageView2;

  public final LinearLayout logoutLinearLayout;

  public final LinearLayout platformLinearLayout;

  public final LinearLayout settingLinearLayout;

  public final LinearLayout softwareListLayout;

  public final TextView textDecodeType;

  public final TextView textView1;

  /**
   * Takes the root plus all twenty views in the same alphabetical order as the fields. Many share
   * a type, so a view that is added or moved must go in the same slot here and in the call at the
   * end of bind, or views end up in the wrong fields without any compile error.
   */
  private AbPopupWidowBinding(LinearLayout rootView,
      LinearLayout aboutLinearLayout, LinearLayout acceptanceLinearLayout,
      LinearLayout aesKeyLinearLayout, LinearLayout decodeLinearLayout,
      ImageView divider1, ImageView divider2, ImageView divider3,
      ImageView divider4, ImageView divider5, ImageView divider6,
      ImageView dividerSoftwareList, LinearLayout helpLinearLayout,
      ImageView imageView1, ImageView imageView2,
      LinearLayout logoutLinearLayout, LinearLayout platformLinearLayout,
      LinearLayout settingLinearLayout, LinearLayout softwareListLayout,
      TextView textDecodeType, TextView textView1) {
    this.rootView = rootView;
    this.aboutLinearLayout = aboutLinearLayout;
    this.acceptanceLinearLayout = acceptanceLinearLayout;
    this.aesKeyLinearLayout = aesKeyLinearLayout;
    this.decodeLinearLayout = decodeLinearLayout;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.dividerSoftwareList = dividerSoftwareList;
    this.helpLinearLayout = helpLinearLayout;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.logoutLinearLayout = logoutLinearLayout;
    this.platformLinearLayout = platformLinearLayout;
    this.settingLinearLayout = settingLinearLayout;
    this.softwareListLayout = softwareListLayout;
    this.textDecodeType = textDecodeType;
    this.textView1 = textView1;
  }

  /**
   * Satisfies ViewBinding with the covariant LinearLayout type, so callers get the concrete root
   * without a cast.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate and bind layout.
   */
  public static AbPopupWidowBinding inflate(LayoutInflater inflater) {
    // Null parent and no attach: the root is inflated without parent layout params and returned
    // detached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate and bind layout.
   */
  public static AbPopupWidowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToRoot) {
    // Always inflates with attachToRoot false and adds the view itself afterwards; with
    // attachToRoot true, a null parent makes addView throw NullPointerException.
    View rootView = inflater.inflate(R.layout.ab_popup_widow, parent, false);
    if (attachToRoot) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Bind root view.
   */
  public static AbPopupWidowBinding bind(View rootView) {

    // Each lookup is followed by a null check, so the first ID absent from the inflated tree
    // aborts bind with a NullPointerException naming that field, and no binding is built.
    LinearLayout aboutLinearLayout = (LinearLayout) rootView.findViewById(R.id.about_linearLayout);
    if (aboutLinearLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("aboutLinearLayout"));
    }

    LinearLayout acceptanceLinearLayout = (LinearLayout) rootView.findViewById(R.id.acceptance_linearLayout);
    if (acceptanceLinearLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("acceptanceLinearLayout"));
    }

    LinearLayout aesKeyLinearLayout = (LinearLayout) rootView.findViewById(R.id.aes_key_linearLayout);
    if (aesKeyLinearLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("aesKeyLinearLayout"));
    }

    LinearLayout decodeLinearLayout = (LinearLayout) rootView.findViewById(R.id.decode_linearLayout);
    if (decodeLinearLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("decodeLinearLayout"));
    }

    ImageView divider1 = (ImageView) rootView.findViewById(R.id.divider1);
    if (divider1 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("divider1"));
    }

    ImageView divider2 = (ImageView) rootView.findViewById(R.id.divider2);
    if (divider2 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("divider2"));
    }

    ImageView divider3 = (ImageView) rootView.findViewById(R.id.divider3);
    if (divider3 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("divider3"));
    }

    ImageView divider4 = (ImageView) rootView.findViewById(R.id.divider4);
    if (divider4 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("divider4"));
    }

    ImageView divider5 = (ImageView) rootView.findViewById(R.id.divider5);
    if (divider5 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("divider5"));
    }

    ImageView divider6 = (ImageView) rootView.findViewById(R.id.divider6);
    if (divider6 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("divider6"));
    }

    ImageView dividerSoftwareList = (ImageView) rootView.findViewById(R.id.divider_software_list);
    if (dividerSoftwareList == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("dividerSoftwareList"));
    }

    LinearLayout helpLinearLayout = (LinearLayout) rootView.findViewById(R.id.help_linearLayout);
    if (helpLinearLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("helpLinearLayout"));
    }

    ImageView imageView1 = (ImageView) rootView.findViewById(R.id.imageView1);
    if (imageView1 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("imageView1"));
    }

    ImageView imageView2 = (ImageView) rootView.findViewById(R.id.imageView2);
    if (imageView2 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("imageView2"));
    }

    LinearLayout logoutLinearLayout = (LinearLayout) rootView.findViewById(R.id.logout_linearLayout);
    if (logoutLinearLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("logoutLinearLayout"));
    }

    LinearLayout platformLinearLayout = (LinearLayout) rootView.findViewById(R.id.platform_linearLayout);
    if (platformLinearLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("platformLinearLayout"));
    }

    LinearLayout settingLinearLayout = (LinearLayout) rootView.findViewById(R.id.setting_linearLayout);
    if (settingLinearLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("settingLinearLayout"));
    }

    LinearLayout softwareListLayout = (LinearLayout) rootView.findViewById(R.id.software_list_layout);
    if (softwareListLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("softwareListLayout"));
    }

    TextView textDecodeType = (TextView) rootView.findViewById(R.id.text_decodeType);
    if (textDecodeType == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("textDecodeType"));
    }

    // Unlike the other lookups, this ID constant is taken from the com.prirotor.mdvr.smartpad R
    // class; the view still has to exist under rootView with that ID value.
    TextView textView1 = (TextView) rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.textView1);
    if (textView1 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("textView1"));
    }

    // The root is cast to LinearLayout only here, after all twenty lookups have succeeded, so a
    // missing view is reported before a wrong root type.
    return new AbPopupWidowBinding((LinearLayout) rootView, aboutLinearLayout, acceptanceLinearLayout,
        aesKeyLinearLayout, decodeLinearLayout, divider1, divider2, divider3, divider4, divider5,
        divider6, dividerSoftwareList, helpLinearLayout, imageView1, imageView2, logoutLinearLayout,
        platformLinearLayout, settingLinearLayout, softwareListLayout, textDecodeType, textView1);
  }
}
