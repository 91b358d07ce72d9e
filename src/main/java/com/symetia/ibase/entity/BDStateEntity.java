package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The BeiDou module: state (2 normal, 3 invalid), signal, satellites and the current fix.
 */
public class BDStateEntity {
    @SerializedName("S") private int s;
    @SerializedName("SI") private int si;
    @SerializedName("N") private int n;
    @SerializedName("D") private GpsStateEntity.GpsDetail gpsDetail;

    public int getS() {
        return s;
    }

    public int getSi() {
        return si;
    }

    public int getN() {
        return n;
    }

    public GpsStateEntity.GpsDetail getGpsDetail() {
        return gpsDetail;
    }
}
