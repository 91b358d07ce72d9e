package com.prirotor.mdvr.direct.calibrate;

import com.google.gson.annotations.SerializedName;

/**
 * The four corners of an area in picture pixels, in the recorder's keys: left-up, right-up,
 * right-down and left-down.
 */
public class AreaCorners {
    @SerializedName("LUX")
    private int leftUpX;
    @SerializedName("LUY")
    private int leftUpY;
    @SerializedName("RUX")
    private int rightUpX;
    @SerializedName("RUY")
    private int rightUpY;
    @SerializedName("RDX")
    private int rightDownX;
    @SerializedName("RDY")
    private int rightDownY;
    @SerializedName("LDX")
    private int leftDownX;
    @SerializedName("LDY")
    private int leftDownY;

    /** Copies the four corners into target. */
    protected void cloneCornersTo(AreaCorners target) {
        target.leftUpX = leftUpX;
        target.leftUpY = leftUpY;
        target.rightUpX = rightUpX;
        target.rightUpY = rightUpY;
        target.rightDownX = rightDownX;
        target.rightDownY = rightDownY;
        target.leftDownX = leftDownX;
        target.leftDownY = leftDownY;
    }

    public int getLeftUpX() {
        return leftUpX;
    }

    public void setLeftUpX(int leftUpX) {
        this.leftUpX = leftUpX;
    }

    public int getLeftUpY() {
        return leftUpY;
    }

    public void setLeftUpY(int leftUpY) {
        this.leftUpY = leftUpY;
    }

    public int getRightUpX() {
        return rightUpX;
    }

    public void setRightUpX(int rightUpX) {
        this.rightUpX = rightUpX;
    }

    public int getRightUpY() {
        return rightUpY;
    }

    public void setRightUpY(int rightUpY) {
        this.rightUpY = rightUpY;
    }

    public int getRightDownX() {
        return rightDownX;
    }

    public void setRightDownX(int rightDownX) {
        this.rightDownX = rightDownX;
    }

    public int getRightDownY() {
        return rightDownY;
    }

    public void setRightDownY(int rightDownY) {
        this.rightDownY = rightDownY;
    }

    public int getLeftDownX() {
        return leftDownX;
    }

    public void setLeftDownX(int leftDownX) {
        this.leftDownX = leftDownX;
    }

    public int getLeftDownY() {
        return leftDownY;
    }

    public void setLeftDownY(int leftDownY) {
        this.leftDownY = leftDownY;
    }
}
