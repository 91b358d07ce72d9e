/*
 * Checks that PlaybackLinkageActivity draws black-box speeds on its chart, and that FileUtils
 * reads black-box frames past a file's first full 1 MiB read buffer. The first test seeds the
 * timeline manager with one recording, opens the screen for channel 0 and polls until the drawn
 * chart has data-coloured pixels. The second writes a synthetic file and counts the frames read
 * back.
 */
package com.prirotor.mdvr.direct;

import static com.prirotor.mdvr.direct.PlaybackTestSupport.login;
import static com.prirotor.mdvr.direct.PlaybackTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.com.timeline.Timestamp;
import com.com.timeline.VideoTimestampManager;
import com.prirotor.mdvr.direct.util.FileUtils;
import com.prirotor.mdvr.direct.view.SpeedChartView;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlaybackLinkageActivityTest {

    /**
     * Pixels of the speed line (the chart's data colour is blue; grid, axis and labels are grey).
     */
    private static int speedLinePixels(SpeedChartView chart) {
        // createBitmap rejects a zero width or height, so the chart must already have its size
        // when this runs.
        Bitmap bitmap = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int pixel = bitmap.getPixel(x, y);
                // Grey has roughly equal red and blue, so only pixels whose blue exceeds red by
                // more than 60 count as the line.
                if (Color.blue(pixel) - Color.red(pixel) > 60) {
                    count++;
                }
            }
        }
        return count;
    }

    @Test
    public void blackBoxSpeedsAreDrawnOnTheChart() throws Exception {
        login();
        // Channel 1's recordings of the day, as the timeline keeps them for the playback screens.
        Map<Integer, List<Timestamp>> day = new HashMap<>();
        // Channel 0 recorded from 28800 s (08:00) to 34200 s (09:30).
        day.put(0, Collections.singletonList(new Timestamp(8 * 3600, 9 * 3600 + 30 * 60, 0)));
        VideoTimestampManager.newInstance().set(day);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaybackLinkageActivity.class);
        intent.putExtra("channelBit", 1L);
        intent.putExtra("currentChannel", 0);
        // Start and end are yyyyMMddHHmmss strings covering 08:00:00 to 23:59:59 of the same day.
        intent.putExtra("startTime", "20250101080000");
        intent.putExtra("endTime", "20250101235959");
        PlaybackLinkageActivity activity = Robolectric.buildActivity(PlaybackLinkageActivity.class, intent).setup().get();
        SpeedChartView chart = activity.findViewById(R.id.chart);

        // Polls until at least one data-coloured pixel appears, since the speeds may arrive after
        // setup.
        waitFor(() -> speedLinePixels(chart) > 0);
    }

    @Test
    public void blackBoxFramesAfterAFullReadBufferAreRead() throws Exception {
        login();
        // 1025 frames of 1 KiB (a 32-byte head and one GPS item of 992 bytes), so the first 1024
        // fill the 1 MiB read buffer exactly.
        ByteBuffer data = ByteBuffer.allocate(1025 * 1024).order(ByteOrder.LITTLE_ENDIAN);
        // Each pass writes 42 bytes at the start of a 1024-byte slot and leaves the rest of the
        // slot zero.
        for (int i = 0; i < 1025; i++) {
            // Little-endian order governs the putLong and putShort values written below.
            data.put(new byte[]{0x78, 0x32, 0x64, 0x62, 0, 0, 0, 1, 0x00, 0x04, 0x00, 1, 0, 0, 0, 0});
            data.put(new byte[]{25, 1, 1, 8, 0, 0, 0, 0}).putLong(0);
            data.put(new byte[]{0, 0x00, (byte) 0x80, 0x0F, 0, 0, 'A', 0}).putShort((short) 40);
            // Jumps to the next 1024-byte boundary. Frame i starts at i × 1024, so frames 0 to
            // 1023 end at exactly 1,048,576 bytes and frame 1024 lies past that point.
            data.position((i + 1) * 1024);
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "blackbox");
        // The whole backing array, 1025 × 1024 = 1,049,600 bytes, is written to the cache file.
        Files.write(file.toPath(), data.array());
        // All 1025 frames must come back, so the one beyond the full first buffer is not lost.
        assertEquals(1025, FileUtils.readBlackboxDataByHalfNewFileSystem(file.getPath(), 0).size());
    }
}
