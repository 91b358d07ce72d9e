package com.prirotor.mdvr.direct.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The vehicle's registration in the device (MDVR-RIP): its car number and car BID.
 */
public class RipCarinfo {
    @SerializedName("CN")
    private String carNumber;
    @SerializedName("BID")
    private String carBID;

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public void setCarBID(String carBID) {
        this.carBID = carBID;
    }
}
