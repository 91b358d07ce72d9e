package com.prirotor.mdvr.direct.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One satellite of the device's GPS report (the SI list of UPLOADGPSINFO); a signal-to-noise
 * ratio of 0 means it is not received.
 */
public class SatelliteInfo {
    @SerializedName("SNR")
    private int snr;

    public int getSnr() {
        return snr;
    }
}
