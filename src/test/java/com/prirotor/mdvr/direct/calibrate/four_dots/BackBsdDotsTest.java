/*
 * Opens the dots calibration screen for channel 1 with the back passenger BSD use, on a blank 192
 * x 108 PNG written to a temp file. It then taps four corners on the sixth image view and uploads
 * them. Row 3 of CTAIC is checked for use ID 17, channel 1 and corners scaled to the picture's
 * size, and rows 2 and 4 are checked for being unchanged. At the end row 3 is zeroed through
 * setMDVRConfig.
 */
package com.prirotor.mdvr.direct.calibrate.four_dots;

import static android.os.Looper.getMainLooper;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.login;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.waitUntil;
import static com.prirotor.mdvr.direct.calibrate.CalibrationTestSupport.recorder;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.view.DotsCalibrationImageView;
import com.symetia.sdk2.biz.GeneralImpl;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The back blind zone from the BSD menu against the stand-in recorder: the screen shows only that
 * area, and its four dots are saved into a free slot of MDVR-CTAIC.
 */
@RunWith(RobolectricTestRunner.class)
public class BackBsdDotsTest {

    /**
     * Sends only an up event at view coordinates, which is the event the dot views take as one
     * point.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void theBackAreaAloneIsSaved() throws Exception {
        login("admin", "admin");
        File snapshot = File.createTempFile("backbsd", ".png");
        try (FileOutputStream out = new FileOutputStream(snapshot)) {
            // The picture's size sets the scale of the saved corners: 0.2 of the width 192 is
            // about 38 and 0.8 of the height 108 is about 86, the LUX and RDY expected below.
            Bitmap.createBitmap(192, 108, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent().putExtra("channel", 1).putExtra("filePath", snapshot.getPath())
                .putExtra("PARAM_DOTS_USE_TYPE", CalibrationUse.BACK_PASSENGER_BSD.getValue());
        DotsCalibrationActivity activity = Robolectric.buildActivity(DotsCalibrationActivity.class, intent).setup().get();
        // Seven image views exist once the screen is built. The 300 ms idle lets posted layout and
        // visibility changes run.
        waitUntil(() -> activity.mImageViews.size() == 7);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, activity.findViewById(R.id.radioGroup).getVisibility());

        // Index 5 is the view this use shows. It must be laid out and visible so the taps have a
        // size to scale against.
        DotsCalibrationImageView image = activity.mImageViews.get(5);
        waitUntil(() -> image.getWidth() > 0 && image.getVisibility() == View.VISIBLE);
        float w = image.getWidth();
        float h = image.getHeight();
        tap(image, w * 0.2f, h * 0.2f);
        tap(image, w * 0.8f, h * 0.2f);
        tap(image, w * 0.8f, h * 0.8f);
        tap(image, w * 0.2f, h * 0.8f);
        activity.findViewById(R.id.btn_upload).performClick();
        // Upload finishes later. ID 17 appearing in slot 3 marks that the save has arrived.
        waitUntil(() -> ((JSONArray) recorder("CTAIC")).getJSONObject(3).getInt("ID") == 17);
        JSONObject saved = ((JSONArray) recorder("CTAIC")).getJSONObject(3);
        assertEquals(1, saved.getInt("CHAL"));
        // A delta of 1 allows for rounding of the scaled corner.
        assertEquals(38, saved.getInt("LUX"), 1);
        assertEquals(86, saved.getInt("RDY"), 1);
        // The other areas are left as they were.
        assertEquals(1, ((JSONArray) recorder("CTAIC")).getJSONObject(2).getInt("ID"));
        assertEquals(0, ((JSONArray) recorder("CTAIC")).getJSONObject(4).getInt("ID"));
        // The slot is free again for the other tests of this recorder.
        GeneralImpl.getInstance().setMDVRConfig("{\"MDVR\":{\"CTAIC\":[{},{},{},{\"ID\":0,\"CHAL\":0,\"LUX\":0,\"LUY\":0,"
                + "\"RUX\":0,\"RUY\":0,\"RDX\":0,\"RDY\":0,\"LDX\":0,\"LDY\":0}]}}");
    }
}
