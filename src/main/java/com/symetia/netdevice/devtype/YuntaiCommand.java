package com.symetia.netdevice.devtype;

/**
 * Pan-tilt head commands, as the PTZ screen sends them (STNetDevice.controlTripodHead sends the
 * ordinal as CMD): moving and stopping, focus, zoom, aperture, wiper, light and preset positions.
 */
public enum YuntaiCommand {
    MOVE_UP,
    MOVE_DOWN,
    MOVE_LEFT,
    MOVE_RIGHT,
    STOP,
    FOCUS_UP,
    FOCUS_DOWN,
    ZOOM_UP,
    ZOOM_DOWN,
    APERTURE_UP,
    APERTURE_DOWN,
    WINDSHIELD_WIPER_START,
    WINDSHIELD_WIPER_STOP,
    LIGHT_ON,
    LIGHT_OFF,
    INVOKE_PRESET_POSITION,
    SET_PRESET_POSITION,
    CLEAR_PRESET_POSITION
}
