package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Recording state of one channel (cas 1 = recording normally).
 */
public class ChannelStateEntity {
    @SerializedName("C") private int c;
    @SerializedName("CAS") private int cas;

    public int getC() {
        return c;
    }

    public int getCas() {
        return cas;
    }
}
