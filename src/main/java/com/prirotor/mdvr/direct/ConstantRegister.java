/*
 * Decodes device messages from RMNetSDK in one static callback that init registers and uninit
 * removes. Online and offline notices are handled first, even when there is no payload. Otherwise
 * the bytes are read as UTF-8 JSON and routed by KEY, or by OPERATION for PARSTATE, into entities
 * parsed with Gson. Results go out as EventBus events, into GlobalDataUtils or MyApp, or into a
 * fault file, and getHeight and getWidth supply frame sizes for detection rectangles.
 */
package com.prirotor.mdvr.direct;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.entity.RecordStatusEntity;
import com.seldetor.video.entity.SwitchChannelCameraResultEntity;
import com.seldetor.video.utils.GlobalDataUtils;
import com.seldetor.video.view.IconView.ColorRect;
import com.socks.library.KLog;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.rmmiddleware.RMNetSDK;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.calibrate.bsd_side.RemoteDevice;
import com.prirotor.mdvr.direct.calibrate.dsm_adas.entity.CameraStatusEntity;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.entity.LostRectResultEntity;
import com.prirotor.mdvr.direct.entity.MsgEvent;
import com.prirotor.mdvr.direct.entity.P2VersionEntity;
import com.prirotor.mdvr.direct.entity.SatelliteInfo;
import com.prirotor.mdvr.direct.util.FileUtils;
import com.prirotor.mdvr.direct.util.PBMManager;

import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ConstantRegister {
    /**
     * Counts UPLOADGPSINFO messages that carry none of SI, DT1 or FMT; only an SI message or
     * reaching 3 resets it, so DT1 and FMT messages leave it unchanged.
     */
    private static int noLocationInfoCount = 0;

    private static STNetDeviceCallback mSTNetDeviceCallback = (stNetDevMsgType, bytes, length, errorType) -> {

        // Types are compared by getValue, not by enum identity; both branches run before the
        // payload check, so an online or offline notice with null bytes is still handled.
        if (stNetDevMsgType.getValue() == STNetDevMsgType.NMSG_DEV_ONLINE.getValue()) {
            //设备上线
            MainActivity.setNetDevMsgType(stNetDevMsgType);
            KLog.e("ai", "MainActivity.deviceMsgCallback() device online");

        } else if (stNetDevMsgType.getValue() == STNetDevMsgType.NMSG_DEV_OFFLINE.getValue()) {
            //设备下线
            KLog.e("ai", "MainActivity.deviceMsgCallback() device offline");
            EventBus.getDefault().post(new MessageEvent.OfflineEvent());
        }

        if (bytes == null)
            return;
        // The whole array is decoded as UTF-8; the callback's length argument is not used here.
        String msgStr = new String(bytes, 0, bytes.length, Charset.forName("utf-8"));
        Log.d("debug", "stNetDevMsgType is " + stNetDevMsgType.getValue() + " " + msgStr);

        if (TextUtils.isEmpty(msgStr))
            return;

        try {
            JSONObject jsonObject = new JSONObject(msgStr);
            // A message with neither KEY nor OPERATION is ignored; JSON text that is not an object
            // already fails in the constructor above and ends in the catch block.
            if (!(jsonObject.has("KEY") || jsonObject.has("OPERATION") || msgStr.equals("null")))
                return;

            // Missing fields default to empty strings, so the equals checks below simply fail for
            // them instead of throwing.
            String key = "";
            String operation = "";
            if (jsonObject.has("KEY"))
                key = jsonObject.getString("KEY");
            if (jsonObject.has("OPERATION"))
                operation = jsonObject.getString("OPERATION");

            // Branches are tested in order and only the first match runs. KEY values come first,
            // so OPERATION PARSTATE is considered only when KEY matched none of SENDRECORDSTATUS,
            // DEVINFOCHANGEUPLOAD or DEVFAULTUPLOAD; a message with KEY UPLOADGPSINFO and
            // OPERATION PARSTATE goes to the PARSTATE branch.
            if ("SENDRECORDSTATUS".equals(key)) {
                String param = jsonObject.getString("PARAM");
                RecordStatusEntity recordStatusEntity = new Gson().fromJson(param, RecordStatusEntity.class);
                GlobalDataUtils.getInstance().setRecordStatusEntity(recordStatusEntity);
                // Posted sticky, so a subscriber that registers later still receives the latest
                // recording status.
                EventBus.getDefault().postSticky(new MessageEvent.RecordStatus(recordStatusEntity));
            } else if ("DEVINFOCHANGEUPLOAD".equals(key)) {

                String param = jsonObject.getString("PARAM");
                // PARAM is JSON text nested in the message; an empty value or the literal "null"
                // is skipped before it is parsed again.
                if (TextUtils.isEmpty(param) || "null".equals(param)) {
                    return;
                }

                // Only the first matching sub-key is handled; for example, a PARAM holding both
                // CHNSIG and RDM yields only the channel result.
                JSONObject paramObject = new JSONObject(param);
                if (paramObject.has("CHNSIG")) {
                    SwitchChannelCameraResultEntity result = new Gson().fromJson(param, SwitchChannelCameraResultEntity.class);
                    EventBus.getDefault().post(result);
                } else if (paramObject.has("CAMS")) {
                    String cameras = paramObject.getJSONArray("CAMS").toString();
                    List<CameraStatusEntity> list = new Gson().fromJson(cameras,
                            new TypeToken<List<CameraStatusEntity>>() {
                            }.getType());
                    for (int i = 0; i < list.size(); i++) {
                        CameraStatusEntity camera = list.get(i);
                        if (camera != null && !"ADAS".equals(camera.getName())) {
                            if ("DSM".equals(camera.getName())) {
                            }
                        }
                    }
                } else if (paramObject.has("LOAD") || paramObject.has("ELECLOCK")) {
                } else if (paramObject.has("RDM")) {
                    String rdmValue = paramObject.getJSONArray("RDM").toString();
                    Type type = new TypeToken<ArrayList<RemoteDevice>>() {
                    }.getType();
                    ArrayList<RemoteDevice> remoteDeviceList = new Gson().fromJson(rdmValue, type);
                    EventBus.getDefault().post(new MessageEvent.ReceiveRemoteDeviceList(remoteDeviceList));

                } else if (paramObject.has("DEVSERIAL")){//硬件序列号
                    EventBus.getDefault().post(new MessageEvent.DevSerialEvent());
                }
                // Runs after whichever sub-key branch matched; the version entity is parsed from
                // the whole PARAM only when PARAM holds a RESPONSE object containing P2I.
                if (!paramObject.has("RESPONSE"))
                    return;

                // 获取 RESPONSE 对象
                JSONObject responseObject = paramObject.getJSONObject("RESPONSE");
                if (!responseObject.has("P2I"))
                    return;
                MyApp.newInstance().setP2VersionEntity(new Gson().fromJson(param, P2VersionEntity.class));

            } else if ("DEVFAULTUPLOAD".equals(key)) {
                // The fault text is kept on MyApp and written to Previous_Fault.txt in the fault
                // folder, replacing the copy from the previous upload.
                String param = jsonObject.getString("PARAM");
                MyApp.newInstance().setDevVerifyJsonString(param);
                FileUtils.createFile(Constant.SAVE_FAULT_FILES_PATH);
                FileUtils.deleteFile(Constant.SAVE_FAULT_FILES_PATH + "Previous_Fault.txt");
                FileUtils.stringWriteInFile(param, Constant.SAVE_FAULT_FILES_PATH + "Previous_Fault.txt");
            } else if ("PARSTATE".equals(operation)) {
                KLog.e("ai", "PARSTATE  receive param");
                // This branch reads PARAMETER, not PARAM.
                JSONObject paramObjet = jsonObject.getJSONObject("PARAMETER");
                LostRectResultEntity rectResultEntity = new Gson().fromJson(paramObjet.toString(), LostRectResultEntity.class);

                List<ColorRect> list = new ArrayList<>();
                // Frame size comes from the resolution type: type 6 gives 1280 by 720, and a type
                // outside 0 to 9 gives 0 for both.
                int height = getHeight(rectResultEntity.getResolutionType());
                int width = getWidth(rectResultEntity.getResolutionType());
                // Passenger rectangles are added in green, then goods rectangles in red, so
                // passenger entries come first in the posted list.
                for (LostRectResultEntity.RectEntity rectEntity : rectResultEntity.getPassenegerRects()) {
                    list.add(new ColorRect(Color.GREEN, rectEntity.x, rectEntity.y, rectEntity.width, rectEntity.height, width, height));
                }

                for (LostRectResultEntity.RectEntity rectEntity : rectResultEntity.getGoodsRects()) {
                    list.add(new ColorRect(Color.RED, rectEntity.x, rectEntity.y, rectEntity.width, rectEntity.height, width, height));
                }

                EventBus.getDefault().post(new MsgEvent.LostRactMsg(rectResultEntity.getChannel(), list));


            } else if ("UPLOADGPSINFO".equals(key)) {
                JSONObject paramObjet = jsonObject.getJSONObject("PARAM");
                // Sub-keys are checked in the order SI, DT1, FMT, and only the first one present
                // is handled.
                if (paramObjet.has("SI")) {
                    noLocationInfoCount = 0;
                    KLog.e("ai", "location info: has SI, count=" + noLocationInfoCount);
                    Type type = new TypeToken<List<SatelliteInfo>>() {
                    }.getType();
                    List<SatelliteInfo> satelliteInfoList = new Gson().fromJson(paramObjet.getJSONArray("SI").toString(), type);
                    EventBus.getDefault().post(new MessageEvent.ReceiveSatelliteInfoList(satelliteInfoList));
                } else if (paramObjet.has("DT1")) {
                    EventBus.getDefault().post(new MessageEvent.ReceiveDT1());
                } else if (paramObjet.has("FMT")) {
                    PBMManager.getInstance().initData(paramObjet);
                }else {
                    //只有在没定位信息的次数达到3次后，才清空搜到的星数
                    noLocationInfoCount++;
                    if (noLocationInfoCount >= 3) {
                        noLocationInfoCount = 0;
                        EventBus.getDefault().post(new MessageEvent.ReceiveSatelliteInfoList(new ArrayList<>()));
                    }
                }
            } else if ("UPEVENTSTATUS".equals(key)) {
                JSONObject paramObjet = jsonObject.getJSONObject("PARAM");
                // AVM status is posted only when PARAM has a TSAVM object with STATUS; ERRORCODE
                // is optional and defaults to 0.
                if (!paramObjet.has("TSAVM")) {
                    return;
                }
                JSONObject tsavmObject = paramObjet.getJSONObject("TSAVM");
                if (!tsavmObject.has("STATUS")) {
                    return;
                }
                int status = tsavmObject.getInt("STATUS");
                int errorCode = 0;
                if (tsavmObject.has("ERRORCODE")) {
                    errorCode = tsavmObject.getInt("ERRORCODE");
                }
                Log.i("AVM", "ConstantRegister: avm calibrate status  = " + status);
                EventBus.getDefault().post(new MessageEvent.AVMCalibrateStatus(status, errorCode));
            }
        } catch (JSONException e) {
            // Only JSONException is handled here; other runtime exceptions thrown while parsing,
            // such as from Gson, are not caught in this callback.
            ExceptionHandler.INSTANCE.handle(e);
        }
    };

    /**
     * Registers the one static callback instance, and uninit removes that same instance.
     */
    public static void init() {
        RMNetSDK.registerDevMsgCallback(mSTNetDeviceCallback);
    }

    public static void uninit() {
        RMNetSDK.unregisterDevMsgCallback(mSTNetDeviceCallback);
    }

    /**
     * Maps a resolution type code to a frame height in pixels. Several codes share a height: 0 and
     * 1 both give 144, while getWidth gives them 176 and 232. Unknown codes give 0.
     */
    private static int getHeight(int type) {
        int height = 0;

        switch (type) {
            case 0:
            case 1:
                height = 144;
                break;
            case 2:
                height = 240;
                break;
            case 3:
            case 4:
            case 5:
                height = 288;
                break;
            case 6:
                height = 720;
                break;
            case 7:
                height = 1080;
                break;
            case 8:
                height = 576;
                break;
            case 9:
                height = 1920;
                break;
        }
        return height;
    }

    /**
     * Width counterpart of getHeight, using the same codes; type 4, for example, gives 464, which
     * pairs with height 288.
     */
    private static int getWidth(int type) {
        int width = 0;
        switch (type) {
            case 0:
                width = 176;
                break;
            case 1:
                width = 232;
                break;
            case 2:
                width = 320;
                break;
            case 3:
                width = 352;
                break;
            case 4:
                width = 464;
                break;
            case 5:
                width = 704;
                break;
            case 6:
                width = 1280;
                break;
            case 7:
                width = 1920;
                break;
            case 8:
                width = 2048;
                break;
            case 9:
                width = 2592;
                break;
        }

        return width;
    }
}
