/*
 * Checks the local-recordings path end to end under Robolectric. Files written into the app's
 * Downloads folder are listed by LocalListActivity, a click on a row starts LocalPlaybackActivity,
 * and the player reads its times from the file. Robolectric records started activities without
 * launching them, so each next screen is built from the Intent the previous one started. Listing
 * and playback are polled with waitFor, which idles the main looper between checks.
 */
package com.prirotor.mdvr.direct.LocalPlayback;

import static com.prirotor.mdvr.direct.PlaybackTestSupport.createSurface;
import static com.prirotor.mdvr.direct.PlaybackTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.WifiListActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A recording downloaded to the phone is listed, and opening it plays it through the SDK (the
 * stand-in plays the file back).
 */
@RunWith(RobolectricTestRunner.class)
public class LocalRecordingsTest {

    @Test
    public void recordingIsListedAndOpened() throws Exception {
        // The app's Downloads folder, where recordings downloaded to the phone are kept.
        File folder = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // mkdirs may find the folder already there; either way the file below can be created in
        // it.
        folder.mkdirs();
        // The try block closes the stream before the list screen scans the folder, so the whole
        // text is on disk when it is read.
        try (FileOutputStream out = new FileOutputStream(new File(folder, "CH1_080000_080002.264"))) {
            // What the recorder's SDK writes while recording a playback of channel 1.
            out.write("CH 0 20250101080000\nCH 0 20250101080001\nCH 0 20250101080002\n".getBytes(StandardCharsets.UTF_8));
        }

        // Opened from the login screen.
        WifiListActivity login = Robolectric.setupActivity(WifiListActivity.class);
        login.findViewById(R.id.btn_local_playback).performClick();
        // Robolectric only records the started Intent; the list screen is built from it below.
        Intent open = shadowOf(login).getNextStartedActivity();
        assertEquals(LocalListActivity.class.getName(), open.getComponent().getClassName());
        LocalListActivity list = Robolectric.buildActivity(LocalListActivity.class, open).setup().get();
        ListView listView = list.findViewById(R.id.listview);
        // The count is polled rather than read once, so the list may be filled by work that
        // finishes after setup.
        waitFor(() -> listView.getAdapter().getCount() == 1);
        assertEquals("CH1_080000_080002.264", ((LocalRecordEntity) listView.getAdapter().getItem(0)).getFileName());

        // Clicking position 0 with no row view is enough to reach the list's item listener.
        listView.performItemClick(null, 0, 0);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(LocalPlaybackActivity.class.getName(), intent.getComponent().getClassName());

        LocalPlaybackActivity playback = Robolectric.buildActivity(LocalPlaybackActivity.class, intent).setup().get();
        // Fires surfaceCreated on the player's surface callbacks; the wait below then holds until
        // playback has checked the play box.
        createSurface(playback.mVideoView);
        waitFor(() -> playback.mPlayCheckBox.isChecked());
        // The three lines run from 08:00:00 to 08:00:02, so the end label reads 08:00:02 and the
        // bar's maximum is the 2 seconds between the first and last line.
        assertEquals("08:00:02", ((TextView) playback.findViewById(R.id.tv_player_endtime)).getText().toString());
        assertEquals(2, playback.localSeekBar.getMax());
    }

    @Test
    public void aNameWithOneUnderscoreLeavesTheOtherRecordingsListedInOrder() throws Exception {
        File folder = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        folder.mkdirs();
        // Empty files are still listed, so the filtering and order checked below come from the
        // names alone; CH1_080000.264 has a single underscore and must be skipped without dropping
        // the rest.
        String[] names = {"CH1_090000_090002.264", "CH1_080000.264", "CH2_070000_070002.264", "CH1_080000_080002.264"};
        for (String name : names) {
            new File(folder, name).createNewFile();
        }

        LocalListActivity list = Robolectric.buildActivity(LocalListActivity.class).setup().get();
        ListView listView = list.findViewById(R.id.listview);
        // Three of the four names are expected to remain.
        waitFor(() -> listView.getAdapter().getCount() == 3);
        // The order follows the start time in the name, not the channel: CH2 at 07:00 comes before
        // both CH1 files.
        assertEquals("CH2_070000_070002.264", ((LocalRecordEntity) listView.getAdapter().getItem(0)).getFileName());
        assertEquals("CH1_080000_080002.264", ((LocalRecordEntity) listView.getAdapter().getItem(1)).getFileName());
        assertEquals("CH1_090000_090002.264", ((LocalRecordEntity) listView.getAdapter().getItem(2)).getFileName());
    }

    @Test
    public void seekBarDraggedBeforeTheRecordingOpensDoesNothing() {
        // The path points at a file in getFilesDir that the test never creates, so the recording
        // never opens.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalPlaybackActivity.class)
                .putExtra("path", new File(RuntimeEnvironment.getApplication().getFilesDir(), "CH1_080000_080002.264").getAbsolutePath());
        LocalPlaybackActivity playback = Robolectric.buildActivity(LocalPlaybackActivity.class, intent).setup().get();
        // Drives the listener by hand as a user drag would: start tracking, move to 10, stop
        // tracking.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(playback.localSeekBar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(playback.localSeekBar);
        playback.localSeekBar.setProgress(10);
        listener.onStopTrackingTouch(playback.localSeekBar);
        // The play checkbox stays disabled, showing that the drag did not start playback.
        assertFalse(playback.mPlayCheckBox.isEnabled());
    }
}
