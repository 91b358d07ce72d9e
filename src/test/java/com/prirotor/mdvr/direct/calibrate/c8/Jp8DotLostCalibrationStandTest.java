/*
 * Drags one corner of the standing forgotten-object area and checks that the saved LUX moved by
 * the same amount. The channel comes from the intent that calibrateFromChoice returns. The
 * recorder's CTAIC entry for that channel gives the starting corner. Touches are scaled from
 * snapshot pixels to view pixels. The finally block writes back only that channel's LUX, so later
 * tests see the original corner.
 */
package com.prirotor.mdvr.direct.calibrate.c8;

import static com.prirotor.mdvr.direct.PreferencesTestSupport.login;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.waitUntil;
import static com.prirotor.mdvr.direct.calibrate.CalibrationTestSupport.calibrateFromChoice;
import static com.prirotor.mdvr.direct.calibrate.CalibrationTestSupport.recorder;
import static com.prirotor.mdvr.direct.calibrate.CalibrationTestSupport.touch;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;

import com.prirotor.mdvr.direct.R;
import com.symetia.sdk2.biz.GeneralImpl;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileInputStream;

/**
 * The standing forgotten-object area against the stand-in recorder: the channel chosen among the
 * login's channels, the recorder's eight points shown, one dragged and saved (the screen then closes).
 */
@RunWith(RobolectricTestRunner.class)
public class Jp8DotLostCalibrationStandTest {

    @Test
    public void aDraggedCornerIsSavedAndTheScreenCloses() throws Exception {
        login("admin", "admin");
        Intent started = calibrateFromChoice(JpChooseChannelPreviewStandActivity.class, Jp8DotLostCalibrationStandActivity.class, 4);
        // The channel index picks both the CTAIC entry read here and the one checked after the
        // save.
        int channel = started.getIntExtra("channel", -1);
        JSONObject before = ((JSONArray) recorder("CTAIC")).getJSONObject(channel);
        Jp8DotLostCalibrationStandActivity dots = Robolectric.buildActivity(Jp8DotLostCalibrationStandActivity.class, started).setup().get();
        View image = dots.findViewById(R.id.image);
        // Touch coordinates are scaled by the image's size, so it must be laid out first; the
        // eight points then appear once the recorder's area is loaded.
        waitUntil(() -> image.getWidth() > 0);
        waitUntil(() -> dots.mManager.getResultPointList().size() == 8);

        // The points are in the snapshot's pixels: the upper left corner is dragged 200 of them right.
        BitmapFactory.Options snapshot = new BitmapFactory.Options();
        // Only the snapshot's width and height are read; no pixels are decoded.
        snapshot.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(started.getStringExtra("filePath"))) {
            BitmapFactory.decodeStream(in, null, snapshot);
        }
        // The scale maps snapshot pixels to view pixels. For example, a 1280-wide snapshot in a
        // 640-wide view gives 0.5, so snapshot x 200 lands at view x 100.
        float sx = image.getWidth() * 1f / snapshot.outWidth;
        float sy = image.getHeight() * 1f / snapshot.outHeight;
        int x = before.getInt("LUX");
        int y = before.getInt("LUY");
        try {
            // Down, move and up are sent in that order to the same view, as one drag of the corner
            // 200 snapshot pixels to the right.
            touch(image, MotionEvent.ACTION_DOWN, x * sx, y * sy);
            touch(image, MotionEvent.ACTION_MOVE, (x + 200) * sx, y * sy);
            touch(image, MotionEvent.ACTION_UP, (x + 200) * sx, y * sy);
            dots.findViewById(R.id.btn_save).performClick();

            waitUntil(dots::isFinishing);
            // The tolerance of 5 covers rounding on the way from view pixels back to snapshot
            // pixels.
            assertEquals(x + 200, ((JSONArray) recorder("CTAIC")).getJSONObject(channel).getInt("LUX"), 5);
        } finally {
            // The corner put back: the other forgotten-object test starts from the recorder's own area.
            JSONArray area = new JSONArray();
            // Empty objects fill the indices before the channel, so entry-by-entry merging leaves
            // other channels unchanged.
            for (int i = 0; i < channel; i++) {
                area.put(new JSONObject());
            }
            // Only LUX is written back, because the drag was horizontal and did not move LUY.
            area.put(new JSONObject().put("LUX", x));
            GeneralImpl.getInstance().setMDVRConfig(new JSONObject().put("MDVR", new JSONObject().put("CTAIC", area)).toString());
        }
    }
}
