/*
 * Shows the satellites of the latest GPS upload that carries an SI array, one row each. There is
 * no getData override, so only the base class registration runs. The list starts empty, and the
 * table stays empty until deviceMsgCallback parses such an upload and redraws through showUpdate.
 */
package com.prirotor.mdvr.direct.baseInfo;

import android.view.View;
import android.widget.TableLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.entity.SatelliteInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Location table: one row per satellite of the latest GPS upload that lists them ("SI"), with its
 * system, number and signal to noise ratio.
 */
public class LocationInfoManager extends MessageStatusManager {

    /**
     * Starts empty and not null, so fillView can loop before any message has arrived.
     */
    private List<SatelliteInfo> mSatelliteInfos = new ArrayList<>();

    @Override
    public void fillView(TableLayout tableLayout) {
        this.tableLayout = tableLayout;
        List<View> rows = new ArrayList<>();
        for (SatelliteInfo info : mSatelliteInfos) {
            // Type 1 is labelled as a BD satellite, and every other type as GPS.
            String name = getString(info.getType() == 1 ? R.string.bd_positioning_module : R.string.gps_positioning_module)
                    + " " + info.getId();
            // rows.isEmpty() is true only on the first pass, so the satellites title appears once.
            rows.add(setSingleDeviceRow(rows.isEmpty() ? getString(R.string.module_satellites) : "", name,
                    info.getSnr() + " dB", null));
        }
        tableLayout.removeAllViews();
        updateAllViewListToTableLayout(tableLayout, rows);
    }

    @Override
    public void deviceMsgCallback(STNetDevMsgType type, byte[] data, int length, int errorType) {
        JSONObject param = getMessageParam(data, "UPLOADGPSINFO", "SI");
        JSONArray satellites = param == null ? null : param.optJSONArray("SI");
        if (satellites == null || tableLayout == null) {
            return;
        }
        // A TypeToken is needed because Gson cannot see the generic element type of
        // List<SatelliteInfo> from a plain class literal.
        List<SatelliteInfo> satelliteInfos = new Gson().fromJson(satellites.toString(),
                new TypeToken<List<SatelliteInfo>>() {
                }.getType());
        showUpdate(() -> mSatelliteInfos = satelliteInfos);
    }

    @Override
    protected int getTabTitleResId() {
        return R.string.location_info;
    }
}
