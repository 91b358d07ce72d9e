/*
 * Reads and writes the Z5IAP parameter block, stored under MDVR in the device configuration. The
 * two query methods build the same nested GET request and send it through generalImpl on
 * Constant's executor. Each walks the JSON reply down to the Z5IAP node, maps it into
 * WarehouseZ5Entity with Gson and posts it to its own LiveData; they differ only in which config
 * call they make and in how failures are reported. Writes go through the inherited setConfig with
 * the same key. Observers receive every value from a background thread through postValue.
 */
package com.prirotor.mdvr.direct.calibrate.z5warehouse_door

import android.arch.lifecycle.MutableLiveData
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.symetia.sdk2.ExceptionHandler
import com.prirotor.mdvr.direct.BaseViewModel
import com.prirotor.mdvr.direct.common.Constant
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import org.json.JSONObject

class Z5WarehouseViewModel : BaseViewModel(){


    /**
     * Holds the current Z5IAP values; it is posted only when the reply is non-empty, has an MDVR
     * node and parses, otherwise it keeps its previous value.
     */
    var liveData_getWarehouseParamResult = MutableLiveData<WarehouseZ5Entity>()
    /**
     * Holds the default Z5IAP values; a parse failure posts null here, so observers must handle a
     * null entity.
     */
    var liveData_getDefaultWarehouseParamResult = MutableLiveData<WarehouseZ5Entity>()

    /**
     * Receives whatever Int setConfig hands to its callback after a write.
     */
    var liveData_setWarehouseParamResult = MutableLiveData<Int>()


    fun queryWareHouseParam() {

        val key = "MDVR-Z5IAP"
        // The key must have at least two dash-separated parts: with one part, index 0 would match
        // the last-index branch first, put "?" into a throwaway map and leave parmaMap empty.
        if (!key.contains("-")) {
            throw IllegalArgumentException()
        }
        val parmaArray = key.split("-")
        // 构建Key
        val parmaMap: Map<String, Any> = HashMap()
        var tmpPlainMap: MutableMap<String, Any> = HashMap()
        // Builds the query skeleton, where each part but the last becomes a nested map and the
        // last maps to "?"; for "MDVR-Z5IAP" this gives {"MDVR":{"Z5IAP":"?"}}.
        for ((index, parms) in parmaArray.withIndex()) {
            val plainMap: MutableMap<String, Any> = HashMap()
            when (index) {
                parmaArray.size - 1 -> tmpPlainMap[parms] = "?"
                0 -> {
                    // parmaMap is a HashMap typed as a read-only Map, so the cast succeeds and the
                    // root map is filled in place.
                    tmpPlainMap = parmaMap as MutableMap<String, Any>
                    tmpPlainMap[parms] = plainMap
                    tmpPlainMap = plainMap
                }
                else -> {
                    tmpPlainMap[parms] = plainMap
                    tmpPlainMap = plainMap
                }
            }
        }
        val getConfigMap = HashMap<String, Any>()
        getConfigMap["OPERATION"] = "GET"
        getConfigMap["MODULE"] = "CONFIGMODEL"
        getConfigMap["PARAMETER"] = parmaMap
        // Serialises to
        // {"OPERATION":"GET","MODULE":"CONFIGMODEL","PARAMETER":{"MDVR":{"Z5IAP":"?"}}}, with key
        // order left to HashMap.
        val getConfig = Gson().toJson(getConfigMap)

        // The request and parsing run on Constant's executor, so the caller is not blocked and
        // results arrive only through postValue.
        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
            val rsp = generalImpl.getMDVRConfig(getConfig)
            try {
                val jsonObject: JSONObject
                val resultString = rsp.responseStr
                if (TextUtils.isEmpty(resultString)) {
                    return@launch
                }
                jsonObject = JSONObject(resultString)
                var jsonObjectNode = jsonObject
                // Mirrors the request nesting: it descends one object per leading part and returns
                // without posting if a part is missing, then reads the last part as the payload.
                for ((index, parms) in parmaArray.withIndex()) {
                    if (index != parmaArray.size - 1) {
                        if (!jsonObjectNode.has(parms))
                            return@launch
                        jsonObjectNode = jsonObjectNode.getJSONObject(parms)
                        continue
                    }

                    val result: WarehouseZ5Entity
                    val type = object : TypeToken<WarehouseZ5Entity>() {}.type
                    // WarehouseZ5Entity is neither a list, a boxed primitive nor String, so both
                    // class checks are false and the Gson object branch is taken.
                    result = if (WarehouseZ5Entity::class.java == List::class.java || WarehouseZ5Entity::class.java == ArrayList::class.java) {
                        Gson().fromJson(jsonObjectNode.getJSONArray(parms).toString(), type)
                    } else {
                        if (WarehouseZ5Entity::class.java == Int::class.javaObjectType
                                || WarehouseZ5Entity::class.java == Long::class.javaObjectType
                                || WarehouseZ5Entity::class.java == Double::class.javaObjectType
                                || WarehouseZ5Entity::class.java == Boolean::class.javaObjectType
                                || WarehouseZ5Entity::class.java == String::class.java) {
                            jsonObjectNode.get(parms) as WarehouseZ5Entity
                        } else Gson().fromJson(jsonObjectNode.getJSONObject(parms).toString(), WarehouseZ5Entity::class.java)
                    }

                    liveData_getWarehouseParamResult.postValue(result)
                }
            } catch (e: Exception) {
                // Parse errors, such as a missing Z5IAP object or malformed JSON, are only handed
                // to ExceptionHandler, and no value is posted.
                ExceptionHandler.handle(e)
            }
        }
    }


    /**
     * Uses the same request and parsing as queryWareHouseParam, but asks generalImpl for the
     * default configuration and posts to the default LiveData.
     */
    fun queryDeafaultWareHouseParam() {

        val key = "MDVR-Z5IAP"
        if (!key.contains("-")) {
            throw IllegalArgumentException()
        }
        val parmaArray = key.split("-")
        // 构建Key
        val parmaMap: Map<String, Any> = HashMap()
        var tmpPlainMap: MutableMap<String, Any> = HashMap()
        for ((index, parms) in parmaArray.withIndex()) {
            val plainMap: MutableMap<String, Any> = HashMap()
            when (index) {
                parmaArray.size - 1 -> tmpPlainMap[parms] = "?"
                0 -> {
                    tmpPlainMap = parmaMap as MutableMap<String, Any>
                    tmpPlainMap[parms] = plainMap
                    tmpPlainMap = plainMap
                }
                else -> {
                    tmpPlainMap[parms] = plainMap
                    tmpPlainMap = plainMap
                }
            }
        }
        val getConfigMap = HashMap<String, Any>()
        getConfigMap["OPERATION"] = "GET"
        getConfigMap["MODULE"] = "CONFIGMODEL"
        getConfigMap["PARAMETER"] = parmaMap
        val getConfig = Gson().toJson(getConfigMap)

        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
            val rsp = generalImpl.getMDVRDefaultConfig(getConfig)
            try {
                val jsonObject: JSONObject
                val resultString = rsp.responseStr
                if (TextUtils.isEmpty(resultString)) {
                    return@launch
                }
                jsonObject = JSONObject(resultString)
                var jsonObjectNode = jsonObject
                for ((index, parms) in parmaArray.withIndex()) {
                    if (index != parmaArray.size - 1) {
                        if (!jsonObjectNode.has(parms))
                            return@launch
                        jsonObjectNode = jsonObjectNode.getJSONObject(parms)
                        continue
                    }

                    val result: WarehouseZ5Entity
                    val type = object : TypeToken<WarehouseZ5Entity>() {}.type
                    result = if (WarehouseZ5Entity::class.java == List::class.java || WarehouseZ5Entity::class.java == ArrayList::class.java) {
                        Gson().fromJson(jsonObjectNode.getJSONArray(parms).toString(), type)
                    } else {
                        if (WarehouseZ5Entity::class.java == Int::class.javaObjectType
                                || WarehouseZ5Entity::class.java == Long::class.javaObjectType
                                || WarehouseZ5Entity::class.java == Double::class.javaObjectType
                                || WarehouseZ5Entity::class.java == Boolean::class.javaObjectType
                                || WarehouseZ5Entity::class.java == String::class.java) {
                            jsonObjectNode.get(parms) as WarehouseZ5Entity
                        } else Gson().fromJson(jsonObjectNode.getJSONObject(parms).toString(), WarehouseZ5Entity::class.java)
                    }

                    liveData_getDefaultWarehouseParamResult.postValue(result)
                }
            } catch (e: Exception) {
                ExceptionHandler.handle(e)
                ExceptionHandler.handle(e)
                // Posts null so that observers of the default values learn the read failed.
                liveData_getDefaultWarehouseParamResult.postValue(null)
            }
        }
    }


    /**
     * Writes the entity under the same MDVR-Z5IAP key through the inherited setConfig and forwards
     * the Int its callback receives.
     */
    fun setWareHouseParam(entity: WarehouseZ5Entity) {
        setConfig("MDVR-Z5IAP", entity) { i: Int ->
            liveData_setWarehouseParamResult.postValue(i)
        }
    }



    /**
     * Gson model of the Z5IAP object, with each field bound to the upper-case JSON key in its
     * annotation.
     */
    class WarehouseZ5Entity {

        /**
         * Fields start at 0; because the class has a no-argument constructor, Gson leaves any key
         * absent from the reply at 0.
         */
        @SerializedName("DA")
        var da: Int = 0

        @SerializedName("DB")
        var db: Int = 0

        @SerializedName("LA")
        var la: Int = 0

        @SerializedName("LB")
        var lb: Int = 0


        @SerializedName("LC")
        var lc: Int = 0

        /**
         * The UN key is exposed under the Kotlin name unit.
         */
        @SerializedName("UN")
        var unit: Int = 0

    }



}
