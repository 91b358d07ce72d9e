/*
 * Shows one row per electronic lock. getData registers the tab for device messages through the
 * base class, then reads the ELECLOCK array from the lock status query. fillView keeps the table
 * and turns each array entry into a status row. deviceMsgCallback takes a newer array from a
 * DEVINFOCHANGEUPLOAD message and redraws through showUpdate on the main thread.
 */
package com.prirotor.mdvr.direct.baseInfo;

import android.view.View;
import android.widget.TableLayout;

import com.symetia.common.STQueryStatusType;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.prirotor.mdvr.direct.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Electronic lock tab: each lock of "ELECLOCK", online or not and locked or not, from the lock
 * status query and then from DEVINFOCHANGEUPLOAD messages. Like the three-state IO, tyre pressure
 * and load tabs, nothing shows this tab in this version.
 */
public class ElectronicLockStatusManager extends MessageStatusManager {

    /**
     * Raw array from the query or the latest message. It stays null until one of them supplies it,
     * and then the table is empty.
     */
    private JSONArray mLocks;

    @Override
    public void getData() {
        super.getData();
        JSONObject response = getGeneralStatusResponse(STQueryStatusType.ELECTRONIC_LOCK_STATUS);
        // The field is replaced only when the response holds the array, so a failed query keeps
        // the previous locks.
        if (response != null && response.optJSONArray("ELECLOCK") != null) {
            mLocks = response.optJSONArray("ELECLOCK");
        }
    }

    @Override
    public void fillView(TableLayout tableLayout) {
        // Stored so that showUpdate can redraw later. Messages are ignored until this has been
        // set.
        this.tableLayout = tableLayout;
        List<View> rows = new ArrayList<>();
        for (int i = 0; mLocks != null && i < mLocks.length(); i++) {
            JSONObject lock = mLocks.optJSONObject(i);
            // Entries that are not objects are skipped but still use up a number, so a lock's
            // title follows its array position.
            if (lock == null) continue;
            String title = getString(R.string.electronic_lock) + " " + (i + 1);
            // optInt reads a missing OL as 0, which shows as offline. An online lock shows locked
            // only when ST is 1.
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
    public void deviceMsgCallback(STNetDevMsgType type, byte[] data, int length, int errorType) {
        JSONObject param = getMessageParam(data, "DEVINFOCHANGEUPLOAD", "ELECLOCK");
        JSONArray locks = param == null ? null : param.optJSONArray("ELECLOCK");
        // Messages without the array, or ones arriving before the first fillView, are dropped.
        if (locks == null || tableLayout == null) {
            return;
        }
        // The field is swapped inside the posted runnable, so it changes on the main thread just
        // before the redraw that reads it.
        showUpdate(() -> mLocks = locks);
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
