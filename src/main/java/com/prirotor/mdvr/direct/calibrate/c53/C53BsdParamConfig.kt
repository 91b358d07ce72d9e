package com.prirotor.mdvr.direct.calibrate.c53

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prirotor.mdvr.direct.calibrate.c53.side.C53SideBSDEntity
import com.prirotor.mdvr.direct.calibrate.c53.topview.C53TopBSDEntity
import com.prirotor.mdvr.direct.common.Constant
import com.symetia.sdk2.ExceptionHandler
import org.json.JSONArray
import org.json.JSONObject

/*
 * The C53 view model's reads of the blind-spot areas (MDVR-IAP-BSDC side view, MDVR-IAP-BSDT top view):
 * the device's (or its default) list of both areas, left (0) and right (1), of which the chosen
 * direction's entry is posted. A read of the device's values is kept for the later save, which writes
 * both entries.
 */

/** The array at the end of the path, or null (an error is posted) when the answer has none. */
private fun readBsdArray(isDefault: Boolean, cmd: String, names: List<String>, viewModel: C53BsdCalibrationViewModel): JSONArray? {
    try {
        val response = if (isDefault) viewModel.generalImpl.getMDVRDefaultConfig(cmd) else viewModel.generalImpl.getMDVRConfig(cmd)
        val responseStr = response.responseStr
        if (responseStr.isNullOrEmpty()) {
            viewModel.livedata_error.postValue(null)
            return null
        }
        var target = JSONObject(responseStr)
        for (i in 0 until names.size - 1) {
            target = target.getJSONObject(names[i])
        }
        return target.getJSONArray(names[names.size - 1])
    } catch (e: Exception) {
        ExceptionHandler.handle(e)
        viewModel.livedata_error.postValue(null)
        return null
    }
}

private fun sideList(array: JSONArray): ArrayList<C53SideBSDEntity> =
        Gson().fromJson(array.toString(), object : TypeToken<ArrayList<C53SideBSDEntity>>() {}.type)

private fun topList(array: JSONArray): ArrayList<C53TopBSDEntity> =
        Gson().fromJson(array.toString(), object : TypeToken<ArrayList<C53TopBSDEntity>>() {}.type)

fun getSideBsdParamConfig(isDefault: Boolean, cmd: String, names: List<String>, viewModel: C53BsdCalibrationViewModel) {
    val list = sideList(readBsdArray(isDefault, cmd, names, viewModel) ?: return)
    viewModel.cachedSideBsdArraylist = list
    viewModel.livedata_getSideBsdParam.postValue(list.getOrNull(Constant.C53_BSD_CURRENT_DIRECTION))
}

fun getSideBsdDefaultConfig(isDefault: Boolean, cmd: String, names: List<String>, viewModel: C53BsdCalibrationViewModel) {
    val list = sideList(readBsdArray(isDefault, cmd, names, viewModel) ?: return)
    viewModel.livedata_getSideBsdDefaultParam.postValue(list.getOrNull(Constant.C53_BSD_CURRENT_DIRECTION))
}

fun getTopviewBsdParamConfig(isDefault: Boolean, cmd: String, names: List<String>, viewModel: C53BsdCalibrationViewModel) {
    val list = topList(readBsdArray(isDefault, cmd, names, viewModel) ?: return)
    viewModel.cachedTopviewBsdArraylist = list
    viewModel.livedata_getTopviewBsdParam.postValue(list.getOrNull(Constant.C53_TOP_VIEW_BSD_CURRENT_DIRECTION))
}

fun getBsdTopviewDefaultConfig(isDefault: Boolean, cmd: String, names: List<String>, viewModel: C53BsdCalibrationViewModel) {
    val list = topList(readBsdArray(isDefault, cmd, names, viewModel) ?: return)
    viewModel.livedata_getTopviewBsdDefaultParam.postValue(list.getOrNull(Constant.C53_TOP_VIEW_BSD_CURRENT_DIRECTION))
}
