/*
 * Reads the three-state inputs from the device's IO status and lists one row per input, titled by
 * its position, with low, high, floating or not acquired as its state. getData must run before
 * fillView, which clears the table and rebuilds it from whatever mThreeStateIos last held;
 * shouldShowTab keeps the tab hidden.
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
 * Three-state IO tab: the inputs the device's IO status reports as "TSIO", each low (0), high (1)
 * or floating (2). Like the electronic lock and load tabs, nothing shows this tab in this version.
 */
public class ThreeStatesIoStatusManager extends BaseManager {

    private JSONArray mThreeStateIos;

    @Override
    public void getData() {
        JSONObject response = getGeneralStatusResponse(STQueryStatusType.IO_STATUS);
        // A response without a TSIO array leaves the previous array in place, so the rows stay as
        // last read instead of emptying.
        if (response != null && response.optJSONArray("TSIO") != null) {
            mThreeStateIos = response.optJSONArray("TSIO");
        }
    }

    @Override
    public void fillView(TableLayout tableLayout) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; mThreeStateIos != null && i < mThreeStateIos.length(); i++) {
            JSONObject io = mThreeStateIos.optJSONObject(i);
            if (io == null) continue;
            int statusRes;
            // A missing or unexpected S falls to the default and shows as not acquired; for
            // example S 2 shows floating.
            switch (io.optInt("S", -1)) {
                case 0:
                    statusRes = R.string.io_status_status_low;
                    break;
                case 1:
                    statusRes = R.string.io_status_status_hight;
                    break;
                case 2:
                    statusRes = R.string.io_status_status_floating;
                    break;
                default:
                    statusRes = R.string.io_status_status_not_acquired;
                    break;
            }
            // The number is the array position plus one, so a skipped null entry still uses up its
            // number.
            rows.add(setSingleDeviceRow(getString(R.string.io) + " " + (i + 1), getString(R.string.io_status_status),
                    getString(statusRes), null));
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
        return R.string.three_state_io_status;
    }
}
