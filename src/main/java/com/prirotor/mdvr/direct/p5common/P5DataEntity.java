package com.prirotor.mdvr.direct.p5common;

import com.google.gson.annotations.SerializedName;
import com.prirotor.mdvr.direct.p2common.CounterDataEntity;

/**
 * A P5 counter's settings (MDVR.PIS.PCP5T.P5): the frames, the calibration type and the distances
 * of CounterDataEntity, the lowest height counted in cm, the mounting direction (0 centred, 1 left,
 * 2 right) and whether the detection frame is drawn (1).
 */
public class P5DataEntity extends CounterDataEntity {
    @SerializedName("MH")
    private int minHeight;
    @SerializedName("ISD")
    private int setupDirection;
    @SerializedName("DDE")
    private int detectionDrawEnable;

    public int getMinHeight() {
        return minHeight;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public int getSetupDirection() {
        return setupDirection;
    }

    public void setSetupDirection(int setupDirection) {
        this.setupDirection = setupDirection;
    }

    public int getDetectionDrawEnable() {
        return detectionDrawEnable;
    }

    public void setDetectionDrawEnable(int detectionDrawEnable) {
        this.detectionDrawEnable = detectionDrawEnable;
    }
}
