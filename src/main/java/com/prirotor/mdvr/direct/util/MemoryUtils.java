package com.prirotor.mdvr.direct.util;

import android.os.Environment;
import android.os.StatFs;

/**
 * Space of the phone's internal storage.
 */
public class MemoryUtils {

    public static final int TOTAL = 0;
    public static final int AVAILABLE = 1;

    /**
     * type TOTAL (0) or AVAILABLE (1); bytes.
     */
    public static long getInternalSpaceSize(int type) {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        return type == TOTAL ? statFs.getTotalBytes() : statFs.getAvailableBytes();
    }
}
