package com.prirotor.mdvr.direct.maintenance;

import com.google.gson.annotations.SerializedName;

/**
 * One camera's control settings (MDVR-IPCCTR): operating mode OPM, its UEY value and the
 * installation position IAT. Cloned to change one value for every channel at once.
 */
public class IPCModeBean implements Cloneable {
    @SerializedName("OPM")
    private int OPM;
    @SerializedName("UEY")
    private int UEY;
    @SerializedName("IAT")
    private int IAT;

    public int getOPM() {
        return OPM;
    }

    public void setOPM(int OPM) {
        this.OPM = OPM;
    }

    public void setUEY(int UEY) {
        this.UEY = UEY;
    }

    public int getIAT() {
        return IAT;
    }

    public void setIAT(int IAT) {
        this.IAT = IAT;
    }

    @Override
    public IPCModeBean clone() throws CloneNotSupportedException {
        return (IPCModeBean) super.clone();
    }
}
