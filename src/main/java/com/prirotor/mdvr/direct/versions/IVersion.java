/*
 * Groups yes-or-no display switches by screen area. An implementation answers each getter with the
 * switches of one area, and VersionHolder passes on the common, preview and playback groups of the
 * version it uses.
 */
package com.prirotor.mdvr.direct.versions;

/**
 * What a version of the app shows, by screen area. VersionHolder gives the version in use.
 */
public interface IVersion {

    /**
     * Switches shared across screens, named by area: base information, device module, export,
     * import and others. True means the item is shown.
     */
    interface ICommon {
        boolean showBaseIfo6AxisInSingleTab();
        boolean showBaseIfoAccPauseInOthersTab();
        boolean showBaseInfoBatteryInfo();
        boolean showBaseInfoHistoryStatus();
        boolean showBaseInfoIOConfiguredName();
        boolean showBaseInfoIOpanicBtnName();
        boolean showBaseInfoIOstatus();
        boolean showBaseInfoOBDConnectStatus();
        boolean showBaseInfoOBDEngineHours();
        boolean showBaseInfoOBDsimpleStyle();
        boolean showBaseInfoOBDstatus();
        boolean showBaseInfoOBDvinNumber();
        boolean showBaseInfoRealtimeStatus();
        boolean showBaseInfoServerStatusProtocolType();
        boolean showBaseInfoVoltageInOthersTab();
        boolean showDeviceModuleBatteryInfo();
        boolean showDeviceModuleBluetooth();
        boolean showDeviceModuleCommunicationIMEI();
        boolean showDeviceModuleCommunicationIMSI();
        boolean showDeviceModuleCommunicationIP();
        boolean showDeviceModuleCommunicationModuleVersion();
        boolean showDeviceModuleOBDConnectStatus();
        boolean showDeviceModuleRWatchStatus();
        boolean showDeviceModuleSatelliteAngle();
        boolean showDeviceModuleSatelliteDstaSource();
        boolean showDeviceModuleSatelliteSpeed();
        boolean showDeviceModuleWifiEssid();
        boolean showDeviceModuleWifiIP();
        boolean showDeviceModuleWifiMac();
        boolean showExportDsmAlarm();
        boolean showExportPrintData();
        boolean showImportDsm();
        boolean showImportIPC();
        boolean showImportServer();
        boolean showOthersC28CameraConfig();
        boolean showOthersDriverCheckingFile();
        boolean showOthersElectronicFences();
        boolean showOthersExportGps();
        boolean showOthersOBDupgrade();
        boolean showOthersPassengersDevices();
        boolean showOthersRebootDevice();
        boolean showOthersZdxcExports();
    }

    /**
     * One switch, for the camera switching control of the preview.
     */
    interface IPreview {
        boolean showSwitchCameras();
    }

    /**
     * Switches for choosing the storage type and the stream type in playback.
     */
    interface IPlayback {
        boolean showSelectStorageType();
        boolean showSelectStreamType();
    }

    /**
     * Declares no switches; getProfile returns an instance of it all the same.
     */
    interface IPreference {
    }

    ICommon getCommon();

    IPreview getPreview();

    IPlayback getPlayback();

    /**
     * Named getProfile, but it returns the preference group, which VersionHolder does not pass on.
     */
    IPreference getProfile();
}
