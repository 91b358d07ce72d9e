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
import android.widget.RadioButton;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.view.DotsCalibrationImageView;
import com.symetia.sdk2.biz.GeneralImpl;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The four-dot areas against the stand-in recorder: a new area is drawn into a free slot of
 * MDVR-CTAIC and an existing one is cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class DotsCalibrationTest {
    /** The areas as the test found them, put back after it (other tests count free slots). */
    private String areas;

    @After
    public void tearDown() {
        GeneralImpl.getInstance().setMDVRConfig("{\"MDVR\":{\"CTAIC\":" + areas + "}}");
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Logs in and opens the areas of channel 0 on a 192 x 108 snapshot, its seven pictures shown. */
    private DotsCalibrationActivity openAreas() throws Exception {
        login("admin", "admin");
        areas = recorder("CTAIC").toString();
        File snapshot = File.createTempFile("dots", ".png");
        try (FileOutputStream out = new FileOutputStream(snapshot)) {
            Bitmap.createBitmap(192, 108, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent().putExtra("channel", 0).putExtra("filePath", snapshot.getPath());
        DotsCalibrationActivity activity = Robolectric.buildActivity(DotsCalibrationActivity.class, intent).setup().get();
        waitUntil(() -> activity.mImageViews.size() == 7);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        return activity;
    }

    @Test
    public void anAreaIsSavedInAFreeSlotAndAnotherCleared() throws Exception {
        DotsCalibrationActivity activity = openAreas();

        // The right-side leftover area (12) has none on the recorder: it takes the first free slot (3; 0 and 1 hold the C34 seats).
        ((RadioButton) activity.findViewById(R.id.text_right_alarm)).setChecked(true);
        DotsCalibrationImageView image = activity.mImageViews.get(2);
        waitUntil(() -> image.getWidth() > 0);
        float w = image.getWidth();
        float h = image.getHeight();
        tap(image, w * 0.1f, h * 0.1f);
        tap(image, w * 0.5f, h * 0.1f);
        tap(image, w * 0.5f, h * 0.5f);
        tap(image, w * 0.1f, h * 0.5f);
        activity.findViewById(R.id.btn_upload).performClick();
        waitUntil(() -> ((JSONArray) recorder("CTAIC")).getJSONObject(3).getInt("ID") == 12);
        JSONObject saved = ((JSONArray) recorder("CTAIC")).getJSONObject(3);
        assertEquals(0, saved.getInt("CHAL"));
        assertEquals(96, saved.getInt("RUX"), 1);
        assertEquals(54, saved.getInt("RDY"), 1);

        // The passage area (1, slot 2) is redrawn empty and saved: its corners are cleared.
        ((RadioButton) activity.findViewById(R.id.text_passage)).setChecked(true);
        activity.findViewById(R.id.btn_redraw).performClick();
        waitUntil(() -> true);
        activity.findViewById(R.id.btn_upload).performClick();
        waitUntil(() -> ((JSONArray) recorder("CTAIC")).getJSONObject(2).getInt("RDX") == 0);
        JSONObject cleared = ((JSONArray) recorder("CTAIC")).getJSONObject(2);
        assertEquals(0, cleared.getInt("LUX"));
        assertEquals(0, cleared.getInt("LDY"));
        assertEquals(12, ((JSONArray) recorder("CTAIC")).getJSONObject(3).getInt("ID"));
        assertEquals(109, ((JSONArray) recorder("CTAIC")).getJSONObject(0).getInt("ID"));
    }

    @Test
    public void aTwoPointCockpitAreaIsSaved() throws Exception {
        DotsCalibrationActivity activity = openAreas();

        // The cockpit area (2) takes two points and is saved in the first free slot (3).
        ((RadioButton) activity.findViewById(R.id.text_cab)).setChecked(true);
        DotsCalibrationImageView image = activity.mImageViews.get(1);
        waitUntil(() -> image.getWidth() > 0);
        tap(image, image.getWidth() * 0.1f, image.getHeight() * 0.1f);
        tap(image, image.getWidth() * 0.5f, image.getHeight() * 0.5f);
        activity.findViewById(R.id.btn_upload).performClick();
        waitUntil(() -> ((JSONArray) recorder("CTAIC")).getJSONObject(3).getInt("ID") == 2);
        assertEquals(96, ((JSONArray) recorder("CTAIC")).getJSONObject(3).getInt("RDX"), 1);
    }
}
