/*
 * Drives the side and top-view BSD calibration screens: it reads area configuration from the
 * device, writes edited areas back, finds a channel index by its use and fetches preset
 * calibration points. Each read builds a GET command whose PARAMETER is a nested map made from a
 * dash-separated path, turns it into JSON with Gson and runs the call in a coroutine on a
 * dispatcher made from Constant.mSingleExecutorServiceToGetConfig. Results reach the screens only
 * through the LiveData fields, and postValue is used because the posting code runs on that
 * dispatcher. The write methods edit one entry of a cached area list and send the lists through
 * setConfig under "MDVR-IAP", so those caches must already hold the entries being edited.
 */
package com.prirotor.mdvr.direct.calibrate.c53

import android.arch.lifecycle.MutableLiveData
import android.graphics.Point
import android.support.annotation.Nullable
import android.text.TextUtils
import android.util.Log

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.symetia.sdk2.ExceptionHandler
import com.prirotor.mdvr.direct.BaseViewModel
import com.prirotor.mdvr.direct.calibrate.c53.side.C53SideBSDEntity
import com.prirotor.mdvr.direct.calibrate.c53.side.C53SideBSDOnlyPointEntity
import com.prirotor.mdvr.direct.calibrate.c53.topview.C53TopBSDEntity
import com.prirotor.mdvr.direct.calibrate.c53.topview.C53TopBSDOnyPointEntity
import com.prirotor.mdvr.direct.calibrate.four_dots.CalibrationUse
import com.prirotor.mdvr.direct.common.Constant

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * MainScope supplies the Job for every launch below, but each launch passes its own dispatcher, so
 * none of the shown work runs on the main dispatcher.
 */
class C53BsdCalibrationViewModel : BaseViewModel(), CoroutineScope by MainScope() {

    //侧视盲区 参数
    val livedata_getSideBsdParam = MutableLiveData<C53SideBSDEntity>()
    /**
     * Carries no data: posting null is the failure signal sent by getUseChannel and
     * getPresetCalibratePoint.
     */
    val livedata_error = MutableLiveData<Nullable>()
    val livedata_getSideBsdDefaultParam = MutableLiveData<C53SideBSDEntity>()
    val livedata_setSideBsdParamResult = MutableLiveData<Int>()
    /**
     * The shown methods only read this list, replace its entries or change them in place; index 0
     * is paired with the first calibrate entry (cA) and every other index with the second (cB).
     */
    var cachedSideBsdArraylist = ArrayList<C53SideBSDEntity>()

    //顶视盲区 参数
    val livedata_getTopviewBsdParam = MutableLiveData<C53TopBSDEntity>()
    val livedata_getTopviewBsdDefaultParam = MutableLiveData<C53TopBSDEntity>()
    val livedata_setTopviewBsdParamResult = MutableLiveData<Int>()
    val livedata_getChannelIndexByUse = MutableLiveData<Int>()
    /**
     * Used by the top-view write methods the same way the side cache is used by the side ones; the
     * edited entry is changed before setConfig reports, so after a failed write the cache still
     * holds the unsaved values.
     */
    var cachedTopviewBsdArraylist = ArrayList<C53TopBSDEntity>()

    //高度优先的界面 (C53SideBsdHeightActivity, C53TopViewBsdHeightActivity)
    val livedata_setSideBsdHeightParamResult = MutableLiveData<Int>()
    val livedata_setTopviewBsdHeightParamResult = MutableLiveData<Int>()
    /**
     * The channel index that getUseChannel posts, under the name the height-first screens read.
     */
    val livedata_gotChannelIndexByUse get() = livedata_getChannelIndexByUse

    val livedata_seTopviewCalibrationRsultParam = MutableLiveData<Int>()
    val livedata_setSideviewCalibrationRsultParam = MutableLiveData<Int>()

    /**
     * Typed Any because getPresetCalibratePoint posts either an Int RESULT code or an ArrayList of
     * Point, so observers must check the type.
     */
    var liveData_getPresetCalibratePointResult = MutableLiveData<Any>()

    fun getSideBsdParam() {
        // A path without a dash is rejected, because the loop below needs at least one parent
        // level above the leaf.
        val path = "MDVR-IAP-BSDC"
        if (!path.contains("-")) {
            throw IllegalArgumentException()
        }
        val nameToPutInList = path.split("-")
        val rootMap = HashMap<String, Any>()
        var father: MutableMap<String, Any> = rootMap
        // Walks the names, nesting a new map for each one but the last, which gets "?" as the
        // value to query; "MDVR-IAP-BSDC" gives {"MDVR":{"IAP":{"BSDC":"?"}}}.
        for (i in nameToPutInList.indices) {
            //put in cell: name[i]
            //if i < size-1, create a childMap, put it in father
            val name = nameToPutInList[i]
            //gen childMap
            val childMap = HashMap<String, Any>()
            //judge if cell is the last one
            if (i == (nameToPutInList.size - 1)) {
                father[name] = "?"
            } else {
                //cell is not last, put the childMap into its father, then also, it is the last father
                if (i == 0) {
                    father = rootMap
                }
                father[name] = childMap
                father = childMap
            }
        }
        // The command wraps the tree, e.g.
        // {"OPERATION":"GET","MODULE":"CONFIGMODEL","PARAMETER":{"MDVR":{"IAP":{"BSDC":"?"}}}},
        // with key order left to HashMap.
        val cmdHashMap = HashMap<String, Any>()
        cmdHashMap["OPERATION"] = "GET"
        cmdHashMap["MODULE"] = "CONFIGMODEL"
        cmdHashMap["PARAMETER"] = rootMap
        val cmd = Gson().toJson(cmdHashMap)
        // The name list is passed on as well, so the response can be walked down the same keys;
        // this call differs from getSideBsdDefault only in passing false instead of true as the
        // first argument.
        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
            getSideBsdParamConfig(false, cmd, nameToPutInList,this@C53BsdCalibrationViewModel)
        }
    }

    fun getTopviewBsdParam() {
        val path = "MDVR-IAP-BSDT"//配置存储树的 字段名（深层）
        if (!path.contains("-")) {
            throw IllegalArgumentException()
        }
        // Builds {"MDVR":{"IAP":{"BSDT":"?"}}} the same way as in getSideBsdParam.
        val nameToPutInList = path.split("-")
        val rootMap = HashMap<String, Any>()
        var father: MutableMap<String, Any> = rootMap
        for (i in nameToPutInList.indices) {
            //put in cell: name[i]
            //if i < size-1, create a childMap, put it in father
            val name = nameToPutInList[i]
            //gen childMap
            val childMap = HashMap<String, Any>()
            //judge if cell is the last one
            if (i == (nameToPutInList.size - 1)) {
                father[name] = "?"
            } else {
                //cell is not last, put the childMap into its father, then also, it is the last father
                if (i == 0) {
                    father = rootMap
                }
                father[name] = childMap
                father = childMap
            }
        }
        val cmdHashMap = HashMap<String, Any>()
        cmdHashMap["OPERATION"] = "GET"
        cmdHashMap["MODULE"] = "CONFIGMODEL"
        cmdHashMap["PARAMETER"] = rootMap

        val cmd = Gson().toJson(cmdHashMap)
        //调接口 获取参数
        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
            // Passes false, where getBsdTopviewDefault passes true with the same command.
            getTopviewBsdParamConfig(false, cmd, nameToPutInList,this@C53BsdCalibrationViewModel)
        }
    }


    /**
     * The same BSDC query as getSideBsdParam, handed to getSideBsdDefaultConfig with true as its
     * first argument.
     */
    fun getSideBsdDefault() {
        val path = "MDVR-IAP-BSDC"
        if (!path.contains("-")) {
            throw IllegalArgumentException()
        }
        val nameToPutInList = path.split("-")
        val rootMap = HashMap<String, Any>()
        var father: MutableMap<String, Any> = rootMap
        for (i in nameToPutInList.indices) {
            //put in cell: name[i]
            //if i < size-1, create a childMap, put it in father
            val name = nameToPutInList[i]
            //gen childMap
            val childMap = HashMap<String, Any>()
            //judge if cell is the last one
            if (i == (nameToPutInList.size - 1)) {
                father[name] = "?"
            } else {
                //cell is not last, put the childMap into its father, then also, it is the last father
                if (i == 0) {
                    father = rootMap
                }
                father[name] = childMap
                father = childMap
            }
        }
        val cmdHashMap = HashMap<String, Any>()
        cmdHashMap["OPERATION"] = "GET"
        cmdHashMap["MODULE"] = "CONFIGMODEL"
        cmdHashMap["PARAMETER"] = rootMap
        val cmd = Gson().toJson(cmdHashMap)
        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
            getSideBsdDefaultConfig(true, cmd, nameToPutInList,this@C53BsdCalibrationViewModel)
        }
    }

    //设置 侧视盲区参数
    fun setSideBsdParam(bsdIndex: Int, sideViewBsdDotEntity: C53SideBSDEntity, calibrateStatus: Int) {
        // Fewer than two cached areas means both calibrate entries can't be paired with areas, so
        // -1 is posted and nothing is sent.
        if (cachedSideBsdArraylist.size < 2) {
            livedata_setSideBsdParamResult.postValue(-1)
            return
        }
        val c53SideLockAndPointEntity = C53SideLockAndPointEntity()
        c53SideLockAndPointEntity.bsdc = cachedSideBsdArraylist
        // Each calibrate entry is an inner-class instance made from its own throwaway outer
        // object; only the entry for bsdIndex gets calibrateStatus, the other keeps its default.
        val cA = C53SideLockAndPointEntity().C53SideCalibrateEntity()
        val cB = C53SideLockAndPointEntity().C53SideCalibrateEntity()
        // -1 means no status to send; e.g. bsdIndex 1 with calibrateStatus 3 sets only cB, giving
        // bsiss [cA default, cB with 3].
        if (calibrateStatus != -1) {//calibrating
            if (bsdIndex == 0) {
                cA.calibrateStatus = calibrateStatus
            } else {
                cB.calibrateStatus = calibrateStatus
            }
        }
        c53SideLockAndPointEntity.bsiss = arrayListOf(cA, cB)
        // Swaps in the edited area at the same position; an index at or above the list size throws
        // IndexOutOfBoundsException.
        cachedSideBsdArraylist.removeAt(bsdIndex)
        cachedSideBsdArraylist.add(bsdIndex, sideViewBsdDotEntity)


        // The payload actually sent carries the calibrate entries and, for each cached area in
        // order, only its point list.
        val c53SideLockOnlyPointEntity = C53SideLockOnlyPointEntity()
        c53SideLockOnlyPointEntity.bsiss = c53SideLockAndPointEntity.bsiss
        val onlyPointEntityArrayList = ArrayList<C53SideBSDOnlyPointEntity>()
        for (i in cachedSideBsdArraylist) {
            val c53SideBSDOnlyPointEntity = C53SideBSDOnlyPointEntity()
            c53SideBSDOnlyPointEntity.setmPointList(i.pointList)
            onlyPointEntityArrayList.add(c53SideBSDOnlyPointEntity)
        }
        c53SideLockOnlyPointEntity.bsdc = onlyPointEntityArrayList
        // setConfig's return code is posted as-is for the screen to read.
        setConfig("MDVR-IAP", c53SideLockOnlyPointEntity) { returnCode -> livedata_setSideBsdParamResult.postValue(returnCode) }

    }


    //设置 顶视盲区参数
    fun setTopViewBsdParam(bsdIndex: Int, topViewBsdDotEntity: C53TopBSDEntity, calibrateStatus: Int) {
        // Same guard as setSideBsdParam: fewer than two cached top-view areas posts -1 and sends
        // nothing.
        if (cachedTopviewBsdArraylist.size < 2) {
            livedata_setTopviewBsdParamResult.postValue(-1)
            return
        }
        val c53TopLockAndPointEntity = C53TopLockAndPointEntity()
        // Index 0 sets cTA and any other index sets cTB, as in the side method.
        val cTA = C53TopLockAndPointEntity().C53TopCalibrateEntity()
        val cTB = C53TopLockAndPointEntity().C53TopCalibrateEntity()
        if (calibrateStatus != -1) {//calibrating
            if (bsdIndex == 0) {
                cTA.calibrateStatus = calibrateStatus
            } else {
                cTB.calibrateStatus = calibrateStatus
            }
        }
        c53TopLockAndPointEntity.bsist = arrayListOf(cTA, cTB)
        // Replaces the entry before bsdt is assigned, so c53TopLockAndPointEntity receives the
        // list already holding the edited area.
        cachedTopviewBsdArraylist.removeAt(bsdIndex)
        cachedTopviewBsdArraylist.add(bsdIndex, topViewBsdDotEntity)
        c53TopLockAndPointEntity.bsdt = cachedTopviewBsdArraylist

        val c53TopLockOnlyPointEntity = C53TopLockOnlyPointEntity()
        c53TopLockOnlyPointEntity.bsist = c53TopLockAndPointEntity.bsist
        val topOnlypointArraylist = ArrayList<C53TopBSDOnyPointEntity>()
        // Copies each area's point list, in cache order, into point-only entities for the payload.
        for (i in cachedTopviewBsdArraylist) {
            val c53TopBSDOnyPointEntity = C53TopBSDOnyPointEntity()
            c53TopBSDOnyPointEntity.setmPointList(i.pointList)
            topOnlypointArraylist.add(c53TopBSDOnyPointEntity)
        }
        c53TopLockOnlyPointEntity.bsdt = topOnlypointArraylist
        // The result is posted to livedata_setTopviewBsdParamResult whatever code setConfig
        // returns.
        setConfig("MDVR-IAP", c53TopLockOnlyPointEntity) { returnCode -> livedata_setTopviewBsdParamResult.postValue(returnCode) }
    }

    /**
     * Sets the height, the distance to the vehicle's head and the vehicle's length of one side BSD
     * area (its index in BSDC) and writes every area back. Needs an earlier getSideBsdParam, else
     * -1 is posted.
     */
    fun setSideBsdHeight(bsdIndex: Int, height: Int, distance2CarHead: Int, vehicleLength: Int) {
        // getOrNull returns null for a negative index or one past the end, so those cases post -1
        // instead of throwing.
        val entity = cachedSideBsdArraylist.getOrNull(bsdIndex)
        if (entity == null) {
            livedata_setSideBsdHeightParamResult.postValue(-1)
            return
        }
        // Changes the cached entity in place, so the cache holds the new values even if the write
        // fails.
        entity.bsdHeight = height
        entity.distence2CarHead = distance2CarHead
        entity.vehicleLength = vehicleLength
        // Sends the whole side list under BSDC, so the other areas are written again with their
        // cached values.
        setConfig("MDVR-IAP", mapOf("BSDC" to cachedSideBsdArraylist)) { returnCode -> livedata_setSideBsdHeightParamResult.postValue(returnCode) }
    }

    /**
     * The same for one top-view BSD area (its index in BSDT); needs an earlier getTopviewBsdParam.
     */
    fun setTopviewBsdHeight(bsdIndex: Int, height: Int, distance2CarHead: Int, vehicleLength: Int) {
        val entity = cachedTopviewBsdArraylist.getOrNull(bsdIndex)
        if (entity == null) {
            livedata_setTopviewBsdHeightParamResult.postValue(-1)
            return
        }
        entity.bsdHeight = height
        entity.distence2CarHead = distance2CarHead
        entity.vehicleLength = vehicleLength
        // Sends the whole top-view list under BSDT, posting setConfig's return code.
        setConfig("MDVR-IAP", mapOf("BSDT" to cachedTopviewBsdArraylist)) { returnCode -> livedata_setTopviewBsdHeightParamResult.postValue(returnCode) }
    }

    /**
     * The same BSDT query as getTopviewBsdParam, handed to getBsdTopviewDefaultConfig with true as
     * its first argument.
     */
    fun getBsdTopviewDefault() {
        val path = "MDVR-IAP-BSDT"
        if (!path.contains("-")) {
            throw IllegalArgumentException()
        }
        val nameToPutInList = path.split("-")
        val rootMap = HashMap<String, Any>()
        var father: MutableMap<String, Any> = rootMap
        for (i in nameToPutInList.indices) {
            //put in cell: name[i]
            //if i < size-1, create a childMap, put it in father
            val name = nameToPutInList[i]
            //gen childMap
            val childMap = HashMap<String, Any>()
            //judge if cell is the last one
            if (i == (nameToPutInList.size - 1)) {
                father[name] = "?"
            } else {
                //cell is not last, put the childMap into its father, then also, it is the last father
                if (i == 0) {
                    father = rootMap
                }
                father[name] = childMap
                father = childMap
            }
        }
        val cmdHashMap = HashMap<String, Any>()
        cmdHashMap["OPERATION"] = "GET"
        cmdHashMap["MODULE"] = "CONFIGMODEL"
        cmdHashMap["PARAMETER"] = rootMap
        val cmd = Gson().toJson(cmdHashMap)
        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
            getBsdTopviewDefaultConfig(true, cmd, nameToPutInList,this@C53BsdCalibrationViewModel)
        }
    }

    /**
     * Posts the position of the first channel under MDVR/MAIN whose use equals use.value, or -1
     * when none matches.
     */
    fun getUseChannel(use: CalibrationUse) {
        // Builds {"MDVR":{"MAIN":"?"}} with the same loop as the BSD getters.
        val path = "MDVR-MAIN"//配置存储树的 字段名（深层）
        if (!path.contains("-")) {
            throw IllegalArgumentException()
        }
        val nameToPutInList = path.split("-")//键值队列
        val rootMap = HashMap<String, Any>()
        var father: MutableMap<String, Any> = rootMap
        for (i in nameToPutInList.indices) {
            //put in cell: name[i]
            //if i < size-1, create a childMap, put it in father
            val name = nameToPutInList[i]
            //gen childMap
            val childMap = HashMap<String, Any>()
            //judge if cell is the last one
            if (i == (nameToPutInList.size - 1)) {
                father[name] = "?"
            } else {
                //cell is not last, put the childMap into its father, then also, it is the last father
                if (i == 0) {
                    father = rootMap
                }
                father[name] = childMap
                father = childMap
            }
        }
        val cmdHashMap = HashMap<String, Any>()
        cmdHashMap["OPERATION"] = "GET"
        cmdHashMap["MODULE"] = "CONFIGMODEL"
        cmdHashMap["PARAMETER"] = rootMap

        val cmd = Gson().toJson(cmdHashMap)
        //调接口 获取参数
        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
            // The condition is the constant false, so getMDVRConfig is the call made.
            val responseStr = (if (false)
                generalImpl.getMDVRDefaultConfig(cmd)
            else
                generalImpl.getMDVRConfig(cmd)).responseStr
            try {
                // An empty response ends the coroutine without posting anything, neither an index
                // nor an error.
                if (TextUtils.isEmpty(responseStr)) {
                    return@launch
                }
                var targetJsonObject = JSONObject(responseStr)
                // Walks the response down the same names the request used: MDVR, then MAIN as the
                // leaf.
                for (i in nameToPutInList.indices) {
                    val name = nameToPutInList[i]
                    if (i == nameToPutInList.size - 1) {
                        //put value in this cell
                        if (ArrayList<Any>()::class.java == List::class.java || ArrayList<Any>()::class.java == ArrayList::class.java) {
                            // MAIN is read as a JSON array and turned into ChannelMainEntity
                            // objects through a TypeToken, so Gson keeps the element type.
                            val jsonArray = targetJsonObject.getJSONArray(name)
                            val type = object : TypeToken<ArrayList<ChannelMainEntity>>() {
                            }.type
                            val list: ArrayList<ChannelMainEntity> =
                                Gson().fromJson(jsonArray.toString(), type)
                            for (j in list.indices) {
                                // The first match wins; e.g. uses [1, 3, 3] with use.value 3 post
                                // 1.
                                if (list[j].use == use.value) {
                                    Log.e("TAG", "Channel: ${j} Use:${list[j].use} Value:${use.value}")
                                    livedata_getChannelIndexByUse.postValue(j)
                                    return@launch
                                }
                            }
                            // Posted when no channel has the requested use, including when the
                            // array is empty.
                            livedata_getChannelIndexByUse.postValue(-1)
                        } else if (ArrayList<Any>()::class.java == Int::class.javaObjectType || ArrayList<Any>()::class.java == Long::class.javaObjectType || ArrayList<Any>()::class.java == Double::class.javaObjectType || ArrayList<Any>()::class.java == Boolean::class.javaObjectType || ArrayList<Any>()::class.java == String::class.java) {
                            val list = targetJsonObject[name] as ArrayList<ChannelMainEntity>
                            for (j in list.indices) {
                                if (list[j].use == use.value) {
                                    Log.e("TAG", "Channel: ${j} Use:${list[j].use} Value:${use.value}")
                                    livedata_getChannelIndexByUse.postValue(j)
                                    return@launch
                                }
                            }
                            livedata_getChannelIndexByUse.postValue(-1)
                        } else {
                            val jsonObject = targetJsonObject.getJSONObject(name)
                            val list: ArrayList<ChannelMainEntity> =
                                Gson().fromJson(jsonObject.toString(), ArrayList<ChannelMainEntity>()::class.java)
                            for (j in list.indices) {
                                if (list[j].use == use.value) {
                                    Log.e("TAG", "Channel: ${j} Use:${list[j].use} Value:${use.value}")
                                    livedata_getChannelIndexByUse.postValue(j)
                                    return@launch
                                }
                            }
                            livedata_getChannelIndexByUse.postValue(-1)
                        }
                        return@launch
                    } else {
                        // A missing parent key ends the coroutine silently, with nothing posted.
                        if (!targetJsonObject.has(name)) {
                            return@launch //没有这个key
                        }
                        targetJsonObject = targetJsonObject.getJSONObject(name)
                    }
                }
            } catch (e: Exception) {
                // Any parse or type failure, such as MAIN not being an array, is passed to
                // ExceptionHandler and then signalled by posting null.
                ExceptionHandler.handle(e)
                ExceptionHandler.handle(e)
                livedata_error.postValue(null)
            }
        }
    }

    /**
     * Fetches preset points for viewType and exactValue and posts either a RESULT code or the
     * point list to liveData_getPresetCalibratePointResult.
     */
    fun getPresetCalibratePoint(viewType: Int, exactValue: Int) {
        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()){
            val respStr = generalImpl.getPresetCalibratePoint(viewType, exactValue)
            // A null or empty response counts as a failure.
            if (respStr.isNullOrEmpty()) {
                livedata_error.postValue(null)
                return@launch
            }
            try {
            val respJObj = JSONObject(respStr)
            // A present, non-zero ERRORCODE is a failure; a missing ERRORCODE is treated as
            // success.
            if (respJObj.has("ERRORCODE") && 0 != respJObj.getInt("ERRORCODE")) {
                livedata_error.postValue(null)
                return@launch
            }
            // exactValue 1 and every other value handle RESULT differently.
            when (exactValue) {
                1 -> {
                    // With exactValue 1, any RESULT other than 2 is posted and stops here; RESULT
                    // 2 or no RESULT goes on to read the points.
                    if (respJObj.has("RESULT") && 2 != (respJObj.getInt("RESULT"))) {
                        val i = respJObj.getInt("RESULT")
                        liveData_getPresetCalibratePointResult.postValue(i)
                        return@launch
                    }
                }
                else -> {
                    // For other exactValue values a non-zero RESULT is posted but there is no
                    // return, so the points are still read and posted after it.
                    if (respJObj.has("RESULT") && 0 != (respJObj.getInt("RESULT"))) {
                        val i = respJObj.getInt("RESULT")
                        liveData_getPresetCalibratePointResult.postValue(i)
                    }
                }
            }
            // A missing POINT array or a point without X or Y throws JSONException, which the
            // catch below turns into an error post.
            val jsonArray = respJObj.getJSONArray("POINT")
            val pointList = arrayListOf<Point>()
            for (i in 0 until jsonArray.length()) {
                // Each element becomes an android.graphics.Point, keeping the array's order; e.g.
                // [{"X":10,"Y":20}] gives one Point(10, 20).
                pointList.add(Point(jsonArray.getJSONObject(i).getInt("X"), jsonArray.getJSONObject(i).getInt("Y")))
            }
            // An empty POINT array still posts, as an empty list.
            liveData_getPresetCalibratePointResult.postValue(pointList)
            } catch (e: Exception) {
                // Any failure from parsing to building the points ends here and posts null on
                // livedata_error.
                ExceptionHandler.handle(e)
                livedata_error.postValue(null)
            }
        }
    }

}
