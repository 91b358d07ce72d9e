/*
 * Version report for a device and its attached modules, parsed by Gson from upper-case keys:
 * firmware parts as strings, lists of cellular modules, door sensors and motion sensors, a
 * thermometer panel object, and an error cause and code. The accessors mostly just read the parsed
 * fields, while a few setters let callers fill or override values. rwatch2 carries no key
 * annotation and has its own setter. The nested sensor and panel types are inner classes whose
 * fields are also filled from JSON.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;

public class DeviceVersionInfoEntity {
    
    /**
     * errorCode is a primitive, so a response without ERRORCODE yields 0, while any missing string
     * or array field stays null.
     */
    @SerializedName("ERRORCAUSE")          private String    errorCause;
    @SerializedName("ERRORCODE")           private int       errorCode;
    @SerializedName("APPVERSION")          private String    appVersion;
    @SerializedName("KERNEL")              private String    kernel;
    @SerializedName("MANVERSION")          private String    manVersion;
    @SerializedName("MCU")                 private String    mcu;
    @SerializedName("PROTOCOLVERSION")     private String    protocolVersion;
    @SerializedName("ROOTFS")              private String    rootfs;
    @SerializedName("UBOOT")               private String    uBoot;
    @SerializedName("CP4")                 private String    cp4;
    @SerializedName("GDS")                 private String    gds;
    @SerializedName("RWV")                 private String    rwatch;
    @SerializedName("BT")                  private String    bluetooth;
    @SerializedName("SPV")                 private String    printer;
    @SerializedName("SLAV")                private String    soundLightAlarm;
    @SerializedName("SEC")                 private String    controlBoxVersion;
    @SerializedName("GPSV")                private String    gpsVersion;
    /**
     * One version string per cellular module; null when the key is missing, not an empty array.
     */
    @SerializedName("WMV")                 private String[]  cellModule;
    @SerializedName("SLAVL")               private String    leftSoundLightAlarm;   //左 声光报警器版本号
    @SerializedName("SLAVR")               private String    rightSoundLightAlarm;  //右 声光报警器版本号
    /**
     * Array of door sensor entries, each with its source, MAC, type and version.
     */
    @SerializedName("MAGSENSOR")           private DoorSensorVersion[] doorSensorList;
    @SerializedName("BAT")                 private String    z5PowerBox;            //Z5 电池盒板子
    @SerializedName("BLE")                 private String    z5BlueTooth;           //Z5 蓝牙版本号
    @SerializedName("POWERBOXV")           private String    powerBox;              //电池盒
    /**
     * A nested object rather than a string, giving separate firmware and algorithm versions.
     */
    @SerializedName("PTMV")                private ThermometerPanelVersion temperaturePanelVersion; //体温计面板版本号

    @SerializedName("OBDFILEV")            private String    obdFileVersion;

    /**
     * Declared as ArrayList, so Gson creates that concrete list type.
     */
    @SerializedName("MSV")                 private ArrayList<MotionSensorVersion> motionSensorVersions; //体动传感器版本号

    private              String    rwatch2;

    public String getObdFileVersion() {
        return obdFileVersion;
    }

    /**
     * Returns the parsed list itself, so changes made by the caller reach this object; null when
     * MSV was absent.
     */
    public ArrayList<MotionSensorVersion> getMotionSensorVersions() {
        return motionSensorVersions;
    }

    /**
     * POWERBOXV value; z5PowerBox comes from the separate BAT key.
     */
    public String getPowerBox() {
        return powerBox;
    }

    public ThermometerPanelVersion getTemperaturePanelVersion() {
        return temperaturePanelVersion;
    }

    /**
     * Returns and stores the array reference directly, without copying.
     */
    public String[] getCellModule() {
        return cellModule;
    }

    public void setCellModule(String[] cellModule) {
        this.cellModule = cellModule;
    }

    public String getSoundLightAlarm() {
        return soundLightAlarm;
    }

    public void setSoundLightAlarm(String soundLightAlarm) {
        this.soundLightAlarm = soundLightAlarm;
    }

    public String getBluetooth() {
        return bluetooth;
    }

    public void setBluetooth(String bluetooth) {
        this.bluetooth = bluetooth;
    }

    public String getPrinter() {
        return printer;
    }

    public void setPrinter(String printer) {
        this.printer = printer;
    }

    public String getErrorCause() {
        return errorCause;
    }

    /**
     * Of the error pair only errorCode has a setter; errorCause comes from JSON alone.
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getKernel() {
        return kernel;
    }

    public String getManVersion() {
        return manVersion;
    }

    public String getMcu() {
        return mcu;
    }

    public String getProtocolVersion() {
        return protocolVersion;
    }

    public String getRootfs() {
        return rootfs;
    }

    public String getuBoot() {
        return uBoot;
    }

    public String getCp4() {
        return cp4;
    }

    public String getGds() {
        return gds;
    }

    public String getRwatch() {
        return rwatch;
    }

    public String getGpsVersion() {
        return gpsVersion;
    }

    public void setGpsVersion(String gpsVersion) {
        this.gpsVersion = gpsVersion;
    }

    public String getLeftSoundLightAlarm() {
        return leftSoundLightAlarm;
    }

    public String getRightSoundLightAlarm() {
        return rightSoundLightAlarm;
    }

    public String getControlBoxVersion() {
        return controlBoxVersion;
    }

    public String getZ5PowerBox() {
        return z5PowerBox;
    }

    public String getZ5BlueTooth() {
        return z5BlueTooth;
    }

    /**
     * rwatch comes from the RWV key but can be overridden here; rwatch2 is a separate field with
     * no key.
     */
    public void setRwatch(String rwatch) {
        this.rwatch = rwatch;
    }

    public void setRwatch2(String rwatch2) {
        this.rwatch2 = rwatch2;
    }

    public String getRwatch2() {
        return rwatch2;
    }

    /**
     * Null when MAGSENSOR is absent; the array is returned as stored.
     */
    public DoorSensorVersion[] getDoorSensorList() {
        return doorSensorList;
    }

    /**
     * Prints the error pair and the plain version strings up to the right alarm; the Z5 fields,
     * power box, OBD file version, rwatch2, and the door sensor, motion sensor and panel objects
     * are left out.
     */
    @Override
    public String toString() {
        return "DeviceVersionInfoEntity{" +
                "errorCause='" + errorCause + '\'' +
                ", errorCode=" + errorCode +
                ", appVersion='" + appVersion + '\'' +
                ", kernel='" + kernel + '\'' +
                ", manVersion='" + manVersion + '\'' +
                ", mcu='" + mcu + '\'' +
                ", protocolVersion='" + protocolVersion + '\'' +
                ", rootfs='" + rootfs + '\'' +
                ", uBoot='" + uBoot + '\'' +
                ", cp4='" + cp4 + '\'' +
                ", gds='" + gds + '\'' +
                ", rwatch='" + rwatch + '\'' +
                ", bluetooth='" + bluetooth + '\'' +
                ", printer='" + printer + '\'' +
                ", soundLightAlarm='" + soundLightAlarm + '\'' +
                ", gpsVersion='" + gpsVersion + '\'' +
                ", controlBoxVersion='" + controlBoxVersion + '\'' +
                ", cellModule=" + Arrays.toString(cellModule) +
                ", leftSoundLightAlarm='" + leftSoundLightAlarm + '\'' +
                ", rightSoundLightAlarm='" + rightSoundLightAlarm + '\'' +
                '}';
    }

    /**
     * These are inner (non-static) classes, so creating one in code needs an enclosing instance,
     * as in entity.new ThermometerPanelVersion().
     */
    public class ThermometerPanelVersion{
        @SerializedName("MVER") private String firmwareVersion;
        @SerializedName("AVER") private String algorithmVersion;

        public String getFirmwareVersion() {
            return firmwareVersion;
        }

        public String getAlgorithmVersion() {
            return algorithmVersion;
        }
    }

    public class DoorSensorVersion{
        @SerializedName("SOURCE")private String doorSource;
        @SerializedName("MAC")   private String mac;
        /**
         * An int, so it is 0 when the entry has no TYPE.
         */
        @SerializedName("TYPE")  private int    type;
        @SerializedName("VER")   private String version;

        public String getVersion() {
            return version;
        }

        public String getMac() {
            return mac;
        }

        public int getType() {
            return type;
        }

        public String getDoorSource() {
            return doorSource;
        }
    }

    /**
     * Wraps the single VER string of one motion sensor.
     */
    public class MotionSensorVersion{
        @SerializedName("VER")private String version;

        public String getVersion() {
            return version;
        }
    }
}
