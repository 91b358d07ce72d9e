package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A safety platform server: enabled (1) and connection state (1 connected).
 */
public class SafetyServerInfo {
    @SerializedName("E") private int enable;
    @SerializedName("CS") private int connectStatus;

    public int getEnable() {
        return enable;
    }

    public int getConnectStatus() {
        return connectStatus;
    }
}
