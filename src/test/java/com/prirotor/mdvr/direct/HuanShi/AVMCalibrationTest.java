/*
 * Robolectric tests that drive the surround-view screens against the recorder the app logs into.
 * Each test opens a screen, acts on its views, and checks both the app side (toasts, started
 * activities, dialogs) and the recorder side. The recorder side is read from its parameter tree
 * through CalibrationTestSupport.recorder. Values that tree lacks are read straight from
 * StandInRecorder's static state field by reflection. Device work finishes off the main thread and
 * posts back, so tests poll with waitUntil or drain both queues with settle. Some tests put
 * recorder records back when done so later tests see the same data.
 */
package com.prirotor.mdvr.direct.HuanShi;

import static com.prirotor.mdvr.direct.PreferencesTestSupport.login;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.waitUntil;
import static com.prirotor.mdvr.direct.calibrate.CalibrationTestSupport.recorder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prirotor.mdvr.direct.ConstantRegister;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The AVM surround-view screens against the stand-in recorder (admin / admin on 127.0.0.1:9006).
 */
@RunWith(RobolectricTestRunner.class)
public class AVMCalibrationTest {

    /** What the recorder keeps of the surround view that its parameter tree does not show. */
    private static JsonObject recorderAvm(String name) throws Exception {
        // Reflection reaches the private static state object. getAsJsonObject returns the stored
        // sub-object itself, so writing to it changes the recorder directly.
        Field state = Class.forName("com.symetia.stub.StandInRecorder").getDeclaredField("state");
        state.setAccessible(true);
        return ((JsonObject) state.get(null)).getAsJsonObject(name);
    }

    /** Lets the view model's queued device calls and their posted results finish. */
    private static void settle() throws Exception {
        // Waiting on an empty task lets the work queued before it on this executor run first,
        // provided the executor runs tasks one at a time in order. Idling the main looper then
        // delivers the results those tasks posted.
        Constant.mSingleExecutorServiceToGetConfig.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time, dispatched straight to the view, act as one
        // tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void autoCalibrationFailsShortOfTheClothsAndSucceedsAtThem() throws Exception {
        login("admin", "admin");
        // The calibration result comes as a recorder message, which ConstantRegister routes while the
        // main screen is open.
        ConstantRegister.init();
        AVMCalibrateActivity auto = Robolectric.buildActivity(AVMCalibrateActivity.class).setup().get();
        TextView range = auto.findViewById(R.id.text_range);
        // The range shows 4 once the recorder's current values have loaded.
        waitUntil(() -> "4".equals(range.getText().toString()));
        // 3 m does not reach the cloths the recorder sees at 4 m.
        auto.findViewById(R.id.img_minus).performClick();
        auto.findViewById(R.id.btn_calibrate).performClick();
        waitUntil(() -> auto.getString(R.string.calibration_failed).equals(ShadowToast.getTextOfLatestToast()));
        // One minus step turned 4 into 3, and the request carried it to the recorder as viewRange
        // 3000.
        assertEquals(3000, ((JSONObject) recorder("IAP")).getInt("viewRange"));
        // Drains the work left from the failed attempt so the second one starts with nothing
        // pending.
        settle();

        // One plus step goes back to 4, the range at which the calibration succeeds.
        auto.findViewById(R.id.img_plus).performClick();
        auto.findViewById(R.id.btn_calibrate).performClick();
        // Success is detected by the next screen starting. peek leaves the intent in place for the
        // assertion below.
        waitUntil(() -> shadowOf(auto).peekNextStartedActivity() != null);
        assertEquals(auto.getString(R.string.calibration_success), ShadowToast.getTextOfLatestToast());
        assertEquals(AVMSetCarModelPositionActivity.class.getName(),
                shadowOf(auto).getNextStartedActivity().getComponent().getClassName());
        // Undoes init so message routing does not carry into later tests.
        ConstantRegister.uninit();
    }

    @Test
    public void manualCalibrationSendsEightPointsOfEachCamera() throws Exception {
        // A large landscape screen gives the four camera views real sizes to tap on.
        RuntimeEnvironment.setQualifiers("w1280dp-h800dp-land");
        login("admin", "admin");
        ConstantRegister.init();
        AVMManualCalibrateActivity manual = Robolectric.buildActivity(AVMManualCalibrateActivity.class).setup().get();
        ViewGroup frame = manual.findViewById(R.id.fl_calibration);
        // Waits until the fourth view has a width, because the taps are placed relative to each
        // view's size.
        waitUntil(() -> frame.getChildCount() == 4 && frame.getChildAt(3).getWidth() > 0);
        int[] cameras = {R.id.rb_view1, R.id.rb_view2, R.id.rb_view3, R.id.rb_view4};
        for (int i = 0; i < 4; i++) {
            ((RadioButton) manual.findViewById(cameras[i])).setChecked(true);
            View view = frame.getChildAt(i);
            assertEquals(View.VISIBLE, view.getVisibility());
            for (int k = 0; k < 8; k++) {
                // Eight taps per camera on a 4 by 2 grid: x at 1/5 to 4/5 of the width and y at
                // 1/3 or 2/3 of the height. For example, k = 5 taps at 2/5 of the width and 2/3 of
                // the height. Four cameras make the 32 points sent.
                tap(view, view.getWidth() * (k % 4 + 1) / 5f, view.getHeight() * (k / 4 + 1) / 3f);
            }
        }
        manual.findViewById(R.id.btn_calibrate).performClick();
        // The recorder calibrates with 32 points only; its result shows in a dialog.
        waitUntil(() -> manual.getSupportFragmentManager().findFragmentByTag("result") != null);
        // STATUS 0 in the recorder's avm record means calibrated, so the recorder accepted the
        // points.
        assertEquals(0, recorderAvm("avm").get("STATUS").getAsInt());
        ConstantRegister.uninit();
    }

    @Test
    public void aCarModelIsSet() throws Exception {
        login("admin", "admin");
        AVMCarModelActivity cars = Robolectric.buildActivity(AVMCarModelActivity.class).setup().get();
        RadioGroup models = cars.findViewById(R.id.rg_models);
        // Seven models load with id 0 checked. Button ids equal the model indexes, which is why
        // findViewById(0) and findViewById(1) reach the first two models.
        waitUntil(() -> models.getChildCount() == 7 && models.getCheckedRadioButtonId() == 0);
        assertEquals(cars.getString(R.string.car_model_bus), ((RadioButton) models.findViewById(0)).getText().toString());

        ((RadioButton) models.findViewById(1)).setChecked(true);
        cars.findViewById(R.id.btn_set).performClick();
        waitUntil(() -> cars.getString(R.string.setting_serverparam_prompt_success).equals(ShadowToast.getTextOfLatestToast()));
        // A fresh screen reads the model back from the recorder, which shows the choice was stored
        // and not only displayed.
        AVMCarModelActivity again = Robolectric.buildActivity(AVMCarModelActivity.class).setup().get();
        RadioGroup shown = again.findViewById(R.id.rg_models);
        waitUntil(() -> shown.getChildCount() == 7 && shown.getCheckedRadioButtonId() == 1);
    }

    @Test
    public void aViewIsAdjustedAndSaved() throws Exception {
        login("admin", "admin");
        // Copies taken before the test so both records can be put back at the end. deepCopy keeps
        // them from changing along with the recorder's state.
        JsonObject edit = recorderAvm("avmViews").getAsJsonObject("edit").deepCopy();
        JsonObject saved = recorderAvm("avmViews").getAsJsonObject("saved").deepCopy();
        AVMViewPreviewActivity views = Robolectric.buildActivity(AVMViewPreviewActivity.class).setup().get();
        ViewGroup modifiers = views.findViewById(R.id.layoutModifier);
        // The recorder's default view (MDVR-TSP-BTSC 1, the front) comes with its five sliders,
        // its values inside their ranges.
        waitUntil(() -> modifiers.getChildCount() == 5 && modifiers.getChildAt(0).findViewById(R.id.img_plus_front) != null);
        // Runs the posted work, so a toast about an out-of-range value would have appeared by now.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowToast.showedToast(views.getString(R.string.range) + " " + views.getString(R.string.param_error)));
        assertFalse(ShadowToast.showedToast(views.getString(R.string.aspect_ratio) + " " + views.getString(R.string.param_error)));
        modifiers.getChildAt(1).findViewById(R.id.img_plus_front).performClick();
        // Pressing plus on the second slider changes the edit record for key "1/1" at once, while
        // the saved record keeps its old value until save.
        waitUntil(() -> !recorderAvm("avmViews").getAsJsonObject("edit").get("1/1").equals(saved.get("1/1")));
        assertEquals(saved.get("1/1"), recorderAvm("avmViews").getAsJsonObject("saved").get("1/1"));

        views.findViewById(R.id.btn_save).performClick();
        waitUntil(() -> views.getString(R.string.p2_preview_save_success).equals(ShadowToast.getTextOfLatestToast()));
        // Saving copies the edited value into saved, so the two now match.
        assertEquals(recorderAvm("avmViews").getAsJsonObject("edit").get("1/1"),
                recorderAvm("avmViews").getAsJsonObject("saved").get("1/1"));
        // Puts both records back as they were before the test.
        recorderAvm("avmViews").add("edit", edit);
        recorderAvm("avmViews").add("saved", saved);
    }

    @Test
    public void anotherViewIsChosenFromItsList() throws Exception {
        login("admin", "admin");
        AVMViewPreviewActivity views = Robolectric.buildActivity(AVMViewPreviewActivity.class).setup().get();
        ViewGroup modifiers = views.findViewById(R.id.layoutModifier);
        waitUntil(() -> modifiers.getChildCount() == 5);
        // Opens the view list, which shows as a popup. The test reaches that popup as the
        // application's latest popup window.
        views.findViewById(R.id.viewTextView).performClick();
        // View 5, a side view, comes with its four sliders.
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 4, 4);
        // List index 4 is view 5. The switch has taken effect once the slider panel is rebuilt
        // with four rows.
        waitUntil(() -> modifiers.getChildCount() == 4);
        assertEquals(views.getString(R.string.avm_view_5), ((TextView) views.findViewById(R.id.viewTextView)).getText().toString());
    }

    @Test
    public void theModelPositionIsMovedAndSaved() throws Exception {
        login("admin", "admin");
        AVMSetCarModelPositionActivity position = Robolectric.buildActivity(AVMSetCarModelPositionActivity.class).setup().get();
        position.findViewById(R.id.img_up).performClick();
        position.findViewById(R.id.img_rotate_right).performClick();
        position.findViewById(R.id.btn_save).performClick();
        // One step up and one right rotation are saved as Y -1 and ANGLE 1.
        waitUntil(() -> recorderAvm("avmModel").getAsJsonObject("saved").get("Y").getAsInt() == -1);
        assertEquals(1, recorderAvm("avmModel").getAsJsonObject("saved").get("ANGLE").getAsInt());
        // Advances the main looper by 7.5 s of virtual time, so any toast the save schedules for
        // later has been shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7500));
        assertEquals(position.getString(R.string.green_drive_save_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBlindSpotZoneCornerIsDraggedOnTheSurroundViewAndSaved() throws Exception {
        login("admin", "admin");
        HuanShiBSDPreviewActivity preview = Robolectric.buildActivity(HuanShiBSDPreviewActivity.class).setup().get();
        preview.findViewById(R.id.btn_calibrate).performClick();
        // Calibrate starts the quick calibration screen, and its intent is reused to build that
        // screen with the same extras.
        Intent next = shadowOf(preview).getNextStartedActivity();
        assertEquals(HuanShiBSDQuickCailActivity.class.getName(), next.getComponent().getClassName());

        // The zone (MDVR-TSP-AVMC) is drawn over the surround-view snapshot, scaled to the view.
        HuanShiBSDQuickCailActivity quick = Robolectric.buildActivity(HuanShiBSDQuickCailActivity.class, next).setup().get();
        ImageView image = quick.findViewById(R.id.img_preview);
        // The zone is drawn once the progress goes.
        waitUntil(() -> image.getDrawable() != null && image.getWidth() > 0
                && quick.findViewById(R.id.progress_view_auto_add).getVisibility() == View.GONE);
        Bitmap picture = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // Scale from picture pixels to view pixels, taking the image as filling the view with no
        // offset. For example, a 1920-wide picture in a 960-wide view gives sx 0.5.
        float sx = image.getWidth() / (float) picture.getWidth();
        float sy = image.getHeight() / (float) picture.getHeight();
        JSONObject first = ((JSONObject) recorder("TSP-AVMC")).getJSONArray("POINTS").getJSONObject(0);
        // The first zone corner in picture coordinates, scaled to view coordinates so the touch
        // lands on it.
        float x = first.getInt("x") * sx;
        float y = first.getInt("y") * sy;
        long now = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Drags the corner by 240 and 120 picture pixels; multiplying by the scale keeps the move
        // in picture units whatever the view size.
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x + 240 * sx, y + 120 * sy, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x + 240 * sx, y + 120 * sy, 0));
        quick.findViewById(R.id.btn_save).performClick();

        waitUntil(() -> quick.getString(R.string.green_drive_save_success).equals(ShadowToast.getTextOfLatestToast()));
        JSONArray saved = ((JSONObject) recorder("TSP-AVMC")).getJSONArray("POINTS");
        // The dragged corner moved right and down; the next one stayed.
        assertTrue(saved.getJSONObject(0).getInt("x") > first.getInt("x"));
        assertTrue(saved.getJSONObject(0).getInt("y") > first.getInt("y"));
        // Only the dragged corner changed, and the second corner keeps the recorder's value (1440,
        // 270).
        assertEquals(1440, saved.getJSONObject(1).getInt("x"));
        assertEquals(270, saved.getJSONObject(1).getInt("y"));
    }

    @Test
    public void anEmptyCarModelListShowsNoModels() throws Exception {
        login("admin", "admin");
        Field state = Class.forName("com.symetia.stub.StandInRecorder").getDeclaredField("state");
        state.setAccessible(true);
        JsonObject recorder = (JsonObject) state.get(null);
        JsonElement models = recorder.get("carModels");
        // Swaps an empty list into the live state. The finally block puts the old element back
        // even if an assertion fails.
        recorder.add("carModels", new JsonArray());
        try {
            AVMCarModelActivity cars = Robolectric.buildActivity(AVMCarModelActivity.class).setup().get();
            RadioGroup shown = cars.findViewById(R.id.rg_models);
            waitUntil(() -> shown.getCheckedRadioButtonId() == 0);
            // No model buttons are added for an empty list.
            assertEquals(0, shown.getChildCount());
        } finally {
            recorder.add("carModels", models);
        }
    }
}
