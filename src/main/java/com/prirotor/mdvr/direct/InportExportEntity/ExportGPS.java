/*
 * Exports GPS data for a time range picked in the export-file dialog. The bounds are sent as
 * yyyyMMddHHmmss strings with the earlier one first, and on success the caller's exportId[0] is
 * registered with TaskManager as a task.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;
import android.util.Log;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.entity.TaskEntity;
import com.prirotor.mdvr.direct.util.TaskManager;

/**
 * 导出GPS信息
 *
 */

public class ExportGPS extends BaseImportExportEntity {


    public ExportGPS(Fragment fragment) {
        super(fragment);
        this.textTitle.setText(mContext.getString(R.string.export_gps_resource));
    }

    @Override
    public void showDialog(Fragment fragment) {
        showExportFileDialog(fragment, R.string.export_gps_resource);
    }

    @Override
    protected int sendCommand(int[] exportId) {
        int ret = -1;
        mSimpleDateFormat.applyPattern("yyyyMMddHHmmss");
        // The earlier time always goes first: start 18:00 and end 09:00 take the else branch and
        // send 09:00 then 18:00. Equal times also take the else branch, which sends the same pair.
        if (mExportStartTime.getTime() < mExportEndTime.getTime()) {
            ret = profileBiz.exportGpsData(mSimpleDateFormat.format(mExportStartTime), mSimpleDateFormat.format(mExportEndTime), isExportAll);
        } else {
            ret = profileBiz.exportGpsData(mSimpleDateFormat.format(mExportEndTime), mSimpleDateFormat.format(mExportStartTime), isExportAll);
        }
        Log.v("dialog", "export Gds data,taskId:" + exportId[0] + ",being export");

        //登记导出任务
        if (ret == 0) {
            // exportGpsData is not given exportId, so the task id is whatever the caller put in
            // exportId[0]. The array needs at least one element.
            TaskEntity task = new TaskEntity();
            task.setTaskId(exportId[0]);
            TaskManager.addTask(task);
        }
        return ret;
    }

    @Override
    protected boolean isMockedProgress() {
        return false;
    }


}
