package com.prirotor.mdvr.direct.calibrate.dsm_adas.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The installation parameters (MDVR-IAP) as the newer platform (N9M 2.0) holds them: also the
 * camera's distance from the vehicle's left side (ILD), the vehicle head's width (VWTH) and
 * length (ADBH), in the unit of the height.
 */
public class AdasHeightEntityN9M20 extends AdasHeightEntity {
    @SerializedName("ILD")
    private int leftDistence;
    @SerializedName("VWTH")
    private int carHeadWidth;
    @SerializedName("ADBH")
    private int carHeadLength;

    public int getLeftDistence() {
        return leftDistence;
    }

    public void setLeftDistence(int leftDistence) {
        this.leftDistence = leftDistence;
    }

    public int getCarHeadWidth() {
        return carHeadWidth;
    }

    public void setCarHeadWidth(int carHeadWidth) {
        this.carHeadWidth = carHeadWidth;
    }

    public int getCarHeadLength() {
        return carHeadLength;
    }

    public void setCarHeadLength(int carHeadLength) {
        this.carHeadLength = carHeadLength;
    }
}
