/*
 * Robolectric tests of the preferences fragment, which hosts the recorder's settings web page.
 * Each test logs in through PreferencesTestSupport and opens the fragment in its Host activity. It
 * then inspects the shadow WebView's last loaded URL and evaluated JavaScript. The page's own
 * calls are simulated by invoking the methods of the JavaScript interface registered as "Android"
 * through reflection. @After closes every screen the support class opened.
 */
package com.prirotor.mdvr.direct.fragment;

import static com.prirotor.mdvr.direct.PreferencesTestSupport.login;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.prirotor.mdvr.direct.AhdSettingActivity;
import com.prirotor.mdvr.direct.CaptureActivity;
import com.prirotor.mdvr.direct.IPCSwitchActivity;
import com.prirotor.mdvr.direct.PreferencesTestSupport;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.constants.PreferenceConstant;
import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.utils.IPCManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FragmentPreferencesTest {

    @After
    public void closeScreens() {
        PreferencesTestSupport.closeAll();
    }

    private PreferencesTestSupport.Host mHost;
    private FragmentPreferences mFragment;

    private ShadowWebView open() {
        mFragment = PreferencesTestSupport.openPreferences();
        mHost = (PreferencesTestSupport.Host) mFragment.getActivity();
        // The shadow is returned so tests can read what the fragment loaded into the page and
        // evaluated in it.
        return shadowOf((WebView) mFragment.getView().findViewById(R.id.device_preference_webview));
    }

    /** Calls a method of the page's JavaScript interface as the page does. */
    private void callBridge(ShadowWebView webView, String name, Object... args) throws Exception {
        Object bridge = webView.getJavascriptInterface("Android");
        // The first public method with the right name and number of parameters is invoked, without
        // matching argument types. An unknown name or count fails with an AssertionError.
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                method.invoke(bridge, args);
                return;
            }
        }
        throw new AssertionError("no bridge method " + name);
    }

    @Test
    public void theRecorderSettingsPageOpensWithTheLoggedInAccount() throws Exception {
        login("admin", "admin");
        ShadowWebView webView = open();
        // The URL is loaded after the fragment opens, so the test polls until one is present. The
        // URL carries the logged-in account and the language.
        waitUntil(() -> webView.getLastLoadedUrl() != null);
        assertEquals("http://127.0.0.1:80/logincheck.rsp?username=admin&userpwd=admin"
                + "&url=/WAP/mobileTelephone_left.rsp&language=" + PreferenceConstant.getLanguage(), webView.getLastLoadedUrl());
    }

    @Test
    public void anInstallerWithoutSettingsPowerSeesNoPage() throws Exception {
        login("installer", "install123");
        ShadowWebView webView = open();
        // For an account without settings permission, the denied layout is shown, the web view is
        // gone and nothing is loaded.
        assertEquals(View.VISIBLE, mFragment.getView().findViewById(R.id.permission_denied_framelayout).getVisibility());
        assertEquals(View.GONE, mFragment.getView().findViewById(R.id.device_preference_webview).getVisibility());
        assertEquals(null, webView.getLastLoadedUrl());
    }

    @Test
    public void thePageOpensTheIpcBindingTheAhdSettingAndTheScanAndLogsOut() throws Exception {
        login("admin", "admin");
        ShadowWebView webView = open();

        // Two IPC entries yield two remote device infos, channel 1 can be looked up, and
        // IPCSwitchActivity is started.
        callBridge(webView, "setIPCData", "[{\"NAME\":\"IPC 1\",\"EN\":1},{\"NAME\":\"IPC 2\",\"EN\":1}]",
                "[{\"channel\":0,\"stop\":false},{\"channel\":1,\"stop\":false}]");
        assertEquals(IPCSwitchActivity.class.getName(), shadowOf(mHost).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, IPCManager.staticRemoteDeviceInfoList.size());
        assertNotNull(IPCManager.queryIPCByChannel(1));

        callBridge(webView, "setAHDData");
        assertEquals(AhdSettingActivity.class.getName(), shadowOf(mHost).getNextStartedActivity().getComponent().getClassName());

        callBridge(webView, "scanContainerNum");
        Intent scan = shadowOf(mHost).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scanned number goes back to the page, cut to 20 characters.
        mFragment.onActivityResult(16, 1, new Intent().putExtra("qr_code", "CONT-1234567890-ABCDEFG"));
        assertEquals("finishScanNum(\"CONT-1234567890-ABCD\")", webView.getLastEvaluatedJavascript());

        LogoutSubscriber subscriber = new LogoutSubscriber();
        // The subscriber is registered only around the logout call, so it counts exactly the
        // events that call posts.
        EventBus.getDefault().register(subscriber);
        try {
            callBridge(webView, "logout");
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
        assertEquals(1, subscriber.events.size());
    }

    public static class LogoutSubscriber {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void onLogout(MessageEvent.LogoutEvent event) {
            events.add(event);
        }
    }
}
