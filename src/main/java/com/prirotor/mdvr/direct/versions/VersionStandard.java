/*
 * Answers every display switch of IVersion for the standard build. Most switches read a static
 * flag of VersionManager at the moment they are called, so a flag changed after loading takes
 * effect on the next call, while a fixed set of items always return true. Each getter builds a new
 * group object, and because the groups keep no state of their own, any two calls give objects that
 * answer alike.
 */
package com.prirotor.mdvr.direct.versions;

/**
 * The standard version: each screen area shows what the feature flags of VersionManager say
 * (set from assets/version.xml); a feature without a flag is shown.
 */
public class VersionStandard implements IVersion {

    /**
     * The flag read by each method carries the method's area as a prefix: common_base_ for the
     * base information items, common_device_ for the device module ones and common_other_ for the
     * others.
     */
    public static class Common implements IVersion.ICommon {
        @Override
        public boolean showBaseIfo6AxisInSingleTab() {
            return VersionManager.common_base_showBaseIfo6AxisInSingleTab;
        }

        @Override
        public boolean showBaseIfoAccPauseInOthersTab() {
            return VersionManager.common_base_showBaseIfoAccPauseInOthersTab;
        }

        @Override
        public boolean showBaseInfoBatteryInfo() {
            return VersionManager.common_base_showBaseInfoBatteryInfo;
        }

        /**
         * History status has no flag and is always shown, whatever version.xml says.
         */
        @Override
        public boolean showBaseInfoHistoryStatus() {
            return true;
        }

        @Override
        public boolean showBaseInfoIOConfiguredName() {
            return VersionManager.common_base_showBaseInfoIOConfiguredName;
        }

        @Override
        public boolean showBaseInfoIOpanicBtnName() {
            return VersionManager.common_base_showBaseInfoIOpanicBtnName;
        }

        @Override
        public boolean showBaseInfoIOstatus() {
            return VersionManager.common_base_showBaseInfoIOstatus;
        }

        @Override
        public boolean showBaseInfoOBDConnectStatus() {
            return VersionManager.common_base_showBaseInfoOBDConnectStatus;
        }

        @Override
        public boolean showBaseInfoOBDEngineHours() {
            return VersionManager.common_base_showBaseInfoOBDEngineHours;
        }

        @Override
        public boolean showBaseInfoOBDsimpleStyle() {
            return VersionManager.common_base_showBaseInfoOBDsimpleStyle;
        }

        @Override
        public boolean showBaseInfoOBDstatus() {
            return VersionManager.common_base_showBaseInfoOBDstatus;
        }

        @Override
        public boolean showBaseInfoOBDvinNumber() {
            return VersionManager.common_base_showBaseInfoOBDvinNumber;
        }

        @Override
        public boolean showBaseInfoRealtimeStatus() {
            return VersionManager.common_base_showBaseInfoRealtimeStatus;
        }

        @Override
        public boolean showBaseInfoServerStatusProtocolType() {
            return VersionManager.common_base_showBaseInfoServerStatusProtocolType;
        }

        @Override
        public boolean showBaseInfoVoltageInOthersTab() {
            return VersionManager.common_base_showBaseInfoVoltageInOthersTab;
        }

        /**
         * Battery info here reads its own device flag, separate from
         * common_base_showBaseInfoBatteryInfo, so the two areas can differ.
         */
        @Override
        public boolean showDeviceModuleBatteryInfo() {
            return VersionManager.common_device_showDeviceModuleBatteryInfo;
        }

        @Override
        public boolean showDeviceModuleBluetooth() {
            return VersionManager.common_device_showDeviceModuleBluetooth;
        }

        @Override
        public boolean showDeviceModuleCommunicationIMEI() {
            return VersionManager.common_device_showDeviceModuleCommunicationIMEI;
        }

        @Override
        public boolean showDeviceModuleCommunicationIMSI() {
            return VersionManager.common_device_showDeviceModuleCommunicationIMSI;
        }

        @Override
        public boolean showDeviceModuleCommunicationIP() {
            return VersionManager.common_device_showDeviceModuleCommunicationIP;
        }

        /**
         * Module version of the communication item has no flag and is always shown, unlike IMEI,
         * IMSI and IP above it.
         */
        @Override
        public boolean showDeviceModuleCommunicationModuleVersion() {
            return true;
        }

        /**
         * Like battery info, the OBD connect status of the device module has a flag of its own,
         * apart from the base information one.
         */
        @Override
        public boolean showDeviceModuleOBDConnectStatus() {
            return VersionManager.common_device_showDeviceModuleOBDConnectStatus;
        }

        /**
         * This item and the three satellite items after it have no flag and are always shown.
         */
        @Override
        public boolean showDeviceModuleRWatchStatus() {
            return true;
        }

        @Override
        public boolean showDeviceModuleSatelliteAngle() {
            return true;
        }

        @Override
        public boolean showDeviceModuleSatelliteDstaSource() {
            return true;
        }

        @Override
        public boolean showDeviceModuleSatelliteSpeed() {
            return true;
        }

        /**
         * The three Wi-Fi items each read their own flag, so any one of them can be hidden alone.
         */
        @Override
        public boolean showDeviceModuleWifiEssid() {
            return VersionManager.common_device_showDeviceModuleWifiEssid;
        }

        @Override
        public boolean showDeviceModuleWifiIP() {
            return VersionManager.common_device_showDeviceModuleWifiIP;
        }

        @Override
        public boolean showDeviceModuleWifiMac() {
            return VersionManager.common_device_showDeviceModuleWifiMac;
        }

        /**
         * The two export items and three import items from here on are fixed to true; none of them
         * can be hidden through VersionManager.
         */
        @Override
        public boolean showExportDsmAlarm() {
            return true;
        }

        @Override
        public boolean showExportPrintData() {
            return true;
        }

        @Override
        public boolean showImportDsm() {
            return true;
        }

        @Override
        public boolean showImportIPC() {
            return true;
        }

        @Override
        public boolean showImportServer() {
            return true;
        }

        /**
         * The eight others items from here to the end of Common each read a common_other_ flag.
         */
        @Override
        public boolean showOthersC28CameraConfig() {
            return VersionManager.common_other_showOthersC28CameraConfig;
        }

        @Override
        public boolean showOthersDriverCheckingFile() {
            return VersionManager.common_other_showOthersDriverCheckingFile;
        }

        @Override
        public boolean showOthersElectronicFences() {
            return VersionManager.common_other_showOthersElectronicFences;
        }

        @Override
        public boolean showOthersExportGps() {
            return VersionManager.common_other_showOthersExportGps;
        }

        @Override
        public boolean showOthersOBDupgrade() {
            return VersionManager.common_other_showOthersOBDupgrade;
        }

        @Override
        public boolean showOthersPassengersDevices() {
            return VersionManager.common_other_showOthersPassengersDevices;
        }

        @Override
        public boolean showOthersRebootDevice() {
            return VersionManager.common_other_showOthersRebootDevice;
        }

        @Override
        public boolean showOthersZdxcExports() {
            return VersionManager.common_other_showOthersZdxcExports;
        }
    }

    /**
     * Preview has a single switch, read from preview_showSwitchCameras.
     */
    public static class Preview implements IVersion.IPreview {
        @Override
        public boolean showSwitchCameras() {
            return VersionManager.preview_showSwitchCameras;
        }
    }

    /**
     * Both playback switches read their own playback_ flag, so either can be off while the other
     * is on.
     */
    public static class Playback implements IVersion.IPlayback {
        @Override
        public boolean showSelectStorageType() {
            return VersionManager.playback_showSelectStorageType;
        }

        @Override
        public boolean showSelectStreamType() {
            return VersionManager.playback_showSelectStreamType;
        }
    }

    /**
     * Implements the empty preference group, so it has nothing to override.
     */
    public static class Preference implements IVersion.IPreference {
    }

    /**
     * Builds a new Common on every call; VersionHolder calls this each time it is asked, so
     * nothing is cached between calls.
     */
    @Override
    public IVersion.ICommon getCommon() {
        return new Common();
    }

    /**
     * Same pattern as getCommon: a fresh Preview per call.
     */
    @Override
    public IVersion.IPreview getPreview() {
        return new Preview();
    }

    /**
     * A fresh Playback per call, reached through VersionHolder.getPlayback.
     */
    @Override
    public IVersion.IPlayback getPlayback() {
        return new Playback();
    }

    /**
     * Returns a Preference; VersionHolder has no getter that reaches it.
     */
    @Override
    public IVersion.IPreference getProfile() {
        return new Preference();
    }
}
