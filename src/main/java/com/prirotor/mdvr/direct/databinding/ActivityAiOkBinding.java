/*
 * Binds the activity_ai_ok layout to two buttons, a guideline and a text view. inflate builds the
 * layout and hands its root to bind. bind either throws when a child is missing or constructs the
 * object with every field set. getRoot returns that same root as a ConstraintLayout.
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
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class ActivityAiOkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView text1;

  /**
   * Private, so instances come only from bind, after all four views were found.
   */
  private ActivityAiOkBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnExit,
      @NonNull Button btnPrevious, @NonNull Guideline guideline, @NonNull TextView text1) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnPrevious = btnPrevious;
    this.guideline = guideline;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiOkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout root itself. Attaching
    // happens in the addView below, which throws NullPointerException if attachToParent is true
    // and parent is null.
    View root = inflater.inflate(R.layout.activity_ai_ok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiOkBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the field name of the first missing view.
    int id;
    String missingId;
    missingId: {
      // The two button ids come from com.prirotor.mdvr.smartpad.R, while guideline and text1 use
      // this package's R.
      id = com.prirotor.mdvr.smartpad.R.id.btn_exit;
      Button btnExit = rootView.findViewById(id);
      if (btnExit == null) {
        missingId = "btnExit";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_previous;
      Button btnPrevious = rootView.findViewById(id);
      if (btnPrevious == null) {
        missingId = "btnPrevious";
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        missingId = "guideline";
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        missingId = "text1";
        break missingId;
      }

      // The root is cast here, so a root that is not a ConstraintLayout throws ClassCastException.
      return new ActivityAiOkBinding((ConstraintLayout) rootView, btnExit, btnPrevious, guideline,
          text1);
    }
    // Reached only by a break. For example, a tree missing text1 yields "Missing required view
    // with ID: text1".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
