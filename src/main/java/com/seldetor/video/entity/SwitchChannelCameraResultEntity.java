package com.seldetor.video.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Which camera each switchable channel shows, {"CHNSIG":[{"CH":1,"SIG":0},...]}, as the device
 * answers GETCHNCAMERA and reports a switch.
 */
public class SwitchChannelCameraResultEntity {

    @SerializedName("CHNSIG")
    private List<ChannelCamera> channelCameraList;

    public List<ChannelCamera> getChannelCameraList() {
        return channelCameraList;
    }

    public static class ChannelCamera {
        @SerializedName("CH")
        private int channel;
        /** 0 the first camera of the pair, 1 the second */
        @SerializedName("SIG")
        private int cameraIndex;

        public int getChannel() {
            return channel;
        }

        public int getCameraIndex() {
            return cameraIndex;
        }
    }
}
