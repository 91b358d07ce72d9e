package com.prirotor.mdvr.direct.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One satellite of the "SI" list in the device's GPS uploads: its number, system and signal to
 * noise ratio (0 when not received).
 */
public class SatelliteInfo {
    @SerializedName("ID")
    private int id;

    @SerializedName("T")
    private int type;

    @SerializedName("SNR")
    private int snr;

    public int getId() {
        return id;
    }

    /**
     * 0 GPS, 1 BeiDou.
     */
    public int getType() {
        return type;
    }

    public int getSnr() {
        return snr;
    }
}
