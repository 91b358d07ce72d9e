/*
 * Gson-mapped holder for five integer settings whose JSON keys are BSPY, WAW, CH, BSH and BSPX.
 */
package com.prirotor.mdvr.direct.calibrate.c53.topview

import com.google.gson.annotations.SerializedName

class C53BSDSEntity(
    @SerializedName("BSPY")
    var bspy:Int,
    @SerializedName("WAW")
    var waw:Int,
    @SerializedName("CH")
    var ch:Int,
    @SerializedName("BSH")
    var bsh:Int,
    @SerializedName("BSPX")
    var bspx:Int
) {
}
