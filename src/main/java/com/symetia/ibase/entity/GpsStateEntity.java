package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The GPS module: state (2 normal, 3 invalid), signal, satellites and the current fix.
 */
public class GpsStateEntity {
    @SerializedName("S") private int s;
    @SerializedName("SI") private int si;
    @SerializedName("N") private int n;
    @SerializedName("D") private GpsDetail gpsDetail;

    public int getS() {
        return s;
    }

    public int getSi() {
        return si;
    }

    public int getN() {
        return n;
    }

    public GpsDetail getGpsDetail() {
        return gpsDetail;
    }

    /**
     * Angle and speed of the current fix, both in hundredths.
     */
    public static class GpsDetail {
        @SerializedName("A") private int angle;
        @SerializedName("SP") private int speed;

        public int getAngle() {
            return angle;
        }

        public int getSpeed() {
            return speed;
        }
    }
}
