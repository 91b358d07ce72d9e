package com.prirotor.mdvr.direct.calibrate.bsd_top_view

import android.arch.lifecycle.MutableLiveData
import com.prirotor.mdvr.direct.BaseViewModel
import com.prirotor.mdvr.direct.common.Constant
import com.symetia.sdk2.ExceptionHandler

/**
 * The top-view blind zones of MDVR-IAP-TVBSD, one per direction (0 left, 1 right): the chosen
 * direction's entry (the recorder's or its default) is posted, a save writes it into its slot of the
 * list read. A failed read posts livedata_error.
 */
class TopView12DotsBsdCalibrationViewModel : BaseViewModel() {
    val livedata_getParam = MutableLiveData<TopViewBsdDotEntity>()
    val livedata_getDefaultParam = MutableLiveData<TopViewBsdDotEntity>()
    val livedata_setParamResult = MutableLiveData<Int>()
    val livedata_error = MutableLiveData<Int>()

    private var entityList = ArrayList<TopViewBsdDotEntity>()

    fun getParam() = read(false, livedata_getParam)

    fun getDefault() = read(true, livedata_getDefaultParam)

    private fun read(isDefault: Boolean, target: MutableLiveData<TopViewBsdDotEntity>) {
        getJavaListConfig(TopViewBsdDotEntity::class.java, "MDVR-IAP-TVBSD", { list ->
            if (!isDefault) entityList = ArrayList(list)
            val direction = Constant.TOP_VIEW_BSD_CURRENT_DIRECTION
            if (direction < list.size) target.postValue(list[direction]) else livedata_error.postValue(-1)
        }, { e ->
            ExceptionHandler.handle(e)
            livedata_error.postValue(-1)
        }, isDefault)
    }

    fun setParam(direction: Int, entity: TopViewBsdDotEntity) {
        if (direction >= entityList.size) {
            livedata_setParamResult.postValue(-1)
            return
        }
        entityList[direction] = entity
        setConfig("MDVR-IAP", hashMapOf("TVBSD" to entityList)) { livedata_setParamResult.postValue(it) }
    }
}
