/*
 * Gson-filled table holder: a TITLE string, a TOPROW list of strings, and DATA rows of string
 * lists.
 */
package com.prirotor.mdvr.direct.entity

import com.google.gson.annotations.SerializedName

class ChangYunGeneralStatusEntity {

    @SerializedName("TITLE")
    val typeTitle = ""

    @SerializedName("TOPROW")
    val firstRowTitles = arrayListOf<String>()

    @SerializedName("DATA")
    val data = arrayListOf<ArrayList<String>>()
}
