package com.prirotor.mdvr.direct.entity;

/**
 * An alarm input started or ended, so that the live view switches to the camera it is linked to.
 */
public class AlarmSwitchCameraEvent {
    private final boolean isCarReverseAlarm;
    private final boolean isStartAlarm;
    private final int IOindex;

    public AlarmSwitchCameraEvent(boolean isCarReverseAlarm, boolean isStartAlarm, int IOindex) {
        this.isCarReverseAlarm = isCarReverseAlarm;
        this.isStartAlarm = isStartAlarm;
        this.IOindex = IOindex;
    }

    /**
     * The input is the reversing signal.
     */
    public boolean isCarReverseAlarm() {
        return isCarReverseAlarm;
    }

    public boolean isStartAlarm() {
        return isStartAlarm;
    }

    /**
     * The input's number, from 1.
     */
    public int getIOindex() {
        return IOindex;
    }
}
