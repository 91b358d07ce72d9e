package com.prirotor.mdvr.direct.calibrate.bsd_side

import android.arch.lifecycle.MutableLiveData
import com.prirotor.mdvr.direct.BaseViewModel
import com.prirotor.mdvr.direct.calibrate.c53.side.C53SideBSDEntity
import com.symetia.sdk2.ExceptionHandler

/**
 * The side blind-spot areas of MDVR-IAP-BSDC, one per direction (Constant.BSD_DIRECTION_*): the
 * chosen direction's entry is posted; its cross point, then its height and distance to the vehicle's
 * front, are saved back into the recorder's list. A failed read posts nothing.
 */
class BSDCalibrationViewModel : BaseViewModel() {
    val livedata_getBsdData = MutableLiveData<C53SideBSDEntity>()
    val livedata_saveBsdData = MutableLiveData<Int>()
    val livedata_saveBsdHeight = MutableLiveData<Int>()

    private var bsdList: List<C53SideBSDEntity> = ArrayList()

    fun getBsdCalibrateData(direction: Int) {
        getJavaListConfig(C53SideBSDEntity::class.java, "MDVR-IAP-BSDC", { list ->
            bsdList = list
            if (direction < list.size) livedata_getBsdData.postValue(list[direction])
        }, { e -> ExceptionHandler.handle(e) })
    }

    fun saveBSDArray(direction: Int, crossPointX: Int, crossPointY: Int) {
        if (direction >= bsdList.size) {
            livedata_saveBsdData.postValue(-1)
            return
        }
        bsdList[direction].crossPointX = crossPointX
        bsdList[direction].crossPointY = crossPointY
        setConfig("MDVR-IAP", hashMapOf("BSDC" to bsdList)) { livedata_saveBsdData.postValue(it) }
    }

    fun saveBSDHeight(direction: Int, height: Int, distance2CarHead: Int) {
        if (direction >= bsdList.size) {
            livedata_saveBsdHeight.postValue(-1)
            return
        }
        bsdList[direction].bsdHeight = height
        bsdList[direction].distence2CarHead = distance2CarHead
        setConfig("MDVR-IAP", hashMapOf("BSDC" to bsdList)) { livedata_saveBsdHeight.postValue(it) }
    }
}
