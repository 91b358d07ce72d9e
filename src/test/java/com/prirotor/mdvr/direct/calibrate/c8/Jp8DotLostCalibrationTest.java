/*
 * Follows the forgotten-object calibration from the channel choice to the save, then checks the
 * recorder's CTAIC entry for that channel. calibrateFromChoice returns the intent that starts the
 * dot screen, which carries the channel and the snapshot path. The test waits for the image's
 * layout and the eight points, then drags the upper left point using coordinates scaled from the
 * snapshot. It confirms the save by the result code and the stored coordinates.
 */
package com.prirotor.mdvr.direct.calibrate.c8;

import static com.prirotor.mdvr.direct.PreferencesTestSupport.login;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.waitUntil;
import static com.prirotor.mdvr.direct.calibrate.CalibrationTestSupport.calibrateFromChoice;
import static com.prirotor.mdvr.direct.calibrate.CalibrationTestSupport.recorder;
import static com.prirotor.mdvr.direct.calibrate.CalibrationTestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;

import com.prirotor.mdvr.direct.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileInputStream;

/**
 * The forgotten-object area (MDVR-CTAIC) against the stand-in recorder: from the channel choice
 * to the eight points, one of them dragged and saved.
 */
@RunWith(RobolectricTestRunner.class)
public class Jp8DotLostCalibrationTest {

    @Test
    public void aDraggedCornerIsSavedForTheChannel() throws Exception {
        login("admin", "admin");
        Intent started = calibrateFromChoice(JpSteelChooseChannelPreviewActivity.class, Jp8DotLostCalibrationActivity.class, 2);
        Jp8DotLostCalibrationActivity dots = Robolectric.buildActivity(Jp8DotLostCalibrationActivity.class, started).setup().get();
        View image = dots.findViewById(R.id.image);
        waitUntil(() -> image.getWidth() > 0);
        // Eight points are expected, one for each corner and side point of the area the recorder
        // sent.
        waitUntil(() -> dots.mManager.getResultPointList().size() == 8);
        int channel = started.getIntExtra("channel", -1);

        // The points are in the snapshot's pixels. The upper left corner (200, 100) is dragged 200 of
        // them right (the stand-in's snapshots are the channel's 1280 x 720).
        BitmapFactory.Options snapshot = new BitmapFactory.Options();
        // Only the bounds are decoded, to get the snapshot's size for the scale factors.
        snapshot.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(started.getStringExtra("filePath"))) {
            BitmapFactory.decodeStream(in, null, snapshot);
        }
        // For example, a 1280-wide snapshot shown 640 wide gives sx 0.5, so the corner at 200 is
        // touched at view x 100 and released at 200.
        float sx = image.getWidth() * 1f / snapshot.outWidth;
        float sy = image.getHeight() * 1f / snapshot.outHeight;
        touch(image, MotionEvent.ACTION_DOWN, 200 * sx, 100 * sy);
        touch(image, MotionEvent.ACTION_MOVE, 400 * sx, 100 * sy);
        touch(image, MotionEvent.ACTION_UP, 400 * sx, 100 * sy);
        dots.findViewById(R.id.btn_save).performClick();

        // The save reports completion through this result code, so the test waits for it before
        // reading the recorder.
        waitUntil(() -> shadowOf(dots).getResultCode() == 10086);
        JSONObject saved = ((JSONArray) recorder("CTAIC")).getJSONObject(channel);
        assertEquals(400, saved.getInt("LUX"), 5);
        // LUY stays 100 because the drag moved only along x.
        assertEquals(100, saved.getInt("LUY"), 5);
        // RDX is checked at 1080 with the same tolerance of 5.
        assertEquals(1080, saved.getInt("RDX"), 5);
    }
}
