package com.prirotor.mdvr.direct

import android.graphics.Point

/**
 * 环视BSD参数 MDVR-TSP-AVMC: the corners of the blind-spot zone on the surround-view picture,
 * in its pixels.
 */
class HuanShiBSDParamEntity {
    var POINTS: List<Point> = arrayListOf()
}
