/*
 * Offers export of the DSM alarm log for a time range chosen in the detailed time dialog.
 * sendCommand sets exportFileType to ALARM and formats both times. It calls
 * profileBiz.exportDsmAlarmLog earlier time first, with isExportAll unchanged. Progress is not
 * mocked.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.symetia.netdevice.devtype.STNetDevExportFileType;
import com.prirotor.mdvr.direct.R;

public class ExportDsmAlarm extends BaseImportExportEntity {

    public ExportDsmAlarm(Fragment mFragment) {
        super(mFragment);
        textTitle.setText(mContext.getString(R.string.export_dsmlog_fence));
        // Uses the alarm log icon rather than the params config icon.
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_alarm_log_selector));
    }

    @Override
    public void showDialog(Fragment mFragment) {
        showExportFileDialogWithDetailTime(mFragment, R.string.export_dsmlog_fence);
    }

    @Override
    protected int sendCommand(int[] parts) {
        exportFileType = STNetDevExportFileType.ALARM;
        mSimpleDateFormat.applyPattern("yyyyMMddHHmmss");
        // The range is always sent in ascending order, whichever field holds the earlier time.
        if (mExportStartTime.getTime() < mExportEndTime.getTime()) {
            return profileBiz.exportDsmAlarmLog(parts, isExportAll, mSimpleDateFormat.format(mExportStartTime), mSimpleDateFormat.format(mExportEndTime));
        } else {
            return profileBiz.exportDsmAlarmLog(parts, isExportAll, mSimpleDateFormat.format(mExportEndTime), mSimpleDateFormat.format(mExportStartTime));
        }
    }

    @Override
    protected boolean isMockedProgress() {
        return false;
    }
}
