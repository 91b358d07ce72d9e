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
import android.widget.TableLayout;
import android.widget.TimePicker;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prirotor.mdvr.direct.InportExportEntity.BaseImportExportEntity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.ibase.entity.LoginResult;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.sdk2.biz.GeneralImpl;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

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

    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    private Fragment page;
    private LoginResult loginBefore;

    @Before
    public void setUp() throws Exception {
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
    }

    @Test
    public void alarmLogExportOfOneDayHoldsThatDaysRecords() {
        row(page, activity.getString(R.string.export_alarm_log)).performClick();
        DialogFragment range = dialog(page, "dialog");
        range.getDialog().findViewById(R.id.file_export_timestamp).performClick();
        pick(activity, range, R.id.file_export_start_time_et, 2026, 11, 16, 0, 0);
        pick(activity, range, R.id.file_export_end_time_et, 2026, 11, 16, 23, 59);
        range.getDialog().findViewById(R.id.common_ok_btn).performClick();

        View row = row(page, activity.getString(R.string.export_alarm_log));
        waitFor(() -> texts(row).contains(activity.getString(R.string.EXECUTION_SUCCESS)), "export result");
        JsonArray records = usb().getAsJsonObject("EXPORTFILE/2").getAsJsonArray("RECORDS");
        assertEquals(2, records.size());
        assertEquals("alarm: overspeed", records.get(0).getAsJsonObject().get("TEXT").getAsString());
        assertEquals("alarm: video loss CH2", records.get(1).getAsJsonObject().get("TEXT").getAsString());
    }

    @Test
    public void importedParametersChangeTheRecorder() {
        JsonObject seed = usb().getAsJsonObject("IMPORTFILE/0");
        int timeZone = gpsTimeZone();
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
        deviceFiles().add("CTRLEVENT/25", JsonParser.parseString("{\"STUDENTS\": []}"));
        View row = confirmRow(activity.getString(R.string.delete_student_info));
        waitFor(() -> !deviceFiles().has("CTRLEVENT/25"), "deleted on the recorder");
        waitFor(() -> texts(row).contains(activity.getString(R.string.EXECUTION_SUCCESS)), "delete result");
    }

    @Test
    public void rootCertificateIsImportedThenDeleted() {
        confirmRow(activity.getString(R.string.import_root_cert));
        waitFor(() -> deviceFiles().has("CERT/1/0"), "certificate on the recorder");
        View delete = row(page, activity.getString(R.string.delete_root_cert));
        waitFor(() -> BaseImportExportEntity.isExecuteFinished, "import finished");
        confirmRow(activity.getString(R.string.delete_root_cert));
        waitFor(() -> !deviceFiles().has("CERT/1/0"), "certificate deleted");
        waitFor(() -> texts(delete).contains(activity.getString(R.string.EXECUTION_SUCCESS)), "delete result");
    }

    @Test
    public void rebootTakesTheRecorderOfflineAndBack() {
        List<STNetDevMsgType> messages = new CopyOnWriteArrayList<>();
        STNetDeviceCallback callback = (type, data, length, error) -> messages.add(type);
        BaseBiz.registerDevMsgCallback(callback);
        try {
            confirmRow(activity.getString(R.string.reboot_device));
            waitFor(() -> messages.contains(STNetDevMsgType.NMSG_DEV_OFFLINE), "offline");
            waitFor(() -> messages.indexOf(STNetDevMsgType.NMSG_DEV_ONLINE) > messages.indexOf(STNetDevMsgType.NMSG_DEV_OFFLINE),
                    "online again");
        } finally {
            BaseBiz.unRegisterDevMsgCallback(callback);
        }
    }

    @Test
    public void evidenceExportRunsItsThreeStepsAndCancels() throws Exception {
        olderPlatform();
        DialogFragment evidence = startEvidenceExport();
        String ok = activity.getString(R.string.EXECUTION_SUCCESS);
        waitFor(() -> text(evidence, R.id.mStepResult3TextView).equals(activity.getString(R.string.export_image) + ":" + ok),
                "third step");
        assertEquals(activity.getString(R.string.export_video) + ":" + ok, text(evidence, R.id.mStepResult1TextView));
        assertEquals(activity.getString(R.string.export_black_box_file) + ":" + ok, text(evidence, R.id.mStepResult2TextView));
        assertTrue(usb().has("EXPORTFILE/4"));
        evidence.getDialog().findViewById(R.id.common_cancel_btn).performClick();
        waitFor(() -> evidence.getDialog() == null, "closed");

        // Cancelled in its first step (the recorder's video backup made slow).
        JsonObject timing = standInState().getAsJsonObject("timing");
        int step = timing.get("taskStepMillis").getAsInt();
        timing.addProperty("taskStepMillis", 3000);
        try {
            DialogFragment second = startEvidenceExport();
            waitFor(() -> backupTask() != null && backupTask().get("ERRORCODE").getAsInt() == 0, "video backup running");
            second.getDialog().findViewById(R.id.common_cancel_btn).performClick();
            waitFor(() -> second.getDialog() == null, "closed on cancel");
            waitFor(() -> backupTask().get("ERRORCODE").getAsInt() == ErrorCode.TASK_IS_CANCELED.getCode(), "backup cancelled");
        } finally {
            timing.addProperty("taskStepMillis", step);
        }
    }

    /** The three-step evidence export belongs to the older platform (PV 0). */
    private void olderPlatform() throws Exception {
        JSONObject info = new JSONObject(GeneralImpl.getInstance().getDevInfo()).getJSONObject("RESPONSE");
        info.put("PV", 0);
        GlobalDataUtils.getInstance().setLoginResult(new Gson().fromJson(info.toString(), LoginResult.class));
    }

    private DialogFragment startEvidenceExport() {
        row(page, activity.getString(R.string.export_evidence_data_file)).performClick();
        // The day of the recorder's recordings.
        DialogFragment range = dialog(page, "dialog");
        pick(activity, range, R.id.file_export_start_time_et, 2025, 0, 1, 0, 0);
        pick(activity, range, R.id.file_export_end_time_et, 2025, 0, 1, 23, 59);
        range.getDialog().findViewById(R.id.common_ok_btn).performClick();
        waitFor(() -> page.getChildFragmentManager().findFragmentByTag("dialog")
                instanceof com.prirotor.mdvr.direct.InportExportEntity.UI.FragmentExportEvidenceDataDialog, "evidence dialog");
        return dialog(page, "dialog");
    }

    private static JsonObject backupTask() {
        try {
            java.lang.reflect.Field tasks = Class.forName("com.symetia.stub.StandInRecorder").getDeclaredField("tasks");
            tasks.setAccessible(true);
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
        View row = row(page, title);
        row.performClick();
        dialog(page, "dialog").getDialog().findViewById(com.prirotor.mdvr.smartpad.R.id.common_ok_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return row;
    }

    static View row(Fragment page, String title) {
        TableLayout table = page.getView().findViewById(R.id.tableLayout);
        for (int i = 0; i < table.getChildCount(); i++) {
            if (texts(table.getChildAt(i)).contains(title)) {
                return table.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title + " in " + texts(table));
    }

    /** Picks the date and time in the date picker that the field opens. */
    static void pick(FragmentActivity activity, DialogFragment range, int field, int year, int month, int day, int hour, int minute) {
        range.getDialog().findViewById(field).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("FileExportDialog");
        ((DatePicker) picker.getDialog().findViewById(R.id.date_picker)).updateDate(year, month, day);
        if (picker.getDialog().findViewById(R.id.time_picker).isShown()) {
            ((TimePicker) picker.getDialog().findViewById(R.id.time_picker)).setHour(hour);
            ((TimePicker) picker.getDialog().findViewById(R.id.time_picker)).setMinute(minute);
        }
        picker.getDialog().findViewById(R.id.common_ok_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static DialogFragment dialog(Fragment host, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) host.getChildFragmentManager().findFragmentByTag(tag);
        assertTrue(tag + " shown", dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing());
        return dialog;
    }

    /** Runs the main looper (its clock too: timed progress bars) until the condition holds. */
    static void waitFor(BooleanSupplier condition, String what) {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i > 400) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static JsonObject usb() {
        return standInState().getAsJsonObject("usb");
    }

    static JsonObject deviceFiles() {
        return standInState().getAsJsonObject("deviceFiles");
    }

    private static int gpsTimeZone() {
        return standInState().getAsJsonObject("MDVR").getAsJsonObject("GSP").get("TM").getAsInt();
    }
}
