package com.symetia.netdownloadfile;

import com.google.gson.Gson;
import com.symetia.common.STResponseData;
import com.symetia.netdevice.STNetDevice;
import com.symetia.netdevice.WrapLong;
import com.symetia.rmmiddleware.RMNetSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * Downloads files from the device to the phone: the maintenance (operation) log between two
 * times, polled with getDownloadProcess.
 */
public class STNetDownloadFile {

    private static final int RESPONSE_LENGTH = 8 * 1024;

    private STNetDevice mNetDevice;

    public STNetDownloadFile(STNetDevice device) {
        mNetDevice = device;
    }

    private STResponseData request(String key, Map<String, Object> param) {
        param.put("HDEV", mNetDevice.getmDeviceHandle());
        Map<String, Object> params = new HashMap<>();
        params.put("KEY", key);
        params.put("PARAM", param);
        WrapLong pulType = new WrapLong(0);
        WrapLong pulRet = new WrapLong(0);
        WrapLong pulLength = new WrapLong(RESPONSE_LENGTH);
        byte[] pcResponse = new byte[RESPONSE_LENGTH];
        long result = RMNetSDK.NAPIJsonCommand(new Gson().toJson(params), pulType, pcResponse, pulLength, pulRet);
        return STResponseData.composeResStr(result, pcResponse, pulLength);
    }

    /**
     * Starts downloading the operation log between startTime and endTime into fileName.
     */
    public int startDownloadOperationLogStart(int taskId, String startTime, String endTime, String fileName) {
        Map<String, Object> param = new HashMap<>();
        param.put("TASKID", taskId);
        param.put("STARTTIME", startTime);
        param.put("ENDTIME", endTime);
        param.put("PATH", fileName);
        return request("DOWNLOADLOG", param).getError();
    }

    public STResponseData getDownloadProcess() {
        return request("GETDOWNLOADLOGPROCESS", new HashMap<>());
    }
}
