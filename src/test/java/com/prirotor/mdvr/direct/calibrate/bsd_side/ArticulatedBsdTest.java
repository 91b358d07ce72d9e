/*
 * Taps the second right zone in the articulated menu and checks that the started preview is asked
 * to open BSDCalibrationActivity. It then opens that screen directly on channel 3 with a blank
 * 1920 x 1080 PNG. The cross point starts at the ROIX of the fourth BSDC entry, and one left-arrow
 * tap moves it. Save must lower that ROIX while keeping its ROIY and the second and third entries'
 * ROIX.
 */
package com.prirotor.mdvr.direct.calibrate.bsd_side;

import static com.prirotor.mdvr.direct.PreferencesTestSupport.login;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.waitUntil;
import static com.prirotor.mdvr.direct.calibrate.CalibrationTestSupport.recorder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.bsd_articulated.Bsd_1_ChooseActivity_Articulated;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The articulated bus's second right blind zone against the stand-in recorder: chosen in the
 * articulated menu, its cross point is moved and saved into the fourth zone of MDVR-IAP-BSDC.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticulatedBsdTest {

    @Test
    public void theSecondRightZoneIsSaved() throws Exception {
        login("admin", "admin");
        Bsd_1_ChooseActivity_Articulated menu = Robolectric.buildActivity(Bsd_1_ChooseActivity_Articulated.class).setup().get();
        menu.findViewById(R.id.btn_right_2).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue of started activities.
        // The preview screen itself is never built; only the class name it would hand on is
        // checked.
        Intent preview = shadowOf(menu).getNextStartedActivity();
        assertEquals(BSDCalibrationActivity.class.getName(), preview.getStringExtra("PARAM_CLASS"));

        JSONArray before = (JSONArray) recorder("IAP-BSDC");
        // Index 3 is the fourth BSDC entry, the one this test expects channel 3 to edit. Its ROIX
        // is the cross point's expected start.
        int x = before.getJSONObject(3).getInt("ROIX");
        File snapshot = File.createTempFile("articulated", ".png");
        try (FileOutputStream out = new FileOutputStream(snapshot)) {
            // The snapshot only needs the right size; its pixels are left blank.
            Bitmap.createBitmap(1920, 1080, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BSDCalibrationActivity activity = Robolectric.buildActivity(BSDCalibrationActivity.class,
                new Intent().putExtra("channel", 3).putExtra("filePath", snapshot.getPath())).setup().get();
        // Equality with ROIX means the recorder's value has been loaded into the image view.
        waitUntil(() -> activity.mImage.getCrossPointPixel().x == x);
        activity.findViewById(R.id.img_left).performClick();
        waitUntil(() -> true);
        activity.findViewById(R.id.btn_save).performClick();
        // Waiting for any change first means the asserts below read a finished save rather than a
        // pending one.
        waitUntil(() -> ((JSONArray) recorder("IAP-BSDC")).getJSONObject(3).getInt("ROIX") != x);
        JSONArray saved = (JSONArray) recorder("IAP-BSDC");
        // The left arrow lowers x, so the saved ROIX must be smaller, and entries 1 and 2 must
        // come back untouched.
        assertTrue(saved.getJSONObject(3).getInt("ROIX") < x);
        assertEquals(before.getJSONObject(3).getInt("ROIY"), saved.getJSONObject(3).getInt("ROIY"));
        assertEquals(before.getJSONObject(1).getInt("ROIX"), saved.getJSONObject(1).getInt("ROIX"));
        assertEquals(before.getJSONObject(2).getInt("ROIX"), saved.getJSONObject(2).getInt("ROIX"));
    }
}
