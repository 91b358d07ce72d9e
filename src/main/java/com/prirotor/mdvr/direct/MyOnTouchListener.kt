/*
 * Turns press-and-hold on the four arrow views into repeated calibration moves. On ACTION_DOWN it
 * starts an Rx interval that fires immediately and then keeps repeating on the main thread. Each
 * tick calls move on buttons.calibrationManager with the direction that matches the touched view.
 * The subscription is stored in buttons.mTouchDisposable, which ACTION_UP or ACTION_CANCEL
 * disposes to stop the repeats. onTouch returns true so the view keeps receiving the rest of the
 * gesture, including the up event.
 */
package com.prirotor.mdvr.direct

import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.prirotor.mdvr.direct.calibrate.BaseCalibrationManager
import com.prirotor.mdvr.smartpad.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class MyOnTouchListener(private val buttons: DirectionButtons) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val id = v.id
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                Log.i(buttons.TAG, "onTouch: down")
                // Repeat the move every 100 ms while the button is held down
                buttons.mTouchDisposable = Observable.interval(0, 100, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { id }
                    .subscribe({
                        Log.i(buttons.TAG, "onTouch: id = $it -${buttons.calibrationManager == null}")
                        // Ids other than the four arrows do nothing. If calibrationManager is
                        // null, each tick does nothing but the timer keeps running until release.
                        when (it) {
                            R.id.img_down -> {
                                buttons.calibrationManager?.move(BaseCalibrationManager.MoveDirection.DOWN)
                            }
                            R.id.img_up -> {
                                buttons.calibrationManager?.move(BaseCalibrationManager.MoveDirection.UP)
                            }
                            R.id.img_left -> {
                                buttons.calibrationManager?.move(BaseCalibrationManager.MoveDirection.LEFT)
                            }
                            R.id.img_right -> {
                                buttons.calibrationManager?.move(BaseCalibrationManager.MoveDirection.RIGHT)
                            }
                        }
                    }, { it.printStackTrace() })
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Checking isDisposed means a later UP or CANCEL does not log or dispose the
                // subscription again.
                if (buttons.mTouchDisposable != null && !buttons.mTouchDisposable!!.isDisposed) {
                    Log.i(buttons.TAG, "onTouch: up disposed")
                    buttons.mTouchDisposable?.dispose()
                }
            }
        }
        return true
    }
}
