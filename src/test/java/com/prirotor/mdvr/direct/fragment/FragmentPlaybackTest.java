/*
 * Robolectric tests of the playback tab. showJanuary2025 logs in, selects the stream and storage
 * through static Constant fields and adds FragmentPlayback for a fixed month. It then waits for
 * the calendar child, whose day cells carry a Boolean tag marking the days with recordings. Tests
 * move through the child fragments in R.id.playback_container: clicking a day opens
 * FragmentTimeLine, whose channel bars, cut controls and dialogs are then driven directly. Dialogs
 * are looked up by the tag their host gives them. @After resets the static password flags that one
 * test sets.
 */
package com.prirotor.mdvr.direct.fragment;

import static com.prirotor.mdvr.direct.PlaybackTestSupport.login;
import static com.prirotor.mdvr.direct.PlaybackTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;

import com.com.timeline.ChannelBar;
import com.com.timeline.DownloadRecordToLocalManager;
import com.com.timeline.FragmentExportProgressDialog;
import com.com.timeline.FragmentTimeLine;
import com.com.timeline.TimelineView;
import com.google.gson.JsonObject;
import com.prirotor.mdvr.direct.PlaybackLinkageActivity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.versions.VersionManager;
import com.symetia.ibase.entity.ExportDataType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/**
 * The playback tab against the stand-in recorder, whose main storage has recordings on 1 and 15
 * January 2025 (1 January: channels 1 and 2, one of them an alarm recording) and whose main
 * storage password is 2580.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentPlaybackTest {

    private FragmentActivity mActivity;
    private FragmentPlayback mPlayback;

    /**
     * The tab on January 2025, main stream and main storage, once the month's days are in.
     */
    private void showJanuary2025() throws Exception {
        login();
        // These are static fields that outlive a test, so every setup sets them again.
        Constant.PlaybackStreamType = 1;
        Constant.Playback_Storage_Type = 0;
        mActivity = Robolectric.setupActivity(FragmentActivity.class);
        mPlayback = new FragmentPlayback();
        mPlayback.setYear(2025);
        mPlayback.setMonth(0);
        mPlayback.setDay(1);
        mActivity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mPlayback).commitNow();
        // A true tag on day 1 shows that the month's recording days have been loaded into the
        // calendar.
        waitFor(() -> current() instanceof FragmentPlaybackCalendar && (Boolean) day(1).getTag());
    }

    private Fragment current() {
        // Idling first lets pending child transactions land before the container is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return mPlayback.getChildFragmentManager().findFragmentById(R.id.playback_container);
    }

    /**
     * The calendar cell of a day of January 2025, which starts on a Wednesday (the fourth cell).
     */
    private View day(int day) {
        // Cell ids are resolved by name at run time. The day is offset by 2, so day 1 maps to
        // calendar_no3 and day 15 to calendar_no17.
        int id = mActivity.getResources().getIdentifier("calendar_no" + (day + 2), "id", mActivity.getPackageName());
        return current().getView().findViewById(id);
    }

    private TimelineView timeline() {
        return current().getView().findViewById(R.id.timeline);
    }

    @After
    public void resetPasswordCheck() {
        // Both fields are static, so leaving them set would put the password dialog in front of
        // later tests.
        VersionManager.playback_should_check_password = false;
        Constant.KEY_526_HDD_PASSWORD_CHECK_PASSED = false;
    }

    @Test
    public void monthMarksTheDaysWithRecordings() throws Exception {
        showJanuary2025();
        assertTrue((Boolean) day(1).getTag());
        assertTrue((Boolean) day(15).getTag());
        assertFalse((Boolean) day(2).getTag());
        assertFalse((Boolean) day(31).getTag());
    }

    @Test
    public void pickedDayShowsItsChannelsAndPlaysThem() throws Exception {
        showJanuary2025();
        day(1).performClick();
        // The wait ends when the timeline has four bars and the first channel's two recorded
        // segments are loaded.
        waitFor(() -> current() instanceof FragmentTimeLine && timeline().getmChannelBars().length == 4
                && timeline().getmChannelBars()[0].getTimestamps().size() == 2);
        ChannelBar[] bars = timeline().getmChannelBars();
        // Only channels with recordings start checked, and the third has no segments.
        assertTrue(bars[0].ismIsChecked());
        assertTrue(bars[1].ismIsChecked());
        assertFalse(bars[2].ismIsChecked());
        assertEquals(0, bars[2].getTimestamps().size());

        current().getView().findViewById(R.id.cut_play_btn).performClick();
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(PlaybackLinkageActivity.class.getName(), intent.getComponent().getClassName());
        // Bits 0 and 1 stand for the two checked channels. startTime is the day prefix plus the
        // current timeline position with its colons removed, so 08:00:00 becomes 080000. endTime
        // is the end of the same day.
        assertEquals(0b11, intent.getLongExtra("channelBit", 0));
        assertEquals("20250101" + timeline().getmCurrentTimestamp().replace(":", ""), intent.getStringExtra("startTime"));
        assertEquals("20250101235959", intent.getStringExtra("endTime"));
    }

    @Test
    public void storagePasswordMustMatchBeforeTheDayOpens() throws Exception {
        // With the check enabled, clicking a day shows Fragment526PasswordDialog under the tag
        // "FragmentPlayback" instead of opening the timeline.
        VersionManager.playback_should_check_password = true;
        showJanuary2025();
        day(1).performClick();
        waitFor(() -> mPlayback.getChildFragmentManager().findFragmentByTag("FragmentPlayback") != null);
        Fragment526PasswordDialog dialog = (Fragment526PasswordDialog) mPlayback.getChildFragmentManager()
                .findFragmentByTag("FragmentPlayback");
        EditText password = dialog.getDialog().findViewById(R.id.text_password);

        password.setText("1234");
        dialog.getDialog().findViewById(R.id.common_ok_btn).performClick();
        // A wrong password shows verification_failed, leaves the flag false and keeps the dialog
        // open.
        assertEquals(mActivity.getString(R.string.verification_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(Constant.KEY_526_HDD_PASSWORD_CHECK_PASSED);
        assertTrue(dialog.getDialog().isShowing());

        password.setText("2580");
        dialog.getDialog().findViewById(R.id.common_ok_btn).performClick();
        // The matching password sets the static flag, and only then does the timeline open.
        assertTrue(Constant.KEY_526_HDD_PASSWORD_CHECK_PASSED);
        waitFor(() -> current() instanceof FragmentTimeLine);
    }

    @Test
    public void cutRangeExportedToThePhoneLandsInAFile() throws Exception {
        // The name comes from channel 1 and the cut's start and end times. The file is deleted
        // first, so a non-zero length proves a new write.
        File file = new File(DownloadRecordToLocalManager.floderPath, "CH1_080000_080003.mp4");
        file.delete();
        // The phone has room for it.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 10000, 10000, 10000);
        exportCut(R.id.export_option_mp4_phone);
        assertTrue(file.length() > 0);
    }

    @Test
    public void cutRangeExportedAsMp4GoesToTheRecordersUsbStick() throws Exception {
        JsonObject usb = ProfileScreens.standInState().getAsJsonObject("usb");
        // The key set is copied before the export, so the one key added afterwards is the backup
        // job.
        java.util.Set<String> before = new java.util.HashSet<>(usb.keySet());
        try {
            exportCut(R.id.export_option_mp4);
            JsonObject backup = null;
            for (String name : usb.keySet()) {
                if (!before.contains(name)) {
                    backup = usb.getAsJsonObject(name);
                }
            }
            // If no entry was added, backup stays null and the test fails with an exception here.
            assertEquals(ExportDataType.VIDEO_MP4.getType(), backup.get("EXPORTTYPE").getAsInt());
            assertEquals(1, backup.getAsJsonArray("FILES").size());
        } finally {
            // retainAll on the live key set view removes every entry the export added.
            usb.keySet().retainAll(before);
        }
    }

    /** startCut with the option, then waits for the export to finish. */
    private void exportCut(int option) throws Exception {
        FragmentTimeLine timeLine = startCut(option);
        waitFor(() -> {
            // The time, option and progress dialogs all use the tag "FragmentTimeLine", so
            // instanceof picks out the progress dialog. The export is finished when its text reads
            // export_finished.
            DialogFragment progress = (DialogFragment) timeLine.getChildFragmentManager().findFragmentByTag("FragmentTimeLine");
            return progress instanceof FragmentExportProgressDialog && mActivity.getString(R.string.export_finished).equals(
                    ((TextView) progress.getDialog().findViewById(R.id.export_progress_textview)).getText().toString());
        });
    }

    /**
     * Export, start the cut, type 08:00:00 - 08:00:03 of 1 January (a long press on the timeline),
     * channel 1 only, then the option and OK: the timeline.
     */
    private FragmentTimeLine startCut(int option) throws Exception {
        showJanuary2025();
        day(1).performClick();
        waitFor(() -> current() instanceof FragmentTimeLine && timeline().getmChannelBars().length == 4
                && timeline().getmChannelBars()[0].getTimestamps().size() == 2);
        FragmentTimeLine timeLine = (FragmentTimeLine) current();
        timeLine.getView().findViewById(R.id.video_export_btn).performClick();
        timeLine.getView().findViewById(R.id.cut_btn).performClick();
        // The first six arguments are the start and end hours, minutes and seconds of the cut.
        timeLine.onLongPressListener(8, 0, 0, 8, 0, 3, 1);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment times = (DialogFragment) timeLine.getChildFragmentManager().findFragmentByTag("FragmentTimeLine");
        times.getDialog().findViewById(R.id.common_ok_btn).performClick();
        // Both of the first two bars start checked, so clicking the second one leaves only the
        // first channel in the cut.
        timeline().getmChannelBars()[1].performClick();
        timeLine.getView().findViewById(R.id.cut_backup_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment options = (DialogFragment) timeLine.getChildFragmentManager().findFragmentByTag("FragmentTimeLine");
        // The option id chooses where the export goes, and OK starts it.
        options.getDialog().findViewById(option).performClick();
        options.getDialog().findViewById(R.id.common_ok_btn).performClick();
        return timeLine;
    }

    @Test
    public void cancellingAPhoneExportStopsItsDownload() throws Exception {
        File file = new File(DownloadRecordToLocalManager.floderPath, "CH1_080000_080003.mp4");
        file.delete();
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 10000, 10000, 10000);
        FragmentTimeLine timeLine = startCut(R.id.export_option_mp4_phone);
        // The cancel button is pressed only once the progress dialog is the fragment under that
        // tag.
        waitFor(() -> timeLine.getChildFragmentManager().findFragmentByTag("FragmentTimeLine") instanceof FragmentExportProgressDialog);
        ((DialogFragment) timeLine.getChildFragmentManager().findFragmentByTag("FragmentTimeLine")).getDialog()
                .findViewById(R.id.common_cancel_btn).performClick();

        // The three seconds of the cut would have been recorded by now.
        Thread.sleep(6000);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(file.exists());
    }
}
