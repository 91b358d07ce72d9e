package com.prirotor.mdvr.direct.calibrate.c53;

import com.google.gson.annotations.SerializedName;

/**
 * One channel of MDVR-MAIN: what the camera on it is used for (a CalibrationUse value).
 */
public class ChannelMainEntity {
    @SerializedName("USE")
    private int use;

    public int getUse() {
        return use;
    }
}
