/*
 * Opens the common calibration preview with the extras that hide the next step and show the mode
 * switch, then brings its video surface up. It checks that the calibration-mode button drives the
 * first IPCCTR entry's OPM to 2 and that the normal-mode button brings it back to 0 on the
 * recorder.
 */
package com.prirotor.mdvr.direct.calibrate;

import static com.prirotor.mdvr.direct.PreferencesTestSupport.login;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.waitUntil;
import static com.prirotor.mdvr.direct.calibrate.CalibrationTestSupport.recorder;
import static com.prirotor.mdvr.direct.calibrate.CalibrationTestSupport.surfaceCreated;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.seldetor.video.view.VideoSurfaceView;
import com.prirotor.mdvr.direct.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The SC entry of the calibration menu: the common preview with the mode switch only. */
@RunWith(RobolectricTestRunner.class)
public class ScModeSwitchTest {

    @Test
    public void theChannelIsSwitchedToCalibrationAndBackWithNoNextStep() throws Exception {
        login("admin", "admin");
        // As AiCalibrationHomeActivity starts it for btn_sc.
        Intent menu = new Intent().putExtra("HIDE_NEXT_BUTTON", 1).putExtra("PARAM_SHOW_CHANGE_MODE", true);
        // With HIDE_NEXT_BUTTON set to 1, the test expects btn_calibration to be GONE once the
        // screen is up.
        CommonCalibrateModePreviewActivity sc = Robolectric.buildActivity(CommonCalibrateModePreviewActivity.class, menu).setup().get();
        // The helper invokes the view's own surface callback and then every other registered one
        // by hand, so the screen's surface work runs.
        surfaceCreated((VideoSurfaceView) sc.findViewById(R.id.preview));
        waitUntil(((RadioButton) sc.findViewById(R.id.btn_normal_mode))::isChecked);
        assertEquals(View.GONE, sc.findViewById(R.id.btn_calibration).getVisibility());

        sc.findViewById(R.id.btn_calibration_mode).performClick();
        // recorder("IPCCTR") reads MDVR.IPCCTR again on each poll, because the new OPM may not be
        // there right after the click.
        waitUntil(() -> ((JSONArray) recorder("IPCCTR")).getJSONObject(0).getInt("OPM") == 2);
        sc.findViewById(R.id.btn_normal_mode).performClick();
        waitUntil(() -> ((JSONArray) recorder("IPCCTR")).getJSONObject(0).getInt("OPM") == 0);
    }
}
