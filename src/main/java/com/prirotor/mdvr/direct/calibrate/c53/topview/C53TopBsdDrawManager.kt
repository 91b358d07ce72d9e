package com.prirotor.mdvr.direct.calibrate.c53.topview

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import com.prirotor.mdvr.direct.calibrate.BaseCalibrationManager

/**
 * Draws the ten points of a C53 top-view blind-spot area as one closed outline with its dots, green
 * for the left camera's view and yellow for the right one's.
 */
class C53TopBsdDrawManager : BaseCalibrationManager() {
    private var leftTopView = true
    private val linePaint = Paint()
    private val dotPaint = Paint()

    fun setLeftTopView(isLeft: Boolean) {
        leftTopView = isLeft
    }

    override fun initPaint() {
        linePaint.apply {
            style = Paint.Style.STROKE
            isAntiAlias = true
            strokeWidth = LINE_WIDTH.toFloat()
        }
        dotPaint.apply {
            color = Color.RED
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }

    override fun onDraw(canvas: Canvas?) {
        if (uiPointList.isEmpty()) return
        linePaint.color = if (leftTopView) Color.GREEN else Color.YELLOW
        val path = Path()
        path.moveTo(uiPointList[0].x.toFloat(), uiPointList[0].y.toFloat())
        for (i in uiPointList) {
            path.lineTo(i.x.toFloat(), i.y.toFloat())
        }
        path.close()
        canvas?.drawPath(path, linePaint)
        for (i in uiPointList) {
            canvas?.drawCircle(i.x.toFloat(), i.y.toFloat(), LINE_WIDTH * 2.toFloat(), dotPaint)
        }
    }
}
