/*
 * Lists device file and maintenance operations as rows of a table and routes the device's task
 * reports to whichever row is running. onCreate builds one entity object per operation, choosing
 * which ones from VersionManager flags, the file-system type, the login result, the
 * direct-connected device model and the user type; onCreateView then turns each entity into a
 * table row. Raw device messages arrive through deviceMsgCallback and are parsed into
 * OtherTaskEvent objects posted on the EventBus. OnTaskProgressEvent receives them on the main
 * thread and applies them to the static currentOperateItem, which onItemOperateStart sets from any
 * entity posted on the bus. The data security key rows are refreshed by getDataSecurityKeyInfo,
 * which they also receive as a callback, and onDestroy ends both registrations and clears the
 * shared state.
 */
package com.prirotor.mdvr.direct.InportExportEntity.UI;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import com.google.gson.Gson;
import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.utils.GlobalDataUtils;
import com.socks.library.KLog;
import com.symetia.common.STQueryStatusType;
import com.symetia.ibase.LogManager;
import com.symetia.ibase.entity.P2resultEntity;
import com.symetia.ibase.utils.ScreenUtil;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.InportExportEntity.BaseImportExportEntity;
import com.prirotor.mdvr.direct.InportExportEntity.ClearDataSecurityPrivateKey;
import com.prirotor.mdvr.direct.InportExportEntity.ClearDataSecurityPublicKey;
import com.prirotor.mdvr.direct.InportExportEntity.ClearUpgradePublicKey;
import com.prirotor.mdvr.direct.InportExportEntity.DeleteAiMP3;
import com.prirotor.mdvr.direct.InportExportEntity.DeleteDriverCheckingFile;
import com.prirotor.mdvr.direct.InportExportEntity.DeleteHttpsCertificate;
import com.prirotor.mdvr.direct.InportExportEntity.DeleteRevocationLists;
import com.prirotor.mdvr.direct.InportExportEntity.DeleteRootCertificate;
import com.prirotor.mdvr.direct.InportExportEntity.DeleteSchoolBusAlarmMP3;
import com.prirotor.mdvr.direct.InportExportEntity.DeleteStudentInfo;
import com.prirotor.mdvr.direct.InportExportEntity.DeleteTLSCertificate;
import com.prirotor.mdvr.direct.InportExportEntity.EnableDataSecurityKey;
import com.prirotor.mdvr.direct.InportExportEntity.Export190Evidence;
import com.prirotor.mdvr.direct.InportExportEntity.ExportAVMBoxConfigMock;
import com.prirotor.mdvr.direct.InportExportEntity.ExportAVMConfigMock;
import com.prirotor.mdvr.direct.InportExportEntity.ExportAlarmLog;
import com.prirotor.mdvr.direct.InportExportEntity.ExportBlackbox;
import com.prirotor.mdvr.direct.InportExportEntity.ExportBoard;
import com.prirotor.mdvr.direct.InportExportEntity.ExportBoardMdvrStatistics;
import com.prirotor.mdvr.direct.InportExportEntity.ExportBoardParam;
import com.prirotor.mdvr.direct.InportExportEntity.ExportC28CameraConfigFile;
import com.prirotor.mdvr.direct.InportExportEntity.ExportC34Config;
import com.prirotor.mdvr.direct.InportExportEntity.ExportC53Paramter;
import com.prirotor.mdvr.direct.InportExportEntity.ExportCanConfig;
import com.prirotor.mdvr.direct.InportExportEntity.ExportCarPlatePicture_dubai;
import com.prirotor.mdvr.direct.InportExportEntity.ExportCollisionRecords;
import com.prirotor.mdvr.direct.InportExportEntity.ExportDialLog;
import com.prirotor.mdvr.direct.InportExportEntity.ExportDsmAlarm;
import com.prirotor.mdvr.direct.InportExportEntity.ExportDsmConfig;
import com.prirotor.mdvr.direct.InportExportEntity.ExportEvidenceDataFile;
import com.prirotor.mdvr.direct.InportExportEntity.ExportFaceLibrary;
import com.prirotor.mdvr.direct.InportExportEntity.ExportFanceConfig;
import com.prirotor.mdvr.direct.InportExportEntity.ExportFence;
import com.prirotor.mdvr.direct.InportExportEntity.ExportGPS;
import com.prirotor.mdvr.direct.InportExportEntity.ExportImage;
import com.prirotor.mdvr.direct.InportExportEntity.ExportMotionSensorConfig;
import com.prirotor.mdvr.direct.InportExportEntity.ExportNetworkConfig;
import com.prirotor.mdvr.direct.InportExportEntity.ExportParamConfigMock;
import com.prirotor.mdvr.direct.InportExportEntity.ExportPrintBackup;
import com.prirotor.mdvr.direct.InportExportEntity.ExportTemperaturePanelConfig;
import com.prirotor.mdvr.direct.InportExportEntity.ExportUserLog;
import com.prirotor.mdvr.direct.InportExportEntity.IPCReset;
import com.prirotor.mdvr.direct.InportExportEntity.Import190Evidence;
import com.prirotor.mdvr.direct.InportExportEntity.ImportAVMBoxConfigMock;
import com.prirotor.mdvr.direct.InportExportEntity.ImportAVMConfigMock;
import com.prirotor.mdvr.direct.InportExportEntity.ImportAiMP3;
import com.prirotor.mdvr.direct.InportExportEntity.ImportBoardParam;
import com.prirotor.mdvr.direct.InportExportEntity.ImportC28CameraConfigFile;
import com.prirotor.mdvr.direct.InportExportEntity.ImportC34Config;
import com.prirotor.mdvr.direct.InportExportEntity.ImportC53Paramter;
import com.prirotor.mdvr.direct.InportExportEntity.ImportCanConfig;
import com.prirotor.mdvr.direct.InportExportEntity.ImportDataSecurityPrivateKey;
import com.prirotor.mdvr.direct.InportExportEntity.ImportDataSecurityPublicKey;
import com.prirotor.mdvr.direct.InportExportEntity.ImportDriverCheckingFile;
import com.prirotor.mdvr.direct.InportExportEntity.ImportDsmMock;
import com.prirotor.mdvr.direct.InportExportEntity.ImportFanceConfig;
import com.prirotor.mdvr.direct.InportExportEntity.ImportFence;
import com.prirotor.mdvr.direct.InportExportEntity.ImportHttpsCertificate;
import com.prirotor.mdvr.direct.InportExportEntity.ImportIPCconfigMock;
import com.prirotor.mdvr.direct.InportExportEntity.ImportMotionSensorConfig;
import com.prirotor.mdvr.direct.InportExportEntity.ImportNetworkConfig;
import com.prirotor.mdvr.direct.InportExportEntity.ImportParamConfigMock;
import com.prirotor.mdvr.direct.InportExportEntity.ImportRevocationLists;
import com.prirotor.mdvr.direct.InportExportEntity.ImportRootCertificate;
import com.prirotor.mdvr.direct.InportExportEntity.ImportSchoolBusAlarmMP3;
import com.prirotor.mdvr.direct.InportExportEntity.ImportServerConfigMock;
import com.prirotor.mdvr.direct.InportExportEntity.ImportStudentInfo;
import com.prirotor.mdvr.direct.InportExportEntity.ImportTLSCertificate;
import com.prirotor.mdvr.direct.InportExportEntity.ImportTemperaturePanelAudioFile;
import com.prirotor.mdvr.direct.InportExportEntity.ImportTemperaturePanelConfig;
import com.prirotor.mdvr.direct.InportExportEntity.ImportUpgradePublicKey;
import com.prirotor.mdvr.direct.InportExportEntity.RebootEntity;
import com.prirotor.mdvr.direct.InportExportEntity.RestoreDefaultConfigMock;
import com.prirotor.mdvr.direct.InportExportEntity.RestoreTemperaturePanelPassword;
import com.prirotor.mdvr.direct.InportExportEntity.UpgradeOBD;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.entity.DataSecurityKeyStateEntity;
import com.prirotor.mdvr.direct.versions.VersionManager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements STNetDeviceCallback so BaseBiz can hand it raw device messages; the callback is
 * registered in onCreate and removed in onDestroy.
 */
public class FragmentDeviceOtherInfo extends Fragment implements STNetDeviceCallback {
    private static final String TAG = FragmentDeviceOtherInfo.class.getSimpleName();
    /**
     * Rows in on-screen order: filled by initAllEntities, turned into views in onCreateView,
     * searched by findItemOfClass for key-state updates and emptied in onDestroy.
     */
    ArrayList<BaseImportExportEntity> mEntityList;
    /**
     * Overlay toggled by the cancel-loading events; it is assigned in onCreateView before the
     * EventBus registration that lets those events arrive, so the handlers find it set.
     */
    View loadingLayout;
    /**
     * Singleton used here only to query the data security key status.
     */
    GeneralImpl mGeneral = GeneralImpl.getInstance();

    /**
     * The arguments bundle is empty and nothing in this class reads it back.
     */
    public static FragmentDeviceOtherInfo newInstance() {
        FragmentDeviceOtherInfo fragment = new FragmentDeviceOtherInfo();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The entity list must exist before onCreateView iterates it; building it here makes each
     * entity once per fragment instance, even if the view is inflated again.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAllEntities();
        //注册设备消息回调
        BaseBiz.registerDevMsgCallback(this);
    }

    /**
     * The order of the add calls is the order of rows on screen. Each group is gated on one or
     * more conditions: VersionManager flags, whether the device uses the new file system, the
     * login result, the direct-connected model and Constant.XIAO_CHE_USER_TYPE. Most import/export
     * or import/delete pairs share one condition; the C53 export and import rows have separate
     * flags.
     */
    private void initAllEntities() {
        ExportAlarmLog exportAlarmLog;
        ExportUserLog exportUserLog;
        ExportDialLog exportDialLog;
        mEntityList = new ArrayList<>();
        //报警日志
        exportAlarmLog = new ExportAlarmLog(this);
        mEntityList.add(exportAlarmLog);
        //用户日志
        exportUserLog = new ExportUserLog(this);
        mEntityList.add(exportUserLog);
        //拨号日志
        if (!GlobalDataUtils.getInstance().isNewFileSystem()) {
            exportDialLog = new ExportDialLog(this);
            mEntityList.add(exportDialLog);
        }
        //黑匣子
        ExportBlackbox exportBlackbox = new ExportBlackbox(this);
        mEntityList.add(exportBlackbox);
        //碰撞记录
        if (VersionManager.common_other_showCollisionRecords) {
            ExportCollisionRecords collisionRecords = new ExportCollisionRecords(this);
            mEntityList.add(collisionRecords);
        }
        //图片
        ExportImage exportImage = new ExportImage(this);
        mEntityList.add(exportImage);
        //导出参数
        ExportParamConfigMock exportParamConfigMock = new ExportParamConfigMock(this);
        mEntityList.add(exportParamConfigMock);
        //导入参数
        ImportParamConfigMock importParamConfigMock = new ImportParamConfigMock(this);
        mEntityList.add(importParamConfigMock);
        //导入IPC配置文件
        if (!GlobalDataUtils.getInstance().isNewFileSystem()) {
            ImportIPCconfigMock importIPCConfig = new ImportIPCconfigMock(this);
            mEntityList.add(importIPCConfig);
        }
        if (!GlobalDataUtils.getInstance().isNewFileSystem()) {
            ExportDsmAlarm exportDsmAlarm = new ExportDsmAlarm(this);
            mEntityList.add(exportDsmAlarm);
        }
        if (!GlobalDataUtils.getInstance().isNewFileSystem()) {
            ImportServerConfigMock importServerConfig = new ImportServerConfigMock(this);
            mEntityList.add(importServerConfig);
        }
        //obd升级
        if (VersionManager.common_other_showOthersOBDupgrade && !GlobalDataUtils.getInstance()
                .isNewFileSystem()) {
            UpgradeOBD upgradeOBD = new UpgradeOBD(this);
            mEntityList.add(upgradeOBD);
        }
        //电子围栏文件
        if (VersionManager.common_other_showOthersElectronicFences) {
            ExportFence exportFence = new ExportFence(this);
            mEntityList.add(exportFence);
            ImportFence importFence = new ImportFence(this);
            mEntityList.add(importFence);
        }
        //DSM配置文件
        if (VersionManager.common_other_showImportDsmConfig || !GlobalDataUtils.getInstance()
                .isNewFileSystem()) {
            ExportDsmConfig exportDsmConfig = new ExportDsmConfig(this);
            mEntityList.add(exportDsmConfig);
            ImportDsmMock importDsmConfig = new ImportDsmMock(this);
            mEntityList.add(importDsmConfig);
        }
        //恢复配置参数
        RestoreDefaultConfigMock configDefaultValueEntity = new RestoreDefaultConfigMock(this);
        mEntityList.add(configDefaultValueEntity);
        //打印机配置备份
        if (GlobalDataUtils.getInstance().getLoginResult().isNewPlayformVersion()) {
            ExportPrintBackup exportPrintBackup = new ExportPrintBackup(this);
            mEntityList.add(exportPrintBackup);
        }
        //客流设备
        if (VersionManager.common_other_showOthersPassengersDevices && !GlobalDataUtils.getInstance()
                .isDirectConnectedP3()) {
            //导出客流
            ExportBoard exportBoard = new ExportBoard(this);
            mEntityList.add(exportBoard);
            if (!GlobalDataUtils.getInstance().isDirectConnectedP5()) {
                //导出板卡参数
                ExportBoardParam exportBoardParam = new ExportBoardParam(this);
                mEntityList.add(exportBoardParam);
                //导入板卡配置
                ImportBoardParam importBoardParam = new ImportBoardParam(this);
                mEntityList.add(importBoardParam);

                if (!GlobalDataUtils.getInstance().isNewFileSystem()) {
                    //导出板卡信息
                    ExportBoardMdvrStatistics exportBoardMdvrStatistics =
                            new ExportBoardMdvrStatistics(this);
                    mEntityList.add(exportBoardMdvrStatistics);
                }
            }
        }
        //重启设备
        if (VersionManager.common_other_showOthersRebootDevice) {
            RebootEntity rebootEntity = new RebootEntity(this);
            mEntityList.add(rebootEntity);
        }
        //导出GPS
        if (VersionManager.common_other_showOthersExportGps && !GlobalDataUtils.getInstance()
                .isNewFileSystem()) {
            ExportGPS exportGPS = new ExportGPS(this);
            mEntityList.add(exportGPS);
        }
        //DriverCheckingFile
        if (VersionManager.common_other_showOthersDriverCheckingFile) {
            ImportDriverCheckingFile importDriverCheckingFile = new ImportDriverCheckingFile(this);
            mEntityList.add(importDriverCheckingFile);
            DeleteDriverCheckingFile deleteDriverCheckingFile =
                    new DeleteDriverCheckingFile(this);
            mEntityList.add(deleteDriverCheckingFile);
        }
        //C28摄像头配置
        if (VersionManager.common_other_showOthersC28CameraConfig && Constant.XIAO_CHE_USER_TYPE
                != Constant.XIAO_CHE_USER_TYPE_ET) {
            ExportC28CameraConfigFile exportAloneC28CameraConfig = new ExportC28CameraConfigFile(this);
            mEntityList.add(exportAloneC28CameraConfig);
            ImportC28CameraConfigFile importAloneC28CameraConfig = new ImportC28CameraConfigFile(this);
            mEntityList.add(importAloneC28CameraConfig);
        }
        //导出证据数据文件
        if (VersionManager.common_other_showExportEvidenceDataFile) {
            ExportEvidenceDataFile exportEvidenceDataFile = new ExportEvidenceDataFile(this);
            mEntityList.add(exportEvidenceDataFile);
        }
        if (VersionManager.common_other_showOtherExport190Evidence) {
            Export190Evidence export190Evidence = new Export190Evidence(this);
            mEntityList.add(export190Evidence);
        }
        if (VersionManager.common_other_showOtherImport190Evidence) {
            Import190Evidence import190Evidence = new Import190Evidence(this);
            mEntityList.add(import190Evidence);
        }
        if (VersionManager.common_other_showOtherExportFaceLibrary) {
            ExportFaceLibrary exportFaceLibrary = new ExportFaceLibrary(this);
            mEntityList.add(exportFaceLibrary);
        }
        //C34标定参数
        if (VersionManager.common_other_showC34Paramter) {
            ExportC34Config exportC34Config = new ExportC34Config(this);
            mEntityList.add(exportC34Config);
            ImportC34Config importC34Config = new ImportC34Config(this);
            mEntityList.add(importC34Config);
        }
        //重力感应器配置文件
        if (VersionManager.common_other_showMontionSensorConfig && Constant.XIAO_CHE_USER_TYPE
                != Constant.XIAO_CHE_USER_TYPE_PL) {
            ExportMotionSensorConfig exportMotionSensorConfig = new ExportMotionSensorConfig(this);
            mEntityList.add(exportMotionSensorConfig);
            ImportMotionSensorConfig importMotionSensorConfig = new ImportMotionSensorConfig(this);
            mEntityList.add(importMotionSensorConfig);
        }
        //导入学生信息
        if (VersionManager.common_other_showStudentInfo) {
            ImportStudentInfo importStudentInfo = new ImportStudentInfo(this);
            mEntityList.add(importStudentInfo);
            DeleteStudentInfo deleteStudentInfo = new DeleteStudentInfo(this);
            mEntityList.add(deleteStudentInfo);
        }
        //学生巴士报警MP3
        if (VersionManager.common_other_showSchoolBusAlarmMp3 && Constant.XIAO_CHE_USER_TYPE
                != Constant.XIAO_CHE_USER_TYPE_PL) {
            ImportSchoolBusAlarmMP3 importSchoolBusAlarmMP3 = new ImportSchoolBusAlarmMP3(this);
            mEntityList.add(importSchoolBusAlarmMP3);
            DeleteSchoolBusAlarmMP3 deleteSchoolBusAlarmMP3 = new DeleteSchoolBusAlarmMP3(this);
            mEntityList.add(deleteSchoolBusAlarmMP3);
        }
        //导出迪拜车牌照片
        if (VersionManager.Common_other_showDubaiCarPlatePicture && Constant.XIAO_CHE_USER_TYPE
                != Constant.XIAO_CHE_USER_TYPE_ET) {
            ExportCarPlatePicture_dubai exportCarPlatePicture = new ExportCarPlatePicture_dubai(this);
            mEntityList.add(exportCarPlatePicture);
        }
        if (VersionManager.common_other_showOtherIPCReset) {
            IPCReset ipcReset = new IPCReset(this);
            mEntityList.add(ipcReset);
        }
        //AI MP3文件
        if (VersionManager.common_other_showAIMp3 && Constant.XIAO_CHE_USER_TYPE
                != Constant.XIAO_CHE_USER_TYPE_PL) {
            ImportAiMP3 importAiMp3 = new ImportAiMP3(this);
            mEntityList.add(importAiMp3);
            DeleteAiMP3 deleteAiMP3 = new DeleteAiMP3(this);
            mEntityList.add(deleteAiMP3);
        }
        //温度面板配置
        if (VersionManager.common_other_showTemperaturePanel) {
            ImportTemperaturePanelConfig temperaturePanelConfig =
                    new ImportTemperaturePanelConfig(this);
            mEntityList.add(temperaturePanelConfig);
            ExportTemperaturePanelConfig exportTemperaturePanelConfig =
                    new ExportTemperaturePanelConfig(this);
            mEntityList.add(exportTemperaturePanelConfig);
            ImportTemperaturePanelAudioFile temperaturePanelAudioFile =
                    new ImportTemperaturePanelAudioFile(this);
            mEntityList.add(temperaturePanelAudioFile);
            RestoreTemperaturePanelPassword restoreTemperaturePassword =
                    new RestoreTemperaturePanelPassword(this);
            mEntityList.add(restoreTemperaturePassword);
        }
        //导入导出CAN配置
        if (VersionManager.common_other_showImportExportCanConfig) {
            ImportCanConfig importCanConfig = new ImportCanConfig(this);
            mEntityList.add(importCanConfig);
            ExportCanConfig exportCanConfig = new ExportCanConfig(this);
            mEntityList.add(exportCanConfig);
        }
        //导入导出电子限速 围栏
        if (VersionManager.common_other_show526ImportExport && !GlobalDataUtils.getInstance()
                .getLoginResult().isAdplus20()) {
            ExportFanceConfig exportFanceConfig = new ExportFanceConfig(this);
            mEntityList.add(exportFanceConfig);
            ImportFanceConfig importFanceConfig = new ImportFanceConfig(this);
            mEntityList.add(importFanceConfig);
            //导入导出网络配置
            ExportNetworkConfig exportNetworkConfig = new ExportNetworkConfig(this);
            mEntityList.add(exportNetworkConfig);
            ImportNetworkConfig importNetworkConfig = new ImportNetworkConfig(this);
            mEntityList.add(importNetworkConfig);
        }
        //导入 导出AVM配置
        if (VersionManager.common_other_showAVM_Paramter) {
            ExportAVMConfigMock exportAVMConfigMock = new ExportAVMConfigMock(this);
            mEntityList.add(exportAVMConfigMock);
            ImportAVMConfigMock importAVMConfigMock = new ImportAVMConfigMock(this);
            mEntityList.add(importAVMConfigMock);
        }
        //导入 导出AVMBox配置
        if (VersionManager.common_other_showAVM_Box_Paramter) {
            ExportAVMBoxConfigMock boxConfigMock = new ExportAVMBoxConfigMock(this);
            mEntityList.add(boxConfigMock);
            ImportAVMBoxConfigMock importAVMBoxConfigMock = new ImportAVMBoxConfigMock(this);
            mEntityList.add(importAVMBoxConfigMock);
        }
        // 上传公钥
        if (VersionManager.common_other_showUpgradePublicKey) {
            ImportUpgradePublicKey importUpgradePublicKey = new ImportUpgradePublicKey(this);
            mEntityList.add(importUpgradePublicKey);
            ClearUpgradePublicKey clearUpgradePublicKey = new ClearUpgradePublicKey(this);
            mEntityList.add(clearUpgradePublicKey);
        }
        //导入删除HTTPS证书
        if (VersionManager.common_other_showImportDeletePemCertificate) {
            ImportHttpsCertificate importHttpsCertificate = new ImportHttpsCertificate(this);
            mEntityList.add(importHttpsCertificate);
            DeleteHttpsCertificate deleteHttpsCertificate = new DeleteHttpsCertificate(this);
            mEntityList.add(deleteHttpsCertificate);
        }
        //导出c53标定参数文件
        if (VersionManager.export_calibration_parameter_c53) {
            ExportC53Paramter exportC53Paramter = new ExportC53Paramter(this);
            mEntityList.add(exportC53Paramter);
        }
        //导入c53标定参数文件
        if (VersionManager.import_calibration_parameter_c53) {
            ImportC53Paramter importC53Paramter = new ImportC53Paramter(this);
            mEntityList.add(importC53Paramter);
        }
        //根证书管理
        if (VersionManager.common_other_showManageRootcertificates) {
            ImportRootCertificate importRootCertificate = new ImportRootCertificate(this);
            mEntityList.add(importRootCertificate);
            DeleteRootCertificate deleteRootCertificate = new DeleteRootCertificate(this);
            mEntityList.add(deleteRootCertificate);
        }
        //撤销列表管理
        if (VersionManager.common_other_showManageRevocationLists) {
            ImportRevocationLists importRevocationLists = new ImportRevocationLists(this);
            mEntityList.add(importRevocationLists);
            DeleteRevocationLists deleteRevocationLists = new DeleteRevocationLists(this);
            mEntityList.add(deleteRevocationLists);
        }
        //TLS证书管理
        if (VersionManager.common_other_showManageTLSCertificates) {
            ImportTLSCertificate importTLSCertificate = new ImportTLSCertificate(this);
            mEntityList.add(importTLSCertificate);
            DeleteTLSCertificate deleteTLSCertificate = new DeleteTLSCertificate(this);
            mEntityList.add(deleteTLSCertificate);
        }
        //数据加解密配置
        if (VersionManager.common_other_showDataSecurityKey) {
            EnableDataSecurityKey enableDataSecurityKey =
                    new EnableDataSecurityKey(this, this::getDataSecurityKeyInfo);
            mEntityList.add(enableDataSecurityKey);
            ImportDataSecurityPublicKey importDataSecurityKey
                    = new ImportDataSecurityPublicKey(this, this::getDataSecurityKeyInfo);
            mEntityList.add(importDataSecurityKey);
            ClearDataSecurityPublicKey clearDataSecurityKey
                    = new ClearDataSecurityPublicKey(this, this::getDataSecurityKeyInfo);
            mEntityList.add(clearDataSecurityKey);
            ImportDataSecurityPrivateKey importDataSecurityPrivateKey
                    = new ImportDataSecurityPrivateKey(this, this::getDataSecurityKeyInfo);
            mEntityList.add(importDataSecurityPrivateKey);
            ClearDataSecurityPrivateKey clearDataSecurityPrivateKey
                    = new ClearDataSecurityPrivateKey(this, this::getDataSecurityKeyInfo);
            mEntityList.add(clearDataSecurityPrivateKey);
            getDataSecurityKeyInfo();
        }
    }


    /**
     * Asks the device for the data security key status, maps the RESPONSE.KEYSTATUS object to
     * DataSecurityKeyStateEntity with Gson, then on the UI thread pushes that state into the
     * enable, clear and import key rows. It runs from onCreate, whenever the fragment is shown
     * again, and from the rows through their callback. A reply missing RESPONSE or KEYSTATUS ends
     * it silently; text that is not a JSON object raises JSONException, which is passed to
     * ExceptionHandler.
     */
    public void getDataSecurityKeyInfo() {
        final String json = mGeneral.getDeviceGenralStatus(STQueryStatusType.DATA_SECURITY_KEY);
        JSONObject rootSet;
        DataSecurityKeyStateEntity entity;
        try {
            rootSet = new JSONObject(json);
            if (!rootSet.has("RESPONSE")) {
                return;
            }
            JSONObject jsonObject = rootSet.getJSONObject("RESPONSE");
            if (!jsonObject.has("KEYSTATUS")) {
                return;
            }
            entity = new Gson().fromJson(jsonObject.getJSONObject("KEYSTATUS").toString(),
                    DataSecurityKeyStateEntity.class);
            // Without an activity there is no UI thread to post to, and a detached fragment's rows
            // are no longer on screen.
            if (getActivity() == null || getActivity().isDestroyed() || isDetached()) {
                return;
            }
            // Each lookup returns from the block as soon as its row is missing, so rows later in
            // the sequence are left untouched; after onDestroy has emptied the list the first
            // lookup already fails and nothing is updated.
            getActivity().runOnUiThread(() -> {
                EnableDataSecurityKey enableKey = findItemOfClass(mEntityList,
                        EnableDataSecurityKey.class);
                if (enableKey == null) {
                    return;
                }
                enableKey.setKeyNameAndStatus(entity);
                // Only the value 1 counts as true for the enable flag and both existence flags; 0
                // or any other value is false. Example: enable 1, public key 0, private key 1
                // gives the public clear row (true, false), the private clear row (true, true) and
                // both import rows true.
                boolean isKeyEnable = false;
                if (entity.getKeyEnable() == 1) {
                    isKeyEnable = true;
                }
                boolean isPrivateKeyExist = entity.getPrivateKeyExist() == 1;
                boolean isPublicKeyExist = entity.getPublicKeyExist() == 1;
                ClearDataSecurityPublicKey clearDataSecurityPublicKey =
                        findItemOfClass(mEntityList,
                                ClearDataSecurityPublicKey.class);
                if (clearDataSecurityPublicKey == null) {
                    return;
                }
                clearDataSecurityPublicKey.updateKeyInfo(isKeyEnable, isPublicKeyExist);
                ClearDataSecurityPrivateKey clearDataSecurityPrivateKey =
                        findItemOfClass(mEntityList,
                                ClearDataSecurityPrivateKey.class);
                if (clearDataSecurityPrivateKey == null) {
                    return;
                }
                clearDataSecurityPrivateKey.updateKeyInfo(isKeyEnable, isPrivateKeyExist);

                ImportDataSecurityPrivateKey importPrivateKey = findItemOfClass(mEntityList,
                        ImportDataSecurityPrivateKey.class);
                if (importPrivateKey == null) {
                    return;
                }
                importPrivateKey.updateKeyInfo(isKeyEnable);

                ImportDataSecurityPublicKey importPublicKey = findItemOfClass(mEntityList,
                        ImportDataSecurityPublicKey.class);
                if (importPublicKey == null) {
                    return;
                }
                importPublicKey.updateKeyInfo(isKeyEnable);

            });
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        ScreenUtil.setCustomDensityByLongEdge(getActivity(), getActivity().getApplication());
        //界面重新显示时刷新密钥状态
        if (!hidden) {
            getDataSecurityKeyInfo();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.device_profile_other_info, container, false);
        TableLayout tableLayout = view.findViewById(R.id.tableLayout);
        loadingLayout = view.findViewById(R.id.layout_loadig);
        // init() runs before getTableRow(), so each entity prepares its row before it is added;
        // null entries are skipped, though initAllEntities never adds one.
        for (int i = 0; i < mEntityList.size(); i++) {
            BaseImportExportEntity entity = mEntityList.get(i);
            if (entity != null) {
                entity.init();
                tableLayout.addView(entity.getTableRow());
            }
        }

        // Striping follows the table's child index, even rows transparent and odd rows light: with
        // five rows, indexes 0, 2 and 4 are transparent and 1 and 3 are light. Hidden groups are
        // never added, so the stripes alternate over whichever rows are present.
        for (int i = 0; i < tableLayout.getChildCount(); i++) {
            tableLayout.getChildAt(i).setBackgroundResource(
                    i % 2 == 0 ? R.color.transparent : R.color.trans_light_white);
        }
        // The guard matters because greenrobot EventBus throws when one subscriber registers
        // twice, which would happen if the view were created again for the same instance;
        // unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    /**
     * This field is static, so it is shared by every instance. It is set by onItemOperateStart
     * and cleared by onDestroy. Progress events go to
     * this one row only. While it is null, every task event is dropped.
     */
    private static BaseImportExportEntity currentOperateItem = null;

    /**
     * Runs on the main thread for each OtherTaskEvent posted, including those built in
     * deviceMsgCallback. The order of checks sets priority: non-empty error text, such as the C28
     * and MSRES summaries, is shown as a custom result and ends handling; next an AI MP3 file
     * name, used only when the active row is ImportAiMP3; then a P2 summary, which opens a dialog
     * but still lets the progress and result updates below run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnTaskProgressEvent(MessageEvent.OtherTaskEvent event) {
        KLog.e("ai", "FragmentDeviceOtherInfo.OnTaskProgressEvent() error: " + event.getErrorCode()
                + " progress: " + event.getProgress());
        if (event.getErrorCode() == 81) {
            return;
        }

        // Nothing has started an operation, or onDestroy has cleared the target, so the event has
        // no row to go to.
        if (currentOperateItem == null) {
            return;
        }

        if (!TextUtils.isEmpty(event.getErrorInfo())) {
            currentOperateItem.showCustomStringResult(event.getErrorCode(), event.getErrorInfo(),
                    event.getProgress());
            return;
        }

        if (!TextUtils.isEmpty(event.getImportAImp3FileName())
                && currentOperateItem instanceof ImportAiMP3) {
            // Example: for a file name a.mp3 the row shows the text for the event's code, then
            // ':a.mp3', with progress 0.
            String result =
                    getString(ErrorCode.parseCode(event.getErrorCode())) + ":" + event.getImportAImp3FileName();
            currentOperateItem.showCustomStringResult(event.getErrorCode(), result, 0);
            return;
        }

        if (event.getP2resultEntity() != null) {
            StringBuffer erroInfo = new StringBuffer();
            decodeP2Data(event.getP2resultEntity(), erroInfo);

            // An empty summary shows nothing; a non-empty one replaces the row's progress display
            // with a results dialog.
            if (!TextUtils.isEmpty(erroInfo.toString())) {
                currentOperateItem.showNoneProgressAndError();
                currentOperateItem.showExportBoardResultDialog(this, R.string.export_results,
                        erroInfo.toString());
            }
        }

        // The cancel button appears only while progress is strictly between 0 and 100, so neither
        // the 0 start nor the 100 finish shows it.
        if (event.getProgress() > 0 && event.getProgress() < 100) {
            currentOperateItem.showCancelButton();
        }
        // Code 0 means the task is still running and only moves the progress; TASK_COMPLETE is
        // reported to the row as SUCCESS; any other code is shown as that result.
        if (event.getErrorCode() == 0) {
            currentOperateItem.showProgress(event.getProgress());
        } else if (event.getErrorCode() == ErrorCode.TASK_COMPLETE.getCode()) {
            currentOperateItem.showResult(ErrorCode.SUCCESS.getCode());
        } else {
            currentOperateItem.showResult(event.getErrorCode());
        }
    }

    @Override
    public void deviceMsgCallback(STNetDevMsgType msgType, byte[] data, int length, int errorType) {
        JSONObject root;
        String key;
        MessageEvent.OtherTaskEvent otherTaskEvent;
        if (data == null) {
            return;
        }

        // The bytes are read as UTF-8 text; empty text or the literal text null counts as no
        // message.
        String json = new String(data, 0, data.length, StandardCharsets.UTF_8);
        if (TextUtils.isEmpty(json) || json.equals("null")) {
            return;
        }

        try {
            root = new JSONObject(json);
            LogManager.d(TAG, root.toString());
            // Two kinds of message are handled: UPEVENTSTATUS updates, which need a PARAM object
            // to produce an event, and replies whose ERRORCAUSE is TASK COMPLETE. Anything else is
            // ignored.
            if (root.has("KEY") && "UPEVENTSTATUS".equals(root.getString("KEY"))) {
                KLog.json("debug", json);
                // getErrorCode returns -1 when PARAM is absent, but a PARAM without ERRORCODE
                // makes getInt throw, and the catch below then drops the whole message.
                int errorCode = getErrorCode(root);
                //任务被取消后移除取消progress
                if (errorCode == ErrorCode.TASK_IS_CANCELED.getCode() && GlobalDataUtils.getInstance()
                        .getLoginResult().isNewPlayformVersion()) {
                    EventBus.getDefault().post(new MessageEvent.DismissCancelLoadingEvent());
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (currentOperateItem != null) {
                            currentOperateItem.hideCancelButton();
                        }
                    });
                }

                if (root.has("PARAM")) {
                    JSONObject param = root.getJSONObject("PARAM");
                    // The base event carries the code with progress 0 and empty text. PRO, P2 and
                    // AIM fill it in place, while the C28 and MSRES branches may replace it with a
                    // new event, which drops any P2 result or file name set before them.
                    otherTaskEvent = new MessageEvent.OtherTaskEvent(0, errorCode, 0, "");

                    if (param.has("PRO")) {
                        //任务进度
                        int progress = param.getInt("PRO");
                        otherTaskEvent = new MessageEvent.OtherTaskEvent(0, errorCode, progress,
                                "");
                    }
                    if (param.has("P2")) {
                        String p2Json = param.getString("P2");
                        P2resultEntity p2resultEntity =
                                new Gson().fromJson(p2Json, P2resultEntity.class);
                        otherTaskEvent.setP2resultEntity(p2resultEntity);
                    }
                    JSONObject parm = root.getJSONObject("PARAM");
                    //导入AI mp3音频文件
                    if (parm.has("AIM")) {
                        JSONObject aim = param.getJSONObject("AIM");
                        key = aim.getString("DESCRIPTION");
                        otherTaskEvent.setImportAImp3FileName(key);
                    }

                    //C28子摄像头升级
                    if (parm.has("C28")) {
                        otherTaskEvent = getOtherTaskEventWithC28(otherTaskEvent, parm);
                    }
                    //多个传感器的汇总结果
                    if (parm.has("MSRES")) {
                        otherTaskEvent = getOtherTaskEventWithMSRES(otherTaskEvent, parm);
                    }
                    // Posted even when PARAM held none of the optional keys, so a bare error code
                    // still reaches OnTaskProgressEvent.
                    EventBus.getDefault().post(otherTaskEvent);

                }
            } else if (root.has("ERRORCAUSE") && "TASK COMPLETE".equals(
                    root.getString("ERRORCAUSE"))) {
                //任务完成事件
                int errorCode = root.getInt("ERRORCODE");
                // Progress is fixed at 100 here and the code comes from the top-level ERRORCODE
                // rather than from PARAM.
                EventBus.getDefault().post(new MessageEvent.OtherTaskEvent(0, errorCode, 100, ""));
            }

        } catch (Exception e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
    }

    /**
     * Turns a multi-sensor summary into one event. When the overall ERRORCODE is 0 or
     * TASK_COMPLETE, ID and RES are read as parallel int arrays and one 'Sensor' entry with id and
     * result text is written per sensor; otherwise the text is only the overall code's message and
     * the result fails. Example: ID [1, 2] with RES [TASK_COMPLETE, another code] gives two
     * entries and an event with code -1 and progress 0, shown as a custom result because its text
     * is non-empty. An empty ID array counts as success with empty text.
     */
    private MessageEvent.OtherTaskEvent getOtherTaskEventWithMSRES(
            MessageEvent.OtherTaskEvent otherTaskEvent, JSONObject parm) throws JSONException {
        if (parm.has("ERRORCODE")) {
            int retVal = parm.getInt("ERRORCODE");
            StringBuilder res = new StringBuilder();
            boolean isSuccess = true;
            if (retVal == ErrorCode.TASK_COMPLETE.getCode() || retVal == 0) {
                JSONObject msResObj = parm.getJSONObject("MSRES");
                Gson gson = new Gson();
                int[] ids =
                        gson.fromJson(msResObj.getJSONArray("ID").toString(), int[].class);
                int[] results =
                        gson.fromJson(msResObj.getJSONArray("RES").toString(), int[].class);
                for (int i = 0; i < ids.length; i++) {
                    int id = ids[i];
                    int ret = results[i];
                    res.append("Sensor").append(id).append(getString(ErrorCode.parseCode(ret)))
                            .append(" ");
                    // The &= keeps the flag false once any sensor fails, and only TASK_COMPLETE
                    // counts as success per sensor, so a sensor result of 0 fails even though 0 is
                    // accepted as the overall code.
                    isSuccess &= ret == ErrorCode.TASK_COMPLETE.getCode();
                }
            } else {
                res.append(getString(ErrorCode.parseCode(retVal)));
                isSuccess = false;
            }

            otherTaskEvent =
                    new MessageEvent.OtherTaskEvent(0, isSuccess ? 0 : -1, isSuccess ? 100 : 0,
                            res.toString());
        }

        return otherTaskEvent;
    }

    /**
     * Summarises per-channel C28 camera upgrade results. Channel numbers are shown one higher than
     * sent; channel 0xFF appends only its result text and stops the loop, so any entries after it
     * are ignored. Example: CH [0, 2] with both RES TASK_COMPLETE gives channel 1 and channel 3
     * entries, code 0 and progress 100; any failing entry, the 0xFF one included, gives code -1
     * and progress 0. Without both CH and RES the incoming event is returned unchanged.
     */
    private MessageEvent.OtherTaskEvent getOtherTaskEventWithC28(
            MessageEvent.OtherTaskEvent otherTaskEvent, JSONObject parm) throws JSONException {
        JSONObject c28 = parm.getJSONObject("C28");
        //多个子摄像头的升级结果汇总，通道为0xFF时表示整体结果
        if ((c28.has("CH")) && (c28.has("RES"))) {
            JSONArray channelArray = c28.getJSONArray("CH");
            JSONArray resultArray = c28.getJSONArray("RES");
            Gson gson = new Gson();
            int[] channels = gson.fromJson(channelArray.toString(), int[].class);
            int[] results = gson.fromJson(resultArray.toString(), int[].class);
            boolean success;
            StringBuilder resultText = new StringBuilder();
            boolean isSuccess = true;
            for (int i = 0; i < channels.length; i++) {
                int ch = channels[i];
                String result = getString(ErrorCode.parseCode(results[i]));
                success = (results[i] == ErrorCode.TASK_COMPLETE.getCode());
                isSuccess &= success;
                if (ch == 0xFF) {
                    resultText.append(result);
                    break;
                } else {
                    resultText.append(getString(R.string.channel)).append(ch + 1).append(" ")
                            .append(result).append(" ");
                }
            }
            otherTaskEvent =
                    new MessageEvent.OtherTaskEvent(0, isSuccess ? 0 : -1, isSuccess ? 100 : 0,
                            resultText.toString());

        }
        return otherTaskEvent;
    }

    /**
     * Reads PARAM.ERRORCODE and returns -1 for a missing PARAM; a PARAM without ERRORCODE throws
     * JSONException instead of returning.
     */
    private int getErrorCode(JSONObject root) throws JSONException {
        if (!root.has("PARAM")) {
            return -1;
        }
        JSONObject param = root.getJSONObject("PARAM");
        return param.getInt("ERRORCODE");
    }

    /**
     * Appends to the caller's buffer one line for each of the first getPn() entries: the entry's
     * getDi() value and its result text from getRes(), where GET_DATA_FAILED maps to the
     * export_non_passenger_flow_data string rather than a code message. An entry whose Di is 0xff
     * is the overall result: it writes the export_result_all label and its result with no newline
     * and returns, so later entries are skipped. Example: Di [1, 2], Res [0, GET_DATA_FAILED], Pn
     * 2 give two newline-terminated lines.
     */
    private void decodeP2Data(P2resultEntity p2resultEntity, StringBuffer erroInfo) {
        if (p2resultEntity != null) {
            for (int index = 0; index < p2resultEntity.getPn(); index++) {
                if (0xff == p2resultEntity.getDi()[index]) {
                    erroInfo.append(getString(R.string.export_result_all)).append("         ");
                    if (ErrorCode.GET_DATA_FAILED.getCode()
                            == p2resultEntity.getRes()[index]) {
                        erroInfo.append(getResources().getString(R.string.export_non_passenger_flow_data));
                    } else {
                        erroInfo.append(getResources().getString(ErrorCode.parseCode(
                                p2resultEntity.getRes()[index])));
                    }
                    return;
                } else {
                    erroInfo.append(getString(R.string.export_results_p2) + p2resultEntity.getDi()[index] + "         ");
                    if (ErrorCode.GET_DATA_FAILED.getCode()
                            == p2resultEntity.getRes()[index]) {
                        erroInfo.append(getResources().getString(R.string.export_non_passenger_flow_data) + "\n");
                    } else {
                        erroInfo.append(getResources().getString(ErrorCode.parseCode(
                                p2resultEntity.getRes()[index])) + "\n");
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        mEntityList.clear();
        EventBus.getDefault().unregister(this);
        BaseImportExportEntity.isExecuteFinished = true;
        currentOperateItem = null;
        BaseBiz.unRegisterDevMsgCallback(this);
        super.onDestroy();
    }

    /**
     * Shows the overlay over the table; DismissCancelLoadingEvent, which deviceMsgCallback posts
     * on a cancellation, hides it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showProgressbar(MessageEvent.ShowCancelLoadingEvent event) {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismissPrograddbar(MessageEvent.DismissCancelLoadingEvent event) {
        Log.d(TAG, "requestctrlevent dismissPrograddbar: finish");
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Any BaseImportExportEntity object posted on the EventBus becomes the row that receives all
     * later task events, replacing the previous one; apart from the clear in onDestroy, this is
     * the only place that writes the static target.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemOperateStart(BaseImportExportEntity entity) {
        currentOperateItem = entity;
    }

    /**
     * Linear scan returning the first element that is an instance of clazz, subclasses included,
     * or null when nothing matches or the list is empty; the U extends T bound types the result as
     * the requested class without an unchecked cast.
     */
    private <T, U extends T> U findItemOfClass(ArrayList<T> list, Class<U> clazz) {
        for (int i = 0; i < list.size(); i++) {
            if (clazz.isInstance(list.get(i))) {
                return clazz.cast(list.get(i));
            }
        }
        return null;
    }

    /**
     * Has a single no-argument method, so a method reference with the shape of
     * this::getDataSecurityKeyInfo fits it.
     */
    public interface ReloadInfoCallback {
        void reloadInfo();
    }
}
