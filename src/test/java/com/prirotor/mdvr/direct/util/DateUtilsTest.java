/*
 * Tests how DateUtils.getSecond2Timestamp formats seconds, once with an empty separator and once
 * with a colon.
 */
package com.prirotor.mdvr.direct.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateUtilsTest {

    @Test
    public void secondsBecomeTwoDigitHoursMinutesSeconds() {
        // 3723 s is 1 h 2 min 3 s, each part padded to two digits: 01, 02, 03.
        assertEquals("010203", DateUtils.getSecond2Timestamp(3723, ""));
        assertEquals("00:00:59", DateUtils.getSecond2Timestamp(59, ":"));
    }
}
