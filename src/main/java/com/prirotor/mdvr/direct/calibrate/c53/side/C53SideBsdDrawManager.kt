/*
 * Draws a nine-point calibration overlay onto a canvas using the points held in uiPointList by
 * BaseCalibrationManager. initPaint configures one red stroke paint and builds the others as
 * copies of it, so all of them share its width and anti-aliasing. onDraw requires exactly nine
 * points, connects four index groups as open polylines in green, red, yellow and black, then marks
 * every point with a filled red dot.
 */
package com.prirotor.mdvr.direct.calibrate.c53.side

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.Log
import com.prirotor.mdvr.direct.calibrate.BaseCalibrationManager

class C53SideBsdDrawManager : BaseCalibrationManager() {
    var redDotPaint = Paint()
    var redPaint = Paint()

    var yellowPaint = Paint()

    var greenPaint = Paint()

    var blackPaint = Paint()

    override fun initPaint() {
        redPaint.apply {
            color = Color.RED
            style = Paint.Style.STROKE
            isAntiAlias = true
            strokeWidth = LINE_WIDTH.toFloat()
        }
        // The copies must come after redPaint is configured, because Paint(Paint) copies only the
        // settings it has at that moment.
        redDotPaint = Paint(redPaint)
        redDotPaint.style = Paint.Style.FILL
        yellowPaint = Paint(redPaint)
        yellowPaint.color = Color.YELLOW
        greenPaint = Paint(redPaint)
        greenPaint.color = Color.GREEN
        blackPaint = Paint(redPaint)
        blackPaint.color = Color.BLACK
    }

    override fun onDraw(canvas: Canvas?) {
        // Index 8 is used below, so any other count would overrun or mis-draw; this logs a stack
        // trace and draws nothing.
        if (uiPointList.size != 9) {
            Log.e("error", Log.getStackTraceString(Throwable()))
            return
        }
        val greenPoints = arrayOf(1, 2, 5, 8)
        val redPoints = arrayOf(0, 1, 4, 7)
        val yellowPoints = arrayOf(3, 3 + 1, 3 + 2)
        val walkersYellowPoints = arrayOf(0, 0 + 3, 6, 7, 8)
        drawColorLine(greenPoints, canvas, greenPaint)
        drawColorLine(redPoints, canvas, redPaint)
        drawColorLine(yellowPoints, canvas, yellowPaint)
        drawColorLine(walkersYellowPoints, canvas, blackPaint)
        for (i in uiPointList) {
            // The dots are drawn last so they sit on top of the lines. 2.toFloat() binds before
            // the multiply, so the radius is twice the stroke width.
            canvas?.drawCircle(i.x.toFloat(), i.y.toFloat(), LINE_WIDTH * 2.toFloat(), redDotPaint)
        }
    }


    /**
     * Moves to the first index and then draws a line to every index, the first included, so the
     * first segment has zero length; the path is left open.
     */
    private fun drawColorLine(pointIndices: Array<Int>, canvas: Canvas?, paint: Paint) {
        val path = Path()
        path.moveTo(uiPointList[pointIndices[0]].x.toFloat(), uiPointList[pointIndices[0]].y.toFloat())
        for (i in pointIndices) {
            path.lineTo(uiPointList[i].x.toFloat(), uiPointList[i].y.toFloat())
        }
        canvas?.drawPath(path, paint)
    }
}
