package com.prirotor.mdvr.direct.entity;

import com.symetia.gdstool.entity.DriverAction;

/**
 * Green-drive behaviour counters of the current session: for each kind of event the device
 * reported (ALARMINFO), how many there were and when the last one happened, kept as the GDS tool's
 * DriverAction keeps them. The accessors below are this service's names for DriverAction's
 * coasting (glide), engine over-revving, kick-down and idling groups.
 */
public class GDSDriveActionEntity extends DriverAction {

    public int getCoastingCount() {
        return getGlideCount();
    }

    public void setCoastingCount(int coastingCount) {
        setGlideCount(coastingCount);
    }

    public String getCoastingLastTime() {
        return getGlideCountLastTime();
    }

    public void setCoastingLastTime(String coastingLastTime) {
        setGlideCountLastTime(coastingLastTime);
    }

    public int[] getEngineOverturnCount() {
        return getOverturnCount();
    }

    public void setEngineOverturnCount(int[] engineOverturnCount) {
        setOverturnCount(engineOverturnCount);
    }

    public String[] getEngineOverturnLastTime() {
        return getOverturnLasttime();
    }

    public void setEngineOverturnLastTime(String[] engineOverturnLastTime) {
        setOverturnLasttime(engineOverturnLastTime);
    }

    public int[] getIdleStopCount() {
        return getIdlestopCount();
    }

    public void setIdleStopCount(int[] idleStopCount) {
        setIdlestopCount(idleStopCount);
    }

    public String[] getIdleStopLastTime() {
        return getIdlestopLasttime();
    }

    public void setIdleStopLastTime(String[] idleStopLastTime) {
        setIdlestopLasttime(idleStopLastTime);
    }

    public int[] getKickDownCount() {
        return getKickdownCount();
    }

    public void setKickDownCount(int[] kickDownCount) {
        setKickdownCount(kickDownCount);
    }

    public String[] getKickDownLastTime() {
        return getKickdownLasttime();
    }

    public void setKickDownLastTime(String[] kickDownLastTime) {
        setKickdownLasttime(kickDownLastTime);
    }
}
