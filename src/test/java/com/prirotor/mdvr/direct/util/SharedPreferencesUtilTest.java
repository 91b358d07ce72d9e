/*
 * Checks that SharedPreferencesUtil's guideline switch can be read through the video library's
 * SharedPreferencesUtil. It also checks that the per-channel cross-line map survives a write and a
 * read.
 */
package com.prirotor.mdvr.direct.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesUtilTest {

    @Test
    public void guidelineSwitchIsSharedWithTheVideoPreferencesAndMapsRoundTrip() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil preferences = SharedPreferencesUtil.getInstance(context);
        preferences.putGuidelineStatus(true);
        // A separate class built from the same context must read the value just written, so both
        // must use the same stored preferences.
        assertTrue(new com.seldetor.video.utils.SharedPreferencesUtil(context).getGuidelineStatus());

        // Channel 2 is set on the map that was read and then written back; the last line reads the
        // map again and expects channel 2 to be true.
        Map<Integer, Boolean> crossLines = preferences.getCrossLineMapOfChannel();
        crossLines.put(2, true);
        preferences.putCrossLineMapOfChannel(crossLines);
        assertEquals(Boolean.TRUE, preferences.getCrossLineMapOfChannel().get(2));
    }
}
