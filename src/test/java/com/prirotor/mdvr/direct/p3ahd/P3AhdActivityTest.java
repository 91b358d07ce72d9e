/*
 * Checks that a door counter JSON with CHN 2 opens P3AhdActivity, shows the door's on and off
 * counts and the closed status, and that the clear button resets both counts on the device.
 * Because the screen leaves modes changed, the test saves the IPCCTR modes first and closeScreens
 * writes them back after the screen is closed.
 */
package com.prirotor.mdvr.direct.p3ahd;

import static com.prirotor.mdvr.direct.PreferencesTestSupport.login;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.openCounter;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.parameter;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.prirotor.mdvr.direct.PreferencesTestSupport;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.symetia.sdk2.biz.GeneralImpl;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class P3AhdActivityTest {

    /** The channels' modes as the test found them: the screen leaves its channel in debug mode. */
    private JSONObject modes;

    @After
    public void closeScreens() throws Exception {
        PreferencesTestSupport.closeAll();
        // Waiting on an empty task lets config calls queued before it run first, so the restore
        // below comes after them.
        Constant.mSingleExecutorServiceToGetConfig.submit(() -> { }).get();
        // The saved modes are written back under "MDVR" as one JSON config.
        GeneralImpl.getInstance().setMDVRConfig(new JSONObject().put("MDVR", modes).toString());
    }

    @Test
    public void theDoorsCountsAreReadAndCleared() throws Exception {
        login("admin", "admin");
        // Read before the screen opens, so the state saved is the one before the test changed
        // anything.
        modes = parameter(0, "IPCCTR");
        Intent intent = openCounter("{\"CHN\":2,\"DP\":0}", "setP3AhdData");
        assertEquals(P3AhdActivity.class.getName(), intent.getComponent().getClassName());
        // Opening the counter also sets the static P3AhdConstant.channel to the CHN from the JSON,
        // 2.
        assertEquals(2, P3AhdConstant.channel);
        P3AhdActivity activity = PreferencesTestSupport.setup(P3AhdActivity.class, intent);
        View root = activity.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        TextView on = root.findViewById(R.id.getonnum);
        TextView off = root.findViewById(R.id.getoffnum);
        // On is waited for; off and the door status are read once after it, so they must already
        // be shown by then.
        waitUntil(() -> "12".equals(on.getText().toString()));
        assertEquals("9", off.getText().toString());
        assertEquals(activity.getString(R.string.door_status_close), ((TextView) root.findViewById(R.id.door_status)).getText());

        // After the clear, the screen must show 0, and the device's P2 data must report PNI and
        // PNO both 0.
        root.findViewById(R.id.p3_preview_clear_btn).performClick();
        waitUntil(() -> "0".equals(on.getText().toString()));
        JSONObject counts = new JSONObject(GeneralImpl.getInstance(0).getP3AhdData(0).getResponseStr()).getJSONObject("P2");
        assertEquals(0, counts.getInt("PNI"));
        assertEquals(0, counts.getInt("PNO"));
    }
}
