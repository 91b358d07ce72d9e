package com.prirotor.mdvr.direct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.rmmiddleware.RMNetSDK;
import com.prirotor.mdvr.direct.fragment.FragmentPlayback;
import com.prirotor.mdvr.direct.fragment.FragmentProfile;
import com.prirotor.mdvr.direct.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;

/**
 * The main screen after a device login, against the stand-in recorder (admin / admin on
 * 127.0.0.1:9006).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Stays null until start runs, so close skips tests that never built the screen.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void logIn() throws Exception {
        // Logs in, then marks the app as logged in to a device and sets the Wi-Fi name that the
        // action bar is expected to show.
        PlaybackTestSupport.login();
        MyApp.newInstance().setDeviceLogin(true);
        MyApp.newInstance().setEssid("ST-0042");
    }

    @After
    public void close() {
        if (controller != null) {
            // Destroying the screen keeps its work from running on into the next test.
            controller.pause().stop().destroy();
        }
    }

    private void start(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        // Runs the work that setup posted to the main looper, so the first assertions see its
        // results.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the action bar's menu and picks an item. */
    private void menu(int itemId) {
        // Opens the overflow popup; the item is then looked up in the popup Robolectric saw last.
        activity.findViewById(R.id.ab_more_imageview).performClick();
        View item = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(itemId);
        // Fails when the menu hides the item, rather than clicking an invisible view.
        assertEquals(View.VISIBLE, item.getVisibility());
        item.performClick();
        idle();
    }

    private Dialog dialogFragment(String tag) {
        // Throws if no fragment has the tag or it is not a DialogFragment, which fails the test.
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** A part of the stand-in recorder's state (stubs/recorder.json as the app changed it). */
    private static JsonObject recorder(String part) throws Exception {
        // The static field state of StandInRecorder is private, hence setAccessible. The
        // JsonObject returned is the live member, so edits to it change what the recorder answers,
        // as securityKeyNotSetTurnsEncryptionOff relies on.
        Field state = Class.forName("com.symetia.stub.StandInRecorder").getDeclaredField("state");
        state.setAccessible(true);
        return ((JsonObject) state.get(null)).getAsJsonObject(part);
    }

    @Test
    public void actionBarShowsTheWifiNameAndTheTabBarSwitchesPages() {
        // The extra asks for the profile tab to be the first page shown.
        start(new Intent().putExtra("currentProfileItem", FragmentProfile.MODULE_INFO));

        assertEquals("ST-0042", ((TextView) activity.findViewById(R.id.mdvr_essid_textview)).getText().toString());
        assertTrue(activity.findViewById(R.id.main_tab_profile).isSelected());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentProfile);

        activity.findViewById(R.id.main_tab_playback).performClick();
        idle();
        assertTrue(activity.findViewById(R.id.main_tab_playback).isSelected());
        assertFalse(activity.findViewById(R.id.main_tab_profile).isSelected());
        // Every page but FragmentPlayback must be hidden; the class name serves as the failure
        // message.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            assertEquals(page.getClass().getSimpleName(), page instanceof FragmentPlayback, page.isVisible());
        }
    }

    @Test
    public void aesKeyFromTheMenuReachesTheRecorder() throws Exception {
        start(new Intent());
        menu(R.id.aes_key_linearLayout);

        // The dialog is reached through its fragment's tag, then filled in and confirmed as a user
        // would.
        Dialog dialog = dialogFragment("FragmentAesDialog");
        dialog.findViewById(R.id.ll_aes_128).performClick();
        ((EditText) dialog.findViewById(R.id.et_key)).setText("key-12345");
        dialog.findViewById(com.prirotor.mdvr.smartpad.R.id.common_ok_btn).performClick();
        idle();

        // The recorder's sdk part holds the AES type chosen (128) and the key typed as the first
        // REALKEY entry.
        JsonObject aes = recorder("sdk").getAsJsonObject("AES");
        assertEquals(128, aes.get("AESTYPE").getAsInt());
        assertEquals("key-12345", aes.getAsJsonArray("REALKEY").get(0).getAsString());
    }

    @Test
    public void acceptanceModeSendsTheSpeedAndFloatsIt() throws Exception {
        // Makes Settings.canDrawOverlays report true before the screen starts.
        ShadowSettings.setCanDrawOverlays(true);
        start(new Intent());
        menu(R.id.acceptance_linearLayout);

        Dialog dialog = dialogFragment("FragmentAcceptModeDialog");
        ((EditText) dialog.findViewById(R.id.text_speed)).setText("60");
        dialog.findViewById(com.prirotor.mdvr.smartpad.R.id.common_ok_btn).performClick();
        idle();

        // The speed typed (60) reaches the recorder as the acceptance mode value, and the app
        // records that it is in acceptance mode.
        assertEquals(60, recorder("controls").getAsJsonObject("ACCEPTANCEMODE").get("MODE").getAsInt());
        assertTrue(SharedPreferencesUtil.getInstance(activity).isInAcceptanceMode());
        TextView floating = null;
        // The dialog's EditText and the floating label share the id text_speed, so the loop keeps
        // the one that is a TextView but not an EditText; if several windows match, the last one
        // wins.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root.findViewById(R.id.text_speed) instanceof TextView && !(root.findViewById(R.id.text_speed) instanceof EditText)) {
                floating = root.findViewById(R.id.text_speed);
            }
        }
        assertNotNull(floating);
        assertEquals("60", floating.getText().toString());
    }

    @Test
    public void helpOpensTheHelpPage() {
        start(new Intent());
        menu(R.id.help_linearLayout);

        // The help screen is built from the started Intent and must load the English help asset.
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        HelpActivity page = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
        WebView webView = page.findViewById(R.id.help_webview);
        assertEquals("file:///android_asset/help-en/help.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void logoutGoesBackToTheLoginScreenWithTheFlag() {
        start(new Intent());
        menu(R.id.logout_linearLayout);

        // The confirmation is the latest dialog, and its OK button starts the logout.
        ShadowDialog.getLatestDialog().findViewById(com.prirotor.mdvr.smartpad.R.id.common_ok_btn).performClick();
        idle();

        assertTrue(activity.isFinishing());
        assertEquals(WifiListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The logout flag is left at 1 on the app object.
        assertEquals(1, MyApp.newInstance().getLogoutFlag());
    }

    @Test
    public void securityKeyNotSetTurnsEncryptionOff() throws Exception {
        // Setting PUBKEYSTATUS to 0 and removing any earlier SETENCRYPTION entry lets the test see
        // a fresh request from the app.
        JsonObject keyStatus = recorder("generalStatus").getAsJsonObject("1048576").getAsJsonObject("KEYSTATUS");
        keyStatus.addProperty("PUBKEYSTATUS", 0);
        recorder("controls").remove("SETENCRYPTION");
        try {
            start(new Intent());
            JsonObject controls = recorder("controls");
            // Polls for at most 50 × 100 ms = 5 s; the loop only sleeps and does not idle the main
            // looper.
            for (int i = 0; i < 50 && !controls.has("SETENCRYPTION"); i++) {
                Thread.sleep(100);
            }
            // STATE 0 turns encryption off; a NullPointerException here means the request never
            // arrived.
            assertEquals(0, controls.getAsJsonObject("SETENCRYPTION").get("STATE").getAsInt());
        } finally {
            // Restored even on failure, since the recorder state is shared by later tests.
            keyStatus.addProperty("PUBKEYSTATUS", 1);
        }
    }

    @Test
    public void recorderOfflineGoesBackToTheLoginScreen() {
        start(new Intent());

        // Delivers an offline message through the SDK's static callback entry point.
        RMNetSDK.deviceMsgCallbackFun(STNetDevMsgType.NMSG_DEV_OFFLINE.getValue(), null, 0, 0);
        idle();

        assertTrue(activity.isFinishing());
        assertEquals(WifiListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void upgradeDialogShowsProgressAndOutlastsTheRestart() {
        start(new Intent());

        // Shows the upgrade dialog and sets its progress to 40, which is displayed as "40%".
        activity.showUpgradeLoadingDialog();
        activity.setUpgradeProgress(40);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("40%", ((TextView) dialog.findViewById(R.id.main_upgrade_progress_tv)).getText().toString());

        // The recorder restarts with its new firmware: the screen stays.
        RMNetSDK.deviceMsgCallbackFun(STNetDevMsgType.NMSG_DEV_OFFLINE.getValue(), null, 0, 0);
        // The same offline message that closes the screen in
        // recorderOfflineGoesBackToTheLoginScreen leaves it open while the upgrade dialog is
        // showing.
        idle();
        assertFalse(activity.isFinishing());

        // Hiding dismisses the same dialog captured above.
        activity.hideUpgradeLoadingDialog();
        assertFalse(dialog.isShowing());
    }
}
