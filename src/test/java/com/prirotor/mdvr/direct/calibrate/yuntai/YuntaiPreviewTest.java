/*
 * Checks the pan-tilt screen against the recorder's state, which it reads straight out of
 * StandInRecorder's static state field through reflection. One test presses and releases the up
 * arrow and then invokes a preset, each time polling until the ptz entry for the chosen channel
 * holds the expected command. The other test swaps the recorder's PTZ list for one in which only
 * the entry past the device's channel count is enabled, and it expects the screen to build no
 * tabs. Shared recorder state is edited in place, so that test restores the original list in a
 * finally block.
 */
package com.prirotor.mdvr.direct.calibrate.yuntai;

import static com.prirotor.mdvr.direct.PreferencesTestSupport.login;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prirotor.mdvr.direct.R;
import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.netdevice.devtype.YuntaiCommand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The pan-tilt camera screen against the stand-in recorder: its heads' channels, a move and a preset. */
@RunWith(RobolectricTestRunner.class)
public class YuntaiPreviewTest {

    /** What the recorder's head on the channel was last told, or null. */
    private static JsonObject head(int channel) throws Exception {
        // The class is loaded by name and its field is static, so get(null) reads it without an
        // instance.
        Field state = Class.forName("com.symetia.stub.StandInRecorder").getDeclaredField("state");
        state.setAccessible(true);
        return ((JsonObject) state.get(null)).getAsJsonObject("ptz").getAsJsonObject(String.valueOf(channel));
    }

    private static boolean told(int channel, YuntaiCommand command) throws Exception {
        JsonObject head = head(channel);
        // The recorder's CMD is compared with the enum's ordinal, so this match follows
        // YuntaiCommand's declaration order; a channel with no entry counts as not told.
        return head != null && head.get("CMD").getAsInt() == command.ordinal();
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // A single event at (10, 10) with equal down and event times is enough for the arrow's
        // touch handling; the action alone decides press or release.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    @Test
    public void aHeldArrowMovesTheChosenChannelsHeadAndAPresetIsCalled() throws Exception {
        login("admin", "admin");
        // As AiCalibrationHomeActivity starts it for btn_yuntai.
        Yuntai_PreviewActivity yuntai = Robolectric.buildActivity(Yuntai_PreviewActivity.class, new Intent()).setup().get();
        RadioGroup tabs = yuntai.findViewById(R.id.radioGroup);
        // Channels 2 and 4 have a head; the first is chosen.
        waitUntil(() -> tabs.getChildCount() == 2);
        assertEquals("4", ((RadioButton) tabs.getChildAt(1)).getText().toString());
        // The checked id 1 is the same key that head(1) reads below, so the chosen tab's commands
        // land under channel key 1 in the ptz state.
        assertEquals(1, tabs.getCheckedRadioButtonId());

        View up = yuntai.findViewById(R.id.btn_up);
        touch(up, MotionEvent.ACTION_DOWN);
        waitUntil(() -> told(1, YuntaiCommand.MOVE_UP));
        assertEquals(50, head(1).get("SPEED").getAsInt());
        // The head entry holds only the last command, so after the release the wait looks for STOP
        // where MOVE_UP stood.
        touch(up, MotionEvent.ACTION_UP);
        waitUntil(() -> told(1, YuntaiCommand.STOP));

        ((EditText) yuntai.findViewById(R.id.text_preset_position)).setText("7");
        yuntai.findViewById(R.id.btn_invoke).performClick();
        waitUntil(() -> told(1, YuntaiCommand.INVOKE_PRESET_POSITION));
        // The preset number typed into the field reaches the recorder as the command's DATA.
        assertEquals(7, head(1).get("DATA").getAsInt());
    }

    @Test
    public void aHeadOnlyBeyondTheChannelsLeavesNoTabAndNoCrash() throws Exception {
        login("admin", "admin");
        Field state = Class.forName("com.symetia.stub.StandInRecorder").getDeclaredField("state");
        state.setAccessible(true);
        JsonObject mdvr = ((JsonObject) state.get(null)).getAsJsonObject("MDVR");
        // deepCopy keeps the original list apart while PTZ is swapped, so the finally block can
        // put it back unchanged for later tests.
        JsonArray ptz = mdvr.getAsJsonArray("PTZ").deepCopy();
        // Only the channel after the last one has a head.
        JsonArray beyond = new JsonArray();
        int channels = GlobalDataUtils.getInstance().getLoginResult().getChannel();
        // The loop makes channels + 1 entries; with 4 channels, entries 0 to 3 get EN 0 and entry
        // 4 gets EN 1, one index past the last channel.
        for (int i = 0; i <= channels; i++) {
            JsonObject head = new JsonObject();
            head.addProperty("EN", i == channels ? 1 : 0);
            beyond.add(head);
        }
        mdvr.add("PTZ", beyond);
        try {
            Yuntai_PreviewActivity yuntai = Robolectric.buildActivity(Yuntai_PreviewActivity.class, new Intent()).setup().get();
            // A non-zero mask shows the screen has read the edited list, so the tab count checked
            // next is its result rather than an empty group still loading.
            waitUntil(() -> yuntai.availableYuntaiChannelBits != 0);
            assertEquals(0, ((RadioGroup) yuntai.findViewById(R.id.radioGroup)).getChildCount());
        } finally {
            mdvr.add("PTZ", ptz);
        }
    }
}
