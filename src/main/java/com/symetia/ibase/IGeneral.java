/*
 * Declares general device-management operations: login and logout, status and version queries,
 * configuration import and export, firmware upgrades for the device and attached modules, log and
 * evidence export, and getters that report file-task progress. Many parameters and results are
 * typed as Object or as a generic T. The compiler checks nothing about them, so the accepted and
 * returned types are fixed only by each implementation.
 */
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

public interface IGeneral {
    // 设备登陆
    int loginDevice(String ip, int port, String username, String pwd, Object callback, boolean useMd5Normal);

    /**
     * The callback is typed as Object, so any reference compiles here; the implementing class
     * decides what it must be.
     */
    int logout(Object callback1);

    /**
     * The column, index and number are all Strings, so numeric values have to be converted before
     * the call.
     */
    int controlHWConfigTable(Object hwConfigTypeObj, String columnName, String index, String no);

    String getHWConfigTableInfo();

    void setEncryption(boolean mbEncryption);

    String getDevInfo();

    String getP3DevInfo();

    String getDevStatusInfo(int index);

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

    int setCameraInfo(String cameraInfo);

    String getCameraInfo();

    String queryIOStatusInfo();

    int setUploadStateInfo(boolean status);

    int enableVideoMosaicIfSupport();

    int disableVideoMosaic();

    int manageCertificate(int code,int offset,boolean hasDone);

    /**
     * 导入GDS文件
     */
    int importGDSConfigFile(int[] imParamters);

    int exportGDSConfigFile(int[] imParamters);

    int adjustSixAxis();
    int importFence(int[] imParamters);

    int exportFence(int[] imParamters);

    int getCarModelList();

    int restoreSetting();

    /**
     * Takes a java.nio ByteBuffer together with an Object selector whose accepted type this
     * signature does not constrain.
     */
    int decryptFrame(ByteBuffer buffer, Object type);

    /**
     * 导入 IPCConfig
     * @param imParamters 通道号
     * @return 成功与否的状态
     */
    int importIPCConfig(int[] imParamters);

    MainTainInfo.UtcEntity getCurrentDeviceUtcTime(int[] ints, String[] strings);

    DevOpsEntity queryDevOps();

    DeviceVersionInfoEntity queryUpgradeFileVersion();

    int importServerConfig(int[] imParamters);

    Object getAllDevVersionInfo();

    /**
     * int imParamters[] is the same type as int[].
     */
    int upgradeIPC(int number, int imParamters[]);

    JSONObject sendCalibrateCommond(int channelID);

    int setCarModel(String model);

    int clearCarModel();

    int sendZ5WareHouseCalibrationStatus();

    int setAdjustSixAxisWithExtern();

    /**
     * Returns Object, so callers cast the result to whatever type the implementation produces; the
     * same holds for the other progress getters below.
     */
    Object getUpgradeProcess(Object fileType, int num);

    Object getRemoteUpgradeProcess(int taskID);

    Object getP2UpgradeProcess(Object typeObj, int type);

    Object upgradeZ5DoorSensor(String[] filePaths);

    Object getLogLevelConfig();

    <T> int setLogLevelConfig(List<T> msgParamList);

    void stopOperationTask(Object fileType,int taskID);

    void setLockStateUploadInfoMask(boolean isOpen);

    void setRwatchUploadInfoMask(boolean isOpen);

    void setObdUploadInfoMask(boolean isOpen);

    void setSoundLightAlarmUploadInfoMask(boolean onOff);

    int setAudioTesting(boolean openOrClose);

    int hideGpsOsd(boolean isHided);

    int remotePanlButton(int ctrlValue, String action);

    int export526ParamConfig();

    int import526ParamConfig();

    String getSendFileProcess(int taskID);

    Object get526StoragePassword(List<Integer> diskLists);

    int controlAhdChannel(int index, Object cmdObj, int param);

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

    int enterAcceptanceMode(int mode);

    int quitAcceptanceMode();

    int upgradeZ5PowerBox();

    int getAvmCalibrateStatusAnswerByUpevent();

    /**
     * Overloaded with the varargs form below. Java prefers fixed arity, so a call with one
     * non-array argument binds here. Zero arguments, two or more, or a single Object[] bind to the
     * varargs version.
     */
    String getDeviceGenralStatus(Object queryStatusType);

    String getDeviceGenralStatus(Object... object);

    int setControlDevCmd(int type);

    int importMP3File();

    int exportBoradPararm(int[] o);

    int importBoradPararm(int[] o);

    String getTempUnit();

    String getPresetCalibratePoint(int size,int rotateDegree);

    String getDT1OBDFileList();

    <T> String queryChannelCamera(T[] chnSigInfo);

    <T> int switchChannelCamera(T[] chnSigInfo);

    String getDownloaddataProcess(int taskID);

    Object restoreIPCchannel(long channel);

    int upgradeGDS(int[] imParamters);

    int upgradeRemoteGDS(String fileName, int taskID);

    int remoteImportGDSConfig(String filename, int taskID);

    int remoteExportGDSConfig(String filename, int taskID);

    int formatting(int index, Object formatType);

    int upgradeCP4();

    void setOilSwitch(boolean isOpen);

    void setTemperatureSwitch(boolean isOpen);

    Object getTemperaturePanelVersion();

    int upgradeTemperaturePanel();

    int importTemperaturePanelConfig();

    int importTemperaturePanelAudioFile();

    int exportTemperaturePanelConfig();

    int restoreTemperaturePanelPwd();

    int yuntaiControlWidthPresetPosition(Object type, int cameraID, int dataID, int speed);

    int upgradeP2(int type, int[] choiceID, Object... object);

    int upgradeP2TOF(int type, int[] choiceID, Object... object);

    int huanshiCatchPic(String filepath);

    /**
     * Overloads the one-argument form with an added channel ID; both take the target file path as
     * a String.
     */
    int huanshiCatchPic(int channelID, String filepath);

    int controlAVMView(boolean onOff, int viewType);

    /**
     * MotionSensor 升级
     * @param channelID 通道号
     */
    int upgradeMultiMotionSensor(int channelID);

    int exportBoradFromMdvr(int[] imParamters, boolean isMapJson, String timeStart, String timeEnd);

    int exportEvidenceCategory(int[] imParamters);

    int exportEvidenceDataBlockboxFile(boolean isMapJson, String timeStart, String timeEnd);

    int exportMidEastEvidenceFileInfo(boolean isMapJson, String timeStart, String timeEnd);

    Object getExportFileProcess(Object fileType);

    int exportCameraConfigDataFile();

    int exportC34CameraConfigDataFile();

    int importCameraConfigDataFile();

    int importC34CameraConfigDataFile();

    int exportAvmConfig();

    int importAvmConfig();

    int exportImage(int[] imParamters, boolean isMapJson, String timeStart, String timeEnd);

    int exportDsmAlarmLog(int[] imParamters, boolean isMapJson, String timeStart, String timeEnd);

    int exportBorad(int[] imParamters, boolean isMapJson, String timeStart, String timeEnd);

    int exportGpsData(String timeStart, String timeEnd, boolean isMapJson);

    int exportAvmBoxConfig();

    int importAVMBoxConfig();

     Object getImportFileProcess();

     <T> T getMDVRDefaultConfig(String msg);

     <T> T getMDVRConfig(String value);

     int setMDVRConfig(String value);

     int importDSMConfig(int[] imParamters);

     int setCarLockState(boolean isOpen);

     /**
      * mediaType is an unchecked Object, while the time range is passed as two Strings alongside
      * the isMapJson flag.
      */
     int exportAllAlarmLog(int[] imParamters,boolean isMapJson, String timeStart, String timeEnd,Object mediaType,boolean issupport);

     int clearVideoEncryptKey();

     int importVideoEncryptKey();

     int importUpgradePublicKey();

     int clearUpgradePublicKey();

     int startAvmCalibrate();

     int startManualAVMCalibrate(List<PointF> points);

     Object getP3AhdData(int index);

     int ctrlDataSecurity(int handle);

     MainTainInfo mainTainCheckInfo(String startTime, String endTime);

     int export1062CustomUserLog(int[] imParamters, boolean isMapJson, String timeStart, String timeEnd);

     int export1062CustomUserLog20(int[] imParamters, boolean isMapJson, String timeStart, String timeEnd);

     int clearP3AhdCountInfo(int index);

     int exportAllDialLog(int[] imParamters,boolean isMapJson, String timeStart, String timeEnd);

     int exportAllUserLog(int[] imParamters,boolean isMapJson, String timeStart, String timeEnd);

     int exportFaceLibrary();

     int exportDSMConfig();

     int importDriverCheckingFile(int[] imParamters);

     int deleteDriverCheckingFile();

     int exportPrintData(int[] imParamters,boolean isMapJson, String timeStart,String timeEnd);

     int importHWConfigFile(int[] imParamters);

     int exportHWConfigFile(int[] imParamters);

     int deleteSchoolBusMp3File();

     int importStudentInfo();

     int deleteStudentInfo();

     int deleteAIAlarmMp3File();

     int importAIAlarmMp3File();

     int exportESSABCarList();

     int importESSABCarList();

     /**
      * upgradeRWatch and upgradeRwatch differ only in letter case. Java treats them as two
      * distinct methods, and the second one takes a channel ID and a position.
      */
     int upgradeRWatch();

     int upgradeRwatch(int channelID, int pos);

     int exportDubaiCarPlatePicture();

     int upgradeB3MultiChanneledSla(int channel, int[] imParamters);

     int upgradePalmVein(int channel, int[] imParamters);

     int upgradePowerBox();

     int updateDT1OBDCarTypeFlieWithId(int deviceId, int[] imParamters);

     int exportBlackBoxFile(int[] imParamters, int age, boolean isMapJson, String timeStart, String timeEnd);

     int exportC53Parameters();

     int importC53Parameters();

     int exportCollisionRecords();

     /**
      * Overloads the no-argument exportCollisionRecords with channel parameters, a time range and
      * an unchecked mediaType.
      */
     int exportCollisionRecords(int[] imParamters, boolean isMapJson, String timeStart, String timeEnd, Object mediaType);

     int exportFanceConfig();

     int importFanceConfig();

     int exportGreenDriver(int[] imParamters, boolean isMapJson, String timeStart, String timeEnd);

     int exportMainTainRecord(int taskID, String filename, String start_time, String end_time, int mediaType);

     int exportParamsConfigFile(int[] imParamters);

     int importParamsConfigFile(int[] imParamters);

     int importEvidenceCategory(int[] imParamters);

     int getDataSecurityExtendLength(Object type);

     V5FaultReportEntity queryFaultReport();

     V5FaultReportEntity queryHistoryFaultReport();

     List<RedEVEntity> queryIPCList();

     /**
      * Takes an int ID and returns a typed list, unlike most queries here that return Object or
      * String.
      */
     List<IPCVersionEntity> queryIPCVersion(int ID);

     ServerState queryServerStatus();

     StorageInfoEntity queryStorageInfo();

     void searchLocal();

     int sendFileToDevice(Object sendFileLocationTypeObj, String filename, int taskID);

     int upgradeCanbox();

     int upgradeCommunication(int channelID, int[] to);

     int upgradeMultiChanneledSla(int channel, int[] imParamters);

     /**
      * Remote upgrades like this one identify the job by taskID, the same kind of ID that
      * getRemoteUpgradeProcess takes.
      */
     int upgradeRemoteOBD(String fileName, int taskID, int chnID);
}
