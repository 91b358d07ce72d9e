/*
 * One channel's DSM alarm settings as a Gson-mapped entity: SEN is read into and written from the
 * sensitivity value through its getter and setter.
 */
package com.prirotor.mdvr.direct.calibrate.dsm_adas.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One channel's DSM alarm settings (MDVR-DSM-DSMA): its sensitivity.
 */
public class DsmAlarmEntity {
    @SerializedName("SEN")
    private int sensitivity;

    public int getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }
}
