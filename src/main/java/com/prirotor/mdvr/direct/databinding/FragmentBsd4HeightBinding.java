/*
 * Holds typed references to the views of the fragment_bsd_4__height layout: two text inputs, a
 * title with its container, OK and cancel buttons inside a button row, a progress bar and four
 * labels. Callers either inflate the layout through one of the two inflate methods or pass an
 * existing view to bind. Both routes end in bind, which looks up every required view once and
 * passes them all to the private constructor. The references are final, so an instance always
 * points at the view tree it was built from, and getRoot returns that tree's root.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class FragmentBsd4HeightBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as ConstraintLayout because bind
   * casts the given root view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout commonBtnLayout;

  @NonNull
  public final Button commonCancelBtn;

  @NonNull
  public final Button commonOkBtn;

  @NonNull
  public final TextView commonTitle;

  @NonNull
  public final ConstraintLayout commonTitleLayout;

  @NonNull
  public final EditText editTextDistance2Headstock;

  @NonNull
  public final EditText editTextHeight2Ground;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView33;

  /**
   * Private, so every instance comes from bind, which has already checked that none of these
   * arguments is null.
   */
  private FragmentBsd4HeightBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout commonBtnLayout, @NonNull Button commonCancelBtn,
      @NonNull Button commonOkBtn, @NonNull TextView commonTitle,
      @NonNull ConstraintLayout commonTitleLayout,
      @NonNull EditText editTextDistance2Headstock, @NonNull EditText editTextHeight2Ground,
      @NonNull ProgressBar progress, @NonNull TextView text1, @NonNull TextView textView18,
      @NonNull TextView textView19, @NonNull TextView textView33) {
    this.rootView = rootView;
    this.commonBtnLayout = commonBtnLayout;
    this.commonCancelBtn = commonCancelBtn;
    this.commonOkBtn = commonOkBtn;
    this.commonTitle = commonTitle;
    this.commonTitleLayout = commonTitleLayout;
    this.editTextDistance2Headstock = editTextDistance2Headstock;
    this.editTextHeight2Ground = editTextHeight2Ground;
    this.progress = progress;
    this.text1 = text1;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView33 = textView33;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBsd4HeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the inflated root gets no layout parameters from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBsd4HeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A given parent only supplies layout parameters
    // for the root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_bsd_4__height, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBsd4HeightBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each step records the view's name in missingId before looking the view up. A break out of
    // this labelled block therefore leaves the name of the first view not found, and views after
    // it in this fixed order are not searched.
    missingId: {
      id = R.id.common_btn_layout;
      missingId = "commonBtnLayout";
      LinearLayout commonBtnLayout = rootView.findViewById(id);
      if (commonBtnLayout == null) {
        break missingId;
      }

      // Both button ids are read from the com.prirotor.mdvr.smartpad R class rather than this
      // package's R, so the layout's buttons must carry those ids.
      id = com.prirotor.mdvr.smartpad.R.id.common_cancel_btn;
      missingId = "commonCancelBtn";
      Button commonCancelBtn = rootView.findViewById(id);
      if (commonCancelBtn == null) {
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.common_ok_btn;
      missingId = "commonOkBtn";
      Button commonOkBtn = rootView.findViewById(id);
      if (commonOkBtn == null) {
        break missingId;
      }

      id = R.id.common_title;
      missingId = "commonTitle";
      TextView commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.common_title_layout;
      missingId = "commonTitleLayout";
      ConstraintLayout commonTitleLayout = rootView.findViewById(id);
      if (commonTitleLayout == null) {
        break missingId;
      }

      id = R.id.editText_distance_2_headstock;
      missingId = "editTextDistance2Headstock";
      EditText editTextDistance2Headstock = rootView.findViewById(id);
      if (editTextDistance2Headstock == null) {
        break missingId;
      }

      id = R.id.editText_height_2_ground;
      missingId = "editTextHeight2Ground";
      EditText editTextHeight2Ground = rootView.findViewById(id);
      if (editTextHeight2Ground == null) {
        break missingId;
      }

      id = R.id.progress;
      missingId = "progress";
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.text_1;
      missingId = "text1";
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.textView18;
      missingId = "textView18";
      TextView textView18 = rootView.findViewById(id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView19;
      missingId = "textView19";
      TextView textView19 = rootView.findViewById(id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView33;
      missingId = "textView33";
      TextView textView33 = rootView.findViewById(id);
      if (textView33 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view. The cast throws ClassCastException
      // if the view given to bind is not a ConstraintLayout.
      return new FragmentBsd4HeightBinding((ConstraintLayout) rootView, commonBtnLayout,
          commonCancelBtn, commonOkBtn, commonTitle, commonTitleLayout,
          editTextDistance2Headstock, editTextHeight2Ground, progress, text1, textView18,
          textView19, textView33);
    }
    // For example, a layout without the text_1 view ends here with the message "Missing required
    // view with ID: text1". The reported name is the field name, not the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
