/*
 * Holds the device's full version report as Gson deserializes it, with each field bound to an
 * upper-case key of the JSON reply. Besides the main device fields, it nests per-slave reports in
 * the same shape, algorithm type/version pairs, module versions for GPS, AVM and Bluetooth, and
 * extra peripheral versions. Any key missing from the reply leaves its object field null and its
 * int field zero, so callers must check results before use.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeviceVersionInfo {
    @SerializedName("CHIPNUM")
    private String chipNumber;
    @SerializedName("DEVCHN")
    private int channelOfDevice;
    @SerializedName("DEVTYPE")
    private int deviceType;
    @SerializedName("VERSION")
    private String deviceVersion;
    @SerializedName("MAPVER")
    private String offlineMap;

    /**
     * Extra peripheral versions; null when the reply has no PVER object.
     */
    @SerializedName("PVER")
    private ExtraVersion mExtraVersion;
    @SerializedName("MCUVERSION")
    private String mcuVersion;
    @SerializedName("KERNEL")
    private String kernelVersion;
    @SerializedName("SLAVENUM")
    private int slaveNum;

    /**
     * Each slave reports in this same structure, so the list nests as deeply as the JSON does.
     * slaveNum is a separate count and is never checked against this list's size.
     */
    @SerializedName("VERS")
    private List<DeviceVersionInfo> mSlaveDevicesVersions;
    /*
     *算法版本
     */
    @SerializedName("ALGOVERSION")
    private List<AlgorithmVersion> mAlgorithmVersions;

    @SerializedName("MVER")
    private ModuleVersion mModuleVersion;

    public String getChipNumber() {
        return chipNumber;
    }

    public int getChannelOfDevice() {
        return channelOfDevice;
    }

    /**
     * The only setter, letting callers override the parsed channel count.
     */
    public void setChannelOfDevice(int channelOfDevice) {
        this.channelOfDevice = channelOfDevice;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public String getOfflineMapVersion() {
        return offlineMap;
    }

    public ExtraVersion getExtraVersion() {
        return mExtraVersion;
    }

    public String getMcuVersion() {
        return mcuVersion;
    }

    public String getKernelVersion() {
        return kernelVersion;
    }

    public int getSlaveNum() {
        return slaveNum;
    }

    public List<DeviceVersionInfo> getSlaveDevicesVersions() {
        return mSlaveDevicesVersions;
    }

    public List<AlgorithmVersion> getAlgorithmVersions() {
        return mAlgorithmVersions;
    }

    public ModuleVersion getModuleVersion() {
        return mModuleVersion;
    }

    /**
     * Package-private, so its getters can be used only by code in this package.
     */
    static class AlgorithmVersion {
        @SerializedName("TYPE")
        private String type;
        @SerializedName("VER")
        private String versin;

        public String getType() {
            return type;
        }

        public String getVersin() {
            return versin;
        }
    }

    static class ModuleVersion {
        /*
         *GPS版本
         */
        @SerializedName("GPSV")
        public String gpsVersion;
        /*
         *AVM版本
         */
        @SerializedName("AVM")
        public String avmVersion;
        /*
         *蓝牙版本
         */
        @SerializedName("BT")
        public String bluetoothVersion;
    }

    /**
     * Public, unlike the other nested types, so callers outside the package can reach its four
     * getters through getExtraVersion.
     */
    public static class ExtraVersion {
        @SerializedName("GDS")
        private String gdsVersion;
        @SerializedName("SLAV")
        private List<String> dualSlaVersions;
        @SerializedName("IAT")
        private List<String> B3SlaVersions;
        @SerializedName("PALM")
        private List<String> palmVersions;
        @SerializedName("OBDV")
        private String obdVersion;
        @SerializedName("CP4")
        private String cp4Version;
        @SerializedName("RWV")
        private String rwatchVersion;

        public String getRwatchVersion() {
            return rwatchVersion;
        }

        public List<String> getDualSlaVersions() {
            return dualSlaVersions;
        }

        public List<String> getB3SlaVersions() {
            return B3SlaVersions;
        }

        public List<String> getPalmVersions() {
            return palmVersions;
        }
    }
}
