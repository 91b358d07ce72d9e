/*
 * Holds the app's variant switches as public static boolean fields with compiled-in defaults, and
 * lets a bundled asset override them at run time. parseXml2CurrentVersion reads version.xml from
 * the app assets as a Java properties XML file. For each property key it finds the field of the
 * same name by reflection and assigns the parsed boolean. Keys the file leaves out keep the
 * defaults below, and keys that match no field are logged and skipped. The fields are static and
 * mutable, so every reader sees whatever value was last written, whether by the defaults, by this
 * method or by any code assigning them directly.
 */
package com.prirotor.mdvr.direct.versions;

import com.socks.library.KLog;
import com.prirotor.mdvr.direct.MyApp;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Properties;
import java.util.Set;

/**
 * No instance fields exist, so every value is shared across the whole process;
 * parseXml2CurrentVersion creates throwaway instances only to pass them to Field.set.
 */
public class VersionManager {

    /**
     * Each field name is the exact, case-sensitive key a version.xml entry must use to override
     * it. Renaming a field silently breaks the matching entry, which then takes the
     * NoSuchFieldException branch and is only logged.
     */
    public static boolean login_Fake = false;
    public static boolean preference_disableCl29mAhdCameraSetting = false;
    public static boolean common_satellite_info = false;
    /**
     * A default of true stays enabled unless version.xml has an entry for this key whose value is
     * anything other than true, ignoring case.
     */
    public static boolean common_version_Communication_1 = true;
    public static boolean common_version_Communication_2 = true;
    public static boolean common_version_showSLA_IN = true;
    public static boolean common_version_showSLA_OUT = true;

    public static boolean common_version_showVersionInfoOffMap = false;

    public static boolean playback_EXPORT_MP4_IN_PLATFORM_N9M1_0 = false;
    public static boolean playback_EXPORT_MP4_IN_PLATFORM_N9M2 = true;
    public static boolean playback_showExportMP4ToUDisk = false;
    public static boolean playback_allow_user_export_video = true;

    public static boolean c53_exact_calibration = true;
    public static boolean preview_fixedChannel2 = false;
    public static boolean preview_AVMShowChannelVideoInAutoCalibrate = false;

    public static boolean common_hardwareConfig = true;

    public static boolean common_device_main = true;
    public static boolean common_device_showDeviceModuleNumber = true;
    public static boolean common_device_showDeviceModuleBluetooth = true;
    public static boolean common_device_showDeviceModuleOBDConnectStatus = true;
    public static boolean common_device_showDeviceModuleCommunicationIMSI = true;
    public static boolean common_device_showDeviceModuleCommunicationIMEI = true;
    public static boolean common_device_showDeviceModuleCommunicationIP = true;
    public static boolean common_device_showDeviceModuleWifiIP = true;
    public static boolean common_device_show_communicationModeule = true;
    public static boolean common_device_showCommunicationModuleICCID = false;
    public static boolean common_device_showCommunicationModuleSubVersion = false;
    public static boolean common_device_showEsimInfo = true;
    public static boolean common_device_showDeviceModuleWifiEssid = false;
    public static boolean common_device_showDeviceModuleWifiMac = false;
    public static boolean common_device_showDeviceModuleNetworkDialInterface = false;
    public static boolean common_device_showDeviceModuleBatteryInfo = false;

    public static boolean protocol_deviceUIUnit = false;

    public static boolean common_version_showVersionInfo4Gversion = true;
    public static boolean common_version_showVersionInfoCP4Version = true;
    public static boolean common_version_showVersionInfoIPCchannelOne = true;
    public static boolean common_version_showPalmVein = false;
    public static boolean common_version_showRWatch = true;
    public static boolean common_version_showVersionInfoBluetoothVersion = false;
    public static boolean common_version_showVersionInfoCanBoxInfo = false;

    public static boolean common_other_hide_upgrade_public_key = false;
    public static boolean common_other_showImportExportCanConfig = false;
    public static boolean common_other_showOtherExportFaceLibrary = false;
    public static boolean common_other_showOtherImport190Evidence = false;
    public static boolean common_other_show1062_ExportParamDialogContent = false;
    public static boolean common_other_showOtherExport190Evidence = false;
    public static boolean common_other_showOtherIPCReset = false;
    /**
     * This field and common_other_showSchoolBusAlarmMp3 differ only in letter case, so they are
     * separate flags and each needs its own version.xml key.
     */
    public static boolean common_other_showSchoolBusAlarmMP3 = false;
    public static boolean common_other_showDataSecurityKey = false;
    public static boolean common_other_showTemperaturePanel = false;
    public static boolean common_other_showAIMp3 = false;
    public static boolean common_other_showSchoolBusAlarmMp3 = false;
    public static boolean common_other_showCollisionRecords = false;
    public static boolean common_other_showStudentInfo = false;
    public static boolean common_other_showOthersExportGps = false;
    public static boolean common_other_showClearEncryptKey = false;
    public static boolean common_other_showMontionSensorConfig = false;
    public static boolean common_other_showC34Paramter = false;
    public static boolean common_other_showOthersC28CameraConfig = false;
    public static boolean common_other_showOthersPassengersDevices = true;
    public static boolean common_other_showOthersRebootDevice = true;
    public static boolean common_other_showOthersElectronicFences = true;
    public static boolean common_other_show526ImportExport = false;
    public static boolean common_other_showOthersZdxcExports = false;
    public static boolean common_other_showOthersOBDupgrade = false;
    public static boolean common_other_showOthersDriverCheckingFile = false;
    public static boolean common_other_show1062NewUserLog = false;
    /**
     * Unlike its neighbours this name starts with a capital C, and the reflective lookup is
     * case-sensitive, so an entry keyed common_other_showDubaiCarPlatePicture would not reach it.
     */
    public static boolean Common_other_showDubaiCarPlatePicture = false;
    public static boolean common_base_show_different_server_protocol = false;
    public static boolean common_other_showAVM_Paramter = false;
    public static boolean common_other_showAVM_Box_Paramter = false;
    public static boolean common_other_showExportEvidenceDataFile = false;
    public static boolean common_other_showImportDeletePemCertificate = false;
    public static boolean common_other_showImportDsmConfig = false;
    public static boolean common_other_showUpgradePublicKey = false;

    public static boolean export_calibration_parameter_c53 = false;
    public static boolean import_calibration_parameter_c53 = false;

    public static boolean common_base_showBaseInfoVoltageInOthersTab = false;
    public static boolean common_base_showBaseIfoAccPauseInOthersTab = false;
    public static boolean common_base_showBaseIfo6AxisInSingleTab = false;
    public static boolean common_base_should_auto_refresh = false;

    public static boolean preference_showLogTab = false;
    public static boolean preference_callJsLogout = false;

    public static boolean more_show_foss = false;

    public static boolean login_useFixedIP = false;
    public static boolean login_useFixedIP_editable = false;
    public static boolean login_enableWifiWhenAppStart = true;
    public static boolean login_force_kill_on_backpress = true;

    public static boolean login_use_system_wifi_page = true;

    public static boolean playback_showPlaybackTab = true;
    public static boolean playback_showSelectStorageType = true;
    public static boolean playback_showSelectStreamType = true;
    public static boolean playback_enable1318_get_playback_password = false;
    public static boolean playback_onlyUseSubStreamPlayback = false;
    public static boolean login_show_search_wifi_btn = true;
    public static boolean login_showLocalDevice = false;
    public static boolean more_about_privacy_policy = false;
    public static boolean user_power_playback_open = true;
    public static boolean user_power_export_open = false;
    public static boolean user_power_upgrade_open = false;
    public static boolean user_power_settings_open = false;
    public static boolean common_yunwei = true;
    public static boolean common_base_showCalibrationStatus = false;

    public static boolean preview_adas_calibrate_remove_learn_page = false;

    public static boolean preview_showSwitchCameras = false;
    public static boolean common_base_showDeviceStatus_BatteryVoltage = true;

    public static boolean common_device_should_auto_refresh = false;

    public static boolean preview_onlyUseSubStreamPreview = false;

    public static boolean more_showDecodeType = true;

    public static boolean login_show_change_language = false;

    public static boolean playback_download_mp4_by_http=false;
    public static boolean common_base_showBaseInfoSerialPortStatus=false;
    public static boolean common_base_showBaseInfoRealtimeStatus=true;
    public static boolean preview_enable_surface_scale = true;
    public static boolean common_showFakeDeviceModel = false;

    public static boolean show_device_name_with_device_model_name = false;
    public static boolean show_device_name_replace_essid = false;
    public static boolean common_base_useC6DDeviceModuleFragment = false;

    public static boolean login_show_user_privacy = true;
    public static boolean shouldCheckWifiState = true;
    public static boolean show_jp_comment_other = false;
    public static boolean login_showCustomBackground=false;

    public static boolean login_filterSTwifi = true;

    public static boolean playback_cobvertH264ToMP4 = false;

    public static boolean more_showPlatform = true;

    public static boolean common_showSetCarBtn = true;

    public static boolean common_storage_canCommonUserFormatedSDCard = false;

    public static boolean login_showRememberPasswordCheckbox=true;
    public static boolean login_fillInRememberedPassword=true;
    public static boolean common_base_showBaseInfoDT1OBDInfo=false;

    public static boolean playback_enable10to13channelOnlyOneSelect=false;
    public static boolean playback_export_mp4_data_default=false;

    public static boolean playback_forceEnableStreamChoice=false;

    public static boolean more_showIputkey=false;
    // 扫码登录
    public static boolean login_showScanQRcodeToLogin=false;
    public static boolean preview_showForgetCalibrate=false;
    public static boolean preview_showForwardBackwardADAS = false;
    //GreenDrive
    public static boolean common_GreenDrive = false;
    /**
     * This defaults to true while common_GreenDrive defaults to false; the loader sets each key
     * independently, and nothing in this class ties one flag to another.
     */
    public static boolean common_GreenDrive_showGreenDriveSixAxisStatus = true;

    // 1062

    //-// 1) login
    public static boolean login_is1062 = false;

    public static boolean common_base_showBaseInfoBwcStatus=false;
    public static boolean preview_show1062C28Calibrate=false;
    public static boolean preview_drawC27CrossLine=false;
    /**
     * smart base info
     */
    public static boolean common_base_showBaseInfoServerStatus = true;
    public static boolean common_base_showBaseInfoServerStatusProtocolType = true;
    public static boolean common_base_showBaseInfoOBDstatus = true;
    public static boolean common_base_showBaseInfoOBDCoolantTemperature = false;
    public static boolean common_base_showBaseInfoIOstatus = true;
    public static boolean common_base_showBaseInfoIOpanicBtnName = false;
    public static boolean common_base_showBaseInfoIOConfiguredName = false;
    public static boolean common_base_showBaseInfoBatteryInfo=true;
    public static boolean common_base_showDeviceModuleTemperatureAndHumidityInfo = false;
    public static boolean common_base_showPeripheralStatus = true;
    public static boolean common_base_showBaseInfoOBDDeviceBatteryVoltage = false;
    public static boolean common_base_showBaseInfoOBDTurnDirection = false;
    public static boolean common_base_showBaseInfoOBDsimpleStyle=false;
    public static boolean common_base_showBaseInfoOBDvinNumber=false;
    public static boolean common_base_showBaseInfoOBDConnectStatus=false;
    public static boolean common_base_showBaseInfoOBDEngineHours=false;
    public static boolean preview_showDscCalibrate=false;
    public static boolean preview_showDriverRegistCalibrate=false;
    public static boolean preview_showDsmCalibrate=false;
    public static boolean common_storage_show1062SSD=false;

    /**
     * Storage Settings
     */
    public static boolean common_storage_main = true;
    public static boolean common_storage_showSmartInfo = false;
    public static boolean common_storage_showStorageModuleFormatTypeDialog = true;

    public static boolean login_show_wifi_connect_state=true;
    public static boolean more_showHelp=false;

    public static boolean preview_showC53Calibrate=false;
    public static boolean preview_showRoofAntiSlip=false;
    public static boolean more_showAcceptance=false;
    public static boolean common_rename_dialog=false;

    public static boolean preview_showTopViewBSD12DotsCalibrate=false;
    public static boolean preview_showBSDChainCarCalibrate=false;

    public static boolean preview_dsc_change_name=false;
    public static boolean preview_show4DotsCalibrate=false;
    public static boolean preview_enableFaceMosaicIfSupport=false;
    public static boolean  preview_disableFaceMosaicWhenCalibrate=true;

    public static boolean preview_hideAdjustImage=false;

    public static boolean login_use190Md5Pwd=false;
    public static boolean login_police_contorl=false;
    public static boolean playback_1062_control_channel_of_student_police = false;

    public static boolean login_showPlatformLogin=true;

    public static boolean login_canUseSuperPwd = false;
    public static boolean login_user_agreement = false;
    public static boolean check_pwd_standard = false;
    public static boolean isSystemApp = false;

    public static boolean login_showDefaultAccount = true;
    public static boolean login_showDefaultPassword = true;
    public static boolean login_showDefaultCheckRememberPassword = true;
    public static boolean login_showLoginIpAndPort = true;
    public static boolean login_showLoginTakePic = true;

    public static boolean login_showLoginPageTopLogo = true;
    public static boolean login_showLoginPageBottomLogo = true;
    public static boolean login_showLoginPageAppNameText = false;
    public static boolean login_showLocalPlaybackBtn = false;
    public static boolean playback_should_check_password = false;
    public static boolean playback_showExportCapacity = true;
    public static boolean playback_showExportAVI = true;

    //-// 2) Preview
    public static boolean preview_isDefaultAudioOpen = true;
    public static boolean preview_showGPSOSD = false;
    public static boolean preview_showAVMView = false;
    public static boolean preview_showAVMCalibrate = false;
    public static boolean preview_showAVMCalibrate_by_automaticRoadSpliceCheck = false;
    public static boolean preview_showESSACalibrate = false;
    public static boolean preview_showESSBCalibrate = false;
    public static boolean preview_showC27Calibrate = false;
    public static boolean preview_showC28Calibrate = false;
    public static boolean preview_c28_change_name = false;
    public static boolean preview_showC34Calibrate = false;
    public static boolean preview_showC46Calibrate = false;
    public static boolean preview_showAdasCalibrate = false;
    public static boolean preview_showAdas_LDW = false;
    public static boolean preview_showSimpleBSDCalibrate = false;
    public static boolean calibrate_simpleBsd_limitRange = false;
    public static boolean preview_showForwardBSDInBSDHome = false;
    public static boolean preview_showSCCalibrate = false;
    public static boolean preview_showLostPropertyCalibrate = false;
    public static boolean preview_showTripodHeadCalibrate = false;
    public static boolean preview_showBusParkingCalibrate = false;
    public static boolean preview_showWareHouseCalibrate = false;
    public static boolean preview_showZ5WareHouseCalibrate = false;
    public static boolean preview_showBSDCalibrateEntrance = true;
    public static boolean preview_showAdasSetIOTip = true;
    public static boolean preview_dsm_change_name = false;
    public static boolean preview_showSinglePreview263DriverRegistButton = false;
    public static boolean preview_showSanitationCalibrate = false;
    public static boolean preview_showLeftAICalibrationButton = false;
    public static boolean preview_showBwcStatus = false;
    public static boolean preview_enable_volume_control = false;
    public static boolean preview_showAVMSetCarModel = true;
    public static boolean preview_showAVMQuickBSDCalibrate = true;
    public static boolean preview_showAVMModelPositionInAvmHome = false;
    public static boolean preview_showGuideLines = true;
    public static boolean preview_jumpToAVMModelPositionAfterManualCalibrate = false;
    public static boolean preview_showAVMModelPositionDirection = true;
    public static boolean preview_transformBSDParamTo720p = false;

    public static boolean login_use_190_default_pwd = false;

    public static boolean common_other_showManageTLSCertificates=false;
    public static boolean common_other_showManageRevocationLists=false;
    public static boolean common_other_showManageRootcertificates=false;

    public static boolean common_login_showTlsButton = false;

    /**
     * New flags can go anywhere in this list without being registered, because the loader resolves
     * keys to fields by name at run time.
     */
    public static boolean playback_showExportH264ToPhoneLocal=false;

    /**
     * Applies version.xml over the defaults. For example, an entry with key preview_showGPSOSD and
     * value true changes that flag from false to true. A value of TRUE also gives true, while 1,
     * yes or an empty string give false, since Boolean.valueOf accepts only true, ignoring case.
     * Calling it again reapplies only the keys present in the file and does not restore defaults
     * for the others.
     */
    public static void parseXml2CurrentVersion() {
        // Pairs with the end log below to bracket the parsing; both use error level under the tag
        // ai.
        KLog.e("ai","VersionManager.parseXml2CurrentVersion() time ");
        try {
            Properties pros = new Properties();
            // Opens the file from the application's bundled assets through the app object. If the
            // file is absent, open throws an IOException, which is caught below, and every flag
            // keeps its default.
            InputStream is = MyApp.newInstance().getAssets().open("version.xml");
            // Expects the Java properties XML format, in which each entry element carries a key
            // attribute and its value as text. Malformed XML throws
            // InvalidPropertiesFormatException, a subclass of IOException, before the loop starts,
            // so no flag is touched.
            pros.loadFromXML(is);
            // each property key names a static flag of this class
            final Set<String> fields = pros.stringPropertyNames();
            for (String field : fields) {
                // This is never null, because the key came from this same Properties object.
                String value = pros.getProperty(field);

                try {
                    // getDeclaredField searches only fields declared in VersionManager itself and
                    // matches the name exactly, including case and any whitespace left in the key.
                    Field mf = VersionManager.class.getDeclaredField(field);
                    // For a static field, Field.set ignores the object argument, so the write is
                    // class-wide; the Boolean is unboxed into the primitive field. An
                    // InstantiationException or IllegalAccessException from newInstance or from
                    // set escapes this inner try. It is caught outside the loop, so no remaining
                    // key is applied.
                    mf.set(VersionManager.class.newInstance(), Boolean.valueOf(value));
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                    // An unknown key affects only itself: after logging its name, the loop
                    // continues with the next key.
                    KLog.e("ai","VersionManager parse error!!! NoSuchFieldException field name: "+field);
                }
            }
            // Reached only when every key was handled without a checked exception other than
            // NoSuchFieldException.
            is.close();
        } catch (IOException e) {
            // A missing or unparsable file ends up here before any flag has been assigned.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            // A reflection failure aborts the loop partway through. Flags assigned on earlier
            // iterations keep their new values, because nothing is rolled back.
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        // This runs after a normal finish and after any of the three caught exceptions. A start
        // line with no matching end line in the log therefore means an unchecked exception escaped
        // the method.
        KLog.e("ai","VersionManager.parseXml2CurrentVersion() end ");
    }
}
