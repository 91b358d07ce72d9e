package com.prirotor.mdvr.direct.calibrate.dsm_adas.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One channel's camera attributes (MDVR-PCAE, or MDVR-PCA on older recorders): rotation RT and
 * flip/mirror FM (1 = mirror, 2 = flip, 3 = both).
 */
public class PCAE {
    @SerializedName("RT")
    private int RT;
    @SerializedName("FM")
    private int FM;

    public int getRT() {
        return RT;
    }

    public void setRT(int RT) {
        this.RT = RT;
    }

    public int getFM() {
        return FM;
    }
}
