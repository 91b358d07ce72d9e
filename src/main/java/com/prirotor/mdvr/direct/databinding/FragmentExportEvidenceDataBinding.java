/*
 * Gives typed access to the views of the fragment_export_evidence_data layout: a header with
 * title, a button row holding only a cancel button, a guideline, three step-result labels in their
 * own LinearLayout, a progress bar, and labels for error, progress and step. Both inflate methods
 * end in bind, which can also attach to a tree inflated elsewhere. bind checks thirteen views in a
 * fixed order and either returns a complete instance or throws naming the first view it could not
 * find. The instance keeps final references to that one tree, and getRoot returns its
 * ConstraintLayout root.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class FragmentExportEvidenceDataBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; typed as ConstraintLayout to match the cast in
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout commonBtnLayout;

  /**
   * The only button bound here. bind does not look up an OK button, so its presence in the layout
   * is not required.
   */
  @NonNull
  public final Button commonCancelBtn;

  @NonNull
  public final TextView commonTitle;

  @NonNull
  public final ConstraintLayout commonTitleLayout;

  /**
   * A constraint-layout Guideline, which bind requires by id like any other view.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView mStepResult1TextView;

  @NonNull
  public final TextView mStepResult2TextView;

  @NonNull
  public final TextView mStepResult3TextView;

  @NonNull
  public final LinearLayout mStepResultLinearLayout;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView textProgress;

  @NonNull
  public final TextView textStep;

  /**
   * Private, so instances only come from bind after all thirteen views were found.
   */
  private FragmentExportEvidenceDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout commonBtnLayout, @NonNull Button commonCancelBtn,
      @NonNull TextView commonTitle, @NonNull ConstraintLayout commonTitleLayout,
      @NonNull Guideline guideline, @NonNull TextView mStepResult1TextView,
      @NonNull TextView mStepResult2TextView, @NonNull TextView mStepResult3TextView,
      @NonNull LinearLayout mStepResultLinearLayout, @NonNull ProgressBar progressbar,
      @NonNull TextView textError, @NonNull TextView textProgress, @NonNull TextView textStep) {
    this.rootView = rootView;
    this.commonBtnLayout = commonBtnLayout;
    this.commonCancelBtn = commonCancelBtn;
    this.commonTitle = commonTitle;
    this.commonTitleLayout = commonTitleLayout;
    this.guideline = guideline;
    this.mStepResult1TextView = mStepResult1TextView;
    this.mStepResult2TextView = mStepResult2TextView;
    this.mStepResult3TextView = mStepResult3TextView;
    this.mStepResultLinearLayout = mStepResultLinearLayout;
    this.progressbar = progressbar;
    this.textError = textError;
    this.textProgress = textProgress;
    this.textStep = textStep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExportEvidenceDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExportEvidenceDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. A non-null parent is used only to create layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.fragment_export_evidence_data, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; otherwise this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExportEvidenceDataBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Every lookup first stores its field name in missingId. The first null result breaks out of
    // the labelled block, skipping all later lookups and the constructor call.
    missingId: {
      id = R.id.common_btn_layout;
      missingId = "commonBtnLayout";
      LinearLayout commonBtnLayout = rootView.findViewById(id);
      if (commonBtnLayout == null) {
        break missingId;
      }

      // The cancel button's id is read from the com.prirotor.mdvr.smartpad R class, while every
      // other id here comes from this package's R.
      id = com.prirotor.mdvr.smartpad.R.id.common_cancel_btn;
      missingId = "commonCancelBtn";
      Button commonCancelBtn = rootView.findViewById(id);
      if (commonCancelBtn == null) {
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

      id = R.id.guideline;
      missingId = "guideline";
      // findViewById casts the found view to Guideline, so a view of another class with this id
      // throws ClassCastException rather than being reported as missing.
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.mStepResult1TextView;
      missingId = "mStepResult1TextView";
      TextView mStepResult1TextView = rootView.findViewById(id);
      if (mStepResult1TextView == null) {
        break missingId;
      }

      id = R.id.mStepResult2TextView;
      missingId = "mStepResult2TextView";
      TextView mStepResult2TextView = rootView.findViewById(id);
      if (mStepResult2TextView == null) {
        break missingId;
      }

      id = R.id.mStepResult3TextView;
      missingId = "mStepResult3TextView";
      TextView mStepResult3TextView = rootView.findViewById(id);
      if (mStepResult3TextView == null) {
        break missingId;
      }

      id = R.id.mStepResultLinearLayout;
      missingId = "mStepResultLinearLayout";
      // Also cast to the variable's type: the view with this id must be a LinearLayout.
      LinearLayout mStepResultLinearLayout = rootView.findViewById(id);
      if (mStepResultLinearLayout == null) {
        break missingId;
      }

      id = R.id.progressbar;
      missingId = "progressbar";
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.text_error;
      missingId = "textError";
      TextView textError = rootView.findViewById(id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.text_progress;
      missingId = "textProgress";
      TextView textProgress = rootView.findViewById(id);
      if (textProgress == null) {
        break missingId;
      }

      id = R.id.text_step;
      missingId = "textStep";
      TextView textStep = rootView.findViewById(id);
      if (textStep == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeeded. The cast throws ClassCastException
      // unless the bound view is a ConstraintLayout.
      return new FragmentExportEvidenceDataBinding((ConstraintLayout) rootView, commonBtnLayout,
          commonCancelBtn, commonTitle, commonTitleLayout, guideline, mStepResult1TextView,
          mStepResult2TextView, mStepResult3TextView, mStepResultLinearLayout, progressbar,
          textError, textProgress, textStep);
    }
    // For example, a tree that has every view except text_step ends with the message "Missing
    // required view with ID: textStep". If text_error is also absent, textError is reported
    // instead, because it is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
