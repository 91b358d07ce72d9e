package com.prirotor.mdvr.direct.util;

import android.content.Context;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.symetia.sdk2.ExceptionHandler;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * The phone's Wi-Fi: its state, the network it is on, and joining the device's network (the
 * configured-network calls are for Android 9 and older, where an app may still add networks).
 */
public class WifiUitl {

    public enum WifiCipherType {
        WIFICIPHER_WEP,
        WIFICIPHER_WPA,
        WIFICIPHER_NOPASS
    }

    private static WifiManager mWifiManager;

    public static void setmWifiManager(WifiManager wifiManager) {
        mWifiManager = wifiManager;
    }

    public static WifiManager getWifiManager() {
        return mWifiManager;
    }

    /**
     * Turns Wi-Fi on when it is off.
     */
    public static void enableWifiNetwork(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null && !wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
    }

    public static WifiInfo getConntectionInfo() {
        return mWifiManager == null ? null : mWifiManager.getConnectionInfo();
    }

    /**
     * True while the phone is joined to a Wi-Fi network.
     */
    public static boolean isConnect() {
        WifiInfo info = getConntectionInfo();
        return info != null && info.getSupplicantState() == SupplicantState.COMPLETED && info.getNetworkId() != -1;
    }

    /**
     * The gateway of the Wi-Fi network, which is the device when the phone is on the device's own
     * network, as dotted text.
     */
    public static String getGateway() {
        if (mWifiManager == null || mWifiManager.getDhcpInfo() == null) {
            return "";
        }
        int address = mWifiManager.getDhcpInfo().gateway;
        return (address & 0xFF) + "." + ((address >> 8) & 0xFF) + "." + ((address >> 16) & 0xFF) + "."
                + ((address >> 24) & 0xFF);
    }

    /**
     * True when an HTTP server answers the URL with 200 within 3 seconds. Call off the main thread.
     */
    public static boolean isNetworkAvailable(Context context, String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (Exception e) {
            ExceptionHandler.INSTANCE.handle(e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Joins the network: an existing profile for it is replaced by one with this password and the
     * cipher its capabilities name (WEP, WPA or open). True when the phone accepted the network.
     */
    public static boolean connectToSsid(String ssid, String password, String capabilities) {
        if (mWifiManager == null) {
            return false;
        }
        WifiCipherType type = WifiCipherType.WIFICIPHER_NOPASS;
        if (capabilities != null && capabilities.contains("WEP")) {
            type = WifiCipherType.WIFICIPHER_WEP;
        } else if (capabilities != null && capabilities.contains("WPA")) {
            type = WifiCipherType.WIFICIPHER_WPA;
        }
        WifiConfiguration existing = isConfiguration(ssid);
        if (existing != null) {
            disableNetwork(existing.networkId);
            removeConfiguration(existing.networkId);
        }
        int networkId = addNetWork(createWifiConfiguration(ssid, password, type));
        saveConfiguration();
        return networkId != -1 && connect(networkId);
    }

    public static WifiConfiguration createWifiConfiguration(String ssid, String password, WifiCipherType type) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        switch (type) {
            case WIFICIPHER_WEP:
                config.wepKeys[0] = "\"" + password + "\"";
                config.wepTxKeyIndex = 0;
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                break;
            case WIFICIPHER_WPA:
                config.preSharedKey = "\"" + password + "\"";
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                break;
            default:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                break;
        }
        return config;
    }

    /**
     * The phone's saved profile of the network, or null.
     */
    public static WifiConfiguration isConfiguration(String ssid) {
        List<WifiConfiguration> configurations = mWifiManager.getConfiguredNetworks();
        if (configurations != null) {
            for (WifiConfiguration configuration : configurations) {
                if (("\"" + ssid + "\"").equals(configuration.SSID)) {
                    return configuration;
                }
            }
        }
        return null;
    }

    public static int addNetWork(WifiConfiguration configuration) {
        return mWifiManager.addNetwork(configuration);
    }

    public static boolean disableNetwork(int networkId) {
        return mWifiManager.disableNetwork(networkId);
    }

    public static boolean removeConfiguration(int networkId) {
        return mWifiManager.removeNetwork(networkId);
    }

    public static boolean saveConfiguration() {
        return mWifiManager.saveConfiguration();
    }

    public static boolean connect(int networkId) {
        return mWifiManager.enableNetwork(networkId, true);
    }

    public static boolean disconnect() {
        return mWifiManager.disconnect();
    }

    public static boolean reconnect() {
        return mWifiManager.reconnect();
    }
}
