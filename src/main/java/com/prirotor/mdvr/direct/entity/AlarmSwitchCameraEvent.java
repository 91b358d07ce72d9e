package com.prirotor.mdvr.direct.entity;

/**
 * An IO (or IPC) alarm started or ended; the live preview switches to the camera linked to the IO
 * input. A car-reverse alarm (IO used as reverse signal) also switches the reverse camera.
 */
public class AlarmSwitchCameraEvent {
    private final boolean isCarReverseAlarm;
    private final boolean isStartAlarm;
    /** Number of the IO input, from 1. */
    private final int IOindex;

    public AlarmSwitchCameraEvent(boolean isCarReverseAlarm, boolean isStartAlarm, int IOindex) {
        this.isCarReverseAlarm = isCarReverseAlarm;
        this.isStartAlarm = isStartAlarm;
        this.IOindex = IOindex;
    }

    public boolean isCarReverseAlarm() {
        return isCarReverseAlarm;
    }

    public boolean isStartAlarm() {
        return isStartAlarm;
    }

    public int getIOindex() {
        return IOindex;
    }
}
