package com.prirotor.mdvr.direct.calibrate.c27;

import static com.prirotor.mdvr.direct.PreferencesTestSupport.login;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.waitUntil;
import static com.prirotor.mdvr.direct.calibrate.CalibrationTestSupport.recorder;
import static com.prirotor.mdvr.direct.calibrate.CalibrationTestSupport.touch;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import com.prirotor.mdvr.direct.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** C27 (MDVR-RDCP) against the stand-in recorder: the channel's lines shown, one point dragged, saved. */
@RunWith(RobolectricTestRunner.class)
public class C27CalibrationTest {

    @Test
    public void aDraggedPointIsSavedForTheChannel() throws Exception {
        login("admin", "admin");
        File snapshot = File.createTempFile("c27-snapshot", ".png");
        try (FileOutputStream out = new FileOutputStream(snapshot)) {
            Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        C27CalibrationActivity c27 = Robolectric.buildActivity(C27CalibrationActivity.class,
                new Intent().putExtra("channel", 1).putExtra("filePath", snapshot.getPath())).setup().get();
        C27CalibrationImageView image = c27.findViewById(R.id.image);
        waitUntil(() -> image.getC27EntityResult() != null);
        assertEquals(20, image.getC27EntityResult().getLeftUpX());

        // The dot line's upper point (20, 10 in the picture, the stand-in's snapshot size) is dragged 6 picture pixels right.
        float scale = image.getWidth() / 64f;
        touch(image, MotionEvent.ACTION_DOWN, 20 * scale, 10 * scale);
        touch(image, MotionEvent.ACTION_MOVE, 26 * scale, 10 * scale);
        touch(image, MotionEvent.ACTION_UP, 26 * scale, 10 * scale);
        c27.findViewById(R.id.btn_save).performClick();

        waitUntil(c27::isFinishing);
        JSONArray lines = (JSONArray) recorder("RDCP");
        JSONObject dot = lines.getJSONObject(1).getJSONObject("DOT");
        assertEquals(26, dot.getInt("LUX"), 1);
        assertEquals(30, dot.getInt("LDY"), 1);
        assertEquals(20, lines.getJSONObject(0).getJSONObject("DOT").getInt("LUX"));
        assertEquals(45, lines.getJSONObject(1).getJSONObject("CROSS").getInt("LUX"));
    }
}
