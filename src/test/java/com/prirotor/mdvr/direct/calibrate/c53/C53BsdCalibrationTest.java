package com.prirotor.mdvr.direct.calibrate.c53;

import static com.prirotor.mdvr.direct.PreferencesTestSupport.login;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.waitUntil;
import static com.prirotor.mdvr.direct.calibrate.CalibrationTestSupport.recorder;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.widget.EditText;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.c53.side.C53SideBsdCalibrationActivity;
import com.prirotor.mdvr.direct.common.Constant;
import com.symetia.sdk2.biz.GeneralImpl;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The C53 side blind-spot points against the stand-in recorder: the recorder's points are shown,
 * the preset ones replace them and are saved, and the default ones come back from the recorder's
 * defaults.
 */
@RunWith(RobolectricTestRunner.class)
public class C53BsdCalibrationTest {
    /**
     * The side zones as the test found them, put back after it: the save writes every zone's cross
     * point and channel (0), which the side BSD tests read.
     */
    private String zones;

    @After
    public void tearDown() {
        GeneralImpl.getInstance().setMDVRConfig("{\"MDVR\":{\"IAP\":{\"BSDC\":" + zones + "}}}");
    }

    /** The points in the recorder's list at this index, from a BSDP array. */
    private static void assertPoints(JSONArray expected, List<Point> actual) throws Exception {
        assertEquals(expected.length(), actual.size());
        for (int i = 0; i < actual.size(); i++) {
            assertEquals(expected.getJSONObject(i).getInt("X"), actual.get(i).x, 3);
            assertEquals(expected.getJSONObject(i).getInt("Y"), actual.get(i).y, 3);
        }
    }

    @Test
    public void pointsAreShownReplacedByPresetOnesSavedAndReset() throws Exception {
        login("admin", "admin");
        zones = recorder("IAP-BSDC").toString();
        File snapshot = File.createTempFile("c53", ".png");
        try (FileOutputStream out = new FileOutputStream(snapshot)) {
            Bitmap.createBitmap(192, 108, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Constant.C53_BSD_CURRENT_DIRECTION = 1;
        Intent intent = new Intent().putExtra("PARAM_IS_SIDE_BSD", true).putExtra("channel", 3)
                .putExtra("filePath", snapshot.getPath());
        C53SideBsdCalibrationActivity activity = Robolectric.buildActivity(C53SideBsdCalibrationActivity.class, intent).setup().get();
        JSONArray right = ((JSONArray) recorder("IAP-BSDC")).getJSONObject(1).getJSONArray("BSDP");
        waitUntil(() -> activity.getMC53BSDEntity() != null && activity.findViewById(R.id.image).getWidth() > 0
                && activity.getCalibrateManager().getResultPointList().size() == 9);
        assertPoints(right, activity.getCalibrateManager().getResultPointList());

        // The preset points of the right side view (2) replace them and are saved as the right area's.
        activity.findViewById(R.id.btn_preset_point).performClick();
        waitUntil(() -> Math.abs(activity.getCalibrateManager().getResultPointList().get(0).x - right.getJSONObject(0).getInt("X")) > 10);
        List<Point> preset = activity.getCalibrateManager().getResultPointList();
        activity.findViewById(R.id.btn_save).performClick();
        waitUntil(activity::isFinishing);
        JSONArray saved = ((JSONArray) recorder("IAP-BSDC")).getJSONObject(1).getJSONArray("BSDP");
        assertPoints(saved, preset);
        assertEquals(right.getJSONObject(0).getInt("X") - 20, saved.getJSONObject(0).getInt("X"), 3);

        // Default brings back the recorder's default points for the right side.
        C53SideBsdCalibrationActivity again = Robolectric.buildActivity(C53SideBsdCalibrationActivity.class, intent).setup().get();
        waitUntil(() -> again.getMC53BSDEntity() != null && again.findViewById(R.id.image).getWidth() > 0
                && again.getCalibrateManager().getResultPointList().size() == 9);
        assertPoints(saved, again.getCalibrateManager().getResultPointList());
        again.findViewById(R.id.btn_default).performClick();
        waitUntil(() -> Math.abs(again.getCalibrateManager().getResultPointList().get(0).x - right.getJSONObject(0).getInt("X")) <= 3);
        assertPoints(right, again.getCalibrateManager().getResultPointList());
    }

    @Test
    public void theUnitIsSwitchedWithAFieldCleared() throws Exception {
        login("admin", "admin");
        zones = recorder("IAP-BSDC").toString();
        C53CalibrateParamActivity activity = Robolectric.buildActivity(C53CalibrateParamActivity.class).setup().get();
        EditText height = activity.findViewById(R.id.et_height);
        EditText da = activity.findViewById(R.id.et_da);
        waitUntil(() -> !da.getText().toString().isEmpty());
        // The height cleared, the unit switched to inches: the other fields are converted (150 cm is 59 in).
        height.setText("");
        activity.findViewById(R.id.btn_unit_type).performClick();
        waitUntil(() -> true);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.unit_inches_linearLayout).performClick();
        assertEquals("", height.getText().toString());
        assertEquals("59", da.getText().toString());
    }
}
