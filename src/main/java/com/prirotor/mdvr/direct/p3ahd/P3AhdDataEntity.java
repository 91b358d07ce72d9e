/*
 * Carries one set of calibration values between Java and JSON through Gson. Each field is bound to
 * the short key in its @SerializedName annotation. Eight values are held as Strings and nine as
 * ints. The constructor fills only the Strings, and the ints are set through setters or by Gson
 * when parsing.
 */
package com.prirotor.mdvr.direct.p3ahd;

import com.google.gson.annotations.SerializedName;

public class P3AhdDataEntity {

    /**
     * Gson reads and writes this value under the key FLUX, whatever the Java field is called.
     * Renaming the field leaves the JSON alone, but changing the annotation changes the key.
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
     * An int field stays 0 when the object is built with the constructor or when its key is
     * missing from parsed JSON. A 0 therefore cannot be told apart from a value that was never
     * sent.
     */
    @SerializedName("CM")
    private int calibrationType;
    @SerializedName("IDD")
    private int distanceToDoorEdge;
    @SerializedName("IH")
    private int setupHeight;
    @SerializedName("ILDD")
    private int distanceToLeftDoor;
    @SerializedName("IRDD")
    private int distanceToRightDoor;
    /**
     * Has no getter or setter, so only Gson reads or writes this value.
     */
    @SerializedName("IICD")
    private int distanceToImageCenter;
    @SerializedName("DP")
    private int doorPosition;
    @SerializedName("ISD")
    private int setupDirection;
    /**
     * Like distanceToImageCenter, this has no accessor here and is reached only through Gson.
     */
    @SerializedName("DIR")
    private int direction;


    /**
     * Sets only the eight String fields, so every int stays 0 until a setter runs. A fresh entity
     * passed to toJson still emits each int key with 0. A default Gson leaves null Strings out of
     * the output.
     */
    public P3AhdDataEntity(String flux, String fluy, String frdx, String frdy, String dlux, String dluy, String drdx, String drdy) {
        this.flux = flux;
        this.fluy = fluy;
        this.frdx = frdx;
        this.frdy = frdy;
        this.dlux = dlux;
        this.dluy = dluy;
        this.drdx = drdx;
        this.drdy = drdy;
    }

    public String getFlux() {
        return flux;
    }

    public String getFluy() {
        return fluy;
    }

    public String getFrdx() {
        return frdx;
    }

    public String getFrdy() {
        return frdy;
    }

    public String getDlux() {
        return dlux;
    }

    public String getDluy() {
        return dluy;
    }

    public String getDrdx() {
        return drdx;
    }

    public String getDrdy() {
        return drdy;
    }


    public void setFlux(String flux) {
        this.flux = flux;
    }

    public void setFluy(String fluy) {
        this.fluy = fluy;
    }

    public void setFrdx(String frdx) {
        this.frdx = frdx;
    }

    public void setFrdy(String frdy) {
        this.frdy = frdy;
    }

    public void setDlux(String dlux) {
        this.dlux = dlux;
    }

    public void setDluy(String dluy) {
        this.dluy = dluy;
    }

    public void setDrdx(String drdx) {
        this.drdx = drdx;
    }

    public void setDrdy(String drdy) {
        this.drdy = drdy;
    }

    /**
     * doorPosition can be written here and read through getDoorPosition, but toString does not
     * print it.
     */
    public void setDoorPosition(int doorPosition) {
        this.doorPosition = doorPosition;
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

    public int getSetupHeight() {
        return setupHeight;
    }

    public void setSetupHeight(int setupHeight) {
        this.setupHeight = setupHeight;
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

    public int getSetupDirection() {
        return setupDirection;
    }

    public void setSetupDirection(int setupDirection) {
        this.setupDirection = setupDirection;
    }

    public int getDoorPosition() {
        return doorPosition;
    }

    /**
     * The output is labelled P3DataEntity and prints the eight Strings quoted and six of the ints.
     * doorPosition, distanceToImageCenter and direction are left out. A flux of "10" shows as
     * flux='10', and a null shows as flux='null'.
     */
    @Override
    public String toString() {
        return "P3DataEntity{" +
                "flux='" + flux + '\'' +
                ", fluy='" + fluy + '\'' +
                ", frdx='" + frdx + '\'' +
                ", frdy='" + frdy + '\'' +
                ", dlux='" + dlux + '\'' +
                ", dluy='" + dluy + '\'' +
                ", drdx='" + drdx + '\'' +
                ", drdy='" + drdy + '\'' +
                ", calibrationType=" + calibrationType +
                ", distanceToDoorEdge=" + distanceToDoorEdge +
                ", setupHeight=" + setupHeight +
                ", distanceToLeftDoor=" + distanceToLeftDoor +
                ", distanceToRightDoor=" + distanceToRightDoor +
                ", setupDirection=" + setupDirection +
                '}';
    }
}
