/*
 * Walks the ADAS calibration screens against the recorder and checks what each step writes. The
 * helper next runs the main looper, takes the next started intent, checks its class and builds
 * that screen, which chains the steps. The first test goes from channel choice to the IO check
 * intent, checking IPCCTR, DSM-DSMA, IAP and IOP along the way. The second test writes the
 * turn-signal inputs into IOP and runs the IO check alone. The third test switches the unit with
 * an empty field. State crosses screens through Constant fields and the recorder's configuration.
 */
package com.prirotor.mdvr.direct.calibrate.dsm_adas;

import static com.prirotor.mdvr.direct.PreferencesTestSupport.login;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.waitUntil;
import static com.prirotor.mdvr.direct.calibrate.CalibrationTestSupport.recorder;
import static com.prirotor.mdvr.direct.calibrate.CalibrationTestSupport.surfaceCreated;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.seldetor.video.view.VideoSurfaceView;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The ADAS calibration against the stand-in recorder (admin / admin on 127.0.0.1:9006).
 */
@RunWith(RobolectricTestRunner.class)
public class AdasCalibrationTest {

    /**
     * Each call consumes one started intent from the source screen, so steps must be taken in the
     * order they start.
     */
    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Idling lets any work posted by the last click run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    @Test
    public void eachStepWritesTheRecorderAndReadsItBack() throws Exception {
        login("admin", "admin");
        Adas_choose_channel_PreviewActivity choose = Robolectric.buildActivity(Adas_choose_channel_PreviewActivity.class).setup().get();
        surfaceCreated((VideoSurfaceView) choose.findViewById(R.id.preview));
        RadioGroup channels = choose.findViewById(R.id.radioGroup);
        // Four radio buttons are expected, one per channel the recorder reports.
        assertEquals(4, channels.getChildCount());
        ((RadioButton) channels.getChildAt(1)).performClick();
        choose.findViewById(R.id.btn_calibration).performClick();
        // The second button is index 1, and the chosen channel is shared with later steps through
        // Constant.ADAS_CHANNEL.
        assertEquals(1, Constant.ADAS_CHANNEL);

        // Step 1: the channel goes into calibration mode (OPM 2, UEY 3).
        Adas_1_CheckActivity check = next(choose, Adas_1_CheckActivity.class);
        // IPCCTR index 1 is the chosen channel, and the write happens asynchronously after the
        // check screen opens.
        waitUntil(() -> ((JSONArray) recorder("IPCCTR")).getJSONObject(1).getInt("OPM") == 2);
        assertEquals(3, ((JSONArray) recorder("IPCCTR")).getJSONObject(1).getInt("UEY"));
        ((CheckBox) check.findViewById(R.id.checkBox1)).setChecked(true);
        ((CheckBox) check.findViewById(R.id.checkBox2)).setChecked(true);
        check.findViewById(R.id.btn_next).performClick();

        // Step 2: the installation values come from the recorder and go back to it.
        Adas_2_setHeightActivity height = next(check, Adas_2_setHeightActivity.class);
        EditText heightText = height.findViewById(R.id.text_height);
        // Height and width start from the recorder's values, 120 and 250.
        waitUntil(() -> "120".equals(heightText.getText().toString()));
        assertEquals("250", ((EditText) height.findViewById(R.id.text_width)).getText().toString());
        // The LDW sensitivity is the recorder's sixth DSM alarm's: Middle (2), set to High, then back.
        Spinner ldw = height.findViewById(R.id.spinner);
        // Spinner position is SEN minus one: Middle (SEN 2) is position 1, and position 2 writes
        // SEN 3.
        waitUntil(() -> ldw.getSelectedItemPosition() == 1);
        // A selection writes to the recorder right away, without Next.
        ldw.setSelection(2);
        waitUntil(() -> ((JSONArray) recorder("DSM-DSMA")).getJSONObject(5).getInt("SEN") == 3);
        ldw.setSelection(1);
        // Setting Middle again leaves the recorder as it was found.
        waitUntil(() -> ((JSONArray) recorder("DSM-DSMA")).getJSONObject(5).getInt("SEN") == 2);
        heightText.setText("150");
        ((EditText) height.findViewById(R.id.text_margin)).setText("90");
        height.findViewById(R.id.btn_next).performClick();
        waitUntil(() -> ((JSONObject) recorder("IAP")).getInt("SIH") == 150);
        assertEquals(90, ((JSONObject) recorder("IAP")).getInt("ILD"));
        // VWTH stays 250, the unchanged width.
        assertEquals(250, ((JSONObject) recorder("IAP")).getInt("VWTH"));

        // Steps 3 and 4 only pass through with Next.
        Adas_3_learnMoreActivity learnMore = next(height, Adas_3_learnMoreActivity.class);
        learnMore.findViewById(R.id.btn_next).performClick();
        Adas_4_PreviewActivity preview = next(learnMore, Adas_4_PreviewActivity.class);
        preview.findViewById(R.id.btn_next).performClick();

        // Step 5: the turn signal inputs read from the recorder, then set to inputs 2 and 3.
        Adas_5_SetIOActivity setIo = next(preview, Adas_5_SetIOActivity.class);
        Spinner left = setIo.findViewById(R.id.spinner_left_trun_io);
        // The spinner fills asynchronously, so its four entries must be loaded before a position
        // is chosen.
        waitUntil(() -> left.getCount() == 4);
        left.setSelection(1);
        ((Spinner) setIo.findViewById(R.id.spinner_right_trun_io)).setSelection(2);
        ((CheckBox) setIo.findViewById(R.id.checkBox1)).setChecked(true);
        setIo.findViewById(R.id.btn_next).performClick();
        // Spinner position 1 maps to IOP index 1 and position 2 to index 2, which receive USE 20
        // and 19.
        waitUntil(() -> ((JSONArray) recorder("IOP")).getJSONObject(1).getInt("USE") == 20);
        assertEquals(19, ((JSONArray) recorder("IOP")).getJSONObject(2).getInt("USE"));
        waitUntil(() -> shadowOf(setIo).peekNextStartedActivity() != null);
        Intent ioCheck = shadowOf(setIo).getNextStartedActivity();
        assertEquals(Adas_6_CheckIOActivity.class.getName(), ioCheck.getComponent().getClassName());
        // The IO check receives the chosen spinner positions as leftIndex and rightIndex.
        assertEquals(1, ioCheck.getIntExtra("leftIndex", -1));
        assertEquals(2, ioCheck.getIntExtra("rightIndex", -1));
    }

    @Test
    public void theIoCheckShowsTheTurnSignalTheRecorderSees() throws Exception {
        login("admin", "admin");
        // Inputs 2 and 3 carry the left and right turn signals (active high), as step 5 leaves them.
        JSONArray inputs = (JSONArray) recorder("IOP");
        // Only these fields change in a copy of the recorder's list, and the whole list is written
        // back.
        inputs.getJSONObject(1).put("USE", 20).put("EN", 1).put("TC", 0);
        inputs.getJSONObject(2).put("USE", 19).put("EN", 1).put("TC", 0);
        com.symetia.sdk2.biz.GeneralImpl.getInstance().setMDVRConfig(
                new JSONObject().put("MDVR", new JSONObject().put("IOP", inputs)).toString());
        // The indices and active-high levels match what step 5 leaves, so the screen watches
        // inputs 2 and 3.
        Intent intent = new Intent().putExtra("leftIndex", 1).putExtra("rightIndex", 2)
                .putExtra("leftElectricLevel", 1).putExtra("rightElectricLevel", 1).putExtra("TurnSignalType", 0);
        Adas_6_CheckIOActivity ioCheck = Robolectric.buildActivity(Adas_6_CheckIOActivity.class, intent).setup().get();
        TextView status = ioCheck.findViewById(R.id.text_io_status);

        // The status shows the left signal first and the right one later, so the two waits run in
        // that order.
        waitUntil(() -> ioCheck.getString(R.string.left_turn_signal_is_on).contentEquals(status.getText()));
        waitUntil(() -> ioCheck.getString(R.string.right_turn_signal_is_on).contentEquals(status.getText()));
        ioCheck.findViewById(R.id.btn_next).performClick();
        // The bindings' clicks stay blocked until the main looper has run once more.
        shadowOf(Looper.getMainLooper()).idle();
        // Passing the IO check sets the shared calibration flag and returns to the AI calibration
        // home.
        assertTrue(Constant.IS_ADAS_CALIBRATE_OK);
        assertEquals("com.prirotor.mdvr.direct.calibrate.AiCalibrationHomeActivity",
                shadowOf(ioCheck).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theUnitChangesWithAnEmptyField() throws Exception {
        login("admin", "admin");
        // The screen is built without an intent and loads its values from the recorder.
        Adas_2_setHeightActivity height = Robolectric.buildActivity(Adas_2_setHeightActivity.class).setup().get();
        EditText heightText = height.findViewById(R.id.text_height);
        // The field is emptied only after it has loaded, so the later load cannot fill it again.
        waitUntil(() -> heightText.getText().length() > 0);
        heightText.setText("");
        RadioButton inch = height.findViewById(R.id.checkBox_inch);
        inch.setPressed(true);
        inch.performClick();
        // The 250 cm width becomes 98 in: 250 / 2.54 is about 98.4.
        assertEquals("98", ((EditText) height.findViewById(R.id.text_width)).getText().toString());
        // The emptied height is not converted and stays empty.
        assertEquals("", heightText.getText().toString());
    }
}
