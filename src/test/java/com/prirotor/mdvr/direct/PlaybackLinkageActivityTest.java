package com.prirotor.mdvr.direct;

import static com.prirotor.mdvr.direct.PlaybackTestSupport.login;
import static com.prirotor.mdvr.direct.PlaybackTestSupport.waitFor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.com.timeline.Timestamp;
import com.com.timeline.VideoTimestampManager;
import com.prirotor.mdvr.direct.view.SpeedChartView;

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
        Bitmap bitmap = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int pixel = bitmap.getPixel(x, y);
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
        day.put(0, Collections.singletonList(new Timestamp(8 * 3600, 9 * 3600 + 30 * 60, 0)));
        VideoTimestampManager.newInstance().set(day);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaybackLinkageActivity.class);
        intent.putExtra("channelBit", 1L);
        intent.putExtra("currentChannel", 0);
        intent.putExtra("startTime", "20250101080000");
        intent.putExtra("endTime", "20250101235959");
        PlaybackLinkageActivity activity = Robolectric.buildActivity(PlaybackLinkageActivity.class, intent).setup().get();
        SpeedChartView chart = activity.findViewById(R.id.chart);

        waitFor(() -> speedLinePixels(chart) > 0);
    }
}
