/*
 * Goes from the common preview to the line screen through Calibrate, starting the preview with
 * PARAM_CLASS naming BusParkingCalibrationActivity and PARAM_UEY 19. The line screen is then
 * opened from the returned intent. The line starts at 540 on the 1280 x 720 snapshot, and one Up
 * tap moves it to 539. Save must store Y 539 and H 720 under MDVR.IAP.BPL. Opening the same intent
 * again must show 539.
 */
package com.prirotor.mdvr.direct.calibrate.busParking;

import static com.prirotor.mdvr.direct.PreferencesTestSupport.login;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.waitUntil;
import static com.prirotor.mdvr.direct.calibrate.CalibrationTestSupport.recorder;
import static com.prirotor.mdvr.direct.calibrate.CalibrationTestSupport.surfaceCreated;
import static com.prirotor.mdvr.direct.calibrate.CalibrationTestSupport.videoOpened;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.CommonCalibrateModePreviewActivity;
import com.seldetor.video.view.VideoSurfaceView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The bus parking line (MDVR-IAP-BPL) against the stand-in recorder, from the calibration menu's common preview on. */
@RunWith(RobolectricTestRunner.class)
public class BusParkingCalibrationTest {

    /** Opens the line screen on the intent and waits until the recorder's line is shown. */
    private static BusParkingCalibrationActivity open(Intent intent) throws Exception {
        BusParkingCalibrationActivity parking = Robolectric.buildActivity(BusParkingCalibrationActivity.class, intent).setup().get();
        // The progress view's id comes from the com.symetia.ibase resources, not the app's R, so
        // it is fully qualified.
        View progress = parking.findViewById(com.symetia.ibase.R.id.progress_view_auto_add);
        waitUntil(() -> progress.getVisibility() == View.GONE);
        return parking;
    }

    @Test
    public void theLineMovedUpIsSavedAndShownAgain() throws Exception {
        login("admin", "admin");
        // As AiCalibrationHomeActivity starts it for btn_bus_parking.
        Intent menu = new Intent().putExtra("PARAM_CLASS", BusParkingCalibrationActivity.class.getName())
                .putExtra("PARAM_UEY", 19);
        CommonCalibrateModePreviewActivity common = Robolectric.buildActivity(CommonCalibrateModePreviewActivity.class, menu).setup().get();
        surfaceCreated((VideoSurfaceView) common.findViewById(R.id.preview));
        // Calibrate is tapped only once the preview shows normal mode and its queued video work
        // has finished.
        waitUntil(((RadioButton) common.findViewById(R.id.btn_normal_mode))::isChecked);
        videoOpened();
        common.findViewById(R.id.btn_calibration).performClick();
        waitUntil(() -> shadowOf(common).peekNextStartedActivity() != null);
        Intent started = shadowOf(common).getNextStartedActivity();

        // The stand-in's snapshot is the channel's 1280 x 720: the recorder's line (810 of 1080) is at 540.
        BusParkingCalibrationActivity parking = open(started);
        BusParkingCalibrationImageView image = parking.findViewById(R.id.image);
        // Worked example: 810 on a 1080-pixel scale becomes 810 * 720 / 1080 = 540 on the
        // 720-pixel picture.
        assertEquals(540, image.getBusParkingEntity().getY());
        parking.findViewById(R.id.img_up).performClick();
        // Up lowers Y by one picture pixel, and the change is readable at once, so no wait is
        // needed here.
        assertEquals(539, image.getBusParkingEntity().getY());
        // idle runs what the tap posted to the main looper before Save is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        parking.findViewById(R.id.btn_save).performClick();
        waitUntil(parking::isFinishing);
        JSONObject line = ((JSONObject) recorder("IAP")).getJSONObject("BPL");
        // Y is saved in the snapshot's own scale, and H equals the snapshot's height of 720.
        assertEquals(539, line.getInt("Y"));
        assertEquals(720, line.getInt("H"));

        // A fresh screen from the same intent must load 539, not the 540 it started with.
        assertEquals(539, ((BusParkingCalibrationImageView) open(started).findViewById(R.id.image)).getBusParkingEntity().getY());
    }
}
