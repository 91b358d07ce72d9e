package com.prirotor.mdvr.direct.util;

import com.symetia.sdk2.ExceptionHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The picture format of each channel as the device last reported it (the FMT list of
 * UPLOADGPSINFO, one {"CH":channel,"W":width,"H":height} a channel), which tells the calibration
 * screens the resolution their snapshots come in. Released when the user is back at login.
 */
public class PBMManager {

    private static PBMManager sInstance;

    private final Map<Integer, Integer> mChannelHeights = new ConcurrentHashMap<>();

    public static synchronized PBMManager getInstance() {
        if (sInstance == null) {
            sInstance = new PBMManager();
        }
        return sInstance;
    }

    /**
     * Takes the FMT list of a report; it replaces the formats known before.
     */
    public void initData(JSONObject param) {
        mChannelHeights.clear();
        try {
            JSONArray formats = param.getJSONArray("FMT");
            for (int i = 0; i < formats.length(); i++) {
                JSONObject format = formats.getJSONObject(i);
                mChannelHeights.put(format.getInt("CH"), format.getInt("H"));
            }
        } catch (Exception e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
    }

    public boolean hasFMT_Data() {
        return !mChannelHeights.isEmpty();
    }

    /**
     * The channel's pictures are 1080 lines high (1920x1080).
     */
    public boolean isPBM1080(int channel) {
        Integer height = mChannelHeights.get(channel);
        return height != null && height == 1080;
    }

    public void release() {
        mChannelHeights.clear();
    }
}
