/*
 * Carries one channel's picture values in both directions: the constructor builds an outgoing
 * request, and Gson reads the same CH, CHROMA, BRIGHT, CONTRAST and SATURA keys from replies. The
 * two transient fields are not part of the JSON and are set afterwards through their setters.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Picture settings of a channel (chroma, brightness, contrast, saturation), with the marker and error code of the request that carried them.
 */
public class VideoParam {
    @SerializedName("CH") private int channel;
    @SerializedName("CHROMA") private int chorma;
    @SerializedName("BRIGHT") private int bright;
    @SerializedName("CONTRAST") private int contrast;
    @SerializedName("SATURA") private int satura;
    /**
     * Gson skips transient fields both when writing and when reading, so markerStatus and
     * errorCode stay 0 until a setter runs and never appear in the sent JSON.
     */
    private transient int markerStatus;
    private transient int errorCode;

    public int getChannel() {
        return channel;
    }

    public int getChorma() {
        return chorma;
    }

    public int getBright() {
        return bright;
    }

    public int getContrast() {
        return contrast;
    }

    public int getSatura() {
        return satura;
    }

    public int getMarkerStatus() {
        return markerStatus;
    }

    public void setMarkerStatus(int markerStatus) {
        this.markerStatus = markerStatus;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Sets only the five serialized values; markerStatus and errorCode start at 0.
     */
    public VideoParam(int channel, int chorma, int bright, int contrast, int satura) {
        this.channel = channel;
        this.chorma = chorma;
        this.bright = bright;
        this.contrast = contrast;
        this.satura = satura;
    }
}
