package com.prirotor.mdvr.direct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.webkit.WebView;
import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.prirotor.mdvr.direct.fragment.FragmentPreferences;
import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.ibase.entity.LoginResult;
import com.symetia.sdk2.biz.GeneralImpl;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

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

    private static final List<ActivityController<?>> sControllers = new ArrayList<>();

    /** Creates, starts and resumes the activity; closeAll destroys it. */
    public static <T extends Activity> T setup(Class<T> activityClass, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent);
        sControllers.add(controller);
        return controller.setup().get();
    }

    /** Destroys the activities the test opened, so that nothing of theirs runs on. */
    public static void closeAll() {
        for (int i = sControllers.size() - 1; i >= 0; i--) {
            try {
                sControllers.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // Already finished by the screen itself.
            }
        }
        sControllers.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hosts the preferences tab as the main screen does. */
    public static FragmentPreferences openPreferences() {
        Host host = setup(Host.class, null);
        FragmentPreferences fragment = FragmentPreferences.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Opens the preferences tab in a host, hands the page's counter data to its JavaScript
     * interface (as the page's button does: on the WebView's own bridge thread) and returns the
     * screen the tab starts.
     */
    public static Intent openCounter(String apcJson, String bridgeMethod) throws Exception {
        FragmentPreferences fragment = openPreferences();
        Host host = (Host) fragment.getActivity();
        Object bridge = shadowOf((WebView) fragment.getView().findViewById(R.id.device_preference_webview))
                .getJavascriptInterface("Android");
        HandlerThread bridgeThread = new HandlerThread("JavaBridge");
        bridgeThread.start();
        FutureTask<Object> call = new FutureTask<>(() -> bridge.getClass().getMethod(bridgeMethod, String.class).invoke(bridge, apcJson));
        new Handler(bridgeThread.getLooper()).post(call);
        waitUntil(call::isDone);
        bridgeThread.quitSafely();
        call.get();
        waitUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        return shadowOf(host).getNextStartedActivity();
    }

    /** The MDVR tree holding the node (e.g. "PIS") of the recorder (0) or the counter logged in (1). */
    public static JSONObject parameter(int loginType, String node) throws Exception {
        String reply = GeneralImpl.getInstance(loginType).getMDVRConfig("{\"MODULE\":\"CONFIGMODEL\",\"OPERATION\":\"GET\","
                + "\"PARAMETER\":{\"MDVR\":{\"" + node + "\":\"?\"}}}").getResponseStr();
        return new JSONObject(reply).getJSONObject("MDVR");
    }

    /** Runs the main looper, its clock going on, until the condition holds (10 s at most). */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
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
