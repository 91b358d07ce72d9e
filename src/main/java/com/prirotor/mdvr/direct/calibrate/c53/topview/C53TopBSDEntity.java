package com.prirotor.mdvr.direct.calibrate.c53.topview;

import com.google.gson.annotations.SerializedName;
import com.prirotor.mdvr.direct.calibrate.c53.PointEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One blind-spot area of the top-view BSD calibration (BSDT of MDVR-IAP): its height and its
 * distance to the vehicle's front.
 */
public class C53TopBSDEntity {
    @SerializedName("BSDH")
    private int bsdHeight;
    @SerializedName("BSDD")
    private int distence2CarHead;

    @SerializedName("BSDP")
    private List<PointEntity> pointList = new ArrayList<>();

    /**
     * The vehicle's length that the height-first screens show and set with the area; left out of
     * the JSON while it is not set.
     */
    @SerializedName("VL")
    private Integer vehicleLength;

    public int getBsdHeight() {
        return bsdHeight;
    }

    public void setBsdHeight(int bsdHeight) {
        this.bsdHeight = bsdHeight;
    }

    public int getDistence2CarHead() {
        return distence2CarHead;
    }

    public void setDistence2CarHead(int distence2CarHead) {
        this.distence2CarHead = distence2CarHead;
    }

    public int getVehicleLength() {
        return vehicleLength == null ? 0 : vehicleLength;
    }

    public void setVehicleLength(int vehicleLength) {
        this.vehicleLength = vehicleLength;
    }

    public List<PointEntity> getPointList() {
        return pointList;
    }

    public void setPointList(List<PointEntity> pointList) {
        this.pointList = pointList;
    }
}
