package com.prirotor.mdvr.direct;

import android.app.Application;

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
}
