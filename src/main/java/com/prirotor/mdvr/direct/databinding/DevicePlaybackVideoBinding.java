/*
 * Binds the video playback layout, rooted in a ConstraintLayout, to twenty-five typed child views.
 * These include a VideoSurfaceView, an XSeekBar, time and speed text views, and paired
 * RelativeLayout and TextView fields named for play, stop, frame, fast forward, fast reverse, slow
 * play and sound. Both inflate overloads inflate the layout and hand its root to bind, which looks
 * up each id in declaration order and only then calls the private constructor. The first missing
 * view aborts with a NullPointerException naming its field, so a binding that exists has every
 * field non-null. ConstraintLayout is imported from android.support.constraint, so the layout root
 * must be that class.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldetor.video.view.VideoSurfaceView;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.view.XSeekBar;

public final class DevicePlaybackVideoBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to the support-library ConstraintLayout; getRoot returns it, and
   * every other field was found beneath it.
   */
  private final ConstraintLayout rootView;

  public final TextView playPreviewChannelSpeed;

  /**
   * Held as a FrameLayout; bind casts the view with this id to FrameLayout, so another widget type
   * there throws ClassCastException.
   */
  public final FrameLayout playbackPreviewProgressBar;

  public final LinearLayout playbackVideoBackControlLayout;

  public final ImageView playbackVideoBackImageview;

  public final ImageView playbackVideoBackReplaceImageview;

  public final LinearLayout playbackVideoBackSeekbarLayout;

  /**
   * Typed as the imported VideoSurfaceView; bind casts to it, so the layout must declare exactly
   * that class or a subclass under this id.
   */
  public final VideoSurfaceView playbackVideoBackVideview;

  public final RelativeLayout playbackVideoFastForwardRelativelayout;

  public final TextView playbackVideoFastForwardTextview;

  public final RelativeLayout playbackVideoFastReverseRelativelayout;

  public final TextView playbackVideoFastReverseTextview;

  /**
   * Each Relativelayout field is paired by name with a Textview field of the same stem, but both
   * are looked up and stored independently, and nothing here links one to the other.
   */
  public final RelativeLayout playbackVideoFrameRelativelayout;

  public final TextView playbackVideoFrameTextview;

  public final RelativeLayout playbackVideoPlayRelativelayout;

  public final TextView playbackVideoPlayTextview;

  public final LinearLayout playbackVideoPlayTimeLayout;

  public final TextView playbackVideoPlayTimeTextview;

  /**
   * Typed as XSeekBar from this app's view package; the cast in bind requires the layout to use
   * that class or a subclass.
   */
  public final XSeekBar playbackVideoSeekbar;

  public final RelativeLayout playbackVideoSlowPlayRelativelayout;

  public final TextView playbackVideoSlowPlayTextview;

  public final RelativeLayout playbackVideoSoundRelativelayout;

  public final TextView playbackVideoSoundTextview;

  public final RelativeLayout playbackVideoStopRelativelayout;

  public final TextView playbackVideoStopTextview;

  /**
   * Last field and last lookup in bind, so its absence is reported only when all twenty-four views
   * before it were found.
   */
  public final TextView playbackVideoTotalTimeTextview;

  /**
   * Private and reachable only from bind after all twenty-five lookups pass. Argument order must
   * match the call in bind, because many adjacent parameters share a type and a swap would still
   * compile.
   */
  private DevicePlaybackVideoBinding(ConstraintLayout rootView,
      TextView playPreviewChannelSpeed, FrameLayout playbackPreviewProgressBar,
      LinearLayout playbackVideoBackControlLayout,
      ImageView playbackVideoBackImageview,
      ImageView playbackVideoBackReplaceImageview,
      LinearLayout playbackVideoBackSeekbarLayout,
      VideoSurfaceView playbackVideoBackVideview,
      RelativeLayout playbackVideoFastForwardRelativelayout,
      TextView playbackVideoFastForwardTextview,
      RelativeLayout playbackVideoFastReverseRelativelayout,
      TextView playbackVideoFastReverseTextview,
      RelativeLayout playbackVideoFrameRelativelayout,
      TextView playbackVideoFrameTextview,
      RelativeLayout playbackVideoPlayRelativelayout,
      TextView playbackVideoPlayTextview,
      LinearLayout playbackVideoPlayTimeLayout,
      TextView playbackVideoPlayTimeTextview, XSeekBar playbackVideoSeekbar,
      RelativeLayout playbackVideoSlowPlayRelativelayout,
      TextView playbackVideoSlowPlayTextview,
      RelativeLayout playbackVideoSoundRelativelayout,
      TextView playbackVideoSoundTextview,
      RelativeLayout playbackVideoStopRelativelayout,
      TextView playbackVideoStopTextview,
      TextView playbackVideoTotalTimeTextview) {
    this.rootView = rootView;
    this.playPreviewChannelSpeed = playPreviewChannelSpeed;
    this.playbackPreviewProgressBar = playbackPreviewProgressBar;
    this.playbackVideoBackControlLayout = playbackVideoBackControlLayout;
    this.playbackVideoBackImageview = playbackVideoBackImageview;
    this.playbackVideoBackReplaceImageview = playbackVideoBackReplaceImageview;
    this.playbackVideoBackSeekbarLayout = playbackVideoBackSeekbarLayout;
    this.playbackVideoBackVideview = playbackVideoBackVideview;
    this.playbackVideoFastForwardRelativelayout = playbackVideoFastForwardRelativelayout;
    this.playbackVideoFastForwardTextview = playbackVideoFastForwardTextview;
    this.playbackVideoFastReverseRelativelayout = playbackVideoFastReverseRelativelayout;
    this.playbackVideoFastReverseTextview = playbackVideoFastReverseTextview;
    this.playbackVideoFrameRelativelayout = playbackVideoFrameRelativelayout;
    this.playbackVideoFrameTextview = playbackVideoFrameTextview;
    this.playbackVideoPlayRelativelayout = playbackVideoPlayRelativelayout;
    this.playbackVideoPlayTextview = playbackVideoPlayTextview;
    this.playbackVideoPlayTimeLayout = playbackVideoPlayTimeLayout;
    this.playbackVideoPlayTimeTextview = playbackVideoPlayTimeTextview;
    this.playbackVideoSeekbar = playbackVideoSeekbar;
    this.playbackVideoSlowPlayRelativelayout = playbackVideoSlowPlayRelativelayout;
    this.playbackVideoSlowPlayTextview = playbackVideoSlowPlayTextview;
    this.playbackVideoSoundRelativelayout = playbackVideoSoundRelativelayout;
    this.playbackVideoSoundTextview = playbackVideoSoundTextview;
    this.playbackVideoStopRelativelayout = playbackVideoStopRelativelayout;
    this.playbackVideoStopTextview = playbackVideoStopTextview;
    this.playbackVideoTotalTimeTextview = playbackVideoTotalTimeTextview;
  }

  /**
   * Narrows ViewBinding's View return type to the ConstraintLayout root, so callers need no cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is neither attached nor given parent layout params; the caller
   * must place getRoot in a view tree.
   */
  public static DevicePlaybackVideoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DevicePlaybackVideoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here; with attachToParent true the root is added by addView
    // afterwards, which needs parent non-null, and bind then runs on the same root either way.
    View root = inflater.inflate(R.layout.device_playback_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DevicePlaybackVideoBinding bind(View rootView) {
    // Each lookup records the field name first, so a missing view is reported by that name.
    String missingId;
    // Any failed check breaks out of this labeled block to the throw at the end; falling through
    // to the return means every lookup succeeded.
    missing: {
      missingId = "playPreviewChannelSpeed";
      // The cast type must match the widget the layout declares under this id; any other type
      // throws ClassCastException, not the missing-view error.
      TextView playPreviewChannelSpeed = (TextView) rootView.findViewById(R.id.play_preview_channel_speed);
      if (playPreviewChannelSpeed == null) {
        break missing;
      }

      missingId = "playbackPreviewProgressBar";
      FrameLayout playbackPreviewProgressBar = (FrameLayout) rootView.findViewById(R.id.playback_preview_progressBar);
      if (playbackPreviewProgressBar == null) {
        break missing;
      }

      missingId = "playbackVideoBackControlLayout";
      LinearLayout playbackVideoBackControlLayout = (LinearLayout) rootView.findViewById(R.id.playback_video_back_control_layout);
      if (playbackVideoBackControlLayout == null) {
        break missing;
      }

      missingId = "playbackVideoBackImageview";
      ImageView playbackVideoBackImageview = (ImageView) rootView.findViewById(R.id.playback_video_back_imageview);
      if (playbackVideoBackImageview == null) {
        break missing;
      }

      missingId = "playbackVideoBackReplaceImageview";
      ImageView playbackVideoBackReplaceImageview = (ImageView) rootView.findViewById(R.id.playback_video_back_replace_imageview);
      if (playbackVideoBackReplaceImageview == null) {
        break missing;
      }

      missingId = "playbackVideoBackSeekbarLayout";
      LinearLayout playbackVideoBackSeekbarLayout = (LinearLayout) rootView.findViewById(R.id.playback_video_back_seekbar_layout);
      if (playbackVideoBackSeekbarLayout == null) {
        break missing;
      }

      missingId = "playbackVideoBackVideview";
      // This seventh lookup requires a VideoSurfaceView; if the layout lacks it, the break leaves
      // missingId set to playbackVideoBackVideview.
      VideoSurfaceView playbackVideoBackVideview = (VideoSurfaceView) rootView.findViewById(R.id.playback_video_back_videview);
      if (playbackVideoBackVideview == null) {
        break missing;
      }

      missingId = "playbackVideoFastForwardRelativelayout";
      RelativeLayout playbackVideoFastForwardRelativelayout = (RelativeLayout) rootView.findViewById(R.id.playback_video_fast_forward_relativelayout);
      if (playbackVideoFastForwardRelativelayout == null) {
        break missing;
      }

      missingId = "playbackVideoFastForwardTextview";
      TextView playbackVideoFastForwardTextview = (TextView) rootView.findViewById(R.id.playback_video_fast_forward_textview);
      if (playbackVideoFastForwardTextview == null) {
        break missing;
      }

      missingId = "playbackVideoFastReverseRelativelayout";
      RelativeLayout playbackVideoFastReverseRelativelayout = (RelativeLayout) rootView.findViewById(R.id.playback_video_fast_reverse_relativelayout);
      if (playbackVideoFastReverseRelativelayout == null) {
        break missing;
      }

      missingId = "playbackVideoFastReverseTextview";
      TextView playbackVideoFastReverseTextview = (TextView) rootView.findViewById(R.id.playback_video_fast_reverse_textview);
      if (playbackVideoFastReverseTextview == null) {
        break missing;
      }

      missingId = "playbackVideoFrameRelativelayout";
      RelativeLayout playbackVideoFrameRelativelayout = (RelativeLayout) rootView.findViewById(R.id.playback_video_frame_relativelayout);
      if (playbackVideoFrameRelativelayout == null) {
        break missing;
      }

      missingId = "playbackVideoFrameTextview";
      TextView playbackVideoFrameTextview = (TextView) rootView.findViewById(R.id.playback_video_frame_textview);
      if (playbackVideoFrameTextview == null) {
        break missing;
      }

      missingId = "playbackVideoPlayRelativelayout";
      RelativeLayout playbackVideoPlayRelativelayout = (RelativeLayout) rootView.findViewById(R.id.playback_video_play_relativelayout);
      if (playbackVideoPlayRelativelayout == null) {
        break missing;
      }

      missingId = "playbackVideoPlayTextview";
      TextView playbackVideoPlayTextview = (TextView) rootView.findViewById(R.id.playback_video_play_textview);
      if (playbackVideoPlayTextview == null) {
        break missing;
      }

      // The play-time LinearLayout and its TextView are found separately from the root, so the
      // binding does not depend on the text view being a child of that layout.
      missingId = "playbackVideoPlayTimeLayout";
      LinearLayout playbackVideoPlayTimeLayout = (LinearLayout) rootView.findViewById(R.id.playback_video_play_time_layout);
      if (playbackVideoPlayTimeLayout == null) {
        break missing;
      }

      missingId = "playbackVideoPlayTimeTextview";
      TextView playbackVideoPlayTimeTextview = (TextView) rootView.findViewById(R.id.playback_video_play_time_textview);
      if (playbackVideoPlayTimeTextview == null) {
        break missing;
      }

      missingId = "playbackVideoSeekbar";
      // Cast to XSeekBar, so a plain platform SeekBar instance under this id would fail the cast.
      XSeekBar playbackVideoSeekbar = (XSeekBar) rootView.findViewById(R.id.playback_video_seekbar);
      if (playbackVideoSeekbar == null) {
        break missing;
      }

      missingId = "playbackVideoSlowPlayRelativelayout";
      RelativeLayout playbackVideoSlowPlayRelativelayout = (RelativeLayout) rootView.findViewById(R.id.playback_video_slow_play_relativelayout);
      if (playbackVideoSlowPlayRelativelayout == null) {
        break missing;
      }

      missingId = "playbackVideoSlowPlayTextview";
      TextView playbackVideoSlowPlayTextview = (TextView) rootView.findViewById(R.id.playback_video_slow_play_textview);
      if (playbackVideoSlowPlayTextview == null) {
        break missing;
      }

      missingId = "playbackVideoSoundRelativelayout";
      RelativeLayout playbackVideoSoundRelativelayout = (RelativeLayout) rootView.findViewById(R.id.playback_video_sound_relativelayout);
      if (playbackVideoSoundRelativelayout == null) {
        break missing;
      }

      missingId = "playbackVideoSoundTextview";
      TextView playbackVideoSoundTextview = (TextView) rootView.findViewById(R.id.playback_video_sound_textview);
      if (playbackVideoSoundTextview == null) {
        break missing;
      }

      missingId = "playbackVideoStopRelativelayout";
      RelativeLayout playbackVideoStopRelativelayout = (RelativeLayout) rootView.findViewById(R.id.playback_video_stop_relativelayout);
      if (playbackVideoStopRelativelayout == null) {
        break missing;
      }

      missingId = "playbackVideoStopTextview";
      TextView playbackVideoStopTextview = (TextView) rootView.findViewById(R.id.playback_video_stop_textview);
      if (playbackVideoStopTextview == null) {
        break missing;
      }

      // Final lookup; once it passes, every local is non-null and the constructor call follows.
      missingId = "playbackVideoTotalTimeTextview";
      TextView playbackVideoTotalTimeTextview = (TextView) rootView.findViewById(R.id.playback_video_total_time_textview);
      if (playbackVideoTotalTimeTextview == null) {
        break missing;
      }

      // The root cast to ConstraintLayout runs only after all child lookups, so a missing child is
      // reported before a wrong root type.
      return new DevicePlaybackVideoBinding((ConstraintLayout) rootView, playPreviewChannelSpeed,
          playbackPreviewProgressBar, playbackVideoBackControlLayout, playbackVideoBackImageview,
          playbackVideoBackReplaceImageview, playbackVideoBackSeekbarLayout,
          playbackVideoBackVideview, playbackVideoFastForwardRelativelayout,
          playbackVideoFastForwardTextview, playbackVideoFastReverseRelativelayout,
          playbackVideoFastReverseTextview, playbackVideoFrameRelativelayout,
          playbackVideoFrameTextview, playbackVideoPlayRelativelayout, playbackVideoPlayTextview,
          playbackVideoPlayTimeLayout, playbackVideoPlayTimeTextview, playbackVideoSeekbar,
          playbackVideoSlowPlayRelativelayout, playbackVideoSlowPlayTextview,
          playbackVideoSoundRelativelayout, playbackVideoSoundTextview,
          playbackVideoStopRelativelayout, playbackVideoStopTextview, playbackVideoTotalTimeTextview);
    }
    // Reached only by break; missingId holds the field name, not the resource id. For example, a
    // layout without the stop text view gives "Missing required view with ID:
    // playbackVideoStopTextview".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
