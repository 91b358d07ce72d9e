package com.prirotor.mdvr.direct.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One disk's SMART health as the device reports it (RESPONSE.SMART[i] of the
 * LUMI_HDD_HEALTH_STATUS_KEY status query): support flag, health score 0-100, temperature and its
 * unit (0 Celsius), SMART status (0 good, 1 caution, 2 bad, 3 unknown).
 */
public class SmartData {
    @SerializedName("SUPPORT")
    private int support;
    @SerializedName("SCORE")
    private int score;
    @SerializedName("TEMP")
    private String temperature;
    @SerializedName("UNIT")
    private int unit;
    @SerializedName("STATUS")
    private int smartStatus;

    public boolean isSupportSmart() {
        return support == 1;
    }

    public int getScore() {
        return score;
    }

    public String getTemperature() {
        return temperature;
    }

    public int getUnit() {
        return unit;
    }

    public int getSmartStatus() {
        return smartStatus;
    }
}
