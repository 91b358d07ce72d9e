/*
 * Shows OBD values and, unless the six-axis data has its own tab, the six-axis values plus an
 * adjust row. Both come from UPLOADGPSINFO messages. The latest OBDInfo and X6Info are kept in
 * fields and redrawn through showUpdate. The two row builders are created once, on the first
 * fillView, and reuse the table's context.
 */
package com.prirotor.mdvr.direct.baseInfo;

import android.widget.TableLayout;

import com.google.gson.Gson;
import com.symetia.ibase.entity.BaseInfoEntity;
import com.symetia.ibase.entity.OBDInfo;
import com.symetia.ibase.entity.X6Info;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.prirotor.mdvr.direct.BaseInfoEntity.OBDstateEntity;
import com.prirotor.mdvr.direct.BaseInfoEntity.X6stateEntity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.versions.VersionManager;

import org.json.JSONObject;

/**
 * OBD tab: the OBD values of the device's status uploads, followed by the six-axis values and the
 * row that calibrates the sensor, unless those have a tab of their own. Rows start at zero until
 * the first upload.
 */
public class OBDstatusManager extends MessageStatusManager {

    /**
     * Empty instances, so the first fill shows rows before any upload arrives.
     */
    private OBDInfo mLastOBDInfo = new OBDInfo();
    private X6Info mLastX6Info = new X6Info();
    /**
     * Created on the first fillView and reused afterwards. Both builders are set together, so
     * checking one is enough.
     */
    private OBDstateEntity mOBDstateEntity;
    private X6stateEntity mX6stateEntity;

    @Override
    public void fillView(TableLayout tableLayout) {
        this.tableLayout = tableLayout;
        if (mOBDstateEntity == null) {
            mOBDstateEntity = new OBDstateEntity(tableLayout.getContext());
            mX6stateEntity = new X6stateEntity(tableLayout.getContext());
        }
        tableLayout.removeAllViews();
        mOBDstateEntity.buildView(mLastOBDInfo, tableLayout);
        // With the single-tab flag on, the six-axis rows and the adjust row are left out of this
        // tab.
        if (!VersionManager.common_base_showBaseIfo6AxisInSingleTab) {
            mX6stateEntity.buildView(mLastX6Info, tableLayout);
            tableLayout.addView(getSixAxisAdjustRow());
        }
    }

    @Override
    public void deviceMsgCallback(STNetDevMsgType type, byte[] data, int length, int errorType) {
        JSONObject param = getMessageParam(data, "UPLOADGPSINFO", null);
        if (param == null || tableLayout == null) {
            return;
        }
        BaseInfoEntity baseInfoEntity = new Gson().fromJson(param.toString(), BaseInfoEntity.class);
        // Uploads with neither part are ignored, which avoids a redraw that would change nothing.
        if (baseInfoEntity.getObdInfo() == null && baseInfoEntity.getX6Info() == null) {
            return;
        }
        // Each part is replaced only when the upload has it, so an OBD-only upload keeps the last
        // six-axis values.
        showUpdate(() -> {
            if (baseInfoEntity.getObdInfo() != null)
                mLastOBDInfo = baseInfoEntity.getObdInfo();
            if (baseInfoEntity.getX6Info() != null)
                mLastX6Info = baseInfoEntity.getX6Info();
        });
    }

    @Override
    protected boolean shouldShowTab() {
        return VersionManager.common_base_showBaseInfoOBDstatus;
    }

    @Override
    protected int getTabTitleResId() {
        return R.string.obd_data;
    }
}
