package com.com.timeline;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the recordings of the day last shown on the timeline, per channel, so that the playback
 * screens opened from it can show them on their seek bars.
 */
public class VideoTimestampManager {

    private static VideoTimestampManager sInstance;

    private Map<Integer, List<Timestamp>> mTimestampMap = new HashMap<>();

    private VideoTimestampManager() {
    }

    public static synchronized VideoTimestampManager newInstance() {
        if (sInstance == null) {
            sInstance = new VideoTimestampManager();
        }
        return sInstance;
    }

    public void set(Map<Integer, List<Timestamp>> timestampMap) {
        mTimestampMap = timestampMap == null ? new HashMap<Integer, List<Timestamp>>() : timestampMap;
    }

    public Map<Integer, List<Timestamp>> get() {
        return mTimestampMap;
    }
}
