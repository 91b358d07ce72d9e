package com.prirotor.mdvr.direct.entity;

/**
 * Green-drive behaviour counters of the current session: for each kind of event the device
 * reported (ALARMINFO), how many there were and when the last one happened. A kind with three
 * sub-kinds keeps a count per sub-kind and a time per sub-kind, plus the latest of them in the
 * last slot of its time array.
 */
public class GDSDriveActionEntity {

    private int batteryAbnormalCount;
    private String batteryAbnormalLastTime;
    private int coastingCount;
    private String coastingLastTime;
    private int[] engineOverturnCount = new int[3];
    private String[] engineOverturnLastTime = new String[4];
    private int fatigueDrivingCount;
    private String fatigueDrivingLastTime;
    private int[] idleStopCount = new int[3];
    private String[] idleStopLastTime = new String[4];
    private int[] kickDownCount = new int[3];
    private String[] kickDownLastTime = new String[4];
    private int overSpeedCount;
    private String overSpeedLastTime;
    private int[] rapidAccCount = new int[3];
    private String[] rapidAccLastTime = new String[4];
    private int[] rapidDecCount = new int[3];
    private String[] rapidDecLastTime = new String[4];
    private int runOffCount;
    private String runOffLastTime;

    public int getBatteryAbnormalCount() {
        return batteryAbnormalCount;
    }

    public void setBatteryAbnormalCount(int batteryAbnormalCount) {
        this.batteryAbnormalCount = batteryAbnormalCount;
    }

    public String getBatteryAbnormalLastTime() {
        return batteryAbnormalLastTime;
    }

    public void setBatteryAbnormalLastTime(String batteryAbnormalLastTime) {
        this.batteryAbnormalLastTime = batteryAbnormalLastTime;
    }

    public int getCoastingCount() {
        return coastingCount;
    }

    public void setCoastingCount(int coastingCount) {
        this.coastingCount = coastingCount;
    }

    public String getCoastingLastTime() {
        return coastingLastTime;
    }

    public void setCoastingLastTime(String coastingLastTime) {
        this.coastingLastTime = coastingLastTime;
    }

    public int[] getEngineOverturnCount() {
        return engineOverturnCount;
    }

    public void setEngineOverturnCount(int[] engineOverturnCount) {
        this.engineOverturnCount = engineOverturnCount;
    }

    public String[] getEngineOverturnLastTime() {
        return engineOverturnLastTime;
    }

    public void setEngineOverturnLastTime(String[] engineOverturnLastTime) {
        this.engineOverturnLastTime = engineOverturnLastTime;
    }

    public int getFatigueDrivingCount() {
        return fatigueDrivingCount;
    }

    public void setFatigueDrivingCount(int fatigueDrivingCount) {
        this.fatigueDrivingCount = fatigueDrivingCount;
    }

    public String getFatigueDrivingLastTime() {
        return fatigueDrivingLastTime;
    }

    public void setFatigueDrivingLastTime(String fatigueDrivingLastTime) {
        this.fatigueDrivingLastTime = fatigueDrivingLastTime;
    }

    public int[] getIdleStopCount() {
        return idleStopCount;
    }

    public void setIdleStopCount(int[] idleStopCount) {
        this.idleStopCount = idleStopCount;
    }

    public String[] getIdleStopLastTime() {
        return idleStopLastTime;
    }

    public void setIdleStopLastTime(String[] idleStopLastTime) {
        this.idleStopLastTime = idleStopLastTime;
    }

    public int[] getKickDownCount() {
        return kickDownCount;
    }

    public void setKickDownCount(int[] kickDownCount) {
        this.kickDownCount = kickDownCount;
    }

    public String[] getKickDownLastTime() {
        return kickDownLastTime;
    }

    public void setKickDownLastTime(String[] kickDownLastTime) {
        this.kickDownLastTime = kickDownLastTime;
    }

    public int getOverSpeedCount() {
        return overSpeedCount;
    }

    public void setOverSpeedCount(int overSpeedCount) {
        this.overSpeedCount = overSpeedCount;
    }

    public String getOverSpeedLastTime() {
        return overSpeedLastTime;
    }

    public void setOverSpeedLastTime(String overSpeedLastTime) {
        this.overSpeedLastTime = overSpeedLastTime;
    }

    public int[] getRapidAccCount() {
        return rapidAccCount;
    }

    public void setRapidAccCount(int[] rapidAccCount) {
        this.rapidAccCount = rapidAccCount;
    }

    public String[] getRapidAccLastTime() {
        return rapidAccLastTime;
    }

    public void setRapidAccLastTime(String[] rapidAccLastTime) {
        this.rapidAccLastTime = rapidAccLastTime;
    }

    public int[] getRapidDecCount() {
        return rapidDecCount;
    }

    public void setRapidDecCount(int[] rapidDecCount) {
        this.rapidDecCount = rapidDecCount;
    }

    public String[] getRapidDecLastTime() {
        return rapidDecLastTime;
    }

    public void setRapidDecLastTime(String[] rapidDecLastTime) {
        this.rapidDecLastTime = rapidDecLastTime;
    }

    public int getRunOffCount() {
        return runOffCount;
    }

    public void setRunOffCount(int runOffCount) {
        this.runOffCount = runOffCount;
    }

    public String getRunOffLastTime() {
        return runOffLastTime;
    }

    public void setRunOffLastTime(String runOffLastTime) {
        this.runOffLastTime = runOffLastTime;
    }
}
