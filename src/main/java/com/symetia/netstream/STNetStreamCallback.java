package com.symetia.netstream;

import com.symetia.netdevice.devtype.STNetDevMsgType;

/**
 * Stream messages passed on by RMNetSDK.streamMsgCallbackFun.
 */
public interface STNetStreamCallback {
    void netstreamCallback(STNetDevMsgType msgType, byte[] data, int length, int errorType);
}
