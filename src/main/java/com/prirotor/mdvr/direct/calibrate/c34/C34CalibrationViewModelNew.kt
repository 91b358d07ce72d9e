/*
 * Holds the view-model behind the C34 calibration screen, which reads the current and default
 * point lists for the "MDVR-CTAIC" config key and saves edited lists back. getParam and
 * getParamDef build the same nested GET command and run it on a coroutine. Each walks the JSON
 * reply down the key path and decodes the last segment's array into C34DotEntity objects. Results
 * and failures go out through separate LiveData fields, so the UI observes them rather than
 * receiving return values.
 */
package com.prirotor.mdvr.direct.calibrate.c34

import android.arch.lifecycle.MutableLiveData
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
import java.util.HashMap

/**
 * Coroutines launched here belong to the MainScope job, but each launch below swaps in its own
 * dispatcher, so the network work does not run on the main thread.
 */
class C34CalibrationViewModelNew : BaseViewModel(), CoroutineScope by MainScope() {


    /**
     * Posted only when the reply holds every key segment and decodes cleanly; an empty reply or a
     * missing intermediate segment posts nothing here or to livedata_error.
     */
    val livedata_getParam = MutableLiveData<ArrayList<C34DotEntity>>()
    val livedata_getDefaultParam = MutableLiveData<ArrayList<C34DotEntity>>()
    /**
     * Always receives null, so observers should treat any emission as the failure signal for
     * getParam rather than reading the value.
     */
    val livedata_error = MutableLiveData<Any?>()
    val livedata_error_def = MutableLiveData<Any?>()
    /**
     * Carries whatever Int the setConfig callback passes back for the last save.
     */
    val livedata_saveData = MutableLiveData<Int>()
    fun getParam() {
        val key = "MDVR-CTAIC"
        // A key without "-" would leave map empty, because the first segment would be written into
        // the throwaway initial curMap instead of map.
        if (!key.contains("-")) {
            throw IllegalArgumentException()
        }
        // For "MDVR-CTAIC" this gives ["MDVR", "CTAIC"], which becomes PARAMETER {"MDVR":
        // {"CTAIC": "?"}}.
        val parmaArray = key.split("-")
        val map = HashMap<String, Any>()
        // Replaced by map at index 0, then advanced to each new child so the next segment nests
        // one level deeper.
        var curMap: HashMap<String, Any> = HashMap()
        // Nest each key segment into its own map; the last segment is queried with "?"
        parmaArray.forEachIndexed { index, s ->
            val childMap = HashMap<String, Any>()

            if (index == parmaArray.size - 1) {
                curMap[s] = "?"
            } else {
                if (index == 0) {
                    curMap = map
                }
                curMap[s] = childMap
                curMap = childMap
            }
        }

        val head = HashMap<String, Any>()
        head["OPERATION"] = "GET"
        head["MODULE"] = "CONFIGMODEL"
        head["PARAMETER"] = map

        val cmd = Gson().toJson(head)

        // Because this block runs on the executor's threads, results are delivered with postValue,
        // not setValue.
        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
            val result = generalImpl.getMDVRConfig(cmd)
            val responseStr = result.responseStr

            try {
                // An empty reply ends the request silently, with no error posted.
                if (TextUtils.isEmpty(responseStr)) {
                    return@launch
                }
                var responseJsonObject = JSONObject(responseStr)
                // Follows the same path as the request: every segment but the last must be a
                // nested object, and the last must hold the JSON array of points.
                parmaArray.forEachIndexed { index, s ->
                    if (index != parmaArray.size - 1) {

                        if (responseJsonObject.has(s)) {
                            responseJsonObject = responseJsonObject.getJSONObject(s)
                        } else {
                            // A missing intermediate segment also returns without posting
                            // anything.
                            return@launch
                        }
                    } else {
                        val data: ArrayList<C34DotEntity> = when (ArrayList::class.java) {
                            List::class.java,
                            ArrayList::class.java -> {
                                // Throws JSONException if the last segment is absent or not an
                                // array, which lands in the catch and posts to livedata_error.
                                val jsonArray = responseJsonObject.getJSONArray(s)
                                val type = object : TypeToken<ArrayList<C34DotEntity>>() {}.type
                                Gson().fromJson(jsonArray.toString(), type)
                            }
                            Int::class.javaObjectType,
                            Long::class.javaObjectType,
                            Double::class.javaObjectType,
                            Boolean::class.javaObjectType,
                            String::class.java -> {
                                responseJsonObject.get(s) as ArrayList<C34DotEntity>
                            }
                            else -> {
                                val jsonObject = responseJsonObject.getJSONObject(s)
                                Gson().fromJson(jsonObject.toString(), ArrayList::class.java) as ArrayList<C34DotEntity>
                            }
                        }
                        livedata_getParam.postValue(data)
                    }
                }
            } catch (e: Exception) {
                ExceptionHandler.handle(e)
                ExceptionHandler.handle(e)
                // Posts null after any parse or decode failure so the UI can leave its loading
                // state.
                livedata_error.postValue(null)
            }
        }
    }

    /**
     * The config key is hard-coded, so this always writes the same path that getParam reads.
     */
    fun saveData(data: ArrayList<C34DotEntity>) {
        Log.d("标定排查", "data = " + Gson().toJson(data))
        setConfig("MDVR-CTAIC", data) {
            livedata_saveData.postValue(it)
        }
    }

    /**
     * Mirrors getParam step for step, but asks getMDVRDefaultConfig and reports through
     * livedata_getDefaultParam and livedata_error_def, so a screen can observe current and default
     * values separately.
     */
    fun getParamDef() {
        val key = "MDVR-CTAIC"
        if (!key.contains("-")) {
            throw IllegalArgumentException()
        }
        val parmaArray = key.split("-")
        val map = HashMap<String, Any>()
        var curMap: HashMap<String, Any> = HashMap()
        // Nest each key segment into its own map; the last segment is queried with "?"
        parmaArray.forEachIndexed { index, s ->
            val childMap = HashMap<String, Any>()

            if (index == parmaArray.size - 1) {
                curMap[s] = "?"
            } else {
                if (index == 0) {
                    curMap = map
                }
                curMap[s] = childMap
                curMap = childMap
            }
        }

        val head = HashMap<String, Any>()
        head["OPERATION"] = "GET"
        head["MODULE"] = "CONFIGMODEL"
        head["PARAMETER"] = map

        val cmd = Gson().toJson(head)

        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
            val result = generalImpl.getMDVRDefaultConfig(cmd)
            val responseStr = result.responseStr

            try {
                if (TextUtils.isEmpty(responseStr)) {
                    return@launch
                }
                var responseJsonObject = JSONObject(responseStr)
                parmaArray.forEachIndexed { index, s ->
                    if (index != parmaArray.size - 1) {

                        if (responseJsonObject.has(s)) {
                            responseJsonObject = responseJsonObject.getJSONObject(s)
                        } else {
                            return@launch
                        }
                    } else {
                        val data: ArrayList<C34DotEntity> = when (ArrayList::class.java) {
                            List::class.java,
                            ArrayList::class.java -> {
                                val jsonArray = responseJsonObject.getJSONArray(s)
                                val type = object : TypeToken<ArrayList<C34DotEntity>>() {}.type
                                Gson().fromJson(jsonArray.toString(), type)
                            }
                            Int::class.javaObjectType,
                            Long::class.javaObjectType,
                            Double::class.javaObjectType,
                            Boolean::class.javaObjectType,
                            String::class.java -> {
                                responseJsonObject.get(s) as ArrayList<C34DotEntity>
                            }
                            else -> {
                                val jsonObject = responseJsonObject.getJSONObject(s)
                                Gson().fromJson(jsonObject.toString(), ArrayList::class.java) as ArrayList<C34DotEntity>
                            }
                        }
                        livedata_getDefaultParam.postValue(data)
                    }
                }
            } catch (e: Exception) {
                ExceptionHandler.handle(e)
                ExceptionHandler.handle(e)
                // Failures here go to livedata_error_def, leaving livedata_error for getParam
                // only.
                livedata_error_def.postValue(null)
            }
        }
    }
}
