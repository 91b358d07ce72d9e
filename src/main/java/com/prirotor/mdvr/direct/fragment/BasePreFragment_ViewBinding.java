/*
 * Looks up the five video views of a BasePreFragment layout and stores them in the fragment's
 * fields, and unbind later clears those same fields. The constructor must be given a view that
 * holds all five ids. Each binder can be unbound once.
 */
package com.prirotor.mdvr.direct.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldetor.video.view.IconLayout;
import com.seldetor.video.view.IndicatorView;
import com.seldetor.video.view.VideoLayout;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.view.VideoFrameLayout;

/**
 * View binder for BasePreFragment: the video area its subclasses' layouts hold. Every lookup
 * throws if the layout lacks the id.
 */
public class BasePreFragment_ViewBinding implements Unbinder {
  private BasePreFragment target;

  public BasePreFragment_ViewBinding(BasePreFragment target, View source) {
    this.target = target;

    // Each call finds the id under source and casts it to the given class; a missing id or a view
    // of another type throws, naming the field in the message.
    target.mParentFrameLayout = Utils.findRequiredViewAsType(source, R.id.preview_parent_framelayout, "field 'mParentFrameLayout'", FrameLayout.class);
    target.mVideoFrameLayout = Utils.findRequiredViewAsType(source, R.id.video_frame_layout, "field 'mVideoFrameLayout'", VideoFrameLayout.class);
    target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'mVideoLayout'", VideoLayout.class);
    target.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.id_indicator, "field 'mIndicatorView'", IndicatorView.class);
    target.mIconLayout = Utils.findRequiredViewAsType(source, R.id.icon_layout, "field 'mIconLayout'", IconLayout.class);
  }

  @Override
  public void unbind() {
    BasePreFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParentFrameLayout = null;
    target.mVideoFrameLayout = null;
    target.mVideoLayout = null;
    target.mIndicatorView = null;
    target.mIconLayout = null;
  }
}
