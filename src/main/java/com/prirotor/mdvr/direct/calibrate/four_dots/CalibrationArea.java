package com.prirotor.mdvr.direct.calibrate.four_dots;

import com.google.gson.annotations.SerializedName;
import com.prirotor.mdvr.direct.calibrate.AreaCorners;

/**
 * One four-dot area of MDVR-CTAIC: what it is used for (a CalibrationUse value), the channel it was
 * drawn on and its four corners in picture pixels. indexOfOriginArray (the slot in the device's
 * list) and changed are the screen's own and are not sent.
 */
public class CalibrationArea extends AreaCorners {
    @SerializedName("ID")
    private int use;
    @SerializedName("CHAL")
    private int channel;

    /** Kitchen waste: the first area's type in the high nibble, the second's in the low one; left out when not set. */
    @SerializedName("EXT")
    private Integer extendType;

    private transient int indexOfOriginArray = -1;
    private transient boolean changed;

    /** Copies the channel and the corners (not the use) into target. */
    public void cloneTo(CalibrationArea target) {
        target.channel = channel;
        cloneCornersTo(target);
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
