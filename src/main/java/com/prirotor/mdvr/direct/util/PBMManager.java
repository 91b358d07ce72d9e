package com.prirotor.mdvr.direct.util;

import org.json.JSONObject;

/**
 * Keeps the recorder's picture format report (the FMT part of UPLOADGPSINFO) for the calibration
 * screens; the login screen releases it, since a new login may reach another recorder.
 */
public class PBMManager {

    private static PBMManager sInstance;
    private JSONObject mFmtData;

    public static synchronized PBMManager getInstance() {
        if (sInstance == null) {
            sInstance = new PBMManager();
        }
        return sInstance;
    }

    public synchronized void initData(JSONObject paramObject) {
        mFmtData = paramObject;
    }

    public synchronized void release() {
        mFmtData = null;
    }
}
