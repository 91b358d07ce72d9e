package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The DT1 OBD box: link state (1, 2 parsed, 3 failed), authorisation (1 yes, 0 no), car-type file version and its OBD data.
 */
public class DT1 {
    @SerializedName("LS") private int linkStatus;
    @SerializedName("AUTH") private int auth = -1;
    @SerializedName("CTV") private String carTypeFileVersion;
    @SerializedName("OBD") private DT1OBDInfo obdInfo;

    public int getLinkStatus() {
        return linkStatus;
    }

    public int getAuth() {
        return auth;
    }

    public String getCarTypeFileVersion() {
        return carTypeFileVersion;
    }

    public DT1OBDInfo getObdInfo() {
        return obdInfo;
    }

    public boolean isAuthorized() {
        return auth == 1;
    }
}
