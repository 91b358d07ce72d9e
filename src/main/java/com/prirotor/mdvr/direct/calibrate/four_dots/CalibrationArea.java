package com.prirotor.mdvr.direct.calibrate.four_dots;

import com.google.gson.annotations.SerializedName;

/**
 * One four-dot area of MDVR-CTAIC: what it is used for (a CalibrationUse value), the channel it was
 * drawn on and its four corners in picture pixels. indexOfOriginArray (the slot in the device's
 * list) and changed are the screen's own and are not sent.
 */
public class CalibrationArea {
    @SerializedName("ID")
    private int use;
    @SerializedName("CHAL")
    private int channel;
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

    /** Kitchen waste: the first area's type in the high nibble, the second's in the low one; left out when not set. */
    @SerializedName("EXT")
    private Integer extendType;

    private transient int indexOfOriginArray = -1;
    private transient boolean changed;

    /** Copies the channel and the corners (not the use) into target. */
    public void cloneTo(CalibrationArea target) {
        target.channel = channel;
        target.leftUpX = leftUpX;
        target.leftUpY = leftUpY;
        target.rightUpX = rightUpX;
        target.rightUpY = rightUpY;
        target.rightDownX = rightDownX;
        target.rightDownY = rightDownY;
        target.leftDownX = leftDownX;
        target.leftDownY = leftDownY;
    }

    public int getUse() {
        return use;
    }

    public void setUse(int use) {
        this.use = use;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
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

    public void setExtendType(int extendType) {
        this.extendType = extendType;
    }

    public int getIndexOfOriginArray() {
        return indexOfOriginArray;
    }

    public void setIndexOfOriginArray(int indexOfOriginArray) {
        this.indexOfOriginArray = indexOfOriginArray;
    }

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }
}
