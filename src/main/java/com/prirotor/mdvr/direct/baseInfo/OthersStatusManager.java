package com.prirotor.mdvr.direct.baseInfo;

import android.view.View;
import android.widget.TableLayout;

import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.BaseInfoEntity.IOstateEntity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.versions.VersionManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Others tab: ACC and pulse, and the device's voltage and CPU temperature, for versions that move
 * them out of the IO and realtime tabs. The voltage rows come from CurrentDeviceManager, which
 * draws them after CurrentManager.faultViewsList; here that list holds the ACC and pulse rows.
 */
public class OthersStatusManager extends BaseManager {

    private final CurrentDeviceManager mCurrentDeviceManager = new CurrentDeviceManager();
    private String mIOStatusInfo;

    public OthersStatusManager() {
        mCurrentDeviceManager.isInOthersTab = true;
    }

    @Override
    public void getData() {
        if (VersionManager.common_base_showBaseIfoAccPauseInOthersTab)
            mIOStatusInfo = mGeneral.queryIOStatusInfo();
        if (VersionManager.common_base_showBaseInfoVoltageInOthersTab)
            mCurrentDeviceManager.getData();
    }

    @Override
    public void fillView(TableLayout tableLayout) {
        List<View> accRows = new ArrayList<>();
        if (VersionManager.common_base_showBaseIfoAccPauseInOthersTab && mIOStatusInfo != null) {
            try {
                // Only ACC and pulse: the IO entries stay in the IO tab.
                JSONObject jsonObject = new JSONObject(mIOStatusInfo);
                jsonObject.put("IO", new JSONArray());
                TableLayout accTable = new TableLayout(tableLayout.getContext());
                new IOstateEntity(tableLayout.getContext()).buildView(jsonObject.toString(), accTable);
                for (int i = 0; i < accTable.getChildCount(); i++) {
                    accRows.add(accTable.getChildAt(i));
                }
                accTable.removeAllViews();
            } catch (JSONException e) {
                ExceptionHandler.INSTANCE.handle(e);
            }
        }
        CurrentManager.faultViewsList.clear();
        CurrentManager.faultViewsList.addAll(accRows);
        if (VersionManager.common_base_showBaseInfoVoltageInOthersTab) {
            mCurrentDeviceManager.fillView(tableLayout);
        } else {
            tableLayout.removeAllViews();
            updateAllViewListToTableLayout(tableLayout, CurrentManager.faultViewsList);
        }
    }

    @Override
    public void childClear() {
        mCurrentDeviceManager.childClear();
    }

    @Override
    protected boolean shouldShowTab() {
        return VersionManager.common_base_showBaseInfoVoltageInOthersTab
                || VersionManager.common_base_showBaseIfoAccPauseInOthersTab;
    }

    @Override
    protected int getTabTitleResId() {
        return R.string.base_info_others;
    }
}
