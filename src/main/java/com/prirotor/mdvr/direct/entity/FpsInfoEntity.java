package com.prirotor.mdvr.direct.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Frame rates of one channel's stream as the SDK reports them (FPSINFO): frames received and
 * frames decoded per second.
 */
public class FpsInfoEntity {
    @SerializedName("FPSINFO")
    public FpsData fps;

    public static class FpsData {
        @SerializedName("CHANNEL")
        public int channel;
        @SerializedName("RECVFPS")
        public String receiveFps;
        @SerializedName("DECODEFPS")
        public String decodeFps;
    }
}
