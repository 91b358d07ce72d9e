package com.prirotor.mdvr.direct.baseInfo;

import android.view.View;
import android.widget.TableLayout;

import com.symetia.ibase.entity.V5FaultReportEntity;
import com.prirotor.mdvr.direct.BaseInfoEntity.GpsFaultEntity;
import com.prirotor.mdvr.direct.BaseInfoEntity.StorageFaultEntity;
import com.prirotor.mdvr.direct.BaseInfoEntity.VideoFaultEntity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.versions.VersionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Realtime tab: the current fault rows (video, storage, GPS) above the device status rows that
 * CurrentDeviceManager keeps up to date from the device's uploads. Both managers draw the two
 * lists together.
 */
public class CurrentManager extends BaseManager {

    public static List<View> deviceViewsList = new ArrayList<>();
    public static List<View> faultViewsList = new ArrayList<>();

    private final CurrentDeviceManager mCurrentDeviceManager = new CurrentDeviceManager();
    private V5FaultReportEntity mFaultReport;

    @Override
    public void getData() {
        mFaultReport = mGeneral.queryFaultReport();
        mCurrentDeviceManager.getData();
    }

    @Override
    public void fillView(TableLayout tableLayout) {
        // The fault entities add their rows to a table; they are built in a scratch one and kept
        // as a list.
        TableLayout faultTable = new TableLayout(tableLayout.getContext());
        new VideoFaultEntity(tableLayout.getContext()).buildView(mFaultReport, faultTable);
        new StorageFaultEntity(tableLayout.getContext()).buildView(mFaultReport, faultTable);
        new GpsFaultEntity(tableLayout.getContext()).buildView(mFaultReport, faultTable);
        List<View> faultRows = new ArrayList<>();
        for (int i = 0; i < faultTable.getChildCount(); i++) {
            faultRows.add(faultTable.getChildAt(i));
        }
        faultTable.removeAllViews();
        faultViewsList.clear();
        faultViewsList.addAll(faultRows);
        mCurrentDeviceManager.fillView(tableLayout);
    }

    @Override
    public void childClear() {
        mCurrentDeviceManager.childClear();
    }

    @Override
    protected boolean shouldShowTab() {
        return VersionManager.common_base_showBaseInfoRealtimeStatus;
    }

    @Override
    public boolean needRegularRefresh() {
        return VersionManager.common_base_should_auto_refresh;
    }

    @Override
    protected int getTabTitleResId() {
        return R.string.base_info_realtime_status;
    }
}
