/*
 * Gson model for a side-view BSD calibration record. It adds three fields to those inherited from
 * C53TopBSDEntity: a cross point read from the ROIX and ROIY keys and a channel read from CH.
 */
package com.prirotor.mdvr.direct.calibrate.c53.side;

import com.google.gson.annotations.SerializedName;
import com.prirotor.mdvr.direct.calibrate.c53.topview.C53TopBSDEntity;

public class C53SideBSDEntity extends C53TopBSDEntity{


    @SerializedName("ROIX")
    private int crossPointX;

    @SerializedName("ROIY")
    private int crossPointY;

    public int getCrossPointX() {
        return crossPointX;
    }

    public void setCrossPointX(int crossPointX) {
        this.crossPointX = crossPointX;
    }

    public int getCrossPointY() {
        return crossPointY;
    }

    public void setCrossPointY(int crossPointY) {
        this.crossPointY = crossPointY;
    }
    @SerializedName("CH")
    private int channel;

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    /**
     * Prints only the two inherited values reached through getters plus the three local fields,
     * and labels the output BSDEntity rather than with the class name.
     */
    @Override
    public String toString() {
        return "BSDEntity{" +
                "bsdHeight=" + getBsdHeight() +
                ", distence2CarHead=" + getDistence2CarHead() +
                ", crossPointX=" + crossPointX +
                ", crossPointY=" + crossPointY +
                ", channel=" + channel +
                '}';
    }
}
