package com.prirotor.mdvr.direct.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One serial port of the "DEVSERIAL" list: its name, the device configured on it, the baud rate
 * as an index into the rate list, and 1 when connected.
 */
public class DevSerialEntity {
    @SerializedName("NAME")
    private String serialNumber;

    @SerializedName("DEV")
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
