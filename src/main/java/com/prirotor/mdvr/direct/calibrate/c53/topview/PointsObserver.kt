/*
 * Copies each observed entity onto the side calibration activity and draws its points through the
 * activity's calibrateManager on the UI thread.
 */
package com.prirotor.mdvr.direct.calibrate.c53.topview

import android.arch.lifecycle.Observer
import android.graphics.Point
import android.os.Handler
import com.prirotor.mdvr.direct.calibrate.c53.side.C53SideBsdCalibrationActivity

class PointsObserver(private val activity: C53SideBsdCalibrationActivity) : Observer<C53TopBSDEntity> {

    override fun onChanged(entity: C53TopBSDEntity?) {
        // Null emissions are ignored, so the progress indicator stays shown.
        entity ?: return
        activity.mC53BSDEntity = entity
        val pointsList = entity.pointList?.map {
            Point(it.x, it.y)
        }
        // Draw once the decor view is laid out, then hide the progress indicator
        activity.window.decorView.post {
            Handler().post {
                // A null point list skips drawing but still dismisses progress.
                pointsList?.let { activity.calibrateManager?.drawPoints(it) }
                activity.dismissProgress()
            }
        }
    }
}
