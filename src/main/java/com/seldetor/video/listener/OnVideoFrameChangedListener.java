package com.seldetor.video.listener;

import com.seldetor.video.entity.VideoFrameType;

/**
 * Told when the preview switches between single and group view; page is the channel (single) or
 * the channel whose group is shown.
 */
public interface OnVideoFrameChangedListener {
    void onVideoFrameChangedListener(int page, VideoFrameType videoFrameType);
}
