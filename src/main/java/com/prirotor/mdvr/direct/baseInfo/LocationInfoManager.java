package com.prirotor.mdvr.direct.baseInfo;

import android.view.View;
import android.widget.TableLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seldetor.video.biz.BaseBiz;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.entity.SatelliteInfo;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Location table: one row per satellite of the latest GPS upload that lists them ("SI"), with its
 * system, number and signal to noise ratio.
 */
public class LocationInfoManager extends BaseManager implements STNetDeviceCallback {

    private List<SatelliteInfo> mSatelliteInfos = new ArrayList<>();
    private TableLayout tableLayout;

    @Override
    public void getData() {
        BaseBiz.registerDevMsgCallback(this);
    }

    @Override
    public void fillView(TableLayout tableLayout) {
        this.tableLayout = tableLayout;
        List<View> rows = new ArrayList<>();
        for (SatelliteInfo info : mSatelliteInfos) {
            String name = getString(info.getType() == 1 ? R.string.bd_positioning_module : R.string.gps_positioning_module)
                    + " " + info.getId();
            rows.add(setSingleDeviceRow(rows.isEmpty() ? getString(R.string.module_satellites) : "", name,
                    info.getSnr() + " dB", null));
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
            if (!"UPLOADGPSINFO".equals(obj.optString("KEY")) || param == null || !param.has("SI")) {
                return;
            }
            List<SatelliteInfo> satelliteInfos = new Gson().fromJson(param.getJSONArray("SI").toString(),
                    new TypeToken<List<SatelliteInfo>>() {
                    }.getType());
            tableLayout.post(() -> {
                mSatelliteInfos = satelliteInfos;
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
    protected int getTabTitleResId() {
        return R.string.location_info;
    }
}
