/*
 * Puts a FragmentProfile showing its module page into a plain FragmentActivity after a login, then
 * checks what the tab reads from the recorder and what it writes back. The tests act through
 * clicks, lifecycle calls and the main looper. They check results on screen through the
 * ProfileScreens helpers, which poll until rows appear, or in the recorder's JSON state from
 * standInState. Tests on upload state first wait on an empty task on the config executor, so that
 * calls queued before it have run when the state is read.
 */
package com.prirotor.mdvr.direct.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.prirotor.mdvr.direct.fragment.ProfileScreens.findButton;
import static com.prirotor.mdvr.direct.fragment.ProfileScreens.standInState;
import static com.prirotor.mdvr.direct.fragment.ProfileScreens.texts;
import static com.prirotor.mdvr.direct.fragment.ProfileScreens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prirotor.mdvr.direct.InportExportEntity.LumiSmartDialog;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.sdk2.biz.GeneralImpl;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The profile tab in a plain FragmentActivity against the stand-in recorder (admin / admin on
 * 127.0.0.1:9006, stubs/recorder.json).
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentProfileTest {

    private FragmentActivity activity;
    private FragmentProfile profile;

    @Before
    public void setUp() {
        // loginDevice must return 0 or every test stops here; the callback discards whatever the
        // device reports, because the tests read results from the screen or the recorder's state
        // instead.
        assertEquals(0, GeneralImpl.getInstance().loginDevice("127.0.0.1", 9006, "admin", "admin",
                (STNetDeviceCallback) (type, data, length, error) -> { }, true));
        // "admin" is the password that the format test's password dialog accepts, while "wrong" is
        // rejected.
        MyApp.newInstance().setPassword("admin");
        // setupActivity takes the activity through create, start and resume, so the fragment added
        // next is brought straight up to the resumed state.
        activity = Robolectric.setupActivity(FragmentActivity.class);
        profile = FragmentProfile.newInstance(FragmentProfile.MODULE_INFO);
        // commitNow makes the fragment's view exist on return, so each test can call
        // profile.getView() without idling first.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, profile).commitNow();
    }

    @After
    public void tearDown() {
        activity.finish();
        // Idling after finish lets the posted destroy callbacks of the activity and its fragments
        // run before the next test logs in again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the calls queued on the config executor (the upload on/off calls), then gives the recorder's upload state. */
    private static int uploadState() throws Exception {
        // get throws a TimeoutException if the queue has not drained within 10 s, which fails the
        // test instead of letting it hang.
        Constant.mSingleExecutorServiceToGetConfig.submit(() -> { }).get(10, TimeUnit.SECONDS);
        return standInState().getAsJsonObject("controls").get("SETUPLOADSTATE").getAsInt();
    }

    @Test
    public void uploadsAreTurnedOffWhenTheScreenStopsBeforeTheyWereTurnedOn() throws Exception {
        // The config executor is busy, so a new module page's upload-on call waits in its queue.
        CountDownLatch busy = new CountDownLatch(1);
        // The task blocks the executor until busy.countDown() runs, so anything the fragment
        // queues in the meantime waits behind it.
        Constant.mSingleExecutorServiceToGetConfig.execute(() -> {
            try {
                busy.await();
            } catch (InterruptedException ignored) {
            }
        });
        // Removing the old page and adding a new one in a single commitNow starts the new fragment
        // while the executor is still blocked.
        activity.getSupportFragmentManager().beginTransaction().remove(profile)
                .add(android.R.id.content, FragmentProfile.newInstance(FragmentProfile.MODULE_INFO)).commitNow();
        // Pause and stop arrive while the new page's call is still queued, which is the order
        // under test.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(activity);
        // Releasing the latch lets the queued calls run; uploadState then waits for them before
        // reading SETUPLOADSTATE.
        busy.countDown();
        assertEquals(0, uploadState());
    }

    @Test
    public void hiddenModuleAndBasePagesLeaveUploadsOffWhenTheAppComesBack() throws Exception {
        // Each click switches the left menu to another page, and idling commits that page's
        // fragment transaction before the next click.
        profile.getView().findViewById(R.id.profile_left_base_info_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        profile.getView().findViewById(R.id.profile_left_location_info_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // A full background and foreground cycle: the assertion requires uploads still to be off
        // after onRestart, onStart and onResume.
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        instrumentation.callActivityOnRestart(activity);
        instrumentation.callActivityOnStart(activity);
        instrumentation.callActivityOnResume(activity);
        assertEquals(0, uploadState());
    }

    @Test
    public void moduleInfoShowsTheRecordersModulesAndDisks() {
        TableLayout table = profile.getView().findViewById(R.id.tableLayout);
        // The disk row serves as the sign that the table is filled; the other rows are read once,
        // without waiting, so they must already be there by then.
        waitFor(() -> texts(table).contains("512000 / 1024000 MB"), "module rows");
        List<String> texts = texts(table);
        assertTrue(texts.contains("EC25-1.0"));
        assertTrue(texts.contains("860000000000001"));
        assertTrue(texts.contains("9"));
        assertTrue(texts.contains("MDVR-0001"));
        assertTrue(texts.contains("02:00:00:00:00:01"));
    }

    @Test
    public void satellitesOfTheUploadsAreListed() {
        profile.getView().findViewById(R.id.profile_left_location_info_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The location page is a child fragment tagged "locationInfo" with its own tableLayout,
        // separate from the module page's table.
        View page = profile.getChildFragmentManager().findFragmentByTag("locationInfo").getView();
        TableLayout table = page.findViewById(R.id.tableLayout);
        // After "38 dB" appears, "31 dB" and "0 dB" must be present too, so a zero value is still
        // listed.
        waitFor(() -> texts(table).contains("38 dB"), "satellites");
        assertTrue(texts(table).contains("31 dB"));
        assertTrue(texts(table).contains("0 dB"));
    }

    @Test
    public void formatNeedsTheDevicePasswordThenTheFileSystem() {
        // The first DISK entry is the live object in the recorder's state; removing FS lets the
        // wait further down detect the moment the format writes it again.
        JsonObject disk = standInState().getAsJsonObject("disks").getAsJsonArray("DISK").get(0).getAsJsonObject();
        disk.remove("FS");
        TableLayout table = profile.getView().findViewById(R.id.tableLayout);
        // The button is found by its label from the string resources, so it only appears after the
        // disk rows have loaded.
        waitFor(() -> findButton(table, activity.getString(R.string.storage_format)) != null, "format button");
        findButton(table, activity.getString(R.string.storage_format)).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        FragmentConfirmPasswordDialog passwordDialog = (FragmentConfirmPasswordDialog)
                activity.getSupportFragmentManager().findFragmentByTag("confirmPassword");
        ((EditText) passwordDialog.getDialog().findViewById(R.id.restore_pwd_edit)).setText("wrong");
        passwordDialog.getDialog().findViewById(com.prirotor.mdvr.smartpad.R.id.common_ok_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.password_error),
                ((TextView) passwordDialog.getDialog().findViewById(R.id.common_error_info)).getText().toString());
        assertTrue(passwordDialog.isAdded());
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("formatType"));

        ((EditText) passwordDialog.getDialog().findViewById(R.id.restore_pwd_edit)).setText("admin");
        passwordDialog.getDialog().findViewById(com.prirotor.mdvr.smartpad.R.id.common_ok_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(passwordDialog.isAdded());

        FragmentFormatUSBStorageDialog typeDialog = (FragmentFormatUSBStorageDialog)
                activity.getSupportFragmentManager().findFragmentByTag("formatType");
        // After FAT32 and OK, the disk is expected to report FS 1 with FREE equal to TOTAL.
        typeDialog.getDialog().findViewById(R.id.format_type_fat32_rb).performClick();
        typeDialog.getDialog().findViewById(com.prirotor.mdvr.smartpad.R.id.common_ok_btn).performClick();
        waitFor(() -> disk.has("FS"), "format");
        assertEquals(1, disk.get("FS").getAsInt());
        assertEquals(disk.get("TOTAL").getAsLong(), disk.get("FREE").getAsLong());
    }

    @Test
    public void aDisksSmartHealthIsShown() {
        TableLayout table = profile.getView().findViewById(R.id.tableLayout);
        waitFor(() -> findButton(table, activity.getString(R.string.storage_check_smart)) != null, "SMART button");
        findButton(table, activity.getString(R.string.storage_check_smart)).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The SMART dialog is tagged "smart"; its window's decor view is searched so every field
        // of the dialog can be found.
        View dialog = ((LumiSmartDialog) activity.getSupportFragmentManager().findFragmentByTag("smart"))
                .getDialog().getWindow().getDecorView();
        // The info table only becomes visible once the SMART data has arrived, so its visibility
        // is what the test waits on.
        waitFor(() -> dialog.findViewById(R.id.mInfoTableLayout).getVisibility() == View.VISIBLE, "SMART data");
        // Disks are numbered from 1 on screen, so the first disk shows as "<hard_disk> 1".
        assertEquals(activity.getString(R.string.hard_disk) + " 1",
                ((TextView) dialog.findViewById(R.id.storageTypeTextview)).getText().toString());
        // The status text is followed by its value in parentheses, here 85; the temperature below
        // is shown with two decimals, as in 41.50.
        assertEquals(activity.getString(R.string.lumi_smart_disk_status_normal) + " (85)",
                ((TextView) dialog.findViewById(R.id.storageBadTextview)).getText().toString());
        assertEquals("41.50 " + activity.getString(R.string.device_status_temperature_unit),
                ((TextView) dialog.findViewById(R.id.storageTemperatureTextview)).getText().toString());
        assertEquals(activity.getString(R.string.lumi_smart_disk_smart_status_good),
                ((TextView) dialog.findViewById(R.id.smartTextview)).getText().toString());
    }
}
