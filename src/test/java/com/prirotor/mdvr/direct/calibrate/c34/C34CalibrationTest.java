/*
 * Starts from JpSteelChooseChannelPreviewActivity with two channel buttons, taps Calibrate through
 * calibrateFromChoice, and builds the seat screen from the returned intent. The first seat is
 * tapped inside its box, and its in-use box is turned off through ll_check. Save must store SST 0
 * for that seat in the CTAIC entry indexed by the intent's channel. The test waits for result code
 * 10086 before reading the recorder.
 */
package com.prirotor.mdvr.direct.calibrate.c34;

import static com.prirotor.mdvr.direct.PreferencesTestSupport.login;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.waitUntil;
import static com.prirotor.mdvr.direct.calibrate.CalibrationTestSupport.calibrateFromChoice;
import static com.prirotor.mdvr.direct.calibrate.CalibrationTestSupport.recorder;
import static com.prirotor.mdvr.direct.calibrate.CalibrationTestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.c8.JpSteelChooseChannelPreviewActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The C34 seats (SEAT of MDVR-CTAIC) against the stand-in recorder: from the channel choice to the
 * seats, the first one taken out of use and saved.
 */
@RunWith(RobolectricTestRunner.class)
public class C34CalibrationTest {

    @Test
    public void aSeatTakenOutOfUseIsSavedForTheChannel() throws Exception {
        login("admin", "admin");
        // 2 is the number of channel buttons the choice screen must show before Calibrate is
        // tapped.
        Intent started = calibrateFromChoice(JpSteelChooseChannelPreviewActivity.class, C34CalibrationActivity.class, 2);
        C34CalibrationActivity c34 = Robolectric.buildActivity(C34CalibrationActivity.class, started).setup().get();
        C34CalibrationImageViewNew image = c34.findViewById(R.id.image);
        waitUntil(() -> c34.mC34Seats.size() == 2 && image.getWidth() > 0);
        // The channel extra set by the choice screen is also the CTAIC index read back below. It
        // reads -1 only if the extra is absent.
        int channel = started.getIntExtra("channel", -1);

        // The first seat (100, 100, 400 x 500 in the channel's 1280-pixel-wide snapshot) is tapped: it is in use.
        float scale = image.getWidth() / 1280f;
        // Worked example: the seat spans x 100 to 500 and y 100 to 600, so (300, 300) lies inside
        // it. With a 640-pixel view, a scale of 0.5 gives view (150, 150).
        touch(image, MotionEvent.ACTION_DOWN, 300 * scale, 300 * scale);
        touch(image, MotionEvent.ACTION_UP, 300 * scale, 300 * scale);
        CheckBox inUse = c34.findViewById(R.id.sw_open);
        waitUntil(inUse::isChecked);
        c34.findViewById(R.id.ll_check).performClick();
        // The assert follows the row click with no wait, so the toggle must take effect at once.
        assertFalse(inUse.isChecked());
        // idle runs the tasks the toggle posted to the main looper before Save is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        c34.findViewById(R.id.btn_save).performClick();

        waitUntil(() -> shadowOf(c34).getResultCode() == 10086);
        JSONObject saved = ((JSONArray) recorder("CTAIC")).getJSONObject(channel);
        assertEquals(0, saved.getJSONArray("SEAT").getJSONObject(0).getInt("SST"));
    }
}
