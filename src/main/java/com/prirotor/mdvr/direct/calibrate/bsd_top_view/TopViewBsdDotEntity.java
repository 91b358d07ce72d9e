package com.prirotor.mdvr.direct.calibrate.bsd_top_view;

import com.google.gson.annotations.SerializedName;
import com.prirotor.mdvr.direct.calibrate.c53.PointEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One direction's top-view blind zone (an entry of MDVR-IAP-TVBSD): its use (CalibrationUse), the
 * channel it was drawn on, whether it is on, and its twelve points in picture pixels.
 */
public class TopViewBsdDotEntity {
    @SerializedName("USE")
    private int use;
    @SerializedName("CH")
    private int channel;
    @SerializedName("EN")
    private int enable;
    @SerializedName("P")
    private List<PointEntity> pointList = new ArrayList<>();

    public void setUse(int use) {
        this.use = use;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public List<PointEntity> getPointList() {
        return pointList;
    }

    public void setPointList(List<PointEntity> pointList) {
        this.pointList = pointList;
    }
}
