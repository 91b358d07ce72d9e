/*
 * Drives the motion-sensor upgrade activity under Robolectric after PlaybackTestSupport.login().
 * Each test goes through one helper: it waits for the two sensor rows, checks only the second,
 * presses OK and waits for that row's completed-task text. The controller field is set inside the
 * helper and torn down after every test, so each test must call the helper before tearDown runs.
 * The version test first swaps the recorder's MSV entry for two 1.0 versions and puts the old
 * entry back in a finally block, because that state is shared with later tests.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.motionsensor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prirotor.mdvr.direct.PlaybackTestSupport;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.BaseMultiVersionEntity;
import com.prirotor.mdvr.direct.common.ErrorCode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/**
 * The motion sensors' upgrade screen against the stand-in recorder (two sensors, MSV).
 */
@RunWith(RobolectricTestRunner.class)
public class MultiMotionSensorUpgradeActivityTest {

    private ActivityController<MultiMotionSensorUpgradeActivity> controller;

    @After
    public void tearDown() {
        // Destroying and then idling the main looper runs whatever the teardown posted, so none of
        // it lands in the next test.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * An empty string here means the row never received a result.
     */
    private static String result(ChanneledDeviceMotionSensor unit) {
        return ((TextView) unit.getView().findViewById(R.id.text_result)).getText().toString();
    }

    /** Logs in, opens the screen, checks the second of its two sensors and upgrades: the sensors, once it has its result. */
    private List<BaseMultiVersionEntity> upgradeTheSecondSensor() throws Exception {
        PlaybackTestSupport.login();
        controller = Robolectric.buildActivity(MultiMotionSensorUpgradeActivity.class).setup();
        MultiMotionSensorUpgradeActivity activity = controller.get();
        // The rows fill asynchronously from the recorder's reply, so this polls until both sensors
        // are listed.
        PlaybackTestSupport.waitFor(() -> activity.getList().size() == 2);
        ChanneledDeviceMotionSensor second = (ChanneledDeviceMotionSensor) activity.getList().get(1);
        second.setChecked(true);
        activity.findViewById(R.id.ok_btn).performClick();

        // The expected text is the string resource that ErrorCode maps TASK_COMPLETE's code to, so
        // the check follows the app's own mapping.
        String done = activity.getString(ErrorCode.parseCode(ErrorCode.TASK_COMPLETE.getCode()));
        PlaybackTestSupport.waitFor(() -> done.equals(result(second)));
        return activity.getList();
    }

    @Test
    public void onlyTheCheckedSensorIsUpgradedAndGetsItsResult() throws Exception {
        List<BaseMultiVersionEntity> units = upgradeTheSecondSensor();
        ChanneledDeviceMotionSensor first = (ChanneledDeviceMotionSensor) units.get(0);
        ChanneledDeviceMotionSensor second = (ChanneledDeviceMotionSensor) units.get(1);
        // The unchecked first sensor keeps an empty result, and the checked one keeps device
        // position 1.
        assertEquals("", result(first));
        assertEquals(1, second.getDevPosition());
    }

    @Test
    public void afterTheUpgradeEachSensorShowsItsOwnVersion() throws Exception {
        // Reads the recorder's private static state by reflection; its versions object holds the
        // per-module version reports the screen reads.
        Field state = Class.forName("com.symetia.stub.StandInRecorder").getDeclaredField("state");
        state.setAccessible(true);
        JsonObject versions = ((JsonObject) state.get(null)).getAsJsonObject("versions");
        // The original MSV entry is kept so the finally block can restore it.
        JsonElement sensors = versions.get("MSV");
        versions.add("MSV", JsonParser.parseString("[{\"VER\": \"MS-1.0\"}, {\"VER\": \"MS-1.0\"}]"));
        try {
            List<BaseMultiVersionEntity> units = upgradeTheSecondSensor();
            ChanneledDeviceMotionSensor first = (ChanneledDeviceMotionSensor) units.get(0);
            ChanneledDeviceMotionSensor second = (ChanneledDeviceMotionSensor) units.get(1);

            // The versions are read again ten seconds after the upgrade.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            // Only the upgraded second sensor is expected to report MS-1.1, while the first stays
            // at MS-1.0, so each row must take the version at its own index.
            PlaybackTestSupport.waitFor(() -> "MS-1.1".equals(second.getVersion()));
            assertEquals("MS-1.0", first.getVersion());
        } finally {
            versions.add("MSV", sensors);
        }
    }
}
