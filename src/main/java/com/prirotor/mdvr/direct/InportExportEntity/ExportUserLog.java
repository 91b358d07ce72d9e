/*
 * Exports the user log over a time range. One VersionManager flag picks either the operation-log
 * string or the user-log string. The constructor and showDialog test that flag the same way, so
 * the row title and the dialog title always match. sendCommand sets file type USER and sends the
 * ordered bounds.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.symetia.netdevice.devtype.STNetDevExportFileType;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.versions.VersionManager;

public class ExportUserLog extends BaseImportExportEntity {


    public ExportUserLog(Fragment fragment) {
        super(fragment);
        if (VersionManager.common_other_show1062NewUserLog) {
            this.textTitle.setText(mContext.getString(R.string.export_operation_log));
        } else {
            this.textTitle.setText(mContext.getString(R.string.export_user_log));
        }

        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_user_log_selector));
    }

    @Override
    public void showDialog(Fragment fragment) {
        if (VersionManager.common_other_show1062NewUserLog) {
            showExportFileDialog(fragment, R.string.export_operation_log);
        } else {
            showExportFileDialog(fragment, R.string.export_user_log);
        }
    }

    /**
     * Despite its name, progress is the same id array the other exports receive as exportId, and
     * it is passed on to exportAllUserLog.
     */
    @Override
    protected int sendCommand(int[] progress) {
        int ret = -1;
        exportFileType = STNetDevExportFileType.USER;
        mSimpleDateFormat.applyPattern("yyyyMMddHHmmss");
        // When start is later than or equal to end, the bounds are swapped so the earlier time is
        // sent first.
        if (mExportStartTime.getTime() < mExportEndTime.getTime()) {
            ret = profileBiz.exportAllUserLog(progress, isExportAll, mSimpleDateFormat.format(mExportStartTime), mSimpleDateFormat.format(mExportEndTime));
        } else {
            ret = profileBiz.exportAllUserLog(progress, isExportAll, mSimpleDateFormat.format(mExportEndTime), mSimpleDateFormat.format(mExportStartTime));
        }
        return ret;
    }

    @Override
    protected boolean isMockedProgress() {
        return false;
    }


}
