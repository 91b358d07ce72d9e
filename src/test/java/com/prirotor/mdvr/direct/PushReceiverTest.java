/*
 * Checks that the push registration broadcast leaves its registration ID in the app's preferences.
 * The broadcast is aimed at the app's package, with the package as its category. The main looper
 * is idled so the receiver runs, and the stored value is read through SharedPreferencesUtil's
 * private field.
 */
package com.prirotor.mdvr.direct;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.prirotor.mdvr.direct.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    @Test
    public void thePushServicesRegistrationIdIsStored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("cn.jpush.android.intent.REGISTRATION").setPackage(app.getPackageName())
                .addCategory(app.getPackageName()).putExtra("cn.jpush.android.REGISTRATION_ID", "reg-0042"));
        // Delivers the broadcast to its receiver.
        shadowOf(Looper.getMainLooper()).idle();

        // The preferences object is private, hence reflection; its KEY_REGISTRATION_ID entry must
        // hold the ID that was sent.
        Field preferences = SharedPreferencesUtil.class.getDeclaredField("mSharedPreferences");
        preferences.setAccessible(true);
        assertEquals("reg-0042", ((SharedPreferences) preferences.get(SharedPreferencesUtil.getInstance(app)))
                .getString("KEY_REGISTRATION_ID", null));
    }
}
