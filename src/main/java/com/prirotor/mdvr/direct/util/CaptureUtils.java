package com.prirotor.mdvr.direct.util;

import android.text.TextUtils;

import com.symetia.common.STResponseData;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.PreviewImpl;

import org.json.JSONObject;

import java.io.File;

/**
 * Snapshots of the recorder's live video, saved on the phone.
 */
public class CaptureUtils {

    private static CaptureUtils sInstance;

    public static synchronized CaptureUtils getInstance() {
        if (sInstance == null) {
            sInstance = new CaptureUtils();
        }
        return sInstance;
    }

    /**
     * Saves one picture of the channel's open live stream in dir; returns the file's path, or ""
     * when the stream gives none.
     */
    public String doCaptureOne(String dir, int channel) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        STResponseData responseData = PreviewImpl.getInstance().grabLocalPicture(channel, folder.getAbsolutePath());
        if (responseData.getError() != 0 || TextUtils.isEmpty(responseData.getResponseStr())) {
            return "";
        }
        try {
            String path = new JSONObject(responseData.getResponseStr()).getString("PATH");
            return new File(path).exists() ? path : "";
        } catch (Exception e) {
            ExceptionHandler.INSTANCE.handle(e);
            return "";
        }
    }
}
