/*
 * Counts seconds on the activity's shared mOvertime field, running on the Timer's own thread. When
 * the count reaches 90 it stops the timer through cancelTime, which also resets the count, and
 * posts the failure message to the UI thread.
 */
package com.prirotor.mdvr.direct.calibrate.z5warehouse_door;

import android.util.Log;

import java.util.TimerTask;

class OvertimeTask extends TimerTask {

    final Z5WarehouseDoorActivity activity;

    OvertimeTask(Z5WarehouseDoorActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.d("定时器", "TimerTask = mOvertime=" + activity.mOvertime);
        activity.mOvertime++;
        // Ticks once per second; reports failure after 90 ticks without a result
        if (activity.mOvertime == 90) {
            activity.cancelTime();
            // The timer thread cannot touch views, so the failure toast and progress dismissal are
            // posted to the main thread.
            activity.runOnUiThread(() -> {
                activity.dismissError();
            });
        }
    }
}
