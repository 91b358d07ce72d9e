package com.symetia.netdownloadfile;

import com.symetia.common.STResponseData;
import com.symetia.netdevice.STNetDevice;

import java.util.HashMap;
import java.util.Map;

/**
 * Downloads files from the device to the phone: the maintenance (operation) log between two
 * times, polled with getDownloadProcess.
 */
public class STNetDownloadFile {

    private STNetDevice mNetDevice;

    public STNetDownloadFile(STNetDevice device) {
        mNetDevice = device;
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
        return mNetDevice.request("DOWNLOADLOG", param).getError();
    }

    public STResponseData getDownloadProcess() {
        return mNetDevice.request("GETDOWNLOADLOGPROCESS", new HashMap<>());
    }
}
