/*
 * getData reads the Wi-Fi module status on the worker thread and keeps its BWC array, parsed by
 * Gson into BwcInfo objects. fillView then rebuilds the table with three rows per camera. The
 * parsed array is the only state the two share. A response without BWC leaves the previous array
 * in place.
 */
package com.prirotor.mdvr.direct.baseInfo;

import android.view.View;
import android.widget.TableLayout;

import com.google.gson.Gson;
import com.symetia.common.STQueryStatusType;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.entity.BwcInfo;
import com.prirotor.mdvr.direct.versions.VersionManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Body-worn camera tab: each camera the device's Wi-Fi module reports ("BWC"), with its
 * connection, recording and battery.
 */
public class BwcManager extends BaseManager {

    /**
     * Written by getData on a worker thread and read by fillView on the main thread; null until
     * the first report with BWC arrives.
     */
    private BwcInfo[] mBwcInfos;

    @Override
    public void getData() {
        JSONObject response = getGeneralStatusResponse(STQueryStatusType.WIFI_MODULE);
        JSONArray bwcs = response == null ? null : response.optJSONArray("BWC");
        if (bwcs != null) {
            mBwcInfos = new Gson().fromJson(bwcs.toString(), BwcInfo[].class);
        }
    }

    @Override
    public void fillView(TableLayout tableLayout) {
        List<View> rows = new ArrayList<>();
        // The null test sits in the loop condition, so an absent array draws an empty table.
        for (int i = 0; mBwcInfos != null && i < mBwcInfos.length; i++) {
            BwcInfo bwcInfo = mBwcInfos[i];
            // Cameras are numbered from 1, so the first entry shows the bwc text followed by 1.
            // Only connectStatus 1 counts as connected; any other value shows as unconnected.
            rows.add(setSingleDeviceRow(getString(R.string.bwc) + " " + (i + 1), bwcInfo.getName(),
                    getString(bwcInfo.getConnectStatus() == 1 ? R.string.connect_status_connected
                            : R.string.connect_status_unconnected), null));
            // recordStatus 1 shows as recording; any other value shows as not recording.
            rows.add(setSingleDeviceRow("", getString(R.string.bwc_record_status),
                    getString(bwcInfo.getRecordStatus() == 1 ? R.string.bwc_recording : R.string.bwc_not_recording), null));
            // The battery value gets a percent sign, so 80 shows as 80%.
            rows.add(setSingleDeviceRow("", getString(R.string.capacity), bwcInfo.getBattery() + "%", null));
        }
        // The table is cleared first, so each refresh replaces the rows instead of appending to
        // them.
        tableLayout.removeAllViews();
        updateAllViewListToTableLayout(tableLayout, rows);
    }

    @Override
    protected boolean shouldShowTab() {
        // The VersionManager flag decides whether the tab is shown at all.
        return VersionManager.common_base_showBaseInfoBwcStatus;
    }

    @Override
    protected int getTabTitleResId() {
        return R.string.bwc_status;
    }
}
