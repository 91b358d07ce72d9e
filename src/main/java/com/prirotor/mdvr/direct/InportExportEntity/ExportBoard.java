/*
 * Offers export of the traffic statistics file for a chosen time range. sendCommand sets
 * exportFileType to PASSENGER_FLOW_FILE and orders and formats the two picker times. When
 * isExportAll is set, it widens the range before calling profileBiz.exportBorad and returns that
 * call's result. Each step is logged, and isMockedProgress returns false.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;
import android.util.Log;

import com.symetia.netdevice.devtype.STNetDevExportFileType;
import com.prirotor.mdvr.direct.R;

public class ExportBoard extends BaseImportExportEntity {

    public ExportBoard(Fragment mFragment) {
        super(mFragment);
        textTitle.setText(mContext.getString(R.string.export_traffic_statistics));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    public void showDialog(Fragment mFragment) {
        showExportFileDialog(mFragment, R.string.export_traffic_statistics);
    }

    @Override
    protected int sendCommand(int[] parts) {
        exportFileType = STNetDevExportFileType.PASSENGER_FLOW_FILE;
        mSimpleDateFormat.applyPattern("yyyyMMddHHmmss");
        // Both branches assign result, so the initial 0 is never returned.
        int result = 0;
        String startTime, endTime;
        // The earlier time becomes startTime whichever field it came from, so the device always
        // receives an ascending range.
        if (mExportStartTime.getTime() < mExportEndTime.getTime()) {
            startTime = mSimpleDateFormat.format(mExportStartTime);
            endTime = mSimpleDateFormat.format(mExportEndTime);
            if (isExportAll) {
                // Export everything from 2000 up to the end of the selected day
                startTime = "20000101000000";
                // Dropping the last six characters removes the HHmmss part, and appending 235959
                // moves endTime to the last second of that day. For example, yyyyMMdd153000
                // becomes yyyyMMdd235959.
                endTime = endTime.substring(0, endTime.length() - 6).concat("235959");
            }

            Log.d("导出日志", "isExportAll=" + isExportAll);
            Log.d("导出日志", "startTime=" + startTime);
            Log.d("导出日志", "endTime=" + endTime);

            result = profileBiz.exportBorad(parts, isExportAll, startTime, endTime);
            Log.d("导出日志", "result=" + result);

        } else {
            // The end time is the earlier value here, or equal to the start, so it is formatted as
            // startTime. The export-all widening below works the same way as in the first branch.
            startTime = mSimpleDateFormat.format(mExportEndTime);
            endTime = mSimpleDateFormat.format(mExportStartTime);
            if (isExportAll) {
                startTime = "20000101000000";
                endTime = endTime.substring(0, endTime.length() - 6).concat("235959");
            }

            Log.d("导出日志", "isExportAll=" + isExportAll);
            Log.d("导出日志", "startTime=" + startTime);
            Log.d("导出日志", "endTime=" + endTime);

            result = profileBiz.exportBorad(parts, isExportAll, startTime, endTime);
            Log.d("导出日志", "result=" + result);
        }

        return result;
    }

    @Override
    protected boolean isMockedProgress() {
        return false;
    }
}
