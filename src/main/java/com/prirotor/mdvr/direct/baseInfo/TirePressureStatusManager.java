/*
 * Reads the tyre list from the device's CAN status and lists three rows per tyre: pressure under a
 * title with the tyre's number, then temperature and alarm state under empty titles. getData keeps
 * the last array seen; fillView clears the table and rebuilds it from that array, and
 * shouldShowTab hides the tab.
 */
package com.prirotor.mdvr.direct.baseInfo;

import android.view.View;
import android.widget.TableLayout;

import com.symetia.common.STQueryStatusType;
import com.prirotor.mdvr.direct.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Tyre pressure tab: each tyre of the CAN status's "TPMS" list with its pressure (kPa),
 * temperature and alarm state (0 normal).
 */
public class TirePressureStatusManager extends BaseManager {

    private JSONArray mTires;

    @Override
    public void getData() {
        JSONObject response = getGeneralStatusResponse(STQueryStatusType.CAN_STATUS);
        // Without a TPMS array the previous tyres stay shown.
        if (response != null && response.optJSONArray("TPMS") != null) {
            mTires = response.optJSONArray("TPMS");
        }
    }

    @Override
    public void fillView(TableLayout tableLayout) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; mTires != null && i < mTires.length(); i++) {
            JSONObject tire = mTires.optJSONObject(i);
            if (tire == null) continue;
            // The tyre's own NO numbers it; without one the position plus one does, so the third
            // entry shows as tyre 3.
            String title = getString(R.string.tire) + " " + tire.optInt("NO", i + 1);
            rows.add(setSingleDeviceRow(title, getString(R.string.tire_pressure), tire.optInt("P") + " kPa", null));
            rows.add(setSingleDeviceRow("", getString(R.string.device_status_temperature),
                    tire.optInt("T") + " " + getString(R.string.device_status_temperature_unit), null));
            // ST 0, or a missing ST since optInt then gives 0, shows normal; any other value shows
            // the alarm.
            rows.add(setSingleDeviceRow("", getString(R.string.status), getString(tire.optInt("ST") == 0
                    ? R.string.tv_device_status_normal : R.string.tire_pressure_alarm), null));
        }
        tableLayout.removeAllViews();
        updateAllViewListToTableLayout(tableLayout, rows);
    }

    @Override
    protected boolean shouldShowTab() {
        return false;
    }

    @Override
    protected int getTabTitleResId() {
        return R.string.tire_pressure_status;
    }
}
