package com.prirotor.mdvr.direct

/**
 * 环视BSD参数 MDVR-TSP-AVMC.
 */
class HuanShiBSDParamEntity
