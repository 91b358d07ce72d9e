/*
 * Drives the warehouse door screen for channel 0 through one read and one write of the recorder's
 * ZIAP parameters. After the login, the previous button opens the dialog tagged "warehouse", and
 * the recorder fills its fields later, so every check polls with waitUntil before it asserts. The
 * test then types a distance, picks inches and confirms, and reads the stored object back through
 * recorder("ZIAP").
 */
package com.prirotor.mdvr.direct.calibrate.warehouse_door;

import static com.prirotor.mdvr.direct.PreferencesTestSupport.login;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.waitUntil;
import static com.prirotor.mdvr.direct.calibrate.CalibrationTestSupport.recorder;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.RadioButton;

import com.prirotor.mdvr.direct.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The warehouse door's parameters (MDVR-ZIAP) against the stand-in recorder. */
@RunWith(RobolectricTestRunner.class)
public class WarehouseDoorTest {

    @Test
    public void theDoorIsReadAndSavedInInches() throws Exception {
        login("admin", "admin");
        WarehouseDoorActivity door = Robolectric.buildActivity(WarehouseDoorActivity.class,
                new Intent().putExtra("channel", 0)).setup().get();
        door.findViewById(R.id.btn_previous).performClick();
        waitUntil(() -> door.getSupportFragmentManager().findFragmentByTag("warehouse") != null);
        Dialog dialog = ((DialogFragment) door.getSupportFragmentManager().findFragmentByTag("warehouse")).getDialog();
        EditText distance = dialog.findViewById(R.id.edit_distance);
        // The dialog exists before the recorder's answer arrives, so the distance is polled until
        // it reads 300, and only then is the height expected to hold 260.
        waitUntil(() -> "300".equals(distance.getText().toString()));
        assertEquals("260", ((EditText) dialog.findViewById(R.id.edit_height)).getText().toString());

        distance.setText("120");
        ((RadioButton) dialog.findViewById(R.id.checkBox_inch)).setChecked(true);
        dialog.findViewById(R.id.common_ok_btn).performClick();
        // SCD reaching 120 shows the save has landed, so the other keys are read only after it;
        // the typed number comes back as typed even with inches chosen.
        waitUntil(() -> ((JSONObject) recorder("ZIAP")).getInt("SCD") == 120);
        JSONObject saved = (JSONObject) recorder("ZIAP");
        assertEquals(1, saved.getInt("UN"));
        assertEquals(240, saved.getInt("GDW"));
        assertEquals(1, saved.getInt("BSC"));
    }
}
