/*
 * Robolectric test of the AHD camera settings screen. After login it waits for four channel rows
 * and checks the rotation the recorder already holds for channel 3. It then changes rotation, flip
 * and mirror on the first two rows and saves. Finally it reads the recorder's MDVR.PCAE list back
 * through GeneralImpl to check what was stored.
 */
package com.prirotor.mdvr.direct;

import static com.prirotor.mdvr.direct.PreferencesTestSupport.login;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.symetia.sdk2.biz.GeneralImpl;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AhdSettingActivityTest {

    @After
    public void closeScreens() {
        // Runs after each test and hands the screens' teardown to PreferencesTestSupport.
        PreferencesTestSupport.closeAll();
    }

    /**
     * Fetches the camera list from the recorder directly, bypassing the screen, so the assertions
     * see what was stored. Entry order follows the rows, since index 0 is checked against the
     * first row.
     */
    private static JSONArray recorderCameras() throws Exception {
        String reply = GeneralImpl.getInstance(0).getMDVRConfig(
                "{\"MODULE\":\"CONFIGMODEL\",\"OPERATION\":\"GET\",\"PARAMETER\":{\"MDVR\":{\"PCAE\":\"?\"}}}").getResponseStr();
        return new JSONObject(reply).getJSONObject("MDVR").getJSONArray("PCAE");
    }

    @Test
    public void theChannelsRotationFlipAndMirrorAreReadAndSaved() throws Exception {
        login("admin", "admin");
        AhdSettingActivity activity = PreferencesTestSupport.setup(AhdSettingActivity.class, null);
        LinearLayout list = activity.findViewById(R.id.ahd_channel_list);
        // Rows are built once the recorder's reply arrives, so the test polls until all four
        // exist.
        waitUntil(() -> list.getChildCount() == 4);
        // Channel 3 is turned by 90 degrees on the recorder.
        assertEquals(1, ((Spinner) list.getChildAt(2).findViewById(R.id.ahd_rotate_spinner)).getSelectedItemPosition());

        ((Spinner) list.getChildAt(0).findViewById(R.id.ahd_rotate_spinner)).setSelection(2);
        ((CheckBox) list.getChildAt(0).findViewById(R.id.ahd_flip_checkbox)).setChecked(true);
        ((CheckBox) list.getChildAt(1).findViewById(R.id.ahd_mirror_checkbox)).setChecked(true);
        activity.findViewById(R.id.ahd_save_btn).performClick();
        // Waiting for RT 2 on the first camera shows the save reached the recorder; spinner
        // position 2 is stored as RT 2.
        waitUntil(() -> recorderCameras().getJSONObject(0).getInt("RT") == 2);
        // Flip and mirror are kept together as FM: 2 flip, 1 mirror.
        assertEquals(2, recorderCameras().getJSONObject(0).getInt("FM"));
        assertEquals(1, recorderCameras().getJSONObject(1).getInt("FM"));
        // The third camera had neither box checked, so its FM stays 0.
        assertEquals(0, recorderCameras().getJSONObject(2).getInt("FM"));
    }
}
