package com.prirotor.mdvr.direct.calibrate.four_dots

import android.arch.lifecycle.MutableLiveData
import android.graphics.PointF
import com.prirotor.mdvr.direct.BaseViewModel
import com.prirotor.mdvr.direct.calibrate.AreaCorners
import com.symetia.sdk2.ExceptionHandler

/**
 * The four-dot areas of MDVR-CTAIC: read (null posted on failure), and saved back with each changed
 * area in its slot of the device's list.
 */
class DotsCalibrationViewModel : BaseViewModel() {
    val liveData_calibrationArea = MutableLiveData<List<CalibrationArea>>()
    val liveData_saveResult = MutableLiveData<Int>()

    /** The device's list as last read; a save writes it back with the changed areas in place. */
    private var originAreaList = ArrayList<CalibrationArea>()

    fun getCalibrationConfig() {
        getJavaListConfig(CalibrationArea::class.java, "MDVR-CTAIC", { list ->
            originAreaList = ArrayList(list)
            liveData_calibrationArea.postValue(list)
        }, { e ->
            ExceptionHandler.handle(e)
            liveData_calibrationArea.postValue(null)
        })
    }

    fun setCalibrationConfig(areaList: List<CalibrationArea>) {
        for (area in areaList) {
            val index = area.indexOfOriginArray
            if (!area.isChanged || index < 0 || index >= originAreaList.size) continue
            val target = CalibrationArea()
            area.cloneTo(target)
            target.use = area.use
            originAreaList[index] = target
        }
        setConfig("MDVR-CTAIC", originAreaList) { liveData_saveResult.postValue(it) }
    }

    /** Empties every slot of the device's list; all but the first (taken by the area being drawn) become free. */
    fun clearData(noneUseIndexList: MutableList<Int>) {
        noneUseIndexList.clear()
        for (i in originAreaList.indices) {
            originAreaList[i] = CalibrationArea()
            if (i > 0) noneUseIndexList.add(i)
        }
    }

    /** The view's points (none, or four: left-up, right-up, right-down, left-down) as an area in picture pixels. */
    fun parse2(points: List<PointF>, imageWidth: Int, viewWidth: Int): CalibrationArea? =
            AreaCorners.fromViewPoints(CalibrationArea(), points, imageWidth, viewWidth)

    fun parseToPoints(area: CalibrationArea, imageWidth: Int, viewWidth: Int): List<PointF> =
            area.toViewPoints(imageWidth, viewWidth)
}
