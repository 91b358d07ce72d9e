/*
 * Checks two blind-spot calibration paths against the recorder's configuration, with the login set
 * up by the shared support helpers. The first test points channel 3 at a new camera use and
 * follows the C46 menu to the side BSD screen. There it loads a blank snapshot and applies the
 * preset points, then checks that the save replaced the left area's BSDP points in IAP-BSDT. The
 * second test cuts the BSDPRE preset list to two entries and changes the first entry's DA through
 * the parameter screen. Each test writes its configuration changes first and undoes them in a
 * finally block, so later tests read the recorder's own values.
 */
package com.prirotor.mdvr.direct.calibrate.c46;

import static com.prirotor.mdvr.direct.PreferencesTestSupport.login;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.waitUntil;
import static com.prirotor.mdvr.direct.calibrate.CalibrationTestSupport.recorder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.widget.EditText;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.c53.C53CalibrateParamActivity;
import com.prirotor.mdvr.direct.calibrate.c53.side.C53SideBsdCalibrationActivity;
import com.symetia.sdk2.biz.GeneralImpl;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * C46 against the stand-in recorder with a left top-view camera (use 43) on channel 3: the C46
 * menu finds that camera, and its preset top-view points are saved as the left area of
 * MDVR-IAP-BSDT.
 */
@RunWith(RobolectricTestRunner.class)
public class C46BsdTest {

    @Test
    public void theLeftTopViewPresetPointsAreSaved() throws Exception {
        login("admin", "admin");
        // The third MAIN entry's USE is kept before it is changed, so the finally block can
        // restore it.
        int use = ((JSONArray) recorder("MAIN")).getJSONObject(2).getInt("USE");
        // The two empty objects leave the first two channels as they are, because array entries
        // merge one by one; only the third channel's USE changes.
        GeneralImpl.getInstance().setMDVRConfig("{\"MDVR\":{\"MAIN\":[{},{},{\"USE\":43}]}}");
        try {
            C46BsdChooseActivity menu = Robolectric.buildActivity(C46BsdChooseActivity.class).setup().get();
            menu.findViewById(R.id.btn_left_top_bsd).performClick();
            Intent[] preview = new Intent[1];
            // A one-element array holds the intent because a lambda cannot assign a local
            // variable; getNextStartedActivity consumes the intent, so it is kept the first time
            // it is not null.
            waitUntil(() -> (preview[0] = shadowOf(menu).getNextStartedActivity()) != null);
            assertEquals(C53SideBsdCalibrationActivity.class.getName(), preview[0].getStringExtra("PARAM_CLASS"));
            // Channel 3 of the description is index 2 in the intent, counting from zero.
            assertEquals(2, preview[0].getIntExtra("PARAM_CHANNEL", -1));

            // A blank 192 x 108 PNG serves as the snapshot file that the calibration screen opens
            // from filePath.
            File snapshot = File.createTempFile("c46", ".png");
            try (FileOutputStream out = new FileOutputStream(snapshot)) {
                Bitmap.createBitmap(192, 108, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The C46 flag is copied from the menu's intent rather than set here, so the test
            // follows whatever the menu passed on.
            Intent intent = new Intent().putExtra("channel", 2).putExtra("filePath", snapshot.getPath())
                    .putExtra("PARAM_IS_SIDE_BSD", false).putExtra("PARAM_IS_C46", preview[0].getBooleanExtra("PARAM_IS_C46", false));
            C53SideBsdCalibrationActivity activity = Robolectric.buildActivity(C53SideBsdCalibrationActivity.class, intent).setup().get();
            // The recorder's left-area points are read before any click, to compare against the
            // preset and saved points.
            JSONArray left = ((JSONArray) recorder("IAP-BSDT")).getJSONObject(0).getJSONArray("BSDP");
            // All three conditions must hold before reading points: the entity is loaded, the
            // image has a size for scaling, and every recorder point has been placed.
            waitUntil(() -> activity.getMC53BSDEntity() != null && activity.findViewById(R.id.image).getWidth() > 0
                    && activity.getCalibrateManager().getResultPointList().size() == left.length());
            // A tolerance of 3 absorbs rounding between snapshot pixels and view pixels.
            assertEquals(left.getJSONObject(0).getInt("X"), activity.getCalibrateManager().getResultPointList().get(0).x, 3);

            activity.findViewById(R.id.btn_preset_point).performClick();
            // A shift of more than 10 in the first point shows the preset has replaced the
            // recorder's points.
            waitUntil(() -> Math.abs(activity.getCalibrateManager().getResultPointList().get(0).x - left.getJSONObject(0).getInt("X")) > 10);
            List<Point> preset = activity.getCalibrateManager().getResultPointList();
            activity.findViewById(R.id.btn_save).performClick();
            waitUntil(activity::isFinishing);
            JSONArray saved = ((JSONArray) recorder("IAP-BSDT")).getJSONObject(0).getJSONArray("BSDP");
            assertEquals(preset.size(), saved.length());
            for (int i = 0; i < preset.size(); i++) {
                assertEquals(preset.get(i).x, saved.getJSONObject(i).getInt("X"), 3);
                assertEquals(preset.get(i).y, saved.getJSONObject(i).getInt("Y"), 3);
            }
            // This check rules out a save that wrote the original points back unchanged.
            assertTrue(Math.abs(saved.getJSONObject(0).getInt("X") - left.getJSONObject(0).getInt("X")) > 10);
        } finally {
            // The saved USE is written back whether or not an assertion failed.
            GeneralImpl.getInstance().setMDVRConfig("{\"MDVR\":{\"MAIN\":[{},{},{\"USE\":" + use + "}]}}");
        }
    }

    @Test
    public void presetsOfATwoEntryListAreSaved() throws Exception {
        login("admin", "admin");
        // The full list is kept as text so the finally block can rebuild it exactly.
        String presets = recorder("IAP-BSDPRE").toString();
        JSONArray two = new JSONArray(presets);
        // Index 3 is removed before index 2 so the earlier removal does not shift the later index;
        // the list needs at least four entries.
        two.remove(3);
        two.remove(2);
        // An array of objects merges entry by entry, so the list is first replaced by a number.
        GeneralImpl.getInstance().setMDVRConfig("{\"MDVR\":{\"IAP\":{\"BSDPRE\":0}}}");
        GeneralImpl.getInstance().setMDVRConfig("{\"MDVR\":{\"IAP\":{\"BSDPRE\":" + two + "}}}");
        try {
            // The activity type extra is 1 here; the test that follows uses only the first preset
            // entry's DA field.
            Intent intent = new Intent().putExtra(C53CalibrateParamActivity.PARAM_ACTIVITY_TYPE, 1);
            C53CalibrateParamActivity activity = Robolectric.buildActivity(C53CalibrateParamActivity.class, intent).setup().get();
            EditText da = activity.findViewById(R.id.et_da);
            // The DA field starts empty and is filled from the recorder asynchronously.
            waitUntil(() -> !da.getText().toString().isEmpty());
            assertEquals(two.getJSONObject(0).getString("DA"), da.getText().toString());
            da.setText("160");
            activity.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_save).performClick();
            // The save gives no other signal, so the test waits for its toast before reading the
            // recorder.
            waitUntil(() -> ShadowToast.getLatestToast() != null);
            assertEquals(160, ((JSONArray) recorder("IAP-BSDPRE")).getJSONObject(0).getInt("DA"));
        } finally {
            // The restore uses the same two steps as the setup: first a number to clear the array,
            // then the original list.
            GeneralImpl.getInstance().setMDVRConfig("{\"MDVR\":{\"IAP\":{\"BSDPRE\":0}}}");
            GeneralImpl.getInstance().setMDVRConfig("{\"MDVR\":{\"IAP\":{\"BSDPRE\":" + presets + "}}}");
        }
    }
}
