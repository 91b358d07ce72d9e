/*
 * Controls one live-view stream on a connected device by building JSON requests (a KEY plus,
 * usually, a PARAM map) and passing them to RMNetSDK.NAPIJsonCommand. The public openStream
 * overloads turn a view into its native pointer and all call one private openStream. That method
 * sends REALPLAY and stores the play handle, channel, view pointer and a decoder handle read from
 * the reply. Surface and stream switching, pause, sound, snapshot, recording and close reuse that
 * stored state, so a successful openStream must come first. Several of these methods check
 * mChannel, mViewPointTag, mDecode or mStreamHandle and return an error code without calling
 * native code.
 */
package com.symetia.netstream;

import android.util.Log;

import com.google.gson.Gson;
import com.symetia.common.STEnumType;
import com.symetia.common.STLogUtils;
import com.symetia.common.STPublicFunction;
import com.symetia.common.STResponseData;
import com.symetia.common.STVideoDecodeType;
import com.symetia.decode.NativeOpenGLView;
import com.symetia.decode.NativeSurfaceView;
import com.symetia.netdevice.STNetDevice;
import com.symetia.netdevice.WrapLong;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.rmmiddleware.RMNetSDK;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class STNetStream implements STNetStreamCallback {

    private static final String TAG = "SDK-STNetStream";

    /**
     * Capacity of the reply buffer allocated for each command in this class (8 KiB).
     */
    private static final int RESPONSE_LENGTH = 8 * 1024;
    private static final int RESPONSE_LENGTH_LARGE = 200 * 1024;
    private static final int RESPONSE_LENGTH_MAX = 400 * 1024;

    private STNetDevice mNetDevice;
    /**
     * Play handle read from pulType after REALPLAY. It is sent as HPLAY by later commands, and
     * closeStream sets it back to 0.
     */
    private long mStreamHandle;
    /**
     * Last stream type requested. switchStream compares against it to skip a switch to the same
     * type.
     */
    private STEnumType.STStreamType mSTStreamType = null;
    /**
     * -1 until openStream passes its device checks. grabLocalPicture, startRecord and stopRecord
     * refuse while it is -1.
     */
    private int mChannel = -1;
    /**
     * Native view pointer; 0 when opened with a null view. A 0 here blocks switchStream, snapshots
     * and recording.
     */
    private long mViewPointTag = 0;
    /**
     * Decoder handle taken from the first reply bytes of REALPLAY. It is sent as USERDATA by the
     * surface switch, pause, close and snapshot calls, and reset to 0 when closeStream's native
     * call reports pulRet 0.
     */
    private long mDecode = 0;


    public STNetStream(STNetDevice mDevice) {
        mNetDevice = mDevice;
    }

    public int openStream(int iChannelNum, STEnumType.STStreamType enStreamType, NativeSurfaceView pstNativeSurfaceView) {
        long nativePoint;
        // A null view becomes pointer 0; the open still proceeds, but later calls that need a view
        // fail their checks.
        if (pstNativeSurfaceView != null) {
            nativePoint = pstNativeSurfaceView.getNativePoint();
        } else {
            nativePoint = 0;
        }
        // SurfaceView path: no OPENGLCHANNEL field, rotation NOMAL and no flip.
        return openStream(iChannelNum, enStreamType, nativePoint, false, -1, STEnumType.STRotateType.NOMAL, false);
    }

    public int openStream(int iChannelNum, STEnumType.STStreamType enStreamType, NativeOpenGLView pstNativeGLSurfaceView, int iGLSurfaceViewNum, STEnumType.STRotateType enRotate, boolean bFlip) {
        long nativePoint;
        if (pstNativeGLSurfaceView != null) {
            nativePoint = pstNativeGLSurfaceView.getNativePoint();
        } else {
            nativePoint = 0;
        }
        // The true flag makes the private openStream add iGLSurfaceViewNum as OPENGLCHANNEL.
        return openStream(iChannelNum, enStreamType, nativePoint, true, iGLSurfaceViewNum, enRotate, bFlip);
    }


    public int openStream(int iChannelNum, STEnumType.STStreamType enStreamType, NativeSurfaceView pstNativeSurfaceView, STEnumType.STRotateType enRotate, boolean bFlip) {
        long nativePoint;
        if (pstNativeSurfaceView != null) {
            nativePoint = pstNativeSurfaceView.getNativePoint();
        } else {
            nativePoint = 0;
        }
        return openStream(iChannelNum, enStreamType, nativePoint, false, -1, enRotate, bFlip);
    }

    public int openStream(int iChannelNum, STEnumType.STStreamType enStreamType, NativeOpenGLView pstNativeGLSurfaceView, int iGLSurfaceViewNum) {
        long nativePoint;
        if (pstNativeGLSurfaceView != null) {
            nativePoint = pstNativeGLSurfaceView.getNativePoint();
        } else {
            nativePoint = 0;
        }
        return openStream(iChannelNum, enStreamType, nativePoint, true, iGLSurfaceViewNum, STEnumType.STRotateType.NOMAL, false);
    }

    /**
     * @param iChannelNum    通道号
     * @param enStreamType   流类型
     * @param viewPointTag   视图句柄
     * @param bGLSurfaceView native OpenGLSurfaceView or SurfaceView
     * @param iGLSurfaceView GLSurfaceView通道号
     * @param enRotate       显示方向
     * @param bFlip          是否翻转
     * @return 控制反馈
     */
    private int openStream(int iChannelNum, STEnumType.STStreamType enStreamType,
                           long viewPointTag, boolean bGLSurfaceView, int iGLSurfaceView,
                           STEnumType.STRotateType enRotate, boolean bFlip) {
        // Returns 1 without a native call if there is no device or the device handle is 0, i.e.
        // not connected.
        if (mNetDevice == null) {
            STLogUtils.e(TAG, "NetDevice ------>>>is null error.");
            return 1;
        }

        if (0 == (mNetDevice.getmDeviceHandle())) {
            STLogUtils.e(TAG, "NetDevice ------>>>not connect error.");
            return 1;
        }

        // The view and channel are stored before the request is sent, so they stay set even if
        // REALPLAY fails.
        mViewPointTag = viewPointTag;
        mChannel = iChannelNum;

        Log.v(TAG, STPublicFunction._FUNC_());
        mSTStreamType = enStreamType;
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> param = new HashMap<>();
        param.put("HDEV", mNetDevice.getmDeviceHandle());
        param.put("CHANNEL", iChannelNum);
        param.put("STREAMTYPE", enStreamType.getValue());
        // HWND is always 4; the real view pointer travels in USERDATA.
        param.put("HWND", 4);
        param.put("USERDATA", viewPointTag);
        /** 填充OPENGLCHANNEL字段 **/
        if (bGLSurfaceView) {
            param.put("OPENGLCHANNEL", iGLSurfaceView);
        }
        /** 根据enRotate、bFlip值，填充变换掩码值 rotate **/
        int rotate = 0;
        // Rotation and flip share one bit mask: bit n for rotate value n and bit 3 for flip. For
        // example, rotate value 2 with flip gives 4 | 8 = 12.
        rotate |= (1 << enRotate.getValue());
        if (bFlip) {
            rotate |= (1 << 3);
        }
        STLogUtils.d(TAG, "rotate value = " + rotate);
        param.put("ROTATE", rotate);
        // The decode type is read from the global STVideoDecodeType setting at the moment of the
        // call.
        param.put("DECODETYPE", STVideoDecodeType.getDecodeType().getValue());

        params.put("KEY", "REALPLAY");
        params.put("PARAM", param);

        String request = new Gson().toJson(params);
        WrapLong pulType = new WrapLong(0);
        WrapLong pulRet = new WrapLong(0);
        WrapLong pulLength = new WrapLong(RESPONSE_LENGTH);
        byte[] pcResponse = new byte[RESPONSE_LENGTH];

        long result = RMNetSDK.NAPIJsonCommand(request, pulType, pcResponse,
                pulLength, pulRet);

        // The handle is stored from pulType whether or not result is 0.
        mStreamHandle = pulType.longValue();
        Log.d(TAG, "return  " + pcResponse[0] + " " + pcResponse[1] + " " + pcResponse[2] + " " + pcResponse[3] + " " + pcResponse[4] + " " + pcResponse[5] + " " + pcResponse[6] + " " + pcResponse[7]);
        // The decoder handle is read from the raw reply bytes through bytesToLong, not from a JSON
        // field.
        mDecode = STPublicFunction.bytesToLong(pcResponse);
        Log.d(TAG, "openStream mDecode = " + mDecode);

        Log.d(TAG, "openStream return = " + result + " DevHandle = " + pulType.longValue());
        // The native long status is narrowed to int; 0 means success, as the callers here treat
        // it.
        return (int) result;
    }

    /**
     * 切换预览句柄，切换分屏
     *
     * @param pstNativeSurfaceView NativeSurfaceView
     * @param enRotate             NativeSurfaceView RotateType
     * @param bFlip                是否翻转
     * @return 控制返回值
     */
    private int switchSurface(NativeSurfaceView pstNativeSurfaceView, int enRotate,
                              boolean bFlip) {
        // Fails with -1 on a null view before changing any state.
        if (pstNativeSurfaceView == null) {
            return -1;
        }
        // The new pointer is saved before the mDecode check, so it is kept even when -1 is
        // returned because there is no decoder.
        mViewPointTag = pstNativeSurfaceView.getNativePoint();
        if (mDecode == 0) {
            return -1;
        }
        Map<String, Object> params = new HashMap<>();
        // Unlike the other commands, USERDATA, SURFACE and ROTATE sit at the top level and there
        // is no PARAM map.
        params.put("KEY", "REALPLAYSWITCHSURFACE");
        params.put("USERDATA", mDecode);
        params.put("SURFACE", mViewPointTag);
        //根据enRotate、bFlip值，填充变换掩码值
        int rotate = (1 << enRotate);
        if (bFlip) {
            rotate |= (1 << 3);
        }
        params.put("ROTATE", rotate);

        String request = new Gson().toJson(params);
        WrapLong pulType = new WrapLong(0);
        WrapLong pulRet = new WrapLong(0);
        WrapLong pulLength = new WrapLong(RESPONSE_LENGTH);
        byte[] pcResponse = new byte[RESPONSE_LENGTH];
        long result = RMNetSDK.NAPIJsonCommand(request, pulType, pcResponse,
                pulLength, pulRet);
        Log.i(TAG, "switchSurface return = " + result);
        return (int) result;
    }

    public int switchSurface(NativeSurfaceView pstNativeSurfaceView, STEnumType.STRotateType enRotate,
                             boolean bFlip) {
        // Converts the enum to the integer shift used by the private overload.
        return switchSurface(pstNativeSurfaceView, enRotate.getValue(), bFlip);
    }

    public int switchSurface(NativeSurfaceView pstNativeSurfaceView) {
        // Keeps the current decoder and switches only the view, using rotate value 0 and no flip
        // (mask 1).
        return switchSurface(pstNativeSurfaceView, 0, false);

    }

    public int closeStream() {
        Log.v(TAG, STPublicFunction._FUNC_());
        if (mNetDevice == null) {
            return 1;
        }
        // Returns 1 without a native call when no stream handle is held, e.g. before openStream or
        // after a previous close.
        if (mStreamHandle == 0) {
            return 1;
        }

        Map<String, Object> params = new HashMap<>();
        Map<String, Object> param = new HashMap<>();
        param.put("HPLAY", mStreamHandle);
        params.put("KEY", "REALPLAYSTOP");
        params.put("PARAM", param);
        // The decoder handle goes at the top level beside PARAM, while the play handle is inside
        // PARAM.
        params.put("USERDATA", mDecode);
        String request = new Gson().toJson(params);
        WrapLong pulType = new WrapLong(0);
        WrapLong pulRet = new WrapLong(0);
        WrapLong pulLength = new WrapLong(RESPONSE_LENGTH);
        byte[] pcResponse = new byte[RESPONSE_LENGTH];

        long result = RMNetSDK.NAPIJsonCommand(request, pulType,
                pcResponse, pulLength, pulRet);

        // Whatever pulType returns is overwritten by the reset to 0 below, so the handle is
        // dropped even when the stop fails.
        mStreamHandle = pulType.longValue();

        /** 解码句柄销毁成功 **/
        if (0 == pulRet.longValue()) {
            mDecode = 0;
        }

        Log.i(TAG, "closeStream return = " + result + " DevHandle = " + pulType.longValue());
        mStreamHandle = 0;
        return (int) result;
    }

    /**
     * 切换码流
     *
     * @return 控制结果
     */
    public int switchStream(STEnumType.STStreamType enStreamType) {
        // Needs a view pointer; a stream opened with a null view cannot switch and gets -1.
        if (0 == mViewPointTag) {
            return -1;
        }

        Log.v(TAG, STPublicFunction._FUNC_());
        /** 码流类型未变化时直接返回 **/
        if (null != mSTStreamType && enStreamType == mSTStreamType) {
            Log.d(TAG, "switchStream: " + enStreamType + "mSTStreamType =" + mSTStreamType);
            return 0;
        }

        Map<String, Object> params = new HashMap<>();
        Map<String, Object> param = new HashMap<>();
        // mStreamHandle is not checked, so after closeStream this request carries HPLAY 0.
        param.put("HPLAY", mStreamHandle);
        param.put("STREAMTYPE", enStreamType.getValue());
        params.put("KEY", "REALPLAYSWITCHSTREAM");
        params.put("PARAM", param);
        String request = new Gson().toJson(params);
        WrapLong pulType = new WrapLong(0);
        WrapLong pulRet = new WrapLong(0);
        WrapLong pulLength = new WrapLong(RESPONSE_LENGTH);
        byte[] pcResponse = new byte[RESPONSE_LENGTH];
        Log.d(TAG, "down data = " + request);
        long result = RMNetSDK.NAPIJsonCommand(request, pulType, pcResponse,
                pulLength, pulRet);

        // The cached type is updated only when the native switch succeeds.
        if (result == 0) {
            mSTStreamType = enStreamType;
        }

        Log.d(TAG, "switchStream return = " + result + "pulRet = " + pulType);
        return (int) result;
    }

    public int openSound() {
        // VALUE 1 turns audio on and 0 turns it off, both through setSound.
        return setSound(1);
    }

    public int closeSound() {
        return setSound(0);

    }

    /**
     * Not checked against stream state, so it sends whatever handles are stored, even 0.
     */
    public int pauseStream(boolean bPause) {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> param = new HashMap<>();
        param.put("HPLAY", mStreamHandle);
        // true pauses (VAL 1) and false resumes (VAL 0).
        param.put("VAL", bPause ? 1 : 0);
        // USERDATA is at the top level here, as in closeStream.
        params.put("USERDATA", mDecode);
        params.put("KEY", "REALPLAYPAUSE");
        params.put("PARAM", param);
        String request = new Gson().toJson(params);
        WrapLong pulType = new WrapLong(0);
        WrapLong pulRet = new WrapLong(0);
        WrapLong pulLength = new WrapLong(RESPONSE_LENGTH);
        byte[] pcResponse = new byte[RESPONSE_LENGTH];
        long result = RMNetSDK.NAPIJsonCommand(request, pulType, pcResponse,
                pulLength, pulRet);

        Log.d(TAG, "pauseStream return = " + result + "pulRet = " + pulType);
        return (int) result;
    }

    public STResponseData grabLocalPicture(String szDirPath) {
        // Returns -1 with an empty payload when no channel is set (openStream never got past its
        // device checks) or the view pointer is 0.
        if (-1 == mChannel || 0 == mViewPointTag) {
            return STResponseData.composeResStr(-1L,
                    "".getBytes(), new WrapLong(0));
        }
        File file = new File(szDirPath);
        // szDirPath must name an existing directory, which is sent as DIR. Any other path returns
        // -1 with an empty payload.
        if (!(file.exists() && file.isDirectory())) {
            return STResponseData.composeResStr(-1L,
                    "".getBytes(), new WrapLong(0));
        }

        Map<String, Object> params = new HashMap<>();
        Map<String, Object> param = new HashMap<>();
        param.put("HPLAY", mStreamHandle);
        param.put("CH", mChannel);
        param.put("DIR", szDirPath);
        // Here the decoder handle goes inside PARAM, unlike pause and close.
        param.put("USERDATA", mDecode);
        params.put("KEY", "GRABREALPLAYPIC");
        params.put("PARAM", param);
        String request = new Gson().toJson(params);
        WrapLong pulType = new WrapLong(0);
        WrapLong pulRet = new WrapLong(0);
        WrapLong pulLength = new WrapLong(RESPONSE_LENGTH);
        byte[] pcResponse = new byte[RESPONSE_LENGTH];
        long result = RMNetSDK.NAPIJsonCommand(request, pulType, pcResponse,
                pulLength, pulRet);

        Log.d(TAG, "grabLocalPicture return = " + result + "pulRet = " + pulType);
        // On success the reply bytes and reported length become the payload. On failure the status
        // code is kept but the payload is empty.
        if (result == 0) {
            return STResponseData.composeResStr(result, pcResponse, pulLength);
        } else {
            return STResponseData.composeResStr((int) result, "".getBytes(), new WrapLong(0));
        }
    }

    /**
     * Shared body of openSound and closeSound. It sends the stored channel and play handle without
     * checking them.
     */
    private int setSound(int val) {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> param = new HashMap<>();
        param.put("VALUE", val);
        param.put("CHANNEL", mChannel);
        param.put("HPLAY", mStreamHandle);
        params.put("KEY", "SETSOUND");
        params.put("PARAM", param);
        String request = new Gson().toJson(params);
        WrapLong pulType = new WrapLong(0);
        WrapLong pulRet = new WrapLong(0);
        WrapLong pulLength = new WrapLong(RESPONSE_LENGTH);
        byte[] pcResponse = new byte[RESPONSE_LENGTH];
        long result = RMNetSDK.NAPIJsonCommand(request, pulType, pcResponse,
                pulLength, pulRet);

        Log.d(TAG, "setSound return = " + result + "pulRet = " + pulType);
        return (int) result;
    }

    public int startRecord(String szFullPath) {
        // Returns 1 without a native call unless openStream set a channel and a non-zero view.
        // FILENAME is passed through unchecked, unlike the directory check in grabLocalPicture.
        if (-1 == mChannel || 0 == mViewPointTag) {
            return 1;
        }
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> param = new HashMap<>();
        param.put("HPLAY", mStreamHandle);
        param.put("FILENAME", szFullPath);
        params.put("KEY", "RECORDSTART");
        params.put("PARAM", param);
        String request = new Gson().toJson(params);
        WrapLong pulType = new WrapLong(0);
        WrapLong pulRet = new WrapLong(0);
        WrapLong pulLength = new WrapLong(RESPONSE_LENGTH);
        byte[] pcResponse = new byte[RESPONSE_LENGTH];
        long result = RMNetSDK.NAPIJsonCommand(request, pulType, pcResponse,
                pulLength, pulRet);

        Log.d(TAG, "StartRecord return = " + result + "pulRet = " + pulType);
        return (int) result;
    }

    public int stopRecord() {
        // Uses the same check as startRecord, so a stream opened without a view can neither start
        // nor stop recording here.
        if (-1 == mChannel || 0 == mViewPointTag) {
            return 1;
        }
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> param = new HashMap<>();
        param.put("HPLAY", mStreamHandle);
        params.put("KEY", "RECORDSTOP");
        params.put("PARAM", param);
        String request = new Gson().toJson(params);
        WrapLong pulType = new WrapLong(0);
        WrapLong pulRet = new WrapLong(0);
        WrapLong pulLength = new WrapLong(RESPONSE_LENGTH);
        byte[] pcResponse = new byte[RESPONSE_LENGTH];
        long result = RMNetSDK.NAPIJsonCommand(request, pulType, pcResponse,
                pulLength, pulRet);

        Log.d(TAG, "stopRecord return = " + result + "pulRet = " + pulType);
        return (int) result;
    }

    public void registerStreamMsgCallback(STNetStreamCallback callback) {
        // Passes the callback straight to RMNetSDK; this instance keeps no reference to it.
        RMNetSDK.registerStreamMsgCallback(callback);
    }

    public void unregisterStreamMsgCallback(STNetStreamCallback callback) {
        RMNetSDK.unregisterStreamMsgCallback(callback);
    }

    /**
     * An empty body: this object's own callback ignores every message type, data block and error
     * code.
     */
    @Override
    public void netstreamCallback(STNetDevMsgType msgType, byte[] data,
                                  int length, int errorType) {

    }

}
