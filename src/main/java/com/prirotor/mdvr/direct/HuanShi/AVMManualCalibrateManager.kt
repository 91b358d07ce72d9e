/*
 * Lets the user place up to eight numbered points on one snapshot and drag them into place.
 * setSourceImageP must come before setSourceImageViewWH, which does nothing without a picture and
 * otherwise hands the picture size and view size to the base manager. onTouch adds a point on a
 * press when the base press handling leaves no point selected, then moves the selected point while
 * the finger moves. onDraw paints the picture stretched over the view, then each point with its
 * 1-based number. previousStep and clearAll edit the shared uiPointList and clear the selection.
 */
package com.prirotor.mdvr.direct.HuanShi

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.view.MotionEvent

import com.prirotor.mdvr.direct.calibrate.BaseCalibrationManager

/**
 * 环视手动标定: one channel's quarter of the AVM snapshot; a tap places the next of MAX_POINTS
 * points (4 satellite points, then 4 parking-space points), a touch on a placed point drags it.
 * The result points are in the pixels of the source picture.
 */
class AVMManualCalibrateManager : BaseCalibrationManager() {
    val MAX_POINTS = 8
    private var sourceImage: Bitmap? = null
    private lateinit var pointPaint: Paint
    private lateinit var textPaint: Paint

    init {
        initPaint()
    }

    override fun initPaint() {
        pointPaint = Paint().apply {
            isAntiAlias = true
            color = Color.RED
            style = Paint.Style.FILL
        }
        textPaint = Paint().apply {
            isAntiAlias = true
            color = Color.YELLOW
            textSize = 24f
        }
    }

    fun setSourceImageP(bitmap: Bitmap) {
        sourceImage = bitmap
    }

    /** The calibration view's size: the picture fills it. */
    fun setSourceImageViewWH(width: Int, height: Int) {
        val bitmap = sourceImage ?: return
        // The bitmap's own width and height are the resolution the base manager works against, so
        // the result points are in source-picture pixels rather than view pixels.
        setOriginalResolution(bitmap.width, bitmap.height)
        onViewSizeChanged(width, height)
        imageview?.postInvalidate()
    }

    fun setPaintColor(color: Int) {
        pointPaint.color = color
        imageview?.postInvalidate()
    }

    /** Takes back the last point. */
    fun previousStep() {
        if (uiPointList.isEmpty()) return
        uiPointList.removeAt(uiPointList.size - 1)
        // Cleared so that a following ACTION_MOVE cannot use an index whose point was just
        // removed, which would be out of range.
        selectedPointIndex = -1
        imageview?.postInvalidate()
    }

    fun clearAll() {
        uiPointList.clear()
        selectedPointIndex = -1
        imageview?.postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // A null source rect takes the whole bitmap, which is stretched to fill the view
        // rectangle, so view points line up with the scaled picture.
        sourceImage?.let { canvas.drawBitmap(it, null, Rect(0, 0, viewWidth, viewHeight), null) }
        for (i in uiPointList.indices) {
            val p = uiPointList[i]
            canvas.drawCircle(p.x.toFloat(), p.y.toFloat(), LINE_WIDTH * 2f, pointPaint)
            // The label sits to the right of its dot, and its number is one more than the list
            // index, so the first point reads 1.
            canvas.drawText("${i + 1}", p.x + LINE_WIDTH * 3f, p.y.toFloat(), textPaint)
        }
    }

    override fun onTouch(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The base handling runs first and may select a point under the finger. A new
                // point is added only if nothing is selected and fewer than MAX_POINTS exist, so a
                // ninth tap on empty space is ignored.
                super.onTouch(event)
                if (selectedPointIndex < 0 && uiPointList.size < MAX_POINTS) {
                    uiPointList.add(Point(event.x.toInt(), event.y.toInt()))
                    // Selecting the new point lets the same gesture drag it straight away.
                    selectedPointIndex = uiPointList.size - 1
                }
            }
            MotionEvent.ACTION_MOVE -> if (selectedPointIndex >= 0) {
                // The point is clamped to the view: with a 640-wide view, x = -5 becomes 0 and x =
                // 700 becomes 640.
                uiPointList[selectedPointIndex].set(
                        Math.max(0, Math.min(viewWidth, event.x.toInt())),
                        Math.max(0, Math.min(viewHeight, event.y.toInt())))
            }
        }
        // Every event redraws, including up and cancel, which change nothing here.
        imageview?.postInvalidate()
    }
}
