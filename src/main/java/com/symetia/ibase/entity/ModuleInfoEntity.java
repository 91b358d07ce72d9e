/*
 * Gson fills these fields from UPLOADGPSINFO. The class has a default constructor, so the field
 * initialisers run first, and a status key that is absent keeps its initial value of -1.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * PARAM of an UPLOADGPSINFO message: OBD, Rwatch, sound-light alarm, fan and device status (-1 = not reported).
 */
public class ModuleInfoEntity {
    @SerializedName("OBD") private OBDInfo oBDInfo;
    /**
     * -1 means the key was absent, which keeps it apart from a reported 0.
     */
    @SerializedName("RWS") private int rwatchStatus = -1;
    @SerializedName("SLA") private int soundLightAlarmStatus = -1;
    /**
     * Null when FAN is absent.
     */
    @SerializedName("FAN") private FanInfo fanInfo;
    @SerializedName("DS") private DeviceStatus deviceStatus;

    public OBDInfo getOBDInfo() {
        return oBDInfo;
    }

    public int getRwatchStatus() {
        return rwatchStatus;
    }

    public int getSoundLightAlarmStatus() {
        return soundLightAlarmStatus;
    }

    public FanInfo getFanInfo() {
        return fanInfo;
    }

    public DeviceStatus getDeviceStatus() {
        return deviceStatus;
    }

    public static class FanInfo {
        @SerializedName("S") private int status;

        public int getStatus() {
            return status;
        }
    }
}
