/*
 * Adapts the app's general device operations to the network device SDK. Each public method sends
 * one request (login, status queries, file import and export, upgrades, calibration, control
 * commands) and turns the reply into an int code, the raw reply text, or an entity built by Gson.
 * Instances live in two static slots keyed by login type. mLoginType decides whether login, logout
 * and the parameter get/set/default calls go to mP2NetDevice or mNetDevice, and getP3DevInfo
 * always uses mP2NetDevice. searchLocal calls STManager, the maintenance-record download runs
 * through mDownloadFile, and the remaining device calls go to mNetDevice. Query replies are JSON
 * unwrapped from RESPONSE (or MDVR for the IPC list) before mapping, and status codes pass through
 * getResult or getLoginResult.
 */
package com.symetia.sdk2.biz;

import android.graphics.PointF;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;
import com.symetia.common.STEnumType;
import com.symetia.common.STQueryStatusType;
import com.symetia.common.STResponseData;
import com.symetia.common.STRestoreType;
import com.symetia.ibase.IGeneral;
import com.symetia.ibase.LogManager;
import com.symetia.ibase.entity.DevOpsEntity;
import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.symetia.ibase.entity.IPCVersionEntity;
import com.symetia.ibase.entity.MainTainInfo;
import com.symetia.ibase.entity.RedEVEntity;
import com.symetia.ibase.entity.ServerState;
import com.symetia.ibase.entity.StorageInfoEntity;
import com.symetia.ibase.entity.V5FaultReportEntity;
import com.symetia.ibase.utils.IGsonUtils;
import com.symetia.ibase.utils.StringUtils;
import com.symetia.manager.STManager;
import com.symetia.netdevice.ChnSigInfo;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.STNetDeviceInfo;
import com.symetia.netdevice.devtype.DecryptFrameType;
import com.symetia.netdevice.devtype.STAHDOprType;
import com.symetia.netdevice.devtype.STExternDevType;
import com.symetia.netdevice.devtype.STLinkType;
import com.symetia.netdevice.devtype.STNetCtrlCmdType;
import com.symetia.netdevice.devtype.STNetDevExportFileType;
import com.symetia.netdevice.devtype.STNetDevFormatType;
import com.symetia.netdevice.devtype.STNetDevHWCtrlType;
import com.symetia.netdevice.devtype.STNetDevImportFileType;
import com.symetia.netdevice.devtype.STNetDevSendFileType;
import com.symetia.netdevice.devtype.STNetDevUpgradeFileType;
import com.symetia.netdevice.devtype.STNetRequestCtrlEventType;
import com.symetia.netdevice.devtype.STOpenCloseType;
import com.symetia.netdevice.devtype.STRemoteParamFileType;
import com.symetia.netdevice.devtype.STRmoteUpgradeType;
import com.symetia.netdevice.devtype.STStorageType;
import com.symetia.netdevice.devtype.YuntaiCommand;
import com.symetia.netdownloadfile.STNetDownloadFile;
import com.symetia.sdk2.BuildConfigHelper;
import com.symetia.sdk2.ExceptionHandler;

import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：普通功能相关的业务执行者，只处理业务相关的逻辑
 */
public class GeneralImpl implements IBaseBiz, IGeneral {

    /**
     * Leaves mLoginType at 0, the LOGIN_TYPE_MDVR value, so login, logout and parameter calls from
     * this instance go to mNetDevice.
     */
    public GeneralImpl() {
    }

    /**
     * Any loginType other than LOGIN_TYPE_P2 routes exactly like MDVR, because every routing check
     * in this class only tests equality with LOGIN_TYPE_P2.
     */
    public GeneralImpl(int loginType) {
        this.mLoginType = loginType;
    }

    private static final String TAG = GeneralImpl.class.getSimpleName();
    /**
     * One Gson instance shared by all objects of this class, used to map the unwrapped reply text
     * onto the entity classes.
     */
    private static final Gson gson = new Gson();
    /**
     * Builds the day part of the one-day export windows in exportParamsConfigFile, exportDSMConfig
     * and exportEvidenceCategory. Locale.ENGLISH keeps the digits ASCII whatever language the
     * phone is set to.
     */
    private static final SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
    
    /**
     * Connection details from the latest loginDevice call; each login replaces it with a new
     * object instead of editing the previous one.
     */
    private STNetDeviceInfo mNetDeviceInfo;

    /**
     * Created during construction from mNetDevice, and used only for the maintenance-record
     * download and its progress query.
     */
    private STNetDownloadFile mDownloadFile = new STNetDownloadFile(mNetDevice);

    /**
     * Values for mLoginType; only LOGIN_TYPE_P2 changes which device object handles the routed
     * calls.
     */
    public final static int LOGIN_TYPE_MDVR = 0;
    public final static int LOGIN_TYPE_P2 = 1;

    /**
     * Fixed at construction and never reassigned in this class, so an instance keeps the routing
     * it was created with.
     */
    private int mLoginType;

    /**
     * mGeneral holds the non-P2 instance (and, in the fake flavor, whatever GeneralFake returns);
     * mGeneralP2 holds the P2 instance.
     */
    static GeneralImpl mGeneral;
    static GeneralImpl mGeneralP2;



    /**
     * In the fake flavor every call fetches GeneralFake's instance and overwrites mGeneral.
     * Otherwise the first call creates a GeneralImpl with the default login type and later calls
     * return that object. Because mGeneral is shared with getInstance(int), calling getInstance()
     * first and getInstance(0) afterwards yields the same object.
     */
    public static GeneralImpl getInstance() {
        if ("fake".equals(BuildConfigHelper.FLAVOR)) {
            mGeneral = GeneralFake.getInstance();
            return mGeneral;
        }

        if (mGeneral == null) {
            mGeneral = new GeneralImpl();
        }
        return mGeneral;
    }


    /**
     * All non-P2 login types share one slot, so whichever caller comes first fixes that object's
     * mLoginType. For example, getInstance(0) followed by getInstance(2) returns the object built
     * with 0. In the fake flavor the result always lands in mGeneral, even for LOGIN_TYPE_P2, and
     * mGeneralP2 is left untouched.
     */
    public static GeneralImpl getInstance(int loginType) {
        if ("fake".equals(BuildConfigHelper.FLAVOR)) {
            mGeneral = GeneralFake.getInstance(loginType);
            return mGeneral;
        }

        if (loginType == LOGIN_TYPE_P2) {
            if (mGeneralP2 == null) mGeneralP2 = new GeneralImpl(LOGIN_TYPE_P2);

            return mGeneralP2;
        } else {
            if (mGeneral == null) mGeneral = new GeneralImpl(loginType);
            return mGeneral;
        }
    }



    /**
     * Every login starts from a fresh STNetDeviceInfo with the LINK_N9M link type and loginObject
     * set to 1, and passes the MD5 flag through. The callback must be an STNetDeviceCallback or
     * the cast throws ClassCastException. The reply goes through getLoginResult, which, unlike
     * getResult, returns -1 when an error-7 reply has no RESPONSE object.
     */
    @Override
    public int loginDevice(String ip, int port, String username, String pwd, Object callback, boolean useMd5Normal) {
        mNetDeviceInfo = new STNetDeviceInfo();
        mNetDeviceInfo.setDeviceIP(ip);
        mNetDeviceInfo.setDeviceMediaPort(port);
        mNetDeviceInfo.setUsername(username);
        mNetDeviceInfo.setPassword(pwd);
        mNetDeviceInfo.setLinkType(STLinkType.LINK_N9M);
        mNetDeviceInfo.useMd5Normal = useMd5Normal;
        mNetDeviceInfo.loginObject = 1;
        STNetDeviceCallback callback1 = (STNetDeviceCallback) callback;
        STResponseData responseData;
        // The same mLoginType check appears in logout and the parameter methods, so later routed
        // calls reach the device object this login went to.
        if (mLoginType == LOGIN_TYPE_P2) {
            responseData = mP2NetDevice.loginDevice(mNetDeviceInfo, callback1);
        } else {
            responseData = mNetDevice.loginDevice(mNetDeviceInfo, callback1);
        }
        return getLoginResult(responseData);
    }

    /**
     * Returns the SDK's logout code directly, without the getResult mapping. The callback cast has
     * the same type requirement as in loginDevice.
     */
    @Override
    public int logout(Object callback1) {
        KLog.e("ai","GeneralImpl.logout() ");
        STNetDeviceCallback callback = (STNetDeviceCallback) callback1;
        if (mLoginType == LOGIN_TYPE_P2) {
            return mP2NetDevice.logoutDevice(callback);
        } else {
            return mNetDevice.logoutDevice(callback);
        }
    }



    /**
     * Returns the raw JSON text of the extended device info from mNetDevice. getP3DevInfo asks
     * mP2NetDevice for the same data whatever mLoginType is.
     */
    @Override
    public String getDevInfo() {
        return mNetDevice.getDevInfoEX().getResponseStr();
    }

    @Override
    public String getP3DevInfo() {
        return mP2NetDevice.getDevInfoEX().getResponseStr();
    }

    /**
     * Returns null for an empty reply, an empty entity when RESPONSE or RESPONSE.INFO is missing,
     * and otherwise the INFO value mapped by Gson. INFO is read with getString, so a nested object
     * is turned back into JSON text before Gson sees it.
     */
    @Override
    public V5FaultReportEntity queryFaultReport() {
        String responseStr = mNetDevice.requestFaultReportData().getResponseStr();
        if (TextUtils.isEmpty(responseStr)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(responseStr);
            String info ;
            if (jsonObject.has("RESPONSE")) {
                jsonObject = jsonObject.getJSONObject("RESPONSE");
                if (jsonObject.has("INFO")) {
                    info = jsonObject.getString("INFO");
                } else {
                    return new V5FaultReportEntity();
                }
            } else {
                return new V5FaultReportEntity();
            }
            V5FaultReportEntity entity = gson.fromJson(info, V5FaultReportEntity.class);
            return entity;
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
            return gson.fromJson(responseStr, V5FaultReportEntity.class);
        }
    }

    /**
     * Uses the same RESPONSE.INFO unwrapping as queryFaultReport, but has no empty-reply check.
     * When parsing fails, the exception is handled and Gson then receives info still at its
     * starting empty value, rather than a fresh entity being returned.
     */
    @Override
    public V5FaultReportEntity queryHistoryFaultReport() {
        String info = "";
        try {
            JSONObject jsonObject = new JSONObject(mNetDevice.requestFaultReportDataHistory().getResponseStr());
            if (jsonObject.has("RESPONSE")) {
                jsonObject = jsonObject.getJSONObject("RESPONSE");
                if (jsonObject.has("INFO")) {
                    info = jsonObject.getString("INFO");
                } else {
                    return new V5FaultReportEntity();
                }
            } else {
                return new V5FaultReportEntity();
            }

        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        V5FaultReportEntity entity = gson.fromJson(info, V5FaultReportEntity.class);
        return entity;
    }

    /**
     * Starts from an empty ServerState, so an empty reply, a missing RESPONSE or a parse failure
     * each return that default instead of null.
     */
    @Override
    public ServerState queryServerStatus() {
        ServerState entity = new ServerState();
        try {
            STResponseData responseData = mNetDevice.getServerStateAndInfo();
            if (TextUtils.isEmpty(responseData.getResponseStr())) {
                return entity;
            }
            JSONObject stateJsonObj = new JSONObject(responseData.getResponseStr());
            Log.d(TAG, stateJsonObj.toString());
            if (stateJsonObj.has("RESPONSE")) {
                stateJsonObj = stateJsonObj.getJSONObject("RESPONSE");
            } else {
                return entity;
            }
            // Only the RESPONSE object is passed on, so the server fields sit at the top level
            // when Gson maps them.
            return getServerState(stateJsonObj);
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        return entity;
    }

    /**
     * Maps the whole unwrapped object onto ServerState by turning it back into text and parsing
     * that with a local Gson.
     */
    private ServerState getServerState(JSONObject jsonObject) throws JSONException {
        ServerState entity = new ServerState();
        //服务器构型信息
        Gson gson = new Gson();
        ServerState serverState = gson.fromJson(jsonObject.toString(),ServerState.class);
        return serverState;
    }

    /**
     * Copies a named JSON array into a String array of the same length. getJSONArray throws
     * JSONException when the key is missing or is not an array, and the caller has to handle it.
     */
    private String[] getObjects(JSONObject jsonObject, String tagName) throws JSONException {
        JSONArray array = jsonObject.getJSONArray(tagName);
        String[] values = new String[array.length()];
        for (int i = 0; i < array.length(); i++) {
            String strVal = array.getString(i);
            values[i] = strVal;
        }
        return values;
    }

    /**
     * Turns a named JSON array into ints, putting -1 wherever StringUtils.isEmpty accepts the
     * entry: ["3", "", "12"] becomes {3, -1, 12}. A non-numeric entry such as "a" makes
     * Integer.valueOf throw NumberFormatException, which is not a JSONException and so reaches the
     * caller.
     */
    private int[] getObjectsToInt(JSONObject jsonObject, String tagName) throws JSONException {
        JSONArray array = jsonObject.getJSONArray(tagName);
        int[] values = new int[array.length()];
        for (int i = 0; i < array.length(); i++) {
            String strVal = array.getString(i);
            if (StringUtils.isEmpty(strVal)) {
                values[i] = -1;
            } else {
                values[i] = Integer.valueOf(strVal);
            }
        }
        return values;
    }

    /**
     * Returns the RESPONSE value as JSON text, or "" when RESPONSE is absent. It also returns ""
     * when the reply cannot be parsed, because info keeps its starting value.
     */
    @Override
    public String queryIOStatusInfo() {
        String info = "";
        try {
            JSONObject resultObj = new JSONObject(mNetDevice.getIOStatus().getResponseStr());
            if (resultObj.has("RESPONSE")) {
                info = resultObj.getString("RESPONSE");
            } else {
                return "";
            }
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        return info;
    }

    @Override
    public int adjustSixAxis() {
        return mNetDevice.adjustSixAxis();
    }

    /**
     * Unwraps RESPONSE.INFO like the fault-report queries. Missing keys give a fresh DevOpsEntity,
     * while a parse failure leaves info at its starting value and still goes through Gson.
     */
    @Override
    public DevOpsEntity queryDevOps() {
        String info = "";
        try {
            JSONObject resultObj = new JSONObject(mNetDevice.requestStatusData().getResponseStr());
            LogManager.d(TAG, resultObj.toString());
            if (resultObj.has("RESPONSE")) {
                JSONObject jsonObj = resultObj.getJSONObject("RESPONSE");
                if (jsonObj.has("INFO")) {
                    info = jsonObj.getString("INFO");
                } else {
                    return new DevOpsEntity();
                }
            } else {
                return new DevOpsEntity();
            }

        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        DevOpsEntity entity = gson.fromJson(info, DevOpsEntity.class);
        return entity;
    }

    /**
     * Unlike the INFO-based queries, the whole RESPONSE value is the text handed to Gson here.
     */
    @Override
    public StorageInfoEntity queryStorageInfo() {
        String info = "";
        try {
            JSONObject resultObj = new JSONObject(mNetDevice.getDiskInfo().getResponseStr());
            if (resultObj.has("RESPONSE")) {
                info = resultObj.getString("RESPONSE");
            } else {
                return new StorageInfoEntity();
            }
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        StorageInfoEntity entity = gson.fromJson(info, StorageInfoEntity.class);
        return entity;
    }

    /**
     * formatType must be an STNetDevFormatType. The result goes through getLoginResult, so an
     * error-7 reply without RESPONSE yields -1.
     */
    @Override
    public int formatting(int index, Object formatType) {
        return getLoginResult(mNetDevice.formatDisk(index, (STNetDevFormatType)formatType));
    }

    /**
     * Returns the SDK code unmapped.
     */
    @Override
    public int setUploadStateInfo(boolean setUpload) {
        return mNetDevice.setUploadStateInfo(setUpload);
    }

    /**
     * setOilSwitch, setTemperatureSwitch, setObdUploadInfoMask and
     * setSoundLightAlarmUploadInfoMask each make the same setUploadStateInfo call with only the
     * boolean, and drop its result.
     */
    @Override
    public void setOilSwitch(boolean isOpen) {
        mNetDevice.setUploadStateInfo(isOpen);
    }

    @Override
    public void setTemperatureSwitch(boolean isOpen) {
        mNetDevice.setUploadStateInfo(isOpen);
    }

    /**
     * Returns the raw MDVR_GSP_TM parameter JSON; the caller has to pick the unit out of it.
     */
    @Override
    public String getTempUnit() {
        return mNetDevice.getMDVRParam(STEnumType.STNetDevParamType.MDVR_GSP_TM).getResponseStr();
    }

    @Override
    public void setObdUploadInfoMask(boolean isOpen) {
        mNetDevice.setUploadStateInfo(isOpen);
    }

    /**
     * Runs the upload-state call on a new thread so the caller does not block on the device. The
     * result is dropped, and the thread is not ordered against other requests;
     * setLockStateUploadInfoMask below does the same.
     */
    @Override
    public void setRwatchUploadInfoMask(final boolean isOpen ) {
        new Thread(() -> mNetDevice.setUploadStateInfo(isOpen)).start();
    }

    @Override
    public void setLockStateUploadInfoMask(final boolean isOpen ) {
        new Thread(() -> mNetDevice.setUploadStateInfo(isOpen)).start();
    }

    /**
     * Returns the SDK's code unmapped, unlike the file operations that go through getResult.
     */
    @Override
    public int setCarLockState(boolean isOpen ) {
        return mNetDevice.setCarLockState(isOpen);
    }

    /**
     * imParamters is not sent; only the GDSCONFIG_FILE import type reaches importFile.
     */
    @Override
    public int importGDSConfigFile(int[] imParamters) {
        STResponseData response = mNetDevice.importFile(STNetDevImportFileType.GDSCONFIG_FILE);
        return getResult(response);
    }

    /**
     * Exports without a time window pass empty start and end times, true for the JSON flag and
     * default storage. The config, fence, library and camera exports below repeat this pattern.
     */
    @Override
    public int exportGDSConfigFile(int[] imParamters) {
        STResponseData response = mNetDevice.exportFile(STNetDevExportFileType.GDSCONFIG_FILE,
                STNetDevExportFileType.STNetDevExportAlarmType.ALL,
                "", "", true, STStorageType.DEFAULT);
        return getResult(response);
    }

    /**
     * filename goes to the device with the GDS param-file type; taskID is not part of the request,
     * here or in remoteExportGDSConfig.
     */
    @Override
    public int remoteImportGDSConfig(String filename, int taskID) {
        STResponseData response = mNetDevice.remoteImportParamFile(STRemoteParamFileType.GDS, filename);
        return getResult(response);
    }

    @Override
    public int remoteExportGDSConfig(String filename, int taskID) {
        STResponseData response = mNetDevice.remoteExportParamFile(STRemoteParamFileType.GDS, filename);
        return getResult(response);
    }

    @Override
    public int upgradeGDS(int[] imParamters) {
        STResponseData response = mNetDevice.exportFile(STNetDevExportFileType.GDSCONFIG_FILE,
                STNetDevExportFileType.STNetDevExportAlarmType.ALL,
                "", "", true, STStorageType.DEFAULT);
        return getResult(response);
    }

    /**
     * Reads RESPONSE.VERS as JSON text and maps it with a TypeToken. A plain List class would lose
     * the element type, and Gson would then build maps instead of IPCVersionEntity objects.
     * Missing keys return an empty list, while a parse failure leaves info at its starting value.
     */
    @Override
    public List<IPCVersionEntity> queryIPCVersion(int ID) {
        KLog.e("ai","GeneralImpl.queryIPCVersion() ");
        String info = "";
        try {
            JSONObject resultObj = new JSONObject(mNetDevice.getIPCVersionsIndex(ID).getResponseStr());
            if (resultObj.has("RESPONSE")) {
                JSONObject jsonObj = resultObj.getJSONObject("RESPONSE");
                if (jsonObj.has("VERS")) {
                    info = jsonObj.getString("VERS");
                } else {
                    return new ArrayList<>();
                }
            } else {
                return new ArrayList<>();
            }
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        Type type = new TypeToken<List<IPCVersionEntity>>() {
        }.getType();
        return gson.fromJson(info, type);
    }

    /**
     * Returns null for an empty reply, a missing RESPONSE or unparsable text. Otherwise
     * IGsonUtils.analysisFaultInfo builds the MainTainInfo from the RESPONSE object.
     */
    @Override
    public MainTainInfo mainTainCheckInfo(String startTime, String endTime) {
        String info = mNetDevice.getYunweiCheckInfoWithStartTime(startTime, endTime).getResponseStr();
        if (TextUtils.isEmpty(info)) {
            return null;
        }
        try {
            JSONObject installObj = new JSONObject(info);
            if (installObj.has("RESPONSE")) {
                installObj = installObj.getJSONObject("RESPONSE");
            } else {
                return null;
            }
            MainTainInfo mainTain = IGsonUtils.analysisFaultInfo(installObj);
            return mainTain;
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        return null;
    }

    /**
     * Runs through mDownloadFile rather than mNetDevice, with taskID, the time window and filename
     * in that order; mediaType is not passed on.
     */
    @Override
    public int exportMainTainRecord(int taskID, String filename, String start_time, String end_time, int mediaType) {
        return mDownloadFile.startDownloadOperationLogStart(taskID, start_time, end_time, filename);
    }

    @Override
    public String getDownloaddataProcess(int taskID) {
        return mDownloadFile.getDownloadProcess().getResponseStr();
    }

    /**
     * The file type is fixed to MAINTAIN, and only the location comes from the caller, which must
     * be a SendFileLocationType. getSendFileProcess reads progress back using the same taskID.
     */
    @Override
    public int sendFileToDevice(Object sendFileLocationTypeObj, String filename, int taskID) {
        STNetDevSendFileType.SendFileLocationType sendFileLocationType = (STNetDevSendFileType.SendFileLocationType)sendFileLocationTypeObj;
        return mNetDevice.sendFileToDevice(filename,
                STNetDevSendFileType.SendFileType.MAINTAIN,
                sendFileLocationType,
                taskID);
    }

    @Override
    public String getSendFileProcess(int taskID) {
        return mNetDevice.getSendFileProcess(taskID).getResponseStr();
    }

    @Override
    public String getHWConfigTableInfo() {
        return mNetDevice.getHWConfigTableInfo().getResponseStr();
    }

    /**
     * The control type must be an STNetDevHWCtrlType. columnName, index and no are forwarded as
     * strings exactly as given, and getLoginResult maps the reply.
     */
    @Override
    public int controlHWConfigTable(Object hwConfigTypeObj, String columnName, String index, String no) {
        STNetDevHWCtrlType hwConfigType = (STNetDevHWCtrlType)hwConfigTypeObj;
        STResponseData responseData = mNetDevice.controlHWConfigTableInfo(
                hwConfigType,columnName ,index , no);
        return getLoginResult(responseData);
    }

    @Override
    public int importHWConfigFile(int[] imParamters) {
        STResponseData response = mNetDevice.importFile(STNetDevImportFileType.HWTABLE_FILE);
        return getResult(response);
    }

    @Override
    public int exportHWConfigFile(int[] imParamters) {
        STResponseData response = mNetDevice.exportFile(STNetDevExportFileType.HWTABLE_FILE,
                STNetDevExportFileType.STNetDevExportAlarmType.ALL,
                "", "", true, STStorageType.DEFAULT);
        return getResult(response);
    }

    /**
     * Reads the MDVR_PCA parameter block as raw JSON. setCameraInfo writes camera data back as a
     * string and returns the SDK code unmapped.
     */
    @Override
    public String getCameraInfo() {
        return mNetDevice.getMDVRParam(STEnumType.STNetDevParamType.MDVR_PCA).getResponseStr();

    }

    @Override
    public int setCameraInfo(String cameraInfo) {
        return mNetDevice.setCameraParamInfo(cameraInfo);
    }

    /**
     * cmdObj must be an STAHDOprType or the cast throws ClassCastException; index and param are
     * forwarded unchanged.
     */
    @Override
    public int controlAhdChannel(int index, Object cmdObj, int param) {
        STAHDOprType cmd = (STAHDOprType) cmdObj;
        return mNetDevice.controlAHDCameraChannel(index, cmd, param);
    }

    /**
     * Expects the reply to contain RESPONSE. If the key is missing or the text is not JSON, the
     * JSONException is handled and an empty UtcEntity is returned. The int and String arrays are
     * not used.
     */
    @Override
    public MainTainInfo.UtcEntity getCurrentDeviceUtcTime(int[] ints, String[] strings) {
        try {
            JSONObject object = new JSONObject(mNetDevice.getDeviceUTCTime().getResponseStr());
            MainTainInfo.UtcEntity mainTain = gson.fromJson(object.getString("RESPONSE"), MainTainInfo.UtcEntity.class);
            return mainTain;
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        return new MainTainInfo.UtcEntity();
    }

    /**
     * Uses exportFileConvertTxt, the only export here whose storage type comes from the caller.
     * mediaType must be an STStorageType, and issupport is passed through.
     */
    @Override
    public int exportAllAlarmLog(int[] imParamters, boolean isMapJson, String timeStart, String timeEnd, Object mediaType, boolean issupport) {
        STResponseData responseData = mNetDevice.exportFileConvertTxt(STNetDevExportFileType.ALARM,
                STNetDevExportFileType.STNetDevExportAlarmType.ALL,
                timeStart, timeEnd, isMapJson, (STStorageType) mediaType, issupport);

        return getResult(responseData);
    }

    /**
     * Exports the user log with the caller's time window and JSON flag, always to default storage.
     * The 1062 custom variant below differs only in file type.
     */
    @Override
    public int exportAllUserLog(int[] imParamters, boolean isMapJson, String timeStart, String timeEnd) {
        STResponseData response = mNetDevice.exportFile(STNetDevExportFileType.USER,
                STNetDevExportFileType.STNetDevExportAlarmType.ALL,
                timeStart, timeEnd, isMapJson, STStorageType.DEFAULT);
        return getResult(response);
    }

    @Override
    public int export1062CustomUserLog(int[] imParamters, boolean isMapJson, String timeStart, String timeEnd) {
        STResponseData response = mNetDevice.exportFile(STNetDevExportFileType.USER_1062_CUSTOM,
                STNetDevExportFileType.STNetDevExportAlarmType.ALL,
                timeStart, timeEnd, isMapJson, STStorageType.DEFAULT);
        return getResult(response);
    }

    /**
     * Goes through the generic control-event command with the time window and JSON flag instead of
     * exportFile.
     */
    @Override
    public int export1062CustomUserLog20(int[] imParamters, boolean isMapJson, String timeStart, String timeEnd) {
        STResponseData response = mNetDevice.commonCtrlEventTypeCommondWithTime(STNetRequestCtrlEventType.EXPORT_1062_USER_LOG_20, timeStart, timeEnd, isMapJson);
        return getResult(response);
    }

    /**
     * Exports only the current day. The yyyyMMdd prefix followed by 000000 and 235959 gives the
     * first and last second of today in the phone's default time zone.
     */
    @Override
    public int exportParamsConfigFile(int[] imParamters) {
        String date = format.format(new Date());
        STResponseData response = mNetDevice.exportFile(STNetDevExportFileType.CONFIG,
                STNetDevExportFileType.STNetDevExportAlarmType.ALL,
                date + "000000", date + "235959", true, STStorageType.DEFAULT);
        return getResult(response);
    }

    /**
     * The raw reply is logged before getResult maps it.
     */
    @Override
    public int importParamsConfigFile(int[] imParamters) {
        STResponseData response = mNetDevice.importFile(STNetDevImportFileType.CONFIG);
        LogManager.e("importParamsConfigFile", response.getResponseStr());
        return getResult(response);
    }

    /**
     * age is not part of the request.
     */
    @Override
    public int exportBlackBoxFile(int[] imParamters, int age, boolean isMapJson, String timeStart, String timeEnd) {
        STResponseData response = mNetDevice.exportFile(STNetDevExportFileType.BLACKBOX,
                STNetDevExportFileType.STNetDevExportAlarmType.ALL,
                timeStart, timeEnd, isMapJson, STStorageType.DEFAULT);
        return getResult(response);
    }

    @Override
    public int exportAllDialLog(int[] imParamters, boolean isMapJson, String timeStart, String timeEnd) {
        STResponseData response = mNetDevice.exportFile(STNetDevExportFileType.ROUTERLOG,
                STNetDevExportFileType.STNetDevExportAlarmType.ALL,
                timeStart, timeEnd, isMapJson, STStorageType.DEFAULT);
        return getResult(response);
    }

    /**
     * Restores the device defaults with channel 0. restoreIPCchannel instead passes the caller's
     * channel with STRestoreType.IPC and returns the raw response.
     */
    @Override
    public int restoreSetting() {
        STResponseData responseData = mNetDevice.requestSetDefault(STRestoreType.DEVICE, 0L);
        Log.i(TAG, "restoreSetting: result " + responseData.getResponseStr() + " errorcode " +responseData.getError());
        return getResult(responseData);
    }

    @Override
    public int exportImage(int[] imParamters, boolean isMapJson, String timeStart, String timeEnd) {
        STResponseData response = mNetDevice.exportFile(STNetDevExportFileType.IMAGE,
                STNetDevExportFileType.STNetDevExportAlarmType.ALL,
                timeStart, timeEnd, isMapJson, STStorageType.DEFAULT);
        return getResult(response);
    }

    /**
     * Maps an SDK reply to one int. Error 0 stays 0 and 5 becomes 9999. Error 7 means the body
     * carries the device's own code, read from a top-level ERRORCODE first and then from
     * RESPONSE.ERRORCODE. Any other error passes through unchanged. If the body is not JSON, or
     * RESPONSE has no ERRORCODE, the exception is handled and the result stays 7. Example: error 7
     * with body {"RESPONSE":{"ERRORCODE":12}} returns 12.
     */
    private int getResult(STResponseData responseData) {
        int resultCode = responseData.getError();
        switch (responseData.getError()) {
            case 0:
                break;
            case 5:
                resultCode = 9999;
                break;
            case 7:
                try {
                    JSONObject object = new JSONObject(responseData.getResponseStr());
                    // A top-level ERRORCODE wins over a nested one, so
                    // {"ERRORCODE":3,"RESPONSE":{"ERRORCODE":4}} yields 3. With neither key
                    // present the code stays 7.
                    if (object.has("ERRORCODE")) {
                        resultCode = object.getInt("ERRORCODE");
                    } else if (object.has("RESPONSE")) {
                        JSONObject jsonObject = object.getJSONObject("RESPONSE");
                        resultCode = jsonObject.getInt("ERRORCODE");
                    }
                } catch (JSONException e) {
                    ExceptionHandler.INSTANCE.handle(e);
                }
                break;
            default:
                resultCode = responseData.getError();
                break;
        }
        return resultCode;
    }

    /**
     * Same mapping as getResult except for error 7: only RESPONSE.ERRORCODE is read, and a body
     * without RESPONSE returns -1 at once. So error 7 with {"ERRORCODE":3} gives 3 from getResult
     * but -1 here, while a body that is not JSON still leaves 7.
     */
    private int getLoginResult(STResponseData responseData) {
        int resultCode = responseData.getError();
        switch (responseData.getError()) {
            case 0:
                break;
            case 5:
                resultCode = 9999;
                break;
            case 7:
                try {
                    JSONObject object = new JSONObject(responseData.getResponseStr());
                    if (object.has("RESPONSE")) {
                        JSONObject jsonObject = object.getJSONObject("RESPONSE");
                        resultCode = jsonObject.getInt("ERRORCODE");
                    } else {
                        return -1;
                    }
                } catch (JSONException e) {
                    ExceptionHandler.INSTANCE.handle(e);
                }
                break;
            default:
                resultCode = responseData.getError();
                break;
        }
        return resultCode;
    }

    @Override
    public int exportPrintData(int[] imParamters, boolean isMapJson, String timeStart, String timeEnd) {
        STResponseData response = mNetDevice.exportFile(STNetDevExportFileType.PRINTBACKUPFILE,
                STNetDevExportFileType.STNetDevExportAlarmType.ALL,
                timeStart, timeEnd, isMapJson, STStorageType.DEFAULT);
        return getResult(response);
    }

    /**
     * Fence export takes no time window, and importFence below uses the matching EFENCE_FILE
     * import type.
     */
    @Override
    public int exportFence(int[] imParamters) {
        STResponseData response = mNetDevice.exportFile(STNetDevExportFileType.EFENCE_FILE,
                STNetDevExportFileType.STNetDevExportAlarmType.ALL,
                "", "", true, STStorageType.DEFAULT);
        return getResult(response);
    }

    @Override
    public int importFence(int[] imParamters) {
        STResponseData response = mNetDevice.importFile(STNetDevImportFileType.EFENCE_FILE);
        return getResult(response);
    }

    /**
     * Passenger-flow export with the caller's window. exportBoradFromMdvr below differs only in
     * using the PASSENGER_FLOW_MDVR_FILE type.
     */
    @Override
    public int exportBorad(int[] imParamters, boolean isMapJson, String timeStart, String timeEnd) {
        STResponseData response = mNetDevice.exportFile(STNetDevExportFileType.PASSENGER_FLOW_FILE,
                STNetDevExportFileType.STNetDevExportAlarmType.ALL,
                timeStart, timeEnd, isMapJson, STStorageType.DEFAULT);
        return getResult(response);
    }

    /**
     * P2 parameters are exported and imported through mNetDevice even when mLoginType is
     * LOGIN_TYPE_P2.
     */
    @Override
    public int exportBoradPararm(int[] o) {
        STResponseData response = mNetDevice.exportFile(STNetDevExportFileType.P2_PARAM,
                STNetDevExportFileType.STNetDevExportAlarmType.ALL,
                "", "", true, STStorageType.DEFAULT);
        return getResult(response);
    }

    @Override
    public int importBoradPararm(int[] o) {
        STResponseData response = mNetDevice.importFile(STNetDevImportFileType.P2_PARAM);
        return getResult(response);
    }

    /**
     * Uses the ALARM file type filtered to DSM, and goes through exportFile rather than
     * exportFileConvertTxt as exportAllAlarmLog does.
     */
    @Override
    public int exportDsmAlarmLog(int[] imParamters, boolean isMapJson, String timeStart, String timeEnd) {
        STResponseData response = mNetDevice.exportFile(STNetDevExportFileType.ALARM,
                STNetDevExportFileType.STNetDevExportAlarmType.DSM,
                timeStart, timeEnd, isMapJson, STStorageType.DEFAULT);
        return getResult(response);
    }

    @Override
    public int exportGreenDriver(int[] imParamters, boolean isMapJson, String timeStart, String timeEnd) {
        STResponseData response = mNetDevice.exportFile(STNetDevExportFileType.MEATDATA,
                STNetDevExportFileType.STNetDevExportAlarmType.ALL,
                timeStart, timeEnd, isMapJson, STStorageType.DEFAULT);
        return getResult(response);
    }

    @Override
    public int exportBoradFromMdvr(int[] imParamters, boolean isMapJson, String timeStart, String timeEnd) {
        STResponseData response = mNetDevice.exportFile(STNetDevExportFileType.PASSENGER_FLOW_MDVR_FILE,
                STNetDevExportFileType.STNetDevExportAlarmType.ALL,
                timeStart, timeEnd, isMapJson, STStorageType.DEFAULT);
        return getResult(response);
    }

    /**
     * The DSM, server and IPC configs are imported through upgradeFile with their UPGRADE_*_PARAM
     * types, not through importFile.
     */
    @Override
    public int importDSMConfig(int[] imParamters) {
        STResponseData response = mNetDevice.upgradeFile(STNetDevUpgradeFileType.UPGRADE_DSM_PARAM);
        return getResult(response);
    }

    /**
     * Uses today's one-day window, built the same way as in exportParamsConfigFile.
     */
    @Override
    public int exportDSMConfig() {
        String date = format.format(new Date());

        STResponseData response = mNetDevice.exportFile(STNetDevExportFileType.DSM_CONFIG,
                STNetDevExportFileType.STNetDevExportAlarmType.ALL,
                date + "000000", date + "235959", true, STStorageType.DEFAULT);
        return getResult(response);
    }

    @Override
    public int importServerConfig(int[] imParamters) {
        STResponseData response = mNetDevice.upgradeFile(STNetDevUpgradeFileType.UPGRADE_SERVER_PARAM);
        return getResult(response);
    }

    @Override
    public int importIPCConfig(int[] imParamters) {
        STResponseData response = mNetDevice.upgradeFile(STNetDevUpgradeFileType.UPGRADE_IPC_PARAM);
        return getResult(response);
    }

    /**
     * fileType must be an STNetDevExportFileType. The SDK's progress object is returned as Object,
     * and the caller casts it back.
     */
    @Override
    public Object getExportFileProcess(Object fileType) {
        STNetDevExportFileType type = (STNetDevExportFileType) fileType;
        return mNetDevice.getExportFileProcess(type);
    }

    @Override
    public Object getImportFileProcess() {
        return mNetDevice.getImportFileProcess();
    }

    /**
     * Maps the RESPONSE value with Gson. Here a parse failure returns a fresh entity rather than
     * passing anything to Gson.
     */
    @Override
    public DeviceVersionInfoEntity queryVersionInfo() {

        String info = mNetDevice.getDeviceVersionInfo().getResponseStr();
        try {
            JSONObject jsonObject = new JSONObject(info);
            if (jsonObject.has("RESPONSE")) {
                if (jsonObject.get("RESPONSE") != null) {
                    info = jsonObject.getString("RESPONSE");
                } else {
                    return new DeviceVersionInfoEntity();
                }
            } else {
                return new DeviceVersionInfoEntity();
            }
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
            return new DeviceVersionInfoEntity();
        }
        DeviceVersionInfoEntity entity = gson.fromJson(info, DeviceVersionInfoEntity.class);
        return entity;
    }

    /**
     * The firmware, CP4, RWatch, CAN box, printer, sound-light alarm, GPS, control box and
     * temperature panel upgrades are each one upgradeFile call with their type, mapped by
     * getResult.
     */
    @Override
    public int upgradeVersion() {
        STResponseData response = mNetDevice.upgradeFile(STNetDevUpgradeFileType.UPGRADE_FIREWARE);
        return getResult(response);
    }

    @Override
    public int upgradeCP4() {
        STResponseData response = mNetDevice.upgradeFile(STNetDevUpgradeFileType.UPGRADE_CP4);
        return getResult(response);
    }

    /**
     * Returns RESPONSE.VERS as text, or "" when either key is missing. It also returns "" after a
     * parse failure, because info keeps its starting value.
     */
    @Override
    public String queryCP4Version() {
        String info = "";
        try {
            JSONObject resultObj = new JSONObject(mNetDevice.getUpgradefileInfo(STNetDevUpgradeFileType.UPGRADE_CP4).getResponseStr());
            if (resultObj.has("RESPONSE")) {
                resultObj = resultObj.getJSONObject("RESPONSE");
                if (resultObj.has("VERS")) {
                    info = resultObj.getString("VERS");
                } else {
                    return "";
                }
            } else {

                return "";
            }
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        return info;
    }

    /**
     * This reply is wrapped in MDVR.REDEV instead of RESPONSE. The REDEV value is mapped to a
     * RedEVEntity list through a TypeToken, and missing keys give an empty list.
     */
    @Override
    public List<RedEVEntity> queryIPCList() {
        String info = "";
        try {
            JSONObject resultObj = new JSONObject(mNetDevice.getMDVRParam(STEnumType.STNetDevParamType.MDVR_REDEV).getResponseStr());
            if (resultObj.has("MDVR")) {
                resultObj = resultObj.getJSONObject("MDVR");
                if (resultObj.has("REDEV")) {
                    info = resultObj.getString("REDEV");
                } else {
                    return new ArrayList<>();
                }
            } else {

                return new ArrayList<>();
            }
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        Type datalist = new TypeToken<List<RedEVEntity>>() {
        }.getType();
        return gson.fromJson(info, datalist);
    }

    /**
     * number is passed as the extra upgradeFile argument; imParamters is not sent.
     */
    @Override
    public int upgradeIPC(int number, int[] imParamters) {
        STResponseData response = mNetDevice.upgradeFile(STNetDevUpgradeFileType.UPGRADE_IPC, number);
        return getResult(response);
    }

    @Override
    public int upgradeRWatch() {
        STResponseData response = mNetDevice.upgradeFile(STNetDevUpgradeFileType.UPGRADE_RWATCH);
        return getResult(response);
    }

    /**
     * A DEVINFO value is mapped by Gson. If DEVINFO is absent but ERRORCODE is present, the result
     * is an entity carrying only that code. If neither is present, info is set back to empty
     * before Gson. A missing RESPONSE or an unparsable reply returns a fresh entity.
     */
    @Override
    public DeviceVersionInfoEntity queryUpgradeFileVersion() {
        String info = "";
        try {
            JSONObject resultObj = new JSONObject(mNetDevice.getUpgradeFileSwInfo().getResponseStr());
            if (resultObj.has("RESPONSE")) {
                resultObj = resultObj.getJSONObject("RESPONSE");
                if (resultObj.has("DEVINFO")) {
                    info = resultObj.getString("DEVINFO");
                } else {
                    if (resultObj.has("ERRORCODE")) {
                        DeviceVersionInfoEntity entity = new DeviceVersionInfoEntity();
                        entity.setErrorCode(resultObj.getInt("ERRORCODE"));
                        return entity;
                    }
                    info = "";
                }
            } else {
                return new DeviceVersionInfoEntity();
            }
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
            return new DeviceVersionInfoEntity();
        }
        DeviceVersionInfoEntity entity = gson.fromJson(info, DeviceVersionInfoEntity.class);
        return entity;
    }

    /**
     * num == -1 selects the overload without a number, so -1 acts as the "no index" value. Any
     * other num, including 0, goes to the numbered overload.
     */
    @Override
    public Object getUpgradeProcess(Object fileType, int num) {
        STNetDevUpgradeFileType type = (STNetDevUpgradeFileType) fileType;
        if (-1 == num) {
            return mNetDevice.getUpgradeProcess(type);
        } else {
            return mNetDevice.getUpgradeProcess(type, num);
        }
    }

    /**
     * type goes through getSTNetDeviceP2Type, so the same int mapping applies here as in upgradeP2
     * and upgradeP2TOF.
     */
    @Override
    public Object getP2UpgradeProcess(Object typeObj, int type) {
        STNetDevUpgradeFileType typeParam = (STNetDevUpgradeFileType) typeObj;
        return mNetDevice.getP2UpgradeProcess(typeParam, getSTNetDeviceP2Type(type));
    }

    /**
     * choiceID and the varargs are not sent; only the mapped door type reaches upgradeP2File.
     */
    @Override
    public int upgradeP2(int type, int choiceID[], Object... o) {
        STResponseData response = mNetDevice.upgradeP2File(STNetDevUpgradeFileType.UPGRADE_P2, getSTNetDeviceP2Type(type));
        return getResult(response);
    }

    /**
     * 0 maps to DOOR_FRONT, 1 to DOOR_CENTER, and every other value, negatives included, to
     * DOOR_BEBIND. For example, 2, 7 and -1 all select DOOR_BEBIND.
     */
    private STNetDevUpgradeFileType.STNetDeviceP2Type getSTNetDeviceP2Type(int type) {
        STNetDevUpgradeFileType.STNetDeviceP2Type p2Type;
        if (0 == type) {
            p2Type = STNetDevUpgradeFileType.STNetDeviceP2Type.DOOR_FRONT;
        } else if (1 == type) {
            p2Type = STNetDevUpgradeFileType.STNetDeviceP2Type.DOOR_CENTER;
        } else {
            p2Type = STNetDevUpgradeFileType.STNetDeviceP2Type.DOOR_BEBIND;
        }
        return p2Type;
    }

    @Override
    public int upgradeP2TOF(int type, int choiceID[], Object... o) {
        STResponseData response = mNetDevice.upgradeP2File(STNetDevUpgradeFileType.UPGRADE_P2TOF, getSTNetDeviceP2Type(type));
        return getResult(response);
    }

    @Override
    public String getDevStatusInfo(int index) {
        return mNetDevice.getCHNEnableAndLiveStatusInfo(index).getResponseStr();
    }

    @Override
    public int setAudioTesting(boolean b) {
        return getResult(mNetDevice.setUploadAUTest(b));
    }

    /**
     * fileType must be an STNetDevExportFileType; the stop request is keyed only by that type.
     */
    @Override
    public void stopOperationTask(Object fileType, int taskID) {
        mNetDevice.stopTask((STNetDevExportFileType)fileType);
    }

    /**
     * GDS remote upgrades pass 0 as the channel, while upgradeRemoteOBD below passes chnID
     * through. Both map the reply with getResult.
     */
    @Override
    public int upgradeRemoteGDS(String fileName, int taskID) {
        STResponseData response = mNetDevice.remoteUpgradeDevice(
                fileName,
                STRmoteUpgradeType.GDS,
                taskID,
                0);
        return getResult(response);
    }

    @Override
    public int upgradeRemoteOBD(String fileName, int taskID, int chnID) {
        STResponseData response = mNetDevice.remoteUpgradeDevice(
                fileName,
                STRmoteUpgradeType.OBD,
                taskID,
                chnID);
        return getResult(response);
    }

    @Override
    public Object getRemoteUpgradeProcess(int taskID) {
        return mNetDevice.getRemoteUpgradeProcess(taskID);
    }

    /**
     * Sends one status type as it is; the varargs overload below combines several into a bit mask.
     */
    @Override
    public String getDeviceGenralStatus(Object queryStatusType) {
        STQueryStatusType type = (STQueryStatusType)queryStatusType;
        return mNetDevice.GetDevGenralStatusInfo(type).getResponseStr();
    }

    @Override
    public void setEncryption(boolean b) {
        mNetDevice.setEncryption(b);
    }

    /**
     * ORs the values of every given STQueryStatusType into one bit mask, so items with values 0x1
     * and 0x4 produce 0x5. With no arguments the mask is 0. A call with exactly one argument binds
     * to the single-Object overload above, because Java tries fixed-arity methods before varargs
     * ones.
     */
    @Override
    public String getDeviceGenralStatus(Object... o) {
        int type = 0x00000000;

        for (Object temp : o) {
            // Each element must be an STQueryStatusType or the cast throws ClassCastException; a
            // null element throws NullPointerException on getValue.
            type |= ((STQueryStatusType) temp).getValue();
        }

        return mNetDevice.GetDevGenralStatusInfoByBits(type).getResponseStr();
    }

    @Override
    public int upgradeCanbox() {
        STResponseData response = mNetDevice.upgradeFile(STNetDevUpgradeFileType.UPGRADE_CANBOX);
        return getResult(response);
    }

    /**
     * Values outside 0 to 4, negatives included, fall through to AWAKEN, so 5 and -1 both send
     * AWAKEN. The SDK code is returned without getResult.
     */
    @Override
    public int setControlDevCmd(int type) {
        STNetCtrlCmdType stType = null;
        if (0 == type) {
            stType = STNetCtrlCmdType.REBOOT;
        } else if (1 == type) {
            stType = STNetCtrlCmdType.AWAIT;
        } else if (2 == type) {
            stType = STNetCtrlCmdType.CLOSE;
        } else if (3 == type) {
            stType = STNetCtrlCmdType.TIMING_REBOOT;
        } else if (4 == type) {
            stType = STNetCtrlCmdType.SLEEP_3G;
        } else {
            stType = STNetCtrlCmdType.AWAKEN;
        }
        return mNetDevice.SetControlDevCmd(stType);
    }

    @Override
    public int upgradePrinter() {
        STResponseData response = mNetDevice.upgradeFile(STNetDevUpgradeFileType.UPGRADE_PRINTER);
        return getResult(response);
    }

    /**
     * The parameter order differs from the log exports: the time window comes first and isMapJson
     * last.
     */
    @Override
    public int exportGpsData(String timeStart, String timeEnd, boolean isMapJson) {
        STResponseData response = mNetDevice.exportFile(STNetDevExportFileType.GPSSOURCE_FILE,
                STNetDevExportFileType.STNetDevExportAlarmType.ALL,
                timeStart, timeEnd, isMapJson, STStorageType.DEFAULT);
        return getResult(response);
    }

    @Override
    public void setSoundLightAlarmUploadInfoMask(boolean b) {
        mNetDevice.setUploadStateInfo(b);
    }

    @Override
    public int upgradeSoundLightAlarm() {
        STResponseData response = mNetDevice.upgradeFile(STNetDevUpgradeFileType.UPGRADE_SLALARM);
        return getResult(response);
    }

    /**
     * Runs six-axis adjustment against the external GDS device, while adjustSixAxis above sends
     * the plain request. Both return the SDK code unmapped.
     */
    @Override
    public int setAdjustSixAxisWithExtern() {
        return mNetDevice.adjustSixAxisWithExtern(STExternDevType.GDS);
    }

    /**
     * Parameter reads follow mLoginType the same way login does, so a P2 instance sends them to
     * mP2NetDevice. value is passed through as the request text.
     */
    @Override
    public STResponseData getMDVRConfig(String value) {
        if (mLoginType == LOGIN_TYPE_P2) {
            return mP2NetDevice.getDevParamInfo(value);
        } else {
            return mNetDevice.getDevParamInfo(value);
        }
    }

    /**
     * Routed like getMDVRConfig; the SDK code is returned unmapped.
     */
    @Override
    public int setMDVRConfig(String value) {
        if (mLoginType == LOGIN_TYPE_P2) {
            return mP2NetDevice.setDevParamInfo(value);
        } else {
            return mNetDevice.setDevParamInfo(value);
        }
        
    }

    /**
     * chnSigInfo is not sent; the result is the raw general device-control JSON.
     */
    @Override
    public <T> String queryChannelCamera(T[] chnSigInfo) {
        return mNetDevice.getGeneralDevCtrl().getResponseStr();
    }

    /**
     * The cast checks the array's runtime type, so the caller must pass an actual ChnSigInfo[]. An
     * Object[] that holds ChnSigInfo elements still throws ClassCastException.
     */
    @Override
    public <T> int switchChannelCamera(T[] chnSigInfo) {
        return mNetDevice.setGeneralDevCtrl((ChnSigInfo[])chnSigInfo);
    }

    @Override
    public int importDriverCheckingFile(int[] imParamters) {
        STResponseData response = mNetDevice.importFile(STNetDevImportFileType.DRIVER_RESP_SURE);
        return getResult(response);
    }

    /**
     * Any nonzero error becomes 9999 directly instead of going through getResult, so a device code
     * inside an error-7 body is not read.
     */
    @Override
    public int deleteDriverCheckingFile() {
        STResponseData responseData = mNetDevice.commonCtrlEventTypeCommond(STNetRequestCtrlEventType.REMOVE_DRIVER_CHECK_FILE);
        int error = responseData.getError();
        if (error != 0) {
            error = 9999;
        }
        return error;
    }

    /**
     * Returns only the error code of the proxied message. proxyMsgToDeviceSync sends the same
     * request but returns the whole response, so the reply body is available to its caller.
     */
    public int proxyMsgToDevice(HashMap<String, Object> msgFilter,byte[] data) {
        STResponseData response = mNetDevice.proxyMsg(msgFilter, data);
        return response.getError();
    }

    public STResponseData proxyMsgToDeviceSync(HashMap<String, Object> msgFilter,byte[] data) {
        STResponseData response = mNetDevice.proxyMsg(msgFilter, data);
        return response;
    }

    /**
     * channelID and to are forwarded unchanged; the SDK code is returned unmapped.
     */
    @Override
    public int upgradeCommunication(int channelID, int[] to) {
        return mNetDevice.upgradeMultiChannelCommunication(channelID, to);
    }

    @Override
    public int importEvidenceCategory(int[] imParamters) {
        STResponseData response = mNetDevice.importFile(STNetDevImportFileType.EVIDENCE_FILE);
        return getResult(response);
    }

    /**
     * Exports the evidence categories for today's one-day window, built from format.
     */
    @Override
    public int exportEvidenceCategory(int[] imParamters) {
        String date = format.format(new Date());
        STResponseData response = mNetDevice.exportFile(STNetDevExportFileType.EVIDENCE_FILE,
                STNetDevExportFileType.STNetDevExportAlarmType.ALL,
                date + "000000", date + "235959", true, STStorageType.DEFAULT);
        return getResult(response);
    }

    @Override
    public int remotePanlButton(int ctrlValue, String action) {
        return mNetDevice.remoteControlButton(ctrlValue, action);
    }

    @Override
    public int exportFaceLibrary() {
        STResponseData response = mNetDevice.exportFile(STNetDevExportFileType.FACE_DATABASE,
                STNetDevExportFileType.STNetDevExportAlarmType.ALL,
                "", "", true, STStorageType.DEFAULT);
        return getResult(response);
    }

    /**
     * Calls STManager's static search; it uses no field of this instance.
     */
    @Override
    public void searchLocal() {
        STManager.SearchLocalDevice();
    }

    @Override
    public int upgradeGPS() {
        STResponseData response = mNetDevice.upgradeFile(STNetDevUpgradeFileType.UPGRADE_GPS);
        return getResult(response);
    }

    /**
     * The C28 and C34 camera configs and the motion-sensor config each have a matching
     * export/import pair with no time window.
     */
    @Override
    public int exportCameraConfigDataFile() {
        STResponseData response = mNetDevice.exportFile(STNetDevExportFileType.C28_CAMERA_CONFIG_FILE,
                STNetDevExportFileType.STNetDevExportAlarmType.ALL,
                "", "", true, STStorageType.DEFAULT);
        return getResult(response);
    }

    @Override
    public int importCameraConfigDataFile() {
        STResponseData response = mNetDevice.importFile(STNetDevImportFileType.C28_CAMERA_CONFIG_FILE);
        return getResult(response);
    }

    @Override
    public int exportEvidenceDataBlockboxFile(boolean isMapJson, String timeStart, String timeEnd) {
        STResponseData response = mNetDevice.exportFile(STNetDevExportFileType.EVIDENCE_DATA_FILE,
                STNetDevExportFileType.STNetDevExportAlarmType.ALL,
                timeStart, timeEnd, isMapJson, STStorageType.DEFAULT);
        return getResult(response);
    }

    /**
     * mode is forwarded as given; both acceptance-mode calls map their reply with getResult.
     */
    @Override
    public int enterAcceptanceMode(int mode) {
        return getResult(mNetDevice.enterAcceptanceMode(mode));
    }

    @Override
    public int quitAcceptanceMode() {
        return getResult(mNetDevice.quitAcceptanceMode());
    }

    @Override
    public STResponseData getLogLevelConfig() {
        return mNetDevice.getLogLevelConfig();
    }

    /**
     * The list is passed on as a raw List, so its element type is not checked here.
     */
    @Override
    public <T> int setLogLevelConfig(List<T> msgParamList) {
        return mNetDevice.setLogLevelConfig((List) msgParamList);
    }

    @Override
    public int exportC34CameraConfigDataFile() {
        STResponseData response = mNetDevice.exportFile(STNetDevExportFileType.C34_CAMERA_CONFIG_FILE,
                STNetDevExportFileType.STNetDevExportAlarmType.ALL,
                "", "", true, STStorageType.DEFAULT);
        return getResult(response);
    }

    @Override
    public int importC34CameraConfigDataFile() {
        STResponseData response = mNetDevice.importFile(STNetDevImportFileType.C34_CAMERA_CONFIG_FILE);
        return getResult(response);
    }

    @Override
    public int exportMotionSensorConfig() {
        STResponseData response = mNetDevice.exportFile(STNetDevExportFileType.MOTION_SENSOR_CONFIG_FILE,
                STNetDevExportFileType.STNetDevExportAlarmType.ALL,
                "", "", true, STStorageType.DEFAULT);
        return getResult(response);
    }

    @Override
    public int importMotionSensorConfig() {
        STResponseData response = mNetDevice.importFile(STNetDevImportFileType.MOTION_SENSOR_CONFIG_FILE);
        return getResult(response);
    }

    /**
     * The MP3 imports use importFile, while the matching deletes in deleteAIAlarmMp3File and
     * deleteSchoolBusMp3File are sent as control events.
     */
    @Override
    public int importMP3File() {
        STResponseData response = mNetDevice.importFile(STNetDevImportFileType.SCHOOL_BUS_ALARM_MP3_FILE);
        return getResult(response);
    }

    /**
     * Default parameters follow mLoginType the same way as getMDVRConfig.
     */
    @Override
    public STResponseData getMDVRDefaultConfig(String msg) {
        if (mLoginType == LOGIN_TYPE_P2) {
            return mP2NetDevice.getDevDefaultParamInfo(msg);
        } else {
            return mNetDevice.getDevDefaultParamInfo(msg);
        }
    }

    @Override
    public int exportDubaiCarPlatePicture() {
        STResponseData response = mNetDevice.exportFile(STNetDevExportFileType.DUBAI_CAR_PLATE_PICTURE,
                STNetDevExportFileType.STNetDevExportAlarmType.ALL,
                "", "", true, STStorageType.DEFAULT);
        return getResult(response);
    }

    /**
     * Returns the raw response for the channel restore, unlike restoreSetting, which maps its
     * reply to an int.
     */
    @Override
    public STResponseData restoreIPCchannel(long channel) {
        return mNetDevice.requestSetDefault(STRestoreType.IPC, channel);
    }

    @Override
    public int hideGpsOsd(boolean isHided) {
        return getResult(mNetDevice.hideGpsOSD(isHided));
    }

    @Override
    public int upgradeControlBox() {
        return getResult(mNetDevice.upgradeFile(STNetDevUpgradeFileType.UPGRADE_CONTROL_BOX));
    }

    /**
     * handle is forwarded as given, and getResult maps the reply.
     */
    @Override
    public int ctrlDataSecurity(int handle) {
        return getResult(mNetDevice.ctrlSecurityKey(handle));
    }

    @Override
    public int upgradeTemperaturePanel() {
        return getResult(mNetDevice.upgradeFile(STNetDevUpgradeFileType.UPGRADE_TEMPERATURE_PANEL));
    }

    @Override
    public int importTemperaturePanelConfig() {
        return getResult(mNetDevice.importFile(STNetDevImportFileType.TEMPERATURE_PANEL_CONFIG));
    }

    @Override
    public int exportTemperaturePanelConfig() {
        STResponseData response = mNetDevice.exportFile(STNetDevExportFileType.TEMPERATURE_PANEL_CONFIG,
                STNetDevExportFileType.STNetDevExportAlarmType.ALL, "", "", true, STStorageType.DEFAULT);
        return getResult(response);
    }

    @Override
    public int importTemperaturePanelAudioFile() {
        return getResult(mNetDevice.importFile(STNetDevImportFileType.TEMPERATURE_PANEL_AUDIO_FILE));
    }

    /**
     * Sends the warehouse calibration status through importFile with its own import type, mapped
     * by getResult.
     */
    @Override
    public int sendZ5WareHouseCalibrationStatus() {
        STResponseData response = mNetDevice.importFile(STNetDevImportFileType.SEND_WAREHOUSE_CALIBRATION_STATUS);
        return getResult(response);
    }

    @Override
    public int restoreTemperaturePanelPwd() {
        STResponseData response = mNetDevice.restoreTemperturePanelPwd();
        return getResult(response);
    }

    @Override
    public STResponseData getTemperaturePanelVersion() {
        STResponseData response = mNetDevice.getTemperaturePanelVersion();
        return response;
    }

    /**
     * type must be a YuntaiCommand; cameraID, dataID and speed are forwarded in order, and the SDK
     * code is returned unmapped.
     */
    @Override
    public int yuntaiControlWidthPresetPosition(Object type, int cameraID,int dataID, int speed) {
        return mNetDevice.controlTripodHead((YuntaiCommand) type, cameraID, dataID, speed);
    }

    @Override
    public int importAIAlarmMp3File() {
        return getResult(mNetDevice.importFile(STNetDevImportFileType.AI_MP3_FILE));
    }

    @Override
    public int importC53Parameters() {
        return getResult(mNetDevice.importFile(STNetDevImportFileType.c53_parameters));
    }

    @Override
    public int exportC53Parameters() {
        STResponseData response = mNetDevice.exportFile(STNetDevExportFileType.C53_PARAMETERS,
                STNetDevExportFileType.STNetDevExportAlarmType.ALL, "", "", true, STStorageType.DEFAULT);
        return getResult(response);
    }

    @Override
    public int deleteAIAlarmMp3File() {
        return getResult(mNetDevice.commonCtrlEventTypeCommond(STNetRequestCtrlEventType.DELETE_AI_ALARM_MP3_FILE));
    }

    @Override
    public int deleteSchoolBusMp3File() {
        return getResult(mNetDevice.commonCtrlEventTypeCommond(STNetRequestCtrlEventType.DELETE_SCHOOLBUS_ALARM_MP3_FILE));
    }

    /**
     * Separate from the argument-free upgradeRWatch above, which uses upgradeFile; this one
     * forwards channelID and pos to the SDK's upgradeRwatch.
     */
    @Override
    public int upgradeRwatch(int channelID, int pos) {
        return getResult(mNetDevice.upgradeRwatch(channelID, pos));
    }

    /**
     * Returns the raw response; nothing is parsed into DeviceVersionInfoEntity here.
     */
    @Override
    public STResponseData getAllDevVersionInfo() {
        return mNetDevice.getAllDeviceVersionInfo();
    }

    @Override
    public STResponseData getP3AhdData(int index) {
        return mNetDevice.getApcPassengerInfo(index);
    }

    @Override
    public int clearP3AhdCountInfo(int index) {
        return mNetDevice.clearP3AhdCountInfo(index);
    }

    /**
     * The SLA, B3 SLA and palm-vein upgrades pass channel and imParamters straight through and
     * return the SDK code unmapped. upgradeZ5DoorSensor returns the raw response instead.
     */
    @Override
    public int upgradeMultiChanneledSla(int channel, int[] imParamters) {
        return mNetDevice.upgradeMultiChanneledSLAV(channel, imParamters);
    }

    @Override
    public int upgradeB3MultiChanneledSla(int channel, int[] imParamters) {
        return mNetDevice.upgradeB3MultiChanneledSLAV(channel, imParamters);
    }

    @Override
    public STResponseData upgradeZ5DoorSensor(String[] filePaths) {
        return mNetDevice.upgradeZ5DoorSensor(filePaths);
    }

    @Override
    public int upgradePalmVein(int channel, int[] imParamters) {
        return mNetDevice.upgradePalmVein(channel, imParamters);
    }

    /**
     * The power box, offline map, Z5 power box and Z5 Bluetooth upgrades are sent as control
     * events rather than upgradeFile calls.
     */
    @Override
    public int upgradePowerBox() {
        STResponseData response = mNetDevice.commonCtrlEventTypeCommond(STNetRequestCtrlEventType.UPGRADE_POWER_BOX);
        return getResult(response);
    }

    @Override
    public int upgradeOffMap() {
        STResponseData response = mNetDevice.commonCtrlEventTypeCommond(STNetRequestCtrlEventType.UPGRADE_OFFLINE_MAP);
        return getResult(response);
    }

    @Override
    public int upgradeZ5PowerBox() {
        STResponseData response = mNetDevice.commonCtrlEventTypeCommond(STNetRequestCtrlEventType.Z5_POWER_BOX);
        return getResult(response);
    }

    @Override
    public int upgradeZ5Bluetooth() {
        STResponseData response = mNetDevice.commonCtrlEventTypeCommond(STNetRequestCtrlEventType.Z5_BLUETOOTH);
        return getResult(response);
    }

    @Override
    public int exportESSABCarList() {
        STResponseData response = mNetDevice.exportFile(STNetDevExportFileType.ESSAB_CARLIST,
                STNetDevExportFileType.STNetDevExportAlarmType.ALL,
                "", "", true, STStorageType.DEFAULT);
        return getResult(response);
    }

    /**
     * Returns the whole reply as a JSONObject, or null when it is empty or not JSON. No RESPONSE
     * unwrapping is done, so callers read the wrapper themselves.
     */
    @Override
    public JSONObject sendCalibrateCommond(int channelID) {
        STResponseData response = mNetDevice.calibrateByAuto(channelID);
        String info = response.getResponseStr();
        if (TextUtils.isEmpty(info)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(info);
            return object;
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        return null;
    }

    @Override
    public int importESSABCarList() {
        return getResult(mNetDevice.importFile(STNetDevImportFileType.ESSAB_CARLIST));
    }

    /**
     * The video-key import and clear are single control events mapped by getResult, like the CAN,
     * fence, network, 526, AVM and public-key operations below.
     */
    @Override
    public int importVideoEncryptKey() {
        STResponseData responseData = mNetDevice.commonCtrlEventTypeCommond(STNetRequestCtrlEventType.IMPORT_VIDEO_ENCRYPT_KEY);
        return getResult(responseData);
    }

    @Override
    public int clearVideoEncryptKey() {
        STResponseData responseData = mNetDevice.commonCtrlEventTypeCommond(STNetRequestCtrlEventType.DELETE_VIDEO_ENCRYPT_KEY);
        return getResult(responseData);
    }

    @Override
    public int importCanConfig() {
        STResponseData responseData = mNetDevice.commonCtrlEventTypeCommond(STNetRequestCtrlEventType.IMPORT_CAN_CONFIG);
        return getResult(responseData);
    }

    @Override
    public int exportCanConfig() {
        STResponseData responseData = mNetDevice.commonCtrlEventTypeCommond(STNetRequestCtrlEventType.EXPORT_CAN_CONFIG);
        return getResult(responseData);
    }

    @Override
    public int importFanceConfig() {
        STResponseData responseData = mNetDevice.commonCtrlEventTypeCommond(STNetRequestCtrlEventType.IMPORT_FANCE_CONFIG);
        return getResult(responseData);
    }

    @Override
    public int exportFanceConfig() {
        STResponseData responseData = mNetDevice.commonCtrlEventTypeCommond(STNetRequestCtrlEventType.EXPORT_FANCE_CONFIG);
        return getResult(responseData);
    }

    @Override
    public int importNetworkConfig() {
        STResponseData responseData = mNetDevice.commonCtrlEventTypeCommond(STNetRequestCtrlEventType.IMPORT_NETWORK_CONFIG);
        return getResult(responseData);
    }

    @Override
    public int exportNetworkConfig() {
        STResponseData responseData = mNetDevice.commonCtrlEventTypeCommond(STNetRequestCtrlEventType.EXPORT_NETWORF_CONFIG);
        return getResult(responseData);
    }

    @Override
    public int import526ParamConfig() {
        STResponseData responseData = mNetDevice.commonCtrlEventTypeCommond(STNetRequestCtrlEventType.IMPORT_526_PARAM_CONFIG);
        return getResult(responseData);
    }

    @Override
    public int export526ParamConfig() {
        STResponseData responseData = mNetDevice.commonCtrlEventTypeCommond(STNetRequestCtrlEventType.EXPORT_526_PARAM_CONFIG);
        return getResult(responseData);
    }

    /**
     * Returns the raw response for the given disk list.
     */
    @Override
    public STResponseData get526StoragePassword(List<Integer> diskLists) {
        return mNetDevice.getStoragePassword(diskLists);
    }

    /**
     * Both mosaic methods send the same VIDEO_MOSAIC switch, true to enable and false to disable,
     * and return the SDK code unmapped.
     */
    @Override
    public int enableVideoMosaicIfSupport() {
        return mNetDevice.sdkCommonCtrl(STOpenCloseType.VIDEO_MOSAIC,true);
    }

    @Override
    public int disableVideoMosaic() {
        return mNetDevice.sdkCommonCtrl(STOpenCloseType.VIDEO_MOSAIC,false);
    }

    @Override
    public int exportAvmConfig() {
        STResponseData responseData = mNetDevice.commonCtrlEventTypeCommond(STNetRequestCtrlEventType.EXPORT_AVM_CONFIG);
        return getResult(responseData);
    }

    @Override
    public int importAvmConfig() {
        STResponseData responseData = mNetDevice.commonCtrlEventTypeCommond(STNetRequestCtrlEventType.IMPORT_AVM_CONFIG);
        return getResult(responseData);
    }

    /**
     * The single-argument form snaps channel 1, while the overload below takes the channel from
     * the caller.
     */
    @Override
    public int huanshiCatchPic(String filepath) {
        return getResult(mNetDevice.huanShiSnapShot(1,filepath));
    }

    @Override
    public int huanshiCatchPic(int channelID,String filepath) {
        return getResult(mNetDevice.huanShiSnapShot(channelID,filepath));
    }

    @Override
    public int startAvmCalibrate() {
        STResponseData responseData = mNetDevice.avmAutoCalibrate();
        return getResult(responseData);
    }

    /**
     * points are passed as given, and getResult maps the reply.
     */
    @Override
    public int startManualAVMCalibrate(List<PointF> points) {
        return getResult(mNetDevice.avmManualCalibrate(points));
    }


    /**
     * Only the request's mapped result code comes back here, not a status value parsed from the
     * reply.
     */
    @Override
    public int getAvmCalibrateStatusAnswerByUpevent() {
        STResponseData responseData = mNetDevice.commonCtrlEventTypeCommond(STNetRequestCtrlEventType.GET_AVM_CALIBRATE_STATUS);
        return getResult(responseData);
    }


    /**
     * Returns the raw DT1_CAR_TYPE_LIST status JSON through the single-type status query.
     */
    @Override
    public String getDT1OBDFileList() {
        return mNetDevice.GetDevGenralStatusInfo(STQueryStatusType.DT1_CAR_TYPE_LIST).getResponseStr();
    }

    @Override
    public int updateDT1OBDCarTypeFlieInUSB() {
        STResponseData responseData = mNetDevice.commonCtrlEventTypeCommond(STNetRequestCtrlEventType.UPGRADE_CAR_TYPE_FILE_IN_USB);
        return getResult(responseData);
    }

    /**
     * deviceId and imParamters are forwarded unchanged.
     */
    @Override
    public int updateDT1OBDCarTypeFlieWithId( int deviceId, int[] imParamters) {
        STResponseData responseData = mNetDevice.updateDT1OBDCarTypeFileWithId(deviceId,imParamters);
        return getResult(responseData);
    }

    /**
     * Returns only the mapped code; no list is parsed from the reply here.
     */
    @Override
    public int getCarModelList() {
        STResponseData responseData = mNetDevice.getCarModelList();
        return getResult(responseData);
    }

    @Override
    public int setCarModel(String model) {
        STResponseData responseData = mNetDevice.setCarModel(model);
        return getResult(responseData);
    }

    @Override
    public int clearCarModel() {
        STResponseData responseData = mNetDevice.commonCtrlEventTypeCommond(STNetRequestCtrlEventType.CLEAR_CAR_TYPE_FILE);
        return getResult(responseData);
    }

    @Override
    public int importAVMBoxConfig() {
        STResponseData responseData = mNetDevice.commonCtrlEventTypeCommond(STNetRequestCtrlEventType.IMPORT_AVM_BOX_CONFIG);
        return getResult(responseData);
    }

    @Override
    public int exportAvmBoxConfig() {
        STResponseData responseData = mNetDevice.commonCtrlEventTypeCommond(STNetRequestCtrlEventType.EXPORT_AVM_BOX_CONFIG);
        return getResult(responseData);
    }

    @Override
    public int importUpgradePublicKey() {
        STResponseData responseData = mNetDevice.commonCtrlEventTypeCommond(STNetRequestCtrlEventType.IMPORT_UPGRADE_PUBLIC_KEY);
        return getResult(responseData);
    }

    @Override
    public int clearUpgradePublicKey() {
        STResponseData responseData = mNetDevice.commonCtrlEventTypeCommond(STNetRequestCtrlEventType.CLEAR_UPGRADE_PUBLIC_KEY);
        return getResult(responseData);
    }

    /**
     * type must be a DecryptFrameType, and the SDK's int result is returned unmapped.
     * getDataSecurityExtendLength below takes the same type.
     */
    @Override
    public int decryptFrame( ByteBuffer buffer, Object type) {
        return mNetDevice.decryptFrame(buffer, (DecryptFrameType) type);

    }

    @Override
    public int getDataSecurityExtendLength(Object type) {
        return mNetDevice.getDataSecurityExtendLength((DecryptFrameType) type);
    }

    /**
     * Returns the raw JSON for the preset calibration points; size and rotateDegree are forwarded
     * as given.
     */
    @Override
    public String getPresetCalibratePoint(int size, int rotateDegree) {
        return mNetDevice.getPresetCalibratePoint(size,rotateDegree).getResponseStr();
    }

    /**
     * code, offset and hasDone are forwarded in order, and the reply goes through getResult.
     */
    @Override
    public int manageCertificate(int code, int offset, boolean hasDone) {
        return getResult(mNetDevice.manageCertificate(code , offset, hasDone));
    }

    /**
     * b and viewType are forwarded in order, and getResult maps the reply.
     */
    @Override
    public int controlAVMView(boolean b, int viewType) {
        STResponseData responseData = mNetDevice.controlAVMView(b,viewType);
        return getResult(responseData);
    }

    @Override
    public int upgradeMultiMotionSensor(final int channelID) {
        return getResult(mNetDevice.upgradeMultiMotionSensor(channelID));
    }

    @Override
    public int importStudentInfo() {
        STResponseData responseData = mNetDevice.commonCtrlEventTypeCommond(STNetRequestCtrlEventType.IMPORT_STUDENT_INFO);
        return getResult(responseData);
    }

    @Override
    public int deleteStudentInfo() {
        STResponseData responseData = mNetDevice.commonCtrlEventTypeCommond(STNetRequestCtrlEventType.DELETE_STUDENT_INFO);
        return getResult(responseData);
    }

    /**
     * Time-windowed export with the JSON flag first, always to default storage.
     */
    @Override
    public int exportMidEastEvidenceFileInfo( boolean isMapJson,String timeStart, String timeEnd) {
        STResponseData responseData = mNetDevice.exportFile(STNetDevExportFileType.MID_EAST_EVIDENCE_FILE_INFO,
                STNetDevExportFileType.STNetDevExportAlarmType.ALL,
                timeStart, timeEnd, isMapJson, STStorageType.DEFAULT);
        return getResult(responseData);
    }

    /**
     * The no-argument form sends a control event. The overload below exports a time window with
     * exportFile, always to default storage, and does not use its mediaType argument.
     */
    @Override
    public int exportCollisionRecords() {
        STResponseData responseData= mNetDevice.commonCtrlEventTypeCommond(STNetRequestCtrlEventType.EXPORT_COLLISION_RECORDS);
        return getResult(responseData);
    }

    @Override
    public int exportCollisionRecords( int[] imParamters, boolean isMapJson,String timeStart, String timeEnd, Object mediaType) {
        STResponseData responseData= mNetDevice.exportFile(STNetDevExportFileType.COLLISION_RECORDS_FILE_INFO,
                STNetDevExportFileType.STNetDevExportAlarmType.ALL,
                timeStart, timeEnd, isMapJson, STStorageType.DEFAULT);
        return getResult(responseData);
    }
}
