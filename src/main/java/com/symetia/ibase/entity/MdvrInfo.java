/*
 * Gson maps one camera's RT, F, ISM and BM keys to these int fields. Each field also has a setter,
 * so the values can be changed after parsing.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One camera of the device's PCA parameters: rotation, flip, mirror and bus mode.
 */
public class MdvrInfo {
    @SerializedName("RT") private int rt;
    @SerializedName("F") private int flipStatus;
    @SerializedName("ISM") private int ism;
    @SerializedName("BM") private int bm;

    public int getRt() {
        return rt;
    }

    public void setRt(int rt) {
        this.rt = rt;
    }

    public int getFlipStatus() {
        return flipStatus;
    }

    public void setFlipStatus(int flipStatus) {
        this.flipStatus = flipStatus;
    }

    public int getIsm() {
        return ism;
    }

    public void setIsm(int ism) {
        this.ism = ism;
    }

    public int getBm() {
        return bm;
    }

    public void setBm(int bm) {
        this.bm = bm;
    }
}
