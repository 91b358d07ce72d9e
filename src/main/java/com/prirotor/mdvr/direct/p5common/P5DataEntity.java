package com.prirotor.mdvr.direct.p5common;

import com.google.gson.annotations.SerializedName;

/**
 * A P5 counter's settings (MDVR.PIS.PCP5T.P5): the frames drawn on its picture (counting area F*,
 * detection frame D*: upper-left and lower-right corners, as text, in pixels of a 1920 x 1080
 * picture), the calibration type, the lowest height counted and the distances in cm, the mounting
 * direction (0 centred, 1 left, 2 right) and whether the detection frame is drawn (1).
 */
public class P5DataEntity {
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
    @SerializedName("CM")
    private int calibrationType;
    @SerializedName("MH")
    private int minHeight;
    @SerializedName("IDD")
    private int distanceToDoorEdge;
    @SerializedName("ILDD")
    private int distanceToLeftDoor;
    @SerializedName("IRDD")
    private int distanceToRightDoor;
    @SerializedName("IICD")
    private int distanceToImageCenter;
    @SerializedName("ISD")
    private int setupDirection;
    @SerializedName("DDE")
    private int detectionDrawEnable;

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

    public void setCalibrationType(int calibrationType) {
        this.calibrationType = calibrationType;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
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

    public int getSetupDirection() {
        return setupDirection;
    }

    public void setSetupDirection(int setupDirection) {
        this.setupDirection = setupDirection;
    }

    public int getDetectionDrawEnable() {
        return detectionDrawEnable;
    }

    public void setDetectionDrawEnable(int detectionDrawEnable) {
        this.detectionDrawEnable = detectionDrawEnable;
    }
}
