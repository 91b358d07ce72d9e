/*
 * Opens the top-view 12-dot screen for the right side on channel 1 with a blank 1920 x 1080
 * snapshot, after keeping a copy of the recorder's second TVBSD entry. Default then Save must
 * write that entry back with CH 1, USE 4, EN 1 and twelve points, and point 6's X must match the
 * value read before. The second SBSD entry's H must become 0, and the first's must be 300.
 */
package com.prirotor.mdvr.direct.calibrate.bsd_top_view;

import static com.prirotor.mdvr.direct.PreferencesTestSupport.login;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.waitUntil;
import static com.prirotor.mdvr.direct.calibrate.CalibrationTestSupport.recorder;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The right top-view blind zone (12 dots) against the stand-in recorder: its points are loaded,
 * reset to the recorder's defaults and saved for the camera they were taken on; the simple BSD
 * entry of that side loses its height.
 */
@RunWith(RobolectricTestRunner.class)
public class TopView12DotsBsdCalibrationTest {

    @Test
    public void theTwelveDotsAreSavedForTheChosenSide() throws Exception {
        login("admin", "admin");
        File snapshot = File.createTempFile("topview", ".png");
        try (FileOutputStream out = new FileOutputStream(snapshot)) {
            Bitmap.createBitmap(1920, 1080, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // This entry is read before the screen opens, so the check on point 6 uses the values the
        // recorder held beforehand.
        JSONObject right = ((JSONArray) recorder("IAP-TVBSD")).getJSONObject(1);
        // 1 picks the right side and with it TVBSD entry 1. The field is static, so it is set
        // before the activity is built.
        Constant.TOP_VIEW_BSD_CURRENT_DIRECTION = 1;
        TopView12DotsBsdCalibrationActivity activity = Robolectric.buildActivity(TopView12DotsBsdCalibrationActivity.class,
                new Intent().putExtra("channel", 1).putExtra("filePath", snapshot.getPath())).setup().get();
        // Default is tapped only after the image holds the loaded points.
        waitUntil(() -> activity.mImage.getEntityResult() != null);

        activity.findViewById(R.id.btn_default).performClick();
        waitUntil(() -> true);
        activity.findViewById(R.id.btn_save).performClick();
        waitUntil(activity::isFinishing);
        JSONObject saved = ((JSONArray) recorder("IAP-TVBSD")).getJSONObject(1);
        assertEquals(1, saved.getInt("CH"));
        assertEquals(4, saved.getInt("USE"));
        assertEquals(1, saved.getInt("EN"));
        assertEquals(12, saved.getJSONArray("P").length());
        // After Default, point 6 must carry the same X the recorder held before the screen opened.
        assertEquals(right.getJSONArray("P").getJSONObject(6).getInt("X"), saved.getJSONArray("P").getJSONObject(6).getInt("X"));
        // Saving the right top view leaves SBSD entry 1 with height 0, while entry 0 must read
        // 300.
        assertEquals(0, ((JSONArray) recorder("IAP-SBSD")).getJSONObject(1).getInt("H"));
        assertEquals(300, ((JSONArray) recorder("IAP-SBSD")).getJSONObject(0).getInt("H"));
    }
}
