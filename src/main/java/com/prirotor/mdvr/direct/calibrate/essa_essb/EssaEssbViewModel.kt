/*
 * Reads and writes device configuration sections addressed by dash-separated paths, and exposes
 * each result through its own MutableLiveData. Each getter splits its path into keys and nests
 * them into a query map whose last key holds "?". It wraps that map in a GET request for the
 * CONFIGMODEL module and sends it from a coroutine. It then walks the response JSON down the same
 * keys and lets Gson turn the last node into one of the nested entity classes. Setters hand an
 * entity and the same path to setConfig. Import and export run through RxJava, and helper methods
 * convert vehicle type and weight ids to and from localized strings.
 */
package com.prirotor.mdvr.direct.calibrate.essa_essb

import android.arch.lifecycle.MutableLiveData
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.symetia.sdk2.ExceptionHandler
import com.symetia.sdk2.biz.GeneralImpl
import com.prirotor.mdvr.direct.BaseViewModel
import com.prirotor.mdvr.direct.MyApp
import com.prirotor.mdvr.direct.R
import com.prirotor.mdvr.direct.common.Constant
import com.prirotor.mdvr.direct.common.ErrorCode
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.concurrent.Callable

/**
 * Every LiveData here is written with postValue, so values produced on io or executor threads
 * reach observers on the main thread. Each get call posts at most once, and some outcomes post
 * nothing at all.
 */
class EssaEssbViewModel : BaseViewModel() {

    /**
     * Gson target for the last node of the MDVR-IAP-ESS path. A JSON object lacking either key
     * leaves the constructor defaults in place: an empty name and 0.
     */
    class ESSEntity {
        @SerializedName("VHN")
        var carName: String = ""

        @SerializedName("ROOMCALI")
        var carmode: Int = 0

        /**
         * Field-by-field copy. Both fields hold immutable values, so the copy shares no mutable
         * state with the original.
         */
        fun clone(): ESSEntity {
            val clone = ESSEntity()
            clone.carName = carName
            clone.carmode = carmode
            return clone
        }
    }

    class BSISSEntity {
        @SerializedName(value = "BBZD")
        var bbzd = 0

        @SerializedName(value = "BDL")
        var bdl = 0

        @SerializedName(value = "BH")
        var bh = 0

        @SerializedName(value = "BHD")
        var bhd = 0

        @SerializedName(value = "BQHD")
        var bqhd = 0

        @SerializedName(value = "BZD")
        var bzd = 0

        @SerializedName(value = "ADLN")
        var adln = 0

        @SerializedName(value = "VDT")
        var vdt = 0

        @SerializedName(value = "VDH")
        var vdh = 0

        @SerializedName(value = "VDW")
        var vdw = 0

        @SerializedName(value = "ST")
        var st = 0

        @SerializedName(value = "FAXL")
        var faxl = 0

        @SerializedName(value = "MH")
        var mh = 0

        @SerializedName(value = "PIT")
        var pit = 0

        @SerializedName(value = "YAW")
        var yaw = 0

        @SerializedName(value = "ROLL")
        var roll = 0

        @SerializedName(value = "BINH")
        var binh = 0

        @SerializedName(value = "VD")
        var vd = 0

        @SerializedName(value = "SBCD")
        var sbcd = 0

        @SerializedName(value = "SCHD")
        var schd = 0

        /**
         * Copies all twenty fields in an order unrelated to declaration order. A field added to
         * the class must also be added here, or the copy keeps its default 0.
         */
        fun clone(): BSISSEntity {
            val clone = BSISSEntity()
            clone.pit = pit
            clone.yaw = yaw
            clone.roll = roll
            clone.mh = mh
            clone.sbcd = sbcd
            clone.schd = schd
            clone.bh = bh
            clone.bqhd = bqhd
            clone.bhd = bhd
            clone.bbzd = bbzd
            clone.st = st
            clone.bzd = bzd
            clone.faxl = faxl
            clone.adln = adln
            clone.bdl = bdl
            clone.vdh = vdh
            clone.vdt = vdt
            clone.vdw = vdw
            clone.binh = binh
            clone.vd = vd
            return clone
        }
    }

    /**
     * Single-field element of the BSDC and BSDT lists. Its JSON key BINH is the same key that
     * BSISSEntity reads into binh.
     */
    class BSDCEntity {
        @SerializedName(value = "BINH")
        var carRealHeight: Int = 0

        fun clone(): BSDCEntity {
            val clone = BSDCEntity()
            clone.carRealHeight = carRealHeight
            return clone
        }
    }

    /**
     * Gson target for the MDVR-IAP node and for each element of the MDVR-ESSX array. The lists
     * start with two default elements, so a fresh entity, or a JSON object missing those keys,
     * yields two zero-filled entries. A JSON array that is present replaces the list with however
     * many elements it holds.
     */
    class ESSAESSBEntity {
        @SerializedName(value = "ESS")
        var essEntity: ESSEntity? = ESSEntity()
        @SerializedName(value = "BSISS")
        var bsissList: ArrayList<BSISSEntity> = arrayListOf(BSISSEntity(), BSISSEntity())
        @SerializedName(value = "BSIST")
        var bsistList: ArrayList<BSISSEntity> = arrayListOf(BSISSEntity(), BSISSEntity())
        @SerializedName(value = "MOIS")
        var moisEntity: BSISSEntity? = BSISSEntity()
        @SerializedName(value = "ADAS")
        var adasEntity: BSISSEntity? = BSISSEntity()
        @SerializedName(value = "BSDC")
        var bsdcEntity: ArrayList<BSDCEntity> = arrayListOf(BSDCEntity(), BSDCEntity())
        @SerializedName(value = "BSDT")
        var bsdtEntity: ArrayList<BSDCEntity> = arrayListOf(BSDCEntity(), BSDCEntity())

        @SerializedName(value = "VHN")
        var carName: String = ""
        @SerializedName(value = "ADLN")
        var adln: Int = 0
        //车型号
        @SerializedName(value = "VT")
        var carType: Int = 0
        //车辆载重吨 0表示小于7.5吨 1表示7.5-8吨 2 表示大于8吨
        @SerializedName(value = "WT")
        var carWeight: Int = 0

        @SerializedName(value = "EN")
        var en: Int = 0
        @SerializedName(value = "SIH")
        var sih: Int = 0
        //机身高
        @SerializedName(value = "IHU")
        var ihu: Int = 0
        //车ID
        @SerializedName(value = "VHI")
        var carId: Int = 0
        //车辆长特性度
        @SerializedName(value = "VL")
        var carLength: Int = 0
        //车辆头部长度
        @SerializedName(value = "ADBH")
        var carHeadLength: Int = 0
        //车辆宽度
        @SerializedName(value = "VWTH")
        var carWidth: Int = 0

        //id在车型索引排序中的位置
        var sortIndex: Int = 0
        fun clone(): ESSAESSBEntity {
            val clone = ESSAESSBEntity()
            val essEntity = essEntity?.clone()
            val moisEntity = moisEntity?.clone()
            val adasEntity = adasEntity?.clone()
            val bsistList = arrayListOf<BSISSEntity>()
            val bsissList = arrayListOf<BSISSEntity>()
            // The safe calls cover the case where Gson stored null in a non-null property. In that
            // case the copy gets an empty list from these loops.
            this.bsissList?.forEach {
                bsissList.add(it.clone())
            }
            this.bsistList?.forEach {
                bsistList.add(it.clone())
            }
            clone.carLength = carLength
            clone.carWidth = carWidth
            clone.carHeadLength = carHeadLength
            clone.ihu = ihu
            clone.sih = sih
            clone.bsissList = bsissList
            clone.bsistList = bsistList
            // Unlike the two lists above, a null source list skips the let here, so the copy keeps
            // its own two default BSDCEntity elements.
            this.bsdcEntity?.map { it.clone() }?.let { clone.bsdcEntity = ArrayList(it) }
            this.bsdtEntity?.map { it.clone() }?.let { clone.bsdtEntity = ArrayList(it) }
            // These assignments use the cloned local values declared above, which shadow the
            // properties of the same names; they do not use the originals.
            clone.moisEntity = moisEntity
            clone.adasEntity = adasEntity
            clone.essEntity = essEntity
            clone.adln = adln
            clone.carId = carId
            clone.carName = carName
            clone.en = en
            clone.carType = carType
            clone.carWeight = carWeight
            clone.sortIndex = sortIndex
            return clone
        }
    }

    /**
     * Gson target for MDVR-ISA. carType and carWeight use the ids of the lookup methods below; for
     * example, WT 1 corresponds to STR_MORE_7_5_LESS8T.
     */
    class ISAEntity {

        @SerializedName(value = "VT")
        var carType = 0

        @SerializedName(value = "WT")
        var carWeight = 0
        fun clone(): ISAEntity {
            val clone = ISAEntity()
            clone.carType = carType
            clone.carWeight = carWeight
            return clone
        }
    }

    /**
     * Rebuilt on every call, resolving each text through MyApp.newInstance() so the texts follow
     * the current resources. Keys 0 to 2 are the ids that returnCarWeightId gives back.
     */
    fun getCarWeightDic(): Map<Int, String> {
        val map = mapOf<Int, String>(
                0 to MyApp.newInstance().getString(R.string.STR_LESS_7_5T),
                1 to MyApp.newInstance().getString(R.string.STR_MORE_7_5_LESS8T),
                2 to MyApp.newInstance().getString(R.string.STR_MORE8T)
        )
        return map
    }


    /**
     * Lists ten of the ids 1 to 30 that returnCarTypeId understands, so every text here converts
     * back to its key. Ids such as 3 to 12 have no entry, and lookups for them return null.
     */
    fun getCarTypeDic(): Map<Int, String> {
        //"M1": "1", "M2": "2", "M3": "13", "M3-A": "14", "M3-B": "15", "N2": "25", "N3": "30",
        val map = mapOf(
                1 to MyApp.newInstance().getString(R.string.STR_M1),
                2 to MyApp.newInstance().getString(R.string.STR_M2),
                13 to MyApp.newInstance().getString(R.string.STR_M3),
                14 to MyApp.newInstance().getString(R.string.STR_M3_A),
                15 to MyApp.newInstance().getString(R.string.STR_M3_B),
                16 to MyApp.newInstance().getString(R.string.STR_M3_ClassI),
                17 to MyApp.newInstance().getString(R.string.STR_M3_ClassII),
                18 to MyApp.newInstance().getString(R.string.STR_M3_ClassIII),
                25 to MyApp.newInstance().getString(R.string.STR_N2),
                30 to MyApp.newInstance().getString(R.string.STR_N3)
        )
        return map
    }

    /**
     * Matches by the text as resolved in the current configuration, testing branches from top to
     * bottom; for example, the text of STR_M3_A gives 14. If two resources resolved to the same
     * text, the first branch, which has the lower id, would win. Any other string throws
     * IllegalArgumentException, so callers must pass text taken from these same resources.
     */
    fun returnCarTypeId(typeStr: String): Int = when (typeStr) {
        MyApp.newInstance().getString(R.string.STR_M1) -> 1
        MyApp.newInstance().getString(R.string.STR_M2) -> 2
        MyApp.newInstance().getString(R.string.STR_M2_A) -> 3
        MyApp.newInstance().getString(R.string.STR_M2_B) -> 4
        MyApp.newInstance().getString(R.string.STR_M2_ClassI) -> 5
        MyApp.newInstance().getString(R.string.STR_M2_ClassII) -> 6
        MyApp.newInstance().getString(R.string.STR_M2_ClassIII) -> 7
        MyApp.newInstance().getString(R.string.STR_M2_Less_3_5T) -> 8
        MyApp.newInstance().getString(R.string.STR_M2_More_3_5T) -> 9
        MyApp.newInstance().getString(R.string.STR_M2_More_7_5T) -> 10
        MyApp.newInstance().getString(R.string.STR_M2_Less_7_5T) -> 11
        MyApp.newInstance().getString(R.string.STR_M2_Articulated_buses) -> 12
        MyApp.newInstance().getString(R.string.STR_M3) -> 13
        MyApp.newInstance().getString(R.string.STR_M3_A) -> 14
        MyApp.newInstance().getString(R.string.STR_M3_B) -> 15
        MyApp.newInstance().getString(R.string.STR_M3_ClassI) -> 16
        MyApp.newInstance().getString(R.string.STR_M3_ClassII) -> 17
        MyApp.newInstance().getString(R.string.STR_M3_ClassIII) -> 18
        MyApp.newInstance().getString(R.string.STR_M3_More_7_5T) -> 19
        MyApp.newInstance().getString(R.string.STR_M3_Less_7_5T) -> 20
        MyApp.newInstance().getString(R.string.STR_M3_Less_8T) -> 21
        MyApp.newInstance().getString(R.string.STR_M3_More_8T) -> 22
        MyApp.newInstance().getString(R.string.STR_M3_Articulated_buses) -> 23
        MyApp.newInstance().getString(R.string.STR_N1) -> 24
        MyApp.newInstance().getString(R.string.STR_N2) -> 25
        MyApp.newInstance().getString(R.string.STR_N2_More_7_5T) -> 26
        MyApp.newInstance().getString(R.string.STR_N2_Less_7_5T) -> 27
        MyApp.newInstance().getString(R.string.STR_N2_Less_12T) -> 28
        MyApp.newInstance().getString(R.string.STR_N2_More_12T) -> 29
        MyApp.newInstance().getString(R.string.STR_N3) -> 30
        else -> throw IllegalArgumentException("Unknown type string: $typeStr")
    }

    /**
     * Inverse of getCarWeightDic; for example, the text of STR_MORE8T yields 2. Unknown text
     * throws IllegalArgumentException instead of returning a default.
     */
    fun returnCarWeightId(weightStr: String): Int = when (weightStr) {
        MyApp.newInstance().getString(R.string.STR_LESS_7_5T) -> 0
        MyApp.newInstance().getString(R.string.STR_MORE_7_5_LESS8T) -> 1
        MyApp.newInstance().getString(R.string.STR_MORE8T) -> 2
        else -> throw IllegalArgumentException("Unknown type string: $weightStr")
    }


    /**
     * Receives the Int returned by importESSABCarList, unchanged.
     */
    var liveDataImportCarList = MutableLiveData<Int>()

    /**
     * The callable runs on the io scheduler and the subscriber runs on the main thread. Each call
     * builds a new one-shot Observable, so each call posts its own result.
     */
    fun importCarListParam() {
        val callable: Callable<Int> = Callable {
            return@Callable GeneralImpl.getInstance().importESSABCarList()
        }
        val observable = Observable.fromCallable(callable)
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // postValue called from the main thread still queues the value, so observers
                    // receive it on a later main-loop pass rather than at once.
                    liveDataImportCarList.postValue(it)
                }
    }

    var liveDataExportCarList = MutableLiveData<Int>()

    fun exportCarListParam() {
        val callable: Callable<Int> = Callable {
            val result = GeneralImpl.getInstance().exportESSABCarList()
            // TASK_COMPLETE is folded into SUCCESS so observers test a single code. For example, a
            // result equal to TASK_COMPLETE.code posts SUCCESS.code, while any other value passes
            // through unchanged.
            val resultCode = if (result == ErrorCode.TASK_COMPLETE.code) ErrorCode.SUCCESS.code else result
            return@Callable resultCode
        }
        val observable = Observable.fromCallable(callable)
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    liveDataExportCarList.postValue(it)
                }
    }


    /**
     * Receives the parsed entity, or null when reading or converting the reply failed. An empty
     * reply or a missing intermediate key posts nothing, so observers cannot rely on getting a
     * value.
     */
    var liveDataGetCurrentCar = MutableLiveData<ESSEntity?>()

    fun getCurrentCarParam() {
        // The path splits on '-' into the keys ["MDVR","IAP","ESS"]. The check below rejects only
        // a path with no dash, that is, a single key.
        val parameter = "MDVR-IAP-ESS"
        if (!parameter.contains("-")) {
            throw IllegalArgumentException()
        }
        val keys = parameter.split("-")
        val parameterMap = hashMapOf<String, Any>()
        var currentMap = parameterMap
        // Builds one nested map per key, with the last key set to "?": here
        // {"MDVR":{"IAP":{"ESS":"?"}}}. currentMap moves down into each new map; at index 0 it
        // already equals parameterMap.
        keys.forEachIndexed { index, s ->
            if (index == keys.size - 1) {
                currentMap[s] = "?"
            } else {
                val nextMap = hashMapOf<String, Any>()
                if (index == 0) {
                    currentMap = parameterMap
                }
                currentMap[s] = nextMap
                currentMap = nextMap
            }
        }
        val paramsMap = hashMapOf<String, Any>()
        paramsMap["OPERATION"] = "GET"
        paramsMap["MODULE"] = "CONFIGMODEL"
        paramsMap["PARAMETER"] = parameterMap
        // Produces a request of the form
        // {"OPERATION":"GET","MODULE":"CONFIGMODEL","PARAMETER":{...}}. HashMap does not fix the
        // order of keys in the output.
        val json = Gson().toJson(paramsMap)
        // The device call and the parsing run in a coroutine on the dispatcher made from
        // Constant.mSingleExecutorServiceToGetConfig, which every getter here uses. This method
        // therefore returns before any result is posted.
        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
            val ret = generalImpl.getMDVRConfig(json)
            val data = ret.responseStr
            try {
                if (TextUtils.isEmpty(data)) {
                    return@launch
                }
                var jsonObject = JSONObject(data)
                // Walks the reply down the same keys. A missing intermediate key ends the
                // coroutine silently. At the last key, getJSONObject throws if the node is absent
                // or is not an object, and the catch turns that into a null post.
                keys.forEachIndexed { index, key ->
                    if (index != keys.size - 1) {
                        if (jsonObject.has(key)) {
                            jsonObject = jsonObject.getJSONObject(key)
                        } else {
                            return@launch
                        }
                    } else {
                        jsonObject = jsonObject.getJSONObject(key)
                        //处理返回值
                        val entity = Gson().fromJson(jsonObject.toString(), ESSEntity::class.java)
                        Log.e("TAG", "${"getCurrentCarParam"}: $entity")
                        liveDataGetCurrentCar.postValue(entity)

                    }
                }

            } catch (e: Exception) {
                ExceptionHandler.handle(e)
                Log.e("TAG", "${"getCurrentCarParam"}: $e")
                ExceptionHandler.handle(e)
                // Observers see null only on this path: the reply was not valid JSON, or the node
                // could not be read or converted.
                liveDataGetCurrentCar.postValue(null)
            }
        }
    }

    /**
     * Receives the MDVR-IAP entity, or null on a failure. As with the ESS read, empty data or a
     * missing MDVR key posts nothing.
     */
    var liveDataGetMDVRIAP = MutableLiveData<ESSAESSBEntity?>()

    fun getMDVRIAPParam() {
        val parameter = "MDVR-IAP"
        if (!parameter.contains("-")) {
            throw IllegalArgumentException()
        }
        // Keys ["MDVR","IAP"] give the query {"MDVR":{"IAP":"?"}}. The reply's MDVR.IAP object is
        // then converted to ESSAESSBEntity.
        val keys = parameter.split("-")
        val parameterMap = hashMapOf<String, Any>()
        var currentMap = parameterMap
        keys.forEachIndexed { index, s ->
            if (index == keys.size - 1) {
                currentMap[s] = "?"
            } else {
                val nextMap = hashMapOf<String, Any>()
                if (index == 0) {
                    currentMap = parameterMap
                }
                currentMap[s] = nextMap
                currentMap = nextMap
            }
        }
        val paramsMap = hashMapOf<String, Any>()
        paramsMap["OPERATION"] = "GET"
        paramsMap["MODULE"] = "CONFIGMODEL"
        paramsMap["PARAMETER"] = parameterMap
        val json = Gson().toJson(paramsMap)
        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
            val ret = generalImpl.getMDVRConfig(json)
            val data = ret.responseStr
            try {
                if (TextUtils.isEmpty(data)) {
                    return@launch
                }
                var jsonObject = JSONObject(data)
                keys.forEachIndexed { index, key ->
                    if (index != keys.size - 1) {
                        if (jsonObject.has(key)) {
                            jsonObject = jsonObject.getJSONObject(key)
                        } else {
                            return@launch
                        }
                    } else {
                        jsonObject = jsonObject.getJSONObject(key)
                        //处理返回值
                        val entity = Gson().fromJson(jsonObject.toString(), ESSAESSBEntity::class.java)
                        Log.e("TAG", "${"getIAPParam"}: $entity")
                        liveDataGetMDVRIAP.postValue(entity)

                    }
                }

            } catch (e: Exception) {
                ExceptionHandler.handle(e)
                Log.e("TAG", "${"getIAPParam"}: $e")
                ExceptionHandler.handle(e)
                liveDataGetMDVRIAP.postValue(null)
            }
        }
    }

    /**
     * Receives the Int that setConfig passes to the callback in setMDVRIAPParam.
     */
    var liveDataSetMDVRIAP = MutableLiveData<Int>()

    /**
     * Writes under the same MDVR-IAP path that getMDVRIAPParam reads, and posts the callback's Int
     * unchanged.
     */
    fun setMDVRIAPParam(entity: ESSAESSBEntity) {
        setConfig("MDVR-IAP", entity) { liveDataSetMDVRIAP.postValue(it) }
    }

    /**
     * Unlike the other getters, a failure here posts an empty list, not null. Empty data or a
     * missing MDVR key still posts nothing.
     */
    var liveDataGetESSX = MutableLiveData<List<ESSAESSBEntity>?>()

    fun getMDVRESSXParam() {
        val parameter = "MDVR-ESSX"
        if (!parameter.contains("-")) {
            throw IllegalArgumentException()
        }
        // Keys ["MDVR","ESSX"] give the query {"MDVR":{"ESSX":"?"}}.
        val keys = parameter.split("-")
        val parameterMap = hashMapOf<String, Any>()
        var currentMap = parameterMap
        keys.forEachIndexed { index, s ->
            if (index == keys.size - 1) {
                currentMap[s] = "?"
            } else {
                val nextMap = hashMapOf<String, Any>()
                if (index == 0) {
                    currentMap = parameterMap
                }
                currentMap[s] = nextMap
                currentMap = nextMap
            }
        }
        val paramsMap = hashMapOf<String, Any>()
        paramsMap["OPERATION"] = "GET"
        paramsMap["MODULE"] = "CONFIGMODEL"
        paramsMap["PARAMETER"] = parameterMap
        val json = Gson().toJson(paramsMap)
        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
            val ret = generalImpl.getMDVRConfig(json)
            val data = ret.responseStr
            try {
                if (TextUtils.isEmpty(data)) {
                    return@launch
                }
                var jsonObject = JSONObject(data)
                keys.forEachIndexed { index, key ->
                    if (index != keys.size - 1) {
                        if (jsonObject.has(key)) {
                            jsonObject = jsonObject.getJSONObject(key)
                        } else {
                            return@launch
                        }
                    } else {
                        // The last key is read as an array, so a reply whose ESSX node is an
                        // object throws and leads to the empty-list post. The TypeToken keeps the
                        // element type, which a plain List class would lose to erasure, and
                        // without it Gson would produce untyped maps instead of ESSAESSBEntity.
                        var jsonArray = jsonObject.getJSONArray(key)
                        //处理返回值
                        val type = object : TypeToken<List<ESSAESSBEntity>>() {}.type
                        val entity = Gson().fromJson<List<ESSAESSBEntity>>(jsonArray.toString(), type)
                        Log.e("TAG", "${"getMDVRESSXParam"}: $entity")
                        liveDataGetESSX.postValue(entity)

                    }
                }

            } catch (e: Exception) {
                ExceptionHandler.handle(e)
                Log.e("TAG", "${"getMDVRESSXParam"}: $e")
                ExceptionHandler.handle(e)
                liveDataGetESSX.postValue(ArrayList())
            }
        }
    }

    var liveDataSetESSX = MutableLiveData<Int>()

    /**
     * Passes the list to setConfig as it is, under MDVR-ESSX. The callback posts the result code
     * to liveDataSetESSX.
     */
    fun setMDVRESSXParam(list: List<ESSAESSBEntity>) {
        setConfig("MDVR-ESSX", list) { liveDataSetESSX.postValue(it) }
    }

    /**
     * Follows the same posting rules as liveDataGetCurrentCar: null on a failure, and nothing on
     * empty data or a missing MDVR key.
     */
    var liveDataGetIsa = MutableLiveData<ISAEntity?>()

    fun getMDVRIsaParam() {
        val parameter = "MDVR-ISA"
        if (!parameter.contains("-")) {
            throw IllegalArgumentException()
        }
        // Keys ["MDVR","ISA"] give the query {"MDVR":{"ISA":"?"}}. Only the VT and WT values of
        // the reply reach ISAEntity.
        val keys = parameter.split("-")
        val parameterMap = hashMapOf<String, Any>()
        var currentMap = parameterMap
        keys.forEachIndexed { index, s ->
            if (index == keys.size - 1) {
                currentMap[s] = "?"
            } else {
                val nextMap = hashMapOf<String, Any>()
                if (index == 0) {
                    currentMap = parameterMap
                }
                currentMap[s] = nextMap
                currentMap = nextMap
            }
        }
        val paramsMap = hashMapOf<String, Any>()
        paramsMap["OPERATION"] = "GET"
        paramsMap["MODULE"] = "CONFIGMODEL"
        paramsMap["PARAMETER"] = parameterMap
        val json = Gson().toJson(paramsMap)
        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
            val ret = generalImpl.getMDVRConfig(json)
            val data = ret.responseStr
            try {
                if (TextUtils.isEmpty(data)) {
                    return@launch
                }
                var jsonObject = JSONObject(data)
                keys.forEachIndexed { index, key ->
                    if (index != keys.size - 1) {
                        if (jsonObject.has(key)) {
                            jsonObject = jsonObject.getJSONObject(key)
                        } else {
                            return@launch
                        }
                    } else {
                        jsonObject = jsonObject.getJSONObject(key)
                        //处理返回值
                        val entity = Gson().fromJson(jsonObject.toString(), ISAEntity::class.java)
                        Log.e("TAG", "${"getMDVRSAParam"}: $entity")
                        liveDataGetIsa.postValue(entity)

                    }
                }

            } catch (e: Exception) {
                ExceptionHandler.handle(e)
                Log.e("TAG", "${"getMDVRSAParam"}: $e")
                ExceptionHandler.handle(e)
                liveDataGetIsa.postValue(null)
            }
        }
    }

    var liveDataSetIsa = MutableLiveData<Int>()

    /**
     * The callback posts the result code from setConfig to liveDataSetIsa.
     */
    fun setMDVRIsaParam(entity: ISAEntity) {
        setConfig("MDVR-ISA", entity) { liveDataSetIsa.postValue(it) }
    }

    /**
     * Unlike the other calls, this one runs sendCalibrateCommond on the caller's thread. It
     * returns the resulting JSONObject directly instead of posting to a LiveData.
     */
    fun calibrateByOneButton(calibrationType: Int): JSONObject {
        return GeneralImpl.getInstance().sendCalibrateCommond(calibrationType)
    }
}
