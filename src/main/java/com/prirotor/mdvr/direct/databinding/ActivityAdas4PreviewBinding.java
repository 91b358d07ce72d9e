/*
 * Inflates the activity_adas_4_preview layout and binds three buttons, a nested ConstraintLayout,
 * a Guideline and a VideoSurfaceView under a ConstraintLayout root. bind looks each one up, throws
 * on the first missing ID, and only then casts the root and builds the object; both inflate
 * overloads end there.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;

import com.seldetor.video.view.VideoSurfaceView;
import com.prirotor.mdvr.direct.R;

/**
 * View binding for layout/activity_adas_4_preview.xml.
 */
public final class ActivityAdas4PreviewBinding implements ViewBinding {
  /**
   * Declared as ConstraintLayout, so getRoot returns that type, and bind fails with
   * ClassCastException if the layout root is anything else.
   */
  private final ConstraintLayout rootView;

  public final Button btnExit;

  public final Button btnNext;

  public final Button btnPrevious;

  /**
   * Found by its own ID within the root, independently of rootView.
   */
  public final ConstraintLayout constraintLayout;

  public final Guideline guideline;

  public final VideoSurfaceView preview;

  private ActivityAdas4PreviewBinding(ConstraintLayout rootView, Button btnExit,
      Button btnNext, Button btnPrevious,
      ConstraintLayout constraintLayout, Guideline guideline,
      VideoSurfaceView preview) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.constraintLayout = constraintLayout;
    this.guideline = guideline;
    this.preview = preview;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate and bind layout.
   */
  public static ActivityAdas4PreviewBinding inflate(LayoutInflater inflater) {
    // Null parent and no attach: the view comes back detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate and bind layout.
   */
  public static ActivityAdas4PreviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToRoot) {
    View rootView = inflater.inflate(R.layout.activity_adas_4_preview, parent, false);
    // Attaching is done here after inflating unattached, so passing attachToRoot true with a null
    // parent throws at addView.
    if (attachToRoot) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Bind root view.
   */
  public static ActivityAdas4PreviewBinding bind(View rootView) {

    // btnExit, btnPrevious, constraintLayout and preview use ID constants from the
    // com.prirotor.mdvr.smartpad R class; btnNext and guideline use this package's R.
    Button btnExit = (Button) rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_exit);
    if (btnExit == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("btnExit"));
    }

    Button btnNext = (Button) rootView.findViewById(R.id.btn_next);
    if (btnNext == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("btnNext"));
    }

    Button btnPrevious = (Button) rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_previous);
    if (btnPrevious == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("btnPrevious"));
    }

    ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.constraintLayout);
    if (constraintLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("constraintLayout"));
    }

    Guideline guideline = (Guideline) rootView.findViewById(R.id.guideline);
    if (guideline == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("guideline"));
    }

    // Checked last. The found view must be a VideoSurfaceView, or the cast throws
    // ClassCastException before the null check runs.
    VideoSurfaceView preview = (VideoSurfaceView) rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.preview);
    if (preview == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("preview"));
    }

    return new ActivityAdas4PreviewBinding((ConstraintLayout) rootView, btnExit, btnNext,
        btnPrevious, constraintLayout, guideline, preview);
  }
}
