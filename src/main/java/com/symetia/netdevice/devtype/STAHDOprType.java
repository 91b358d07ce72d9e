package com.symetia.netdevice.devtype;

/**
 * Operations on an AHD camera channel (no caller names one yet).
 */
public enum STAHDOprType {
}
