package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A recording on the device: channel, start and end (yyyyMMddHHmmss) and file type.
 */
public class RemoteFileInfo {
    @SerializedName("CH") private int channel;
    @SerializedName("ST") private String startTime;
    @SerializedName("ET") private String endTime;
    @SerializedName("FT") private int fileType;

    public int getChannel() {
        return channel;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getFileType() {
        return fileType;
    }
}
