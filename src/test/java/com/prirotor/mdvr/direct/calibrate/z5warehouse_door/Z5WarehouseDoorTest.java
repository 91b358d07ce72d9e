/*
 * Runs the Z5 cargo door screen for channel 0 through a calibration that times out, then a
 * parameter edit, then a calibration that succeeds, all in one test and in that order. The door's
 * online flag lives in the z5Door part of the recorder's static state, reached through reflection,
 * and is switched off only for the failing attempt. Results are read from toasts, from the
 * parameter dialog tagged "warehouse" and from the Z5IAP object the recorder stores.
 */
package com.prirotor.mdvr.direct.calibrate.z5warehouse_door;

import static com.prirotor.mdvr.direct.PreferencesTestSupport.closeAll;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.login;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.setup;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.waitUntil;
import static com.prirotor.mdvr.direct.calibrate.CalibrationTestSupport.recorder;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prirotor.mdvr.direct.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The cargo door (Z5) against the stand-in recorder: its parameters, its calibration's end and its timeout. */
@RunWith(RobolectricTestRunner.class)
public class Z5WarehouseDoorTest {

    private static Z5WarehouseDoorActivity start() throws Exception {
        login("admin", "admin");
        // No snapshot: BitmapFactory.decodeFile needs java.io opened to Robolectric (not in the surefire argLine).
        return setup(Z5WarehouseDoorActivity.class, new Intent().putExtra("channel", 0));
    }

    /** The screen is closed, so that it takes no more recorder messages (later tests' toasts). */
    @After
    public void closeScreen() {
        closeAll();
    }

    private static JsonObject door() throws Exception {
        Field state = Class.forName("com.symetia.stub.StandInRecorder").getDeclaredField("state");
        state.setAccessible(true);
        return ((JsonObject) state.get(null)).getAsJsonObject("z5Door");
    }

    private static String lastToast() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    @Test
    public void noAnswerEndsInFailureAfterTheWaitThenParametersAreSavedAndTheCalibrationSucceeds() throws Exception {
        Z5WarehouseDoorActivity z5 = start();
        // With ONLINE at 0 the calibration gets no answer, so it can only end through the
        // activity's own overtime count.
        door().addProperty("ONLINE", 0);
        try {
            z5.findViewById(R.id.btn_next).performClick();
            // The next click creates the timer task, so the test waits for it before it moves the
            // counter.
            waitUntil(() -> z5.mTimerTask != null);
            // The watchdog's 90th second.
            z5.mOvertime = 88;
            waitUntil(() -> ShadowToast.getLatestToast() != null
                    && z5.getString(R.string.z5_calibrate_fail).equals(lastToast()));
        } finally {
            // ONLINE goes back to 1 even when the wait fails, so the rest of this test and any
            // later test see a door that answers.
            door().addProperty("ONLINE", 1);
        }

        z5.findViewById(R.id.btn_previous).performClick();
        waitUntil(() -> z5.getSupportFragmentManager().findFragmentByTag("warehouse") != null);
        DialogFragment dialogFragment = (DialogFragment) z5.getSupportFragmentManager().findFragmentByTag("warehouse");
        EditText la = dialogFragment.getDialog().findViewById(R.id.et_la);
        // 600 is the recorder's stored LA, so once the field shows it the dialog has been filled
        // and the edit will not be overwritten.
        waitUntil(() -> "600".equals(la.getText().toString()));
        la.setText("650");
        dialogFragment.getDialog().findViewById(R.id.common_ok_btn).performClick();
        waitUntil(() -> ((JSONObject) recorder("Z5IAP")).getInt("LA") == 650);
        // DB still reading 180 shows that the save sends the untouched fields back along with the
        // new LA.
        assertEquals(180, ((JSONObject) recorder("Z5IAP")).getInt("DB"));

        z5.findViewById(R.id.btn_next).performClick();
        // With the door answering again, the second calibration ends with the success text instead
        // of the timeout.
        waitUntil(() -> ShadowToast.getLatestToast() != null
                && z5.getString(R.string.obd_upgrade_not_demarcate_success).equals(ShadowToast.getTextOfLatestToast()));
    }
}
