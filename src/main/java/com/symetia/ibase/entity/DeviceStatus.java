/*
 * Device status snapshot: voltage, temperatures, speed with its unit and battery voltage as
 * strings, a lock flag, and a list of battery modules. It is filled either by Gson from short keys
 * or by hand through the four-argument constructor and the setters. The JSON-mapped strings start
 * as empty strings, so an absent key reads as "" rather than null.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeviceStatus {

    /**
     * 电压V
     */
    @SerializedName("V")
    private String voltage = "";

    /**
     * voltageStr and temperature carry no key annotation and start null; the constructor or
     * setters fill them, apart from the JSON voltage and temperature fields.
     */
    private String voltageStr;

    private String temperature;

    /**
     * False until setDeviceLocked is called.
     */
    private boolean isDeviceLocked;

    /**
     * 防爆仪设备温度
     */
    @SerializedName("TD")
    private String deviceTemp = "";

    /**
     * 防爆仪车厢温度
     */
    @SerializedName("TC")
    private String carTemp = "";

    /**
     * Starts as "" but the four-argument constructor may replace it with null.
     */
    @SerializedName("S")
    private String speed = "";

    @SerializedName("SU")
    private String speedUnit = "";

    /**
     * 车辆电瓶电压
     */
    @SerializedName("BV")
    private String batteryVoltage = "";

    /**
     * 电池信息
     */
    @SerializedName("BTYINFO")
    public List<BatteryInfo> mBatteryInfoList;

    /**
     * Keeps the "" defaults; Gson uses this constructor when building from JSON.
     */
    public DeviceStatus() {
    }

    /**
     * A status that carries only what is given; the older base info screens pass null for what
     * they leave as shown.
     */
    public DeviceStatus(String voltageStr, String temperature, String speed, String speedUnit) {
        // Only these four fields change; voltage, deviceTemp, carTemp and batteryVoltage keep "",
        // and the battery list stays null.
        this.voltageStr = voltageStr;
        this.temperature = temperature;
        this.speed = speed;
        this.speedUnit = speedUnit;
    }

    public String getVoltage() {
        return voltage;
    }

    public String getVoltageStr() {
        return voltageStr;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getSpeed() {
        return speed;
    }

    public String getBatteryVoltage() {
        return batteryVoltage;
    }

    public boolean isDeviceLocked() {
        return isDeviceLocked;
    }

    public String getDeviceTemp() {
        return deviceTemp;
    }

    public String getCarTemp() {
        return carTemp;
    }

    public String getSpeedUnit() {
        return speedUnit;
    }

    public void setVoltage(String voltage) {
        this.voltage = voltage;
    }

    public void setVoltageStr(String voltageStr) {
        this.voltageStr = voltageStr;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setDeviceLocked(boolean deviceLocked) {
        isDeviceLocked = deviceLocked;
    }

    public void setDeviceTemp(String deviceTemp) {
        this.deviceTemp = deviceTemp;
    }

    public void setCarTemp(String carTemp) {
        this.carTemp = carTemp;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setSpeedUnit(String speedUnit) {
        this.speedUnit = speedUnit;
    }

    public void setBatteryVoltage(String batteryVoltage) {
        this.batteryVoltage = batteryVoltage;
    }

    /**
     * Null when the JSON had no battery list and none was set.
     */
    public List<BatteryInfo> getBatteryInfoList() {
        return mBatteryInfoList;
    }

    public void setBatteryInfoList(List<BatteryInfo> batteryInfoList) {
        mBatteryInfoList = batteryInfoList;
    }

    /**
     * One battery module; status starts at 1, so a missing STAT key reads as all normal, while the
     * int fields without an initializer read as 0.
     */
    public static class BatteryInfo{
        /**
         * 电池编号
         */
        @SerializedName("SN")
        int batteryIndex;

        /**
         * 电池状态，值为 1~7，“所有状态都是正常的”为 1；1 为正常，0 为异常
         * （STAT&1：模块是否存在）
         * （STAT&2：模块温度状态）
         * （STAT&4：模块电压状态）
         */
        @SerializedName("STAT")
        int status = 1;

        /**
         * 电压
         */
        @SerializedName("VOLT")
        int deviceVoltage;

        /**
         * 电池容量(最近一次的电池容量)，需要ACC 下电后保存
         */
        @SerializedName("QUAN")
        int batteryCapacity;

        public void setBatteryIndex(int batteryIndex) {
            this.batteryIndex = batteryIndex;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setDeviceVoltage(int deviceVoltage) {
            this.deviceVoltage = deviceVoltage;
        }

        public void setBatteryCapacity(int batteryCapacity) {
            this.batteryCapacity = batteryCapacity;
        }

        public int getBatteryIndex() {
            return batteryIndex;
        }

        /**
         * Bit mask with one bit per check and 1 meaning normal: a value of 5 sets bits 1 and 4 and
         * clears bit 2, so the module exists and its voltage is normal, but its temperature is
         * not.
         */
        public int getStatus() {
            return status;
        }

        public int getDeviceVoltage() {
            return deviceVoltage;
        }

        public int getBatteryCapacity() {
            return batteryCapacity;
        }
    }
}
