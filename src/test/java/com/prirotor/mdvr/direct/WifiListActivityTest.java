/*
 * Runs the login activity under Robolectric against a recorder on the loopback address, covering
 * login, LAN discovery, Wi-Fi joining and the maintenance screens. Each test builds the activity
 * through start(), drives its views directly, and polls with waitFor. waitFor advances the paused
 * main looper and also sleeps in real time, so background network threads can answer. Static app
 * flags, the locale and the preferences singleton are reset in tearDown. The two tests that change
 * the recorder's password or language restore them in finally blocks, because the next test reads
 * the same recorder state.
 */
package com.prirotor.mdvr.direct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.symetia.ibase.entity.TaskInfo;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.fragment.FragmentLoginDevice;
import com.prirotor.mdvr.direct.fragment.FragmentWifiSearch;
import com.prirotor.mdvr.direct.util.SharedPreferencesUtil;
import com.prirotor.mdvr.direct.versions.VersionManager;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;

/**
 * The login screen against the stand-in recorder (stubs/recorder.json: admin / admin on
 * 127.0.0.1:9006, its web pages on 127.0.0.1:80).
 */
@RunWith(RobolectricTestRunner.class)
public class WifiListActivityTest {

    /**
     * Read once when the class loads, so tearDown can undo the locale that a test sets.
     */
    private static final Locale LOCALE = Locale.getDefault();
    private ActivityController<WifiListActivity> controller;

    /**
     * Robolectric gives each test a new files folder, while the app keeps the paths of the first
     * one in statics (Constant.ROOT_PATH, FileProvider's roots): this test gets that folder again.
     */
    @Before
    public void keepTheAppsFilesFolder() throws Exception {
        Path root = Paths.get(Constant.ROOT_PATH); // <external files>/Android/data/<package>
        // Points Robolectric's external files folder back to the folder three levels above
        // ROOT_PATH, which is where ROOT_PATH was built, so paths the app cached in statics
        // resolve again.
        Field dir = ShadowEnvironment.class.getDeclaredField("EXTERNAL_FILES_DIR");
        dir.setAccessible(true);
        dir.set(null, root.getParent().getParent().getParent());
        // FileProvider caches its path roots per authority; clearing the cache makes them rebuild
        // from the folder just restored.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void tearDown() throws Exception {
        // controller stays null when a test fails before start(), so destroy is skipped in that
        // case.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // The preferences singleton holds this test's application; the next test has its own.
        Field preferences = SharedPreferencesUtil.class.getDeclaredField("sInstance");
        preferences.setAccessible(true);
        preferences.set(null, null);
        // Some tests set these statics and the app changes others during a run; resetting them
        // here gives every test the same starting flags.
        VersionManager.check_pwd_standard = false;
        VersionManager.login_showScanQRcodeToLogin = false;
        VersionManager.login_use_system_wifi_page = true;
        Constant.savedLoginIp = null;
        Constant.isLogFileRecording = false;
        Constant.CURRENT_MAINTAIN_TYPE = Constant.MAINTAIN_TYPE.LOGIN_DEVICE;
        Locale.setDefault(LOCALE);
    }

    /**
     * Polls at most 900 times, each time advancing the main looper 50 ms of simulated time and
     * sleeping 50 ms of real time, so a condition gets about 45 real seconds. The sleep lets
     * background threads deliver replies that the looper then handles.
     */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 900 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The final check turns a timeout into an assertion failure instead of a silent return.
        assertTrue(done.getAsBoolean());
    }

    /** Waits until the activity starts an activity of the given class; other starts are skipped. */
    private static Intent waitForStart(Activity activity, String className) {
        // A one-element array lets the lambda hand its match back out.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Drains started intents in order until one matches, by component class name or by
            // action, so implicit intents such as ACTION_SEND are found too. Intents skipped here
            // are consumed and no later call can see them.
            for (Intent i; found[0] == null && (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if ((i.getComponent() != null && className.equals(i.getComponent().getClassName()))
                        || className.equals(i.getAction())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private WifiListActivity start() {
        // setup() runs create, start and resume; the idle then runs anything those steps posted.
        controller = Robolectric.buildActivity(WifiListActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static TextView text(Activity activity, int id) {
        return (TextView) activity.findViewById(id);
    }

    /**
     * The port is always 9006 here; a test that needs another port overwrites the field
     * afterwards, as the maintenance test does.
     */
    private static void fill(Activity activity, String ip, String user, String password) {
        ((EditText) activity.findViewById(R.id.device_ip)).setText(ip);
        ((EditText) activity.findViewById(R.id.device_port)).setText("9006");
        ((EditText) activity.findViewById(R.id.device_username_edit)).setText(user);
        ((EditText) activity.findViewById(R.id.device_pwd_edit)).setText(password);
    }

    private static void tap(View view, int times) {
        for (int i = 0; i < times; i++) {
            view.performClick();
        }
    }

    /** The phone reports the Wi-Fi state; the recorder's DHCP server (its address) is dhcpServer. */
    private static void wifiState(NetworkInfo.DetailedState state, int dhcpServer) {
        // Sets the DhcpInfo that the WifiManager shadow returns, then broadcasts
        // NETWORK_STATE_CHANGED with a Wi-Fi NetworkInfo. The coarse state is CONNECTED only for
        // DetailedState.CONNECTED; any other detailed state is reported as CONNECTING.
        Application app = RuntimeEnvironment.getApplication();
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.serverAddress = dhcpServer;
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
        NetworkInfo info = ShadowNetworkInfo.newInstance(state, ConnectivityManager.TYPE_WIFI, 0, true,
                state == NetworkInfo.DetailedState.CONNECTED ? NetworkInfo.State.CONNECTED : NetworkInfo.State.CONNECTING);
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, info));
        // Idling delivers the broadcast to the activity's receivers before this method returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static final int LOOPBACK = 0x0100007F;

    /**
     * Sends a GET when postBody is null and otherwise POSTs the body as UTF-8. The \A delimiter
     * makes Scanner return the whole response as one token; an empty response would throw
     * NoSuchElementException instead.
     */
    private static String http(String page, String postBody) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:80/devapi/v1/basic/" + page).openConnection();
        if (postBody != null) {
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(postBody.getBytes("UTF-8"));
            }
        }
        try (InputStream in = conn.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").next();
        }
    }

    @Test
    public void wifiSearchListsRecordersAndJoinsThePickedOne() {
        // With the system Wi-Fi page turned off, the reconnect button opens the in-app search
        // fragment.
        VersionManager.login_use_system_wifi_page = false;
        Application app = RuntimeEnvironment.getApplication();
        // Of the two scan results, only the first is expected in the list, and it should appear as
        // MDVR-0001.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("ST-MDVR-0001", "02:00:00:00:00:01", "[ESS]", -40, 2412),
                ShadowScanResult.newInstance("HomeNet", "02:00:00:00:00:02", "[WPA2-PSK-CCMP][ESS]", -50, 2412)));
        WifiListActivity activity = start();
        activity.findViewById(R.id.wifi_reconnect_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentWifiSearch);

        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) activity.findViewById(R.id.wifi_listview);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("MDVR-0001", list.getAdapter().getItem(0));
        // Picking the row is expected to switch back to the login fragment and start joining that
        // network, which shows up as the connecting text.
        shadowOf(list).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentLoginDevice);
        String connecting = activity.getString(R.string.wifi_connecting_to) + "MDVR-0001";
        waitFor(() -> connecting.equals(text(activity, R.id.wifi_connect_state).getText().toString()));
    }

    @Test
    public void loginReachesMainActivity() {
        WifiListActivity activity = start();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentLoginDevice);
        fill(activity, "127.0.0.1", "admin", "admin");
        activity.findViewById(R.id.login_device_btn).performClick();

        // The activity is expected to finish once it has started MainActivity.
        waitForStart(activity, MainActivity.class.getName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPasswordShowsItsErrorText() {
        WifiListActivity activity = start();
        fill(activity, "127.0.0.1", "admin", "wrong");
        activity.findViewById(R.id.login_device_btn).performClick();

        String expected = activity.getString(R.string.username_or_password_error);
        // A refused login shows only a toast; the enabled button shows that the form can be used
        // again.
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertTrue(activity.findViewById(R.id.login_device_btn).isEnabled());
    }

    @Test
    public void recorderFoundOnTheLanFillsTheForm() {
        WifiListActivity activity = start();
        // A refused login starts the search for recorders on the LAN.
        fill(activity, "127.0.0.1", "nobody", "wrong");
        activity.findViewById(R.id.login_device_btn).performClick();

        Spinner spinner = (Spinner) activity.findViewById(R.id.wifi_spinner);
        // Both the spinner's adapter and the username field must be set before the other filled-in
        // fields are checked.
        waitFor(() -> spinner.getAdapter() != null && "admin".equals(text(activity, R.id.device_username_edit).getText().toString()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_spinner).getVisibility());
        assertEquals("TEST-0001", spinner.getSelectedItem());
        assertEquals("127.0.0.1", text(activity, R.id.device_ip).getText().toString());
        assertEquals("9006", text(activity, R.id.device_port).getText().toString());
        assertEquals("admin", text(activity, R.id.device_pwd_edit).getText().toString());
    }

    @Test
    public void weakRecorderPasswordMustBeChanged() throws Exception {
        // With this flag on, logging in with admin/admin is expected to open the password-change
        // dialog.
        VersionManager.check_pwd_standard = true;
        WifiListActivity activity = start();
        fill(activity, "127.0.0.1", "admin", "admin");
        try {
            activity.findViewById(R.id.login_device_btn).performClick();
            DialogFragment[] dialog = new DialogFragment[1];
            // The fragment's Dialog exists only once the fragment has been shown, so the wait
            // needs both conditions.
            waitFor(() -> (dialog[0] = (DialogFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag("ModifyPwdDialogFragment")) != null && dialog[0].getDialog() != null);
            View view = dialog[0].getDialog().getWindow().getDecorView();
            ((EditText) view.findViewById(R.id.pwd_edit)).setText("Newpass12");
            ((EditText) view.findViewById(R.id.pwd_confirm_edit)).setText("Newpass12");
            // The OK button's id comes from the smartpad package's R class, not from this
            // package's R class.
            view.findViewById(com.prirotor.mdvr.smartpad.R.id.common_ok_btn).performClick();

            waitFor(() -> !dialog[0].isAdded());
            assertEquals(activity.getString(R.string.hwconfig_edit_password_success), ShadowToast.getTextOfLatestToast());
            // Reads the recorder's own local-password check page; it is expected to report result
            // 0 after the change.
            assertEquals(0, new JSONObject(http("checklocalpwd", null)).getJSONObject("data").getInt("result"));
        } finally {
            // Gives the stand-in recorder its seeded password back for the other tests.
            Class<?> recorder = Class.forName("com.symetia.stub.StandInRecorder");
            // Puts admin back as the first user's PASSWORD in the recorder's static state, so
            // later admin logins still work.
            java.lang.reflect.Field state = recorder.getDeclaredField("state");
            state.setAccessible(true);
            ((com.google.gson.JsonObject) state.get(null)).getAsJsonArray("users").get(0)
                    .getAsJsonObject().addProperty("PASSWORD", "admin");
        }
    }

    @Test
    public void maintenancePlatformLoginAcceptsItsStaffOnly() {
        WifiListActivity activity = start();
        // The maintenance radio button switches the form to the platform login, whose port is set
        // to 8088 below.
        activity.findViewById(R.id.rb_maintenance_login).performClick();
        fill(activity, "127.0.0.1", "staff", "wrong");
        ((EditText) activity.findViewById(R.id.device_port)).setText("8088");
        activity.findViewById(R.id.login_device_btn).performClick();
        // The first attempt with a wrong password must be refused before the right one is tried,
        // so a stale success toast cannot pass the second wait.
        String refused = activity.getString(R.string.username_or_password_error);
        waitFor(() -> refused.equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) activity.findViewById(R.id.device_pwd_edit)).setText("staff123");
        activity.findViewById(R.id.login_device_btn).performClick();
        String accepted = activity.getString(R.string.platform_login_success);
        waitFor(() -> accepted.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("staff", SharedPreferencesUtil.getInstance(activity).getMainTainStaffName());
    }

    @Test
    public void recorderLanguageIsShownAndSet() throws Exception {
        // A saved deviceIp makes the activity ask that recorder for its language at start.
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE)
                .edit().putString("deviceIp", "127.0.0.1").commit();
        WifiListActivity activity = start();
        Spinner spinner = (Spinner) activity.findViewById(R.id.spinner);
        // The spinner fills from the recorder's answer with three entries.
        waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == 3);
        assertEquals("English", spinner.getSelectedItem());
        try {
            // A touch marks the next selection as the user's own.
            spinner.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_CANCEL, 0, 0, 0));
            // Selecting index 2 is expected to reach the recorder as systemlanguage 2, which the
            // polling GET confirms.
            spinner.setSelection(2);
            waitFor(() -> {
                try {
                    return new JSONObject(http("systemlanguage", null)).getJSONObject("data").getInt("systemlanguage") == 2;
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            });
        } finally {
            // Posts language 0 so the recorder starts the following tests on that setting.
            http("systemlanguage", "{\"systemlanguage\":0}");
        }
    }

    @Test
    public void userAgreementShowsItsPage() {
        WifiListActivity activity = start();
        activity.findViewById(R.id.user_agreement_textview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("LocalWebDialogFragment");
        android.webkit.WebView page = dialog.getDialog().findViewById(R.id.local_web_webView);
        // The agreement dialog loads a page bundled in the assets; its OK button dismisses the
        // dialog.
        assertEquals("file:///android_asset/USER_LICENSE_526.html", shadowOf(page).getLastLoadedUrl());
        dialog.getDialog().findViewById(R.id.local_web_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void recorderDateIsShownOnceOnItsWifi() {
        WifiListActivity activity = start();
        wifiState(NetworkInfo.DetailedState.CONNECTED, LOOPBACK);
        assertEquals("127.0.0.1", text(activity, R.id.device_ip).getText().toString());

        // The expected text is the phone's current date in English MM/dd/yyyy form, compared
        // against the date label.
        String today = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH).format(new Date());
        waitFor(() -> today.equals(text(activity, R.id.text_systemtime).getText().toString()));
    }

    @Test
    public void defaultIpIsUsedOnTheRecordersWifi() {
        WifiListActivity activity = start();
        TextView hint = text(activity, R.id.text_hint);
        EditText hintIp = (EditText) activity.findViewById(R.id.text_hint_ip);
        // Four taps on the hint show the hidden IP field; after text is entered, three more taps
        // hide it and save the text as hintIp.
        tap(hint, 4);
        assertEquals(View.VISIBLE, hintIp.getVisibility());
        hintIp.setText("127.0.0.1");
        tap(hint, 3);
        assertEquals(View.GONE, hintIp.getVisibility());
        assertEquals("127.0.0.1", activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("hintIp", ""));

        // Even with a DHCP server other than LOOPBACK, the IP field is expected to show the saved
        // hint IP.
        wifiState(NetworkInfo.DetailedState.CONNECTED, 0x0100000A);
        assertEquals("127.0.0.1", text(activity, R.id.device_ip).getText().toString());
    }

    @Test
    public void sevenTapsStartAndStopTheLogThenShareIt() {
        WifiListActivity activity = start();
        TextView log = text(activity, R.id.text_hint_log);
        // Seven taps start log recording and put the log file's path in the label; seven more stop
        // it, clear the label and start a share.
        tap(log, 7);
        String path = log.getText().toString();
        assertTrue(path, path.endsWith(".txt"));
        assertTrue(Constant.isLogFileRecording);

        tap(log, 7);
        assertEquals("", log.getText().toString());
        assertFalse(Constant.isLogFileRecording);
        // The share is found by its ACTION_SEND action, because the intent carries no component.
        Intent share = waitForStart(activity, Intent.ACTION_SEND);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.prirotor.mdvr.smartpad.fileprovider", uri.getAuthority());
        // The content URI's path ends with the log file's name, which ties the share to the file
        // whose path was shown.
        assertTrue(uri.getPath(), uri.getPath().endsWith(new File(path).getName()));
    }

    @Test
    public void privacyDialogComesFirstOnAChineseLocale() {
        // The privacy dialog is expected only under a Chinese default locale; tearDown restores
        // the locale.
        Locale.setDefault(Locale.CHINESE);
        WifiListActivity activity = start();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("privacy");
        assertNotNull(dialog);
        dialog.getDialog().findViewById(R.id.privacy_agree_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isAdded());
        assertTrue(SharedPreferencesUtil.getInstance(activity).isAgreedUserPrivacy());
    }

    @Test
    public void scannedQrCodeJoinsTheRecordersWifiAndLogsIn() throws Exception {
        VersionManager.login_showScanQRcodeToLogin = true;
        WifiListActivity activity = start();
        activity.findViewById(R.id.btn_scanQRcode).performClick();
        // The scan button starts CaptureActivity for a result; that intent is reused below to
        // build the scan screen itself.
        org.robolectric.shadows.ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());

        // The camera hands the scan screen a frame that holds the recorder's QR code.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        // The camera's preview size sets the frame's dimensions, so the generated frame matches
        // what the scan screen expects.
        Camera camera = Camera.open();
        Camera.Size size = camera.getParameters().getPreviewSize();
        // One frame is enough: the screen is expected to finish with result code 1 and the decoded
        // text in the qr_code extra.
        capture.onPreviewFrame(frameWithQrCode("MDVR-0001", size.width, size.height), camera);
        assertTrue(capture.isFinishing());
        assertEquals(1, shadowOf(capture).getResultCode());
        assertEquals("MDVR-0001", shadowOf(capture).getResultIntent().getStringExtra("qr_code"));

        // Hands the scan result to the login activity in the same way the platform would deliver
        // onActivityResult.
        shadowOf(activity).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        String connecting = activity.getString(R.string.wifi_connecting_to) + "MDVR-0001";
        waitFor(() -> connecting.equals(text(activity, R.id.wifi_connect_state).getText().toString()));

        // The phone joins the recorder's Wi-Fi; the login follows by itself.
        wifiState(NetworkInfo.DetailedState.OBTAINING_IPADDR, LOOPBACK);
        // OBTAINING_IPADDR and then CONNECTED are sent in that order, and the login is expected to
        // follow without a button press.
        wifiState(NetworkInfo.DetailedState.CONNECTED, LOOPBACK);
        waitForStart(activity, MainActivity.class.getName());
    }

    /** An NV21 camera frame (luminance first) with the QR code of text in its middle. */
    private static byte[] frameWithQrCode(String text, int width, int height) throws Exception {
        // The code takes three quarters of the shorter side; for example, a 640x480 preview gives
        // a 360-pixel square at left 140 and top 60.
        int side = Math.min(width, height) * 3 / 4;
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 holds width*height luminance bytes followed by half as many chroma bytes, so
        // 640x480 needs 460800 bytes; filling with 0xFF makes the background white.
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 0xFF);
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (matrix.get(x, y)) {
                    // Dark modules are written into the luminance plane only, using the row-major
                    // index of the shifted pixel.
                    frame[(top + y) * width + left + x] = 0;
                }
            }
        }
        return frame;
    }

    @Test
    public void pendingMaintenanceTasksAreListed() throws Exception {
        // Only the first task's file is created, and the assertions expect one listed task and one
        // stored task, so the task whose file is missing must be dropped from both.
        File dir = new File(Constant.SAVE_LAST_FILES_PATH);
        dir.mkdirs();
        // createNewFile returns false when the file is left over from an earlier run, so exists()
        // covers that case.
        assertTrue(new File(dir, "task1.zip").createNewFile() || new File(dir, "task1.zip").exists());
        List<TaskInfo> tasks = new ArrayList<>();
        tasks.add(task("alice", "task1.zip"));
        tasks.add(task("bob", "gone.zip"));
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).putTaskInfosList(tasks);

        WifiListActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_task_list).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lay_logo).getVisibility());
        ListView list = (ListView) activity.findViewById(R.id.task_listview);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("alice", ((TextView) row.findViewById(R.id.tv_login_task_user)).getText().toString());
        // The schedule of 45 set in task() is shown as a percentage.
        assertEquals("45%", ((TextView) row.findViewById(R.id.tv_login_task_sch)).getText().toString());
        assertEquals(1, SharedPreferencesUtil.getInstance(activity).getTaskInfosList().size());
    }

    @Test
    public void maintenancePictureIsTakenWithTheCameraAppAndListed() throws Exception {
        WifiListActivity activity = start();
        activity.findViewById(R.id.btn_maintain_takepic).performClick();
        // The picture button opens LocalMainTainPicActivity; its intent is reused to build that
        // screen.
        Intent open = waitForStart(activity, LocalMainTainPicActivity.class.getName());

        LocalMainTainPicActivity pictures = Robolectric.buildActivity(LocalMainTainPicActivity.class, open).setup().get();
        pictures.findViewById(R.id.local_pic_take_btn).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult take = shadowOf(pictures).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, take.intent.getAction());
        // The camera intent's output URI uses the FileProvider authority, and its last segment is
        // the file name that the camera app must write.
        Uri output = take.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        assertEquals("com.prirotor.mdvr.smartpad.fileprovider", output.getAuthority());

        // The camera app writes the picture where it was asked to.
        try (OutputStream out = new java.io.FileOutputStream(new File(Constant.getMaintainCameraDirPath(), output.getLastPathSegment()))) {
            out.write(new byte[]{1, 2, 3});
        }
        // RESULT_OK with no data; afterwards the list is expected to hold that file name and the
        // empty-list text to be hidden.
        shadowOf(pictures).receiveResult(take.intent, Activity.RESULT_OK, null);
        ListView list = (ListView) pictures.findViewById(R.id.local_pic_listview);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(output.getLastPathSegment(), list.getAdapter().getItem(0));
        assertEquals(View.GONE, pictures.findViewById(R.id.local_pic_empty_text).getVisibility());
    }

    /**
     * Every task gets the same time and a schedule of 45, so only the user and the file differ
     * between tasks.
     */
    private static TaskInfo task(String user, String file) {
        TaskInfo task = new TaskInfo();
        task.setUserName(user);
        task.setMainTainTime("2025-01-01 10:00:00");
        task.setSchedule(45);
        task.setFilePath(file);
        return task;
    }
}
