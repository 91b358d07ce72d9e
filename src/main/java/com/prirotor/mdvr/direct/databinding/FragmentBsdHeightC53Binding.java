/*
 * Gives typed access to the views of the fragment_bsd_height_c53 layout: three text inputs, a
 * titled header, OK and cancel buttons in a button row, a progress bar and six labels. Both
 * inflate methods finish by calling bind, and bind can also be used on a view tree that was
 * inflated elsewhere. bind checks fifteen views in a fixed order and builds the instance only if
 * every one is present; otherwise it throws naming the first one it could not find. Once built,
 * the public fields and the root returned by getRoot stay fixed to that one view tree.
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

public final class FragmentBsdHeightC53Binding implements ViewBinding {
  /**
   * Private, and returned by getRoot as a ConstraintLayout, the class bind casts the bound view
   * to.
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

  /**
   * This input, together with textView20 and textView34, is what this binding requires beyond the
   * fields that FragmentBsd4HeightBinding also has.
   */
  @NonNull
  public final EditText editTextLength;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView34;

  /**
   * Only bind calls this constructor, after confirming every view argument was found.
   */
  private FragmentBsdHeightC53Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout commonBtnLayout, @NonNull Button commonCancelBtn,
      @NonNull Button commonOkBtn, @NonNull TextView commonTitle,
      @NonNull ConstraintLayout commonTitleLayout,
      @NonNull EditText editTextDistance2Headstock, @NonNull EditText editTextHeight2Ground,
      @NonNull EditText editTextLength, @NonNull ProgressBar progress, @NonNull TextView text1,
      @NonNull TextView textView18, @NonNull TextView textView19, @NonNull TextView textView20,
      @NonNull TextView textView33, @NonNull TextView textView34) {
    this.rootView = rootView;
    this.commonBtnLayout = commonBtnLayout;
    this.commonCancelBtn = commonCancelBtn;
    this.commonOkBtn = commonOkBtn;
    this.commonTitle = commonTitle;
    this.commonTitleLayout = commonTitleLayout;
    this.editTextDistance2Headstock = editTextDistance2Headstock;
    this.editTextHeight2Ground = editTextHeight2Ground;
    this.editTextLength = editTextLength;
    this.progress = progress;
    this.text1 = text1;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView33 = textView33;
    this.textView34 = textView34;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBsdHeightC53Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent and does not attach, leaving the root without
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBsdHeightC53Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The parent, if any, is used only to build the
    // root's layout parameters, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_bsd_height_c53, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException on addView, so a parent
      // is required in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBsdHeightC53Binding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The labelled block lets any failed lookup jump straight to the throw at the end. missingId
    // is set before each lookup, so it always holds the name of the view being searched when the
    // break happens.
    missingId: {
      id = R.id.common_btn_layout;
      missingId = "commonBtnLayout";
      LinearLayout commonBtnLayout = rootView.findViewById(id);
      if (commonBtnLayout == null) {
        break missingId;
      }

      // The cancel and OK button ids come from the com.prirotor.mdvr.smartpad R class, not from
      // this package's R.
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
      // findViewById casts its result to the variable's type. If the view with this id is not a
      // ConstraintLayout, the call throws ClassCastException here instead of breaking to the
      // missing-view path.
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

      id = R.id.editText_length;
      missingId = "editTextLength";
      EditText editTextLength = rootView.findViewById(id);
      if (editTextLength == null) {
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

      id = R.id.textView20;
      missingId = "textView20";
      TextView textView20 = rootView.findViewById(id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView33;
      missingId = "textView33";
      TextView textView33 = rootView.findViewById(id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.textView34;
      missingId = "textView34";
      TextView textView34 = rootView.findViewById(id);
      if (textView34 == null) {
        break missingId;
      }

      // Reached only after all fifteen views were found. The view passed to bind must itself be a
      // ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentBsdHeightC53Binding((ConstraintLayout) rootView, commonBtnLayout,
          commonCancelBtn, commonOkBtn, commonTitle, commonTitleLayout,
          editTextDistance2Headstock, editTextHeight2Ground, editTextLength, progress, text1,
          textView18, textView19, textView20, textView33, textView34);
    }
    // For example, if textView20 is absent but every earlier view is present, the message reads
    // "Missing required view with ID: textView20", and textView33 and textView34 are never looked
    // up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
