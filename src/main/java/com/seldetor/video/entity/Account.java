package com.seldetor.video.entity;

import java.io.Serializable;

/**
 * What FragmentVideoView shows: the device's channels, the channel in focus and the frame type
 * (VideoFrameType.get()). The name and the channel masks come with it but the view does not use
 * them.
 */
public class Account implements Serializable {
    private final int channelCount;
    private final int focusChannel;
    private final int videoFrameType;

    public Account(String name, int channelCount, int channelBits, int focusChannel, int openChannelBits, int videoFrameType) {
        this.channelCount = channelCount;
        this.focusChannel = focusChannel;
        this.videoFrameType = videoFrameType;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public int getFocusChannel() {
        return focusChannel;
    }

    public int getVideoFrameType() {
        return videoFrameType;
    }
}
