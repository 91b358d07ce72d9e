/*
 * Logs in, then queries the main-stream disk recordings of January 2025 by month. It checks which
 * days come back and which channel and property bits each day carries.
 */
package com.symetia.sdk2.biz;

import static org.junit.Assert.assertEquals;

import com.symetia.common.STEnumType;
import com.symetia.common.STSearchDiskType;
import com.symetia.ibase.entity.DayOfMonthData;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayBackImplTest {

    @Test
    @SuppressWarnings("unchecked")
    public void recordingsByMonthMarkTheirDaysAndChannels() {
        assertEquals(0, GeneralImpl.getInstance(GeneralImpl.LOGIN_TYPE_MDVR)
                .loginDevice("127.0.0.1", 9006, "admin", "admin", null, true));
        Map<Integer, DayOfMonthData> days = (Map<Integer, DayOfMonthData>) PlayBackImpl.getInstance()
                .queryByMonth(-1, 2025, 1, STEnumType.STStreamType.MAIN, STSearchDiskType.DISK);
        // The map is keyed by day of the month and holds only days with recordings, here the 1st
        // and the 15th.
        assertEquals(2, days.size());
        // 1 January: channels 1 and 2, normal and alarm recordings (property bits 0 and 6).
        assertEquals(0b11, days.get(1).getChannelBits());
        // The property's decimal text is parsed as hexadecimal, so the text 41 gives 0x41.
        assertEquals(0x41, Integer.parseInt(days.get(1).getProperty() + "", 16));
        // Bit 2 alone means the 15th has recordings on the third channel only.
        assertEquals(0b100, days.get(15).getChannelBits());
    }
}
