/*
 * Drives a native MP4 converter through JSON commands sent with RMNetSDK.NAPIJsonCommand. The
 * constructor sends CREATEMP4CONVERTER with the file path and keeps the CONVERTER string from the
 * reply as the handle. writeMp4Data then feeds data addresses to that handle, and
 * destroyMp4Convert sends DESTROYMP4CONVERTER for it. Both later calls only log and bail out when
 * the handle is empty, which happens when creation returns nonzero or an empty reply.
 */
package com.symetia.netdownloadrecordfile;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.symetia.common.STResponseData;
import com.symetia.netdevice.WrapLong;
import com.symetia.rmmiddleware.RMNetSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class STNetConvertMp4 {

    private final String TAG = "STNetConvertMp4";

    /**
     * Empty until creation succeeds; the other methods treat empty as "not initialised".
     */
    private String mHandle = "";

    public STNetConvertMp4(String filePath) {
        Map <String,Object> params = new HashMap<>();
        Map <String, String> param = new HashMap<>();
        param.put("PATH",filePath);
        params.put("KEY", "CREATEMP4CONVERTER");
        params.put("PARAM",param);
        String data = new Gson().toJson(params);
        WrapLong pulType = new WrapLong(0);
        WrapLong pulRet = new WrapLong(0);
        // The 1024-byte reply buffer and pulLength, which starts at that capacity, are handed
        // together to composeResStr to read the reply string.
        byte[] pcResponse = new byte[1024];
        WrapLong pulLength = new WrapLong(1024);
        long retVal = RMNetSDK.NAPIJsonCommand(data, pulType, pcResponse, pulLength, pulRet);
        if(retVal == 0){
            String result = STResponseData.composeResStr(retVal, pcResponse, pulLength).getResponseStr();
            if (TextUtils.isEmpty(result))
                return;
            try {
                JSONObject jsonObject = new JSONObject(result);
                // optString yields an empty string when CONVERTER is absent, so a reply without it
                // leaves the converter unusable.
                String handle = jsonObject.optString("CONVERTER");
                mHandle = handle;
                Log.e(TAG, "createMp4Convert handle: " + mHandle);
            } catch (JSONException e) {
                // Unparseable reply JSON escapes the constructor as an unchecked exception instead
                // of leaving an empty handle.
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * 获取下载数据写入到Mp4
     * @param dataAddress
     */
    public int writeMp4Data(long dataAddress, int writeByteNum){
        // Returns -1 without a native call when the converter was never created.
        if (TextUtils.isEmpty(mHandle)) {
            Log.e(TAG, "converter init failed");
            return -1;
        }
        // The raw address is wrapped for the native call and passed with the caller's byte count;
        // the native return code is returned as is.
        WrapLong wrappedDataAddress = new WrapLong(dataAddress);
        return RMNetSDK.WriteMp4Data(mHandle, wrappedDataAddress, writeByteNum);
    }

    public void destroyMp4Convert() {
        if (TextUtils.isEmpty(mHandle)) {
            Log.e(TAG, "converter init failed");
            return;
        }
        Map <String,Object> params = new HashMap<>();
        Map <String, String> param = new HashMap<>();
        param.put("CONVERTER", mHandle);
        params.put("KEY", "DESTROYMP4CONVERTER");
        params.put("PARAM",param);
        String requestString = new Gson().toJson(params);
        WrapLong pulType = new WrapLong(0);
        WrapLong pulRet = new WrapLong(0);
        byte[] pcResponse = new byte[1024];
        WrapLong pulLength = new WrapLong(1024);
        // The reply and status are not read, and mHandle stays set after this call.
        RMNetSDK.NAPIJsonCommand(requestString, pulType, pcResponse, pulLength, pulRet);
    }
}
