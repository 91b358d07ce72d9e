package com.symetia.netdevice;

import com.symetia.netdevice.devtype.STNetDevMsgType;

/**
 * Device messages passed on by RMNetSDK.deviceMsgCallbackFun.
 */
public interface STNetDeviceCallback {
    void deviceMsgCallback(STNetDevMsgType msgType, byte[] data, int length, int errorType);
}
