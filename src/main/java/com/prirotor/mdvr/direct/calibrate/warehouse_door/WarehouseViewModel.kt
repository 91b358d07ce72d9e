/*
 * Reads and writes the warehouse door parameters stored under MDVR then ZIAP in the device
 * configuration, and publishes the results through LiveData. A query builds a nested GET request
 * from the dash-separated tag, sends it on a coroutine and walks the JSON reply down the same key
 * path. It then posts the parsed WarehouseEntity to liveData_getWarehouseParamResult. A write
 * passes the entity and the same tag to setConfig and posts its integer result to
 * liveData_setWarehouseParamResult. A query posts nothing when the reply is empty, a path key is
 * missing or parsing fails.
 */
package com.prirotor.mdvr.direct.calibrate.warehouse_door

import android.arch.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.symetia.sdk2.ExceptionHandler
import com.prirotor.mdvr.direct.BaseViewModel
import com.prirotor.mdvr.direct.common.Constant
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import org.json.JSONObject

class WarehouseViewModel : BaseViewModel() {

    /**
     * Filled with postValue because parsing runs off the main thread; it keeps its previous value
     * when a query ends early or fails.
     */
    var liveData_getWarehouseParamResult: MutableLiveData<WarehouseEntity> = MutableLiveData()

    fun queryWareHouseParam(){
        val recordCmdStructTag = "MDVR-ZIAP"
        // The tag must contain a dash so that splitting it yields a path of at least two keys.
        if (!recordCmdStructTag.contains("-")) throw IllegalArgumentException()
        val recordCmdStructTagFields = recordCmdStructTag.split("-")
        // Builds nested maps from the tag fields, e.g. {"MDVR": {"ZIAP": "?"}}
        val recordCmdMap = HashMap<String, Any>()
        // Points at the map currently being filled. At index 0 it is redirected to recordCmdMap so
        // that the first key lands in the root; afterwards it follows each new child.
        var temRecordRoot = HashMap<String, Any>()
        recordCmdStructTagFields.forEachIndexed { index, s ->
            val child = HashMap<String, Any>()
            if (index == recordCmdStructTagFields.size - 1) {
                temRecordRoot[s] = "?"
            } else {
                if (index == 0) temRecordRoot = recordCmdMap
                temRecordRoot[s] = child
                temRecordRoot = child
            }
        }
        // Local function that captures recordCmdMap and the split fields, so the request and the
        // reply parsing share one key path.
        fun getWarehouseParamFromMdvr(isGetDefaultConfig: Boolean){
            // Serializes a request with keys OPERATION, MODULE and PARAMETER, where PARAMETER
            // holds the nested map that ends in the "?" placeholder.
            val getConfigCmd = Gson().toJson(hashMapOf("OPERATION" to "GET",
                    "MODULE" to "CONFIGMODEL",
                    "PARAMETER" to recordCmdMap))
            // Runs the device call and parsing on the executor taken from Constant rather than on
            // the caller's thread.
            launch(context = Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
                val responseStr = if (isGetDefaultConfig){
                    generalImpl.getMDVRDefaultConfig(getConfigCmd).responseStr
                }else generalImpl.getMDVRConfig(getConfigCmd).responseStr
                try {
                    // A null or empty reply ends the coroutine before JSONObject parsing, so
                    // nothing is posted.
                    if (responseStr.isNullOrEmpty()) return@launch
                    var obj: JSONObject = JSONObject(responseStr)
                    // Walks the reply along the same path: each key before the last descends one
                    // object level, and the last key is parsed.
                    recordCmdStructTagFields.forEachIndexed { index, s ->
                        if (index == recordCmdStructTagFields.size - 1) {
                            if (WarehouseEntity::class.java == List::class.java || WarehouseEntity::class.java == ArrayList::class.java) {
                                val array = obj.getJSONArray(s)
                                val type = object : TypeToken<WarehouseEntity>() {}.type
                                val data: WarehouseEntity = Gson().fromJson(array.toString(), type)
                                liveData_getWarehouseParamResult.postValue(data)
                            } else if (WarehouseEntity::class.java == Int::class.javaObjectType || WarehouseEntity::class.java == Long::class.javaObjectType
                                    || WarehouseEntity::class.java == Double::class.javaObjectType || WarehouseEntity::class.java == Boolean::class.javaObjectType
                                    || WarehouseEntity::class.java == String::class.java) {
                                var data: WarehouseEntity?
                                data = when (WarehouseEntity::class.java) {
                                    Int::class.javaObjectType -> obj.get(s) as WarehouseEntity
                                    Long::class.javaObjectType -> obj.get(s) as WarehouseEntity
                                    Double::class.javaObjectType -> obj.get(s) as WarehouseEntity
                                    Boolean::class.javaObjectType -> obj.get(s) as WarehouseEntity
                                    String::class.java -> obj.get(s) as WarehouseEntity
                                    else -> Gson().fromJson(obj.getJSONObject(s).toString(), WarehouseEntity::class.java)
                                }
                                liveData_getWarehouseParamResult.postValue(data)
                            } else {
                                // Gson maps the object under the last key onto WarehouseEntity
                                // through its SerializedName keys. If that value is not an object,
                                // getJSONObject throws a JSONException, which is caught below.
                                var data: WarehouseEntity = Gson().fromJson(obj.getJSONObject(s).toString(), WarehouseEntity::class.java)
                               liveData_getWarehouseParamResult.postValue(data)
                            }
                        } else {
                            // A missing intermediate key ends the coroutine quietly, with no post
                            // and no exception.
                            if (!obj.has(s)) return@launch
                            obj = obj.getJSONObject(s)
                        }
                    }
                }catch (e:Exception){
                    // All parse and cast errors are handed to ExceptionHandler, and the LiveData
                    // is left untouched.
                    ExceptionHandler.handle(e)
                }
            }
        }
        // Passes false, so the current configuration is requested rather than the default one.
        getWarehouseParamFromMdvr(false)
    }

    var liveData_setWarehouseParamResult: MutableLiveData<Int> = MutableLiveData()

    /**
     * Uses the same tag as the query, so the write targets the same configuration node that is
     * read.
     */
    fun setWareHouseParam(entity:WarehouseEntity){
        val recordCmdStructTag = "MDVR-ZIAP"
        setConfig(recordCmdStructTag, entity){
            liveData_setWarehouseParamResult.postValue(it)
        }
    }

    /**
     * Keys missing from the reply leave a field at 0, because Gson builds the instance through the
     * no-argument constructor, which runs these initializers.
     */
    class WarehouseEntity {
        @SerializedName("BSC")
        var status:Int = 0
        @SerializedName("UN")
        var unit:Int = 0
        @SerializedName("SCD")
        var distance:Int = 0
        @SerializedName("GDW")
        var width:Int = 0
        @SerializedName("ZCH")
        var height:Int = 0
    }
}
