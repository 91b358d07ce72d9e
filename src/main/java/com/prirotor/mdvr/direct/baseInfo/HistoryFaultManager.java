/*
 * Reads the history fault report in getData. fillView clears the table once, then three section
 * builders add video, storage and GPS faults from that same report, in that order.
 */
package com.prirotor.mdvr.direct.baseInfo;

import android.widget.TableLayout;

import com.symetia.ibase.entity.V5FaultReportEntity;
import com.prirotor.mdvr.direct.BaseInfoEntity.GpsFaultEntity;
import com.prirotor.mdvr.direct.BaseInfoEntity.StorageFaultEntity;
import com.prirotor.mdvr.direct.BaseInfoEntity.VideoFaultEntity;
import com.prirotor.mdvr.direct.R;

/**
 * History fault tab: the video, storage and GPS faults of the device's history fault report.
 */
public class HistoryFaultManager extends BaseManager {

    /**
     * The last queried report. It is passed to each builder without a null check.
     */
    private V5FaultReportEntity mHistoryFaultReport;

    @Override
    public void getData() {
        mHistoryFaultReport = mGeneral.queryHistoryFaultReport();
    }

    @Override
    public void fillView(TableLayout tableLayout) {
        tableLayout.removeAllViews();
        new VideoFaultEntity(tableLayout.getContext()).buildView(mHistoryFaultReport, tableLayout);
        new StorageFaultEntity(tableLayout.getContext()).buildView(mHistoryFaultReport, tableLayout);
        new GpsFaultEntity(tableLayout.getContext()).buildView(mHistoryFaultReport, tableLayout);
    }

    @Override
    protected int getTabTitleResId() {
        return R.string.base_info_history_fault;
    }
}
