/*
 * Offers export of the MDVR traffic statistics file. sendCommand sets exportFileType to
 * PASSENGER_FLOW_MDVR_FILE and formats both picker times as yyyyMMddHHmmss. It passes them to
 * profileBiz.exportBoradFromMdvr earlier time first, with isExportAll unchanged. Unlike
 * ExportBoard, it does not widen the range when exporting all.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.symetia.netdevice.devtype.STNetDevExportFileType;
import com.prirotor.mdvr.direct.R;

public class ExportBoardMdvrStatistics extends BaseImportExportEntity {

    public ExportBoardMdvrStatistics(Fragment mFragment) {
        super(mFragment);
        textTitle.setText(mContext.getString(R.string.export_mdvr_traffic_statistics));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    public void showDialog(Fragment mFragment) {
        showExportFileDialog(mFragment, R.string.export_mdvr_traffic_statistics);
    }

    @Override
    protected int sendCommand(int[] parts) {
        exportFileType = STNetDevExportFileType.PASSENGER_FLOW_MDVR_FILE;
        mSimpleDateFormat.applyPattern("yyyyMMddHHmmss");
        if (mExportStartTime.getTime() < mExportEndTime.getTime()) {
            String startTime = mSimpleDateFormat.format(mExportStartTime);
            String endTime = mSimpleDateFormat.format(mExportEndTime);
            return profileBiz.exportBoradFromMdvr(parts, isExportAll, startTime, endTime);
        } else {
            // The local names keep their source fields, so here endTime holds the earlier value
            // and goes into the first time argument.
            String endTime = mSimpleDateFormat.format(mExportEndTime);
            String startTime = mSimpleDateFormat.format(mExportStartTime);
            return profileBiz.exportBoradFromMdvr(parts, isExportAll, endTime, startTime);
        }
    }

    @Override
    protected boolean isMockedProgress() {
        return false;
    }
}
