package com.prirotor.mdvr.direct.p2common;

import com.google.gson.annotations.SerializedName;

/**
 * A P2 or P3 counter's install settings (MDVR.PIS.PCP2T.P2): the frames, the calibration type
 * (0 parameters, 1 frames) and the distances of CounterDataEntity, the mounting height in cm and
 * the mounting direction (0 centred, 1 left, 2 right).
 */
public class P2DataEntity extends CounterDataEntity {
    @SerializedName("IH")
    private int setupHeight;
    @SerializedName("ISD")
    private int setupHorizontal;

    public int getSetupHeight() {
        return setupHeight;
    }

    public void setSetupHeight(int setupHeight) {
        this.setupHeight = setupHeight;
    }

    public int getSetupHorizontal() {
        return setupHorizontal;
    }

    public void setSetupHorizontal(int setupHorizontal) {
        this.setupHorizontal = setupHorizontal;
    }
}
