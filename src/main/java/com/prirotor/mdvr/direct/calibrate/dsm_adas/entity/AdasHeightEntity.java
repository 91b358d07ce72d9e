package com.prirotor.mdvr.direct.calibrate.dsm_adas.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Camera installation parameters of the ADAS calibration (MDVR-IAP), read and written as a whole
 * by SmartpadAiCalibrationViewModel: the installation height of the forward camera (SIH) or of the
 * backward one (BSIH), and their unit (IHU: 0 cm, 1 inch). A value not set is not sent.
 */
public class AdasHeightEntity {
    @SerializedName("SIH")
    private Integer height;
    @SerializedName("BSIH")
    private Integer backwardAdasHeight;
    @SerializedName("IHU")
    private int heightUnit;

    public int getHeight() {
        return height == null ? 0 : height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setBackwardAdasHeight(int backwardAdasHeight) {
        this.backwardAdasHeight = backwardAdasHeight;
    }

    public int getHeightUnit() {
        return heightUnit;
    }

    public void setHeightUnit(int heightUnit) {
        this.heightUnit = heightUnit;
    }
}
