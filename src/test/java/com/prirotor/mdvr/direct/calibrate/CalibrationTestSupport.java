package com.prirotor.mdvr.direct.calibrate;

import static com.prirotor.mdvr.direct.PreferencesTestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.app.Activity;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.symetia.sdk2.biz.GeneralImpl;

import android.widget.RadioGroup;

import com.seldetor.video.view.VideoSurfaceView;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.robolectric.Robolectric;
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

    /**
     * From the channel choice (its video up, its channel buttons shown) to the calibration screen:
     * Calibrate is tapped and the screen's intent, as the choice starts it, is returned.
     */
    public static Intent calibrateFromChoice(Class<? extends Activity> choice, Class<? extends Activity> screen,
            int channels) throws Exception {
        Intent menu = new Intent().putExtra("PARAM_CLASS", screen.getName());
        Activity chooser = Robolectric.buildActivity(choice, menu).setup().get();
        surfaceCreated((VideoSurfaceView) chooser.findViewById(R.id.preview));
        RadioGroup buttons = chooser.findViewById(R.id.radioGroup);
        waitUntil(() -> buttons.getChildCount() == channels);

        videoOpened();
        chooser.findViewById(R.id.btn_calibration).performClick();
        waitUntil(() -> shadowOf(chooser).peekNextStartedActivity() != null);
        return shadowOf(chooser).getNextStartedActivity();
    }
}
