package com.prirotor.mdvr.direct.calibrate.four_dots

import android.arch.lifecycle.MutableLiveData
import android.graphics.PointF
import com.prirotor.mdvr.direct.BaseViewModel
import com.symetia.sdk2.ExceptionHandler

/**
 * The four-dot areas of MDVR-CTAIC: read (null posted on failure), and saved back with each changed
 * area in its slot of the device's list. Points convert between the view and the picture by the
 * ratio of the picture's width to the view's.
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

    fun setCalibrationConfig2(areaList: List<CalibrationArea>) {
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
    fun parse2(points: List<PointF>, imageWidth: Int, viewWidth: Int): CalibrationArea? {
        if (viewWidth <= 0) return null
        val area = CalibrationArea()
        if (points.isEmpty()) return area
        if (points.size != 4) return null
        val ratio = imageWidth.toFloat() / viewWidth
        area.leftUpX = Math.round(points[0].x * ratio)
        area.leftUpY = Math.round(points[0].y * ratio)
        area.rightUpX = Math.round(points[1].x * ratio)
        area.rightUpY = Math.round(points[1].y * ratio)
        area.rightDownX = Math.round(points[2].x * ratio)
        area.rightDownY = Math.round(points[2].y * ratio)
        area.leftDownX = Math.round(points[3].x * ratio)
        area.leftDownY = Math.round(points[3].y * ratio)
        return area
    }

    fun parseToPoints(area: CalibrationArea, imageWidth: Int, viewWidth: Int): List<PointF> {
        if (imageWidth <= 0) return ArrayList()
        val ratio = viewWidth.toFloat() / imageWidth
        return arrayListOf(
                PointF(area.leftUpX * ratio, area.leftUpY * ratio),
                PointF(area.rightUpX * ratio, area.rightUpY * ratio),
                PointF(area.rightDownX * ratio, area.rightDownY * ratio),
                PointF(area.leftDownX * ratio, area.leftDownY * ratio))
    }
}
