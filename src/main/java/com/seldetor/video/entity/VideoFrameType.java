package com.seldetor.video.entity;

/**
 * How the live view lays out its channels: one channel at a time or a group of them.
 */
public enum VideoFrameType {
    SINGLE(0),
    GROUP(1);

    private final int value;

    VideoFrameType(int value) {
        this.value = value;
    }

    public int get() {
        return value;
    }
}
