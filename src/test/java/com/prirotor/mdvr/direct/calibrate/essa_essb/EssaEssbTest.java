/*
 * Tests ESSA/ESSB calibration in two ways: through EssaEssbViewModel directly, and through
 * EssaParamInstallActivity, checking results against the recorder's parameters. Those parameters
 * are read with recorder() or, for the whole tree, by reflection into the recorder's static state.
 * Import and export report through LiveData; their codes are collected by observeForever into
 * lists, and the lists are polled. The install-parameter test keeps deep copies of IAP and ISA and
 * puts them back in finally, after closeAll. The minus-sign test only closes its screens.
 */
package com.prirotor.mdvr.direct.calibrate.essa_essb;

import static com.prirotor.mdvr.direct.PreferencesTestSupport.closeAll;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.login;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.setup;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.waitUntil;
import static com.prirotor.mdvr.direct.calibrate.CalibrationTestSupport.recorder;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;
import com.prirotor.mdvr.direct.view.essab.MySpinnerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * ESSA/ESSB against the stand-in recorder: a one-button calibration's result per view, the car
 * list imported from and exported to the USB stick, and the ESSA install parameters.
 */
@RunWith(RobolectricTestRunner.class)
public class EssaEssbTest {

    @Test
    public void oneButtonCalibrationAndCarListImportExport() throws Exception {
        login("admin", "admin");
        EssaEssbViewModel viewModel = new EssaEssbViewModel();

        // The recorder has an ADAS camera (use 3 in MAIN) but no top-view blind-spot one.
        JSONObject adas = viewModel.calibrateByOneButton(0);
        assertEquals(0, adas.getInt("ERRORCODE"));
        assertEquals(2, adas.getInt("STATE"));
        assertEquals(3, viewModel.calibrateByOneButton(2).getInt("STATE"));

        List<Integer> imported = new ArrayList<>();
        // Null values posted to the LiveData are ignored, so the list holds only real result
        // codes. observeForever needs no lifecycle owner.
        viewModel.getLiveDataImportCarList().observeForever(code -> {
            if (code != null) imported.add(code);
        });
        viewModel.importCarListParam();
        // Both the reported code and the recorder's ESSX list, which holds two cars after import,
        // are awaited, since either may come first.
        waitUntil(() -> !imported.isEmpty() && ((JSONArray) recorder("ESSX")).length() == 2);
        assertEquals(0, (int) imported.get(0));
        assertEquals("Bus 12m", ((JSONArray) recorder("ESSX")).getJSONObject(0).getString("VHN"));

        List<Integer> exported = new ArrayList<>();
        viewModel.getLiveDataExportCarList().observeForever(code -> {
            if (code != null) exported.add(code);
        });
        viewModel.exportCarListParam();
        waitUntil(() -> !exported.isEmpty());
        // Export is judged only by its result code. The recorder's state is not checked.
        assertEquals(ErrorCode.SUCCESS.getCode(), (int) exported.get(0));
    }

    /** The recorder's parameter tree as it keeps it. */
    private static JsonObject recorderTree() throws Exception {
        // Looks up the recorder class by name and reads its private static field state. The object
        // returned is the one the recorder holds, so calling add on its MDVR child changes the
        // recorder directly.
        Field state = Class.forName("com.symetia.stub.StandInRecorder").getDeclaredField("state");
        state.setAccessible(true);
        return ((JsonObject) state.get(null)).getAsJsonObject("MDVR");
    }

    /**
     * The install parameters as the ESSA calibration screen opens them, with their rows and the
     * vehicle type shown.
     */
    private static LinearLayout openInstallParameters() throws Exception {
        // The seven rows and a non-empty vehicle type together show that the recorder's values
        // have been loaded into the screen.
        EssaParamInstallActivity screen = setup(EssaParamInstallActivity.class, new Intent()
                .putExtra("IS_PARAM_SETTING", true).putExtra("CAR_NAME", "Coach 10m"));
        LinearLayout rows = screen.findViewById(R.id.llContentLay);
        MySpinnerView type = screen.findViewById(R.id.mSpCarType);
        waitUntil(() -> rows.getChildCount() == 7 && !type.getValue().isEmpty());
        return rows;
    }

    private static String value(LinearLayout rows, int row) {
        // Returns the text of the input field in child number row. Rows 0, 1 and 2 are the vehicle
        // length, the vehicle width and the ADAS camera height.
        return ((EditText) rows.getChildAt(row).findViewById(R.id.etInputValue)).getText().toString();
    }

    @Test
    public void installParametersShowTheRecordersAndAChangedOneIsSaved() throws Exception {
        login("admin", "admin");
        // Deep copies are kept because the save below changes the recorder's own tree. They are
        // written back in finally.
        JsonObject iap = recorderTree().getAsJsonObject("IAP").deepCopy();
        JsonObject isa = recorderTree().getAsJsonObject("ISA").deepCopy();
        try {
            LinearLayout rows = openInstallParameters();
            // Vehicle length and width, then the ADAS camera's height.
            assertEquals(String.valueOf(iap.get("VL").getAsInt()), value(rows, 0));
            assertEquals(String.valueOf(iap.get("VWTH").getAsInt()), value(rows, 1));
            assertEquals(String.valueOf(iap.getAsJsonObject("ADAS").get("MH").getAsInt()), value(rows, 2));

            EssaParamInstallActivity screen = (EssaParamInstallActivity) rows.getContext();
            assertEquals(screen.getString(R.string.STR_M1), ((MySpinnerView) screen.findViewById(R.id.mSpCarType)).getValue());
            // Editing has to be switched on before a field is changed. Idling the main looper runs
            // the UI work that was posted.
            screen.findViewById(R.id.edit_param).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The new length differs from the stored one by 100, for example 1200 becomes 1300, so
            // a saved change can be told apart.
            int length = iap.get("VL").getAsInt() + 100;
            ((EditText) rows.getChildAt(0).findViewById(R.id.etInputValue)).setText(String.valueOf(length));
            screen.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_save).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Saving opens a FragmentCommonDialog. Each one found is confirmed through its OK
            // button so the save goes ahead.
            for (Fragment dialog : screen.getSupportFragmentManager().getFragments()) {
                if (dialog instanceof FragmentCommonDialog) {
                    ((FragmentCommonDialog) dialog).getDialog().findViewById(com.prirotor.mdvr.smartpad.R.id.common_ok_btn).performClick();
                }
            }
            // The car's parameters are saved, then its type and weight.
            waitUntil(() -> screen.getString(R.string.green_drive_save_success).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(length, ((JSONObject) recorder("IAP")).getInt("VL"));

            // A newly opened screen has to show the saved length in its first row.
            assertEquals(String.valueOf(length), value(openInstallParameters(), 0));
        } finally {
            // Screens are closed before the kept copies of IAP and ISA are written back.
            closeAll();
            recorderTree().add("IAP", iap);
            recorderTree().add("ISA", isa);
        }
    }

    @Test
    public void aMinusTypedOverTheSelectedValueStartsANegativeOne() throws Exception {
        login("admin", "admin");
        try {
            LinearLayout rows = openInstallParameters();
            ((EssaParamInstallActivity) rows.getContext()).findViewById(R.id.edit_param).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Editable text = ((EditText) rows.getChildAt(0).findViewById(R.id.etInputValue)).getText();
            // Replacing the whole text acts like typing a minus over a selection. The field must
            // keep the minus so that the next digit makes -5.
            text.replace(0, text.length(), "-");
            text.append("5");
            assertEquals("-5", value(rows, 0));
        } finally {
            closeAll();
        }
    }
}
