/*
 * Drives the two DSM calibration screens under Robolectric and checks where each screen goes next
 * and what it wrote to the recorder, which is read back through recorder(). Each test logs in
 * before any activity is built. The first test sets the shared static Constant.DSM_RESULT_CHANNEL
 * before opening the position screen, so the channel passed to the preview and the rows of IPCCTR
 * and PCAE it checks all use one index. The second test opens the preview directly, with the
 * channel given both in that constant and in the intent extra.
 */
package com.prirotor.mdvr.direct.calibrate.dsm_adas;

import static com.prirotor.mdvr.direct.PreferencesTestSupport.login;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.waitUntil;
import static com.prirotor.mdvr.direct.calibrate.CalibrationTestSupport.recorder;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The DSM camera position and last step against the stand-in recorder (admin / admin on 127.0.0.1:9006).
 */
@RunWith(RobolectricTestRunner.class)
public class DsmCalibrationTest {

    @Test
    public void theCameraPositionIsSavedAsPositionAndRotation() throws Exception {
        login("admin", "admin");
        // Index 3 is used three times: as the channel the preview is expected to receive, and as
        // the row read from IPCCTR and from PCAE below. Changing it means changing all three.
        Constant.DSM_RESULT_CHANNEL = 3;
        Dsm_2_PositionActivity position = Robolectric.buildActivity(Dsm_2_PositionActivity.class).setup().get();
        // The recorder has the camera in front (IAT 1).
        RadioButton front = position.findViewById(R.id.checkBox_front);
        // Waiting until the recorder's setting is shown means the left-side choice below is made
        // after the screen has loaded.
        waitUntil(front::isChecked);

        ((RadioButton) position.findViewById(R.id.checkBox_side_left)).setChecked(true);
        position.findViewById(R.id.btn_next).performClick();
        // The next activity appears only after the save, so the test polls with peek, which leaves
        // it queued, before get takes it.
        waitUntil(() -> shadowOf(position).peekNextStartedActivity() != null);
        Intent preview = shadowOf(position).getNextStartedActivity();
        assertEquals(Dsm_3_PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(3, preview.getIntExtra("channel", -1));
        // A left side camera is a side camera (IAT 2) turned by 270 degrees (RT 3).
        assertEquals(2, ((JSONArray) recorder("IPCCTR")).getJSONObject(3).getInt("IAT"));
        assertEquals(3, ((JSONArray) recorder("PCAE")).getJSONObject(3).getInt("RT"));
    }

    @Test
    public void completeEndsDebugModeAndReturnsToTheMenu() throws Exception {
        login("admin", "admin");
        Constant.DSM_RESULT_CHANNEL = 2;
        // Channel 2 is given both in the static constant and in the extra, so the screen and the
        // IPCCTR row watched below refer to the same channel.
        Dsm_3_PreviewActivity preview = Robolectric.buildActivity(Dsm_3_PreviewActivity.class,
                new Intent().putExtra("channel", 2)).setup().get();
        // The channel shows the driver in debug mode (OPM 2, UEY 5); the progress stays on meanwhile.
        waitUntil(() -> ((JSONArray) recorder("IPCCTR")).getJSONObject(2).getInt("OPM") == 2
                && ((JSONArray) recorder("IPCCTR")).getJSONObject(2).getInt("UEY") == 5);

        // Complete is touched as on a phone: through the window, under the progress.
        View complete = preview.findViewById(R.id.btn_complete);
        // getLocationInWindow fills at with the button's left and top in window coordinates.
        int[] at = new int[2];
        complete.getLocationInWindow(at);
        // This is the button's centre: a button at (100, 400) sized 200 x 80 is hit at (200, 440).
        float x = at[0] + complete.getWidth() / 2f;
        float y = at[1] + complete.getHeight() / 2f;
        // Sending the touch through the decor view lets any view drawn above the button receive it
        // first, which performClick would skip.
        View window = preview.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point and time, with meta state 0, make a single tap.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));

        waitUntil(() -> shadowOf(preview).peekNextStartedActivity() != null);
        assertEquals("com.prirotor.mdvr.direct.calibrate.AiCalibrationHomeActivity",
                shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        // OPM back at 0 on row 2 shows that debug mode was switched off before the menu opened.
        assertEquals(0, ((JSONArray) recorder("IPCCTR")).getJSONObject(2).getInt("OPM"));
        assertEquals(preview.getString(R.string.calibration_completed), ShadowToast.getTextOfLatestToast());
    }
}
