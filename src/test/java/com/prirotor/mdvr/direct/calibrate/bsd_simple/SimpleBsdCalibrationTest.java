package com.prirotor.mdvr.direct.calibrate.bsd_simple;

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
 * The simple left blind zone against the stand-in recorder: the recorder's marker is shown, the
 * default one (centre, 7/8 down) replaces it and is saved with the height for this camera.
 */
@RunWith(RobolectricTestRunner.class)
public class SimpleBsdCalibrationTest {

    @Test
    public void theDefaultMarkerIsSavedWithTheHeight() throws Exception {
        login("admin", "admin");
        File snapshot = File.createTempFile("simplebsd", ".png");
        try (FileOutputStream out = new FileOutputStream(snapshot)) {
            Bitmap.createBitmap(1920, 1080, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Constant.SIMPLE_BSD_CURRENT_DIRECTION = 0;
        SimpleBsdCalibrationActivity activity = Robolectric.buildActivity(SimpleBsdCalibrationActivity.class,
                new Intent().putExtra("channel", 0).putExtra("filePath", snapshot.getPath())).setup().get();
        waitUntil(() -> activity.mManager.getResultPointList().size() == 1);
        assertEquals(900, activity.mManager.getResultPointList().get(0).y, 3);

        activity.findViewById(R.id.btn_default).performClick();
        waitUntil(() -> true);
        activity.findViewById(R.id.btn_save).performClick();
        waitUntil(activity::isFinishing);
        JSONObject saved = ((JSONArray) recorder("IAP-SBSD")).getJSONObject(0);
        assertEquals(960, saved.getInt("X"), 3);
        assertEquals(945, saved.getInt("Y"), 3);
        assertEquals(0, saved.getInt("CH"));
        assertEquals(300, saved.getInt("H"));
        assertEquals(3, ((JSONArray) recorder("IAP-SBSD")).getJSONObject(1).getInt("CH"));
    }
}
