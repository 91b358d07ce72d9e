/*
 * Stand-in for the vehicle recorder (MDVR) behind the SDK's native library librmmobilesdk: a plain
 * device kept in memory, seeded from stubs/recorder.json. It answers each KEY that the SDK layer
 * sends through RMNetSDK.NAPIJsonCommand (dispatch table KEYS below), keeps what is set, refuses a
 * wrong user or password, and reports long tasks and status through RMNetSDK's static callback
 * functions. Not the real device or its firmware.
 */
package com.symetia.stub;

import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.symetia.rmmiddleware.RMNetSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StandInRecorder {

    private static final String TAG = "StandInRecorder";

    /** Where the seed data is; the system property standin.recorder.data overrides it. */
    private static final String DATA_FILE = System.getProperty("standin.recorder.data", "stubs/recorder.json");

    // Native results (the long NAPIJsonCommand returns).
    static final int OK = 0;
    static final int ERR_FAILED = 1;
    static final int ERR_UNREACHABLE = 2;
    static final int ERR_BUFFER = 3;
    static final int ERR_NOT_LOGGED_IN = 4;
    static final int ERR_UNKNOWN_KEY = 6;
    /** The reply's RESPONSE.ERRORCODE holds the device's code. */
    static final int ERR_SEE_REPLY = 7;

    // Device codes (RESPONSE.ERRORCODE and UPEVENTSTATUS ERRORCODE).
    static final int CODE_WRONG_USER_OR_PASSWORD = 5;
    static final int CODE_TASK_COMPLETE = 88;
    // IMPORTFILE TYPE that starts the cargo door (Z5) sensor's calibration.
    static final int Z5_DOOR_CALIBRATION = 13;
    static final int CODE_FILE_NOT_FOUND = 89;
    static final int CODE_TASK_CANCELED = 90;
    static final int CODE_BAD_PARAM = 91;

    /** EXPORTFILE type of the ESSA/ESSB car list (ESSAB_CARLIST); its import (type 16) is a file like any other. */
    static final int ESSAB_CARLIST_EXPORT = 25;
    /** CTRLEVENT type that asks for the surround view's calibration status (GET_AVM_CALIBRATE_STATUS). */
    static final int AVM_STATUS_EVENT = 18;
    /** CTRLEVENT type that clears the DT1 box's car-type file (CLEAR_CAR_TYPE_FILE). */
    static final int CLEAR_CAR_TYPE_EVENT = 20;

    // Message types of RMNetSDK's callbacks (STNetDevMsgType values).
    static final int NMSG_JSON = 2;
    static final int NMSG_DEV_OFFLINE = 3;
    static final int NMSG_DEV_CODE = 4;
    static final int NMSG_DEV_ONLINE = 10;

    /** One request: its KEY, PARAM and the whole JSON; a handler fills the outputs. */
    static class Request {
        final String key;
        final JsonObject param;
        final JsonObject whole;
        /** Handle or value handed back in the first WrapLong. */
        long handle;
        /** Device return code handed back in the last WrapLong. */
        long ret;
        /** Reply bytes written into the caller's buffer. */
        byte[] reply;

        Request(JsonObject whole) {
            this.whole = whole;
            this.key = whole.has("KEY") ? whole.get("KEY").getAsString() : "";
            this.param = whole.has("PARAM") && whole.get("PARAM").isJsonObject()
                    ? whole.getAsJsonObject("PARAM") : new JsonObject();
        }

        int num(String name, int def) {
            return param.has(name) && !param.get(name).isJsonNull() ? param.get(name).getAsInt() : def;
        }

        long lng(String name, long def) {
            return param.has(name) && !param.get(name).isJsonNull() ? param.get(name).getAsLong() : def;
        }

        String str(String name) {
            return param.has(name) && !param.get(name).isJsonNull() ? param.get(name).getAsString() : "";
        }

        /** Answers {"KEY":key,"RESPONSE":response}. */
        int respond(JsonObject response) {
            JsonObject root = new JsonObject();
            root.addProperty("KEY", key);
            root.add("RESPONSE", response);
            return raw(root);
        }

        int raw(JsonElement body) {
            reply = body.toString().getBytes(StandardCharsets.UTF_8);
            return OK;
        }

        /** A device-side refusal: native result 7 with RESPONSE.ERRORCODE. */
        int refuse(int code) {
            JsonObject response = new JsonObject();
            response.addProperty("ERRORCODE", code);
            respond(response);
            return ERR_SEE_REPLY;
        }
    }

    interface Handler {
        int handle(Request r) throws Exception;
    }

    /** The dispatch table: one handler per KEY. Add a KEY here to answer it. */
    static final Map<String, Handler> KEYS = new LinkedHashMap<>();

    /** The handler, run only for a logged-in device handle; any other gets ERR_NOT_LOGGED_IN. */
    static Handler loggedIn(Handler handler) {
        return r -> session(r) == null ? ERR_NOT_LOGGED_IN : handler.handle(r);
    }

    // ---------------------------------------------------------------- state

    static final Gson GSON = new Gson();
    static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stand-in recorder");
        t.setDaemon(true);
        return t;
    });

    /** Proxied message ids: the car model's place in the surround view, and a view's parameters. */
    static final int PROXY_AVM_MODEL = 3866625;
    static final int PROXY_AVM_VIEW = 4259841;

    /** The seed as loaded, for defaults; and the live state. */
    static JsonObject seed;
    static JsonObject state;
    static boolean online = true;
    /** Device handle -> logged-in user. */
    static final Map<Long, JsonObject> sessions = new HashMap<>();
    /** Device handle -> the device logged in to, when it is one of the passenger counters. */
    static final Map<Long, JsonObject> counterSessions = new HashMap<>();
    /** Play handle -> stream (REALPLAY) or playback (PLAYBACK). */
    static final Map<Long, JsonObject> plays = new HashMap<>();
    static final Map<Long, ScheduledFuture<?>> playTimers = new HashMap<>();
    /** Running or last task per kind ("EXPORTFILE/3" ...), with PRO and ERRORCODE. */
    static final Map<String, JsonObject> tasks = new HashMap<>();
    static final Map<String, ScheduledFuture<?>> taskTimers = new HashMap<>();
    /** What a task's final UPEVENTSTATUS says beside ERRORCODE and PRO (which units it was for). */
    static final Map<String, JsonObject> taskResultParts = new HashMap<>();
    static final Map<String, FileOutputStream> converters = new HashMap<>();
    static long nextHandle = 0x1000;
    static ScheduledFuture<?> uploadTimer;
    /** Last checklocalpwd task id, which modifylocalpwd must quote. */
    static int pwdTaskId = 0;

    static synchronized void start() {
        if (state != null) {
            return;
        }
        try {
            seed = JsonParser.parseString(new String(Files.readAllBytes(new File(DATA_FILE).toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("stand-in recorder: cannot read " + DATA_FILE, e);
        }
        // The vehicle's channel uses (MDVR-MAIN USE, set on a real recorder from its own pages): the
        // system property standin.recorder.uses gives them in channel order (e.g. 14,5,10,69).
        String uses = System.getProperty("standin.recorder.uses");
        JsonArray main = seed.getAsJsonObject("MDVR").getAsJsonArray("MAIN");
        for (int i = 0; uses != null && i < uses.split(",").length && i < main.size(); i++) {
            main.get(i).getAsJsonObject().addProperty("USE", Integer.parseInt(uses.split(",")[i].trim()));
        }
        // The recorder's model: the system property standin.recorder.model gives MTYPE[,STYPE] (e.g. 112,117).
        String[] model = System.getProperty("standin.recorder.model", "").split(",");
        for (int i = 0; i < model.length && !model[i].trim().isEmpty(); i++) {
            seed.getAsJsonObject("identity").addProperty(i == 0 ? "MTYPE" : "STYPE", Integer.parseInt(model[i].trim()));
        }
        state = seed.deepCopy();
        // The satellite reports (those with SI) go out to a logged-in app whether or not it has the
        // status uploads switched on.
        TIMER.scheduleAtFixedRate(() -> {
            synchronized (StandInRecorder.class) {
                if (online && !sessions.isEmpty()) {
                    for (JsonElement report : state.getAsJsonArray("uploads")) {
                        if (report.getAsJsonObject().has("SI")) {
                            deviceMessage(NMSG_JSON, keyParam("UPLOADGPSINFO", report.getAsJsonObject().deepCopy()));
                        }
                    }
                }
            }
        }, 0, setting("uploadMillis"), TimeUnit.MILLISECONDS);
        StandInHttp.start(state.get("address").getAsString(), state.get("mediaPort").getAsInt(),
                state.get("httpPort").getAsInt());
        for (JsonElement counter : state.getAsJsonArray("counters")) {
            StandInHttp.startCounter(counter.getAsJsonObject());
        }
        StandInPlatform.start(state.getAsJsonObject("platform"));
    }

    static JsonObject obj(String name) {
        return state.getAsJsonObject(name);
    }

    static int setting(String name) {
        return obj("timing").get(name).getAsInt();
    }

    // ---------------------------------------------------------------- entry

    /** Runs one request; fills handle, ret and reply. Returns the native result. */
    static synchronized int command(Request r) {
        if (state == null) {
            start();
        }
        Handler handler = KEYS.get(r.key);
        if (handler == null) {
            Log.w(TAG, "no handler for KEY " + r.key);
            return ERR_UNKNOWN_KEY;
        }
        try {
            return handler.handle(r);
        } catch (Exception e) {
            Log.e(TAG, r.key + " failed", e);
            return ERR_FAILED;
        }
    }

    /** The device of the request's HDEV: a passenger counter, else the recorder. */
    static JsonObject device(Request r) {
        JsonObject counter = counterSessions.get(r.lng("HDEV", 0));
        return counter == null ? state : counter;
    }

    /** The recorder or the counter at this address and media port, or null. */
    static JsonObject deviceAt(String address, int port) {
        if (state.get("address").getAsString().equals(address) && state.get("mediaPort").getAsInt() == port) {
            return state;
        }
        for (JsonElement e : state.getAsJsonArray("counters")) {
            JsonObject counter = e.getAsJsonObject();
            if (counter.get("address").getAsString().equals(address) && counter.get("mediaPort").getAsInt() == port) {
                return counter;
            }
        }
        return null;
    }

    /** The device as the seed has it (its defaults). */
    static JsonObject seedOf(JsonObject device) {
        if (device == state) {
            return seed;
        }
        int index = 0;
        for (JsonElement e : state.getAsJsonArray("counters")) {
            if (e == device) {
                return seed.getAsJsonArray("counters").get(index).getAsJsonObject();
            }
            index++;
        }
        return device;
    }

    /** The user of the request's HDEV, or null when it is not logged in (or the device is off). */
    static JsonObject session(Request r) {
        return online ? sessions.get(r.lng("HDEV", 0)) : null;
    }

    // ---------------------------------------------------------------- messages to the app

    static void deviceMessage(int type, JsonElement message) {
        byte[] bytes = message == null ? null : message.toString().getBytes(StandardCharsets.UTF_8);
        TIMER.execute(() -> RMNetSDK.deviceMsgCallbackFun(type, bytes, bytes == null ? 0 : bytes.length, 0));
    }

    static void streamMessage(int type, JsonElement message) {
        byte[] bytes = message.toString().getBytes(StandardCharsets.UTF_8);
        TIMER.execute(() -> RMNetSDK.streamMsgCallbackFun(type, bytes, bytes.length, 0));
    }

    static void playbackMessage(int type, JsonElement message) {
        byte[] bytes = message.toString().getBytes(StandardCharsets.UTF_8);
        TIMER.execute(() -> RMNetSDK.playbackMsgCallbackFun(type, bytes, bytes.length, 0));
    }

    static JsonObject keyParam(String key, JsonObject param) {
        JsonObject root = new JsonObject();
        root.addProperty("KEY", key);
        root.add("PARAM", param);
        return root;
    }

    static JsonObject object(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            o.add((String) keyValues[i], GSON.toJsonTree(keyValues[i + 1]));
        }
        return o;
    }

    // ---------------------------------------------------------------- time

    static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
    }

    static long time(String yyyyMMddHHmmss) throws ParseException {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).parse(yyyyMMddHHmmss).getTime();
    }

    static String format(long millis) {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date(millis));
    }

    // ---------------------------------------------------------------- passwords

    /** DESENCRYPT: DES/ECB of the text with the device's key, as upper-case hex. */
    static String desEncrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(state.get("desKey").getAsString().getBytes(StandardCharsets.UTF_8), "DES"));
        StringBuilder hex = new StringBuilder();
        for (byte b : cipher.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    static String desDecrypt(String hex) throws Exception {
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(state.get("desKey").getAsString().getBytes(StandardCharsets.UTF_8), "DES"));
        return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
    }

    static String hmacMd5(String password) throws Exception {
        javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacMD5");
        byte[] key = password.getBytes(StandardCharsets.UTF_8);
        mac.init(new SecretKeySpec(key, "HmacMD5"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(key)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** The user with this name and password, or null. */
    static JsonObject user(String name, String password) {
        return user(state, name, password);
    }

    /** The user of the device (the recorder or a counter) with this name and password, or null. */
    static JsonObject user(JsonObject device, String name, String password) {
        for (JsonElement e : device.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("USERNAME").getAsString().equals(name) && u.get("PASSWORD").getAsString().equals(password)) {
                return u;
            }
        }
        return null;
    }

    /** The device's password rule: at least 8 characters with letters and digits. */
    static boolean strongPassword(String password) {
        return password.length() >= 8 && password.matches(".*[A-Za-z].*") && password.matches(".*[0-9].*");
    }

    // ---------------------------------------------------------------- parameter tree

    /** Copies from the tree the nodes that the request asks for with "?" (at any depth). */
    static JsonObject select(JsonObject tree, JsonObject query) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> q : query.entrySet()) {
            JsonElement node = tree.get(q.getKey());
            if (node == null) {
                continue;
            }
            if (q.getValue().isJsonObject() && node.isJsonObject()) {
                out.add(q.getKey(), select(node.getAsJsonObject(), q.getValue().getAsJsonObject()));
            } else {
                out.add(q.getKey(), node.deepCopy());
            }
        }
        return out;
    }

    /**
     * Writes values into the tree; objects merge, and so do arrays of objects, entry by entry (an
     * empty entry leaves the one in its place as it is); anything else replaces.
     */
    static void merge(JsonObject tree, JsonObject values) {
        for (Map.Entry<String, JsonElement> v : values.entrySet()) {
            JsonElement node = tree.get(v.getKey());
            if (v.getValue().isJsonObject() && node != null && node.isJsonObject()) {
                merge(node.getAsJsonObject(), v.getValue().getAsJsonObject());
            } else if (node != null && node.isJsonArray() && isArrayOfObjects(v.getValue())) {
                JsonArray entries = node.getAsJsonArray();
                JsonArray newEntries = v.getValue().getAsJsonArray();
                for (int i = 0; i < newEntries.size(); i++) {
                    if (i < entries.size() && entries.get(i).isJsonObject()) {
                        merge(entries.get(i).getAsJsonObject(), newEntries.get(i).getAsJsonObject());
                    } else if (i < entries.size()) {
                        entries.set(i, newEntries.get(i).deepCopy());
                    } else {
                        entries.add(newEntries.get(i).deepCopy());
                    }
                }
            } else {
                tree.add(v.getKey(), v.getValue().deepCopy());
            }
        }
    }

    static boolean isArrayOfObjects(JsonElement element) {
        if (!element.isJsonArray()) {
            return false;
        }
        for (JsonElement e : element.getAsJsonArray()) {
            if (!e.isJsonObject()) {
                return false;
            }
        }
        return true;
    }

    // ---------------------------------------------------------------- tasks

    /**
     * Runs a long task: UPEVENTSTATUS with PRO in steps, then ERRORCODE 88 (or the given failure
     * code at once), then whenDone. Its state answers the *PROCESS queries.
     */
    static void runTask(String kind, int failCode, Runnable whenDone) {
        ScheduledFuture<?> old = taskTimers.remove(kind);
        if (old != null) {
            old.cancel(false);
        }
        JsonObject task = object("PRO", 0, "ERRORCODE", 0);
        tasks.put(kind, task);
        if (failCode != 0) {
            finishTask(kind, failCode);
            return;
        }
        int step = setting("taskProgressStep");
        taskTimers.put(kind, TIMER.scheduleAtFixedRate(new Runnable() {
            int progress = 0;

            @Override
            public void run() {
                synchronized (StandInRecorder.class) {
                    if (task.get("ERRORCODE").getAsInt() != 0) {
                        return;
                    }
                    progress = Math.min(100, progress + step);
                    task.addProperty("PRO", progress);
                    deviceMessage(NMSG_JSON, keyParam("UPEVENTSTATUS", object("ERRORCODE", 0, "PRO", progress)));
                    if (progress >= 100) {
                        if (whenDone != null) {
                            whenDone.run();
                        }
                        finishTask(kind, CODE_TASK_COMPLETE);
                    }
                }
            }
        }, setting("taskStepMillis"), setting("taskStepMillis"), TimeUnit.MILLISECONDS));
    }

    static void finishTask(String kind, int code) {
        ScheduledFuture<?> timer = taskTimers.remove(kind);
        if (timer != null) {
            timer.cancel(false);
        }
        JsonObject task = tasks.get(kind);
        task.addProperty("ERRORCODE", code);
        if (code == CODE_TASK_COMPLETE) {
            task.addProperty("PRO", 100);
        }
        JsonObject status = object("ERRORCODE", code, "PRO", task.get("PRO").getAsInt());
        if (taskResultParts.containsKey(kind)) {
            merge(status, taskResultParts.get(kind));
        }
        deviceMessage(NMSG_JSON, keyParam("UPEVENTSTATUS", status));
    }

    /** Progress of a task as the *PROCESS queries answer it (top level and in RESPONSE). */
    static int taskProgress(Request r, String kind) {
        JsonObject task = tasks.containsKey(kind) ? tasks.get(kind) : object("PRO", 0, "ERRORCODE", 0);
        JsonObject root = task.deepCopy();
        root.addProperty("KEY", r.key);
        root.add("RESPONSE", task.deepCopy());
        return r.raw(root);
    }

    /** A file on the device's USB stick ("usb" in the data), or null. */
    static JsonElement usbFile(String name) {
        return obj("usb").get(name);
    }

    /** Power cycle: offline at once, online again after rebootMillis. */
    static void reboot() {
        online = false;
        deviceMessage(NMSG_DEV_OFFLINE, null);
        TIMER.schedule(() -> {
            synchronized (StandInRecorder.class) {
                online = true;
            }
            deviceMessage(NMSG_DEV_ONLINE, null);
        }, setting("rebootMillis"), TimeUnit.MILLISECONDS);
    }

    // ---------------------------------------------------------------- pictures and clips

    /** A one-colour PNG (what the device's camera would have seen is not known here). */
    static byte[] png(int width, int height, int rgb) throws IOException {
        java.io.ByteArrayOutputStream raw = new java.io.ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                raw.write(rgb >> 16 & 0xFF);
                raw.write(rgb >> 8 & 0xFF);
                raw.write(rgb & 0xFF);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        java.nio.ByteBuffer header = java.nio.ByteBuffer.allocate(13);
        header.putInt(width).putInt(height).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
        pngChunk(out, "IHDR", header.array());
        java.io.ByteArrayOutputStream packed = new java.io.ByteArrayOutputStream();
        try (java.util.zip.DeflaterOutputStream deflate = new java.util.zip.DeflaterOutputStream(packed)) {
            deflate.write(raw.toByteArray());
        }
        pngChunk(out, "IDAT", packed.toByteArray());
        pngChunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void pngChunk(java.io.ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes(StandardCharsets.US_ASCII));
        out.write(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    static void writeFile(String path, byte[] data) throws IOException {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        Files.write(file.toPath(), data);
    }

    /** Recordings of the channel bits overlapping [start, end] on a storage. */
    static JsonArray recordings(long channelBits, long start, long end, int disk) throws ParseException {
        JsonArray out = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("recordings")) {
            JsonObject rec = e.getAsJsonObject();
            int ch = rec.get("CH").getAsInt();
            if ((channelBits >> ch & 1) == 0 || rec.get("DISK").getAsInt() != disk) {
                continue;
            }
            if (time(rec.get("ET").getAsString()) >= start && time(rec.get("ST").getAsString()) <= end) {
                out.add(rec.deepCopy());
            }
        }
        return out;
    }

    static int channelCount() {
        return state.getAsJsonArray("channels").size();
    }

    static JsonObject channel(int ch) {
        return ch >= 0 && ch < channelCount() ? state.getAsJsonArray("channels").get(ch).getAsJsonObject() : null;
    }

    // ================================================================ the dispatch table

    static {
        // ---- SDK set-up (STManager): kept settings, no device needed
        for (String key : new String[]{"INIT", "UNINIT", "AES", "SETTLS", "SETSDKLOGSTATE", "SETENCRYPT"}) {
            KEYS.put(key, r -> {
                obj("sdk").add(r.key, r.param.deepCopy());
                return OK;
            });
        }
        KEYS.put("DESENCRYPT", r -> {
            r.reply = desEncrypt(r.str("PASSWORD")).getBytes(StandardCharsets.UTF_8);
            return OK;
        });
        KEYS.put("DEVICEDISCOVER", r -> {
            JsonObject id = obj("identity");
            deviceMessage(NMSG_JSON, keyParam("DEVICEDISCOVER", object(
                    "wiredNetwork", object("Address", state.get("address").getAsString()),
                    "deviceName", id.get("DEVNAME").getAsString(), "carNum", id.get("CARNAME").getAsString(),
                    "nMediaPort", state.get("mediaPort").getAsInt(), "Username", "", "Userpassword", "")));
            return OK;
        });

        // ---- login
        KEYS.put("LOGIN", r -> {
            // The recorder, or one of the passenger counters on its network (each at its own
            // address).
            JsonObject device = deviceAt(r.str("IP"), r.num("PORT", 0));
            if (device == null || device == state && !online) {
                return ERR_UNREACHABLE;
            }
            JsonObject user = user(device, r.str("USERNAME"), r.str("PASSWORD"));
            if (user == null) {
                return r.refuse(CODE_WRONG_USER_OR_PASSWORD);
            }
            long handle = ++nextHandle;
            sessions.put(handle, user);
            if (device != state) {
                counterSessions.put(handle, device);
            }
            r.handle = handle;
            return r.respond(object("ERRORCODE", 0));
        });
        KEYS.put("LOGOUT", r -> {
            counterSessions.remove(r.lng("HDEV", 0));
            return sessions.remove(r.lng("HDEV", 0)) == null ? ERR_NOT_LOGGED_IN : OK;
        });
        KEYS.put("GETDEVINFO", r -> {
            JsonObject user = session(r);
            if (user == null) {
                return ERR_NOT_LOGGED_IN;
            }
            JsonObject device = device(r);
            JsonObject info = device.getAsJsonObject("identity").deepCopy();
            info.add("LEVEL", user.get("LEVEL"));
            info.addProperty("CHANNEL", device == state ? channelCount() : device.getAsJsonArray("counts").size());
            return r.respond(info);
        });

        // ---- status, each read from its part of the state
        status("GETSERVERSTATE", r -> obj("servers"));
        status("GETIOSTATUS", r -> obj("io"));
        status("GETDISKINFO", r -> obj("disks"));
        status("GETSTATUSDATA", r -> object("INFO", obj("modules")));
        status("GETFAULTREPORT", r -> object("INFO", obj(r.num("HISTORY", 0) == 1 ? "faultHistory" : "faults")));
        status("GETMAINTAININFO", r -> obj("maintain"));
        status("GETUTCTIME", r -> object("UTC", System.currentTimeMillis() / 1000, "TIME", now("yyyyMMddHHmmss")));
        status("GETCHNSTATUS", r -> obj("chnStatus").has(r.str("INDEX"))
                ? obj("chnStatus").getAsJsonObject(r.str("INDEX")) : object("ERRORCODE", CODE_BAD_PARAM));
        status("GETGENERALSTATUS", r -> {
            // Each bit asked for adds its part; 0 asks for all of them.
            int bits = r.num("TYPE", 0);
            JsonObject response = new JsonObject();
            for (Map.Entry<String, JsonElement> part : obj("generalStatus").entrySet()) {
                int bit = Integer.parseInt(part.getKey());
                if (bits == 0 || (bits & bit) != 0) {
                    merge(response, part.getValue().getAsJsonObject());
                }
            }
            return response;
        });
        KEYS.put("GETAPCINFO", loggedIn(r -> {
            // The counter on the door INDEX: its algorithm switch (ALGOEN) and counts (P2), at the
            // top level of the reply as its readers expect.
            JsonObject apc = obj("apc").getAsJsonObject(r.str("INDEX"));
            return apc == null ? r.refuse(CODE_BAD_PARAM) : r.raw(apc.deepCopy());
        }));
        KEYS.put("GETSTORAGEPWD", r -> {
            // Each asked disk's password ("storagePasswords" by disk index, "" for none) as the
            // HMAC-MD5 of the password keyed with itself, in hex; EN 1 when the disk has one.
            if (session(r) == null) {
                return ERR_NOT_LOGGED_IN;
            }
            JsonArray list = new JsonArray();
            for (JsonElement disk : r.param.getAsJsonArray("DISKLIST")) {
                JsonElement pwd = obj("storagePasswords").get(disk.getAsString());
                String password = pwd == null ? "" : pwd.getAsString();
                list.add(object("INDEX", disk.getAsInt(), "EN", password.isEmpty() ? 0 : 1,
                        "SK", password.isEmpty() ? "" : hmacMd5(password)));
            }
            return r.raw(object("KEY", r.key, "ERRORCODE", 0, "SK", list));
        });
        status("GETCHNCAMERA", r -> object("CHNSIG", state.get("chnCamera")));
        status("GETLOGLEVEL", r -> object("LIST", state.get("logLevels")));
        status("GETHWCONFIG", r -> object("TABLE", state.get("hwConfig")));
        status("GETVERSION", r -> obj("versions"));
        KEYS.put("GETALLVERSION", r -> session(r) == null ? ERR_NOT_LOGGED_IN : r.raw(object("VERS", obj("versions"))));
        status("GETIPCVERSION", r -> object("VERS", state.get("ipcVersions")));
        KEYS.put("GETCARMODELLIST", loggedIn(r -> {
            // The list also comes as a device message (VEHMODEL, TYPE 0: query).
            deviceMessage(NMSG_JSON, keyParam("UPEVENTSTATUS", object("VEHMODEL", object("TYPE", 0,
                    "CURMODEL", state.get("carModel"), "LIST", state.get("carModels")))));
            return r.respond(object("LIST", state.get("carModels"), "MODEL", state.get("carModel")));
        }));
        // The preset points the recorder keeps for the view SIZE (0 left side, 1 left top view, 2 right
        // side, 3 right top view) as POINT, at the top level of the reply as its reader expects.
        // RESULT: asked for the exact calibration (ROTATE 1), 2 (done) when it has points for that
        // view; else 0. A view it has none for: RESULT 3 (failed), no points.
        KEYS.put("GETPRESETPOINT", loggedIn(r -> {
            JsonElement points = obj("presetPoints").get(String.valueOf(r.num("SIZE", 0)));
            if (points == null) {
                return r.raw(object("ERRORCODE", 0, "RESULT", 3, "POINT", new JsonArray()));
            }
            return r.raw(object("ERRORCODE", 0, "RESULT", r.num("ROTATE", 0) == 1 ? 2 : 0, "POINT", points.deepCopy()));
        }));
        KEYS.put("GETDATASECURITYLEN", r -> {
            r.handle = state.get("dataSecurityExtendLength").getAsInt();
            return OK;
        });

        // ---- parameters (the MDVR tree)
        KEYS.put("GETPARAM", r -> paramGet(r, device(r)));
        KEYS.put("GETDEFAULTPARAM", r -> paramGet(r, seedOf(device(r))));
        KEYS.put("SETPARAM", loggedIn(r -> {
            // The tree comes wrapped (MODULE, OPERATION, PARAMETER) or bare ({"MDVR": ...}).
            JsonObject config = r.param.getAsJsonObject("CONFIG");
            JsonObject parameter = config.has("PARAMETER") ? config.getAsJsonObject("PARAMETER") : config;
            merge(device(r).getAsJsonObject("MDVR"), parameter.getAsJsonObject("MDVR"));
            if (device(r) == state) {
                StandInVehicle.parametersSet(parameter.getAsJsonObject("MDVR"));
            }
            return r.respond(object("ERRORCODE", 0));
        }));
        KEYS.put("SETCAMERAPARAM", r -> {
            JsonObject config = r.param.getAsJsonObject("CONFIG");
            merge(obj("MDVR"), (config.has("PARAMETER") ? config.getAsJsonObject("PARAMETER") : config).getAsJsonObject("MDVR"));
            return OK;
        });
        KEYS.put("SETCHNCAMERA", r -> {
            state.add("chnCamera", r.param.get("CHNSIG").deepCopy());
            deviceMessage(NMSG_JSON, keyParam("DEVINFOCHANGEUPLOAD", object("CHNSIG", state.get("chnCamera"))));
            return OK;
        });
        KEYS.put("SETLOGLEVEL", r -> {
            state.add("logLevels", r.param.get("LIST").deepCopy());
            return OK;
        });
        KEYS.put("SETCARMODEL", r -> {
            // Only a model of the list is taken; the result comes as VEHMODEL, TYPE 1 (set).
            boolean known = state.getAsJsonArray("carModels").contains(GSON.toJsonTree(r.str("MODEL")));
            if (known) {
                state.addProperty("carModel", r.str("MODEL"));
            }
            deviceMessage(NMSG_JSON, keyParam("UPEVENTSTATUS", object("VEHMODEL", object("TYPE", 1, "STATUS", known ? 0 : 1))));
            return r.respond(object("ERRORCODE", 0));
        });

        // ---- controls kept as settings ("controls" in the state, by KEY)
        KEYS.put("SETUPLOADSTATE", loggedIn(r -> {
            // While uploads are on, the device pushes its status reports ("uploads", those without
            // satellites) as UPLOADGPSINFO.
            obj("controls").addProperty(r.key, r.num("STATE", 0));
            if (uploadTimer != null) {
                uploadTimer.cancel(false);
                uploadTimer = null;
            }
            if (r.num("STATE", 0) == 1) {
                uploadTimer = TIMER.scheduleAtFixedRate(() -> {
                    synchronized (StandInRecorder.class) {
                        if (online) {
                            for (JsonElement report : state.getAsJsonArray("uploads")) {
                                if (!report.getAsJsonObject().has("SI")) {
                                    deviceMessage(NMSG_JSON, keyParam("UPLOADGPSINFO", report.getAsJsonObject().deepCopy()));
                                }
                            }
                        }
                    }
                }, 0, setting("uploadMillis"), TimeUnit.MILLISECONDS);
            }
            return r.respond(object("ERRORCODE", 0));
        }));
        for (String key : new String[]{"SETCARLOCK", "SETENCRYPTION", "CTRLAHDCHANNEL", "SETAUTEST",
                "ACCEPTANCEMODE", "HIDEGPSOSD", "SECURITYKEY", "PTZCTRL", "SDKCOMMONCTRL", "AVMVIEW",
                "ADJUSTSIXAXIS", "CTRLHWCONFIG"}) {
            KEYS.put(key, loggedIn(r -> {
                JsonObject kept = r.param.deepCopy();
                kept.remove("HDEV");
                obj("controls").add(r.key, kept);
                return r.respond(object("ERRORCODE", 0));
            }));
        }
        KEYS.put("CLEARAPCCOUNT", loggedIn(r -> {
            JsonObject apc = obj("apc").getAsJsonObject(r.str("INDEX"));
            if (apc == null) {
                return r.refuse(CODE_BAD_PARAM);
            }
            apc.getAsJsonObject("P2").addProperty("PNI", 0);
            apc.getAsJsonObject("P2").addProperty("PNO", 0);
            return r.respond(object("ERRORCODE", 0));
        }));
        Handler keepCarLock = KEYS.get("SETCARLOCK");
        KEYS.put("SETCARLOCK", r -> {
            int result = keepCarLock.handle(r);
            // The status reports carry the car's lock state (LOCKSTA) as set.
            if (result == OK) {
                for (JsonElement report : state.getAsJsonArray("uploads")) {
                    if (report.getAsJsonObject().has("LOCKSTA")) {
                        report.getAsJsonObject().addProperty("LOCKSTA", r.num("STATE", 0));
                    }
                }
            }
            return result;
        });
        Handler keepSecurityKey = KEYS.get("SECURITYKEY");
        KEYS.put("SECURITYKEY", r -> {
            // The data security keys, as GETGENERALSTATUS (KEYSTATUS) reports them: HANDLE 0/1
            // imports the public/private key from the USB stick (SECURITYKEY/0, /1), 2/3 deletes it,
            // 4/5 enables/disables the public key (only a held one).
            int handle = r.num("HANDLE", -1);
            JsonObject keys = obj("generalStatus").getAsJsonObject("1048576").getAsJsonObject("KEYSTATUS");
            String exist = handle % 2 == 0 ? "PUBKEYEXIST" : "PRIKEYEXIST";
            boolean held = keys.has(exist) && keys.get(exist).getAsInt() == 1;
            if (handle < 2 ? usbFile("SECURITYKEY/" + handle) == null : handle < 5 && !held) {
                return r.refuse(CODE_FILE_NOT_FOUND);
            }
            int result = keepSecurityKey.handle(r);
            if (result == OK && handle < 4) {
                keys.addProperty(exist, handle < 2 ? 1 : 0);
            }
            if (result == OK && handle == 0) {
                keys.add("KEYNAME", usbFile("SECURITYKEY/0").getAsJsonObject().get("KEYNAME"));
            }
            if (result == OK && handle >= 4) {
                keys.addProperty("PUBKEYCTL", handle == 4 ? 1 : 0);
            }
            return result;
        });
        KEYS.put("PROXYMSG", r -> {
            byte[] data = Base64.decode(r.str("DATA"), Base64.NO_WRAP);
            int message = r.param.getAsJsonObject("HEADER").get("M").getAsInt();
            if (message == PROXY_AVM_MODEL) {
                avmModelControl(JsonParser.parseString(new String(data, StandardCharsets.UTF_8)).getAsJsonObject());
            } else if (message == PROXY_AVM_VIEW) {
                r.reply = avmView(data);
                return OK;
            }
            return r.respond(object("ERRORCODE", 0, "HEADER", r.param.get("HEADER")));
        });
        KEYS.put("DECRYPTFRAME", r -> {
            // Frames are not encrypted here, so the data comes back as it was sent.
            r.reply = Base64.decode(r.str("DATA"), Base64.NO_WRAP);
            return OK;
        });
        KEYS.put("CONTROLDEV", loggedIn(r -> {
            int type = r.num("TYPE", 0);
            if (type == 0 || type == 3) {
                reboot();
            }
            obj("controls").addProperty("CONTROLDEV", type);
            return OK;
        }));
        KEYS.put("SETDEFAULT", loggedIn(r -> {
            // Kept as a control: what was restored (TYPE 0 the device, 1 its IP cameras) on which channels' bits.
            obj("controls").addProperty("SETDEFAULT/" + r.num("TYPE", 0), r.lng("CHANNEL", 0));
            if (r.num("TYPE", 0) == 0) {
                state.add("MDVR", seed.get("MDVR").deepCopy());
                reboot();
            }
            return r.respond(object("ERRORCODE", 0));
        }));

        // ---- long tasks
        KEYS.put("EXPORTFILE", r -> task(r, "EXPORTFILE/" + r.num("TYPE", 0), () -> {
            // The export lands on the USB stick; a parameter export holds the current tree.
            JsonObject file = object("STARTTIME", r.str("STARTTIME"), "ENDTIME", r.str("ENDTIME"), "TIME", now("yyyyMMddHHmmss"));
            if (r.num("TYPE", 0) == 0) {
                file.add("MDVR", state.get("MDVR").deepCopy());
            }
            // A log export holds the device's records of the time range (yyyyMMddHHmmss).
            JsonArray log = obj("logs").getAsJsonArray(String.valueOf(r.num("TYPE", 0)));
            if (log != null) {
                JsonArray records = new JsonArray();
                for (JsonElement e : log) {
                    String time = e.getAsJsonObject().get("TIME").getAsString();
                    if (time.compareTo(r.str("STARTTIME")) >= 0 && time.compareTo(r.str("ENDTIME")) <= 0) {
                        records.add(e.deepCopy());
                    }
                }
                file.add("RECORDS", records);
            }
            // The ESSA/ESSB car list export holds the recorder's car list (MDVR ESSX).
            if (r.num("TYPE", 0) == ESSAB_CARLIST_EXPORT && obj("MDVR").has("ESSX")) {
                file.add("MDVR", object("ESSX", obj("MDVR").get("ESSX").deepCopy()));
            }
            obj("usb").add("EXPORTFILE/" + r.num("TYPE", 0), file);
        }, 0));
        KEYS.put("IMPORTFILE", r -> {
            String name = "IMPORTFILE/" + r.num("TYPE", 0);
            JsonElement file = usbFile(name);
            return task(r, name, () -> {
                if (file.isJsonObject() && file.getAsJsonObject().has("MDVR")) {
                    merge(obj("MDVR"), file.getAsJsonObject().getAsJsonObject("MDVR"));
                }
                obj("deviceFiles").add(name, file.deepCopy());
            }, file == null ? CODE_FILE_NOT_FOUND : 0);
        });
        Handler keepImport = KEYS.get("IMPORTFILE");
        KEYS.put("IMPORTFILE", r -> {
            if (r.num("TYPE", 0) != Z5_DOOR_CALIBRATION) {
                return keepImport.handle(r);
            }
            if (session(r) == null) {
                return ERR_NOT_LOGGED_IN;
            }
            // The cargo door's sensor calibrates itself; the recorder tells its end (ERRORCODE 0x58)
            // as UPEVENTSTATUS a little later. A sensor that is not online never answers.
            if (obj("z5Door").get("ONLINE").getAsInt() == 1) {
                TIMER.schedule(() -> {
                    synchronized (StandInRecorder.class) {
                        obj("z5Door").addProperty("CALI", 1);
                        deviceMessage(NMSG_JSON, keyParam("UPEVENTSTATUS", object("ERRORCODE", CODE_TASK_COMPLETE)));
                    }
                }, setting("taskStepMillis"), TimeUnit.MILLISECONDS);
            }
            return r.respond(object("ERRORCODE", 0));
        });
        KEYS.put("PTZCTRL", loggedIn(r -> {
            // The pan-tilt head of camera CAMERA keeps the last command it was sent (CMD is the
            // command's number, DATA the preset or value, SPEED its speed).
            obj("ptz").add(String.valueOf(r.num("CAMERA", 0)),
                    object("CMD", r.num("CMD", 0), "DATA", r.num("DATA", 0), "SPEED", r.num("SPEED", 0)));
            return r.respond(object("ERRORCODE", 0));
        }));
        KEYS.put("CTRLEVENT", r -> {
            String name = "CTRLEVENT/" + r.num("TYPE", 0);
            String type = String.valueOf(r.num("TYPE", 0));
            JsonElement needs = obj("ctrlEventNeedsFile").get(type);
            int fail = needs != null && usbFile(needs.getAsString()) == null ? CODE_FILE_NOT_FOUND : 0;
            // Imports keep the USB file on the device, deletes remove what an import left there,
            // exports copy it back to the USB stick.
            JsonElement deletes = obj("ctrlEventDeletes").get(type);
            JsonElement exports = obj("ctrlEventExports").get(type);
            JsonElement held = deletes != null ? deletes : exports;
            if (held != null && !obj("deviceFiles").has(held.getAsString())) {
                fail = CODE_FILE_NOT_FOUND;
            }
            if (needs != null || held != null) {
                return task(r, name, () -> {
                    if (needs != null) {
                        obj("deviceFiles").add(needs.getAsString(), usbFile(needs.getAsString()).deepCopy());
                    } else if (deletes != null) {
                        obj("deviceFiles").remove(deletes.getAsString());
                    } else {
                        obj("usb").add(name, obj("deviceFiles").get(exports.getAsString()).deepCopy());
                    }
                    obj("controls").addProperty(name, now("yyyyMMddHHmmss"));
                }, fail);
            }
            if (r.num("TYPE", 0) == AVM_STATUS_EVENT && session(r) != null) {
                deviceMessage(NMSG_JSON, keyParam("UPEVENTSTATUS", object("TSAVM", obj("avm"))));
                return r.respond(object("ERRORCODE", 0));
            }
            return task(r, name, () -> obj("controls").addProperty(name, now("yyyyMMddHHmmss")), fail);
        });
        KEYS.put("UPGRADEFILE", r -> {
            String name = "UPGRADEFILE/" + r.num("TYPE", 0);
            JsonElement file = usbFile(name);
            if (r.num("TYPE", 0) == 0 && file != null && session(r) != null) {
                // The main firmware reports no progress: the recorder writes it, then restarts
                // with it (offline, then online again), which is how the app sees it done.
                TIMER.schedule(() -> {
                    synchronized (StandInRecorder.class) {
                        JsonObject upgrade = file.getAsJsonObject();
                        obj("versions").add(upgrade.get("FIELD").getAsString(), upgrade.get("VERSION"));
                        reboot();
                    }
                }, setting("taskStepMillis"), TimeUnit.MILLISECONDS);
                return r.respond(object("ERRORCODE", 0));
            }
            return task(r, name, () -> {
                JsonObject upgrade = file.getAsJsonObject();
                // A parameter file (DSM, server, IP cameras) names no FIELD: the device keeps it.
                if (!upgrade.has("FIELD")) {
                    obj("deviceFiles").add(name, file.deepCopy());
                    return;
                }
                obj("versions").add(upgrade.get("FIELD").getAsString(), upgrade.get("VERSION"));
            }, file == null ? CODE_FILE_NOT_FOUND : 0);
        });
        KEYS.put("UPGRADEMODULE", r -> {
            String name = "UPGRADEMODULE/" + r.str("MODULE");
            JsonElement file = usbFile(name);
            int fail = file == null ? CODE_FILE_NOT_FOUND : 0;
            int channel = r.num("CHANNEL", -1);
            // The units upgraded: the motion sensors' positions are the bits of CHANNEL, the other
            // modules name theirs in UNITS (positions behind CHANNEL, or the door sensors' MACs).
            List<Integer> units = new ArrayList<>();
            List<String> macs = new ArrayList<>();
            if ("MOTIONSENSOR".equals(r.str("MODULE"))) {
                for (int bit = 0; bit < 31; bit++) {
                    if ((channel & (1 << bit)) != 0) {
                        units.add(bit);
                    }
                }
            } else if (r.param.has("UNITS") && r.param.get("UNITS").isJsonArray()) {
                for (JsonElement unit : r.param.getAsJsonArray("UNITS")) {
                    if (unit.getAsJsonPrimitive().isNumber()) {
                        units.add(unit.getAsInt());
                    } else {
                        macs.add(unit.getAsString());
                    }
                }
            }
            // The final status names each unit's result: DEVPOS[i] for the motion sensors, BTDOOR
            // (MAC, ERRORCODE) for the door sensors; the units at positions behind a channel (alarms,
            // palm veins, Rwatches) each upgrade as a task of their own whose status names CHANNEL
            // and DEVPOS; the other modules' status CHANNEL and the first unit.
            if ("MOTIONSENSOR".equals(r.str("MODULE"))) {
                JsonArray devPos = new JsonArray();
                for (int i = 0; units.size() > 0 && i <= units.get(units.size() - 1); i++) {
                    devPos.add(units.contains(i) ? object("ERRORCODE", file == null ? CODE_FILE_NOT_FOUND : CODE_TASK_COMPLETE) : JsonNull.INSTANCE);
                }
                taskResultParts.put(name, object("DEVPOS", devPos));
            } else if (!macs.isEmpty()) {
                JsonArray doors = new JsonArray();
                for (String mac : macs) {
                    doors.add(object("MAC", mac, "ERRORCODE", file == null ? CODE_FILE_NOT_FOUND : CODE_TASK_COMPLETE));
                }
                taskResultParts.put(name, object("BTDOOR", doors));
            } else if (!units.isEmpty() && r.str("MODULE").matches("SLA|B3SLA|PALMVEIN|RWATCH")) {
                if (session(r) == null) {
                    return ERR_NOT_LOGGED_IN;
                }
                for (int unit : units) {
                    String kind = name + "/" + channel + "/" + unit;
                    taskResultParts.put(kind, object("CHANNEL", channel, "DEVPOS", unit));
                    runTask(kind, fail, () -> upgraded(file.getAsJsonObject(), channel, Collections.singletonList(unit), macs));
                }
                return r.respond(object("ERRORCODE", 0));
            } else if (!units.isEmpty()) {
                taskResultParts.put(name, object("CHANNEL", channel, "DEVPOS", units.get(0)));
            } else {
                taskResultParts.remove(name);
            }
            return task(r, name, () -> upgraded(file.getAsJsonObject(), channel, units, macs), fail);
        });
        KEYS.put("GETUPGRADEFILEINFO", r -> {
            JsonElement file = usbFile("UPGRADEFILE/" + r.num("TYPE", 0));
            if (file == null) {
                return r.respond(object("ERRORCODE", CODE_FILE_NOT_FOUND));
            }
            JsonObject upgrade = file.getAsJsonObject();
            JsonObject devInfo = new JsonObject();
            devInfo.add(upgrade.get("FIELD").getAsString(), upgrade.get("VERSION"));
            return r.respond(object("VERS", upgrade.get("VERSION"), "DEVINFO", devInfo));
        });
        KEYS.put("REMOTEPARAMFILE", r -> task(r, "REMOTEPARAMFILE/" + r.num("TYPE", 0), null, 0));
        // A remote upgrade (e.g. TYPE OBD) sends a file of the phone; the unit keeps the file it got.
        KEYS.put("REMOTEUPGRADE", r -> task(r, "REMOTEUPGRADE/" + r.num("TASKID", 0),
                () -> obj("controls").addProperty("REMOTEUPGRADE/" + r.num("TYPE", 0), r.str("FILENAME")),
                new File(r.str("FILENAME")).exists() ? 0 : CODE_FILE_NOT_FOUND));
        KEYS.put("SENDFILE", r -> task(r, "SENDFILE/" + r.num("TASKID", 0), null,
                new File(r.str("FILENAME")).exists() ? 0 : CODE_FILE_NOT_FOUND));
        KEYS.put("FORMATDISK", r -> task(r, "FORMATDISK/" + r.num("INDEX", 0), () -> {
            // A formatted disk is empty and has the file system asked for (FS: 0 N9M, 1 FAT32).
            for (JsonElement e : obj("disks").getAsJsonArray("DISK")) {
                JsonObject disk = e.getAsJsonObject();
                if (disk.get("INDEX").getAsInt() == r.num("INDEX", 0)) {
                    disk.add("FREE", disk.get("TOTAL"));
                    disk.addProperty("FS", r.num("FSTYPE", 0));
                }
            }
        }, 0));
        KEYS.put("MANAGECERT", r -> {
            // CODE/OFFSET name the certificate's store; DONE 1 deletes it, 0 imports it from USB.
            String cert = r.num("CODE", 0) + "/" + r.num("OFFSET", 0);
            String usbName = "MANAGECERT/" + cert;
            boolean delete = r.num("DONE", 0) == 1;
            boolean missing = delete ? !obj("deviceFiles").has("CERT/" + cert) : usbFile(usbName) == null;
            return task(r, "MANAGECERT/" + r.num("CODE", 0), () -> {
                if (delete) {
                    obj("deviceFiles").remove("CERT/" + cert);
                } else {
                    obj("deviceFiles").add("CERT/" + cert, usbFile(usbName).deepCopy());
                }
            }, missing ? CODE_FILE_NOT_FOUND : 0);
        });
        KEYS.put("TEMPPANEL", r -> r.num("RESTOREPWD", 0) == 1
                ? task(r, "TEMPPANEL", () -> obj("controls").addProperty("TEMPPANEL/RESTOREPWD", now("yyyyMMddHHmmss")), 0)
                : session(r) == null ? ERR_NOT_LOGGED_IN : r.raw(obj("temperaturePanel")));
        KEYS.put("DOWNLOADLOG", r -> task(r, "DOWNLOADLOG", () -> {
            try {
                writeFile(r.str("PATH"), (obj("maintain") + "\n").getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                Log.e(TAG, "DOWNLOADLOG", e);
            }
        }, 0));
        KEYS.put("STOPTASK", r -> {
            String kind = "EXPORTFILE/" + r.num("TYPE", 0);
            if (taskTimers.containsKey(kind)) {
                finishTask(kind, CODE_TASK_CANCELED);
            }
            return OK;
        });
        KEYS.put("GETEXPORTPROCESS", r -> taskProgress(r, "EXPORTFILE/" + r.num("TYPE", 0)));
        KEYS.put("GETIMPORTPROCESS", r -> taskProgress(r, lastTask("IMPORTFILE/")));
        KEYS.put("GETUPGRADEPROCESS", r -> taskProgress(r, "UPGRADEFILE/" + r.num("TYPE", 0)));
        KEYS.put("GETREMOTEUPGRADEPROCESS", r -> taskProgress(r, "REMOTEUPGRADE/" + r.num("TASKID", 0)));
        KEYS.put("GETSENDFILEPROCESS", r -> taskProgress(r, "SENDFILE/" + r.num("TASKID", 0)));
        KEYS.put("GETDOWNLOADLOGPROCESS", r -> taskProgress(r, "DOWNLOADLOG"));
        KEYS.put("GETBACKUPPROCESS", r -> taskProgress(r, "BACKUP"));

        // ---- calibration (answers from the state; the calibration screens' KEYs go here)
        // One-button calibration (CHANNEL: 0 ADAS, 1 left side, 2 left top view, 3 right side, 4 right
        // top view, 5 front): calibrated (STATE 2) when a channel of MDVR MAIN carries a camera with
        // that use (ADAS 3, left side 10, left top view 43, right side 4, right top view 32, front 11),
        // failed (3) when none does; at the top level of the reply as its reader expects.
        KEYS.put("CALIBRATE", loggedIn(r -> {
            int type = r.num("CHANNEL", 0);
            int[] uses = {3, 10, 43, 4, 32, 11};
            boolean found = false;
            if (type >= 0 && type < uses.length && obj("MDVR").has("MAIN")) {
                for (JsonElement channel : obj("MDVR").getAsJsonArray("MAIN")) {
                    found |= channel.getAsJsonObject().get("USE").getAsInt() == uses[type];
                }
            }
            return r.raw(object("ERRORCODE", 0, "CHANNEL", type, "STATE", found ? 2 : 3));
        }));
        // The surround view's snapshot: its four cameras in quarters, 960 x 540 each, as the AVM
        // screens crop it.
        KEYS.put("AVMSNAPSHOT", r -> {
            writeFile(r.str("PATH"), png(1920, 1080, 0x3060A0));
            return r.respond(object("ERRORCODE", 0));
        });
        KEYS.put("AVMCALIBRATE", r -> task(r, "AVMCALIBRATE", () -> {
            // Auto: the cloths are found when the view range (MDVR-IAP viewRange, mm) reaches them
            // (avm CLOTHRANGE). Manual: 8 points for each of the 4 cameras. The status (0 calibrated,
            // 1 not) goes out as TSAVM.
            boolean done;
            if (r.num("AUTO", 1) == 1) {
                JsonElement range = obj("MDVR").getAsJsonObject("IAP").get("viewRange");
                done = range != null && range.getAsInt() >= obj("avm").get("CLOTHRANGE").getAsInt();
            } else {
                done = r.param.has("POINTS") && r.param.getAsJsonArray("POINTS").size() == 32;
            }
            obj("avm").addProperty("STATUS", done ? 0 : 1);
            JsonObject status = object("STATUS", done ? 0 : 1, "ERRORCODE", 0);
            deviceMessage(NMSG_JSON, keyParam("UPEVENTSTATUS", object("TSAVM", status)));
        }, 0));
        KEYS.put("DRIVERREGIST", loggedIn(r -> {
            state.getAsJsonArray("drivers").add(object("NAME", r.str("NAME"), "ID", r.str("ID"), "PICS", r.param.get("PICS")));
            deviceMessage(NMSG_JSON, keyParam("DINFOREGISTERRESULT", object("ERRORCODE", 0, "NAME", r.str("NAME"), "ID", r.str("ID"))));
            return OK;
        }));
        // The panel buttons: REC (0) records every channel with signal, STOP (1) stops, MARK (2)
        // marks the recording as an alarm. The new record state is reported (SENDRECORDSTATUS, one
        // bit per channel) and so is the record light on the live streams (SVL: 1 recording, 2
        // stopped, 3 marking).
        KEYS.put("REMOTEBUTTON", loggedIn(r -> {
            int button = r.num("VALUE", -1);
            if (button < 0 || button > 2) {
                return r.refuse(CODE_BAD_PARAM);
            }
            int recording = 0;
            for (int ch = 0; ch < channelCount(); ch++) {
                if (channel(ch).get("SIGNAL").getAsInt() == 1) {
                    recording |= 1 << ch;
                }
            }
            JsonObject status = obj("recordStatus");
            status.addProperty("REV", button == 1 ? 0 : recording);
            status.addProperty("MT", button == 2 ? recording : 0);
            deviceMessage(NMSG_JSON, keyParam("SENDRECORDSTATUS", status.deepCopy()));
            streamMessage(NMSG_JSON, object("CHANNEL", 0, "ERRORCODE", 0, "KEY", "DEVINFOCHANGEUPLOAD",
                    "PARAM", object("SVL", object("LT", 1, "RLS", button == 0 ? 1 : button == 1 ? 2 : 3))));
            return r.respond(object("ERRORCODE", 0));
        }));
        KEYS.put("GETREMOTEFACE", r -> {
            if (channel(r.num("CHANNEL", -1)) == null) {
                return r.refuse(CODE_BAD_PARAM);
            }
            writeFile(r.str("PATH"), png(64, 64, 0x808080));
            return r.raw(object("PICUUID", "face-" + (++nextHandle), "PICTIME", now("yyyyMMddHHmmss")));
        });

        // ---- driving alarms: after a login to the recorder it reports the alarms
        // of "alarms" (each an ALARMINFO PARAM, as the vehicle raised them), one every everyMillis,
        // each stamped with its clock as CURRENTTIME (local time in seconds).
        Handler keepLogin = KEYS.get("LOGIN");
        KEYS.put("LOGIN", r -> {
            int result = keepLogin.handle(r);
            if (result == OK && !counterSessions.containsKey(r.handle) && state.has("alarms")) {
                JsonArray alarms = obj("alarms").getAsJsonArray("raised");
                for (int i = 0; i < alarms.size(); i++) {
                    JsonObject alarm = alarms.get(i).getAsJsonObject().deepCopy();
                    TIMER.schedule(() -> {
                        long now = System.currentTimeMillis();
                        alarm.addProperty("CURRENTTIME", (now + java.util.TimeZone.getDefault().getOffset(now)) / 1000);
                        deviceMessage(NMSG_JSON, keyParam("ALARMINFO", alarm));
                    }, (i + 1) * obj("alarms").get("everyMillis").getAsLong(), TimeUnit.MILLISECONDS);
                }
            }
            return result;
        });

        // ---- a CTRLEVENT that upgrades a unit (ctrlEventUpgrades, e.g. the
        // offline map) takes its file from the USB stick and writes the file's VERSION into its
        // FIELD of the versions; without the file it is refused as the other upgrades are.
        Handler keepCtrlEvent = KEYS.get("CTRLEVENT");
        KEYS.put("CTRLEVENT", r -> {
            JsonElement upgrade = obj("ctrlEventUpgrades").get(String.valueOf(r.num("TYPE", 0)));
            if (upgrade == null) {
                return keepCtrlEvent.handle(r);
            }
            JsonElement file = usbFile(upgrade.getAsString());
            return task(r, "CTRLEVENT/" + r.num("TYPE", 0), () -> obj("versions").add(
                    file.getAsJsonObject().get("FIELD").getAsString(), file.getAsJsonObject().get("VERSION")),
                    file == null ? CODE_FILE_NOT_FOUND : 0);
        });

        // ---- the DT1 box's car type: UPGRADEMODULE DT1CARTYPE loads the car-type file of the
        // recorder's list (DT1_CAR_TYPE_LIST) whose ID is CHANNEL, and the DT1 reports carry its
        // version (CTV); CTRLEVENT 20 (CLEAR_CAR_TYPE_FILE) clears it, and they carry none.
        Handler keepModule = KEYS.get("UPGRADEMODULE");
        KEYS.put("UPGRADEMODULE", r -> {
            if (!"DT1CARTYPE".equals(r.str("MODULE"))) {
                return keepModule.handle(r);
            }
            JsonElement carType = null;
            for (JsonElement e : obj("generalStatus").getAsJsonObject("262144").getAsJsonArray("CARTYPE")) {
                if (e.getAsJsonObject().get("ID").getAsInt() == r.num("CHANNEL", -1)) {
                    carType = e;
                }
            }
            JsonElement version = carType == null ? null : carType.getAsJsonObject().get("CTV");
            return task(r, "UPGRADEMODULE/DT1CARTYPE", () -> carTypeFile(version), carType == null ? CODE_FILE_NOT_FOUND : 0);
        });
        Handler keepEvent = KEYS.get("CTRLEVENT");
        KEYS.put("CTRLEVENT", r -> r.num("TYPE", 0) != CLEAR_CAR_TYPE_EVENT ? keepEvent.handle(r)
                : task(r, "CTRLEVENT/" + CLEAR_CAR_TYPE_EVENT, () -> carTypeFile(null), 0));

        StandInStreams.register();
    }

    /** Sets the car-type file version of the DT1 reports (null: none). */
    static void carTypeFile(JsonElement version) {
        for (JsonElement report : state.getAsJsonArray("uploads")) {
            JsonObject dt1 = report.getAsJsonObject().getAsJsonObject("DT1");
            if (dt1 != null && version == null) {
                dt1.remove("CTV");
            } else if (dt1 != null) {
                dt1.add("CTV", version.deepCopy());
            }
        }
    }

    /** A status KEY: needs a login; its RESPONSE is computed by the function. */
    interface Part {
        JsonObject of(Request r) throws Exception;
    }

    static void status(String key, Part part) {
        KEYS.put(key, loggedIn(r -> {
            return r.respond(part.of(r).deepCopy());
        }));
    }

    static int paramGet(Request r, JsonObject tree) {
        if (session(r) == null) {
            return ERR_NOT_LOGGED_IN;
        }
        JsonObject query = r.param.getAsJsonObject("CONFIG").getAsJsonObject("PARAMETER").getAsJsonObject("MDVR");
        return r.raw(object("MDVR", select(tree.getAsJsonObject("MDVR"), query)));
    }

    /** Starts a long task after the usual checks; fail != 0 ends it at once with that code. */
    /**
     * The car model in the surround view ("avmModel": the shown "edit" and the "saved" one): OPERATE
     * 0 scales a side (DIRECTION front/back/left/right, VALUE plus/minus), 1 moves, 2 rotates (left,
     * right), 3 saves, 4 goes back to the saved one.
     */
    static void avmModelControl(JsonObject command) {
        JsonObject model = obj("avmModel");
        JsonObject edit = model.getAsJsonObject("edit");
        int operate = command.get("OPERATE").getAsInt();
        int direction = command.get("DIRECTION").getAsInt();
        int sign = command.get("VALUE").getAsInt() == 0 ? 1 : -1;
        String[] sides = {"FRONT", "BACK", "LEFT", "RIGHT"};
        if (operate == 0) {
            edit.getAsJsonObject("SIZE").addProperty(sides[direction], edit.getAsJsonObject("SIZE").get(sides[direction]).getAsInt() + sign);
        } else if (operate == 1) {
            String axis = direction < 2 ? "Y" : "X";
            int step = direction == 0 || direction == 2 ? -1 : 1;
            edit.addProperty(axis, edit.get(axis).getAsInt() + step);
        } else if (operate == 2) {
            edit.addProperty("ANGLE", edit.get("ANGLE").getAsInt() + (direction == 0 ? -1 : 1));
        } else if (operate == 3) {
            model.add("saved", edit.deepCopy());
        } else if (operate == 4) {
            model.add("edit", model.getAsJsonObject("saved").deepCopy());
        }
    }

    /**
     * A view's parameters ("avmViews", by view and side; 44 bytes after the 12-byte head): operate
     * 0 reads the shown ones, 1 shows new ones, 2 goes back to the saved ones, 3 saves all shown.
     * The answer is the head (result 0) and the view's parameters.
     */
    static byte[] avmView(byte[] data) {
        JsonObject views = obj("avmViews");
        JsonObject edit = views.getAsJsonObject("edit");
        JsonObject saved = views.getAsJsonObject("saved");
        String name = data[2] + "/" + data[1];
        if (data[0] == 1) {
            edit.addProperty(name, Base64.encodeToString(java.util.Arrays.copyOfRange(data, 12, data.length), Base64.NO_WRAP));
        } else if (data[0] == 2) {
            if (saved.has(name)) {
                edit.add(name, saved.get(name));
            } else {
                edit.remove(name);
            }
        } else if (data[0] == 3) {
            views.add("saved", edit.deepCopy());
        }
        byte[] param = edit.has(name) ? Base64.decode(edit.get(name).getAsString(), Base64.NO_WRAP) : new byte[44];
        byte[] reply = new byte[12 + param.length];
        System.arraycopy(data, 0, reply, 0, 3);
        System.arraycopy(param, 0, reply, 12, param.length);
        return reply;
    }

    /**
     * A module upgrade done: the new VERSION in the version report. The units that PVER lists, the
     * recorder's own (CHANNEL -1) or those of the slave device on CHANNEL (VERS, DEVCHN), get it at
     * PVER.FIELD[position]; a FIELD list of entries at the units' positions or MACs (VER); else FIELD.
     */
    static void upgraded(JsonObject upgrade, int channel, List<Integer> units, List<String> macs) {
        JsonObject versions = obj("versions");
        String name = upgrade.get("FIELD").getAsString();
        JsonObject holder = versions;
        if (channel != -1 && versions.has("VERS")) {
            for (JsonElement slave : versions.getAsJsonArray("VERS")) {
                if (slave.getAsJsonObject().get("DEVCHN").getAsInt() == channel) {
                    holder = slave.getAsJsonObject();
                }
            }
        }
        JsonObject extra = holder.getAsJsonObject("PVER");
        if (extra != null && extra.has(name) && extra.get(name).isJsonArray()) {
            for (int unit : units) {
                if (unit < extra.getAsJsonArray(name).size()) {
                    extra.getAsJsonArray(name).set(unit, upgrade.get("VERSION"));
                }
            }
            return;
        }
        JsonElement field = versions.get(name);
        if (field != null && field.isJsonArray()) {
            JsonArray entries = field.getAsJsonArray();
            for (int i = 0; i < entries.size(); i++) {
                JsonObject entry = entries.get(i).getAsJsonObject();
                if (units.contains(i) || entry.has("MAC") && macs.contains(entry.get("MAC").getAsString())) {
                    entry.add("VER", upgrade.get("VERSION"));
                }
            }
        } else {
            versions.add(name, upgrade.get("VERSION"));
        }
    }

    static int task(Request r, String kind, Runnable whenDone, int fail) {
        if (session(r) == null) {
            return ERR_NOT_LOGGED_IN;
        }
        runTask(kind, fail, whenDone);
        return r.respond(object("ERRORCODE", 0));
    }

    static String lastTask(String prefix) {
        String found = prefix;
        for (String kind : tasks.keySet()) {
            if (kind.startsWith(prefix)) {
                found = kind;
            }
        }
        return found;
    }
}
