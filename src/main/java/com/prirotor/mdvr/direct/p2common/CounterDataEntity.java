/*
 * Holds the counter-setting fields its subclasses share and maps each one to its JSON key through
 * Gson's SerializedName. Java names can change freely, but the keys must stay as the device's JSON
 * uses them. Corner coordinates are kept as strings, and the calibration type and distances as
 * ints. Accessors only, with no checks on ranges or formats.
 */
package com.prirotor.mdvr.direct.p2common;

import com.google.gson.annotations.SerializedName;

/**
 * What the install settings of a P2, P3 (P2DataEntity) and P5 counter (P5DataEntity) share: the
 * frames drawn on its picture (counting area F*, detection frame D*: upper-left and lower-right
 * corners, stored as text, in pixels of a 1920 x 1080 picture), the calibration type and the
 * distances in cm.
 */
public abstract class CounterDataEntity {
    /**
     * The four F keys belong to the counting area and the four D keys to the detection frame; each
     * key ends in X or Y for that coordinate, and a string stays null when its key is missing from
     * the parsed JSON.
     */
    @SerializedName("FLUX")
    private String flux;
    @SerializedName("FLUY")
    private String fluy;
    @SerializedName("FRDX")
    private String frdx;
    @SerializedName("FRDY")
    private String frdy;
    @SerializedName("DLUX")
    private String dlux;
    @SerializedName("DLUY")
    private String dluy;
    @SerializedName("DRDX")
    private String drdx;
    @SerializedName("DRDY")
    private String drdy;
    /**
     * An int whose key is absent stays 0 after Gson parsing.
     */
    @SerializedName("CM")
    private int calibrationType;
    /**
     * The distances are plain ints with no range checks; whatever is set is serialized as is.
     */
    @SerializedName("IDD")
    private int distanceToDoorEdge;
    @SerializedName("ILDD")
    private int distanceToLeftDoor;
    @SerializedName("IRDD")
    private int distanceToRightDoor;
    @SerializedName("IICD")
    private int distanceToImageCenter;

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

    public String getDlux() {
        return dlux;
    }

    public void setDlux(String dlux) {
        this.dlux = dlux;
    }

    public String getDluy() {
        return dluy;
    }

    public void setDluy(String dluy) {
        this.dluy = dluy;
    }

    public String getDrdx() {
        return drdx;
    }

    public void setDrdx(String drdx) {
        this.drdx = drdx;
    }

    public String getDrdy() {
        return drdy;
    }

    public void setDrdy(String drdy) {
        this.drdy = drdy;
    }

    public int getCalibrationType() {
        return calibrationType;
    }

    public void setCalibrationType(int calibrationType) {
        this.calibrationType = calibrationType;
    }

    public int getDistanceToDoorEdge() {
        return distanceToDoorEdge;
    }

    public void setDistanceToDoorEdge(int distanceToDoorEdge) {
        this.distanceToDoorEdge = distanceToDoorEdge;
    }

    public int getDistanceToLeftDoor() {
        return distanceToLeftDoor;
    }

    public void setDistanceToLeftDoor(int distanceToLeftDoor) {
        this.distanceToLeftDoor = distanceToLeftDoor;
    }

    public int getDistanceToRightDoor() {
        return distanceToRightDoor;
    }

    public void setDistanceToRightDoor(int distanceToRightDoor) {
        this.distanceToRightDoor = distanceToRightDoor;
    }

    public int getDistanceToImageCenter() {
        return distanceToImageCenter;
    }

    public void setDistanceToImageCenter(int distanceToImageCenter) {
        this.distanceToImageCenter = distanceToImageCenter;
    }
}
