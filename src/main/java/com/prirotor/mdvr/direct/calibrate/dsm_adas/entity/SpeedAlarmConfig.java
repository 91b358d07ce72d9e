package com.prirotor.mdvr.direct.calibrate.dsm_adas.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Speed alarm parameters (MDVR-SAP); SF is the speed source.
 */
public class SpeedAlarmConfig {
    @SerializedName("SF")
    private int SF;

    public int getSF() {
        return SF;
    }

    public void setSF(int SF) {
        this.SF = SF;
    }
}
