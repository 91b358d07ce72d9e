package com.prirotor.mdvr.direct.calibrate.c27

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One channel's C27 calibration in MDVR-RDCP: the line dots and the cross the live view draws.
 */
class C27LineEntity : Serializable {
    @SerializedName(value = "DOT")
    var dotEntity: C27DotEntity? = null

    @SerializedName(value = "CROSS")
    var crossEntity: C27DotEntity? = null
}
