/*
 * Runs the driver position (DSC) calibration from the common preview. The intent names the target
 * screen, the channel mode and UEY 29. Switching to calibration mode writes OPM and UEY into the
 * first IPCCTR entry. Next saves a snapshot and starts the DSC screen with its path. There the
 * side is set to right and the range handle is dragged, and the save is checked in IAP.
 */
package com.prirotor.mdvr.direct.calibrate.dsm_adas;

import static com.prirotor.mdvr.direct.PreferencesTestSupport.login;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.waitUntil;
import static com.prirotor.mdvr.direct.calibrate.CalibrationTestSupport.recorder;
import static com.prirotor.mdvr.direct.calibrate.CalibrationTestSupport.surfaceCreated;
import static com.prirotor.mdvr.direct.calibrate.CalibrationTestSupport.touch;
import static com.prirotor.mdvr.direct.calibrate.CalibrationTestSupport.videoOpened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

import com.seldetor.video.view.VideoSurfaceView;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.CommonCalibrateModePreviewActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The driver position (DSC) against the stand-in recorder (admin / admin on 127.0.0.1:9006), from
 * the calibration menu's common preview on.
 */
@RunWith(RobolectricTestRunner.class)
public class DscCalibrationTest {

    @Test
    public void theDrivingSideAndTheRangeAreSaved() throws Exception {
        login("admin", "admin");
        // The common preview opens whichever screen PARAM_CLASS names, and writes the UEY given
        // here when calibration mode is entered.
        Intent menu = new Intent().putExtra(CommonCalibrateModePreviewActivity.PARAM_CLASS, DSC_DriverPositionActivity.class.getName())
                .putExtra(CommonCalibrateModePreviewActivity.PARAM_GET_CHANNEL_MODE, 0)
                .putExtra(CommonCalibrateModePreviewActivity.PARAM_UEY, 29);
        CommonCalibrateModePreviewActivity common = Robolectric.buildActivity(CommonCalibrateModePreviewActivity.class, menu).setup().get();
        surfaceCreated((VideoSurfaceView) common.findViewById(R.id.preview));
        // The normal mode button is checked once the recorder's current mode has been read; the
        // mode switch comes after that.
        waitUntil(((RadioButton) common.findViewById(R.id.btn_normal_mode))::isChecked);
        // DSC calibrates in the channel's debug mode (OPM 1) with UEY 29.
        common.findViewById(R.id.btn_calibration_mode).performClick();
        waitUntil(() -> ((JSONArray) recorder("IPCCTR")).getJSONObject(0).getInt("OPM") == 1);
        assertEquals(29, ((JSONArray) recorder("IPCCTR")).getJSONObject(0).getInt("UEY"));

        // Next takes a snapshot and opens the driver position on it.
        videoOpened();
        common.findViewById(R.id.btn_calibration).performClick();
        waitUntil(() -> shadowOf(common).peekNextStartedActivity() != null);
        Intent started = shadowOf(common).getNextStartedActivity();
        // The snapshot file must exist on disk, because the DSC screen loads it from filePath.
        assertTrue(new File(started.getStringExtra("filePath")).exists());
        DSC_DriverPositionActivity dsc = Robolectric.buildActivity(DSC_DriverPositionActivity.class, started).setup().get();
        // The driving side starts as left, read from the recorder, before the test changes it to
        // right.
        waitUntil(((RadioButton) dsc.findViewById(R.id.checkBox_left))::isChecked);

        ((RadioButton) dsc.findViewById(R.id.checkBox_right)).setChecked(true);
        View image = dsc.findViewById(R.id.image);
        waitUntil(() -> image.getWidth() > 0);
        // The view is drawn once onto an off-screen bitmap of its own size before any touch is
        // sent.
        image.draw(new Canvas(Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888)));
        // The recorder's range (0.15 of half the picture, left of the middle) is dragged to 0.25.
        float half = image.getWidth() / 2;
        // Half times 0.85 is 0.15 of half left of the middle. For a 600-wide view, half is 300, so
        // the press is at 255 and the release at 225, which is 0.25 of half.
        touch(image, MotionEvent.ACTION_DOWN, half * 0.85f, image.getHeight() / 2f);
        touch(image, MotionEvent.ACTION_MOVE, half * 0.75f, image.getHeight() / 2f);
        touch(image, MotionEvent.ACTION_UP, half * 0.75f, image.getHeight() / 2f);
        dsc.findViewById(R.id.btn_save).performClick();

        waitUntil(dsc::isFinishing);
        JSONObject saved = (JSONObject) recorder("IAP");
        assertEquals(1, saved.getInt("LRR"));
        // CFLAG is checked at 1 after the save.
        assertEquals(1, saved.getInt("CFLAG"));
        // CLP 2500 is the 0.25 range expressed in ten-thousandths.
        assertEquals(2500, saved.getJSONObject("DSCC").getInt("CLP"));
    }
}
