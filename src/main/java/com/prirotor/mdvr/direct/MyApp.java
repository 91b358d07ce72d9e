package com.prirotor.mdvr.direct;

import android.app.Application;

import com.example.gdsjni.GDSToolSDK;
import com.symetia.gdstool.entity.CallParam;
import com.symetia.gdstool.entity.DriverAction;
import com.symetia.gdstool.entity.ServerParam;
import com.symetia.ibase.entity.DeviceStatus;
import com.symetia.manager.STManager;
import com.symetia.sdk2.ApplicationHolder;
import com.prirotor.mdvr.direct.entity.GDSDriveActionEntity;
import com.prirotor.mdvr.direct.entity.P2VersionEntity;
import com.prirotor.mdvr.direct.versions.VersionManager;

/**
 * The application: reads the feature flags, starts the device SDK and keeps the state of the
 * current session (the device or platform logged in to, the Wi-Fi it was reached through, the
 * logout choice and the data other screens hand on).
 */
public class MyApp extends Application {

    private static MyApp sInstance;

    /**
     * Live view marks this while a stream of the device cannot be decrypted with the key in use.
     */
    public boolean isNotDecrypt = false;

    private String mIp;
    private int mPort;
    private String mUserName;
    private String mPassword;
    private String mEssid;
    private String mCapabilities;
    private String mWifipassword;
    private boolean isDeviceLogin = false;
    private boolean isExit = false;
    /**
     * 0 nothing to restore, 1 logged out of a device, otherwise logged out of the platform.
     */
    private int mLogoutFlag = 0;
    private P2VersionEntity mP2VersionEntity;
    private boolean isFirstOpenWebView = true;
    private DeviceStatus mTempDeviceStatus;
    private GDSDriveActionEntity mGdsDriveActionEntity = new GDSDriveActionEntity();
    private String mDevVerifyJsonString;

    /**
     * The running application; set when it is created, before any screen starts.
     */
    public static MyApp newInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        ApplicationHolder.application = this;
        // The flags are read before anything else looks at them.
        VersionManager.parseXml2CurrentVersion();
        STManager.initMiddleWare();
    }

    public String getIp() {
        return mIp;
    }

    public void setIp(String ip) {
        mIp = ip;
    }

    public int getPort() {
        return mPort;
    }

    public void setPort(int port) {
        mPort = port;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public String getEssid() {
        return mEssid;
    }

    public void setEssid(String essid) {
        mEssid = essid;
    }

    public String getCapabilities() {
        return mCapabilities;
    }

    public void setCapabilities(String capabilities) {
        mCapabilities = capabilities;
    }

    public String getWifipassword() {
        return mWifipassword;
    }

    public void setWifipassword(String wifipassword) {
        mWifipassword = wifipassword;
    }

    public boolean isDeviceLogin() {
        return isDeviceLogin;
    }

    public void setDeviceLogin(boolean deviceLogin) {
        isDeviceLogin = deviceLogin;
    }

    public boolean isExit() {
        return isExit;
    }

    public void setExit(boolean exit) {
        isExit = exit;
    }

    public int getLogoutFlag() {
        return mLogoutFlag;
    }

    public void setLogoutFlag(int logoutFlag) {
        mLogoutFlag = logoutFlag;
    }

    public P2VersionEntity getP2VersionEntity() {
        return mP2VersionEntity;
    }

    public void setP2VersionEntity(P2VersionEntity p2VersionEntity) {
        mP2VersionEntity = p2VersionEntity;
    }

    public boolean isFirstOpenWebView() {
        return isFirstOpenWebView;
    }

    public void setFirstOpenWebView(boolean firstOpenWebView) {
        isFirstOpenWebView = firstOpenWebView;
    }

    public DeviceStatus getTempDeviceStatus() {
        return mTempDeviceStatus;
    }

    public void setTempDeviceStatus(DeviceStatus tempDeviceStatus) {
        mTempDeviceStatus = tempDeviceStatus;
    }

    public GDSDriveActionEntity getGdsDriveActionEntity() {
        return mGdsDriveActionEntity;
    }

    public void setGdsDriveActionEntity(GDSDriveActionEntity gdsDriveActionEntity) {
        mGdsDriveActionEntity = gdsDriveActionEntity;
    }

    /**
     * The last fault report the device uploaded (its JSON text).
     */
    public void setDevVerifyJsonString(String devVerifyJsonString) {
        mDevVerifyJsonString = devVerifyJsonString;
    }

    // ---- GDS tool (com.symetia.gdstool): the GDS box link and what was read from the box ----

    /**
     * The link to the GDS box, opened on first use; resetGdsSession() drops it at log-out.
     */
    private static GDSToolSDK sGdsApi;
    /**
     * Whether the GDS box link is up: GDSToolActivity clears it when the box reconnects and sets it
     * again when the reconnect succeeds; the GDS upgrade page restarts the box only while it is set.
     */
    public static boolean isNetWorkSuccess = true;
    private boolean isUpdate = false;
    private DriverAction mDriverAction = new DriverAction();
    private CallParam mCallParam = new CallParam();
    private ServerParam mServerParam = new ServerParam();
    private String mGdsVersion;
    private String mObdVersion;

    public static synchronized GDSToolSDK getGdsApi() {
        if (sGdsApi == null) {
            sGdsApi = new GDSToolSDK();
        }
        return sGdsApi;
    }

    /**
     * Ends the GDS session at log-out: the next getGdsApi() opens a new link, and what was read
     * from the box is forgotten.
     */
    public static synchronized void resetGdsSession() {
        sGdsApi = null;
        MyApp app = newInstance();
        app.isUpdate = false;
        app.mDriverAction = new DriverAction();
        app.mCallParam = new CallParam();
        app.mServerParam = new ServerParam();
        app.mGdsVersion = null;
        app.mObdVersion = null;
    }

    /**
     * Set once DriverActionService has counted a driver event; the driver behaviour page refreshes
     * while it is set.
     */
    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public DriverAction getDriverAction() {
        return mDriverAction;
    }

    public CallParam getCallParam() {
        return mCallParam;
    }

    public ServerParam getServerParam() {
        return mServerParam;
    }

    public String getGdsVersion() {
        return mGdsVersion;
    }

    public void setGdsVersion(String gdsVersion) {
        mGdsVersion = gdsVersion;
    }

    public String getObdVersion() {
        return mObdVersion;
    }

    public void setObdVersion(String obdVersion) {
        mObdVersion = obdVersion;
    }
}
