package com.prirotor.mdvr.direct.p3_new;

import com.google.gson.annotations.SerializedName;

/**
 * The new P3 counter's own check of its calibration (CAB): the band of the picture in which it
 * detects passengers, from its top Y down by its height, in pixels of a 1920 x 1080 picture.
 */
public class P3NewCBAEntity {
    @SerializedName("Y")
    private int y;
    @SerializedName("H")
    private int height;

    public int getY() {
        return y;
    }

    public int getHeight() {
        return height;
    }
}
