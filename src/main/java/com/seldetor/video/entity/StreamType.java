package com.seldetor.video.entity;

import com.prirotor.mdvr.direct.common.Constant;

/**
 * The stream a recording is played back from: sub, main or the phone stream.
 */
public enum StreamType {
    SUB_STREAM_TYPE(Constant.SUB_STREAM),
    MAIN_STREAM_TYPE(Constant.MAIN_STREAM),
    PHONE_STREAM_TYPE(Constant.PHONE_STREAM);

    private final int value;

    StreamType(int value) {
        this.value = value;
    }

    public int get() {
        return value;
    }
}
