package com.prirotor.mdvr.direct.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One body-worn camera of the "BWC" list: its name, 1 when connected, 1 while recording, and its
 * battery level in percent.
 */
public class BwcInfo {
    @SerializedName("NAME")
    private String name;

    @SerializedName("CS")
    private int connectStatus;

    @SerializedName("REC")
    private int recordStatus;

    @SerializedName("BAT")
    private int battery;

    public String getName() {
        return name;
    }

    public int getConnectStatus() {
        return connectStatus;
    }

    public int getRecordStatus() {
        return recordStatus;
    }

    public int getBattery() {
        return battery;
    }
}
