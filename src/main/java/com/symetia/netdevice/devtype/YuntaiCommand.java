package com.symetia.netdevice.devtype;

/**
 * Pan-tilt head commands (no caller names one yet).
 */
public enum YuntaiCommand {
}
