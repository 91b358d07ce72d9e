package com.prirotor.mdvr.direct.calibrate.busParking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The bus parking line in MDVR-IAP-BPL: the height of the horizontal line on the channel's picture
 * (Y, picture pixels from the top) and the size of the picture it was marked on (W x H).
 */
public class BusParkingEntity implements Serializable {
    @SerializedName("Y")
    private int y;
    @SerializedName("W")
    private int width;
    @SerializedName("H")
    private int height;

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
