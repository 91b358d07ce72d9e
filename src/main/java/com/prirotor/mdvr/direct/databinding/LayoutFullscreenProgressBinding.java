/*
 * Binds the layout_fullscreen_progress layout, a FrameLayout whose single bound child,
 * playbackPreviewProgressBar, is itself a FrameLayout. bind finds that child by ID and throws a
 * NullPointerException naming it when it is absent.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.prirotor.mdvr.direct.R;

public final class LayoutFullscreenProgressBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Declared as FrameLayout, so the view with ID playback_preview_progressBar must be a
   * FrameLayout or a subclass. Any other type fails with ClassCastException in bind.
   */
  public final FrameLayout playbackPreviewProgressBar;

  private LayoutFullscreenProgressBinding(FrameLayout rootView,
      FrameLayout playbackPreviewProgressBar) {
    this.rootView = rootView;
    this.playbackPreviewProgressBar = playbackPreviewProgressBar;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LayoutFullscreenProgressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutFullscreenProgressBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches with addView below only when requested, so a null parent is
    // allowed only with attachToParent false.
    View root = inflater.inflate(R.layout.layout_fullscreen_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutFullscreenProgressBinding bind(View rootView) {
    String missingId;
    missingId: {
      missingId = "playbackPreviewProgressBar";
      FrameLayout playbackPreviewProgressBar =
          rootView.findViewById(R.id.playback_preview_progressBar);
      if (playbackPreviewProgressBar == null) {
        break missingId;
      }

      // The root must also be a FrameLayout, or this cast throws ClassCastException.
      return new LayoutFullscreenProgressBinding((FrameLayout) rootView,
          playbackPreviewProgressBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
