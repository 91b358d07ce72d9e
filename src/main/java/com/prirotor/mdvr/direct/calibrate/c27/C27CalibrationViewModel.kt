/*
 * Loads and saves per-channel C27 calibration lines kept in the MDVR device config under the
 * MDVR-RDCP key. Each getter builds a nested GET request from that key, runs it on a coroutine off
 * the main thread, and walks the JSON reply along the same key path. getC27Param caches the whole
 * list in mC27LineList and posts the requested channel's entry, while getAllC27Param copies the
 * list into Constant.sC27DotEntityList and announces it on EventBus. setC27Param edits the cached
 * list in place and writes the entire list back, so getC27Param must have filled the cache first;
 * on an empty cache the index access throws.
 */
package com.prirotor.mdvr.direct.calibrate.c27

import android.arch.lifecycle.MutableLiveData
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.symetia.sdk2.ExceptionHandler
import com.prirotor.mdvr.direct.BaseViewModel
import com.prirotor.mdvr.direct.common.Constant
import com.prirotor.mdvr.direct.entity.MsgEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class C27CalibrationViewModel : BaseViewModel(), CoroutineScope by MainScope() {

  /**
   * Receives only the single channel entry picked by getC27Param, never the full list.
   */
  val livedata_c27Param: MutableLiveData<C27LineEntity> =
      MutableLiveData<C27LineEntity>()

  /**
   * Carries whatever result code the setConfig callback reports, passed through unchanged.
   */
  val livedata_setParamResult: MutableLiveData<Int> = MutableLiveData()


  /**
   * Starts empty and is replaced wholesale by each successful getC27Param; setC27Param reads and
   * mutates it.
   */
  private var mC27LineList:List<C27LineEntity> = ArrayList<C27LineEntity>()

  /**
   * Both entities are assigned onto the cached object, and the whole list is sent back, so every
   * other channel is rewritten with its last fetched values.
   */
  fun setC27Param(channelIndex: Int, c27DotEntity: C27DotEntity, crossEntity: C27DotEntity){

    mC27LineList[channelIndex].dotEntity = c27DotEntity
    mC27LineList[channelIndex].crossEntity = crossEntity

    setConfig(
        "MDVR-RDCP",
        mC27LineList
    ){
      livedata_setParamResult.postValue(it)
    }
  }

  fun getC27Param(channelIndex: Int) {
    val path = "MDVR-RDCP"
    if (!path.contains("-")) {
      throw IllegalArgumentException()
    }
    // Splitting yields ["MDVR", "RDCP"], which drives both building the request and walking the
    // reply.
    val array = path.split("-")
    // Nested request parameter built from the path, e.g. {"MDVR":{"RDCP":"?"}}
    val parameter = HashMap<String, Any>()
    // This first map is a placeholder; at index 0 current is swapped to parameter so the top-level
    // key lands there. Trace: "MDVR" puts a child map into parameter, then "RDCP" (last) sets
    // child["RDCP"] = "?", giving {"MDVR":{"RDCP":"?"}}.
    var current = HashMap<String, Any>()
    array.forEachIndexed { index, key ->
      if (index == array.size - 1) {
        current[key] = "?"
      } else {
        if (index == 0) {
          current = parameter
        }
        val child = HashMap<String, Any>()
        current[key] = child
        current = child
      }
    }
    val request = HashMap<String, Any>()
    request["OPERATION"] = "GET"
    request["MODULE"] = "CONFIGMODEL"
    request["PARAMETER"] = parameter
    // The serialized command holds OPERATION GET, MODULE CONFIGMODEL and the nested PARAMETER map.
    val cmd = Gson().toJson(request)

    // The work runs on a dispatcher wrapped around Constant.mSingleExecutorServiceToGetConfig,
    // which is why results reach LiveData through postValue.
    launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
      val isGetDefaultParam = false
      val mdvrConfig = if (!isGetDefaultParam) {
        generalImpl.getMDVRConfig(cmd)
      } else {
        generalImpl.getMDVRDefaultConfig(cmd)
      }
      val resultStr = mdvrConfig.responseStr
      try {
        // A null or empty reply ends the coroutine silently, and nothing is posted.
        if (TextUtils.isEmpty(resultStr)) {
          return@launch
        }
        var resultObject = JSONObject(resultStr)
        // Intermediate keys are followed down into nested objects; if one is missing, the
        // coroutine returns without posting.
        array.forEachIndexed { index, key ->
          if (index != array.size - 1) {
            if (!resultObject.has(key)) {
              return@launch
            }
            resultObject = resultObject.getJSONObject(key)
          } else {
            // Requested result type is List<C27LineEntity>
            val resultClass: Class<*> = List::class.java
            when (resultClass) {
              List::class.java, ArrayList::class.java -> {
                // The reply value is read as a JSON array, and the TypeToken keeps C27LineEntity
                // as the element type during Gson deserialization.
                val rdcpJsonArray = resultObject.getJSONArray(key)
                val c27LineEntityList: List<C27LineEntity> =
                  Gson().fromJson(rdcpJsonArray.toString(), object : TypeToken<List<C27LineEntity>>() {}.type)
                // The cache is replaced before indexing, so an out-of-range channelIndex still
                // leaves the new list cached even though nothing is posted.
                mC27LineList = c27LineEntityList
                livedata_c27Param.postValue(c27LineEntityList[channelIndex])
              }
              Int::class.javaObjectType, Long::class.javaObjectType, Double::class.javaObjectType,
              Boolean::class.javaObjectType, String::class.java -> {
                val c27LineEntityList = resultObject.get(key) as List<C27LineEntity>
                mC27LineList = c27LineEntityList
                livedata_c27Param.postValue(c27LineEntityList[channelIndex])
              }
              else -> {
                val mObjectJsonObject = resultObject.getJSONObject(key)
                val c27LineEntityList =
                  Gson().fromJson(mObjectJsonObject.toString(), List::class.java) as List<C27LineEntity>
                mC27LineList = c27LineEntityList
                livedata_c27Param.postValue(c27LineEntityList[channelIndex])
              }
            }
          }
        }
      } catch (e: Exception) {
        // JSON errors, missing keys and bad indexes are all routed to ExceptionHandler, and the
        // LiveData keeps its previous value.
        ExceptionHandler.handle(e)
        ExceptionHandler.handle(e)
      }
    }
  }

  /**
   * Sends the same request as getC27Param, but hands the full list to shared state instead of this
   * ViewModel's LiveData.
   */
  fun getAllC27Param() {
    val path = "MDVR-RDCP"
    if (!path.contains("-")) {
      throw IllegalArgumentException()
    }
    val array = path.split("-")
    // Nested request parameter built from the path, e.g. {"MDVR":{"RDCP":"?"}}
    val parameter = HashMap<String, Any>()
    var current = HashMap<String, Any>()
    array.forEachIndexed { index, key ->
      if (index == array.size - 1) {
        current[key] = "?"
      } else {
        if (index == 0) {
          current = parameter
        }
        val child = HashMap<String, Any>()
        current[key] = child
        current = child
      }
    }
    val request = HashMap<String, Any>()
    request["OPERATION"] = "GET"
    request["MODULE"] = "CONFIGMODEL"
    request["PARAMETER"] = parameter
    val cmd = Gson().toJson(request)

    launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
      val isGetDefaultParam = false
      val mdvrConfig = if (!isGetDefaultParam) {
        generalImpl.getMDVRConfig(cmd)
      } else {
        generalImpl.getMDVRDefaultConfig(cmd)
      }
      val resultStr = mdvrConfig.responseStr
      try {
        if (TextUtils.isEmpty(resultStr)) {
          return@launch
        }
        var resultObject = JSONObject(resultStr)
        array.forEachIndexed { index, key ->
          if (index != array.size - 1) {
            if (!resultObject.has(key)) {
              return@launch
            }
            resultObject = resultObject.getJSONObject(key)
          } else {
            // Requested result type is List<C27LineEntity>
            val resultClass: Class<*> = List::class.java
            when (resultClass) {
              List::class.java, ArrayList::class.java -> {
                val configDataArray = resultObject.getJSONArray(key)
                val type = object : TypeToken<List<C27LineEntity>>() {}.type
                val configParam: List<C27LineEntity> =
                  Gson().fromJson(configDataArray.toString(), type)

                // The list is created only when null, then cleared and refilled, so code already
                // holding this list sees the new contents.
                if (Constant.sC27DotEntityList == null) {
                  Constant.sC27DotEntityList = ArrayList<C27LineEntity>()
                }
                Constant.sC27DotEntityList.clear()
                Constant.sC27DotEntityList.addAll(configParam.toMutableList())

                // The event carries no payload; subscribers are expected to read
                // Constant.sC27DotEntityList.
                EventBus.getDefault().post(MsgEvent.GotC27Param())
              }
              Int::class.javaObjectType, Long::class.javaObjectType, Double::class.javaObjectType,
              Boolean::class.javaObjectType, String::class.java -> {
                val configParam = resultObject.get(key) as List<C27LineEntity>

                if (Constant.sC27DotEntityList == null) {
                  Constant.sC27DotEntityList = ArrayList<C27LineEntity>()
                }
                Constant.sC27DotEntityList.clear()
                Constant.sC27DotEntityList.addAll(configParam.toMutableList())

                EventBus.getDefault().post(MsgEvent.GotC27Param())
              }
              else -> {
                val mObjectJsonObject = resultObject.getJSONObject(key)
                val configParam =
                  Gson().fromJson(mObjectJsonObject.toString(), List::class.java) as List<C27LineEntity>

                if (Constant.sC27DotEntityList == null) {
                  Constant.sC27DotEntityList = ArrayList<C27LineEntity>()
                }
                Constant.sC27DotEntityList.clear()
                Constant.sC27DotEntityList.addAll(configParam.toMutableList())

                EventBus.getDefault().post(MsgEvent.GotC27Param())
              }
            }
          }
        }
      } catch (e: Exception) {
        // Any failure while parsing or publishing is passed to ExceptionHandler, and no event is
        // posted.
        ExceptionHandler.handle(e)
        ExceptionHandler.handle(e)
      }
    }
  }
}
