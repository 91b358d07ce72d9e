/*
 * Gson model that extends the top-view point-list record (the BSDP list) with a cross point under
 * ROIX and ROIY and a channel under CH. It keeps the inherited toString, so these three fields do
 * not appear in its string form.
 */
package com.prirotor.mdvr.direct.calibrate.c53.side;

import com.google.gson.annotations.SerializedName;
import com.prirotor.mdvr.direct.calibrate.c53.topview.C53TopBSDOnyPointEntity;

public class C53SideBSDOnlyPointEntity  extends C53TopBSDOnyPointEntity{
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
}
