package com.prirotor.mdvr.direct.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One serial port of the device (DEVSERIAL): its name, the device configured on it, its baud rate
 * (an index into the rate list) and its connection state.
 */
public class DevSerialEntity {
    @SerializedName("SN")
    private String serialNumber;
    @SerializedName("DN")
    private String deviceName;
    @SerializedName("BR")
    private int baudRate;
    @SerializedName("CS")
    private int connectStatus;

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getBaudRate() {
        return baudRate;
    }

    public int getConnectStatus() {
        return connectStatus;
    }
}
