package com.symetia.netdevice.devtype;

/**
 * Operations on the hardware configuration table (no caller names one yet).
 */
public enum STNetDevHWCtrlType {
}
