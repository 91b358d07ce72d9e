package com.prirotor.mdvr.direct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.ibase.entity.LoginResult;
import com.symetia.sdk2.biz.GeneralImpl;

import org.json.JSONObject;

import java.util.concurrent.Callable;

/**
 * For the preferences and counter tests: a login to the stand-in recorder as the login screen
 * leaves it, a host for the preferences tab, and waiting for work that ends on the main thread.
 */
public class PreferencesTestSupport {

    /** Hosts a fragment as the main screen does (it takes the fragment's interactions). */
    public static class Host extends FragmentActivity implements OnFragmentInteractionListener {
        @Override
        public void onFragmentInteraction(Object... datas) {
        }
    }

    /** Logs in to the stand-in recorder on 127.0.0.1:9006 and keeps the result as the login does. */
    public static LoginResult login(String user, String password) throws Exception {
        GeneralImpl general = GeneralImpl.getInstance(GeneralImpl.LOGIN_TYPE_MDVR);
        assertEquals(0, general.loginDevice("127.0.0.1", 9006, user, password, null, true));
        LoginResult loginResult = new Gson().fromJson(
                new JSONObject(general.getDevInfo()).getString("RESPONSE"), LoginResult.class);
        GlobalDataUtils.getInstance().setLoginResult(loginResult);
        MyApp myApp = MyApp.newInstance();
        myApp.setIp("127.0.0.1");
        myApp.setPort(9006);
        myApp.setUserName(user);
        myApp.setPassword(password);
        return loginResult;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }
}
