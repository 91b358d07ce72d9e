package com.prirotor.mdvr.direct.baseInfo;

import android.view.View;
import android.widget.TableLayout;

import com.google.gson.Gson;
import com.seldetor.video.biz.BaseBiz;
import com.symetia.common.STQueryStatusType;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.entity.LoadSensorEntity;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Load sensor tab (weighing sensors, not the vehicle's speed sensor): each sensor of "LOAD",
 * online or not, with its load, from the CAN status query and then from DEVINFOCHANGEUPLOAD
 * messages.
 */
public class LoadSensorStatusManager extends BaseManager implements STNetDeviceCallback {

    private LoadSensorEntity[] mLoadSensors;
    private TableLayout tableLayout;

    @Override
    public void getData() {
        BaseBiz.registerDevMsgCallback(this);
        String json = mGeneral.getDeviceGenralStatus(STQueryStatusType.CAN_STATUS);
        try {
            JSONObject response = new JSONObject(json).optJSONObject("RESPONSE");
            if (response != null && response.has("LOAD")) {
                mLoadSensors = new Gson().fromJson(response.getJSONArray("LOAD").toString(), LoadSensorEntity[].class);
            }
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
    }

    @Override
    public void fillView(TableLayout tableLayout) {
        this.tableLayout = tableLayout;
        List<View> rows = new ArrayList<>();
        for (int i = 0; mLoadSensors != null && i < mLoadSensors.length; i++) {
            LoadSensorEntity sensor = mLoadSensors[i];
            String title = getString(R.string.load_sensor) + " " + sensor.getId();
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
    public void deviceMsgCallback(STNetDevMsgType type, byte[] data, int offset, int length) {
        if (data == null || tableLayout == null) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(new String(data, 0, data.length, Charset.forName("utf-8")));
            JSONObject param = obj.optJSONObject("PARAM");
            if (!"DEVINFOCHANGEUPLOAD".equals(obj.optString("KEY")) || param == null || !param.has("LOAD")) {
                return;
            }
            LoadSensorEntity[] sensors = new Gson().fromJson(param.getJSONArray("LOAD").toString(), LoadSensorEntity[].class);
            tableLayout.post(() -> {
                mLoadSensors = sensors;
                fillView(tableLayout);
                initialTablelayoutBackground(tableLayout);
            });
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
    }

    @Override
    public void childClear() {
        BaseBiz.unRegisterDevMsgCallback(this);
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
