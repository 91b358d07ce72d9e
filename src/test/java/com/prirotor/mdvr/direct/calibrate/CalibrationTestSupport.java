package com.prirotor.mdvr.direct.calibrate;

import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.prirotor.mdvr.direct.common.Constant;
import com.symetia.sdk2.biz.GeneralImpl;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * For the calibration tests: the recorder's parameters as a screen reads them, a video surface
 * coming up as it does on a phone, and a finger on a view.
 */
public class CalibrationTestSupport {

    /** The recorder's MDVR parameter at this path, e.g. "IAP" or "DSM-DSMA". */
    public static Object recorder(String path) throws Exception {
        String[] keys = path.split("-");
        StringBuilder query = new StringBuilder();
        for (int i = 0; i < keys.length; i++) {
            query.append("{\"").append(keys[i]).append("\":");
        }
        query.append("\"?\"");
        for (int i = 0; i < keys.length; i++) {
            query.append('}');
        }
        String reply = GeneralImpl.getInstance().getMDVRConfig(
                "{\"MODULE\":\"CONFIGMODEL\",\"OPERATION\":\"GET\",\"PARAMETER\":{\"MDVR\":" + query + "}}").getResponseStr();
        Object node = new JSONObject(reply).getJSONObject("MDVR");
        for (String key : keys) {
            node = ((JSONObject) node).get(key);
        }
        return node;
    }

    /** The surface of the view is created: the view's own callback first, as the platform adds it first. */
    public static void surfaceCreated(SurfaceView view) {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        ((SurfaceHolder.Callback) view).surfaceCreated(holder);
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            if (callback != view) {
                callback.surfaceCreated(holder);
            }
        }
    }

    /**
     * Waits until the video calls the screen has queued (opening the channel) are done, as a user
     * waits for the picture before capturing it.
     */
    public static void videoOpened() throws Exception {
        Constant.mSingleExecutorServiceForPreview.submit(() -> { }).get(10, TimeUnit.SECONDS);
    }

    /** A touch event of this action at x, y (view pixels) dispatched to the view. */
    public static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }
}
