/*
 * Wraps one private SharedPreferences file behind a single instance built from the application
 * context, so every screen reads and writes the same values. Plain values go in under fixed keys.
 * Lists and maps pass through one Gson as JSON text and come back through TypeTokens that keep
 * their element types. The TPX machine entries use keys built from a prefix and a machine name, so
 * the three machines share one set of helpers. Every write is applied asynchronously: later reads
 * see the new value at once, while the disk write happens in the background and reports no result.
 */
package com.prirotor.mdvr.direct.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.symetia.ibase.entity.TaskInfo;
import com.prirotor.mdvr.direct.calibrate.c8.C8DotEntity;
import com.prirotor.mdvr.direct.entity.WifiInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's own settings, kept across runs: the maintenance platform and the machines logged in to,
 * the last device, the maintenance tasks waiting for upload, and the choices the screens remember.
 * Lists and maps are kept as JSON text.
 */
public class SharedPreferencesUtil {
    /**
     * The same file and guideline key as com.seldetor.video.utils.SharedPreferencesUtil, so both see
     * one guideline switch.
     */
    private static final String FILE_NAME = "SharedPreferencesUtil";
    /**
     * Renaming either this constant or the file splits the shared switch in two.
     */
    private static final String KEY_GUIDELINE = "KEY_GUIDELINE";

    private static final String KEY_C8_DOT_LIST = "KEY_C8_DOT_LIST";
    private static final String KEY_CROSS_LINE_MAP = "KEY_CROSS_LINE_MAP";
    private static final String KEY_DEVICE_NO = "KEY_DEVICE_NO";
    private static final String KEY_IN_ACCEPTANCE_MODE = "KEY_IN_ACCEPTANCE_MODE";
    private static final String KEY_LONG_CLICK_STATUS = "KEY_LONG_CLICK_STATUS";
    private static final String KEY_MAINTAIN_SERVER_IP = "KEY_MAINTAIN_SERVER_IP";
    private static final String KEY_MAINTAIN_SERVER_PORT = "KEY_MAINTAIN_SERVER_PORT";
    private static final String KEY_MAINTAIN_STAFF_NAME = "KEY_MAINTAIN_STAFF_NAME";
    private static final String KEY_MAINTAIN_STAFF_PWD = "KEY_MAINTAIN_STAFF_PWD";
    private static final String KEY_MAINTAIN_REMEMBER_PWD = "KEY_MAINTAIN_REMEMBER_PWD";
    /**
     * These are prefixes that get a machine name appended: KEY_TPX_IP_ plus 360 gives the key
     * KEY_TPX_IP_360, and KEY_TPX_USER_PWD_ plus ANDROID gives KEY_TPX_USER_PWD_ANDROID.
     */
    private static final String KEY_TPX_IP = "KEY_TPX_IP_";
    private static final String KEY_TPX_ADMIN_PWD = "KEY_TPX_ADMIN_PWD_";
    private static final String KEY_TPX_USER_PWD = "KEY_TPX_USER_PWD_";
    /**
     * These machine names are appended to the TPX prefixes; changing one leaves what was saved
     * under the old key unread.
     */
    private static final String TPX_CALIBRATION_MACHINE = "CALIBRATION";
    private static final String TPX_ANDROID_MACHINE = "ANDROID";
    private static final String TPX_360_MACHINE = "360";
    private static final String KEY_TASK_INFOS = "KEY_TASK_INFOS";
    private static final String KEY_WIFI_INFOS = "KEY_WIFI_INFOS";
    private static final String KEY_AGREED_USER_PRIVACY = "KEY_AGREED_USER_PRIVACY";
    private static final String KEY_DRAW_TEXT = "KEY_DRAW_TEXT";
    private static final String KEY_CENTER = "KEY_CENTER";
    private static final String KEY_SAVE = "KEY_SAVE";
    private static final String KEY_DETECTION_RECTANGLE = "KEY_DETECTION_RECTANGLE";
    private static final String KEY_USER_SEC_PWD = "KEY_USER_SEC_PWD";
    private static final String KEY_REGISTRATION_ID = "KEY_REGISTRATION_ID";
    private static final String KEY_SHOW_YUEBIAO_DECLARATION = "KEY_SHOW_YUEBIAO_DECLARATION";
    private static final String KEY_START_FORMAT_TIME = "KEY_START_FORMAT_TIME";
    private static final String KEY_START_TIME = "KEY_START_TIME";

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static SharedPreferencesUtil sInstance;

    private final SharedPreferences mSharedPreferences;
    private final Gson mGson = new Gson();

    /**
     * Synchronized so that two threads calling it first at the same time cannot build two
     * instances over the same file.
     */
    public static synchronized SharedPreferencesUtil getInstance(Context context) {
        if (sInstance == null) {
            // The application context is kept instead of the caller's, so the singleton never
            // holds on to an activity that has closed.
            sInstance = new SharedPreferencesUtil(context.getApplicationContext());
        }
        return sInstance;
    }

    private SharedPreferencesUtil(Context context) {
        // MODE_PRIVATE keeps the file readable by this app only.
        mSharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private void putString(String key, String value) {
        // apply returns before the write reaches disk. A null value removes the key, so the
        // getters fall back to their defaults.
        mSharedPreferences.edit().putString(key, value).apply();
    }

    private void putBoolean(String key, boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).apply();
    }

    // ---- live view

    public boolean getGuidelineStatus() {
        // Off until the user turns it on.
        return mSharedPreferences.getBoolean(KEY_GUIDELINE, false);
    }

    public void putGuidelineStatus(boolean status) {
        putBoolean(KEY_GUIDELINE, status);
    }

    /**
     * Per channel, whether the P3 calibration cross line is shown; an empty map when none was saved.
     */
    public Map<Integer, Boolean> getCrossLineMapOfChannel() {
        // With nothing saved, getString gives null and Gson returns null for it. The anonymous
        // TypeToken keeps the generic type, so the JSON keys, which are stored as text, come back
        // as Integer.
        Map<Integer, Boolean> map = mGson.fromJson(mSharedPreferences.getString(KEY_CROSS_LINE_MAP, null),
                new TypeToken<HashMap<Integer, Boolean>>() {
                }.getType());
        // Callers get a map they can fill and save back, never null.
        return map == null ? new HashMap<>() : map;
    }

    public void putCrossLineMapOfChannel(Map<Integer, Boolean> map) {
        // Keys are written as strings: channel 1 on and channel 2 off gives {"1":true,"2":false}.
        putString(KEY_CROSS_LINE_MAP, mGson.toJson(map));
    }

    // ---- calibration screens

    /**
     * The eight-dot areas last saved on this phone; an empty list when none was.
     */
    public List<C8DotEntity> getC8DotList() {
        // Read the same way as the cross-line map: null when the key is absent, which is turned
        // into an empty list below.
        List<C8DotEntity> list = mGson.fromJson(mSharedPreferences.getString(KEY_C8_DOT_LIST, null),
                new TypeToken<ArrayList<C8DotEntity>>() {
                }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public void setC8DotList(List<C8DotEntity> list) {
        // The whole list is replaced; saving an empty list stores [] and reads back as empty.
        putString(KEY_C8_DOT_LIST, mGson.toJson(list));
    }

    public boolean getLongClickStatus() {
        return mSharedPreferences.getBoolean(KEY_LONG_CLICK_STATUS, false);
    }

    public void setLongClickStatus(boolean status) {
        putBoolean(KEY_LONG_CLICK_STATUS, status);
    }

    public boolean isDrawText() {
        return mSharedPreferences.getBoolean(KEY_DRAW_TEXT, false);
    }

    public void setDrawText(boolean drawText) {
        putBoolean(KEY_DRAW_TEXT, drawText);
    }

    public void setCenter(boolean center) {
        putBoolean(KEY_CENTER, center);
    }

    public void setSave(boolean save) {
        putBoolean(KEY_SAVE, save);
    }

    public void setDetectionRectangleStatus(boolean status) {
        putBoolean(KEY_DETECTION_RECTANGLE, status);
    }

    /**
     * Whether the P3 detection frame is shown; shown until switched off.
     */
    public boolean getDetectionRectangleStatus() {
        // Defaults to true, unlike the other switches here, so a new install shows the frame.
        return mSharedPreferences.getBoolean(KEY_DETECTION_RECTANGLE, true);
    }

    public boolean isInAcceptanceMode() {
        return mSharedPreferences.getBoolean(KEY_IN_ACCEPTANCE_MODE, false);
    }

    public void setInAcceptanceMode(boolean inAcceptanceMode) {
        putBoolean(KEY_IN_ACCEPTANCE_MODE, inAcceptanceMode);
    }

    // ---- login

    /**
     * The serial number of the device last logged in to; "" before the first login.
     */
    public String getDeviceNo() {
        return mSharedPreferences.getString(KEY_DEVICE_NO, "");
    }

    public void setDeviceNo(String deviceNo) {
        putString(KEY_DEVICE_NO, deviceNo);
    }

    public void setStartFormatTime(String time) {
        putString(KEY_START_FORMAT_TIME, time);
    }

    public void setStartTime(long time) {
        // Stored as a long under its own key, apart from the text that setStartFormatTime saves;
        // the two are written by separate calls.
        mSharedPreferences.edit().putLong(KEY_START_TIME, time).apply();
    }

    public boolean isAgreedUserPrivacy() {
        return mSharedPreferences.getBoolean(KEY_AGREED_USER_PRIVACY, false);
    }

    public void setAgreedUserPrivacy(boolean agreed) {
        putBoolean(KEY_AGREED_USER_PRIVACY, agreed);
    }

    /**
     * The disclaimer is shown until the user has accepted it once.
     */
    public boolean shouldShowYueBiaoDeclaration() {
        return mSharedPreferences.getBoolean(KEY_SHOW_YUEBIAO_DECLARATION, true);
    }

    /**
     * Passing false after acceptance stops the disclaimer, and true brings it back.
     */
    public void setShouldShouldYueBiaoDeclaration(boolean show) {
        putBoolean(KEY_SHOW_YUEBIAO_DECLARATION, show);
    }

    public List<WifiInfo> getWifiInfosList() {
        // Unlike the cross-line map and the dot list, this has no empty fallback and returns null
        // when nothing was saved.
        return mGson.fromJson(mSharedPreferences.getString(KEY_WIFI_INFOS, null),
                new TypeToken<ArrayList<WifiInfo>>() {
                }.getType());
    }

    /**
     * The maintenance tasks whose files wait for upload; null when none was saved.
     */
    public List<TaskInfo> getTaskInfosList() {
        return mGson.fromJson(mSharedPreferences.getString(KEY_TASK_INFOS, null),
                new TypeToken<ArrayList<TaskInfo>>() {
                }.getType());
    }

    public void putTaskInfosList(List<TaskInfo> taskInfos) {
        // A null list is written as the text null, which Gson reads back as null.
        putString(KEY_TASK_INFOS, mGson.toJson(taskInfos));
    }

    // ---- maintenance platform

    public String getMaintainServerIP() {
        return mSharedPreferences.getString(KEY_MAINTAIN_SERVER_IP, "");
    }

    public void setMaintainServerIP(String ip) {
        putString(KEY_MAINTAIN_SERVER_IP, ip);
    }

    public String getMaintainServerPort() {
        return mSharedPreferences.getString(KEY_MAINTAIN_SERVER_PORT, "");
    }

    public void setMaintainServerPort(String port) {
        putString(KEY_MAINTAIN_SERVER_PORT, port);
    }

    /**
     * The platform's port, the one the maintenance login used.
     */
    public String getPlatformPort() {
        // Reads the same key as getMaintainServerPort, so the two always agree.
        return getMaintainServerPort();
    }

    public String getMainTainStaffName() {
        return mSharedPreferences.getString(KEY_MAINTAIN_STAFF_NAME, "");
    }

    public void setMainTainStaffName(String name) {
        putString(KEY_MAINTAIN_STAFF_NAME, name);
    }

    public String getMainTainStaffPwd() {
        return mSharedPreferences.getString(KEY_MAINTAIN_STAFF_PWD, "");
    }

    public void setMainTainStaffPwd(String pwd) {
        putString(KEY_MAINTAIN_STAFF_PWD, pwd);
    }

    public boolean getMaintainServerRememberPwd() {
        return mSharedPreferences.getBoolean(KEY_MAINTAIN_REMEMBER_PWD, false);
    }

    public void setMaintainServerRememberPwd(boolean remember) {
        putBoolean(KEY_MAINTAIN_REMEMBER_PWD, remember);
    }

    // ---- the three TPX machines (calibration, Android, 360), each with an admin and a user password

    private String getTPXIp(String machine) {
        // An empty string for a machine that was never saved.
        return mSharedPreferences.getString(KEY_TPX_IP + machine, "");
    }

    private String getTPXPwd(String machine, boolean isAdmin) {
        // The role picks the prefix, so each machine keeps its admin and user passwords under
        // separate keys.
        return mSharedPreferences.getString((isAdmin ? KEY_TPX_ADMIN_PWD : KEY_TPX_USER_PWD) + machine, "");
    }

    private void setTPXData(String machine, String ip, boolean isAdmin, String pwd) {
        mSharedPreferences.edit()
                .putString(KEY_TPX_IP + machine, ip)
                .putString((isAdmin ? KEY_TPX_ADMIN_PWD : KEY_TPX_USER_PWD) + machine, pwd)
                .apply();
    }

    /**
     * Each public TPX method only passes its machine name to the shared helpers above.
     */
    public String getTPXCalibrationMachineIp() {
        return getTPXIp(TPX_CALIBRATION_MACHINE);
    }

    public String getTPXCalibrationMachinePwd(boolean isAdmin) {
        return getTPXPwd(TPX_CALIBRATION_MACHINE, isAdmin);
    }

    public void setTPXCalibrationMachineData(String ip, boolean isAdmin, String pwd) {
        setTPXData(TPX_CALIBRATION_MACHINE, ip, isAdmin, pwd);
    }

    public String getTPXAndroidIp() {
        return getTPXIp(TPX_ANDROID_MACHINE);
    }

    public String getTPXAndroidPwd(boolean isAdmin) {
        return getTPXPwd(TPX_ANDROID_MACHINE, isAdmin);
    }

    public void setTPXAndroidMachineData(String ip, boolean isAdmin, String pwd) {
        setTPXData(TPX_ANDROID_MACHINE, ip, isAdmin, pwd);
    }

    public String getTPX360MachineIp() {
        return getTPXIp(TPX_360_MACHINE);
    }

    public String getTPX360MachinePwd(boolean isAdmin) {
        return getTPXPwd(TPX_360_MACHINE, isAdmin);
    }

    public void setTPX360MachineData(String ip, boolean isAdmin, String pwd) {
        setTPXData(TPX_360_MACHINE, ip, isAdmin, pwd);
    }

    // ---- other

    /**
     * The logged-in user's playback (secondary) password from the device's user list.
     */
    public void saveUserSecPwd(String pwd) {
        putString(KEY_USER_SEC_PWD, pwd);
    }

    /**
     * The id the push service registered this phone under.
     */
    public void setRegistrationId(String registrationId) {
        // A null id removes the stored one, as with every putString here.
        putString(KEY_REGISTRATION_ID, registrationId);
    }
}
