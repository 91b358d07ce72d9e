package com.symetia.ibase;

import android.graphics.PointF;

import com.symetia.ibase.entity.DevOpsEntity;
import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.symetia.ibase.entity.IPCVersionEntity;
import com.symetia.ibase.entity.MainTainInfo;
import com.symetia.ibase.entity.RedEVEntity;
import com.symetia.ibase.entity.ServerState;
import com.symetia.ibase.entity.StorageInfoEntity;
import com.symetia.ibase.entity.V5FaultReportEntity;

import java.nio.ByteBuffer;
import java.util.List;

import org.json.JSONObject;

/**
 * Many parameters and results are typed Object, so the compiler checks nothing there. Callers must
 * pass and cast exactly what the implementation expects.
 */
public interface IGeneral {
    // 设备登陆
    int loginDevice(String ip, int port, String user, String pwd, Object loginCallBack, boolean isFisheye);

    int logout(Object meeting);

    int controlHWConfigTable(Object handler, String controlApp, String sourceDir, String targetDir);

    String getHWConfigTableInfo();

    void setEncryption(boolean mbEncryption);

    String getDevInfo();

    String getP3DevInfo();

    String getDevStatusInfo(int type);

    // 获取版本信息
    DeviceVersionInfoEntity queryVersionInfo();

    // 网络配置
    int importNetworkConfig();

    int exportNetworkConfig();

    int upgradeVersion();

    int upgradeZ5Bluetooth();

    int upgradeControlBox();

    int upgradePrinter();

    int upgradeGPS();

    int upgradeOffMap();

    int upgradeSoundLightAlarm();

    int setCameraInfo(String mCameraInfo);

    String getCameraInfo();

    String queryIOStatusInfo();

    int setUploadStateInfo(boolean status);

    int enableVideoMosaicIfSupport();

    int disableVideoMosaic();

    int manageCertificate(int sourceDir,int targetDir,boolean type);

    /**
     * 导入GDS文件
     */
    int importGDSConfigFile(int[] bodyUseType);

    int exportGDSConfigFile(int[] bodyUseType);

    int adjustSixAxis();
    int importFence(int[] mFenceArr);

    int exportFence(int[] mFenceArr);

    int getCarModelList();

    int restoreSetting();

    int decryptFrame(ByteBuffer data, Object frameInfo);

    /**
     * 导入 IPCConfig
     * @param channel 通道号
     * @return 成功与否的状态
     */
    int importIPCConfig(int[] channel);

    MainTainInfo.UtcEntity getCurrentDeviceUtcTime(int[] gpsStatus, String[] gpsInfo);

    DevOpsEntity queryDevOps();

    DeviceVersionInfoEntity queryUpgradeFileVersion();

    int importServerConfig(int[] info);

    Object getAllDevVersionInfo();

    /**
     * int bodyUseType[] is the same type as int[].
     */
    int upgradeIPC(int proId, int bodyUseType[]);

    JSONObject sendCalibrateCommond(int type);

    int setCarModel(String carModelStr);

    int clearCarModel();

    int sendZ5WareHouseCalibrationStatus();

    int setAdjustSixAxisWithExtern();

    /**
     * The progress getters here and below return Object, so the caller must cast the result to the
     * type the implementation returns.
     */
    Object getUpgradeProcess(Object object, int bodyUseType);

    Object getRemoteUpgradeProcess(int bodyUseType);

    Object getP2UpgradeProcess(Object object, int bodyUseType);

    Object upgradeZ5DoorSensor(String[] fileList);

    Object getLogLevelConfig();

    <T> int setLogLevelConfig(List<T> proId);

    void stopOperationTask(Object handler,int type);

    void setLockStateUploadInfoMask(boolean esimLinkStatus);

    void setRwatchUploadInfoMask(boolean onOff);

    void setObdUploadInfoMask(boolean onOff);

    void setSoundLightAlarmUploadInfoMask(boolean onOff);

    int setAudioTesting(boolean openOrClose);

    int hideGpsOsd(boolean isHide);

    int remotePanlButton(int eventCode, String componentName);

    int export526ParamConfig();

    int import526ParamConfig();

    String getSendFileProcess(int type);

    Object get526StoragePassword(List<Integer> bodyUseType);

    int controlAhdChannel(int channel, Object config, int type);

    int updateDT1OBDCarTypeFlieInUSB();

    String queryCP4Version();

    /**
     * 导入CAN配置信息。
     * @return 成功与否的状态
     */
    int importCanConfig();

    /**
     * 导出CAN配置信息。
     * @return 成功与否的状态
     */
    int exportCanConfig();

    int importMotionSensorConfig();

    int exportMotionSensorConfig();

    int enterAcceptanceMode(int type);

    int quitAcceptanceMode();

    int upgradeZ5PowerBox();

    int getAvmCalibrateStatusAnswerByUpevent();

    /**
     * A single non-array argument selects this overload. An Object[] argument, no arguments or
     * several arguments select the varargs overload below.
     */
    String getDeviceGenralStatus(Object object);

    /**
     * Also receives an explicit Object[], whose elements arrive as the varargs.
     */
    String getDeviceGenralStatus(Object... object);

    int setControlDevCmd(int device);

    int importMP3File();

    int exportBoradPararm(int[] proId);

    int importBoradPararm(int[] proId);

    String getTempUnit();

    String getPresetCalibratePoint(int maxSpeed,int index);

    String getDT1OBDFileList();

    <T> String queryChannelCamera(T[] bodyUseType);

    <T> int switchChannelCamera(T[] proId);

    String getDownloaddataProcess(int channal);

    Object restoreIPCchannel(long updateProgress);

    int upgradeGDS(int[] bodyUseType);

    int upgradeRemoteGDS(String gdsName, int updateProgress);

    int remoteImportGDSConfig(String backupCallBack, int updateProgress);

    int remoteExportGDSConfig(String backupCallBack, int processCallBack);

    int formatting(int type, Object data);

    int upgradeCP4();

    void setOilSwitch(boolean state);

    void setTemperatureSwitch(boolean state);

    Object getTemperaturePanelVersion();

    int upgradeTemperaturePanel();

    int importTemperaturePanelConfig();

    int importTemperaturePanelAudioFile();

    int exportTemperaturePanelConfig();

    int restoreTemperaturePanelPwd();

    int yuntaiControlWidthPresetPosition(Object handler, int selectCarAlarmTypeFlag, int level, int speedMode);

    /**
     * The trailing Object... may be left out entirely, and its element types are not checked when
     * compiling.
     */
    int upgradeP2(int proId, int[] bodyUseType, Object... object);

    int upgradeP2TOF(int proId, int[] bodyUseType, Object... object);

    int huanshiCatchPic(String mOrderCode);

    /**
     * Overload of huanshiCatchPic above. The argument types alone decide which one runs.
     */
    int huanshiCatchPic(int bodyUseType, String devSecNum);

    int controlAVMView(boolean onOff, int speedType);

    /**
     * MotionSensor 升级
     * @param proId 项目id
     */
    int upgradeMultiMotionSensor(int proId);

    int exportBoradFromMdvr(int[] bodyUseType, boolean mirrAvmConfigInfo, String outFilePath, String newConfigPath);

    int exportEvidenceCategory(int[] channel);

    int exportEvidenceDataBlockboxFile(boolean proId, String password, String updateProgress);

    int exportMidEastEvidenceFileInfo(boolean start, String endTime, String getInfo);

    Object getExportFileProcess(Object object);

    int exportCameraConfigDataFile();

    int exportC34CameraConfigDataFile();

    int importCameraConfigDataFile();

    int importC34CameraConfigDataFile();

    int exportAvmConfig();

    int importAvmConfig();

    int exportImage(int[] devType, boolean mirrAvmConfigInfo, String filePath, String newConfigPath);

    int exportDsmAlarmLog(int[] devType, boolean exportSelectConfig, String dropPath, String cfgPath);

    int exportBorad(int[] devType, boolean mirrAvmConfigInfo, String filePath, String newConfigPath);

    int exportGpsData(String filePath, String strExportPath, boolean timeStamp);

    int exportAvmBoxConfig();

    int importAVMBoxConfig();

     /**
      * The two generic getters after this return whatever type the caller's assignment infers. A
      * mismatched target type throws ClassCastException where the value is assigned.
      */
     Object getImportFileProcess();

     <T> T getMDVRDefaultConfig(String fileConfig);

     <T> T getMDVRConfig(String fileConfig);

     int setMDVRConfig(String data);

     int importDSMConfig(int[] data);

     int setCarLockState(boolean lock);

     int exportAllAlarmLog(int[] channels,boolean mirrAvmConfigInfo, String filePath, String newConfigPath,Object handler,boolean proFileInfo);

     int clearVideoEncryptKey();

     int importVideoEncryptKey();

     int importUpgradePublicKey();

     int clearUpgradePublicKey();

     int startAvmCalibrate();

     int startManualAVMCalibrate(List<PointF> pointsF);

     Object getP3AhdData(int bodyUseType);

     int ctrlDataSecurity(int devType);

     MainTainInfo mainTainCheckInfo(String username, String pwd);

     int export1062CustomUserLog(int[] proId, boolean busType, String picUrl, String startTime);

     int export1062CustomUserLog20(int[] proId, boolean busType, String picUrl, String startTime);

     int clearP3AhdCountInfo(int mirrAvmConfigInfo);

     int exportAllDialLog(int[] channels,boolean mirrAvmConfigInfo, String filePath, String newConfigPath);

     int exportAllUserLog(int[] channels,boolean mirrAvmConfigInfo, String filePath, String newConfigPath);

     int exportFaceLibrary();

     int exportDSMConfig();

     int importDriverCheckingFile(int[] proId);

     int deleteDriverCheckingFile();

     int exportPrintData(int[] bleMac,boolean mirrAvmConfigInfo, String filePath,String newConfigPath);

     int importHWConfigFile(int[] channels);

     int exportHWConfigFile(int[] channels);

     int deleteSchoolBusMp3File();

     int importStudentInfo();

     int deleteStudentInfo();

     int deleteAIAlarmMp3File();

     int importAIAlarmMp3File();

     int exportESSABCarList();

     int importESSABCarList();

     /**
      * upgradeRWatch and upgradeRwatch differ only in letter case and parameters. They are
      * separate methods, so the exact spelling decides which one is called.
      */
     int upgradeRWatch();

     int upgradeRwatch(int type, int updateProgress);

     int exportDubaiCarPlatePicture();

     int upgradeB3MultiChanneledSla(int proId, int[] bodyUseType);

     int upgradePalmVein(int proId, int[] bodyUseType);

     int upgradePowerBox();

     int updateDT1OBDCarTypeFlieWithId(int nChannelID, int[] devType);

     int exportBlackBoxFile(int[] channels, int type, boolean mirrAvmConfigInfo, String filePath, String newConfigPath);

     int exportC53Parameters();

     int importC53Parameters();

     int exportCollisionRecords();

     /**
      * Overload of the no-argument exportCollisionRecords above. The two are separate
      * implementations.
      */
     int exportCollisionRecords(int[] channels, boolean mirrAvmConfigInfo, String filePath, String newConfigPath, Object handler);

     int exportFanceConfig();

     int importFanceConfig();

     int exportGreenDriver(int[] channels, boolean mirrAvmConfigInfo, String filePath, String newConfigPath);

     int exportMainTainRecord(int type, String startTime, String endTime, String filePath, int index);

     int exportParamsConfigFile(int[] bodyUseType);

     int importParamsConfigFile(int[] bodyUseType);

     int importEvidenceCategory(int[] channel);

     int getDataSecurityExtendLength(Object object);

     V5FaultReportEntity queryFaultReport();

     V5FaultReportEntity queryHistoryFaultReport();

     List<RedEVEntity> queryIPCList();

     List<IPCVersionEntity> queryIPCVersion(int type);

     ServerState queryServerStatus();

     StorageInfoEntity queryStorageInfo();

     void searchLocal();

     int sendFileToDevice(Object handler, String filePath, int type);

     int upgradeCanbox();

     int upgradeCommunication(int proId, int[] bodyUseType);

     int upgradeMultiChanneledSla(int proId, int[] bodyUseType);

     int upgradeRemoteOBD(String fileName, int type, int updateProgress);
}
