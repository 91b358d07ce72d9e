/*
 * Robolectric tests that drive GDSToolActivity through clicks and focus changes, then wait for the
 * box's answers to show on screen. Each test gets a fresh activity from setUp and has it torn down
 * in tearDown. The private helpers share that activity: text reads a view, click and focus act and
 * then run the main looper, and await alternates looper time with real sleeps until a condition
 * holds. writeFirmware and the OBD test place files under Constant.ROOT_PATH, which the upgrade
 * pages then list.
 */
package com.symetia.gdstool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TimePicker;

import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.WifiListActivity;
import com.symetia.gdstool.common.Constant;
import com.symetia.gdstool.fragment.FragmentCommonDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The GDS tool against the stand-in GDS box (stubs/java/com/example/gdsjni). */
@RunWith(RobolectricTestRunner.class)
public class GDSToolActivityTest {
    private ActivityController<GDSToolActivity> controller;
    private GDSToolActivity activity;

    @Before
    public void setUp() {
        // setup() runs create, start and resume, so the views exist before the first click.
        controller = Robolectric.buildActivity(GDSToolActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // The logout test finishes the activity itself, so finish is only called when that has not
        // already happened.
        if (!activity.isFinishing()) {
            activity.finish();
        }
        controller.pause().stop().destroy();
    }

    @Test
    public void dataPagesShowWhatTheBoxReports() throws Exception {
        // The service is only created, not started, and it is destroyed at the end of this test.
        ServiceController<DriverActionService> service = Robolectric.buildService(DriverActionService.class).create();
        click(R.id.preview_linearLayout);
        // The values arrive from the box's thread, so they are polled, not asserted at once. The
        // speed only has to carry its unit, while the mileage must begin with 123.
        await(() -> text(R.id.obd_speed_tv).endsWith(" km/h") && text(R.id.obd_total_mileage_tv).startsWith("123"));

        // These pages are switched by moving focus, not by clicking.
        focus(R.id.preview_left_sixaxis_info_relativeLayout);
        await(() -> text(R.id.six_acc_z_tv).equals("1.0 g"));

        focus(R.id.preview_left_io_status_relativeLayout);
        // The text must be exactly one of the two characters in the set.
        await(() -> text(R.id.data_preview_io1_highorlow_tv).matches("[高低]"));

        focus(R.id.preview_left_driver_action_relativeLayout);
        // The five counters are joined together, so the wait ends once any one of them shows text.
        await(() -> !(text(R.id.gds_driveraction_rapidacc_count_tv) + text(R.id.gds_driveraction_rapiddec_count_tv)
                + text(R.id.gds_driveraction_coasting_count_tv) + text(R.id.gds_driveraction_kickdown_count_tv)
                + text(R.id.gds_driveraction_engineoverturn_count_tv)).isEmpty());
        service.destroy();
    }

    @Test
    public void serverParametersSetAreReadBackFromTheBox() throws Exception {
        click(R.id.params_linearLayout);
        await(() -> !text(R.id.settting_server_param_ip_et).isEmpty());
        EditText ip = (EditText) activity.findViewById(R.id.settting_server_param_ip_et);

        // 300 is above 255, the largest value an IPv4 octet can hold. The error is checked right
        // after the click without await, so it must be set on the UI thread before the box is
        // asked anything.
        ip.setText("300.1.1.1");
        click(R.id.setting_server_param_btn);
        assertNotNull(ip.getError());

        ip.setText("10.1.2.3");
        ((EditText) activity.findViewById(R.id.settting_server_param_tcp_et)).setText("7000");
        ((EditText) activity.findViewById(R.id.setting_server_param_udp_et)).setText("7001");
        click(R.id.setting_server_param_btn);
        await(() -> text(R.id.setting_server_param_prompt).equals(activity.getString(R.string.setting_gpsthreshold_setSuccess)));

        // Reopening the server page reloads the fields from the box, so a match proves the values
        // were stored there and not just left in the fields.
        click(R.id.setting_server_paramter);
        await(() -> text(R.id.settting_server_param_ip_et).equals("10.1.2.3")
                && text(R.id.settting_server_param_tcp_et).equals("7000")
                && text(R.id.setting_server_param_udp_et).equals("7001"));
    }

    @Test
    public void theConfigFileRowDoesNotKeepTheServerPage() throws Exception {
        click(R.id.params_linearLayout);
        assertNotNull(activity.findViewById(R.id.settting_server_param_ip_et));
        click(R.id.setting_gds_config_file);
        // After this click the IP field is no longer in the activity. text() would return "" for
        // it, so findViewById is checked directly.
        assertNull(activity.findViewById(R.id.settting_server_param_ip_et));
    }

    @Test
    public void systemDateSetOnTheBoxIsReadBack() throws Exception {
        click(R.id.params_linearLayout);
        click(R.id.setting_time_date);
        click(R.id.setting_set_system_date_device_btn);
        // This is the dialog opened by the set-date button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(2030, 0, 15);
        ((TimePicker) dialog.findViewById(R.id.time_picker)).setHour(8);
        ((TimePicker) dialog.findViewById(R.id.time_picker)).setMinute(30);
        dialog.findViewById(R.id.tv_ok).performClick();
        await(() -> text(R.id.set_system_date_prompt).equals(activity.getString(R.string.setting_gpsthreshold_setSuccess)));

        click(R.id.setting_get_system_date_device_btn);
        // There are two spaces between date and time. The seconds are left open because the box
        // clock keeps running after it is set.
        await(() -> text(R.id.setting_system_date_device_tv).startsWith("2030-01-15  08:30:"));
    }

    @Test
    public void upgradeRunsToTheEndAndTheBoxRestartsOnTheNewFirmware() throws Exception {
        writeFirmware("GDS_V200");
        // The upgrade is started only once the app knows the box's current version.
        await(() -> MyApp.newInstance().getGdsVersion() != null);
        click(R.id.upgrade_linearLayout);
        click(R.id.setting_gds_upgrade_ly);
        // The file list opens as a popup. Its first item is the only image written above.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView().findViewById(R.id.spiner_listview);
        list.performItemClick(null, 0, 0);
        assertEquals("GDS_V200", text(R.id.setting_gds_upgrade_tv));

        click(R.id.setting_gds_upgrade_btn);
        // The loading panel appears at once on the click, before any progress is reported.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_gds_upgrade_loading).getVisibility());
        await(() -> text(R.id.main_gds_grade_tv).equals("系统升级成功!"));
        assertEquals(100, ((ProgressBar) activity.findViewById(R.id.main_gds_progressbar)).getProgress());

        // The box restarts on the new firmware and the link comes back.
        await(() -> MyApp.isNetWorkSuccess
                && activity.findViewById(R.id.network_state_rl).getVisibility() == View.GONE
                && activity.findViewById(R.id.shangmian).getVisibility() == View.VISIBLE);
        // The profile page reads the version from the restarted box, so it must now show the new
        // one.
        click(R.id.profile_linearLayout);
        await(() -> text(R.id.gds_profile_gds_version_tv).equals("GDS_V200"));
    }

    @Test
    public void aSecondObdUpgradeWaitsForTheBoxsAnswer() throws Exception {
        File dir = new File(Constant.ROOT_PATH, "GDS/OneMachine/obd");
        assertTrue(dir.isDirectory() || dir.mkdirs());
        // The OBD page lists zip files in this folder. This one holds a single entry with a small
        // ASCII payload.
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(dir, "OBD_T1.zip")));
        zip.putNextEntry(new ZipEntry("OBD_T1.bin"));
        zip.write("obd firmware".getBytes("US-ASCII"));
        zip.close();
        click(R.id.upgrade_linearLayout);
        click(R.id.upgrade_obd_upgrade);
        click(R.id.setting_obd_upgrade_ly);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) popup.getContentView().findViewById(R.id.spiner_listview)).performItemClick(null, 0, 0);
        click(R.id.setting_obd_upgrade_btn);
        // The first upgrade completes and hides its panel.
        await(() -> activity.findViewById(R.id.main_obd_upgrade_rl).getVisibility() == View.GONE);

        // Five minutes pass on screen before the box answers the second upgrade (here 1.5 s later).
        click(R.id.setting_obd_upgrade_btn);
        // idleFor moves only the looper's clock forward, not real time. Because the panel is still
        // visible after five simulated minutes, it is waiting for the box's reply rather than a
        // timer, and the following await gives the reply real time to arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_obd_upgrade_rl).getVisibility());
        await(() -> activity.findViewById(R.id.main_obd_upgrade_rl).getVisibility() == View.GONE);
    }

    @Test
    public void logoutGoesBackToTheNetworkList() throws Exception {
        // Back raises a confirmation dialog fragment tagged "MainActivity" instead of leaving.
        activity.onBackPressed();
        idle();
        FragmentCommonDialog dialog = (FragmentCommonDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("MainActivity");
        dialog.getDialog().findViewById(R.id.common_ok_btn).performClick();
        await(activity::isFinishing);
        // Confirming finishes the activity and starts WifiListActivity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WifiListActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A firmware image as the box takes it: version line, payload, CRC32 (big-endian). */
    private static void writeFirmware(String version) throws Exception {
        File dir = new File(Constant.ROOT_PATH, "GDS/OneMachine/gds");
        // Creates the folder if it is missing; the test fails if it can be neither found nor made.
        assertTrue(dir.isDirectory() || dir.mkdirs());
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        // The CRC covers only the version line and the payload, before the checksum itself is
        // appended.
        image.write((version + "\nfirmware").getBytes("US-ASCII"));
        CRC32 crc = new CRC32();
        crc.update(image.toByteArray());
        long c = crc.getValue();
        // The high byte comes first. For example, c = 0x11223344 is written as 11 22 33 44, and
        // each cast keeps only the low 8 bits of its shift.
        image.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
        // The file is named after the version plus ".CRC", which is the name the upgrade list
        // later shows.
        FileOutputStream out = new FileOutputStream(new File(dir, version + ".CRC"));
        out.write(image.toByteArray());
        out.close();
    }

    private String text(int id) {
        TextView view = (TextView) activity.findViewById(id);
        // A missing view gives "" instead of throwing, so a waiting condition just stays false
        // until the page appears.
        return view == null ? "" : view.getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Runs the work the click posted, so views it opens exist on return.
        idle();
    }

    private void focus(int id) {
        activity.findViewById(id).requestFocus();
        idle();
    }

    private static void idle() {
        // Runs only the tasks already due; the looper clock does not move.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the box's thread and the main looper run (100 ms of looper time per step) until true. */
    private static void await(Callable<Boolean> condition) throws Exception {
        // Up to 500 steps of 100 ms looper time each, 50 s in all. The 20 ms real sleep per step
        // gives the box's thread time to answer.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        // Reached only when all 500 steps pass without the condition becoming true.
        fail("condition not reached");
    }
}
