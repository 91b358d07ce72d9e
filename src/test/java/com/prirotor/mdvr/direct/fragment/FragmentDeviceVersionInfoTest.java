/*
 * Drives the version-info page of MainActivity's profile tab against a recorder listening locally,
 * after a real login, by clicking a row's upgrade button, confirming, and waiting for the row's
 * result text and new version. RxJava's computation scheduler is swapped for a TestScheduler
 * before the activity is built, so timed upgrade progress moves only when a test calls
 * clock.advanceTimeBy. Work posted to the main thread is run separately through Robolectric's idle
 * and idleFor. Some tests write the recorder's old version back into its shared state at the end
 * so that later tests start from the same table.
 */
package com.prirotor.mdvr.direct.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.prirotor.mdvr.direct.fragment.ProfileScreens.standInState;
import static com.prirotor.mdvr.direct.fragment.ProfileScreens.texts;
import static com.prirotor.mdvr.direct.fragment.ProfileScreens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.ListView;
import android.widget.TextView;

import com.prirotor.mdvr.direct.MainActivity;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.PlaybackTestSupport;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.BaseVersionEntity;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.symetia.netdevice.devtype.STNetDevMsgType;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The version table (profile tab, version info) in MainActivity against the stand-in recorder
 * (admin / admin on 127.0.0.1:9006). The rows' timed progress runs on a test clock.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentDeviceVersionInfoTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private FragmentDeviceVersionInfo page;
    /**
     * Every computation-scheduler timer lands on this clock, so it stays frozen until a test
     * advances it.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() throws Exception {
        // Installed before the activity is built, so that subscriptions made while it starts use
        // the test clock; tearDown undoes it with RxJavaPlugins.reset.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        PlaybackTestSupport.login();
        // The app is flagged as logged in to the device before MainActivity exists, because the
        // activity is created right after.
        MyApp.newInstance().setDeviceLogin(true);
        // The extra opens the profile tab directly on its version-info item.
        controller = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(MainActivity.EXTRA_CURRENT_PROFILE_ITEM, FragmentProfile.VERSION_INFO)).setup();
        activity = controller.get();
        // Idling the looper commits the pending fragment transactions; without it the lookups
        // below could return null.
        shadowOf(Looper.getMainLooper()).idle();
        FragmentProfile profile = (FragmentProfile) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The page is a child of FragmentProfile, which is the fragment in R.id.container, and is
        // found by its tag "versionInfo".
        page = (FragmentDeviceVersionInfo) profile.getChildFragmentManager().findFragmentByTag("versionInfo");
    }

    @After
    public void tearDown() {
        // The activity is destroyed and the looper drained before the schedulers are reset, so
        // teardown work still sees the test clock.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        RxJavaPlugins.reset();
    }

    private TextView rowText(int item, int id) {
        // Item indexes are BaseVersionEntity constants, and each entity in mEntityList owns one
        // table row.
        return page.mEntityList.get(item).getTableRow().findViewById(id);
    }

    /** Clicks the row's upgrade button and, when the row asks, OK in its confirmation. */
    private void upgrade(int item) {
        page.mEntityList.get(item).getTableRow().findViewById(R.id.img_upgrade_1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmation is looked up in the page's child fragment manager under
        // BaseVersionEntity.TAG, unlike the IPC dialog, which sits in the activity's manager.
        DialogFragment confirm = (DialogFragment) page.getChildFragmentManager().findFragmentByTag(BaseVersionEntity.TAG);
        confirm.getDialog().findViewById(com.prirotor.mdvr.smartpad.R.id.common_ok_btn).performClick();
    }

    /** Whether the stand-in recorder is up (false while it restarts). */
    private static boolean recorderOnline() {
        try {
            // The recorder class is loaded by name at runtime and its static boolean "online" is
            // read; a missing class or field fails the test as an AssertionError.
            Field online = Class.forName("com.symetia.stub.StandInRecorder").getDeclaredField("online");
            online.setAccessible(true);
            return online.getBoolean(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private String text(int code) {
        // ErrorCode.parseCode turns a numeric code into a string resource id, so rows can be
        // compared with the exact message the app shows for that code.
        return activity.getString(ErrorCode.parseCode(code));
    }

    /** MainActivity's upgrade progress dialog, once shown. */
    private Dialog progressDialog() {
        Dialog found = null;
        // This scans every dialog shown so far and keeps the last one that has the progress text
        // view; it returns null if none has appeared yet.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.main_upgrade_progress_tv) != null) {
                found = dialog;
            }
        }
        return found;
    }

    @Test
    public void rowsShowTheRecordersVersions() {
        // The rows are filled only after the recorder answers, so the test polls until one known
        // version string appears in the page.
        waitFor(() -> texts(page.getView()).contains("MCU-1.0.3"), "version rows");
        assertEquals(activity.getString(R.string.firmware_version), rowText(BaseVersionEntity.FIRMWARE, R.id.text_title_1).getText().toString());
        assertEquals("M1.0", rowText(BaseVersionEntity.FIRMWARE, R.id.text_version_1).getText().toString());
        assertTrue(texts(page.getView()).contains("GPS-1.1"));
        assertEquals("BT-1.0", rowText(BaseVersionEntity.BLUETOOTH, R.id.text_version_1).getText().toString());
    }

    /** Lets the main looper's clock run a second at a time until the row shows the text. */
    private void waitForRowText(int item, String expected) {
        waitFor(() -> {
            // Each poll moves the main looper's clock on by one second, which lets delayed posts
            // such as the result text run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return expected.equals(rowText(item, R.id.text_error_1).getText().toString());
        }, "result on the row");
    }

    @Test
    public void canBoxUpgradeTakesItsFileFromTheUsbStick() {
        // The test waits until the CAN box row is visible before clicking its button.
        waitFor(() -> page.mEntityList.get(BaseVersionEntity.CANBOX).getTableRow().getVisibility() == android.view.View.VISIBLE, "CAN box row");
        upgrade(BaseVersionEntity.CANBOX);
        waitForRowText(BaseVersionEntity.CANBOX, text(ErrorCode.TASK_COMPLETE.getCode()));
        // remove both reads the new CAN box version and deletes CANV from the recorder's state.
        assertEquals("CAN-1.1", standInState().getAsJsonObject("versions").remove("CANV").getAsString());
    }

    @Test
    public void offlineMapUpgradeShowsTheNewMap() {
        waitFor(() -> texts(page.getView()).contains("MAP-1.0"), "version rows");
        upgrade(BaseVersionEntity.UPGRADE_OFF_MAP);
        waitForRowText(BaseVersionEntity.UPGRADE_OFF_MAP, text(ErrorCode.TASK_COMPLETE.getCode()));
        waitFor(() -> texts(page.getView()).contains("MAP-1.1"), "new map version in the table");
        // Puts the original map version back for later tests.
        standInState().getAsJsonObject("versions").addProperty("MAPVER", "MAP-1.0");
    }

    @Test
    public void firmwareUpgradeEndsWhenTheRecorderIsOnlineAgain() {
        waitFor(() -> texts(page.getView()).contains("M1.0"), "version rows");
        upgrade(BaseVersionEntity.FIRMWARE);
        waitFor(() -> progressDialog() != null && progressDialog().isShowing(), "upgrade progress");
        // One second on the test clock starts the timed progress.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        // The upgrade restarts the recorder, so the test first waits for it to go offline.
        waitFor(() -> !recorderOnline(), "restart of the recorder");
        // Online means both the recorder's own flag and MainActivity reporting NMSG_DEV_ONLINE;
        // the progress dialog must still be open at that point.
        waitFor(() -> recorderOnline() && MainActivity.getNetDevMsgType() == STNetDevMsgType.NMSG_DEV_ONLINE, "recorder online again");
        assertTrue(progressDialog().isShowing());

        // Eighteen more seconds, nineteen in all since the first advance, is the clock time after
        // which this test expects the dialog to close.
        clock.advanceTimeBy(18, TimeUnit.SECONDS);
        waitFor(() -> !progressDialog().isShowing(), "end of the upgrade");
        // A firmware row ends with the message for code 0, not the one for TASK_COMPLETE.
        assertEquals(text(0), rowText(BaseVersionEntity.FIRMWARE, R.id.text_error_1).getText().toString());
        waitFor(() -> "M1.1".equals(rowText(BaseVersionEntity.FIRMWARE, R.id.text_version_1).getText().toString()), "new firmware version in the table");
        // Puts the original firmware version back for later tests.
        standInState().getAsJsonObject("versions").addProperty("MANVERSION", "M1.0");
    }

    @Test
    public void gpsUpgradeShowsProgressThenTheResultAndTheNewVersion() {
        waitFor(() -> texts(page.getView()).contains("GPS-1.1"), "version rows");
        upgrade(BaseVersionEntity.UPGRADE_GPS);
        waitFor(() -> progressDialog() != null && progressDialog().isShowing(), "upgrade progress");
        // The timed progress starts once the recorder has taken the command (on another thread):
        // a second at a time, its first step (1%) comes 1 s after that and the next 18 s later.
        waitFor(() -> {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            return "1%".equals(((TextView) progressDialog().findViewById(R.id.main_upgrade_progress_tv)).getText().toString());
        }, "first step of the progress");

        // This waits until the recorder's own state records GPS-1.2, which confirms the upgrade
        // ran there and not only in the UI.
        waitFor(() -> "GPS-1.2".equals(standInState().getAsJsonObject("versions").get("GPSV").getAsString()), "upgrade on the recorder");
        // Ten seconds of main-looper time let the delayed close run, so the dialog is already shut
        // when it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(progressDialog().isShowing());
        assertEquals(text(ErrorCode.TASK_COMPLETE.getCode()), rowText(BaseVersionEntity.UPGRADE_GPS, R.id.text_error_1).getText().toString());
        waitFor(() -> texts(page.getView()).contains("GPS-1.2"), "new version in the table");
    }

    @Test
    public void printerUpgradeEndsWithTheResultAndTheNewVersion() {
        waitFor(() -> texts(page.getView()).contains("PR-1.0"), "version rows");
        upgrade(BaseVersionEntity.PRINTER);
        // The recorder's result closes the progress 10 s after it comes.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return text(ErrorCode.TASK_COMPLETE.getCode()).equals(rowText(BaseVersionEntity.PRINTER, R.id.text_error_1).getText().toString());
        }, "result on the row");
        waitFor(() -> "PR-1.1".equals(rowText(BaseVersionEntity.PRINTER, R.id.text_version_1).getText().toString()), "new version in the table");
        standInState().getAsJsonObject("versions").addProperty("SPV", "PR-1.0");
    }

    @Test
    public void ipcUpgradeDialogUpgradesTheCheckedChannel() {
        waitFor(() -> texts(page.getView()).contains("M1.0"), "version rows");
        // The IPC row opens a channel picker instead of the confirmation that upgrade() expects,
        // so the click is done here by hand.
        page.mEntityList.get(BaseVersionEntity.IPC).getTableRow().findViewById(R.id.img_upgrade_1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(BaseVersionEntity.TAG)).getDialog();
        ListView channels = dialog.findViewById(R.id.ipc_listview);
        // Clicking item 0 checks the first channel, and OK then sends the upgrade for that channel
        // only.
        channels.performItemClick(channels.getAdapter().getView(0, null, channels), 0, 0);
        dialog.findViewById(R.id.ok_btn).performClick();

        // IPCV appears in the recorder's state only once the channel upgrade reached it.
        waitFor(() -> standInState().getAsJsonObject("versions").has("IPCV"), "upgrade on the recorder");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(text(ErrorCode.TASK_COMPLETE.getCode()), rowText(BaseVersionEntity.IPC, R.id.text_error_1).getText().toString());
    }

    @Test
    public void anUpgradeWithoutItsFileIsRefused() {
        waitFor(() -> texts(page.getView()).contains("CB-1.0"), "version rows");
        upgrade(BaseVersionEntity.CONTROL_BOX);
        // Only the row's text for code 89 is awaited; no progress dialog is looked for.
        waitFor(() -> text(89).equals(rowText(BaseVersionEntity.CONTROL_BOX, R.id.text_error_1).getText().toString()), "refusal on the row");
    }
}
