/*
 * Holds OBD readings parsed by Gson, with values in hundredths: an S of 6050 reads as 60.50.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * OBD data, values in hundredths: speed, rotation, water temperature, mileage, fuel, trip distance and fuel, brake, accelerator.
 */
public class OBDInfo {
    @SerializedName("S") public int S;
    @SerializedName("R") public int R;
    @SerializedName("WT") public int WT;
    @SerializedName("T") public int T;
    @SerializedName("TY") public int TY;
    @SerializedName("DL") public int DL;
    @SerializedName("DY") public int DY;
    /**
     * -1 marks a missing brake value. The other fields default to 0, so a missing key cannot be
     * told apart from a reported zero.
     */
    @SerializedName("B") public int B = -1;
    @SerializedName("A") public int A;
    @SerializedName("CS") private int obdConnectStatus;
    @SerializedName("ETV") private int runtime;
    @SerializedName("TURN") private int turnDirection;

    public int getObdConnectStatus() {
        return obdConnectStatus;
    }

    public int getRuntime() {
        return runtime;
    }

    public int getTurnDirection() {
        return turnDirection;
    }
}
