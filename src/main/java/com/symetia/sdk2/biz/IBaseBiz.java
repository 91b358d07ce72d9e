package com.symetia.sdk2.biz;

import com.symetia.netdevice.STNetDevice;

/**
 * The device connections every business class works on: the recorder (mNetDevice) and a
 * passenger counter logged in separately (mP2NetDevice).
 */
public interface IBaseBiz {
    STNetDevice mNetDevice = new STNetDevice();
    STNetDevice mP2NetDevice = new STNetDevice();
}
