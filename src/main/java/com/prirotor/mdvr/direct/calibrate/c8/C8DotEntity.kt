package com.prirotor.mdvr.direct.calibrate.c8

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One channel's eight calibration dots (corners and side middles) of the forgotten-object area,
 * as the device keeps them in MDVR-CTAIC; the keys are those of the C34 dots.
 */
class C8DotEntity : Serializable {
    @SerializedName(value = "CHAL")
    var channel = 0

    @SerializedName(value = "ID")
    var id = 0

    @SerializedName(value = "LUX")
    var leftUpX = 0

    @SerializedName(value = "LUY")
    var leftUpY = 0

    @SerializedName(value = "RUX")
    var rightUpX = 0

    @SerializedName(value = "RUY")
    var rightUpY = 0

    @SerializedName(value = "LDX")
    var leftDownX = 0

    @SerializedName(value = "LDY")
    var leftDownY = 0

    @SerializedName(value = "RDX")
    var rightDownX = 0

    @SerializedName(value = "RDY")
    var rightDownY = 0

    @SerializedName(value = "BLX")
    var bottomMiddleX = 0

    @SerializedName(value = "BLY")
    var bottomMiddleY = 0

    @SerializedName(value = "TLX")
    var topMiddleX = 0

    @SerializedName(value = "TLY")
    var topMiddleY = 0

    @SerializedName(value = "LLX")
    var leftMiddleX = 0

    @SerializedName(value = "LLY")
    var leftMiddleY = 0

    @SerializedName(value = "RLX")
    var rightMiddleX = 0

    @SerializedName(value = "RLY")
    var rightMiddleY = 0

    @SerializedName(value = "ENL")
    var enable = 0
}
