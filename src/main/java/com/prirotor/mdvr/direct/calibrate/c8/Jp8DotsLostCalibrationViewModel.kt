/*
 * Fetches the current and the default list of C8DotEntity calibration dots for the MDVR-CTAIC
 * config path, and saves an edited list back. getParam and getParamDef build the same GET request.
 * They differ only in which generalImpl call they make and which LiveData receives the result or
 * the error signal. Each request runs in a coroutine on the executor-backed dispatcher from
 * Constant, so results reach observers through postValue. saveData hands the list to setConfig and
 * relays its result code to livedata_saveData.
 */
package com.prirotor.mdvr.direct.calibrate.c8

import android.arch.lifecycle.MutableLiveData
import android.support.annotation.Nullable
import android.text.TextUtils
import android.util.Log

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.symetia.sdk2.ExceptionHandler
import com.prirotor.mdvr.direct.BaseViewModel
import com.prirotor.mdvr.direct.common.Constant

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

import org.json.JSONObject

class Jp8DotsLostCalibrationViewModel : BaseViewModel(), CoroutineScope by MainScope() {

    /**
     * Receives a null post whenever reading the current parameters throws; observers react to the
     * post itself, not to its value.
     */
    val livedata_error = MutableLiveData<Nullable>()
    /**
     * The same null signal, for failures in getParamDef.
     */
    val livedata_def_error = MutableLiveData<Nullable>()
    /**
     * Default dot list from getParamDef, posted only when the reply is non-empty and every path
     * key is found.
     */
    val livedata_getDefaultParam = MutableLiveData<ArrayList<C8DotEntity>>()
    /**
     * Current dot list from getParam, posted under the same conditions.
     */
    val livedata_getCurrentParam = MutableLiveData<ArrayList<C8DotEntity>>()
    val livedata_saveData = MutableLiveData<Int>()

    /**
     * Requests the current MDVR-CTAIC dots; returns at once, and the reply arrives later from the
     * coroutine via livedata_getCurrentParam.
     */
    fun getParam() {
        val protocal = "MDVR-CTAIC"
        // The path needs at least two dash-separated parts, so index 0 is never the last index and
        // the loop below always fills map.
        if (!protocal.contains("-"))
            throw IllegalArgumentException()
        val protocalSplitList = protocal.split("-")
        // Builds the nested PARAMETER map, e.g. {"MDVR":{"CTAIC":"?"}}
        val map = HashMap<String, Any>()
        // Placeholder only; it is replaced by map at index 0 before anything is stored.
        var currentMap = HashMap<String, Any>()
        protocalSplitList.forEachIndexed { index, s ->
            val childMap = HashMap<String, Any>()
            if (index == protocalSplitList.size - 1) {
                currentMap[s] = "?"
            } else {
                if (index == 0)
                    currentMap = map
                currentMap[s] = childMap
                currentMap = childMap
            }
        }
        // Serializes to a JSON object with OPERATION set to GET, MODULE set to CONFIGMODEL and
        // PARAMETER holding the nested map.
        val request = HashMap<String, Any>()
        request["OPERATION"] = "GET"
        request["MODULE"] = "CONFIGMODEL"
        request["PARAMETER"] = map
        val cmd = Gson().toJson(request)
        // Runs the config call on the executor's dispatcher instead of MainScope's main
        // dispatcher; nothing awaits it, so callers must observe the LiveData.
        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
            val response = generalImpl.getMDVRConfig(cmd)
            val t = response.responseStr
            try {
                // An empty reply ends the coroutine without posting anything, neither data nor
                // error.
                if (TextUtils.isEmpty(t))
                    return@launch
                var jObject = JSONObject(t)
                var data: ArrayList<C8DotEntity>? = null
                // Walks the reply along the same keys: for MDVR-CTAIC it descends into
                // reply["MDVR"], then reads reply["MDVR"]["CTAIC"] as the dot array.
                protocalSplitList.forEachIndexed { index, s_it ->
                    if (index == protocalSplitList.size - 1) {
                        // ArrayList::class.java equals itself, so this first branch is the one
                        // taken and the last key must hold a JSON array; a missing key or a
                        // non-array throws JSONException, which ends in livedata_error.
                        if (ArrayList::class.java == List::class.java ||
                            ArrayList::class.java == ArrayList::class.java
                        ) {
                            data = Gson().fromJson(
                                jObject.getJSONArray(s_it).toString(),
                                object : TypeToken<ArrayList<C8DotEntity>>() {}.type
                            )
                        } else if (ArrayList::class.java == Int::class.javaObjectType
                            || ArrayList::class.java == Long::class.javaObjectType
                            || ArrayList::class.java == Double::class.javaObjectType
                            || ArrayList::class.java == Boolean::class.javaObjectType
                            || ArrayList::class.java == String::class.java
                        ) {
                            data = jObject.get(s_it) as ArrayList<C8DotEntity>
                        } else {
                            data = Gson().fromJson(
                                jObject.getJSONObject(s_it).toString(),
                                ArrayList::class.java
                            ) as ArrayList<C8DotEntity>?
                        }
                        livedata_getCurrentParam.postValue(data)
                    } else {
                        // A missing intermediate key ends the coroutine silently, with no error
                        // post.
                        if (!jObject.has(s_it))
                            return@launch
                        jObject = jObject.getJSONObject(s_it)
                    }
                }

            } catch (e: Exception) {
                // Any parse failure, such as a malformed reply string or a non-array last key, is
                // reported to ExceptionHandler and followed by the null error signal.
                ExceptionHandler.handle(e)
                ExceptionHandler.handle(e)
                livedata_error.postValue(null)
            }

        }
    }

    /**
     * Mirror of getParam that queries getMDVRDefaultConfig and posts to livedata_getDefaultParam,
     * or to livedata_def_error on failure.
     */
    fun getParamDef() {
        val protocal = "MDVR-CTAIC"
        if (!protocal.contains("-"))
            throw IllegalArgumentException()
        val protocalSplitList = protocal.split("-")
        // Builds the nested PARAMETER map, e.g. {"MDVR":{"CTAIC":"?"}}
        val map = HashMap<String, Any>()
        var currentMap = HashMap<String, Any>()
        protocalSplitList.forEachIndexed { index, s ->
            val childMap = HashMap<String, Any>()
            if (index == protocalSplitList.size - 1) {
                currentMap[s] = "?"
            } else {
                if (index == 0)
                    currentMap = map
                currentMap[s] = childMap
                currentMap = childMap
            }
        }
        val request = HashMap<String, Any>()
        request["OPERATION"] = "GET"
        request["MODULE"] = "CONFIGMODEL"
        request["PARAMETER"] = map
        val cmd = Gson().toJson(request)
        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
            val response = generalImpl.getMDVRDefaultConfig(cmd)
            val t = response.responseStr
            try {
                if (TextUtils.isEmpty(t))
                    return@launch
                var jObject = JSONObject(t)
                var data: ArrayList<C8DotEntity>? = null
                protocalSplitList.forEachIndexed { index, s_it ->
                    if (index == protocalSplitList.size - 1) {
                        if (ArrayList::class.java == List::class.java ||
                            ArrayList::class.java == ArrayList::class.java
                        ) {
                            data = Gson().fromJson(
                                jObject.getJSONArray(s_it).toString(),
                                object : TypeToken<ArrayList<C8DotEntity>>() {}.type
                            )
                        } else if (ArrayList::class.java == Int::class.javaObjectType
                            || ArrayList::class.java == Long::class.javaObjectType
                            || ArrayList::class.java == Double::class.javaObjectType
                            || ArrayList::class.java == Boolean::class.javaObjectType
                            || ArrayList::class.java == String::class.java
                        ) {
                            data = jObject.get(s_it) as ArrayList<C8DotEntity>
                        } else {
                            data = Gson().fromJson(
                                jObject.getJSONObject(s_it).toString(),
                                ArrayList::class.java
                            ) as ArrayList<C8DotEntity>?
                        }
                        livedata_getDefaultParam.postValue(data)
                    } else {
                        // As in getParam, a missing key returns without any post, so observers of
                        // both default LiveData hear nothing.
                        if (!jObject.has(s_it))
                            return@launch
                        jObject = jObject.getJSONObject(s_it)
                    }
                }

            } catch (e: Exception) {
                ExceptionHandler.handle(e)
                ExceptionHandler.handle(e)
                livedata_def_error.postValue(null)
            }

        }
    }

    /**
     * Saves the calibration dots and posts the result code to [livedata_saveData].
     */
    fun saveData(data: ArrayList<C8DotEntity>) {
        // Logs the full list as JSON before it is sent.
        Log.d("标定排查", "data = " + Gson().toJson(data))
        // setConfig is inherited from BaseViewModel and receives the config path plus the list;
        // the callback's Int is posted unchanged.
        setConfig("MDVR-CTAIC", data) {
            livedata_saveData.postValue(it)
        }
    }

}
