package com.seldetor.video.listener;

import com.seldetor.video.entity.VideoFrameType;

/**
 * Told when another page is shown; currentPosition is the first channel of the page.
 */
public interface OnVideoPageChangeListener {
    void onVideoPageChangeListener(VideoFrameType videoFrameType, int currentPosition);
}
