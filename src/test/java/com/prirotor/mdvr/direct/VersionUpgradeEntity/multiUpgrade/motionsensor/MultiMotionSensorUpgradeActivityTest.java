package com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.motionsensor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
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
 * The motion sensors' upgrade screen against the stand-in recorder (two sensors, MSV).
 */
@RunWith(RobolectricTestRunner.class)
public class MultiMotionSensorUpgradeActivityTest {

    private ActivityController<MultiMotionSensorUpgradeActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String result(ChanneledDeviceMotionSensor unit) {
        return ((TextView) unit.getView().findViewById(R.id.text_result)).getText().toString();
    }

    @Test
    public void onlyTheCheckedSensorIsUpgradedAndGetsItsResult() throws Exception {
        PlaybackTestSupport.login();
        controller = Robolectric.buildActivity(MultiMotionSensorUpgradeActivity.class).setup();
        MultiMotionSensorUpgradeActivity activity = controller.get();
        PlaybackTestSupport.waitFor(() -> activity.getList().size() == 2);
        ChanneledDeviceMotionSensor first = (ChanneledDeviceMotionSensor) activity.getList().get(0);
        ChanneledDeviceMotionSensor second = (ChanneledDeviceMotionSensor) activity.getList().get(1);
        second.setChecked(true);
        activity.findViewById(R.id.ok_btn).performClick();

        String done = activity.getString(ErrorCode.parseCode(ErrorCode.TASK_COMPLETE.getCode()));
        PlaybackTestSupport.waitFor(() -> done.equals(result(second)));
        assertEquals("", result(first));
        assertEquals(1, second.getDevPosition());
    }
}
