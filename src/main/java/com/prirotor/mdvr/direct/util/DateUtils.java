package com.prirotor.mdvr.direct.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times as the app shows and sends them.
 */
public class DateUtils {

    /**
     * Now, in milliseconds.
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurrentFormatTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
    }

    /**
     * A number of seconds as hours, minutes and seconds of two digits each, joined by the
     * separator: 3723 with ":" gives "01:02:03", with "" gives "010203".
     */
    public static String getSecond2Timestamp(long seconds, String separator) {
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        return String.format(Locale.ENGLISH, "%02d%s%02d%s%02d", hours, separator, minutes, separator, secs);
    }
}
