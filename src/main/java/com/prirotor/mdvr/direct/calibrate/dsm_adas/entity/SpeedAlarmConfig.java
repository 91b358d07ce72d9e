package com.prirotor.mdvr.direct.calibrate.dsm_adas.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Speed alarm parameters (MDVR-SAP); SF is the speed source, UN the speed unit (1 miles).
 */
public class SpeedAlarmConfig {
    @SerializedName("SF")
    private int SF;

    @SerializedName("UN")
    private int UN;

    public int getSF() {
        return SF;
    }

    public int getUN() {
        return UN;
    }

    public void setSF(int SF) {
        this.SF = SF;
    }
}
