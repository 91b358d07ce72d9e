/*
 * Checks the sound-light alarm upgrade activity over a logged-in session. The test waits for four
 * rows, reads the host row's version and the third row's type and position, checks only that third
 * row and presses OK. It then waits for the completed-task text and the new version in that row.
 * Finally it confirms that the host row has no result and the second row keeps its old version.
 * Rows are read by index, so the order in which the activity adds them is part of what this test
 * fixes.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.soundLightAlarm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.prirotor.mdvr.direct.PlaybackTestSupport;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.ErrorCode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The outside sound-light alarms' upgrade screen against the stand-in recorder: its own alarm (SLAV)
 * and the alarms behind the slave devices of channels 0 and 1 (PVER.SLAV of the full report).
 */
@RunWith(RobolectricTestRunner.class)
public class MultiSLAUpgradeActivityTest {

    private ActivityController<MultiSLAUpgradeActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View unit, int id) {
        return ((TextView) unit.findViewById(id)).getText().toString();
    }

    @Test
    public void aChanneledAlarmIsUpgradedAndShowsItsResultAndNewVersion() throws Exception {
        PlaybackTestSupport.login();
        controller = Robolectric.buildActivity(MultiSLAUpgradeActivity.class).setup();
        MultiSLAUpgradeActivity activity = controller.get();
        TableLayout units = activity.findViewById(R.id.tabLayout);
        // Row 0 is read as the host alarm and row 2 as the AIBOX unit on the right position; both
        // reads depend on all four rows being present.
        PlaybackTestSupport.waitFor(() -> units.getChildCount() == 4);
        View host = units.getChildAt(0);
        View right = units.getChildAt(2);
        assertEquals("SLA-1.0", text(host, R.id.text_version));
        assertEquals("AIBOX", text(right, R.id.text_type));
        assertEquals(activity.getString(R.string.right), text(right, R.id.text_postion));

        right.findViewById(R.id.checkbox).performClick();
        activity.findViewById(R.id.ok_btn).performClick();

        String done = activity.getString(ErrorCode.parseCode(ErrorCode.TASK_COMPLETE.getCode()));
        // The result and version labels are checked with separate waits, because each may change
        // on its own turn of the looper.
        PlaybackTestSupport.waitFor(() -> done.equals(text(right, R.id.text_result)));
        PlaybackTestSupport.waitFor(() -> "SLA-1.1".equals(text(right, R.id.text_version)));
        // The host row was not checked, so it must stay without a result, and row 1 keeps SLA-1.0.
        assertEquals("", text(host, R.id.text_result));
        assertEquals("SLA-1.0", text(units.getChildAt(1), R.id.text_version));
    }
}
