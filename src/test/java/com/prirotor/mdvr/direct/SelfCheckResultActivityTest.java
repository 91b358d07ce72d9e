package com.prirotor.mdvr.direct;

import static com.prirotor.mdvr.direct.PreferencesTestSupport.login;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.parameter;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prirotor.mdvr.direct.util.WifiUitl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SelfCheckResultActivityTest {

    @After
    public void closeScreens() {
        // Destroys every screen that setup opened, so none keeps running into another test.
        PreferencesTestSupport.closeAll();
    }

    @Test
    public void theSelfCheckListsTheRecorderAndTheCarNumberIsSaved() throws Exception {
        login("admin", "admin");
        // As the login screen leaves it.
        WifiUitl.setmWifiManager((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE));
        SelfCheckResultActivity selfCheck = PreferencesTestSupport.setup(SelfCheckResultActivity.class, null);
        TableLayout table = selfCheck.findViewById(com.prirotor.mdvr.smartpad.R.id.tabLayout);
        // The row is added after setup, so the row count is polled.
        waitUntil(() -> table.getChildCount() == 1);
        TableRow server = (TableRow) table.getChildAt(0);
        assertEquals(selfCheck.getString(R.string.server_status), ((TextView) server.findViewById(R.id.text_title)).getText());
        assertEquals("127.0.0.1:6608", ((TextView) server.findViewById(R.id.text_channel)).getText().toString());
        assertEquals(selfCheck.getString(R.string.server_connected), ((TextView) server.findViewById(R.id.text_status)).getText());

        selfCheck.findViewById(R.id.btn_next).performClick();
        // Only the Intent is recorded; the next screen is built from it.
        Intent finish = shadowOf(selfCheck).getNextStartedActivity();
        FinishQuickSettingActivity finishQuickSetting = PreferencesTestSupport.setup(FinishQuickSettingActivity.class, finish);
        EditText carNumber = finishQuickSetting.findViewById(R.id.editTextCarNum);
        // Waits for the car number read from the recorder to fill the field.
        waitUntil(() -> "TEST-0001".equals(carNumber.getText().toString()));
        // The typed value has spaces at both ends, and the recorder is expected to receive
        // BUS-0042 without them.
        carNumber.setText(" BUS-0042 ");
        finishQuickSetting.findViewById(R.id.btn_next).performClick();
        waitUntil(() -> shadowOf(finishQuickSetting).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(finishQuickSetting).getNextStartedActivity().getComponent().getClassName());
        // Reads the RIP node back from the recorder (login type 0) and checks its CN value.
        assertEquals("BUS-0042", parameter(0, "RIP").getJSONObject("RIP").getString("CN"));
    }

    @Test
    public void nextStaysOffWhenNoServerIsConnected() throws Exception {
        login("admin", "admin");
        Field state = Class.forName("com.symetia.stub.StandInRecorder").getDeclaredField("state");
        state.setAccessible(true);
        JsonObject servers = ((JsonObject) state.get(null)).getAsJsonObject("servers");
        // Setting CS to [0] makes the recorder report the server as not connected.
        servers.add("CS", JsonParser.parseString("[0]"));
        try {
            SelfCheckResultActivity selfCheck = PreferencesTestSupport.setup(SelfCheckResultActivity.class, null);
            TableLayout table = selfCheck.findViewById(com.prirotor.mdvr.smartpad.R.id.tabLayout);
            waitUntil(() -> table.getChildCount() == 1);
            // With no server connected, the next button stays disabled.
            assertFalse(selfCheck.findViewById(R.id.btn_next).isEnabled());
        } finally {
            // Restores [1] even on failure, since the state is static and shared by later tests.
            servers.add("CS", JsonParser.parseString("[1]"));
        }
    }
}
