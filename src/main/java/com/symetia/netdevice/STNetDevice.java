/*
 * Wraps the native RMNetSDK JSON command interface for one device. Public methods build a PARAM
 * map with param, and request adds the stored handle, wraps the map with KEY, serializes it with
 * Gson and passes it to NAPIJsonCommand along with a response buffer sized for the expected reply.
 * loginDevice must succeed first, because it stores the handle that every later command carries as
 * HDEV; logoutDevice resets that handle to 0. Methods returning int give back only the native
 * result, while the others return the decoded reply for the caller to parse.
 */
package com.symetia.netdevice;

import android.graphics.PointF;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.symetia.common.STEnumType;
import com.symetia.common.STLogUtils;
import com.symetia.common.STQueryStatusType;
import com.symetia.common.STResponseData;
import com.symetia.common.STRestoreType;
import com.symetia.netdevice.devtype.DecryptFrameType;
import com.symetia.netdevice.devtype.STAHDOprType;
import com.symetia.netdevice.devtype.STExternDevType;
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
import com.symetia.rmmiddleware.RMNetSDK;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One connection to a device. Every command is a {"KEY": ..., "PARAM": {"HDEV": handle, ...}}
 * request sent through RMNetSDK.NAPIJsonCommand; the reply text comes back in an STResponseData
 * whose error is the native result (0 OK, 7 = read ERRORCODE from the reply).
 */
public class STNetDevice {

    private static final String TAG = "SDK-STNetDevice";

    /**
     * Buffer capacities in bytes: 8 KB for short replies, 200 KB for status, report and version
     * queries, and 400 KB for parameter reads. Each call allocates a new array of the chosen size.
     */
    private static final int RESPONSE_LENGTH = 8 * 1024;
    private static final int RESPONSE_LENGTH_LARGE = 200 * 1024;
    private static final int RESPONSE_LENGTH_MAX = 400 * 1024;

    /**
     * Device handle from LOGIN, 0 while not logged in.
     */
    private long mDeviceHandle = 0;

    /**
     * Returns 0 if no login has succeeded, or after logoutDevice has run.
     */
    public long getmDeviceHandle() {
        return mDeviceHandle;
    }

    /**
     * Builds a PARAM map from key/value pairs.
     */
    public static Map<String, Object> param(Object... keyValues) {
        Map<String, Object> param = new HashMap<>();
        // Walks the arguments in pairs. Each even-position key is cast to String, so a non-String
        // key throws ClassCastException. With an odd count the last lone key is dropped, so
        // param("A", 1, "B") gives {A=1}. A repeated key keeps its later value.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            param.put((String) keyValues[i], keyValues[i + 1]);
        }
        return param;
    }

    public STResponseData request(String key, Map<String, Object> param) {
        // Uses the 8 KB buffer, which suits the many short command replies.
        return request(key, param, RESPONSE_LENGTH);
    }

    private STResponseData request(String key, Map<String, Object> param, int length) {
        // Gives the call a throwaway pulType for callers that do not need the value the native
        // call passes back.
        WrapLong pulType = new WrapLong(0);
        return request(key, param, length, pulType);
    }

    /**
     * Sends one command. pulType carries a handle or value back; the reply text is decoded from
     * the first pulLength bytes of the response buffer.
     */
    public STResponseData request(String key, Map<String, Object> param, int length, WrapLong pulType) {
        // Writes into the caller's own map, so any HDEV the caller set is replaced by the stored
        // handle, and a reused map keeps the handle afterwards.
        param.put("HDEV", mDeviceHandle);
        Map<String, Object> params = new HashMap<>();
        params.put("KEY", key);
        params.put("PARAM", param);
        // Serializes as {"KEY": key, "PARAM": {...}}; keys inside each object follow HashMap
        // iteration order, not the order they were put in.
        String request = new Gson().toJson(params);
        WrapLong pulRet = new WrapLong(0);
        // Starts at the buffer's capacity so the native side knows how many bytes it may write.
        WrapLong pulLength = new WrapLong(length);
        byte[] pcResponse = new byte[length];
        long result = RMNetSDK.NAPIJsonCommand(request, pulType, pcResponse, pulLength, pulRet);
        STLogUtils.d(TAG, key + " return = " + result);
        return STResponseData.composeResStr(result, pcResponse, pulLength);
    }

    /**
     * Keeps only the native result and drops the reply text; the 8 KB buffer is used.
     */
    private int requestInt(String key, Map<String, Object> param) {
        return request(key, param).getError();
    }

    // ---------------------------------------------------------------- login

    public STResponseData loginDevice(STNetDeviceInfo info, STNetDeviceCallback callback) {
        // Registered before LOGIN is sent, so device messages that arrive during the login already
        // reach the callback; a null callback skips the registration.
        if (callback != null) {
            RMNetSDK.registerDevMsgCallback(callback);
        }
        WrapLong pulType = new WrapLong(0);
        // The link type goes as its enum value and useMd5Normal as 1 or 0; the new handle comes
        // back through pulType, not in the reply text.
        STResponseData responseData = request("LOGIN", param(
                "IP", info.getDeviceIP(),
                "PORT", info.getDeviceMediaPort(),
                "USERNAME", info.getUsername(),
                "PASSWORD", info.getPassword(),
                "LINKTYPE", info.getLinkType().getValue(),
                "USEMD5NORMAL", info.useMd5Normal ? 1 : 0,
                "LOGINOBJECT", info.loginObject), RESPONSE_LENGTH, pulType);
        // The handle is taken only when the result is 0. On failure the previous value stays, so a
        // failed re-login keeps the old handle.
        if (responseData.getError() == 0) {
            mDeviceHandle = pulType.longValue();
        }
        Log.i(TAG, "loginDevice return = " + responseData.getError() + " DevHandle = " + mDeviceHandle);
        return responseData;
    }

    public int logoutDevice(STNetDeviceCallback callback) {
        // LOGOUT is sent with the current handle, and the handle is then cleared whatever the
        // result, so later commands carry HDEV 0.
        int result = requestInt("LOGOUT", param());
        mDeviceHandle = 0;
        // Unregistration runs even when LOGOUT failed.
        if (callback != null) {
            RMNetSDK.unregisterDevMsgCallback(callback);
        }
        return result;
    }

    /**
     * RESPONSE holds the login information (LoginResult).
     */
    public STResponseData getDevInfoEX() {
        return request("GETDEVINFO", param());
    }

    // ---------------------------------------------------------------- status

    public STResponseData requestFaultReportData() {
        // The two fault-report calls differ only in HISTORY (0 here, 1 below); both use the 200 KB
        // buffer.
        return request("GETFAULTREPORT", param("HISTORY", 0), RESPONSE_LENGTH_LARGE);
    }

    public STResponseData requestFaultReportDataHistory() {
        return request("GETFAULTREPORT", param("HISTORY", 1), RESPONSE_LENGTH_LARGE);
    }

    public STResponseData getServerStateAndInfo() {
        return request("GETSERVERSTATE", param());
    }

    public STResponseData getIOStatus() {
        return request("GETIOSTATUS", param());
    }

    public STResponseData requestStatusData() {
        return request("GETSTATUSDATA", param(), RESPONSE_LENGTH_LARGE);
    }

    public STResponseData getDiskInfo() {
        return request("GETDISKINFO", param());
    }

    public STResponseData getDeviceUTCTime() {
        return request("GETUTCTIME", param());
    }

    public STResponseData getYunweiCheckInfoWithStartTime(String startTime, String endTime) {
        return request("GETMAINTAININFO", param("STARTTIME", startTime, "ENDTIME", endTime), RESPONSE_LENGTH_LARGE);
    }

    public STResponseData GetDevGenralStatusInfo(STQueryStatusType type) {
        // One type's value is sent as the whole bit mask, so this asks for that single status
        // group.
        return GetDevGenralStatusInfoByBits(type.getValue());
    }

    /**
     * bits: STQueryStatusType values or-ed together; 0 asks for every status.
     */
    public STResponseData GetDevGenralStatusInfoByBits(int bits) {
        return request("GETGENERALSTATUS", param("TYPE", bits), RESPONSE_LENGTH_LARGE);
    }

    public STResponseData getCHNEnableAndLiveStatusInfo(int index) {
        return request("GETCHNSTATUS", param("INDEX", index));
    }

    public STResponseData getApcPassengerInfo(int index) {
        return request("GETAPCINFO", param("INDEX", index));
    }

    public STResponseData getStoragePassword(List<Integer> diskList) {
        // Gson writes the list as a JSON array of disk indexes.
        return request("GETSTORAGEPWD", param("DISKLIST", diskList));
    }

    public STResponseData getBackupRecordFileProcess() {
        return request("GETBACKUPPROCESS", param());
    }

    // ---------------------------------------------------------------- parameters

    public STResponseData getMDVRParam(STEnumType.STNetDevParamType type) {
        // "GSP.TM" becomes {"GSP":{"TM":"?"}}.
        String[] path = type.getValue().split("\\.");
        Object node = "?";
        // Builds the nesting from the innermost segment outward. For "GSP.TM", i=1 makes {TM:"?"}
        // and i=0 wraps that as {GSP:{TM:"?"}}. A value with no dot gives a single level.
        for (int i = path.length - 1; i >= 0; i--) {
            node = param(path[i], node);
        }
        // The request is turned into text because getDevParamInfo takes a string, which it parses
        // back into a JSON tree.
        Map<String, Object> request = param("MODULE", "CONFIGMODEL", "OPERATION", "GET",
                "PARAMETER", param("MDVR", node));
        return getDevParamInfo(new Gson().toJson(request));
    }

    /**
     * config: {"MODULE":"CONFIGMODEL","OPERATION":"GET","PARAMETER":{"MDVR":{node:"?"}}}; the
     * reply is {"MDVR":{node: value}}.
     */
    public STResponseData getDevParamInfo(String config) {
        // parseString puts the config into PARAM as a JSON object rather than a quoted string;
        // malformed text throws JsonSyntaxException before anything is sent. The reply uses the
        // 400 KB buffer.
        return request("GETPARAM", param("CONFIG", JsonParser.parseString(config)), RESPONSE_LENGTH_MAX);
    }

    public int setDevParamInfo(String config) {
        // Only the native result is returned; the reply text of SETPARAM is dropped.
        return request("SETPARAM", param("CONFIG", JsonParser.parseString(config)), RESPONSE_LENGTH_LARGE).getError();
    }

    public STResponseData getDevDefaultParamInfo(String config) {
        return request("GETDEFAULTPARAM", param("CONFIG", JsonParser.parseString(config)), RESPONSE_LENGTH_MAX);
    }

    public int setCameraParamInfo(String cameraInfo) {
        // The camera text is parsed into JSON the same way as the parameter configs, so it must be
        // valid JSON.
        return requestInt("SETCAMERAPARAM", param("CONFIG", JsonParser.parseString(cameraInfo)));
    }

    public STResponseData getGeneralDevCtrl() {
        return request("GETCHNCAMERA", param());
    }

    public int setGeneralDevCtrl(ChnSigInfo[] chnSigInfos) {
        List<Map<String, Object>> list = new ArrayList<>();
        // Each ChnSigInfo becomes {CH, SIG} in array order; an empty array sends an empty CHNSIG
        // list.
        for (ChnSigInfo info : chnSigInfos) {
            list.add(param("CH", info.chn, "SIG", info.sig));
        }
        return requestInt("SETCHNCAMERA", param("CHNSIG", list));
    }

    public STResponseData getLogLevelConfig() {
        return request("GETLOGLEVEL", param());
    }

    public int setLogLevelConfig(List list) {
        // The raw list is serialized by Gson as it is, so the caller decides the shape of its
        // elements.
        return requestInt("SETLOGLEVEL", param("LIST", list));
    }

    public STResponseData getHWConfigTableInfo() {
        return request("GETHWCONFIG", param(), RESPONSE_LENGTH_LARGE);
    }

    public STResponseData controlHWConfigTableInfo(STNetDevHWCtrlType type, String columnName, String index, String no) {
        // TYPE is the enum's ordinal, so reordering the STNetDevHWCtrlType constants changes the
        // number sent; INDEX and NO go as strings.
        return request("CTRLHWCONFIG", param("TYPE", type.ordinal(), "COLUMN", columnName, "INDEX", index, "NO", no));
    }

    // ---------------------------------------------------------------- controls

    public int adjustSixAxis() {
        // The plain call and adjustSixAxisWithExtern share the ADJUSTSIXAXIS key; only the second
        // one adds EXTERN.
        return requestInt("ADJUSTSIXAXIS", param());
    }

    public int adjustSixAxisWithExtern(STExternDevType type) {
        return requestInt("ADJUSTSIXAXIS", param("EXTERN", type.getValue()));
    }

    public STResponseData formatDisk(int index, STNetDevFormatType type) {
        return request("FORMATDISK", param("INDEX", index, "FSTYPE", type.getValue()));
    }

    public int setUploadStateInfo(boolean upload) {
        // Boolean switches such as this one go as STATE 1 or 0.
        return requestInt("SETUPLOADSTATE", param("STATE", upload ? 1 : 0));
    }

    public int setCarLockState(boolean lock) {
        return requestInt("SETCARLOCK", param("STATE", lock ? 1 : 0));
    }

    public int setEncryption(boolean encrypt) {
        return requestInt("SETENCRYPTION", param("STATE", encrypt ? 1 : 0));
    }

    public int controlAHDCameraChannel(int index, STAHDOprType cmd, int value) {
        // CMD is the ordinal of STAHDOprType, so the order of its constants is part of the wire
        // format.
        return requestInt("CTRLAHDCHANNEL", param("INDEX", index, "CMD", cmd.ordinal(), "VALUE", value));
    }

    public STResponseData requestSetDefault(STRestoreType type, long channel) {
        // CHANNEL goes as a long, together with the restore type's enum value.
        return request("SETDEFAULT", param("TYPE", type.getValue(), "CHANNEL", channel));
    }

    public int SetControlDevCmd(STNetCtrlCmdType type) {
        return requestInt("CONTROLDEV", param("TYPE", type.getValue()));
    }

    public STResponseData setUploadAUTest(boolean test) {
        return request("SETAUTEST", param("STATE", test ? 1 : 0));
    }

    public int remoteControlButton(int value, String action) {
        return requestInt("REMOTEBUTTON", param("VALUE", value, "ACTION", action));
    }

    public STResponseData enterAcceptanceMode(int mode) {
        // ENTER 1 carries MODE; quitAcceptanceMode sends ENTER 0 without MODE.
        return request("ACCEPTANCEMODE", param("ENTER", 1, "MODE", mode));
    }

    public STResponseData quitAcceptanceMode() {
        return request("ACCEPTANCEMODE", param("ENTER", 0));
    }

    public STResponseData hideGpsOSD(boolean hide) {
        return request("HIDEGPSOSD", param("STATE", hide ? 1 : 0));
    }

    public STResponseData ctrlSecurityKey(int handle) {
        return request("SECURITYKEY", param("HANDLE", handle));
    }

    public int controlTripodHead(YuntaiCommand cmd, int cameraId, int dataId, int speed) {
        // CMD is the ordinal of YuntaiCommand, so its constant order must stay fixed.
        return requestInt("PTZCTRL", param("CMD", cmd.ordinal(), "CAMERA", cameraId, "DATA", dataId, "SPEED", speed));
    }

    public int sdkCommonCtrl(STOpenCloseType type, boolean open) {
        return requestInt("SDKCOMMONCTRL", param("TYPE", type.getValue(), "STATE", open ? 1 : 0));
    }

    public int clearP3AhdCountInfo(int index) {
        return requestInt("CLEARAPCCOUNT", param("INDEX", index));
    }

    /**
     * header: the proxy header (M, A, S, DT, L, SERIAL ...); data goes as Base64.
     */
    public STResponseData proxyMsg(HashMap<String, Object> header, byte[] data) {
        // The device answers with its own bytes, kept as they are for proxyMsgToDeviceSync.
        Map<String, Object> param = param("HEADER", header,
                "DATA", data == null ? "" : Base64.encodeToString(data, Base64.NO_WRAP), "HDEV", mDeviceHandle);
        // The envelope is built here instead of through request, because HDEV is already in param
        // and the reply must be returned as raw bytes; null data is sent as an empty DATA string.
        Map<String, Object> params = new HashMap<>();
        params.put("KEY", "PROXYMSG");
        params.put("PARAM", param);
        // The 200 KB buffer is always used, whatever the proxied message is.
        WrapLong pulLength = new WrapLong(RESPONSE_LENGTH_LARGE);
        byte[] pcResponse = new byte[RESPONSE_LENGTH_LARGE];
        // The type and ret out-values are created and then dropped, and no per-request log line is
        // written for this key.
        long result = RMNetSDK.NAPIJsonCommand(new Gson().toJson(params), new WrapLong(0), pcResponse, pulLength, new WrapLong(0));
        // The result is narrowed to int, and the reply is built directly from the raw buffer and
        // the length the native call returned, not through composeResStr.
        return new STResponseData((int) result, pcResponse, pulLength.value);
    }

    public STResponseData manageCertificate(int code, int offset, boolean hasDone) {
        // DONE goes as 1 or 0 next to the code and offset.
        return request("MANAGECERT", param("CODE", code, "OFFSET", offset, "DONE", hasDone ? 1 : 0));
    }

    /**
     * Decrypts the frame between the buffer's position and limit in place; the buffer's position
     * is left where it was. Returns the native result.
     */
    public int decryptFrame(ByteBuffer buffer, DecryptFrameType type) {
        // The duplicate shares the content but has its own position, so reading the frame moves
        // only the copy. With position 10 and limit 110, data gets 100 bytes.
        ByteBuffer frame = buffer.duplicate();
        byte[] data = new byte[frame.remaining()];
        frame.get(data);
        Map<String, Object> params = new HashMap<>();
        params.put("KEY", "DECRYPTFRAME");
        params.put("PARAM", param("HDEV", mDeviceHandle, "TYPE", type.ordinal(),
                "DATA", Base64.encodeToString(data, Base64.NO_WRAP)));
        WrapLong pulType = new WrapLong(0);
        WrapLong pulRet = new WrapLong(0);
        WrapLong pulLength = new WrapLong(data.length);
        // The response buffer is exactly as large as the encrypted frame, so the decrypted output
        // can be no longer than the input.
        byte[] pcResponse = new byte[data.length];
        long result = RMNetSDK.NAPIJsonCommand(new Gson().toJson(params), pulType, pcResponse, pulLength, pulRet);
        // Bytes are written back only on result 0; on any other result the buffer is left as it
        // was.
        if (result == 0) {
            ByteBuffer target = buffer.duplicate();
            // A second duplicate writes from the original position. In the example, a reported
            // length of 80 replaces bytes 10 to 89 and leaves 90 to 109 as they were. A read-only
            // buffer makes put throw ReadOnlyBufferException.
            target.put(pcResponse, 0, (int) Math.min(pulLength.longValue(), data.length));
        }
        return (int) result;
    }

    /**
     * Length of the security extension behind an encrypted frame's head, or -1.
     */
    public int getDataSecurityExtendLength(DecryptFrameType type) {
        WrapLong pulType = new WrapLong(0);
        STResponseData responseData = request("GETDATASECURITYLEN", param("TYPE", type.ordinal()), RESPONSE_LENGTH, pulType);
        // The length comes back through pulType, not in the reply text; any nonzero result gives
        // -1.
        return responseData.getError() == 0 ? pulType.intValue() : -1;
    }

    // ---------------------------------------------------------------- import / export

    public STResponseData importFile(STNetDevImportFileType type) {
        return request("IMPORTFILE", param("TYPE", type.getValue()));
    }

    public STResponseData exportFile(STNetDevExportFileType type, STNetDevExportFileType.STNetDevExportAlarmType alarmType,
                                     String startTime, String endTime, boolean isMapJson, STStorageType storageType) {
        // TXT is fixed at 0; exportFileConvertTxt sends the same fields with TXT set from its
        // flag.
        return request("EXPORTFILE", param("TYPE", type.getValue(), "ALARMTYPE", alarmType.getValue(),
                "STARTTIME", startTime, "ENDTIME", endTime, "MAPJSON", isMapJson ? 1 : 0,
                "STORAGE", storageType.getValue(), "TXT", 0));
    }

    /**
     * Same as exportFile, with the device converting the export to text when convertTxt is set.
     */
    public STResponseData exportFileConvertTxt(STNetDevExportFileType type, STNetDevExportFileType.STNetDevExportAlarmType alarmType,
                                               String startTime, String endTime, boolean isMapJson, STStorageType storageType,
                                               boolean convertTxt) {
        return request("EXPORTFILE", param("TYPE", type.getValue(), "ALARMTYPE", alarmType.getValue(),
                "STARTTIME", startTime, "ENDTIME", endTime, "MAPJSON", isMapJson ? 1 : 0,
                "STORAGE", storageType.getValue(), "TXT", convertTxt ? 1 : 0));
    }

    public STResponseData commonCtrlEventTypeCommond(STNetRequestCtrlEventType type) {
        return request("CTRLEVENT", param("TYPE", type.getValue()));
    }

    public STResponseData commonCtrlEventTypeCommondWithTime(STNetRequestCtrlEventType type, String startTime,
                                                            String endTime, boolean isMapJson) {
        // Same CTRLEVENT key as the call above, with a time window and the map-JSON flag added.
        return request("CTRLEVENT", param("TYPE", type.getValue(), "STARTTIME", startTime, "ENDTIME", endTime,
                "MAPJSON", isMapJson ? 1 : 0));
    }

    public STResponseData remoteImportParamFile(STRemoteParamFileType type, String fileName) {
        // Import and export share the REMOTEPARAMFILE key and differ only in IMPORT 1 or 0.
        return request("REMOTEPARAMFILE", param("TYPE", type.getValue(), "IMPORT", 1, "FILENAME", fileName));
    }

    public STResponseData remoteExportParamFile(STRemoteParamFileType type, String fileName) {
        return request("REMOTEPARAMFILE", param("TYPE", type.getValue(), "IMPORT", 0, "FILENAME", fileName));
    }

    public int sendFileToDevice(String fileName, STNetDevSendFileType.SendFileType fileType,
                                STNetDevSendFileType.SendFileLocationType locationType, int taskId) {
        // LOCATION is an ordinal. The caller picks taskId and passes the same id to
        // getSendFileProcess to follow the transfer.
        return requestInt("SENDFILE", param("FILENAME", fileName, "TYPE", fileType.getValue(),
                "LOCATION", locationType.ordinal(), "TASKID", taskId));
    }

    public STResponseData getSendFileProcess(int taskId) {
        return request("GETSENDFILEPROCESS", param("TASKID", taskId));
    }

    public int stopTask(STNetDevExportFileType type) {
        // Stops the task of the given export type.
        return requestInt("STOPTASK", param("TYPE", type.getValue()));
    }

    public STResponseData getExportFileProcess(STNetDevExportFileType type) {
        return request("GETEXPORTPROCESS", param("TYPE", type.getValue()));
    }

    public STResponseData getImportFileProcess() {
        return request("GETIMPORTPROCESS", param());
    }

    // ---------------------------------------------------------------- versions and upgrades

    public STResponseData getDeviceVersionInfo() {
        // Both version queries use the 200 KB buffer.
        return request("GETVERSION", param(), RESPONSE_LENGTH_LARGE);
    }

    public STResponseData getAllDeviceVersionInfo() {
        return request("GETALLVERSION", param(), RESPONSE_LENGTH_LARGE);
    }

    public STResponseData getIPCVersionsIndex(int index) {
        return request("GETIPCVERSION", param("INDEX", index));
    }

    public STResponseData getUpgradefileInfo(STNetDevUpgradeFileType type) {
        return request("GETUPGRADEFILEINFO", param("TYPE", type.getValue()));
    }

    public STResponseData getUpgradeFileSwInfo() {
        // Always asks about the firmware upgrade type.
        return request("GETUPGRADEFILEINFO", param("TYPE", STNetDevUpgradeFileType.UPGRADE_FIREWARE.getValue()));
    }

    public STResponseData upgradeFile(STNetDevUpgradeFileType type) {
        // Sends NUMBER -1, which is the same as calling upgradeFile(type, -1).
        return upgradeFile(type, -1);
    }

    /**
     * number: the unit to upgrade (an IPC index), -1 for none.
     */
    public STResponseData upgradeFile(STNetDevUpgradeFileType type, int number) {
        return request("UPGRADEFILE", param("TYPE", type.getValue(), "NUMBER", number));
    }

    public STResponseData getUpgradeProcess(STNetDevUpgradeFileType type) {
        return getUpgradeProcess(type, -1);
    }

    public STResponseData getUpgradeProcess(STNetDevUpgradeFileType type, int number) {
        return request("GETUPGRADEPROCESS", param("TYPE", type.getValue(), "NUMBER", number));
    }

    public STResponseData getP2UpgradeProcess(STNetDevUpgradeFileType type, STNetDevUpgradeFileType.STNetDeviceP2Type p2Type) {
        // The P2 type's value goes in NUMBER, matching how upgradeP2File starts the upgrade.
        return request("GETUPGRADEPROCESS", param("TYPE", type.getValue(), "NUMBER", p2Type.getValue()));
    }

    public STResponseData upgradeP2File(STNetDevUpgradeFileType type, STNetDevUpgradeFileType.STNetDeviceP2Type p2Type) {
        return upgradeFile(type, p2Type.getValue());
    }

    public STResponseData remoteUpgradeDevice(String fileName, STRmoteUpgradeType type, int taskId, int channel) {
        return request("REMOTEUPGRADE", param("FILENAME", fileName, "TYPE", type.getValue(), "TASKID", taskId,
                "CHANNEL", channel));
    }

    public STResponseData getRemoteUpgradeProcess(int taskId) {
        // Takes the taskId given to remoteUpgradeDevice.
        return request("GETREMOTEUPGRADEPROCESS", param("TASKID", taskId));
    }

    /**
     * Upgrades of units behind the recorder, named by MODULE, on a channel, with their positions.
     */
    private STResponseData upgradeModule(String module, int channel, Object units) {
        // Gson writes units as a JSON array, whether it is an int[] or a String[].
        return request("UPGRADEMODULE", param("MODULE", module, "CHANNEL", channel, "UNITS", units));
    }

    public int upgradeMultiChannelCommunication(int channel, int[] units) {
        // The int-returning module upgrades return only the native result.
        return upgradeModule("COMMUNICATION", channel, units).getError();
    }

    public STResponseData upgradeRwatch(int channel, int position) {
        // The single position is sent as a one-element UNITS array.
        return upgradeModule("RWATCH", channel, new int[]{position});
    }

    public int upgradeMultiChanneledSLAV(int channel, int[] units) {
        return upgradeModule("SLA", channel, units).getError();
    }

    public int upgradeB3MultiChanneledSLAV(int channel, int[] units) {
        return upgradeModule("B3SLA", channel, units).getError();
    }

    public STResponseData upgradeZ5DoorSensor(String[] filePaths) {
        // Sends CHANNEL -1, with the file paths as UNITS.
        return upgradeModule("Z5DOORSENSOR", -1, filePaths);
    }

    public int upgradePalmVein(int channel, int[] units) {
        return upgradeModule("PALMVEIN", channel, units).getError();
    }

    public STResponseData upgradeMultiMotionSensor(int channel) {
        // Sends an empty UNITS array.
        return upgradeModule("MOTIONSENSOR", channel, new int[0]);
    }

    public STResponseData updateDT1OBDCarTypeFileWithId(int deviceId, int[] units) {
        // The device id goes into the CHANNEL field.
        return upgradeModule("DT1CARTYPE", deviceId, units);
    }

    public STResponseData getCarModelList() {
        return request("GETCARMODELLIST", param());
    }

    public STResponseData setCarModel(String model) {
        return request("SETCARMODEL", param("MODEL", model));
    }

    public STResponseData restoreTemperturePanelPwd() {
        // TEMPPANEL with RESTOREPWD 1 restores the password; getTemperaturePanelVersion sends
        // RESTOREPWD 0.
        return request("TEMPPANEL", param("RESTOREPWD", 1));
    }

    public STResponseData getTemperaturePanelVersion() {
        return request("TEMPPANEL", param("RESTOREPWD", 0));
    }

    // ---------------------------------------------------------------- calibration

    public STResponseData calibrateByAuto(int channel) {
        return request("CALIBRATE", param("CHANNEL", channel));
    }

    public STResponseData huanShiSnapShot(int channel, String filePath) {
        return request("AVMSNAPSHOT", param("CHANNEL", channel, "PATH", filePath));
    }

    public STResponseData avmAutoCalibrate() {
        // AUTO 1 with no points; avmManualCalibrate sends AUTO 0 together with POINTS.
        return request("AVMCALIBRATE", param("AUTO", 1));
    }

    public STResponseData avmManualCalibrate(List<PointF> points) {
        List<Map<String, Object>> list = new ArrayList<>();
        // Each point becomes {X, Y} as floats, in list order.
        for (PointF point : points) {
            list.add(param("X", point.x, "Y", point.y));
        }
        return request("AVMCALIBRATE", param("AUTO", 0, "POINTS", list));
    }

    public STResponseData controlAVMView(boolean open, int viewType) {
        // STATE goes as 1 or 0 together with the view type.
        return request("AVMVIEW", param("STATE", open ? 1 : 0, "VIEW", viewType));
    }

    public STResponseData getPresetCalibratePoint(int size, int rotateDegree) {
        // Size and rotation are passed through unchanged.
        return request("GETPRESETPOINT", param("SIZE", size, "ROTATE", rotateDegree));
    }
}
