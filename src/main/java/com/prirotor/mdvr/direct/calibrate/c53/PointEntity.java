package com.prirotor.mdvr.direct.calibrate.c53;

import com.google.gson.annotations.SerializedName;

/**
 * One calibration point of a C53 blind-spot area (an entry of BSDP), in picture pixels.
 */
public class PointEntity {
    @SerializedName("X")
    private int x;
    @SerializedName("Y")
    private int y;

    public PointEntity(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
