/*
 * Holds one calibration record as a Gson-mapped object: a channel, an id, eight x/y points (four
 * corners and four edge midpoints), an enable value and a list of seat rectangles. Each property
 * is bound to a short upper-case JSON key through @SerializedName, so the JSON names differ from
 * the Kotlin names. Serializable allows whole instances, seat list included, to go through Java
 * serialization.
 */
package com.prirotor.mdvr.direct.calibrate.c34

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class C34DotEntity : Serializable {
    /**
     * 通道号
     */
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
    /**
     * Starts as an empty mutable list when an instance is built in code, so seats can be added
     * without a null check.
     */
    @SerializedName(value = "SEAT")
    var seatPosition: MutableList<SeatPosition> = ArrayList()

    /**
     * One seat region, given by its top-left corner plus width and height, with SST kept as a raw
     * integer.
     */
    class SeatPosition : Serializable {

        @SerializedName(value = "W")
        var width = 0

        @SerializedName(value = "H")
        var height = 0

        @SerializedName(value = "X")
        var leftTopX = 0

        @SerializedName(value = "Y")
        var leftTopY = 0

        @SerializedName(value = "SST")
        var isEffective = 0

        override fun toString(): String {
            return "SeatPosition{" +
                    "width=" + width +
                    ", height=" + height +
                    ", leftTopX=" + leftTopX +
                    ", LeftTopY=" + leftTopY +
                    ", isEffective=" + isEffective +
                    '}'
        }
    }
}
