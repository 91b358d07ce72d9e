package com.prirotor.mdvr.direct.entity;

/**
 * A status light of the device (SVL): which light and what it shows.
 */
public class StateLight {
    private int lightType;
    private int lightInfo;

    public int getLightType() {
        return lightType;
    }

    public void setLightType(int lightType) {
        this.lightType = lightType;
    }

    public int getLightInfo() {
        return lightInfo;
    }

    public void setLightInfo(int lightInfo) {
        this.lightInfo = lightInfo;
    }
}
