/*
 * Gson maps the keys of a status upload onto these fields. A missing key leaves its object null or
 * its number 0.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * PARAM of a status upload: device status, GPS, OBD, six-axis, DT1 and iButton data.
 */
public class BaseInfoEntity {
    @SerializedName("DS") private DeviceStatus deviceStatus;
    @SerializedName("GPS") private GpsInfo gpsInfo;
    @SerializedName("OBD") private OBDInfo obdInfo;
    @SerializedName("X6") private X6Info x6Info;
    @SerializedName("DT1") private DT1 dT1;
    /**
     * Left untyped, so Gson gives whatever structure the JSON holds.
     */
    @SerializedName("IBUTTON") private Object iButton;

    public DeviceStatus getDeviceStatus() {
        return deviceStatus;
    }

    public GpsInfo getGpsInfo() {
        return gpsInfo;
    }

    public OBDInfo getObdInfo() {
        return obdInfo;
    }

    public X6Info getX6Info() {
        return x6Info;
    }

    public DT1 getDT1() {
        return dT1;
    }

    public Object getIButton() {
        return iButton;
    }

    public static class GpsInfo {
        /**
         * Read as a double from SP.
         */
        @SerializedName("SP") private double speed;

        public double getSpeed() {
            return speed;
        }
    }
}
