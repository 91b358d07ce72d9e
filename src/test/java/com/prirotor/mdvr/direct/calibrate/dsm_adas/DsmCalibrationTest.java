package com.prirotor.mdvr.direct.calibrate.dsm_adas;

import static com.prirotor.mdvr.direct.PreferencesTestSupport.login;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.waitUntil;
import static com.prirotor.mdvr.direct.calibrate.CalibrationTestSupport.recorder;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The DSM camera position against the stand-in recorder (admin / admin on 127.0.0.1:9006).
 */
@RunWith(RobolectricTestRunner.class)
public class DsmCalibrationTest {

    @Test
    public void theCameraPositionIsSavedAsPositionAndRotation() throws Exception {
        login("admin", "admin");
        Constant.DSM_RESULT_CHANNEL = 3;
        Dsm_2_PositionActivity position = Robolectric.buildActivity(Dsm_2_PositionActivity.class).setup().get();
        // The recorder has the camera in front (IAT 1).
        RadioButton front = position.findViewById(R.id.checkBox_front);
        waitUntil(front::isChecked);

        ((RadioButton) position.findViewById(R.id.checkBox_side_left)).setChecked(true);
        position.findViewById(R.id.btn_next).performClick();
        waitUntil(() -> shadowOf(position).peekNextStartedActivity() != null);
        Intent preview = shadowOf(position).getNextStartedActivity();
        assertEquals(Dsm_3_PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(3, preview.getIntExtra("channel", -1));
        // A left side camera is a side camera (IAT 2) turned by 270 degrees (RT 3).
        assertEquals(2, ((JSONArray) recorder("IPCCTR")).getJSONObject(3).getInt("IAT"));
        assertEquals(3, ((JSONArray) recorder("PCAE")).getJSONObject(3).getInt("RT"));
    }
}
