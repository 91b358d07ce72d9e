package com.prirotor.mdvr.direct.p3_new;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A channel's entry of the new P3 counter's settings (MDVR.PIS.PCP3T.P3): the counting line from
 * its left end (FLUX, FLUY) to its right end (FRDX, FRDY), in pixels of a 1920 x 1080 picture.
 */
public class P3DataNewEntity implements Serializable {
    @SerializedName("FLUX")
    private String flux;
    @SerializedName("FLUY")
    private String fluy;
    @SerializedName("FRDX")
    private String frdx;
    @SerializedName("FRDY")
    private String frdy;

    public String getFlux() {
        return flux;
    }

    public void setFlux(String flux) {
        this.flux = flux;
    }

    public String getFluy() {
        return fluy;
    }

    public void setFluy(String fluy) {
        this.fluy = fluy;
    }

    public String getFrdx() {
        return frdx;
    }

    public void setFrdx(String frdx) {
        this.frdx = frdx;
    }

    public String getFrdy() {
        return frdy;
    }

    public void setFrdy(String frdy) {
        this.frdy = frdy;
    }
}
