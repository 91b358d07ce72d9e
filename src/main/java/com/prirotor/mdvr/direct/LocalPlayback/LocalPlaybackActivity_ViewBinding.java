/*
 * Binds LocalPlaybackActivity's video surface and playback controls to views by id, and routes
 * play check box clicks to play(View) through a debouncing listener. unbind clears the fields and
 * the listener, and it throws if called a second time.
 */
package com.prirotor.mdvr.direct.LocalPlayback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldetor.video.view.VideoSurfaceView;
import com.prirotor.mdvr.direct.R;

public class LocalPlaybackActivity_ViewBinding implements Unbinder {
  private LocalPlaybackActivity target;

  /**
   * Kept only so unbind can detach the play check box's click listener.
   */
  private View view2131166075;

  @UiThread
  public LocalPlaybackActivity_ViewBinding(LocalPlaybackActivity target) {
    // Looks views up in the window's decor view, so it must run after the activity has set its
    // content view; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalPlaybackActivity_ViewBinding(final LocalPlaybackActivity target, View source) {
    this.target = target;

    View view;
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", VideoSurfaceView.class);
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBtnBack'", ImageButton.class);
    // A CheckBox toggles its checked state on click before the listener runs, so play sees the new
    // state.
    view = Utils.findRequiredView(source, R.id.iv_player_play, "field 'mPlayCheckBox' and method 'play'");
    target.mPlayCheckBox = Utils.castView(view, R.id.iv_player_play, "field 'mPlayCheckBox'", CheckBox.class);
    view2131166075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play(p0);
      }
    });
    target.startTimeText = Utils.findRequiredViewAsType(source, R.id.tv_player_starttime, "field 'startTimeText'", TextView.class);
    target.endTimeText = Utils.findRequiredViewAsType(source, R.id.tv_player_endtime, "field 'endTimeText'", TextView.class);
    target.localSeekBar = Utils.findRequiredViewAsType(source, R.id.playback_local_seekbar, "field 'localSeekBar'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalPlaybackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mBtnBack = null;
    target.mPlayCheckBox = null;
    target.startTimeText = null;
    target.endTimeText = null;
    target.localSeekBar = null;

    view2131166075.setOnClickListener(null);
    view2131166075 = null;
  }
}
