/*
 * Checks PlaybackPreviewActivity on one channel: the play button pauses a running playback, and a
 * seek-bar drag resumes it from the chosen time. The test logs in and clears the static pause and
 * stop flags. It then seeds the day's recording ranges and opens the playback on PlayBackImpl
 * before building the screen from an Intent. Finally it polls the SDK's pause state and the play
 * time shown on screen.
 */
package com.prirotor.mdvr.direct;

import static com.prirotor.mdvr.direct.PlaybackTestSupport.createSurface;
import static com.prirotor.mdvr.direct.PlaybackTestSupport.login;
import static com.prirotor.mdvr.direct.PlaybackTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.com.timeline.Timestamp;
import com.seldetor.video.view.VideoSurfaceView;
import com.symetia.common.STEnumType;
import com.symetia.common.STSearchDiskType;
import com.symetia.sdk2.biz.PlayBackImpl;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.util.VideoTimeRangeManager;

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
public class PlaybackPreviewActivityTest {

    /**
     * Turns an "HH:mm:ss" label into seconds of the day, e.g. "08:29:53" gives 28800 + 1740 + 53 =
     * 30593; any other text throws.
     */
    private static int seconds(TextView label) {
        String[] parts = label.getText().toString().split(":");
        return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Integer.parseInt(parts[2]);
    }

    @Test
    public void singleChannelPausesAndSeeks() throws Exception {
        login();
        // These flags are static, so values left by an earlier test are reset first.
        Constant.PLAYBACK_PAUSE = false;
        Constant.PLAYBACK_STOP = false;
        // The day's recording of channel 1 (seek bar marks), and the playback that the
        // multi-channel screen runs when it hands over to this one.
        Map<Integer, List<Timestamp>> day = new HashMap<>();
        day.put(0, Collections.singletonList(new Timestamp(8 * 3600, 9 * 3600 + 30 * 60, 0)));
        VideoTimeRangeManager.newInstance().set(day);
        PlayBackImpl playBack = PlayBackImpl.getInstance();
        // Opens one channel, main stream, from disk, over the same range the Intent gives.
        playBack.openPlayback(1L, "20250101080000", "20250101235959", new Object[0], STEnumType.STStreamType.MAIN,
                STSearchDiskType.DISK, true);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaybackPreviewActivity.class);
        intent.putExtra("channelBit", 1L);
        intent.putExtra("currentChannel", 0);
        intent.putExtra("startTime", "20250101080000");
        intent.putExtra("endTime", "20250101235959");
        intent.putExtra("currentTime", "20250101080000");
        // One entry per channel, marking the single channel as playing.
        intent.putExtra("isPlayArray", new boolean[]{true});
        PlaybackPreviewActivity activity = Robolectric.buildActivity(PlaybackPreviewActivity.class, intent).setup().get();
        // Fires surfaceCreated so the screen has a surface to render on.
        createSurface((VideoSurfaceView) activity.findViewById(R.id.playback_video_back_videview));

        // A click on the play area pauses playback, and the label then offers play.
        activity.findViewById(R.id.playback_video_play_relativelayout).performClick();
        waitFor(playBack::isPauseVideo);
        assertEquals(activity.getString(R.string.play),
                ((TextView) activity.findViewById(R.id.playback_video_play_textview)).getText().toString());

        // Drag the bar to 08:30 and let go: the recording plays on from there.
        SeekBar seekBar = activity.findViewById(R.id.playback_video_seekbar);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(seekBar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(seekBar);
        // 8.5 × 3600 = 30600 s, and 30600 × 10000 / 86399 truncates to progress 3541.
        seekBar.setProgress((int) (8.5 * 3600 * 10000 / 86399));
        // onProgressChanged is called by hand with fromUser set to true, as a drag would report
        // it.
        listener.onProgressChanged(seekBar, seekBar.getProgress(), true);
        listener.onStopTrackingTouch(seekBar);
        TextView playTime = activity.findViewById(R.id.playback_video_play_time_textview);
        // Progress 3541 maps back to about 3541 × 86399 / 10000 ≈ 30593.9 s, just before 08:29:54,
        // which is why the lower bound is 08:29 and not 08:30. The upper bound of 08:31 checks
        // that the jump landed near the target.
        waitFor(() -> !playBack.isPauseVideo() && seconds(playTime) >= 8 * 3600 + 29 * 60);
        assertFalse(seconds(playTime) > 8 * 3600 + 31 * 60);
    }
}
