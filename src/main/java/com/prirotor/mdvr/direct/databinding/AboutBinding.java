/*
 * Inflates the about layout and binds its build-version TextView, an ImageView and two more
 * TextViews into public final fields under a LinearLayout root. inflate always ends in bind, which
 * looks every view up, throws on the first one missing, and then builds the object.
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
 * View binding for layout/about.xml.
 */
public final class AboutBinding implements ViewBinding {
  /**
   * Private; read through getRoot, which returns the exact view passed to bind.
   */
  private final LinearLayout rootView;

  public final TextView buildVersion;

  public final ImageView imageView1;

  public final TextView textView1;

  public final TextView tvUserAgreementTitle;

  private AboutBinding(LinearLayout rootView, TextView buildVersion,
      ImageView imageView1, TextView textView1,
      TextView tvUserAgreementTitle) {
    this.rootView = rootView;
    this.buildVersion = buildVersion;
    this.imageView1 = imageView1;
    this.textView1 = textView1;
    this.tvUserAgreementTitle = tvUserAgreementTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate and bind layout.
   */
  public static AboutBinding inflate(LayoutInflater inflater) {
    // Uses no parent, so XML layout params on the root are not applied and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate and bind layout.
   */
  public static AboutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToRoot) {
    View rootView = inflater.inflate(R.layout.about, parent, false);
    // Attachment happens here rather than in inflate, so a null parent with attachToRoot true
    // fails at addView.
    if (attachToRoot) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Bind root view.
   */
  public static AboutBinding bind(View rootView) {

    TextView buildVersion = (TextView) rootView.findViewById(R.id.build_version);
    if (buildVersion == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("buildVersion"));
    }

    ImageView imageView1 = (ImageView) rootView.findViewById(R.id.imageView1);
    if (imageView1 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("imageView1"));
    }

    // This ID comes from the com.prirotor.mdvr.smartpad R class, while the other three come from
    // this package's R.
    TextView textView1 = (TextView) rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.textView1);
    if (textView1 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("textView1"));
    }

    TextView tvUserAgreementTitle = (TextView) rootView.findViewById(R.id.tv_user_agreement_title);
    if (tvUserAgreementTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvUserAgreementTitle"));
    }

    // The root is cast to LinearLayout only after all four lookups pass.
    return new AboutBinding((LinearLayout) rootView, buildVersion, imageView1, textView1,
        tvUserAgreementTitle);
  }
}
