package com.prirotor.mdvr.direct.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.prirotor.mdvr.direct.fragment.ProfileScreens.standInState;
import static com.prirotor.mdvr.direct.fragment.ProfileScreens.texts;
import static com.prirotor.mdvr.direct.fragment.FragmentDeviceOtherInfoTest.deviceFiles;
import static com.prirotor.mdvr.direct.fragment.FragmentDeviceOtherInfoTest.dialog;
import static com.prirotor.mdvr.direct.fragment.FragmentDeviceOtherInfoTest.pick;
import static com.prirotor.mdvr.direct.fragment.FragmentDeviceOtherInfoTest.usb;
import static com.prirotor.mdvr.direct.fragment.FragmentDeviceOtherInfoTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prirotor.mdvr.direct.InportExportEntity.BaseImportExportEntity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.ibase.entity.LoginResult;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.sdk2.biz.GeneralImpl;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The rows of the import/export/maintenance list that version.xml shows beyond the standard ones:
 * each through its dialog to the stand-in recorder and the result in the row.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentDeviceOtherInfoRowsTest {

    /** The parts of the recorder's state these rows change, put back after each test. */
    private static final String[] TOUCHED = {"usb", "deviceFiles", "controls", "generalStatus"};

    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    private Fragment page;
    private LoginResult loginBefore;
    private final Map<String, JsonElement> stateBefore = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        for (String part : TOUCHED) {
            stateBefore.put(part, standInState().get(part).deepCopy());
        }
        GeneralImpl general = GeneralImpl.getInstance();
        loginBefore = GlobalDataUtils.getInstance().getLoginResult();
        assertEquals(0, general.loginDevice("127.0.0.1", 9006, "admin", "admin",
                (STNetDeviceCallback) (type, data, length, error) -> { }, true));
        GlobalDataUtils.getInstance().setLoginResult(new Gson().fromJson(
                new JSONObject(general.getDevInfo()).getString("RESPONSE"), LoginResult.class));
        BaseImportExportEntity.isExecuteFinished = true;
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        FragmentProfile profile = FragmentProfile.newInstance(FragmentProfile.OTHER_INFO);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, profile).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        page = profile.getChildFragmentManager().findFragmentByTag("otherInfo");
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        GlobalDataUtils.getInstance().setLoginResult(loginBefore);
        for (String part : TOUCHED) {
            standInState().add(part, stateBefore.get(part));
        }
    }

    @Test
    public void collisionGpsAndEvidenceOfATimeRangeLandOnTheUsbStick() {
        row(R.string.export_collision_records).performClick();
        DialogFragment range = dialog(page, "dialog");
        range.getDialog().findViewById(R.id.file_export_timestamp).performClick();
        pick(activity, range, R.id.file_export_start_time_et, 2026, 11, 16, 8, 0);
        pick(activity, range, R.id.file_export_end_time_et, 2026, 11, 16, 9, 30);
        range.getDialog().findViewById(R.id.common_ok_btn).performClick();
        succeeds(R.string.export_collision_records);
        assertEquals("20261216080000", usb().getAsJsonObject("EXPORTFILE/27").get("STARTTIME").getAsString());
        assertEquals("20261216093000", usb().getAsJsonObject("EXPORTFILE/27").get("ENDTIME").getAsString());

        // The GPS data by day.
        row(R.string.export_gps_resource).performClick();
        range = dialog(page, "dialog");
        range.getDialog().findViewById(R.id.file_export_timestamp).performClick();
        pick(activity, range, R.id.file_export_start_time_et, 2026, 11, 15, 0, 0);
        pick(activity, range, R.id.file_export_end_time_et, 2026, 11, 16, 0, 0);
        range.getDialog().findViewById(R.id.common_ok_btn).performClick();
        succeeds(R.string.export_gps_resource);
        assertTrue(usb().getAsJsonObject("EXPORTFILE/15").get("STARTTIME").getAsString().startsWith("20261215"));

        // The evidence of one day (today unless picked), on the newer platform straight to the stick.
        row(R.string.export_evidence_data_file).performClick();
        dialog(page, "dialog").getDialog().findViewById(R.id.common_ok_btn).performClick();
        succeeds(R.string.export_evidence_data_file);
        assertTrue(usb().getAsJsonObject("EXPORTFILE/26").get("STARTTIME").getAsString().endsWith("000000"));
    }

    @Test
    public void configurationFilesAreExportedToTheUsbStick() {
        int[][] exports = {
                {R.string.export_face_library, 18}, {R.string.export_c28_camera_config_file, 19},
                {R.string.export_c34_camera_config, 20}, {R.string.export_calibration_parameter_c53, 21},
                {R.string.export_motion_sensor_config, 22}, {R.string.export_temperature_panel_config, 23},
                {R.string.export_dubai_car_plate_cut, 24}, {R.string.export_190_evidence, 16}};
        for (int[] export : exports) {
            confirmRow(export[0]);
            succeeds(export[0]);
            assertTrue(activity.getString(export[0]), usb().has("EXPORTFILE/" + export[1]));
        }
    }

    @Test
    public void filesOnTheUsbStickAreImportedIntoTheRecorder() {
        int[][] imports = {
                {R.string.import_driver_checking_file, 5}, {R.string.import_190_evidence, 6},
                {R.string.import_c28_camera_config_file, 7}, {R.string.import_c34_camera_config, 8},
                {R.string.import_motion_sensor_config, 9}, {R.string.import_mp3, 10},
                {R.string.import_temperature_panel_config, 11}, {R.string.import_temperature_panel_audio_file, 12},
                {R.string.import_ai_mp3, 14}, {R.string.import_calibration_parameter_c53, 15}};
        for (int[] file : imports) {
            confirmRow(file[0]);
            succeeds(file[0]);
            assertEquals(activity.getString(file[0]), usb().get("IMPORTFILE/" + file[1]),
                    deviceFiles().get("IMPORTFILE/" + file[1]));
        }
    }

    @Test
    public void pushedFilesAreDeletedFromTheRecorder() {
        int[][] pushed = {
                {R.string.import_driver_checking_file, R.string.delete_driver_checking_file, 5},
                {R.string.import_mp3, R.string.delete_school_bus_mp3, 10},
                {R.string.import_ai_mp3, R.string.delete_ai_mp3, 14}};
        for (int[] file : pushed) {
            confirmRow(file[0]);
            succeeds(file[0]);
            confirmRow(file[1]);
            succeeds(file[1]);
            assertFalse(activity.getString(file[1]), deviceFiles().has("IMPORTFILE/" + file[2]));
        }
        // Nothing left to delete: the recorder says so.
        confirmRow(R.string.delete_ai_mp3);
        String missing = activity.getString(ErrorCode.parseCode(ErrorCode.FILE_IS_NOT_EXIST.getCode()));
        waitFor(() -> texts(row(R.string.delete_ai_mp3)).contains(missing), "nothing to delete");
    }

    @Test
    public void configurationsImportedByEventAreExportedBack() {
        // CAN, AVM and AVM box configurations, the student list and the upgrade public key.
        int[][] configs = {
                {R.string.import_can_config, 8, R.string.export_can_config, 9},
                {R.string.import_avm_config, 17, R.string.export_avm_config, 16},
                {R.string.import_avm_box_config, 21, R.string.export_avm_box_config, 22}};
        for (int[] config : configs) {
            confirmRow(config[2]);
            String missing = activity.getString(ErrorCode.parseCode(ErrorCode.FILE_IS_NOT_EXIST.getCode()));
            waitFor(() -> texts(row(config[2])).contains(missing), "nothing to export yet");
            confirmRow(config[0]);
            succeeds(config[0]);
            assertEquals(usb().get("CTRLEVENT/" + config[1]), deviceFiles().get("CTRLEVENT/" + config[1]));
            confirmRow(config[2]);
            succeeds(config[2]);
            assertEquals(usb().get("CTRLEVENT/" + config[1]), usb().get("CTRLEVENT/" + config[3]));
        }
        confirmRow(R.string.import_student_info);
        succeeds(R.string.import_student_info);
        assertTrue(deviceFiles().has("CTRLEVENT/25"));
        confirmRow(R.string.import_upgrade_public_key);
        succeeds(R.string.import_upgrade_public_key);
        assertTrue(deviceFiles().has("CTRLEVENT/23"));
        confirmRow(R.string.clear_upgrade_public_key);
        succeeds(R.string.clear_upgrade_public_key);
        assertFalse(deviceFiles().has("CTRLEVENT/23"));
    }

    @Test
    public void tlsCertificateIsImportedThenTheAppLogsInAgain() {
        LogoutSeen logout = new LogoutSeen();
        EventBus.getDefault().register(logout);
        try {
            confirmRow(R.string.import_tls_cert);
            succeeds(R.string.import_tls_cert);
            assertEquals(usb().get("MANAGECERT/4/2"), deviceFiles().get("CERT/4/2"));
            waitFor(() -> logout.seen, "back to the login");
        } finally {
            EventBus.getDefault().unregister(logout);
        }
    }

    @Test
    public void dataSecurityKeyIsImportedEnabledAndCleared() {
        View enable = FragmentDeviceOtherInfoTest.row(page, activity.getString(R.string.enable_data_security_key, ""));
        View clearPublic = row(R.string.clear_data_security_public_key);
        assertFalse("nothing to clear", clearPublic.isEnabled());

        confirmRow(R.string.import_data_security_public_key);
        succeeds(R.string.import_data_security_public_key);
        assertTrue(texts(enable).contains(activity.getString(R.string.enable_data_security_key, "fleet-1")));
        assertTrue(clearPublic.isEnabled());

        enable.performClick();
        dialog(page, "dialog").getDialog().findViewById(R.id.common_ok_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, keyStatus().get("PUBKEYCTL").getAsInt());
        assertTrue(texts(enable).contains(activity.getString(R.string.disable_data_security_key, "fleet-1")));
        // The key takes effect after a reboot, which the recorder offers; not now.
        dialog(page, "reboot").getDialog().findViewById(R.id.common_cancel_btn).performClick();
        waitFor(() -> BaseImportExportEntity.isExecuteFinished, "enabled");

        confirmRow(R.string.import_data_security_private_key);
        succeeds(R.string.import_data_security_private_key);
        assertEquals(1, keyStatus().get("PRIKEYEXIST").getAsInt());
        dialog(page, "reboot").getDialog().findViewById(R.id.common_cancel_btn).performClick();

        confirmRow(R.string.clear_data_security_public_key);
        succeeds(R.string.clear_data_security_public_key);
        dialog(page, "reboot").getDialog().findViewById(R.id.common_cancel_btn).performClick();
        assertEquals(0, keyStatus().get("PUBKEYEXIST").getAsInt());
        assertFalse(clearPublic.isEnabled());
    }

    @Test
    public void ipCamerasAndTemperaturePanelPasswordAreRestored() {
        confirmRow(R.string.ipc_reset);
        succeeds(R.string.ipc_reset);
        assertEquals(0xFFFFFFFFL, controls().get("SETDEFAULT/1").getAsLong());
        confirmRow(R.string.reset_temperature_panel_pwd);
        succeeds(R.string.reset_temperature_panel_pwd);
        assertTrue(controls().has("TEMPPANEL/RESTOREPWD"));
    }

    @Test
    public void obdUpgradeSendsTheFileOfThePhone() throws Exception {
        File upgrade = File.createTempFile("obd", ".bin");
        Files.write(upgrade.toPath(), new byte[] {1, 2, 3});
        try {
            row(R.string.obd_upgrade).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment obd = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
            ((EditText) obd.getDialog().findViewById(R.id.obd_upgrade_file_et)).setText(upgrade.getPath());
            obd.getDialog().findViewById(R.id.common_ok_btn).performClick();
            TextView result = obd.getDialog().findViewById(R.id.obd_upgrade_result);
            waitFor(() -> result.getText().toString().equals(activity.getString(R.string.EXECUTION_SUCCESS)), "upgraded");
            assertEquals(upgrade.getPath(), controls().get("REMOTEUPGRADE/1").getAsString());
        } finally {
            upgrade.delete();
        }
    }

    /** Records that the app was sent back to its login. */
    public static class LogoutSeen {
        volatile boolean seen;

        @Subscribe
        public void onLogout(MessageEvent.LogoutEvent event) {
            seen = true;
        }
    }

    /**
     * Waits for the row's success and for the recorder's task to end (a timed bar may show the
     * success first), so that no late status of it reaches the next row.
     */
    private void succeeds(int title) {
        View row = row(title);
        waitFor(() -> texts(row).contains(activity.getString(R.string.EXECUTION_SUCCESS))
                && BaseImportExportEntity.isExecuteFinished && tasksEnded(), activity.getString(title));
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean tasksEnded() {
        try {
            java.lang.reflect.Field tasks = Class.forName("com.symetia.stub.StandInRecorder").getDeclaredField("tasks");
            tasks.setAccessible(true);
            for (Object task : ((Map<?, ?>) tasks.get(null)).values()) {
                if (((JsonObject) task).get("ERRORCODE").getAsInt() == 0) {
                    return false;
                }
            }
            return true;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the row and OK in its confirm dialog. */
    private void confirmRow(int title) {
        row(title).performClick();
        dialog(page, "dialog").getDialog().findViewById(R.id.common_ok_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int title) {
        return FragmentDeviceOtherInfoTest.row(page, activity.getString(title));
    }

    private static JsonObject controls() {
        return standInState().getAsJsonObject("controls");
    }

    private static JsonObject keyStatus() {
        return standInState().getAsJsonObject("generalStatus").getAsJsonObject("1048576").getAsJsonObject("KEYSTATUS");
    }
}
