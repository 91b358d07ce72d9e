/*
 * Shows one row per weighing sensor. getData registers the tab for messages, then parses the LOAD
 * array of the CAN status query with Gson. fillView keeps the table and shows each sensor's
 * weight, or an offline row. deviceMsgCallback parses the LOAD array of a DEVINFOCHANGEUPLOAD
 * message and swaps it in through showUpdate.
 */
package com.prirotor.mdvr.direct.baseInfo;

import android.view.View;
import android.widget.TableLayout;

import com.google.gson.Gson;
import com.symetia.common.STQueryStatusType;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.entity.LoadSensorEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Load sensor tab (weighing sensors, not the vehicle's speed sensor): each sensor of "LOAD",
 * online or not, with its load, from the CAN status query and then from DEVINFOCHANGEUPLOAD
 * messages. Nothing shows this tab in this version.
 */
public class LoadSensorStatusManager extends MessageStatusManager {

    /**
     * Null until a query or message has a LOAD array. While null, fillView draws an empty table.
     */
    private LoadSensorEntity[] mLoadSensors;

    @Override
    public void getData() {
        super.getData();
        JSONObject response = getGeneralStatusResponse(STQueryStatusType.CAN_STATUS);
        // A null response or a missing array leaves the previous sensors in place.
        JSONArray loads = response == null ? null : response.optJSONArray("LOAD");
        if (loads != null) {
            mLoadSensors = new Gson().fromJson(loads.toString(), LoadSensorEntity[].class);
        }
    }

    @Override
    public void fillView(TableLayout tableLayout) {
        this.tableLayout = tableLayout;
        List<View> rows = new ArrayList<>();
        for (int i = 0; mLoadSensors != null && i < mLoadSensors.length; i++) {
            LoadSensorEntity sensor = mLoadSensors[i];
            // Titles use each sensor's own id, not its position in the array.
            String title = getString(R.string.load_sensor) + " " + sensor.getId();
            // Online sensors show only their weight in kg. Offline ones show only the offline
            // status.
            if (sensor.isOnline()) {
                rows.add(setSingleDeviceRow(title, getString(R.string.load_weight), sensor.getWeight() + " kg", null));
            } else {
                rows.add(setSingleDeviceRow(title, getString(R.string.status),
                        getString(R.string.Electronic_lock_online_offline), null));
            }
        }
        tableLayout.removeAllViews();
        updateAllViewListToTableLayout(tableLayout, rows);
    }

    @Override
    public void deviceMsgCallback(STNetDevMsgType type, byte[] data, int length, int errorType) {
        JSONObject param = getMessageParam(data, "DEVINFOCHANGEUPLOAD", "LOAD");
        JSONArray loads = param == null ? null : param.optJSONArray("LOAD");
        if (loads == null || tableLayout == null) {
            return;
        }
        // Parsing happens before posting, so only the assignment and redraw run on the main
        // thread.
        LoadSensorEntity[] sensors = new Gson().fromJson(loads.toString(), LoadSensorEntity[].class);
        showUpdate(() -> mLoadSensors = sensors);
    }

    @Override
    protected boolean shouldShowTab() {
        return false;
    }

    @Override
    protected int getTabTitleResId() {
        return R.string.load_sensor_status;
    }
}
