/*
 * Names the two calibration parameter sets, C53 and C46.
 */
package com.prirotor.mdvr.direct.calibrate.c53

enum class CalibrationParamType {
    C53,

    C46
}
