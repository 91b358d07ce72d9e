package com.seldetor.video.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The device's record state (SENDRECORDSTATUS): each field is a mask with bit n for channel n.
 */
public class RecordStatusEntity {
    /** main storage, main stream recording */
    @SerializedName("REV")
    private int rev;
    /** sub storage, sub stream recording */
    @SerializedName("RES")
    private int res;
    /** main storage, sub stream recording */
    @SerializedName("MSRS")
    private int msrs;
    /** sub storage, mirror recording */
    @SerializedName("REMI")
    private int remi;
    /** alarm recording on the four streams above */
    @SerializedName("MT")
    private int mt;
    @SerializedName("ST")
    private int st;
    @SerializedName("MSRST")
    private int msrst;
    @SerializedName("MIT")
    private int mit;

    public int getRev() {
        return rev;
    }

    public int getRes() {
        return res;
    }

    public int getMsrs() {
        return msrs;
    }

    public int getRemi() {
        return remi;
    }

    public int getMt() {
        return mt;
    }

    public int getSt() {
        return st;
    }

    public int getMsrst() {
        return msrst;
    }

    public int getMit() {
        return mit;
    }
}
