/*
 * Gson model holding the list of calibration points stored under the BSDP key.
 */
package com.prirotor.mdvr.direct.calibrate.c53.topview;

import com.google.gson.annotations.SerializedName;
import com.prirotor.mdvr.direct.calibrate.c53.PointEntity;

import java.util.ArrayList;
import java.util.List;

public class C53TopBSDOnyPointEntity {

    /**
     * Starts as an empty list, so a record without a BSDP key still returns a list; the setter
     * stores whatever list it is given, including null.
     */
    @SerializedName("BSDP")
    private List<PointEntity> mPointList = new ArrayList<>();

    public List<PointEntity> getmPointList() {
        return mPointList;
    }

    public void setmPointList(List<PointEntity> mPointList) {
        this.mPointList = mPointList;
    }

    @Override
    public String toString() {
        return "C53TopBSDOnyPointEntity{" +
                "mPointList=" + mPointList +
                '}';
    }
}
