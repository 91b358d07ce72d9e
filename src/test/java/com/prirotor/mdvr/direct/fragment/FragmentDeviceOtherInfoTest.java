/*
 * Drives the rows of the profile screen's import, export and maintenance list against the recorder
 * reached by a real login: each test clicks a row, fills or confirms its dialog, and polls until
 * the row shows the result the recorder reports. Recorder state is read and edited through
 * standInState(), and StandInRecorder's static task map is read by reflection to tell when the
 * recorder's own work has ended. setUp snapshots the TOUCHED parts of that state and the login
 * result, and tearDown destroys the activity and puts both back, so each test starts from the same
 * recorder. Dialogs are found by tag in whichever fragment manager shows them: the page's, its
 * parent's or the activity's.
 */
package com.prirotor.mdvr.direct.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.prirotor.mdvr.direct.fragment.ProfileScreens.standInState;
import static com.prirotor.mdvr.direct.fragment.ProfileScreens.texts;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prirotor.mdvr.direct.InportExportEntity.BaseImportExportEntity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.ibase.entity.LoginResult;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.sdk2.biz.GeneralImpl;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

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
 * The import/export/maintenance list of the profile tab against the stand-in recorder: each row's
 * dialog, the command, and the result the recorder reports (UPEVENTSTATUS).
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentDeviceOtherInfoTest {

    /** The parts of the recorder's state the rows change, put back after each test. */
    private static final String[] TOUCHED = {"usb", "deviceFiles", "controls", "generalStatus", "logLevels"};

    /**
     * The controller is kept so tearDown can take the activity through pause, stop and destroy.
     */
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    private Fragment page;
    private LoginResult loginBefore;
    /**
     * Holds a copy of each TOUCHED part taken in setUp, which tearDown writes back so changes made
     * in place do not leak into the next test.
     */
    private final Map<String, JsonElement> stateBefore = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        for (String part : TOUCHED) {
            // deepCopy is needed because the tests and the recorder change these objects in place;
            // a plain reference would be restored with those changes.
            stateBefore.put(part, standInState().get(part).deepCopy());
        }
        GeneralImpl general = GeneralImpl.getInstance();
        // The login result is global in GlobalDataUtils, and this setUp and olderPlatform both
        // replace it, so the one before is saved for tearDown.
        loginBefore = GlobalDataUtils.getInstance().getLoginResult();
        assertEquals(0, general.loginDevice("127.0.0.1", 9006, "admin", "admin",
                (STNetDeviceCallback) (type, data, length, error) -> { }, true));
        GlobalDataUtils.getInstance().setLoginResult(new Gson().fromJson(
                new JSONObject(general.getDevInfo()).getString("RESPONSE"), LoginResult.class));
        // isExecuteFinished is static, so a test that stopped mid-task would leave it false for
        // the next one; it is reset before the screen is built.
        BaseImportExportEntity.isExecuteFinished = true;
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        FragmentProfile profile = FragmentProfile.newInstance(FragmentProfile.OTHER_INFO);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, profile).commitNow();
        // The profile fragment is committed at once, but its "otherInfo" child is added later, so
        // the looper is idled before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        page = profile.getChildFragmentManager().findFragmentByTag("otherInfo");
    }

    @After
    public void tearDown() {
        // The activity is taken down and the looper idled first, so its teardown work runs before
        // the login result and the state are put back.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        GlobalDataUtils.getInstance().setLoginResult(loginBefore);
        for (String part : TOUCHED) {
            standInState().add(part, stateBefore.get(part));
        }
    }

    @Test
    public void alarmLogExportOfOneDayHoldsThatDaysRecords() {
        row(activity.getString(R.string.export_alarm_log)).performClick();
        DialogFragment range = dialog(page, "dialog");
        // The timestamp switch makes the dialog ask for a start and end time, which the two picks
        // then fill.
        range.getDialog().findViewById(R.id.file_export_timestamp).performClick();
        pick(range, R.id.file_export_start_time_et, 2026, 11, 16, 0, 0);
        pick(range, R.id.file_export_end_time_et, 2026, 11, 16, 23, 59);
        range.getDialog().findViewById(R.id.common_ok_btn).performClick();

        View row = row(activity.getString(R.string.export_alarm_log));
        waitFor(() -> texts(row).contains(activity.getString(R.string.EXECUTION_SUCCESS)), "export result");
        JsonArray records = usb().getAsJsonObject("EXPORTFILE/2").getAsJsonArray("RECORDS");
        // Both of that day's alarm records land on the stick under EXPORTFILE/2, and their texts
        // are checked in the order they are stored.
        assertEquals(2, records.size());
        assertEquals("alarm: overspeed", records.get(0).getAsJsonObject().get("TEXT").getAsString());
        assertEquals("alarm: video loss CH2", records.get(1).getAsJsonObject().get("TEXT").getAsString());
    }

    @Test
    public void aModulesLogLevelIsSetWhileItsProgressShows() {
        // The list holds one module, GPS at level 0, so item 0 below is that module.
        standInState().add("logLevels", JsonParser.parseString("[{\"MODULE\": \"GPS\", \"LEVEL\": 0}]"));
        row(activity.getString(R.string.export_print_data)).findViewById(R.id.set_log_imageview).performClick();
        DialogFragment levels = dialog(page.getParentFragment(), "PrintLogLevelDialogFragment");
        ListView modules = levels.getDialog().findViewById(R.id.lv_print_level_module);
        // performItemClick takes a view, so the adapter builds the view for position 0 to pass in.
        modules.performItemClick(modules.getAdapter().getView(0, null, modules), 0, 0);
        ((EditText) levels.getDialog().findViewById(R.id.et_set_printlog_level_time)).setText("30");
        levels.getDialog().findViewById(R.id.btn_set_printlog_level_ok).performClick();

        // Right after OK the progress view shows, before the recorder has answered; the dialog
        // closes only once it has.
        assertEquals(View.VISIBLE, levels.getDialog().findViewById(R.id.print_dialog_view).getVisibility());
        waitFor(() -> levels.getDialog() == null, "closed after the recorder took it");
        // The recorder keeps the chosen module and the 30 typed into the time field as TIME.
        JsonObject set = standInState().getAsJsonArray("logLevels").get(0).getAsJsonObject();
        assertEquals("GPS", set.get("MODULE").getAsString());
        assertEquals(30, set.get("TIME").getAsInt());
    }

    @Test
    public void importedParametersChangeTheRecorder() {
        JsonObject seed = usb().getAsJsonObject("IMPORTFILE/0");
        int timeZone = gpsTimeZone();
        // The import file is replaced by one that sets TM to 8; MDVR is not among TOUCHED, so the
        // finally block restores both the file and the old time zone by hand.
        usb().add("IMPORTFILE/0", JsonParser.parseString("{\"MDVR\": {\"GSP\": {\"TM\": 8}}}"));
        try {
            confirmRow(activity.getString(R.string.import_preference_file));
            waitFor(() -> gpsTimeZone() == 8, "imported parameters");
        } finally {
            usb().add("IMPORTFILE/0", seed);
            standInState().getAsJsonObject("MDVR").getAsJsonObject("GSP").addProperty("TM", timeZone);
        }
    }

    @Test
    public void anImportWithoutItsFileIsRefused() {
        JsonObject seed = usb().getAsJsonObject("IMPORTFILE/0");
        // With the file gone, the row must show FILE_IS_NOT_EXIST's text and the time zone must
        // stay as it was.
        usb().remove("IMPORTFILE/0");
        int timeZone = gpsTimeZone();
        try {
            View row = confirmRow(activity.getString(R.string.import_preference_file));
            String refused = activity.getString(ErrorCode.parseCode(ErrorCode.FILE_IS_NOT_EXIST.getCode()));
            waitFor(() -> texts(row).contains(refused), "refusal");
            assertEquals(timeZone, gpsTimeZone());
        } finally {
            usb().add("IMPORTFILE/0", seed);
        }
    }

    @Test
    public void deletingStudentInfoRemovesItFromTheRecorder() {
        // An entry is planted first so that its removal can be seen on the recorder.
        deviceFiles().add("CTRLEVENT/25", JsonParser.parseString("{\"STUDENTS\": []}"));
        View row = confirmRow(activity.getString(R.string.delete_student_info));
        waitFor(() -> !deviceFiles().has("CTRLEVENT/25"), "deleted on the recorder");
        waitFor(() -> texts(row).contains(activity.getString(R.string.EXECUTION_SUCCESS)), "delete result");
    }

    @Test
    public void rootCertificateIsImportedThenDeleted() {
        confirmRow(activity.getString(R.string.import_root_cert));
        waitFor(() -> deviceFiles().has("CERT/1/0"), "certificate on the recorder");
        View delete = row(activity.getString(R.string.delete_root_cert));
        // The delete starts only after isExecuteFinished shows the import's task has ended.
        waitFor(() -> BaseImportExportEntity.isExecuteFinished, "import finished");
        confirmRow(activity.getString(R.string.delete_root_cert));
        waitFor(() -> !deviceFiles().has("CERT/1/0"), "certificate deleted");
        waitFor(() -> texts(delete).contains(activity.getString(R.string.EXECUTION_SUCCESS)), "delete result");
    }

    @Test
    public void rebootTakesTheRecorderOfflineAndBack() {
        // The list accepts writes while waitFor reads it, and it records every message type in the
        // order it arrives.
        List<STNetDevMsgType> messages = new CopyOnWriteArrayList<>();
        STNetDeviceCallback callback = (type, data, length, error) -> messages.add(type);
        BaseBiz.registerDevMsgCallback(callback);
        try {
            confirmRow(activity.getString(R.string.reboot_device));
            waitFor(() -> messages.contains(STNetDevMsgType.NMSG_DEV_OFFLINE), "offline");
            // indexOf gives the first occurrence, so this holds once the first ONLINE comes after
            // the first OFFLINE; with no ONLINE yet it is -1 and the wait goes on.
            waitFor(() -> messages.indexOf(STNetDevMsgType.NMSG_DEV_ONLINE) > messages.indexOf(STNetDevMsgType.NMSG_DEV_OFFLINE),
                    "online again");
        } finally {
            // The callback is removed in finally so it stops collecting messages for later tests.
            BaseBiz.unRegisterDevMsgCallback(callback);
        }
    }

    @Test
    public void evidenceExportRunsItsThreeStepsAndCancels() throws Exception {
        // The three-step flow depends on PV in the login result, so the platform is set before the
        // row is clicked.
        olderPlatform();
        DialogFragment evidence = startEvidenceExport();
        String ok = activity.getString(R.string.EXECUTION_SUCCESS);
        // Step 3 is awaited, and steps 1 and 2 are then expected to show their final texts
        // already.
        waitFor(() -> text(evidence, R.id.mStepResult3TextView).equals(activity.getString(R.string.export_image) + ":" + ok),
                "third step");
        assertEquals(activity.getString(R.string.export_video) + ":" + ok, text(evidence, R.id.mStepResult1TextView));
        assertEquals(activity.getString(R.string.export_black_box_file) + ":" + ok, text(evidence, R.id.mStepResult2TextView));
        // The evidence lands on the stick under EXPORTFILE/4.
        assertTrue(usb().has("EXPORTFILE/4"));
        evidence.getDialog().findViewById(R.id.common_cancel_btn).performClick();
        waitFor(() -> evidence.getDialog() == null, "closed");

        // Cancelled in its first step (the recorder's video backup made slow).
        JsonObject timing = standInState().getAsJsonObject("timing");
        int step = timing.get("taskStepMillis").getAsInt();
        // taskStepMillis of 3000 stretches each recorder step, so the cancel arrives during the
        // video backup; timing is not among TOUCHED, so finally restores it.
        timing.addProperty("taskStepMillis", 3000);
        try {
            DialogFragment second = startEvidenceExport();
            // ERRORCODE 0 marks a task still running in the recorder's task map, the same rule
            // tasksEnded uses.
            waitFor(() -> backupTask() != null && backupTask().get("ERRORCODE").getAsInt() == 0, "video backup running");
            second.getDialog().findViewById(R.id.common_cancel_btn).performClick();
            waitFor(() -> second.getDialog() == null, "closed on cancel");
            // The cancel must reach the recorder: the BACKUP task has to end with
            // TASK_IS_CANCELED's code, not only the dialog close.
            waitFor(() -> backupTask().get("ERRORCODE").getAsInt() == ErrorCode.TASK_IS_CANCELED.getCode(), "backup cancelled");
        } finally {
            timing.addProperty("taskStepMillis", step);
        }
    }

    /** The three-step evidence export belongs to the older platform (PV 0). */
    private void olderPlatform() throws Exception {
        JSONObject info = new JSONObject(GeneralImpl.getInstance().getDevInfo()).getJSONObject("RESPONSE");
        // A fresh copy of the device's RESPONSE with PV set to 0 becomes the login result;
        // tearDown puts back the one saved in setUp.
        info.put("PV", 0);
        GlobalDataUtils.getInstance().setLoginResult(new Gson().fromJson(info.toString(), LoginResult.class));
    }

    private DialogFragment startEvidenceExport() {
        row(activity.getString(R.string.export_evidence_data_file)).performClick();
        // The day of the recorder's recordings.
        DialogFragment range = dialog(page, "dialog");
        pick(range, R.id.file_export_start_time_et, 2025, 0, 1, 0, 0);
        pick(range, R.id.file_export_end_time_et, 2025, 0, 1, 23, 59);
        range.getDialog().findViewById(R.id.common_ok_btn).performClick();
        // After OK the "dialog" tag is reused by the evidence dialog, so the wait checks its class
        // and not just that a fragment exists.
        waitFor(() -> page.getChildFragmentManager().findFragmentByTag("dialog")
                instanceof com.prirotor.mdvr.direct.InportExportEntity.UI.FragmentExportEvidenceDataDialog, "evidence dialog");
        return dialog(page, "dialog");
    }

    private static JsonObject backupTask() {
        try {
            java.lang.reflect.Field tasks = Class.forName("com.symetia.stub.StandInRecorder").getDeclaredField("tasks");
            tasks.setAccessible(true);
            // tasks is a static map keyed by task name; BACKUP is null until the recorder starts
            // one, which the caller checks first.
            return (JsonObject) ((java.util.Map<?, ?>) tasks.get(null)).get("BACKUP");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String text(DialogFragment dialog, int id) {
        return ((android.widget.TextView) dialog.getDialog().findViewById(id)).getText().toString();
    }

    /** Clicks the row and OK in its confirm dialog. */
    private View confirmRow(String title) {
        View row = row(title);
        row.performClick();
        dialog(page, "dialog").getDialog().findViewById(com.prirotor.mdvr.smartpad.R.id.common_ok_btn).performClick();
        // Idling runs the confirm's click, so the command has been sent when the row is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return row;
    }

    private View row(String title) {
        TableLayout table = page.getView().findViewById(R.id.tableLayout);
        for (int i = 0; i < table.getChildCount(); i++) {
            if (texts(table.getChildAt(i)).contains(title)) {
                return table.getChildAt(i);
            }
        }
        // The failure lists every row's texts so a wrong title can be seen against what is shown.
        throw new AssertionError("no row " + title + " in " + texts(table));
    }

    /** Picks the date and time in the date picker that the field opens. */
    private void pick(DialogFragment range, int field, int year, int month, int day, int hour, int minute) {
        range.getDialog().findViewById(field).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is shown by the activity's fragment manager, not the page's, under the tag
        // "FileExportDialog".
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("FileExportDialog");
        ((DatePicker) picker.getDialog().findViewById(R.id.date_picker)).updateDate(year, month, day);
        // Hour and minute are set only when the time picker is shown, so for a date-only field
        // they are ignored.
        if (picker.getDialog().findViewById(R.id.time_picker).isShown()) {
            ((TimePicker) picker.getDialog().findViewById(R.id.time_picker)).setHour(hour);
            ((TimePicker) picker.getDialog().findViewById(R.id.time_picker)).setMinute(minute);
        }
        picker.getDialog().findViewById(R.id.common_ok_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DialogFragment dialog(Fragment host, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) host.getChildFragmentManager().findFragmentByTag(tag);
        // Idling first lets a pending show run; the check needs the dialog's window to be showing,
        // not just the fragment to be added.
        assertTrue(tag + " shown", dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing());
        return dialog;
    }

    /** Runs the main looper (its clock too: timed progress bars) until the condition holds. */
    private static void waitFor(BooleanSupplier condition, String what) {
        // The loop gives up when i passes 400, after 401 rounds: 500 ms each of looper time, about
        // 200 s, and 50 ms each of real sleep, about 20 s.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i > 400) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // idleFor moves the looper's clock as well, so delayed posts and timed bars fire; the
            // real sleep gives work off the main looper time to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static JsonObject usb() {
        return standInState().getAsJsonObject("usb");
    }

    private static JsonObject deviceFiles() {
        return standInState().getAsJsonObject("deviceFiles");
    }

    private static int gpsTimeZone() {
        return standInState().getAsJsonObject("MDVR").getAsJsonObject("GSP").get("TM").getAsInt();
    }

    @Test
    public void collisionGpsAndEvidenceOfATimeRangeLandOnTheUsbStick() {
        // The picked times reach the stick in yyyyMMddHHmmss form; the picker's zero-based month
        // 11 turns into 12, and 8:00 and 9:30 turn into 080000 and 093000.
        row(R.string.export_collision_records).performClick();
        DialogFragment range = dialog(page, "dialog");
        range.getDialog().findViewById(R.id.file_export_timestamp).performClick();
        pick(range, R.id.file_export_start_time_et, 2026, 11, 16, 8, 0);
        pick(range, R.id.file_export_end_time_et, 2026, 11, 16, 9, 30);
        range.getDialog().findViewById(R.id.common_ok_btn).performClick();
        succeeds(R.string.export_collision_records);
        assertEquals("20261216080000", usb().getAsJsonObject("EXPORTFILE/27").get("STARTTIME").getAsString());
        assertEquals("20261216093000", usb().getAsJsonObject("EXPORTFILE/27").get("ENDTIME").getAsString());

        // The GPS data by day.
        row(R.string.export_gps_resource).performClick();
        range = dialog(page, "dialog");
        range.getDialog().findViewById(R.id.file_export_timestamp).performClick();
        pick(range, R.id.file_export_start_time_et, 2026, 11, 15, 0, 0);
        pick(range, R.id.file_export_end_time_et, 2026, 11, 16, 0, 0);
        range.getDialog().findViewById(R.id.common_ok_btn).performClick();
        succeeds(R.string.export_gps_resource);
        // Only the start's date prefix is checked, since the GPS data is exported by day.
        assertTrue(usb().getAsJsonObject("EXPORTFILE/15").get("STARTTIME").getAsString().startsWith("20261215"));

        // The evidence of one day (today unless picked), on the newer platform straight to the stick.
        row(R.string.export_evidence_data_file).performClick();
        // No range is picked, so the default single day is used; its start at midnight ends
        // STARTTIME in 000000.
        dialog(page, "dialog").getDialog().findViewById(R.id.common_ok_btn).performClick();
        succeeds(R.string.export_evidence_data_file);
        assertTrue(usb().getAsJsonObject("EXPORTFILE/26").get("STARTTIME").getAsString().endsWith("000000"));
    }

    @Test
    public void configurationFilesAreExportedToTheUsbStick() {
        // Each pair is a row title and the EXPORTFILE index its file is expected under on the
        // stick.
        int[][] exports = {
                {R.string.export_face_library, 18}, {R.string.export_c28_camera_config_file, 19},
                {R.string.export_c34_camera_config, 20}, {R.string.export_calibration_parameter_c53, 21},
                {R.string.export_motion_sensor_config, 22}, {R.string.export_temperature_panel_config, 23},
                {R.string.export_dubai_car_plate_cut, 24}, {R.string.export_190_evidence, 16}};
        for (int[] export : exports) {
            // Each export has to succeed and its task end before the next row is clicked, so no
            // late status lands on the wrong row.
            confirmRow(export[0]);
            succeeds(export[0]);
            assertTrue(activity.getString(export[0]), usb().has("EXPORTFILE/" + export[1]));
        }
    }

    @Test
    public void filesOnTheUsbStickAreImportedIntoTheRecorder() {
        int[][] imports = {
                {R.string.import_electric_fence, 1}, {R.string.import_traffic_statistics_parameter, 2},
                {R.string.import_driver_checking_file, 5}, {R.string.import_190_evidence, 6},
                {R.string.import_c28_camera_config_file, 7}, {R.string.import_c34_camera_config, 8},
                {R.string.import_motion_sensor_config, 9}, {R.string.import_mp3, 10},
                {R.string.import_temperature_panel_config, 11}, {R.string.import_temperature_panel_audio_file, 12},
                {R.string.import_ai_mp3, 14}, {R.string.import_calibration_parameter_c53, 15}};
        for (int[] file : imports) {
            imports(file[0], "IMPORTFILE/" + file[1]);
        }
        // The DSM, server and IP camera parameters go as UPGRADEFILE 12, 13 and 14.
        int[][] parameters = {{R.string.import_dsm_file, 12}, {R.string.import_server_file, 13}, {R.string.import_ipc_file, 14}};
        for (int[] file : parameters) {
            imports(file[0], "UPGRADEFILE/" + file[1]);
        }
    }

    /** The row succeeds and the recorder holds the USB stick's file. */
    private void imports(int title, String file) {
        confirmRow(title);
        succeeds(title);
        // The file on the recorder must equal the stick's file as a JSON element, with the row
        // title as the failure message.
        assertEquals(activity.getString(title), usb().get(file), deviceFiles().get(file));
    }

    @Test
    public void pushedFilesAreDeletedFromTheRecorder() {
        int[][] pushed = {
                {R.string.import_driver_checking_file, R.string.delete_driver_checking_file, 5},
                {R.string.import_mp3, R.string.delete_school_bus_mp3, 10},
                {R.string.import_ai_mp3, R.string.delete_ai_mp3, 14}};
        for (int[] file : pushed) {
            // Each file is imported first, so that the delete has something to remove from
            // IMPORTFILE on the recorder.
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
        // For each config the export is first refused, the import then copies CTRLEVENT entry n
        // from the stick to the recorder, and the export writes it back to the stick under another
        // index; for CAN, 8 is imported and 9 is written.
        for (int[] config : configs) {
            confirmRow(config[2]);
            String missing = activity.getString(ErrorCode.parseCode(ErrorCode.FILE_IS_NOT_EXIST.getCode()));
            waitFor(() -> texts(row(config[2])).contains(missing), "nothing to export yet");
            confirmRow(config[0]);
            succeeds(config[0]);
            // The import's proof is the recorder holding the same element that the stick had under
            // that index.
            assertEquals(usb().get("CTRLEVENT/" + config[1]), deviceFiles().get("CTRLEVENT/" + config[1]));
            confirmRow(config[2]);
            succeeds(config[2]);
            // The exported copy must equal what was imported, so the round trip loses nothing.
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
        // The subscriber is registered before the import and removed in finally, so it sees only
        // this test's logout.
        LogoutSeen logout = new LogoutSeen();
        EventBus.getDefault().register(logout);
        try {
            confirmRow(R.string.import_tls_cert);
            succeeds(R.string.import_tls_cert);
            // The stick's MANAGECERT/4/2 entry must reach the recorder as CERT/4/2.
            assertEquals(usb().get("MANAGECERT/4/2"), deviceFiles().get("CERT/4/2"));
            waitFor(() -> logout.seen, "back to the login");
        } finally {
            EventBus.getDefault().unregister(logout);
        }
    }

    @Test
    public void dataSecurityKeyIsImportedEnabledAndCleared() {
        // With no key imported yet, the enable row's title is formatted with an empty key name.
        View enable = row(activity.getString(R.string.enable_data_security_key, ""));
        View clearPublic = row(R.string.clear_data_security_public_key);
        // The clear row is disabled until a public key exists.
        assertFalse("nothing to clear", clearPublic.isEnabled());

        confirmRow(R.string.import_data_security_public_key);
        succeeds(R.string.import_data_security_public_key);
        // After the import the enable row names the imported key, and the clear row turns on.
        assertTrue(texts(enable).contains(activity.getString(R.string.enable_data_security_key, "fleet-1")));
        assertTrue(clearPublic.isEnabled());

        enable.performClick();
        dialog(page, "dialog").getDialog().findViewById(R.id.common_ok_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Enabling sets PUBKEYCTL to 1, and the same row then offers to disable the key.
        assertEquals(1, keyStatus().get("PUBKEYCTL").getAsInt());
        assertTrue(texts(enable).contains(activity.getString(R.string.disable_data_security_key, "fleet-1")));
        // The key takes effect after a reboot, which the recorder offers; not now.
        dialog(page, "reboot").getDialog().findViewById(R.id.common_cancel_btn).performClick();
        waitFor(() -> BaseImportExportEntity.isExecuteFinished, "enabled");

        // The private key import also offers a reboot, which is declined below before the next
        // row.
        confirmRow(R.string.import_data_security_private_key);
        succeeds(R.string.import_data_security_private_key);
        assertEquals(1, keyStatus().get("PRIKEYEXIST").getAsInt());
        dialog(page, "reboot").getDialog().findViewById(R.id.common_cancel_btn).performClick();

        confirmRow(R.string.clear_data_security_public_key);
        succeeds(R.string.clear_data_security_public_key);
        dialog(page, "reboot").getDialog().findViewById(R.id.common_cancel_btn).performClick();
        // After the clear, PUBKEYEXIST is 0 and the clear row is disabled again.
        assertEquals(0, keyStatus().get("PUBKEYEXIST").getAsInt());
        assertFalse(clearPublic.isEnabled());
    }

    @Test
    public void ipCamerasAndTemperaturePanelPasswordAreRestored() {
        confirmRow(R.string.ipc_reset);
        succeeds(R.string.ipc_reset);
        // The stored value is 0xFFFFFFFF, which does not fit in an int, so it is read as a long.
        assertEquals(0xFFFFFFFFL, controls().get("SETDEFAULT/1").getAsLong());
        confirmRow(R.string.reset_temperature_panel_pwd);
        succeeds(R.string.reset_temperature_panel_pwd);
        assertTrue(controls().has("TEMPPANEL/RESTOREPWD"));
    }

    @Test
    public void obdUpgradeSendsTheFileOfThePhone() throws Exception {
        File upgrade = File.createTempFile("obd", ".bin");
        // A three-byte temporary file gives the upgrade a real path to send; finally deletes it.
        Files.write(upgrade.toPath(), new byte[] {1, 2, 3});
        try {
            row(R.string.obd_upgrade).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // This dialog is shown by the activity's fragment manager, unlike the page's other row
            // dialogs.
            DialogFragment obd = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
            ((EditText) obd.getDialog().findViewById(R.id.obd_upgrade_file_et)).setText(upgrade.getPath());
            obd.getDialog().findViewById(R.id.common_ok_btn).performClick();
            TextView result = obd.getDialog().findViewById(R.id.obd_upgrade_result);
            waitFor(() -> result.getText().toString().equals(activity.getString(R.string.EXECUTION_SUCCESS)), "upgraded");
            // The recorder records the phone file's path under REMOTEUPGRADE/1.
            assertEquals(upgrade.getPath(), controls().get("REMOTEUPGRADE/1").getAsString());
        } finally {
            upgrade.delete();
        }
    }

    /** Records that the app was sent back to its login. */
    public static class LogoutSeen {
        /**
         * volatile so the polling loop sees a write made on whatever thread delivers the event.
         */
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
        // The short real sleep and the idle let late status messages for this row arrive and be
        // handled while it is still the current row.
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
            // Any task with ERRORCODE 0 counts as still running; an empty map counts as ended.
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

    private View confirmRow(int title) {
        return confirmRow(activity.getString(title));
    }

    private View row(int title) {
        return row(activity.getString(title));
    }

    private static JsonObject controls() {
        return standInState().getAsJsonObject("controls");
    }

    private static JsonObject keyStatus() {
        // The key status sits under the general status entry keyed "1048576" in the recorder's
        // state.
        return standInState().getAsJsonObject("generalStatus").getAsJsonObject("1048576").getAsJsonObject("KEYSTATUS");
    }
}
