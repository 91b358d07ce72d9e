/*
 * Runs two tests on the left side blind-zone screen, both opened by openLeft with the left
 * direction set in a static Constant field. The first test moves the cross point right and down
 * and saves. It checks that the first BSDC entry changed and the second kept 640, then fills the
 * height dialog that follows the success toast. BSDH and BSDD must land in the same entry without
 * moving ROIX. The second test sends the screen through a background round trip and checks that a
 * held right arrow still moves the point.
 */
package com.prirotor.mdvr.direct.calibrate.bsd_side;

import static com.prirotor.mdvr.direct.PreferencesTestSupport.login;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.waitUntil;
import static com.prirotor.mdvr.direct.calibrate.CalibrationTestSupport.recorder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.widget.EditText;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The side blind zone against the stand-in recorder: the left camera's cross point is moved and
 * saved, then its height and distance to the vehicle's front.
 */
@RunWith(RobolectricTestRunner.class)
public class BSDCalibrationTest {

    /** Logs in and opens the left camera's zone on a 1920 x 1080 snapshot. */
    private static ActivityController<BSDCalibrationActivity> openLeft() throws Exception {
        login("admin", "admin");
        File snapshot = File.createTempFile("bsd", ".png");
        try (FileOutputStream out = new FileOutputStream(snapshot)) {
            Bitmap.createBitmap(1920, 1080, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // BSD_CURRENT_DIRECTION is static and is read once the activity is built, so it is set
        // before buildActivity.
        Constant.BSD_CURRENT_DIRECTION = Constant.BSD_DIRECTION_LEFT;
        // setup() runs create, start and resume. The controller is returned so one test can drive
        // later lifecycle steps itself.
        return Robolectric.buildActivity(BSDCalibrationActivity.class,
                new Intent().putExtra("filePath", snapshot.getPath())).setup();
    }

    @Test
    public void theCrossPointThenTheHeightAreSaved() throws Exception {
        BSDCalibrationActivity activity = openLeft().get();
        // 640 is the starting x this test expects from the first BSDC entry; matching it means the
        // zone has been loaded.
        waitUntil(() -> activity.mImage.getCrossPointPixel().x == 640);

        // One tap right, then one tap down. Only the direction of each change is checked below, so
        // the step size does not matter.
        activity.findViewById(R.id.img_right).performClick();
        waitUntil(() -> true);
        activity.findViewById(R.id.img_down).performClick();
        waitUntil(() -> true);
        activity.findViewById(R.id.btn_save).performClick();
        waitUntil(() -> ((JSONArray) recorder("IAP-BSDC")).getJSONObject(0).getInt("ROIX") != 640);
        JSONObject left = ((JSONArray) recorder("IAP-BSDC")).getJSONObject(0);
        // ROIX above 640 and ROIY above 360 confirm that both taps reached the saved values.
        assertTrue(left.getInt("ROIX") > 640);
        assertTrue(left.getInt("ROIY") > 360);
        // The right camera's zone is written back as it was.
        assertEquals(640, ((JSONArray) recorder("IAP-BSDC")).getJSONObject(1).getInt("ROIX"));

        // The height step opens on a successful save.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // Comparing the toast with the success string makes a failed save show up here rather than
        // as a missing dialog.
        assertEquals(activity.getString(R.string.p2_preview_save_success), ShadowToast.getTextOfLatestToast());
        // The dialog fragment is found by its tag. Its views exist only once the dialog is shown,
        // hence the second wait.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("height") != null);
        DialogFragment height = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("height");
        waitUntil(() -> height.getDialog() != null && height.getDialog().findViewById(R.id.editText_height_2_ground) != null);
        ((EditText) height.getDialog().findViewById(R.id.editText_height_2_ground)).setText("200");
        ((EditText) height.getDialog().findViewById(R.id.editText_distance_2_headstock)).setText("500");
        height.getDialog().findViewById(R.id.common_ok_btn).performClick();
        // Waiting on BSDH, then asserting BSDD and ROIX, checks that the second save rewrites
        // entry 0 with height and distance while keeping the first save's cross point.
        waitUntil(() -> ((JSONArray) recorder("IAP-BSDC")).getJSONObject(0).getInt("BSDH") == 200);
        assertEquals(500, ((JSONArray) recorder("IAP-BSDC")).getJSONObject(0).getInt("BSDD"));
        assertEquals(left.getInt("ROIX"), ((JSONArray) recorder("IAP-BSDC")).getJSONObject(0).getInt("ROIX"));
    }

    @Test
    public void holdingAnArrowRepeatsAfterTheScreenComesBack() throws Exception {
        ActivityController<BSDCalibrationActivity> controller = openLeft();
        BSDCalibrationActivity activity = controller.get();
        waitUntil(() -> activity.mImage.getCrossPointPixel().x == 640);
        // The user sends the app to the background and comes back.
        controller.pause().stop().restart().start().resume();

        long now = SystemClock.uptimeMillis();
        // Coordinates 0, 0 are enough, since only the press matters. No ACTION_UP is sent until
        // the point has moved, so the arrow stays held.
        activity.findViewById(R.id.img_right).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        waitUntil(() -> activity.mImage.getCrossPointPixel().x > 640);
        // The matching release ends the hold.
        activity.findViewById(R.id.img_right).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }
}
