/*
 * Robolectric test of the round trip between the settings web page and the IPC switch screen. It
 * calls the page's JavaScript bridge method setIPCData as the page would, and that starts
 * IPCSwitchActivity. Pressing OK there should send the camera list back into the settings WebView
 * through receiveDataFromPad.
 */
package com.prirotor.mdvr.direct;

import static com.prirotor.mdvr.direct.PreferencesTestSupport.login;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.prirotor.mdvr.direct.fragment.FragmentPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class IPCSwitchActivityTest {

    @After
    public void closeScreens() {
        // Runs after each test and hands the screens' teardown to PreferencesTestSupport.
        PreferencesTestSupport.closeAll();
    }

    @Test
    public void okHandsTheCamerasBackToTheSettingsPage() throws Exception {
        login("admin", "admin");
        FragmentPreferences fragment = PreferencesTestSupport.openPreferences();
        PreferencesTestSupport.Host host = (PreferencesTestSupport.Host) fragment.getActivity();
        ShadowWebView webView = shadowOf((WebView) fragment.getView().findViewById(R.id.device_preference_webview));
        Object bridge = webView.getJavascriptInterface("Android");
        // Called by reflection, because the bridge is only reachable as the object registered
        // under the name Android. The first argument is the camera list and the second the channel
        // states.
        bridge.getClass().getMethod("setIPCData", String.class, String.class).invoke(bridge,
                "[{\"NAME\":\"IPC 1\",\"EN\":1},{\"NAME\":\"IPC 2\",\"EN\":0}]",
                "[{\"channel\":0,\"stop\":false},{\"channel\":1,\"stop\":false}]");
        Intent started = shadowOf(host).getNextStartedActivity();

        IPCSwitchActivity ipcSwitch = PreferencesTestSupport.setup(IPCSwitchActivity.class, started);
        ipcSwitch.findViewById(R.id.ipc_bind_ok_btn).performClick();
        waitUntil(ipcSwitch::isFinishing);
        // The result arrives as a javascript: URL loaded into the WebView. The test polls until
        // that load happens, then checks the exact text: 0 as the first argument and the camera
        // list unchanged.
        waitUntil(() -> webView.getLastLoadedUrl().startsWith("javascript:receiveDataFromPad(0,"));
        assertEquals("javascript:receiveDataFromPad(0,[{\"NAME\":\"IPC 1\",\"EN\":1},{\"NAME\":\"IPC 2\",\"EN\":0}])",
                webView.getLastLoadedUrl());
    }
}
