package com.prirotor.mdvr.direct.calibrate.bsd_side;

import com.google.gson.annotations.SerializedName;

/**
 * One camera unit attached to the recorder, an entry of its RDM list: which kind it is (0 DSM,
 * 1 ADAS, 2 left BSD, ...), whether it is online and its calibration state (0 to 3).
 */
public class RemoteDevice {
    @SerializedName("TYPE")
    private int deviceType;
    @SerializedName("ONLINE")
    private int onlineState;
    @SerializedName("CALI")
    private int calibrationState;

    public int getDeviceType() {
        return deviceType;
    }

    public int getOnlineState() {
        return onlineState;
    }

    public int getCalibrationState() {
        return calibrationState;
    }
}
