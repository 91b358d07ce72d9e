package com.prirotor.mdvr.host;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.NetworkSpecifier;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AbsSpinner;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The start command: runs the app under Robolectric as on a phone. It starts the manifest's launcher
 * activity (or the manifest activity -Dactivity=CLASS names, as adb shell am start -n does), then acts
 * the steps of -Dsteps one by one; after each it prints the screen and saves a PNG.
 * <pre>
 * mvn -B -q test -Dtest=StartApp -Dsteps="type:device_ip=127.0.0.1;click:login_device_btn;wait:2000"
 * </pre>
 * Steps, separated by ';' (a ';' inside a step is written '\;'):
 * type:ID=TEXT, click:ID, tap:ID[@FX,FY], drag:ID@FX,FY>FX,FY, pick:[ID=]POSITION|TEXT, back, wait:MS, js:[NAME.]METHOD(ARGS);
 * ID#N is the N-th shown view with that id.
 * Not a test of the app: surefire runs it only when -Dtest names it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartApp.PhoneWifi.class, StartApp.PhoneConnectivity.class, StartApp.PhoneCamera.class,
        StartApp.PhoneServices.class, StartApp.PhoneSurfaceView.class})
public class StartApp {

    /** The run, for the phone's parts that Robolectric calls back (surfaces). */
    private static StartApp host;

    private final Application app = RuntimeEnvironment.getApplication();
    /** The back stack, top last. */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Map<Activity, Intent> startedBy = new IdentityHashMap<>();
    private final Map<Intent, Integer> requestCodes = new IdentityHashMap<>();
    private File screens;
    private int toastsSeen;
    /** What the steps gave back besides the screen (a JavaScript call's result, an intent that opens nothing). */
    private final StringBuilder notes = new StringBuilder();
    /** The video views that have their surface (those shown in the top activity's windows). */
    private final Set<SurfaceView> surfaces = Collections.newSetFromMap(new IdentityHashMap<>());

    @Test
    public void run() throws Throwable {
        host = this;
        List<String> steps = parse(System.getProperty("steps", ""));
        screens = new File(System.getProperty("screens", "target/screens"));
        screens.mkdirs();
        File[] old = screens.listFiles();
        for (File f : old == null ? new File[0] : old) {
            if (f.getName().startsWith("step-")) {
                f.delete();
            }
        }
        // as a phone where the app was installed with its permissions granted (adb install -g)
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) {
            shadowOf(app).grantPermissions(info.requestedPermissions);
        }
        phone();
        // -Dactivity=CLASS starts that manifest activity instead of the launcher (adb shell am start -n)
        String named = System.getProperty("activity", "").trim();
        Intent launcher = named.isEmpty()
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName())
                : new Intent().setClassName(app.getPackageName(), named.startsWith(".") ? app.getPackageName() + named : named);
        ResolveInfo ri = app.getPackageManager().resolveActivity(launcher, 0);
        if (ri == null) {
            throw new AssertionError(named.isEmpty() ? "the manifest declares no launcher activity (MAIN/LAUNCHER)"
                    : "the manifest declares no activity " + named);
        }
        launcher.setClassName(ri.activityInfo.packageName, ri.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        for (int i = 0; i <= steps.size(); i++) {
            String step = i == 0 ? "start " + ri.activityInfo.name : steps.get(i - 1);
            if (stack.isEmpty() && i > 0) {
                throw new AssertionError("the app has closed; steps left: " + steps.subList(i - 1, steps.size()));
            }
            try {
                if (i == 0) {
                    app.startActivity(launcher);
                } else {
                    act(step);
                }
                settle();
            } catch (Throwable t) {
                show(i, step + "  -- FAILED: " + t);
                throw t;
            }
            show(i, step);
        }
    }

    /** Splits the steps at ';', keeping '\;' as a ';' inside a step. */
    static List<String> parse(String steps) {
        List<String> list = new ArrayList<>();
        StringBuilder step = new StringBuilder();
        for (int i = 0; i < steps.length(); i++) {
            char c = steps.charAt(i);
            if (c == '\\' && i + 1 < steps.length() && steps.charAt(i + 1) == ';') {
                step.append(';');
                i++;
            } else if (c == ';') {
                add(list, step);
            } else {
                step.append(c);
            }
        }
        add(list, step);
        return list;
    }

    private static void add(List<String> list, StringBuilder step) {
        String s = step.toString().trim();
        if (!s.isEmpty()) {
            list.add(s);
        }
        step.setLength(0);
    }

    private void act(String step) throws Exception {
        int colon = step.indexOf(':');
        String verb = colon < 0 ? step : step.substring(0, colon);
        String arg = colon < 0 ? "" : step.substring(colon + 1);
        int eq = arg.indexOf('=');
        switch (verb) {
            case "type": {
                View v = find(arg.substring(0, eq < 0 ? arg.length() : eq));
                if (!(v instanceof EditText)) {
                    throw new IllegalArgumentException(step + ": not a text field: " + v);
                }
                v.requestFocus();
                ((EditText) v).setText(eq < 0 ? "" : arg.substring(eq + 1));
                break;
            }
            case "click": {
                View v = find(arg);
                if (!v.isEnabled()) {
                    throw new IllegalStateException(step + ": the view is disabled");
                }
                v.performClick();
                break;
            }
            case "tap": {
                // a finger's tap (down, then up) on view ID at its centre, or at @FX,FY (fractions of
                // its width and height), sent to the window as the screen sends it
                int at = arg.indexOf('@');
                tap(find(at < 0 ? arg : arg.substring(0, at)), (at < 0 ? "0.5,0.5" : arg.substring(at + 1)).split(","));
                break;
            }
            case "pick":
                // pick:N or pick:TEXT, without an id: in the list that has no id (as a popup's list the code
                // builds) in the topmost window that shows one
                pick(eq < 0 ? listWithoutId() : find(arg.substring(0, eq)), eq < 0 ? arg.trim() : arg.substring(eq + 1));
                break;
            case "back": {
                List<View> windows = windows();
                View top = windows.get(windows.size() - 1);
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            }
            case "wait": {
                // real time for the app's threads, the same time on the main looper's clock
                long left = Long.parseLong(arg.trim());
                while (left > 0) {
                    long slice = Math.min(left, 50);
                    Thread.sleep(slice);
                    shadowOf(Looper.getMainLooper()).idleFor(slice, TimeUnit.MILLISECONDS);
                    follow();
                    left -= slice;
                }
                break;
            }
            case "js":
                js(arg);
                break;
            case "drag":
                drag(arg);
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
    }

    /**
     * The phone around the app, set before it starts: the real date and time (Robolectric's clock starts near 1970),
     * free space on the data and external folders (Robolectric's StatFs reports none), the language of -Dlocale and the
     * recorder's Wi-Fi of -Dwifi, the model of -Dmodel (Build.MODEL). Its camera (PhoneCamera) shows the QR code of
     * -Dcamera.qr.
     */
    private void phone() throws Exception {
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        for (File dir : new File[] {Environment.getDataDirectory(), Environment.getExternalStorageDirectory(),
                app.getFilesDir(), app.getExternalFilesDir(null)}) {
            // 64 GB, 32 GB of them free, in blocks of 4 KB (ShadowStatFs.BLOCK_SIZE)
            ShadowStatFs.registerStats(dir, 16 << 20, 8 << 20, 8 << 20);
        }
        String locale = System.getProperty("locale");
        if (locale != null) {
            Locale l = Locale.forLanguageTag(locale);
            RuntimeEnvironment.setQualifiers("+" + l.getLanguage() + (l.getCountry().isEmpty() ? "" : "-r" + l.getCountry()));
            Locale.setDefault(l);
        }
        String model = System.getProperty("model");
        if (model != null) {
            ShadowBuild.setModel(model);
        }
        String ssid = System.getProperty("wifi");
        if (ssid != null) {
            WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
            wifi.setWifiEnabled(true);
            ScanResult scan = new ScanResult();
            scan.SSID = ssid;
            scan.BSSID = RECORDER_BSSID;
            scan.capabilities = "[WPA2-PSK-CCMP][ESS]";
            scan.level = -45;
            scan.frequency = 2437;
            shadowOf(wifi).setScanResults(Collections.singletonList(scan));
            join(ssid);
        }
    }

    private static final String RECORDER_BSSID = "02:00:00:00:00:01";

    /**
     * The phone joins the recorder's Wi-Fi SSID, whose DHCP server and gateway is the recorder (127.0.0.1), and says
     * so as Android does: Wi-Fi on, obtaining an address, connected (the last of each kind stays for later receivers).
     */
    static void join(String ssid) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID(RECORDER_BSSID);
        shadowOf(info).setNetworkId(1);
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(info).setRssi(-45);
        shadowOf(info).setFrequency(2437);
        shadowOf(info).setLinkSpeed(72);
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        int recorder = 0x0100007f; // 127.0.0.1, lowest byte first as Android gives addresses
        dhcp.ipAddress = recorder;
        dhcp.gateway = recorder;
        dhcp.serverAddress = recorder;
        dhcp.dns1 = recorder;
        dhcp.netmask = 0x00ffffff;
        dhcp.leaseDuration = 7200;
        shadowOf(wifi).setDhcpInfo(dhcp);
        NetworkInfo connected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(connected);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        app.sendStickyBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.OBTAINING_IPADDR, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTING)));
        app.sendStickyBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, connected).putExtra(WifiManager.EXTRA_WIFI_INFO, info)
                .putExtra(WifiManager.EXTRA_BSSID, RECORDER_BSSID));
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, connected)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_TYPE, ConnectivityManager.TYPE_WIFI));
    }

    /** A scan finds the recorder's network (-Dwifi) and, as on a phone, says so a moment later. */
    @Implements(WifiManager.class)
    public static class PhoneWifi extends ShadowWifiManager {
        @Implementation
        @Override
        protected boolean startScan() {
            boolean started = super.startScan();
            if (started) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> RuntimeEnvironment.getApplication().sendBroadcast(
                        new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION).putExtra(WifiManager.EXTRA_RESULTS_UPDATED, true)), 1000);
            }
            return started;
        }
    }

    /** Asked for a Wi-Fi network by its name (a WifiNetworkSpecifier), the phone joins it when it is the recorder's (-Dwifi). */
    @Implements(ConnectivityManager.class)
    public static class PhoneConnectivity extends ShadowConnectivityManager {
        @Implementation
        @Override
        protected void requestNetwork(NetworkRequest request, ConnectivityManager.NetworkCallback callback) {
            super.requestNetwork(request, callback);
            String ssid = System.getProperty("wifi");
            NetworkSpecifier asked = request.getNetworkSpecifier();
            if (ssid != null && asked instanceof WifiNetworkSpecifier
                    && ((WifiNetworkSpecifier) asked).ssidPatternMatcher.match(ssid)) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    try {
                        join(ssid);
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                    callback.onAvailable(getActiveNetwork());
                });
            }
        }
    }

    /**
     * The phone's camera: while it previews, it gives a frame every 50 ms to the preview callback, showing the QR code
     * of -Dcamera.qr (NV21, Android's preview format); a one-shot callback gets one frame.
     */
    @Implements(Camera.class)
    public static class PhoneCamera extends ShadowCamera {
        @RealObject
        private Camera camera;
        private Camera.PreviewCallback callback;
        private boolean oneShot;
        private boolean running;

        @Implementation
        @Override
        protected void setPreviewCallback(Camera.PreviewCallback cb) {
            super.setPreviewCallback(cb);
            callback = cb;
            oneShot = false;
        }

        @Implementation
        @Override
        protected void setOneShotPreviewCallback(Camera.PreviewCallback cb) {
            super.setOneShotPreviewCallback(cb);
            callback = cb;
            oneShot = true;
        }

        @Implementation
        @Override
        protected void startPreview() {
            super.startPreview();
            if (!running && System.getProperty("camera.qr") != null) {
                running = true;
                new Handler(Looper.getMainLooper()).postDelayed(this::frame, 50);
            }
        }

        private void frame() {
            if (!isPreviewing() || isReleased()) {
                running = false;
                return;
            }
            Camera.PreviewCallback cb = callback;
            if (cb != null) {
                if (oneShot) {
                    callback = null;
                }
                Camera.Size size = camera.getParameters().getPreviewSize();
                cb.onPreviewFrame(qrFrame(System.getProperty("camera.qr"), size.width, size.height), camera);
            }
            new Handler(Looper.getMainLooper()).postDelayed(this::frame, 50);
        }
    }

    /** An NV21 frame of WIDTH x HEIGHT: a QR code of TEXT in the middle of a white picture. */
    static byte[] qrFrame(String text, int width, int height) {
        int side = Math.min(width, height) * 3 / 4;
        BitMatrix code;
        try {
            code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        } catch (WriterException e) {
            throw new IllegalArgumentException("camera.qr: " + e, e);
        }
        byte[] nv21 = new byte[width * height * 3 / 2];
        Arrays.fill(nv21, (byte) 128); // no colour
        int left = (width - code.getWidth()) / 2;
        int top = (height - code.getHeight()) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean dark = x >= left && x < left + code.getWidth() && y >= top && y < top + code.getHeight()
                        && code.get(x - left, y - top);
                nv21[y * width + x] = (byte) (dark ? 16 : 235);
            }
        }
        return nv21;
    }

    /**
     * A finger's drag on view ID from FX,FY to FX,FY (fractions of its width and height): down, ten moves 50 ms apart
     * on the main looper's clock, up, sent to the window as the screen sends them. To the same point it is a long press.
     */
    private void drag(String arg) {
        int at = arg.indexOf('@');
        int to = arg.indexOf('>', at + 1);
        if (at < 0 || to < 0) {
            throw new IllegalArgumentException("drag: expected ID@FX,FY>FX,FY: " + arg);
        }
        View v = find(arg.substring(0, at));
        String[] from = arg.substring(at + 1, to).split(",");
        String[] end = arg.substring(to + 1).split(",");
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        float x0 = xy[0] + v.getWidth() * Float.parseFloat(from[0].trim());
        float y0 = xy[1] + v.getHeight() * Float.parseFloat(from[1].trim());
        float x1 = xy[0] + v.getWidth() * Float.parseFloat(end[0].trim());
        float y1 = xy[1] + v.getHeight() * Float.parseFloat(end[1].trim());
        View root = v.getRootView();
        long down = SystemClock.uptimeMillis();
        int moves = 10;
        for (int i = 0; i <= moves + 1; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i <= moves ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            if (action == MotionEvent.ACTION_MOVE) {
                shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            }
            float f = Math.min(i, moves) / (float) moves;
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x0 + (x1 - x0) * f, y0 + (y1 - y0) * f, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** A finger's tap (down, then up) on v at FX,FY (fractions of its width and height), sent to its window. */
    private static void tap(View v, String[] f) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        float x = xy[0] + v.getWidth() * Float.parseFloat(f[0].trim());
        float y = xy[1] + v.getHeight() * Float.parseFloat(f[1].trim());
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            v.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** Picks an item of a spinner or a list: a number is a position from 0, other text (or "text") an item's text. */
    private void pick(View v, String item) {
        if (!(v instanceof AdapterView)) {
            throw new IllegalArgumentException("not a spinner or list: " + v);
        }
        AdapterView<?> list = (AdapterView<?>) v;
        Adapter adapter = list.getAdapter();
        int position = -1;
        if (item.matches("\\d+")) {
            position = Integer.parseInt(item);
        } else {
            String text = item.matches("\".*\"") ? item.substring(1, item.length() - 1) : item;
            for (int i = 0; i < adapter.getCount() && position < 0; i++) {
                if (texts(adapter.getView(i, null, list)).contains(text) || text.equals(String.valueOf(adapter.getItem(i)))) {
                    position = i;
                }
            }
        }
        if (position < 0 || position >= adapter.getCount()) {
            throw new IllegalArgumentException("no item " + item + " among " + adapter.getCount());
        }
        if (list instanceof AbsSpinner) {
            // as a person does: the finger touches the spinner, which opens its list, then the item
            tap(list, new String[] {"0.5", "0.5"});
            settle();
            List<View> windows = windows();
            for (View window : windows.subList(1, windows.size())) {
                for (View open : all(window)) {
                    if (open instanceof ListView && open.isShown() && ((ListView) open).getCount() == adapter.getCount()) {
                        list = (AdapterView<?>) open;
                    }
                }
            }
            if (list instanceof AbsSpinner) {
                list.setSelection(position);
                return;
            }
        }
        list.setSelection(position);
        layout(list.getRootView());
        View child = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(child, position, adapter.getItemId(position));
    }

    /** The shown list without an id in the topmost window that has one. */
    private View listWithoutId() {
        List<View> windows = windows();
        for (int w = windows.size() - 1; w >= 0; w--) {
            for (View v : all(windows.get(w))) {
                if (v instanceof ListView && v.getId() == View.NO_ID && v.isShown()) {
                    return v;
                }
            }
        }
        throw new IllegalArgumentException("no list without an id is shown");
    }

    private static List<String> texts(View v) {
        List<String> texts = new ArrayList<>();
        if (v instanceof TextView) {
            texts.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Calls a method of a WebView's JavaScript interface as a page does: on the bridge's own thread. */
    private void js(String call) throws Exception {
        int open = call.indexOf('(');
        if (open < 0 || !call.endsWith(")")) {
            throw new IllegalArgumentException("js: expected [name.]method(args): " + call);
        }
        String target = call.substring(0, open).trim();
        int dot = target.lastIndexOf('.');
        String name = dot < 0 ? "Android" : target.substring(0, dot);
        String methodName = target.substring(dot + 1);
        JsonArray args = JsonParser.parseString("[" + call.substring(open + 1, call.length() - 1) + "]").getAsJsonArray();
        Object bridge = null;
        for (View window : windows()) {
            for (View v : all(window)) {
                if (v instanceof WebView && bridge == null) {
                    bridge = shadowOf((WebView) v).getJavascriptInterface(name);
                }
            }
        }
        if (bridge == null) {
            throw new IllegalStateException("no WebView on the screen has a JavaScript interface named " + name);
        }
        Method method = null;
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(methodName) && m.getParameterCount() == args.size()
                    && m.isAnnotationPresent(JavascriptInterface.class)) {
                method = m;
            }
        }
        if (method == null) {
            throw new IllegalArgumentException("no @JavascriptInterface " + methodName + " with " + args.size() + " arguments");
        }
        Object[] values = new Object[args.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = value(args.get(i), method.getParameterTypes()[i]);
        }
        method.setAccessible(true); // the bridge's class may be private, as a page does not care
        HandlerThread thread = new HandlerThread("JavaBridge");
        thread.start();
        final Method m = method;
        final Object b = bridge;
        final Object[] result = new Object[1];
        final Throwable[] failure = new Throwable[1];
        CountDownLatch done = new CountDownLatch(1);
        new Handler(thread.getLooper()).post(() -> {
            try {
                result[0] = m.invoke(b, values);
            } catch (Throwable t) {
                failure[0] = t instanceof java.lang.reflect.InvocationTargetException ? t.getCause() : t;
            }
            done.countDown();
        });
        while (!done.await(10, TimeUnit.MILLISECONDS)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        thread.quitSafely();
        if (failure[0] instanceof Exception) {
            throw (Exception) failure[0];
        } else if (failure[0] != null) {
            throw new RuntimeException(failure[0]);
        }
        if (m.getReturnType() != void.class) {
            notes.append("js ").append(name).append('.').append(methodName).append(" returned: ").append(result[0]).append('\n');
        }
    }

    private static Object value(JsonElement e, Class<?> type) {
        if (e.isJsonNull()) {
            return null;
        } else if (type == String.class) {
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        } else if (type == int.class || type == Integer.class) {
            return e.getAsInt();
        } else if (type == long.class || type == Long.class) {
            return e.getAsLong();
        } else if (type == double.class || type == Double.class) {
            return e.getAsDouble();
        } else if (type == float.class || type == Float.class) {
            return e.getAsFloat();
        } else if (type == boolean.class || type == Boolean.class) {
            return e.getAsBoolean();
        }
        throw new IllegalArgumentException("a page cannot pass a " + type.getName());
    }

    /** Runs the main looper and follows the activities that the app starts and finishes, until nothing changes. */
    private void settle() {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!follow() && !surfaces()) {
                return;
            }
        }
        throw new IllegalStateException("activities keep starting or finishing");
    }

    /**
     * As on a phone: a video view shown in the top activity's windows gets its surface (surfaceCreated), one no
     * longer shown (hidden, covered by another activity, closed) loses it (surfaceDestroyed). The view's own
     * callback first, as the platform adds it first.
     */
    private boolean surfaces() {
        Set<SurfaceView> shown = Collections.newSetFromMap(new IdentityHashMap<>());
        if (!stack.isEmpty()) {
            for (View root : windows()) {
                for (View v : all(root)) {
                    if (v instanceof SurfaceView && v.isShown()) {
                        shown.add((SurfaceView) v);
                    }
                }
            }
        }
        boolean changed = false;
        for (SurfaceView v : new ArrayList<>(surfaces)) {
            if (!shown.contains(v)) {
                surfaces.remove(v);
                for (SurfaceHolder.Callback c : callbacks(v)) {
                    c.surfaceDestroyed(shadowOf(v).getFakeSurfaceHolder());
                }
                changed = true;
            }
        }
        for (SurfaceView v : shown) {
            if (surfaces.add(v)) {
                for (SurfaceHolder.Callback c : callbacks(v)) {
                    c.surfaceCreated(shadowOf(v).getFakeSurfaceHolder());
                }
                changed = true;
            }
        }
        return changed;
    }

    /**
     * As Android 9's SurfaceView.setVisibility (called by PhoneSurfaceView): the video view's own visibility
     * change gives its surface callbacks at once, so GONE then VISIBLE in one pass destroys and recreates the
     * surface, which surfaces() (comparing between idle points) would miss.
     */
    private void surface(SurfaceView v) {
        boolean shown = !stack.isEmpty() && v.isShown() && windows().contains(v.getRootView());
        if (!shown && surfaces.remove(v)) {
            for (SurfaceHolder.Callback c : callbacks(v)) {
                c.surfaceDestroyed(shadowOf(v).getFakeSurfaceHolder());
            }
        } else if (shown && surfaces.add(v)) {
            for (SurfaceHolder.Callback c : callbacks(v)) {
                c.surfaceCreated(shadowOf(v).getFakeSurfaceHolder());
            }
        }
    }

    /** The phone's SurfaceView: each setVisibility call reaches the host's surface(). */
    @Implements(SurfaceView.class)
    public static class PhoneSurfaceView extends ShadowSurfaceView {
        @RealObject private SurfaceView view;

        @Implementation
        protected void setVisibility(int visibility) {
            reflector(SurfaceViewReflector.class, view).setVisibility(visibility);
            if (host != null) {
                host.surface(view);
            }
        }
    }

    @ForType(SurfaceView.class)
    interface SurfaceViewReflector {
        @Direct
        void setVisibility(int visibility);
    }

    private static List<SurfaceHolder.Callback> callbacks(SurfaceView v) {
        List<SurfaceHolder.Callback> list = new ArrayList<>();
        if (v instanceof SurfaceHolder.Callback) {
            list.add((SurfaceHolder.Callback) v);
        }
        for (SurfaceHolder.Callback c : shadowOf(v).getFakeSurfaceHolder().getCallbacks()) {
            if (c != v) {
                list.add(c);
            }
        }
        return list;
    }

    private boolean follow() {
        boolean changed = false;
        if (!stack.isEmpty()) {
            ShadowActivity.IntentForResult r;
            while ((r = shadowOf(top()).getNextStartedActivityForResult()) != null) {
                requestCodes.put(r.intent, r.requestCode);
            }
        }
        List<Intent> started = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            started.add(0, intent); // the list gives the last one first
        }
        for (Intent i : started) {
            open(i);
            changed = true;
        }
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // the app's own services run in PhoneServices; these are other apps'
            notes.append("(a service outside the app was started or bound; nothing runs: ").append(intent).append(")\n");
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                close(i);
                changed = true;
            }
        }
        return changed;
    }

    private void open(Intent intent) {
        if (Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(intent.getAction()) && !stack.isEmpty()) {
            // the system page where the user lets the app draw over other apps: the user allows it and goes back,
            // the app pauses and stops under the page, then restarts with the page's result (none: canceled)
            ShadowSettings.setCanDrawOverlays(true);
            notes.append("(the system page \"draw over other apps\": allowed, back to the app)\n");
            ActivityController<? extends Activity> under = stack.get(stack.size() - 1);
            under.pause().stop().restart();
            Integer code = requestCodes.get(intent);
            if (code != null && code >= 0) {
                shadowOf(under.get()).receiveResult(intent, Activity.RESULT_CANCELED, null);
            }
            under.resume();
            return;
        }
        ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : ri != null ? ri.activityInfo.name : null;
        Class<? extends Activity> type;
        try {
            type = Class.forName(name, false, app.getClassLoader()).asSubclass(Activity.class);
        } catch (Exception e) {
            notes.append("(an activity outside the app was asked for; nothing opens: ").append(intent).append(")\n");
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                stack.get(0).get().finish();
                close(0); // the bottom first: none below the top resumes
            }
        }
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause();
        }
        // a phone lays a screen out on its first frame, right after onResume, and the recorder's answers to what the
        // screen asked while opening come over Wi-Fi only later: until that frame, what the main thread was handed
        // while the screen opened waits behind a barrier
        MessageQueue queue = Looper.getMainLooper().getQueue();
        int barrier = queue.postSyncBarrier();
        ActivityController<? extends Activity> next;
        try {
            next = Robolectric.buildActivity(type, intent).setup();
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        } finally {
            queue.removeSyncBarrier(barrier);
        }
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).stop();
        }
        stack.add(next);
        startedBy.put(next.get(), intent);
    }

    private void close(int index) {
        ActivityController<? extends Activity> c = stack.remove(index);
        Activity closing = c.get();
        boolean wasTop = index == stack.size();
        if (wasTop) {
            c.pause();
        }
        if (wasTop && !stack.isEmpty()) {
            ActivityController<? extends Activity> back = stack.get(stack.size() - 1);
            back.restart();
            Intent request = startedBy.get(closing);
            Integer code = requestCodes.get(request);
            if (code != null && code >= 0) {
                shadowOf(back.get()).receiveResult(request, shadowOf(closing).getResultCode(), shadowOf(closing).getResultIntent());
            }
            back.resume();
        }
        if (wasTop) {
            c.stop();
        }
        c.destroy();
        PhoneServices.released(closing);
        startedBy.remove(closing);
    }

    /**
     * The phone's part for the app's own services (those its manifest declares), from any of its contexts:
     * startService creates the service (onCreate) and gives it onStartCommand; bindService (with BIND_AUTO_CREATE,
     * or once the service runs) creates it and gives onBind's binder, one per intent as Android keeps it, to the
     * connection's onServiceConnected. A service that is neither started nor bound any more (stopService, the last
     * unbindService, or the binding activity destroyed) gets onUnbind and onDestroy. As on Android, these run on the
     * main thread after the call returns. Other apps' services are left to Robolectric (noted on the screen).
     */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    public static class PhoneServices extends ShadowContextImpl {
        /** The app's running services by class name. */
        private static final Map<String, Running> running = new HashMap<>();
        /** The bound connections. */
        private static final Map<ServiceConnection, Binding> bound = new IdentityHashMap<>();
        @RealObject private Context contextImpl;

        private static final class Running {
            ServiceController<? extends Service> controller;
            boolean started;
            int startId;
            final Map<Intent.FilterComparison, IBinder> binders = new HashMap<>();
        }

        /** A connection's service (class name) and the context (activity) that bound it. */
        private static final class Binding {
            final String service;
            final Object owner;

            Binding(String service, Object owner) {
                this.service = service;
                this.owner = owner;
            }
        }

        @Implementation
        @Override
        protected ComponentName startService(Intent service) {
            ComponentName name = own(service);
            if (name == null) {
                return super.startService(service);
            }
            Intent intent = new Intent(service);
            main(() -> {
                Running r = create(name, intent);
                r.started = true;
                r.controller.get().onStartCommand(intent, 0, ++r.startId);
            });
            return name;
        }

        @Implementation
        @Override
        protected boolean stopService(Intent service) {
            ComponentName name = own(service);
            if (name == null) {
                return super.stopService(service);
            }
            Running r = running.get(name.getClassName());
            if (r == null || !r.started) {
                return false;
            }
            r.started = false;
            main(() -> unused(name.getClassName()));
            return true;
        }

        @Implementation
        @Override
        protected boolean bindService(Intent service, ServiceConnection conn, int flags) {
            ComponentName name = own(service);
            if (name == null) {
                return super.bindService(service, conn, flags);
            }
            Intent intent = new Intent(service);
            bound.put(conn, new Binding(name.getClassName(), ReflectionHelpers.callInstanceMethod(contextImpl, "getOuterContext")));
            main(() -> {
                if (!bound.containsKey(conn) || (flags & Context.BIND_AUTO_CREATE) == 0 && !running.containsKey(name.getClassName())) {
                    return;
                }
                Running r = create(name, intent);
                IBinder binder = r.binders.computeIfAbsent(new Intent.FilterComparison(intent), k -> r.controller.get().onBind(intent));
                if (binder != null) {
                    conn.onServiceConnected(name, binder);
                } else {
                    conn.onNullBinding(name);
                }
            });
            return true;
        }

        @Implementation
        @Override
        protected void unbindService(ServiceConnection conn) {
            Binding b = bound.remove(conn);
            if (b == null) {
                super.unbindService(conn);
                return;
            }
            main(() -> unused(b.service));
        }

        /** A destroyed activity's connections that it left bound: Android unbinds them (and logs the leak). */
        static void released(Activity activity) {
            for (Map.Entry<ServiceConnection, Binding> e : new ArrayList<>(bound.entrySet())) {
                if (e.getValue().owner == activity) {
                    bound.remove(e.getKey());
                    unused(e.getValue().service);
                }
            }
        }

        private static ComponentName own(Intent intent) {
            Application app = RuntimeEnvironment.getApplication();
            ResolveInfo ri = app.getPackageManager().resolveService(intent, 0);
            return ri == null || !app.getPackageName().equals(ri.serviceInfo.packageName) ? null
                    : new ComponentName(ri.serviceInfo.packageName, ri.serviceInfo.name);
        }

        private static Running create(ComponentName name, Intent intent) {
            Running r = running.get(name.getClassName());
            if (r == null) {
                r = new Running();
                try {
                    r.controller = Robolectric.buildService(Class.forName(name.getClassName(), false,
                            RuntimeEnvironment.getApplication().getClassLoader()).asSubclass(Service.class), intent).create();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException("the manifest's service is not in the app: " + name, e);
                }
                running.put(name.getClassName(), r);
            }
            return r;
        }

        private static void unused(String service) {
            Running r = running.get(service);
            for (Binding b : bound.values()) {
                if (b.service.equals(service)) {
                    return;
                }
            }
            if (r == null) {
                return;
            }
            for (Intent.FilterComparison intent : r.binders.keySet()) {
                r.controller.get().onUnbind(intent.getIntent());
            }
            r.binders.clear();
            if (!r.started) {
                running.remove(service);
                r.controller.destroy();
            }
        }

        private static void main(Runnable r) {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** The top activity's windows, bottom first: its own, then its dialogs and popups. */
    private List<View> windows() {
        List<View> list = new ArrayList<>();
        View decor = top().getWindow().getDecorView();
        list.add(decor); // at the bottom also when a dialog was shown before the activity's window was added
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root != decor && root.getVisibility() == View.VISIBLE && owner(root.getContext()) == top()) {
                list.add(root);
            }
        }
        return list;
    }

    private static Activity owner(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    /** Finds a shown view by id ("name", "android:id/name" or "pkg:id/name") in the topmost window that has it. */
    private View find(String id) {
        id = id.trim();
        // ID#N: the N-th shown view (from 0) with that id, as in a list whose rows repeat their ids
        int hash = id.lastIndexOf('#');
        int skip = hash < 0 ? 0 : Integer.parseInt(id.substring(hash + 1).trim());
        id = hash < 0 ? id : id.substring(0, hash).trim();
        int slash = id.indexOf(":id/");
        String name = slash < 0 ? id : id.substring(slash + 4);
        // a bare name may be the app's id or the framework's
        // a number is an id the code set itself (views made at run time, such as channel buttons), 0 too
        boolean number = name.matches("\\d+");
        int own = number ? Integer.parseInt(name)
                : slash >= 0 && id.startsWith("android:") ? 0 : app.getResources().getIdentifier(name, "id", app.getPackageName());
        int framework = slash >= 0 && !id.startsWith("android:") ? 0 : app.getResources().getIdentifier(name, "id", "android");
        if (!number && own == 0 && framework == 0) {
            throw new IllegalArgumentException("no such id: " + id);
        }
        List<View> windows = windows();
        for (int w = windows.size() - 1; w >= 0; w--) {
            int seen = 0;
            for (View v : all(windows.get(w))) {
                if ((number ? v.getId() == own : v.getId() != 0 && (v.getId() == own || v.getId() == framework))
                        && v.isShown() && seen++ == skip) {
                    return v;
                }
            }
        }
        throw new IllegalArgumentException("no view " + id + " is shown");
    }

    private static List<View> all(View v) {
        List<View> list = new ArrayList<>();
        list.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                list.addAll(all(((ViewGroup) v).getChildAt(i)));
            }
        }
        return list;
    }

    private static void layout(View root) {
        if (root.isLayoutRequested()) {
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
            root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        }
    }

    /** Prints the screen (each window's shown views with id or text, in tree order) and saves it as a PNG. */
    private void show(int n, String step) throws Exception {
        StringBuilder out = new StringBuilder();
        out.append(String.format("%n==== step %02d: %s%n", n, step)).append(notes);
        notes.setLength(0);
        if (stack.isEmpty()) {
            out.append("(the app has closed)\n");
            System.out.print(out);
            return;
        }
        List<View> windows = windows();
        View decor = windows.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : windows) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            out.append(root == decor ? "[activity " + top().getClass().getName() + "]\n"
                    : root.getClass().getSimpleName().startsWith("Popup") ? "[popup]\n"
                    : lp.type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY ? "[floating window]\n" : "[dialog]\n");
            print(root, 1, out);
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            }
            // place the window on the screen as the window manager would: by its gravity and x, y
            Rect frame = new Rect();
            Gravity.apply(root == decor || lp.gravity == 0 ? Gravity.TOP | Gravity.LEFT : lp.gravity,
                    root.getWidth(), root.getHeight(), new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    root == decor ? 0 : lp.x, root == decor ? 0 : lp.y, frame);
            canvas.save();
            canvas.translate(frame.left, frame.top);
            root.draw(canvas);
            canvas.restore();
        }
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            Toast toast = toasts.get(toastsSeen);
            Object text = ReflectionHelpers.getField(Shadow.extract(toast), "text");
            out.append("[toast] ").append(text != null ? text : toast.getView() != null ? texts(toast.getView()) : "").append('\n');
        }
        File png = new File(screens, String.format("step-%02d.png", n));
        try (OutputStream os = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        out.append("screen: ").append(png.getPath()).append('\n');
        System.out.print(out);
    }

    private void print(View v, int depth, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(v);
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        if (id != null || !text.isEmpty()) {
            for (int i = 0; i < depth; i++) {
                out.append("  ");
            }
            out.append(v.getClass().getSimpleName());
            if (id != null) {
                out.append(" #").append(id);
            }
            if (!text.isEmpty()) {
                out.append(" \"").append(text.replace("\n", "\\n")).append('"');
            } else if (v instanceof TextView && ((TextView) v).getHint() != null) {
                out.append(" (hint \"").append(((TextView) v).getHint()).append("\")");
            }
            if (v instanceof Checkable) {
                out.append(((Checkable) v).isChecked() ? " [x]" : " [ ]");
            }
            if (!v.isEnabled()) {
                out.append(" (disabled)");
            }
            if (v instanceof WebView) {
                out.append(" url=").append(((WebView) v).getUrl());
            }
            out.append('\n');
            depth++;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), depth, out);
            }
        }
    }

    private String idName(View v) {
        if (v.getId() == View.NO_ID) {
            return null;
        }
        try {
            String name = app.getResources().getResourceEntryName(v.getId());
            return "android".equals(app.getResources().getResourcePackageName(v.getId())) ? "android:id/" + name : name;
        } catch (Exception e) {
            return v.getId() >= 0 ? String.valueOf(v.getId()) : null;
        }
    }
}
