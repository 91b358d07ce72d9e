/*
 * Checks that a TYPE 3 counter JSON opens P3NewMainActivity and that a counting line drawn on a
 * snapshot is saved to the counter in 1920 x 1080 coordinates. The test waits for the counts,
 * switches to calibration mode, takes a snapshot, opens the edit dialog, drags a line across the
 * picture and compares the saved FLUX, FLUY, FRDX and FRDY with the touch points scaled from the
 * view's size.
 */
package com.prirotor.mdvr.direct.p3_new;

import static com.prirotor.mdvr.direct.PreferencesTestSupport.login;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.openCounter;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.parameter;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirotor.mdvr.direct.CommonCalibrateImageView;
import com.prirotor.mdvr.direct.PreferencesTestSupport;
import com.prirotor.mdvr.direct.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class P3NewMainActivityTest {

    @After
    public void closeScreens() {
        PreferencesTestSupport.closeAll();
    }

    @Test
    public void theCountingLineDrawnOnASnapshotIsSavedOnTheCounter() throws Exception {
        login("admin", "admin");
        Intent intent = openCounter("{\"IP\":\"127.0.0.4\",\"PORT\":9006,\"USER\":\"admin\",\"PWD\":\"admin\","
                + "\"CHN\":1,\"TYPE\":3}", "setP2Data");
        // The counter names itself a new P3 (main type 119).
        assertEquals(P3NewMainActivity.class.getName(), intent.getComponent().getClassName());
        P3NewMainActivity activity = PreferencesTestSupport.setup(P3NewMainActivity.class, intent);
        FragmentP3NewPreview preview = (FragmentP3NewPreview) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        View root = preview.getView();
        // A count of "21" shows that the preview has loaded the counter's data before any button
        // is pressed.
        waitUntil(() -> "21".equals(((TextView) root.findViewById(R.id.getonnum)).getText().toString()));

        // Calibration mode, then a snapshot from the counter.
        root.findViewById(R.id.rb_sign_status).performClick();
        // The calibration button must have set OPM to 2 for the first IPCCTR entry before a
        // snapshot is taken.
        waitUntil(() -> parameter(1, "IPCCTR").getJSONArray("IPCCTR").getJSONObject(0).getInt("OPM") == 2);
        root.findViewById(R.id.p3_preview_capture_btn).performClick();
        ImageView capture = root.findViewById(R.id.iv_capture);
        waitUntil(() -> capture.getVisibility() == View.VISIBLE);
        capture.performClick();
        // Clicking the captured picture opens the edit dialog in the preview's child fragment
        // manager, not the activity's.
        waitUntil(() -> preview.getChildFragmentManager().findFragmentByTag("FragmentP3NewEditImageDialog") != null);
        FragmentP3NewEditImageDialog dialog = (FragmentP3NewEditImageDialog) preview.getChildFragmentManager()
                .findFragmentByTag("FragmentP3NewEditImageDialog");
        CommonCalibrateImageView picture = dialog.getDialog().findViewById(R.id.p2_dialog_image_content);
        // The width must be known before the touch points are chosen, since they are taken as
        // fractions of it.
        waitUntil(() -> picture.getDrawable() != null && picture.getWidth() > 0);

        // Edit, then draw the line from left to right and confirm.
        dialog.getDialog().findViewById(R.id.btn_draw_redraw).performClick();
        // The draw-redraw click just above clears any earlier line, so the drag below defines the
        // line alone.
        int w = picture.getWidth();
        int h = picture.getHeight();
        // Integer division: with an 800 x 600 view, x1 = 80, y1 = 300, x2 = 720 and y2 = 360.
        int x1 = w / 10, y1 = h / 2, x2 = w * 9 / 10, y2 = h * 3 / 5;
        long now = SystemClock.uptimeMillis();
        // All three events share one time; the single MOVE jumps straight to the end point before
        // UP.
        picture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x1, y1, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x2, y2, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x2, y2, 0));
        dialog.getDialog().findViewById(R.id.btn_draw_save).performClick();

        // Saved values are view coordinates scaled to 1920 x 1080 with integer division, so x1 =
        // 80 in an 800-wide view is expected as "192".
        String expectedStartX = String.valueOf(x1 * 1920 / w);
        waitUntil(() -> expectedStartX.equals(parameter(1, "PIS").getJSONObject("PIS").getJSONObject("PCP3T")
                .getJSONArray("P3").getJSONObject(0).getString("FLUX")));
        // Once FLUX matches, the other three fields are read from the same entry; with the 800 x
        // 600 example they would be 540, 1728 and 648.
        JSONObject saved = parameter(1, "PIS").getJSONObject("PIS").getJSONObject("PCP3T").getJSONArray("P3").getJSONObject(0);
        assertEquals(String.valueOf(y1 * 1080 / h), saved.getString("FLUY"));
        assertEquals(String.valueOf(x2 * 1920 / w), saved.getString("FRDX"));
        assertEquals(String.valueOf(y2 * 1080 / h), saved.getString("FRDY"));
    }
}
