package com.prirotor.mdvr.direct

/**
 * 环视参数 MDVR-IAP: the surround view's view range in millimetres (2000..6000).
 */
class AVMParamEntity {
    var viewRange: Int = 0
}
