package com.prirotor.mdvr.direct.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Frame rates of one channel's stream (NMSG_FPS_INFO message): frames received and frames decoded
 * per second, as decimal text.
 */
public class FpsInfoEntity {
    @SerializedName("FPSINFO")
    public FpsData fps;

    public static class FpsData {
        @SerializedName("CHANNEL")
        public int channel;
        @SerializedName("RECEIVEFPS")
        public String receiveFps;
        @SerializedName("DECODEFPS")
        public String decodeFps;
    }
}
