package com.prirotor.mdvr.direct.calibrate.essa_essb;

import static com.prirotor.mdvr.direct.PreferencesTestSupport.login;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.waitUntil;
import static com.prirotor.mdvr.direct.calibrate.CalibrationTestSupport.recorder;
import static org.junit.Assert.assertEquals;

import com.prirotor.mdvr.direct.common.ErrorCode;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * ESSA/ESSB against the stand-in recorder: a one-button calibration's result per view, and the car
 * list imported from and exported to the USB stick.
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
        viewModel.getLiveDataImportCarList().observeForever(code -> {
            if (code != null) imported.add(code);
        });
        viewModel.importCarListParam();
        waitUntil(() -> !imported.isEmpty() && ((JSONArray) recorder("ESSX")).length() == 2);
        assertEquals(0, (int) imported.get(0));
        assertEquals("Bus 12m", ((JSONArray) recorder("ESSX")).getJSONObject(0).getString("VHN"));

        List<Integer> exported = new ArrayList<>();
        viewModel.getLiveDataExportCarList().observeForever(code -> {
            if (code != null) exported.add(code);
        });
        viewModel.exportCarListParam();
        waitUntil(() -> !exported.isEmpty());
        assertEquals(ErrorCode.SUCCESS.getCode(), (int) exported.get(0));
    }
}
