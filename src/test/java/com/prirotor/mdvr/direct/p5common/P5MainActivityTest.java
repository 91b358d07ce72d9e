/*
 * Drives the P5 counter screen end to end under Robolectric. After logging in, it opens a TYPE 5
 * counter and waits for the preview fragment to show its values. It then edits two fields in the
 * parameter dialog and confirms with OK. Finally it checks that channel 1's saved PIS parameter
 * holds the edited values and keeps the one left alone.
 */
package com.prirotor.mdvr.direct.p5common;

import static com.prirotor.mdvr.direct.PreferencesTestSupport.login;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.openCounter;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.parameter;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prirotor.mdvr.direct.PreferencesTestSupport;
import com.prirotor.mdvr.direct.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class P5MainActivityTest {

    /**
     * Runs after every test, passed or failed, so each test starts with the screens closed through
     * PreferencesTestSupport.closeAll.
     */
    @After
    public void closeScreens() {
        PreferencesTestSupport.closeAll();
    }

    @Test
    public void theP5ParametersAreReadChangedAndSaved() throws Exception {
        login("admin", "admin");
        // The assertion below checks that this counter description, with TYPE 5, resolves to
        // P5MainActivity; CHN 1 is the channel whose parameter is read back at the end.
        Intent intent = openCounter("{\"IP\":\"127.0.0.5\",\"PORT\":9006,\"USER\":\"admin\",\"PWD\":\"admin\","
                + "\"CHN\":1,\"TYPE\":5}", "setP2Data");
        assertEquals(P5MainActivity.class.getName(), intent.getComponent().getClassName());
        P5MainActivity activity = PreferencesTestSupport.setup(P5MainActivity.class, intent);
        FragmentP5Preview preview = (FragmentP5Preview) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        View root = preview.getView();
        // The values are awaited rather than read once, since they need not be shown yet when
        // setup returns.
        waitUntil(() -> "3".equals(((TextView) root.findViewById(R.id.getonnum)).getText().toString()));
        waitUntil(() -> "Door 1".contentEquals(((TextView) root.findViewById(R.id.tv_p5_door)).getText()));

        root.findViewById(R.id.btn_p5_input_param).performClick();
        // The dialog is a child fragment of the preview, so it is looked up in the preview's child
        // fragment manager under its tag.
        waitUntil(() -> preview.getChildFragmentManager().findFragmentByTag("DialogFragmentP5Param") != null);
        DialogFragmentP5Param dialog = (DialogFragmentP5Param) preview.getChildFragmentManager()
                .findFragmentByTag("DialogFragmentP5Param");
        Dialog window = dialog.getDialog();
        EditText height = window.findViewById(R.id.editText_height_2_ground);
        // Waiting for the loaded 200 before typing 190 makes sure the edit replaces the shown
        // value and not a blank field.
        waitUntil(() -> "200".equals(height.getText().toString()));
        height.setText("190");
        ((EditText) window.findViewById(R.id.editText_distance_2_left_door)).setText("45");
        // The OK button's id comes from the smartpad module's R, not from this app's R.
        window.findViewById(com.prirotor.mdvr.smartpad.R.id.common_ok_btn).performClick();
        // The saved parameter is read only after the dialog is no longer added, that is, after OK
        // has closed it.
        waitUntil(() -> !dialog.isAdded());

        // Read under PIS.PCP5T.P5, MH and ILDD must hold the two edited values, and IDD, which was
        // not edited here, must read 30.
        JSONObject saved = parameter(1, "PIS").getJSONObject("PIS").getJSONObject("PCP5T").getJSONObject("P5");
        assertEquals(190, saved.getInt("MH"));
        assertEquals(45, saved.getInt("ILDD"));
        assertEquals(30, saved.getInt("IDD"));
    }
}
