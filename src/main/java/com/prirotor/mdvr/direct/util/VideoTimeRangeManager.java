/*
 * Holds one shared map from channel number to that channel's recorded time ranges. set rebuilds
 * the map from timeline timestamps and get reads it; both lock on the single instance that
 * newInstance hands out.
 */
package com.prirotor.mdvr.direct.util;

import com.com.timeline.Timestamp;
import com.prirotor.mdvr.direct.view.XSeekBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The recorded time ranges of each channel of the day being played back, for the seek bars of the
 * playback screens. Filled from the timeline's recordings.
 */
public class VideoTimeRangeManager {

    private static VideoTimeRangeManager sInstance;

    private final Map<Integer, List<XSeekBar.TimeRange>> mTimeRangeMap = new HashMap<>();

    private VideoTimeRangeManager() {
    }

    public static synchronized VideoTimeRangeManager newInstance() {
        if (sInstance == null) {
            sInstance = new VideoTimeRangeManager();
        }
        return sInstance;
    }

    public synchronized void set(Map<Integer, List<Timestamp>> timestampMap) {
        // Clearing first means that a channel missing from the new input, or a null input, leaves
        // no old ranges behind.
        mTimeRangeMap.clear();
        if (timestampMap == null) {
            return;
        }
        for (Map.Entry<Integer, List<Timestamp>> entry : timestampMap.entrySet()) {
            List<XSeekBar.TimeRange> ranges = new ArrayList<>();
            for (Timestamp timestamp : entry.getValue()) {
                ranges.add(new XSeekBar.TimeRange(timestamp.getStart(), timestamp.getEnd()));
            }
            mTimeRangeMap.put(entry.getKey(), ranges);
        }
    }

    /**
     * Returns the map itself, not a copy, so whoever holds it sees the contents of the next set.
     */
    public synchronized Map<Integer, List<XSeekBar.TimeRange>> get() {
        return mTimeRangeMap;
    }
}
