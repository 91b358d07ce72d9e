/*
 * Robolectric test of the model-position button in the AVM menu. What the button does depends on
 * the surround-view calibration status the recorder reports. The test writes that status into the
 * recorder's state before each click. With status 1 a tip dialog appears and nothing starts, and
 * with status 0 the position screen starts.
 */
package com.prirotor.mdvr.direct.HuanShi;

import static com.prirotor.mdvr.direct.PreferencesTestSupport.login;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;
import com.prirotor.mdvr.direct.ConstantRegister;
import com.prirotor.mdvr.direct.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * The AVM menu against the stand-in recorder (admin / admin on 127.0.0.1:9006).
 */
@RunWith(RobolectricTestRunner.class)
public class AVMChooseActivityTest {

    /** The surround-view calibration status the recorder reports (0 calibrated, 1 not). */
    private static void recorderAvmStatus(int status) throws Exception {
        // Reads the recorder's static state by reflection. Writing STATUS into its avm record
        // changes what the recorder reports the next time the status is asked for.
        Field state = Class.forName("com.symetia.stub.StandInRecorder").getDeclaredField("state");
        state.setAccessible(true);
        ((JsonObject) state.get(null)).getAsJsonObject("avm").addProperty("STATUS", status);
    }

    @Test
    public void modelPositionOpensOnlyOnceTheSurroundViewIsCalibrated() throws Exception {
        login("admin", "admin");
        // The status comes as a recorder message, which ConstantRegister routes.
        ConstantRegister.init();
        AVMChooseActivity menu = Robolectric.buildActivity(AVMChooseActivity.class).setup().get();

        recorderAvmStatus(1);
        menu.findViewById(R.id.btn_avm_model_position_change).performClick();
        // The tip dialog is found by its fragment tag. The check that no activity started then
        // shows the button stopped at the tip.
        waitUntil(() -> menu.getSupportFragmentManager().findFragmentByTag("tip") != null);
        assertNull(shadowOf(menu).getNextStartedActivity());

        recorderAvmStatus(0);
        menu.findViewById(R.id.btn_avm_model_position_change).performClick();
        // peek waits without consuming the intent, which the assertion below then takes.
        waitUntil(() -> shadowOf(menu).peekNextStartedActivity() != null);
        assertEquals(AVMSetCarModelPositionActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
