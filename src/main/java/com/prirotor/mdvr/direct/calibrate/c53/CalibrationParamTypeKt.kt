/*
 * Maps integer codes to calibration types: 0 gives C53, 1 gives C46, and every other value gives
 * null, which callers must handle.
 */
@file:JvmName("CalibrationParamTypeKt")

package com.prirotor.mdvr.direct.calibrate.c53

/**
 * value为整数，映射到CalibrationParamType中对应的类型
 */
fun getCalibrationParamTypeFromInt(value: Int): CalibrationParamType? =
        when (value) {
            0 -> CalibrationParamType.C53
            1 -> CalibrationParamType.C46
            else -> null
        }
