package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Result of a passenger-counter export: count, door addresses and per-door results.
 */
public class P2resultEntity {
    @SerializedName("PN") private int pn;
    @SerializedName("DI") private int[] di;
    @SerializedName("RES") private int[] res;

    public int getPn() {
        return pn;
    }

    public int[] getDi() {
        return di;
    }

    public int[] getRes() {
        return res;
    }
}
