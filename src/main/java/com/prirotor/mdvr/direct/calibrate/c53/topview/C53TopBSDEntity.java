package com.prirotor.mdvr.direct.calibrate.c53.topview;

import com.google.gson.annotations.SerializedName;

/**
 * One blind-spot area of the top-view BSD calibration (BSDT of MDVR-IAP): its height and its
 * distance to the vehicle's front.
 */
public class C53TopBSDEntity {
    @SerializedName("BSDH")
    private int bsdHeight;
    @SerializedName("BSDD")
    private int distence2CarHead;

    public int getBsdHeight() {
        return bsdHeight;
    }

    public int getDistence2CarHead() {
        return distence2CarHead;
    }
}
