/*
 * Draws a green calibration rectangle with a yellow slider that the user drags horizontally, and
 * turns the slider's final position into a ratio. Points 0 and 1 of uiPointList are opposite
 * corners of the rectangle, and the x values of points 2 and 3 bound the drag range. A touch near
 * the slider starts a drag, moves inside the range update the slider and request a redraw, and
 * release stores the slider's distance from the view centre. drawPoints clears the drag state, so
 * the next draw puts the slider back at point 0.
 */
package com.prirotor.mdvr.direct.calibrate.c53.side

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.util.Log
import android.view.MotionEvent
import com.prirotor.mdvr.direct.calibrate.BaseCalibrationManager
import kotlin.math.abs

class DSCDrawManager : BaseCalibrationManager() {


    var yellowPaint = Paint()

    /**
     * Once set, this stays true until drawPoints, so later draws keep the slider where the user
     * left it. mTouchDragging covers only the current gesture.
     */
    private var mIsDragging = false
    private var mTouchDragging = false
    private var minDragValue = 0F
    private var maxDragValue = 0F

    /**
     * 滑块相对视图中心的偏移比例
     */
    private var mRangeParam = -1F

    private var mSliderX = 0F
    var mSliderY = 0F
    private val sliderWidth = 12
    private val sliderHeight = 80

    /**
     * Returns -1 until the first release. For example, with viewWidth 800 and the slider at 600,
     * it is |600 - 400| / 400 = 0.5.
     */
    val rateParam: Float
        get() = mRangeParam


    private var mGreenCalibrationPaint = Paint()

    override fun initPaint() {
        mGreenCalibrationPaint.apply {
            color = Color.GREEN
            style = Paint.Style.STROKE
            strokeWidth = 1f
        }
        yellowPaint.apply {
            color = Color.YELLOW
            style = Paint.Style.FILL
        }
    }

    override fun drawPoints(originPoints: List<Point>) {
        mIsDragging = false
        super.drawPoints(originPoints)
    }

    override fun onDraw(canvas: Canvas?) {
        if (uiPointList.size < 4) {
            Log.e("error", Log.getStackTraceString(Throwable()))
            return
        }
        if (!mIsDragging) {

            // The slider starts on the rectangle's left edge and is centred vertically. The y
            // offset is halved as an integer, so y0 = 100 and y1 = 205 give 152.
            mSliderX = uiPointList[0].x.toFloat()
            mSliderY = uiPointList[0].y + ((uiPointList[1].y - uiPointList[0].y) / 2).toFloat()
            minDragValue = uiPointList[2].x.toFloat()
            maxDragValue = uiPointList[3].x.toFloat()
            canvas?.drawRect(
                    uiPointList[0].x.toFloat(),
                    uiPointList[0].y.toFloat(),
                    uiPointList[1].x.toFloat(),
                    uiPointList[1].y.toFloat(), mGreenCalibrationPaint)

        } else {
            //移动时
            canvas?.drawRect(
                    mSliderX,
                    uiPointList[0].y.toFloat(),
                    uiPointList[1].x.toFloat(),
                    uiPointList[1].y.toFloat(), mGreenCalibrationPaint)
        }
        // Integer halves of 12 and 80 make a 12 by 80 slider centred on (mSliderX, mSliderY).
        canvas?.drawRect(mSliderX - sliderWidth / 2, mSliderY - sliderHeight / 2, mSliderX + sliderWidth / 2, mSliderY + sliderHeight / 2, yellowPaint)

    }

    override fun onTouch(event: MotionEvent?) {
        // A null event throws here.
        when (event!!.action) {
            MotionEvent.ACTION_DOWN -> {

                mTouchDragging = false
                // The grab zone is 60 px on each side of the slider and ignores y.
                if (event.x >= mSliderX - 60 && event.x <= mSliderX + 60) {
                    mIsDragging = true
                    mTouchDragging = true
                }
            }
            MotionEvent.ACTION_MOVE -> {
                Log.e("ACTION_MOVE", " event.x ${event.x} 1 ${mSliderX - 60} 2 ${mSliderX + 60} 3 ${mSliderY - 60} 4 ${mSliderY}60 5 ${minDragValue} 6 ${maxDragValue}")
                // Moves outside the range are ignored, so the slider stays at the last x it
                // accepted.
                if (mTouchDragging && event.x >= minDragValue && event.x <= maxDragValue
                ) {
                    mSliderX = event.x
                    // postInvalidate queues a redraw of the image view, which then draws the
                    // rectangle starting from mSliderX.
                    imageview.postInvalidate()
                }
            }
            MotionEvent.ACTION_UP -> {
                mTouchDragging = false
                mRangeParam = abs(mSliderX - viewWidth / 2) / (viewWidth / 2)
            }
        }
    }

}
