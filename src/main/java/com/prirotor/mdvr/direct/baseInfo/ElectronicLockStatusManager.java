package com.prirotor.mdvr.direct.baseInfo;

import android.view.View;
import android.widget.TableLayout;

import com.seldetor.video.biz.BaseBiz;
import com.symetia.common.STQueryStatusType;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.R;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Electronic lock tab: each lock of "ELECLOCK", online or not and locked or not, from the lock
 * status query and then from DEVINFOCHANGEUPLOAD messages.
 */
public class ElectronicLockStatusManager extends BaseManager implements STNetDeviceCallback {

    private JSONArray mLocks;
    private TableLayout tableLayout;

    @Override
    public void getData() {
        BaseBiz.registerDevMsgCallback(this);
        String json = mGeneral.getDeviceGenralStatus(STQueryStatusType.ELECTRONIC_LOCK_STATUS);
        try {
            JSONObject response = new JSONObject(json).optJSONObject("RESPONSE");
            if (response != null && response.has("ELECLOCK")) {
                mLocks = response.getJSONArray("ELECLOCK");
            }
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
    }

    @Override
    public void fillView(TableLayout tableLayout) {
        this.tableLayout = tableLayout;
        List<View> rows = new ArrayList<>();
        for (int i = 0; mLocks != null && i < mLocks.length(); i++) {
            JSONObject lock = mLocks.optJSONObject(i);
            if (lock == null) continue;
            String title = getString(R.string.electronic_lock) + " " + (i + 1);
            if (lock.optInt("OL") != 1) {
                rows.add(setSingleDeviceRow(title, getString(R.string.status),
                        getString(R.string.Electronic_lock_online_offline), null));
            } else {
                rows.add(setSingleDeviceRow(title, getString(R.string.status), getString(lock.optInt("ST") == 1
                        ? R.string.electronic_lock_locked : R.string.electronic_lock_unlocked), null));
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
            if (!"DEVINFOCHANGEUPLOAD".equals(obj.optString("KEY")) || param == null || !param.has("ELECLOCK")) {
                return;
            }
            JSONArray locks = param.getJSONArray("ELECLOCK");
            tableLayout.post(() -> {
                mLocks = locks;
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
        return R.string.electronic_lock_status;
    }
}
