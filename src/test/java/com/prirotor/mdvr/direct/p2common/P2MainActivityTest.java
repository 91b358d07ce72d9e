/*
 * Checks that the counter JSON with TYPE 2 opens P2MainActivity with the counter's address and
 * channel, and that the install-height dialog reads the current value and saves a new one. After
 * login, openCounter gives the intent built from the JSON; the test starts the activity from it,
 * waits for the dialog, edits the height and reads the saved value back from the device
 * parameters.
 */
package com.prirotor.mdvr.direct.p2common;

import static com.prirotor.mdvr.direct.PreferencesTestSupport.login;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.openCounter;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.parameter;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.prirotor.mdvr.direct.PreferencesTestSupport;
import com.prirotor.mdvr.direct.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class P2MainActivityTest {

    @After
    public void closeScreens() {
        PreferencesTestSupport.closeAll();
    }

    @Test
    public void theP2InstallParametersAreReadChangedAndSaved() throws Exception {
        login("admin", "admin");
        Intent intent = openCounter("{\"IP\":\"127.0.0.2\",\"PORT\":9006,\"USER\":\"admin\",\"PWD\":\"admin\","
                + "\"CHN\":1,\"TYPE\":2}", "setP2Data");
        // CHN is 1 in the JSON but the intent carries 0, so the channel is passed on counted from
        // 0.
        assertEquals(P2MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("127.0.0.2", intent.getStringExtra(P2Global.P2_IP));
        assertEquals(0, intent.getIntExtra(P2Global.P2_CHN, -1));

        P2MainActivity activity = PreferencesTestSupport.setup(P2MainActivity.class, intent);
        activity.findViewById(R.id.btn_p2_input_param).performClick();
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("DialogFragmentP2Param") != null);
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("DialogFragmentP2Param");
        EditText height = ((DialogFragmentP2Param) dialog).getDialog().findViewById(R.id.editText_height_2_ground);
        // 220 is the height the dialog loads; waiting for it ensures the load has finished before
        // the field is overwritten.
        waitUntil(() -> "220".equals(height.getText().toString()));

        height.setText("235");
        ((DialogFragmentP2Param) dialog).getDialog().findViewById(com.prirotor.mdvr.smartpad.R.id.common_ok_btn).performClick();
        waitUntil(() -> !dialog.isAdded());
        assertEquals(235, parameter(1, "PIS").getJSONObject("PIS").getJSONObject("PCP2T").getJSONArray("P2").getJSONObject(0).getInt("IH"));
    }
}
