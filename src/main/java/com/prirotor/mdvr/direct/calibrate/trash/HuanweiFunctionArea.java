package com.prirotor.mdvr.direct.calibrate.trash;

import com.google.gson.annotations.SerializedName;

/**
 * One sanitation-truck function of a channel (0 personnel intrusion, 1 trash dump, 2 face capture,
 * 3 overflow): whether it is on and its area in picture pixels. The four corners are either an
 * outline (left-up, right-up, right-down, left-down) or, for the box screens, two boxes: left-up
 * and right-up the first box's top-left and bottom-right, left-down and right-down the second's.
 */
public class HuanweiFunctionArea {
    @SerializedName("EN")
    private int enable;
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

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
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
