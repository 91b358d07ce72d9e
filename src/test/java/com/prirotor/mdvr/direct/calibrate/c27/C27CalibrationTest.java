/*
 * Opens the C27 screen on channel 1 with a blank 1280 x 720 snapshot and waits for the RDCP lines
 * to load. It then drags the dot line's upper point from picture (400, 200) to (520, 200). After
 * Save, the second RDCP entry's DOT must carry LUX near 520 and LDY near 600. The first entry's
 * DOT and the second entry's CROSS must keep their values.
 */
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
            Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        C27CalibrationActivity c27 = Robolectric.buildActivity(C27CalibrationActivity.class,
                new Intent().putExtra("channel", 1).putExtra("filePath", snapshot.getPath())).setup().get();
        C27CalibrationImageView image = c27.findViewById(R.id.image);
        // LeftUpX 400 confirms that the shown dot line is the one being dragged below.
        waitUntil(() -> image.getC27EntityResult() != null);
        assertEquals(400, image.getC27EntityResult().getLeftUpX());

        // The dot line's upper point (400, 200 in the channel's 1280 x 720 picture) is dragged 120 picture pixels right.
        float scale = image.getWidth() / 1280f;
        // Worked example: a 640-pixel-wide view gives a scale of 0.5, so the press is at view
        // (200, 100) and the release at (260, 100). Y uses the same scale, so this relies on the
        // view keeping the picture's proportions.
        touch(image, MotionEvent.ACTION_DOWN, 400 * scale, 200 * scale);
        touch(image, MotionEvent.ACTION_MOVE, 520 * scale, 200 * scale);
        touch(image, MotionEvent.ACTION_UP, 520 * scale, 200 * scale);
        c27.findViewById(R.id.btn_save).performClick();

        waitUntil(c27::isFinishing);
        // recorder("RDCP") walks to MDVR.RDCP. Entry 1 is the channel being edited, and entry 0
        // must keep LUX 400.
        JSONArray lines = (JSONArray) recorder("RDCP");
        JSONObject dot = lines.getJSONObject(1).getJSONObject("DOT");
        // A delta of 5 absorbs rounding when view pixels are converted back. LDY 600 shows that
        // the lower point did not move with the upper one.
        assertEquals(520, dot.getInt("LUX"), 5);
        assertEquals(600, dot.getInt("LDY"), 5);
        assertEquals(400, lines.getJSONObject(0).getJSONObject("DOT").getInt("LUX"));
        assertEquals(900, lines.getJSONObject(1).getJSONObject("CROSS").getInt("LUX"));
    }
}
