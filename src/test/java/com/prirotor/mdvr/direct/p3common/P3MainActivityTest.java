/*
 * Checks that a TYPE 3 counter JSON opens P3MainActivity and that a detection frame and a counting
 * area, drawn in turn on a snapshot, are saved to the counter in 1920 x 1080 coordinates. The test
 * waits for the counts, takes a snapshot, opens the edit dialog by tapping it, redraws both boxes
 * with two drags, saves, and reads the values back from the PCP2T P2 entry.
 */
package com.prirotor.mdvr.direct.p3common;

import static com.prirotor.mdvr.direct.PreferencesTestSupport.login;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.openCounter;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.parameter;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.prirotor.mdvr.direct.PreferencesTestSupport;
import com.prirotor.mdvr.direct.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class P3MainActivityTest {

    @After
    public void closeScreens() {
        PreferencesTestSupport.closeAll();
    }

    /**
     * One drag is DOWN, a single MOVE to the end point, then UP, all at the same time; the editor
     * receives it as one stroke from the first corner to the second.
     */
    private static void drag(View view, float x1, float y1, float x2, float y2) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    @Test
    public void theFramesDrawnOnASnapshotAreSavedOnTheCounter() throws Exception {
        login("admin", "admin");
        Intent intent = openCounter("{\"IP\":\"127.0.0.3\",\"PORT\":9006,\"USER\":\"admin\",\"PWD\":\"admin\","
                + "\"CHN\":1,\"TYPE\":3}", "setP2Data");
        assertEquals(P3MainActivity.class.getName(), intent.getComponent().getClassName());
        P3MainActivity activity = PreferencesTestSupport.setup(P3MainActivity.class, intent);
        FragmentP3Preview preview = (FragmentP3Preview) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        View root = preview.getView();
        // The counter's counts of its channel are shown.
        waitUntil(() -> "7".equals(((TextView) root.findViewById(R.id.getonnum)).getText().toString()));

        // The capture button loads a snapshot into the preview; the test waits until its drawable
        // is 192 pixels wide before tapping it.
        root.findViewById(R.id.p3_preview_capture_btn).performClick();
        P3EditImageView snapshot = root.findViewById(R.id.p3_capture_imageview);
        waitUntil(() -> snapshot.getDrawable() != null && snapshot.getDrawable().getIntrinsicWidth() == 192);
        long now = SystemClock.uptimeMillis();
        // A lone ACTION_UP on the snapshot is enough to open the edit dialog, found in the child
        // manager under the tag "FragmentP3Preview".
        snapshot.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        waitUntil(() -> preview.getChildFragmentManager().findFragmentByTag("FragmentP3Preview") != null);
        FragmentP3EditImageDialog dialog = (FragmentP3EditImageDialog) preview.getChildFragmentManager()
                .findFragmentByTag("FragmentP3Preview");
        P3EditImageView editor = dialog.getDialog().findViewById(R.id.p2_dialog_image_content);
        // The editor must have finished drawing its loaded picture and have a width, since the
        // drags are placed as fractions of its size.
        waitUntil(() -> editor.isDrawCompleted() && editor.getWidth() > 0);

        // Drawn anew: the detection frame, then the counting area inside it.
        dialog.getDialog().findViewById(R.id.btn_draw_redraw).performClick();
        // The draw-redraw click just above clears the old boxes, so the first drag defines the
        // frame and the second the area inside it.
        float w = editor.getWidth();
        float h = editor.getHeight();
        // Fractions make the saved values independent of the view size: 0.1 and 0.9 of 1920 x 1080
        // give 192, 108, 1728 and 972.
        drag(editor, w * 0.1f, h * 0.1f, w * 0.9f, h * 0.9f);
        // 0.25 and 0.75 of the width give FLUX 480 and FRDX 1440.
        drag(editor, w * 0.25f, h * 0.25f, w * 0.75f, h * 0.75f);
        dialog.getDialog().findViewById(R.id.btn_draw_save).performClick();
        waitUntil(() -> !dialog.isAdded());
        // The save button must be enabled once the dialog has closed with new boxes, and clicking
        // it sends them to the counter.
        View save = root.findViewById(R.id.p3_preview_save_btn);
        assertTrue(save.isEnabled());
        save.performClick();

        // DLUX reaching "192" is the sign the save has arrived; the entry is then read once more
        // for all fields.
        waitUntil(() -> parameter(1, "PIS").getJSONObject("PIS").getJSONObject("PCP2T").getJSONArray("P2")
                .getJSONObject(0).getString("DLUX").equals("192"));
        JSONObject saved = parameter(1, "PIS").getJSONObject("PIS").getJSONObject("PCP2T").getJSONArray("P2").getJSONObject(0);
        // In the counter's 1920 x 1080 picture.
        assertEquals("192", saved.getString("DLUX"));
        assertEquals("108", saved.getString("DLUY"));
        assertEquals("1728", saved.getString("DRDX"));
        assertEquals("972", saved.getString("DRDY"));
        assertEquals("480", saved.getString("FLUX"));
        assertEquals("1440", saved.getString("FRDX"));
        // CM is expected to be 1 after saving.
        assertEquals(1, saved.getInt("CM"));
    }
}
