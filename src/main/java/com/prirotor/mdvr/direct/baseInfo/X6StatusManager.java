/*
 * Shows the six-axis values from the device's GPS uploads, with a calibration row below them.
 * deviceMsgCallback parses each upload's X6 part and hands the new value to showUpdate to store in
 * mLastX6Info, and fillView draws the table from that last value.
 */
package com.prirotor.mdvr.direct.baseInfo;

import android.widget.TableLayout;

import com.google.gson.Gson;
import com.symetia.ibase.entity.BaseInfoEntity;
import com.symetia.ibase.entity.X6Info;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.prirotor.mdvr.direct.BaseInfoEntity.X6stateEntity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.versions.VersionManager;

import org.json.JSONObject;

/**
 * Six-axis tab, shown when the six-axis values have a tab of their own: accelerations and angular
 * rates from the status uploads, and a row that asks the device to calibrate the sensor.
 */
public class X6StatusManager extends MessageStatusManager {

    /**
     * Starts empty so fillView can draw before any upload arrives.
     */
    private X6Info mLastX6Info = new X6Info();
    private X6stateEntity mX6stateEntity;

    @Override
    public void fillView(TableLayout tableLayout) {
        this.tableLayout = tableLayout;
        // The entity is made once and reused on later fills.
        if (mX6stateEntity == null)
            mX6stateEntity = new X6stateEntity(tableLayout.getContext());
        tableLayout.removeAllViews();
        mX6stateEntity.buildView(mLastX6Info, tableLayout);
        tableLayout.addView(getSixAxisAdjustRow());
    }

    @Override
    public void deviceMsgCallback(STNetDevMsgType type, byte[] data, int length, int errorType) {
        JSONObject param = getMessageParam(data, "UPLOADGPSINFO", "X6");
        // Uploads that come before fillView has stored the table are dropped.
        if (param == null || tableLayout == null) {
            return;
        }
        X6Info x6Info = new Gson().fromJson(param.toString(), BaseInfoEntity.class).getX6Info();
        showUpdate(() -> mLastX6Info = x6Info);
    }

    @Override
    protected boolean shouldShowTab() {
        return VersionManager.common_base_showBaseIfo6AxisInSingleTab;
    }

    @Override
    protected int getTabTitleResId() {
        return R.string.zhou;
    }
}
