package com.prirotor.mdvr.direct.baseInfo;

import android.widget.TableLayout;

import com.google.gson.Gson;
import com.seldetor.video.biz.BaseBiz;
import com.symetia.ibase.entity.BaseInfoEntity;
import com.symetia.ibase.entity.X6Info;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.prirotor.mdvr.direct.BaseInfoEntity.X6stateEntity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.versions.VersionManager;

import org.json.JSONObject;

/**
 * Six-axis tab, shown when the six-axis values have a tab of their own: accelerations and angular
 * rates from the status uploads, and a row that asks the device to calibrate the sensor.
 */
public class X6StatusManager extends BaseManager implements STNetDeviceCallback {

    private TableLayout tableLayout;
    private X6Info mLastX6Info = new X6Info();
    private X6stateEntity mX6stateEntity;

    @Override
    public void getData() {
        BaseBiz.registerDevMsgCallback(this);
    }

    @Override
    public void fillView(TableLayout tableLayout) {
        this.tableLayout = tableLayout;
        if (mX6stateEntity == null)
            mX6stateEntity = new X6stateEntity(tableLayout.getContext());
        tableLayout.removeAllViews();
        mX6stateEntity.buildView(mLastX6Info, tableLayout);
        tableLayout.addView(getSixAxisAdjustRow());
    }

    @Override
    public void deviceMsgCallback(STNetDevMsgType type, byte[] data, int dataSize, int connectionId) {
        JSONObject param = getMessageParam(data, "UPLOADGPSINFO", "X6");
        if (param == null || tableLayout == null) {
            return;
        }
        X6Info x6Info = new Gson().fromJson(param.toString(), BaseInfoEntity.class).getX6Info();
        tableLayout.post(() -> {
            mLastX6Info = x6Info;
            fillView(tableLayout);
            initialTablelayoutBackground(tableLayout);
        });
    }

    @Override
    public void childClear() {
        BaseBiz.unRegisterDevMsgCallback(this);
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
