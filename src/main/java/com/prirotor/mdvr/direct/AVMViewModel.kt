/*
 * Drives AVM camera, calibration, car-model and view settings on the device. Each public call
 * except the car-model query and setter starts a coroutine, mostly on the executor from Constant,
 * that talks to the device through generalImpl or GeneralImpl, and results come back only through
 * the MutableLiveData fields via postValue, so observers get them later on the main thread. Config
 * reads build a nested CONFIGMODEL GET request from a dash-separated path and walk the JSON reply
 * along the same keys, while writes go through the inherited setConfig. View-adjust calls pack an
 * AVMViewCommonEntity to bytes, send it with modifyAVMView and decode the reply into a class
 * chosen by view ID.
 */
package com.prirotor.mdvr.direct

import android.arch.lifecycle.MutableLiveData
import android.graphics.PointF
import android.text.TextUtils
import android.util.Log

import com.google.gson.Gson
import com.socks.library.KLog
import com.symetia.common.STResponseData
import com.symetia.sdk2.ExceptionHandler
import com.symetia.sdk2.biz.GeneralImpl
import com.prirotor.mdvr.direct.HuanShi.AVM3DViewAdjustEntity
import com.prirotor.mdvr.direct.HuanShi.AVMCarModelControlEntity
import com.prirotor.mdvr.direct.HuanShi.AVMLeftRightViewAdjustEntity
import com.prirotor.mdvr.direct.HuanShi.AVMViewCommonEntity
import com.prirotor.mdvr.direct.HuanShi.AvmFrontBackViewAdjustEntity
import com.prirotor.mdvr.direct.HuanShi.BaseBytesEntity
import com.prirotor.mdvr.direct.HuanShi.TAG
import com.prirotor.mdvr.direct.HuanShi.toJson
import com.prirotor.mdvr.direct.common.Constant
import com.prirotor.mdvr.direct.common.ErrorCode

import java.nio.ByteBuffer
import java.util.Arrays

import org.json.JSONObject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AVMViewModel : BaseViewModel() {
    /**
     * Receives the path given to getAvmPicture once huanshiCatchPic has returned; the path is
     * posted whatever the capture did, since the call's return value is not checked.
     */
    var liveData_getAvmPictureResult = MutableLiveData<String>()
    var liveData_getAvmParamResult = MutableLiveData<AVMParamEntity>()
    var liveData_setAvmParamResult = MutableLiveData<Int>()

    var liveData_getHuanShiBSDParamResult = MutableLiveData<HuanShiBSDParamEntity>()
    var liveData_setHuanShiParamResult = MutableLiveData<Int>()

    /**
     * Holds the integer read from MDVR-TSP-BTSC by getDefaultView; the same value is then used as
     * the view ID for controlAVMView.
     */
    var liveData_defaultView = MutableLiveData<Int>()
    var liveData_getAVMViewParamResultFrontBack = MutableLiveData<AVMViewCommonEntity<AvmFrontBackViewAdjustEntity>>()
    /**
     * Last front/back parameters decoded by queryAvmViewParam for view IDs 1 or 2; null until such
     * a query succeeds.
     */
    var frontBackViewAdjustEntity : AvmFrontBackViewAdjustEntity?=null
    var liveData_getAVMViewParamResultLeftRight = MutableLiveData<AVMViewCommonEntity<AVMLeftRightViewAdjustEntity>>()
    /**
     * Last left/right parameters decoded for view IDs 5, 20, 21 or 24; null until such a query
     * succeeds.
     */
    var leftRightViewAdjustEntity: AVMLeftRightViewAdjustEntity?= null
    var liveData_getAVMViewParamResult3D = MutableLiveData<AVMViewCommonEntity<AVM3DViewAdjustEntity>>()
    /**
     * Last 3D parameters decoded for view IDs 0x0C to 0x0E; null until such a query succeeds.
     */
    var avm3DViewAdjustEntity : AVM3DViewAdjustEntity ?=null

    /**
     * Posted by setAVMViewParam, whose reply is decoded as AVMLeftRightViewAdjustEntity whichever
     * view was set; reset and saveAll use the same type.
     */
    var liveData_setAVMViewParamResult = MutableLiveData<AVMViewCommonEntity<AVMLeftRightViewAdjustEntity>>()
    var liveData_resetAVMViewParamResult = MutableLiveData<AVMViewCommonEntity<AVMLeftRightViewAdjustEntity>>()
    var liveData_saveAllAVMViewParamResult = MutableLiveData<AVMViewCommonEntity<AVMLeftRightViewAdjustEntity>>()
    /**
     * Receives the device error code when an operateAVMView exchange fails; config reads post
     * nothing here.
     */
    var liveData_onError = MutableLiveData<Int>()

    data class AVMView(val viewId: Byte, val textId: Int)

    /**
     * Shortcut for getAvmPicture with subType 1.
     */
    fun getAvmPicture(filePath: String): Int {
        return getAvmPicture(1, filePath)
    }

    /**
     * Returns 0 right after queuing the capture, before it runs, so the value says nothing about
     * success; completion shows only in liveData_getAvmPictureResult.
     */
    fun getAvmPicture(subType: Int, filePath: String): Int {
        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
            generalImpl.huanshiCatchPic(subType, filePath)
            liveData_getAvmPictureResult.postValue(filePath)
        }
        return 0
    }

    fun startAvmCalibrate() {
        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
            generalImpl.startAvmCalibrate()
        }
    }

    fun startManualAVMCalibrate(listPoint : List<PointF>){
        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
            generalImpl.startManualAVMCalibrate(listPoint)
        }
    }

    /**
     * Unlike the other calls this runs on Dispatchers.IO, and the call's result is discarded, so
     * this method posts nothing.
     */
    fun getAvmCalibrateStatus() {
        KLog.i("AVM", "获取环视bsd标定状态")


        launch(Dispatchers.IO) {
            KLog.i("AVM", "获取环视bsd标定状态 异步调用")
            generalImpl.getAvmCalibrateStatusAnswerByUpevent()
        }
    }

    /**
     * Reads the MDVR-IAP config node and posts it as AVMParamEntity; an empty reply or a missing
     * path posts nothing.
     */
    fun queryAVMParam(){
        val des = "MDVR-IAP"
        // A path without a dash throws IllegalArgumentException on the caller's thread before
        // anything is queued.
        if (!des.contains("-")) throw IllegalArgumentException()
        val splitSet = des.split("-").toTypedArray()
        //转换一级一级参数为所需要的map，key为层级参数:{key:{}}，参数如下:
        //{"OPERATION":"GET","MODULE":"CONFIGMODEL","PARAMETER":{"MDVR":{"IAP":"?"}}}
        var param :HashMap<String,Any> = HashMap<String, Any>()
        // For splitSet [MDVR, IAP], index 0 puts a fresh map under MDVR in PARAMETER and descends
        // into it, and index 1 sets IAP to "?", giving {"MDVR":{"IAP":"?"}}.
        param.apply {
            this["PARAMETER"] = HashMap<String, Any> ().apply {
                var innerMap = HashMap<String, Any> ()
                var tempMap = this
                splitSet.forEachIndexed { index, key ->
                    innerMap = HashMap<String, Any> ()
                    when(index){
                        splitSet.size-1->{
                            tempMap[key] = "?"
                        }
                        else->{
                            tempMap = if(index==0) this else tempMap
                            tempMap[key] = innerMap
                            tempMap=innerMap
                        }
                    }
                }
            }
            this["MODULE"] = "CONFIGMODEL"
            this["OPERATION"] = "GET"
        }
        val toJson = Gson().toJson(param)

        launch (Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()){
            val resp = generalImpl.getMDVRConfig(toJson)
            val result = resp.responseStr
            if(!TextUtils.isEmpty(result)){
                try {
                    var objResult = JSONObject(result)
                    // Walks the reply from its root along the same keys. An absent intermediate
                    // key ends the coroutine silently, while an absent or non-object last key
                    // makes getJSONObject throw, which lands in ExceptionHandler.
                    splitSet.forEachIndexed { index, key ->
                        if(index!=splitSet.size-1) {
                            if(!objResult.has(key)) return@launch //路径没有就不拿了
                            objResult = objResult.getJSONObject(key)
                        }
                        else {
                            val value = Gson().fromJson(objResult.getJSONObject(key).toString(), AVMParamEntity::class.java)
                            liveData_getAvmParamResult.postValue(value)
                        }
                    }
                } catch(e:Exception){
                    ExceptionHandler.handle(e)
                }
            }
        }
    }

    /**
     * Writes the entity back under the same path through the inherited setConfig and posts
     * whatever Int that callback delivers.
     */
    fun setAVMParam(entity: AVMParamEntity) {
        setConfig("MDVR-IAP", entity) {
            liveData_setAvmParamResult.postValue(it)
        }
    }

    /**
     * Same request-and-walk pattern as queryAVMParam, but three levels deep and decoded as
     * HuanShiBSDParamEntity.
     */
    fun queryHuanShiBSDParam(){
        val des = "MDVR-TSP-AVMC"
        if (!des.contains("-")) throw IllegalArgumentException()
        val splitSet = des.split("-").toTypedArray()
        //转换一级一级参数为所需要的map，key为层级参数:{key:{}}，参数如下:
        //{"OPERATION":"GET","MODULE":"CONFIGMODEL","PARAMETER":{"MDVR":{"TSP":{"AVMC":"?"}}}}
        var param :HashMap<String,Any> = HashMap<String, Any>()
        param.apply {
            this["PARAMETER"] = HashMap<String, Any> ().apply {
                var innerMap = HashMap<String, Any> ()
                var tempMap = this
                // For MDVR-TSP-AVMC, index 0 adds MDVR to PARAMETER, index 1 puts a new map under
                // TSP inside MDVR's map, and index 2 sets AVMC to "?". innerMap is recreated on
                // each pass so no two levels share a map.
                splitSet.forEachIndexed { index, key ->
                    innerMap = HashMap<String, Any> ()
                    when(index){
                        splitSet.size-1->{
                            tempMap[key] = "?"
                        }
                        else->{
                            tempMap = if(index==0) this else tempMap
                            tempMap[key] = innerMap
                            tempMap=innerMap
                        }
                    }
                }
            }
            this["MODULE"] = "CONFIGMODEL"
            this["OPERATION"] = "GET"
        }
        val toJson = Gson().toJson(param)

        launch (Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()){
            val resp = generalImpl.getMDVRConfig(toJson)
            val result = resp.responseStr
            if(!TextUtils.isEmpty(result)){
                try {
                    var objResult = JSONObject(result)
                    splitSet.forEachIndexed { index, key ->
                        if(index!=splitSet.size-1) {
                            if(!objResult.has(key)) return@launch //路径没有就不拿了
                            objResult = objResult.getJSONObject(key)
                        }
                        else {
                            val value = Gson().fromJson(objResult.getJSONObject(key).toString(), HuanShiBSDParamEntity::class.java)
                            liveData_getHuanShiBSDParamResult.postValue(value)
                        }
                    }
                } catch(e:Exception){
                    ExceptionHandler.handle(e)
                }
            }
        }
    }

    fun setHuanShiBSDParam(entity: HuanShiBSDParamEntity) {
        setConfig("MDVR-TSP-AVMC", entity) {
            liveData_setHuanShiParamResult.postValue(it)
        }
    }

    fun getCarModelList() {
        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
            generalImpl.getCarModelList()
        }
    }

    fun setCarModel(model: String) {
        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
            generalImpl.setCarModel(model)
        }

    }

    /**
     * Sends the entity as JSON bytes through proxyMsgToDevice with a hand-built header; nothing is
     * posted and the call's result is not read.
     */
    fun controlAvmCarModelWithCommond(avmCarModelControlEntity: AVMCarModelControlEntity) {
        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
            val header = hashMapOf<String, Any>().also{
                it["M"] = 3866625
                it["A"] = 1
                // S is the current time in milliseconds cut to its low 32 bits, so it wraps and
                // can be negative.
                it["S"] = System.currentTimeMillis().toInt()
                it["DT"] = 3
                // L is the UTF-8 byte count of the JSON sent below, which exceeds the character
                // count for non-ASCII text; the entity is serialised twice, and both results must
                // match for L to be right.
                toJson(avmCarModelControlEntity).toByteArray().also { ba->
                   it["L"] = ba.size
                }
                it["SERIAL"] = 0
            }
            generalImpl.proxyMsgToDevice(header,
                    toJson(avmCarModelControlEntity).toByteArray()
            )
        }

    }


    /**
     * Reads MDVR-TSP-BTSC, posts it as the default view and at once starts the periodic view
     * command for that value.
     */
    fun getDefaultView(){
        val des = "MDVR-TSP-BTSC"
        if (!des.contains("-")) throw IllegalArgumentException()
        val splitSet = des.split("-").toTypedArray()
        //转换一级一级参数为所需要的map，key为层级参数:{key:{}}，参数如下:
        //{"OPERATION":"GET","MODULE":"CONFIGMODEL","PARAMETER":{"MDVR":{"TSP":{"BTSC":"?"}}}}
        var param :HashMap<String,Any> = HashMap<String, Any>()
        param.apply {
            this["PARAMETER"] = HashMap<String, Any> ().apply {
                var innerMap = HashMap<String, Any> ()
                var tempMap = this
                splitSet.forEachIndexed { index, key ->
                    innerMap = HashMap<String, Any> ()
                    when(index){
                        splitSet.size-1->{
                            tempMap[key] = "?"
                        }
                        else->{
                            tempMap = if(index==0) this else tempMap
                            tempMap[key] = innerMap
                            tempMap=innerMap
                        }
                    }
                }
            }
            this["MODULE"] = "CONFIGMODEL"
            this["OPERATION"] = "GET"
        }
        val toJson = Gson().toJson(param)

        launch (Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()){
            val resp = generalImpl.getMDVRConfig(toJson)
            val result = resp.responseStr
            if(!TextUtils.isEmpty(result)){
                try {
                    var objResult = JSONObject(result)
                    splitSet.forEachIndexed { index, key ->
                        if(index!=splitSet.size-1) {
                            if(!objResult.has(key)) return@launch //路径没有就不拿了
                            objResult = objResult.getJSONObject(key)
                        }
                        else {
                            // The value must be a JSON integer; any other type raises
                            // ClassCastException, which is handled below, and then neither the
                            // post nor controlAVMView happens.
                            val value = objResult[key] as Int
                            liveData_defaultView.postValue(value)
                            controlAVMView(value)
                        }
                    }
                } catch(e:Exception){
                    ExceptionHandler.handle(e)
                }
            }
        }
    }

    var lastViewControlJob : Job? =null

    /**
     * Cancels the resend loop, then sends one off command (false, view 0) on IO. Cancellation
     * takes effect at the loop's delay, so a send already in progress still finishes.
     */
    @Synchronized
    fun stopControlAVMView(){
        lastViewControlJob?.cancel()
        launch(Dispatchers.IO) {
            GeneralImpl.getInstance().controlAVMView(false, 0)
        }

    }
    /**
     * Sends the view command at once and then every 280000 ms, 50 sends in all. The last send goes
     * out 49 × 280 s = 13720 s after the first, and the job ends 280 s later. Calling again
     * cancels the previous loop first.
     */
    @Synchronized
    fun controlAVMView(viewID: Int){
        lastViewControlJob?.cancel()
        lastViewControlJob = launch(Dispatchers.IO) {
            // 每隔280秒重发一次控制命令，共50次
            repeat(50){
                Log.i(TAG, "controlAVMView: enter repeat send control commond")
                GeneralImpl.getInstance().controlAVMView(true, viewID)
                delay(280000)
            }
        }
    }

    /**
     * Picks the reply class by view ID: 1 and 2 front/back, 5, 20, 21 and 24 left/right, 0x0C to
     * 0x0E 3D. Any other ID sends and posts nothing. The empty AVMLeftRightViewAdjustEntity serves
     * only as the payload for operation 0.
     */
    fun queryAvmViewParam(viewID: Byte, isLeft: Boolean){
        KLog.i(TAG, "queryAvmViewParam: viewId =$viewID, isLeft = $isLeft")
            if(isFrontBack(viewID)){
                operateAVMView(0,viewID,isLeft,AVMLeftRightViewAdjustEntity(),AvmFrontBackViewAdjustEntity::class.java) {
                    frontBackViewAdjustEntity = it.avmViewParam
                    liveData_getAVMViewParamResultFrontBack.postValue(it)
                }
            }
            else if(isLeftRight(viewID)){
                operateAVMView(0,viewID,isLeft,AVMLeftRightViewAdjustEntity(),AVMLeftRightViewAdjustEntity::class.java) {
                    leftRightViewAdjustEntity = it.avmViewParam
                    liveData_getAVMViewParamResultLeftRight.postValue(it)
                }
            }
             else if(is3DView(viewID)){
                operateAVMView(0,viewID,isLeft,AVMLeftRightViewAdjustEntity(),AVM3DViewAdjustEntity::class.java) {
                    avm3DViewAdjustEntity = it.avmViewParam
                    liveData_getAVMViewParamResult3D.postValue(it)
                }
            }
    }

    /**
     * Operation 1; a null entity throws on the caller's thread before any coroutine starts.
     */
    fun <T : BaseBytesEntity> setAVMViewParam(viewID: Byte, isLeft: Boolean,entity: T?){
        if(entity==null) throw Exception("entity is null")
        operateAVMView(1,viewID,isLeft,entity,AVMLeftRightViewAdjustEntity::class.java) {
            liveData_setAVMViewParamResult.postValue(it)
        }

    }
    /**
     * Operation 2 here and operation 3 below differ from the query only in the operate byte and
     * the LiveData posted.
     */
    fun resetAVMViewParam(viewID: Byte, isLeft: Boolean){
        operateAVMView(2,viewID,isLeft,AVMLeftRightViewAdjustEntity(),AVMLeftRightViewAdjustEntity::class.java) {
            liveData_resetAVMViewParamResult.postValue(it)
        }
    }
    fun saveAllAVMViewPAram(viewID: Byte, isLeft: Boolean){
        operateAVMView(3,viewID,isLeft,AVMLeftRightViewAdjustEntity(),AVMLeftRightViewAdjustEntity::class.java) {
            liveData_saveAllAVMViewParamResult.postValue(it)
        }
    }

    /**
     * The 3D, left/right and front/back ID sets checked here and below do not overlap, so at most
     * one branch of queryAvmViewParam runs.
     */
    fun is3DView(viewID:Byte):Boolean{
        return viewID == 0x0D.toByte() || viewID == 0x0E.toByte() || viewID == 0x0C.toByte()
    }

    fun isLeftRight(viewID:Byte):Boolean{
        return viewID == 5.toByte() || viewID == 20.toByte() || viewID == 21.toByte()||viewID == 24.toByte()
    }
    fun isFrontBack(viewID:Byte):Boolean{
        return viewID == 1.toByte() || viewID == 2.toByte()
    }

    /**
     * Builds the request on the caller's thread, then serialises, sends and decodes it in one
     * coroutine on the Constant executor. direction is 0 for left and 1 for right, and result is
     * sent as 0. onResult runs on that executor's thread, which is why the callers use postValue.
     */
    fun <T : BaseBytesEntity,R : BaseBytesEntity> operateAVMView(operate:Byte,viewID: Byte, isLeft: Boolean,wrapParamEtity: T,clazz: Class<R>,onResult:(AVMViewCommonEntity<R>) -> Any ){
        val avmViewCommonEntitySend = AVMViewCommonEntity<T>().apply {
            this.operate = operate
            this.direction = if(isLeft)0 else 1
            this.viewId = viewID
            this.result = 0
            this.avmViewParam = wrapParamEtity
        }
        launch (Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()){
            val byteBuffer = avmViewCommonEntitySend.toBytes()
            val data = modifyAVMView(byteBuffer)
            if (data.error == 0) {
                Log.i(TAG, "operateAVMView: response byte length ${data.availableBytesLen} - ${Arrays.toString(data.responseByte)}")
                // Only the first availableBytesLen bytes of responseByte are decoded; a 64-byte
                // array with availableBytesLen 20 gives a buffer with limit 20.
                onResult(AVMViewCommonEntity<R>(ByteBuffer.wrap(data.responseByte,0,data.availableBytesLen.toInt()),clazz))
            }else{
                // Error 5 is reported as ErrorCode.OPERATE_OVERTIME.code, and every other non-zero
                // code is posted unchanged.
                if(data.error ==5){
                    liveData_onError.postValue(ErrorCode.OPERATE_OVERTIME.code)
                }else{
                    liveData_onError.postValue(data.error)

                }
            }
        }
    }

    /**
     * Because await suspends rather than blocks, the async block can still be scheduled on the
     * same executor the calling coroutine runs on; an exception thrown inside it is rethrown from
     * await.
     */
    suspend inline fun modifyAVMView(byteBuffer: ByteBuffer): STResponseData {
        val defer = async(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()){
            val headerMap = HashMap<String, Any>().apply {
                this["M"] = 4259841
                this["A"] = 1
                this["S"] = System.currentTimeMillis().toInt()
                this["DT"] = 1
                this["L"] = byteBuffer.capacity() // 这里数据区长度是字节数组长度
                this["SERIAL"] = 0
            }
            Log.i(TAG, "modifyAVMView: ${Arrays.toString(byteBuffer.array())}")
            // array() sends the whole backing array, ignoring position and limit, and throws for a
            // buffer that has no accessible array.
            generalImpl.proxyMsgToDeviceSync(headerMap, byteBuffer.array())
        }
        return defer.await()
    }
}
