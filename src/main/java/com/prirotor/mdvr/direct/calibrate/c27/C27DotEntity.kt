package com.prirotor.mdvr.direct.calibrate.c27

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Two points of a C27 calibration (upper and lower left), in the keys of the other dot entities.
 */
class C27DotEntity : Serializable {
    @SerializedName(value = "LUX")
    var leftUpX = 0

    @SerializedName(value = "LUY")
    var leftUpY = 0

    @SerializedName(value = "LDX")
    var leftDownX = 0

    @SerializedName(value = "LDY")
    var leftDownY = 0
}
