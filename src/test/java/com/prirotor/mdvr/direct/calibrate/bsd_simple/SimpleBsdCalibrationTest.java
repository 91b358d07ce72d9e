/*
 * Reaches the simple left zone screen through the common preview. The surface is brought up, the
 * four channel buttons appear, and the button with id 1 is chosen. Calibrate then yields the
 * intent for SimpleBsdCalibrationActivity. That intent builds the screen twice. First, the marker
 * is dragged from picture (640, 600) to (320, 360) and saved. Then the reopened screen must show
 * the saved point, and Default plus Save must store (640, 630) with height 300, while the second
 * SBSD entry still carries channel 3.
 */
package com.prirotor.mdvr.direct.calibrate.bsd_simple;

import static com.prirotor.mdvr.direct.PreferencesTestSupport.login;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.waitUntil;
import static com.prirotor.mdvr.direct.calibrate.CalibrationTestSupport.recorder;
import static com.prirotor.mdvr.direct.calibrate.CalibrationTestSupport.surfaceCreated;
import static com.prirotor.mdvr.direct.calibrate.CalibrationTestSupport.touch;
import static com.prirotor.mdvr.direct.calibrate.CalibrationTestSupport.videoOpened;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.RadioGroup;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.CommonCalibrateModePreviewActivity;
import com.prirotor.mdvr.direct.common.Constant;
import com.seldetor.video.view.VideoSurfaceView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The simple left blind zone against the stand-in recorder, on channel 2's snapshot (1280 x 720):
 * the recorder's marker is dragged and saved in the picture's pixels, drawn there again on the
 * next opening, and the default one (centre, 7/8 down) is saved with the height for this camera.
 */
@RunWith(RobolectricTestRunner.class)
public class SimpleBsdCalibrationTest {

    @Test
    public void theMarkerIsSavedInThePicturesPixelsWithTheHeight() throws Exception {
        login("admin", "admin");
        // 0 selects the SBSD entry whose X, Y and CH are checked below. The field is static, so it
        // is set before anything is built.
        Constant.SIMPLE_BSD_CURRENT_DIRECTION = 0;
        Intent menu = new Intent().putExtra(CommonCalibrateModePreviewActivity.PARAM_CLASS, SimpleBsdCalibrationActivity.class.getName());
        CommonCalibrateModePreviewActivity common = Robolectric.buildActivity(CommonCalibrateModePreviewActivity.class, menu).setup().get();
        surfaceCreated((VideoSurfaceView) common.findViewById(R.id.preview));
        // Four children means the channel buttons have been added. The click on view id 1 is
        // expected to save CH 1.
        waitUntil(() -> ((RadioGroup) common.findViewById(R.id.radioGroup)).getChildCount() == 4);
        common.findViewById(1).performClick();
        // Calibrate is tapped only after the preview's queued video work has finished.
        videoOpened();
        common.findViewById(R.id.btn_calibration).performClick();
        waitUntil(() -> shadowOf(common).peekNextStartedActivity() != null);
        Intent started = shadowOf(common).getNextStartedActivity();

        SimpleBsdCalibrationActivity activity = Robolectric.buildActivity(SimpleBsdCalibrationActivity.class, started).setup().get();
        // The screen needs both a loaded marker and a laid-out image, because the touches below
        // are scaled from the image's size.
        waitUntil(() -> activity.mManager.getResultPointList().size() == 1 && activity.mImage.getWidth() > 0);
        // A delta of 3 absorbs rounding between picture and view pixels.
        assertEquals(600, activity.mManager.getResultPointList().get(0).y, 3);
        // The recorder's marker (640, 600 of the picture) is taken where it is drawn and dragged.
        float sx = activity.mImage.getWidth() / 1280f;
        // Worked example: an image view of 640 x 360 gives sx = sy = 0.5, so picture (640, 600) is
        // touched at view (320, 300).
        float sy = activity.mImage.getHeight() / 720f;
        touch(activity.mImage, MotionEvent.ACTION_DOWN, 640 * sx, 600 * sy);
        // The move and release are at picture (320, 360), the point the save is expected to store.
        touch(activity.mImage, MotionEvent.ACTION_MOVE, 320 * sx, 360 * sy);
        touch(activity.mImage, MotionEvent.ACTION_UP, 320 * sx, 360 * sy);
        activity.findViewById(R.id.btn_save).performClick();
        waitUntil(activity::isFinishing);
        JSONObject saved = ((JSONArray) recorder("IAP-SBSD")).getJSONObject(0);
        assertEquals(320, saved.getInt("X"), 3);
        assertEquals(360, saved.getInt("Y"), 3);
        // CH 1 comes from the channel button chosen on the common preview.
        assertEquals(1, saved.getInt("CH"));

        // Reusing the same intent reopens the screen, and the marker must now come from the saved
        // values.
        SimpleBsdCalibrationActivity again = Robolectric.buildActivity(SimpleBsdCalibrationActivity.class, started).setup().get();
        waitUntil(() -> again.mManager.getResultPointList().size() == 1);
        assertEquals(saved.getInt("X"), again.mManager.getResultPointList().get(0).x, 3);
        assertEquals(saved.getInt("Y"), again.mManager.getResultPointList().get(0).y, 3);
        again.findViewById(R.id.btn_default).performClick();
        waitUntil(() -> true);
        again.findViewById(R.id.btn_save).performClick();
        waitUntil(again::isFinishing);
        saved = ((JSONArray) recorder("IAP-SBSD")).getJSONObject(0);
        assertEquals(640, saved.getInt("X"), 3);
        // Default puts the marker at the centre and 7/8 down: 1280 / 2 = 640 and 720 * 7 / 8 =
        // 630.
        assertEquals(630, saved.getInt("Y"), 3);
        assertEquals(300, saved.getInt("H"));
        // Entry 1 must still have CH 3 after this camera's save.
        assertEquals(3, ((JSONArray) recorder("IAP-SBSD")).getJSONObject(1).getInt("CH"));
    }
}
