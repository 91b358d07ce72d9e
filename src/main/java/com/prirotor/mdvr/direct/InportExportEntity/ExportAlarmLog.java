/*
 * Exports alarm records: showDialog uses the dialog variant with detailed times, and sendCommand
 * then passes the selected parts, the export-all flag and the picked range to
 * profileBiz.exportAllAlarmLog. The range goes as two yyyyMMddHHmmss strings with the earlier one
 * first, on the default storage type. isMockedProgress is false.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.symetia.netdevice.devtype.STStorageType;
import com.symetia.netdevice.devtype.STNetDevExportFileType;
import com.prirotor.mdvr.direct.R;

/**
 * Exports the alarm log of a time range (or all of it) to the USB stick.
 */
public class ExportAlarmLog extends BaseImportExportEntity {

    public ExportAlarmLog(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.export_alarm_log));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_alarm_log_selector));
    }

    @Override
    public void showDialog(Fragment fragment) {
        showExportFileDialogWithDetailTime(fragment, R.string.export_alarm_log);
    }

    @Override
    protected int sendCommand(int[] parts) {
        exportFileType = STNetDevExportFileType.ALARM;
        // The pattern is applied on every call, so the inherited formatter gives yyyyMMddHHmmss
        // here whatever pattern it held before. A time of 09:05:30 ends in 090530, after the eight
        // date digits.
        mSimpleDateFormat.applyPattern("yyyyMMddHHmmss");
        // The earlier picked time always goes first.
        if (mExportStartTime.getTime() < mExportEndTime.getTime()) {
            return profileBiz.exportAllAlarmLog(parts, isExportAll, mSimpleDateFormat.format(mExportStartTime),
                    mSimpleDateFormat.format(mExportEndTime), STStorageType.DEFAULT, false);
        } else {
            // Equal times land here too, and swapping them gives the same pair. For a start of
            // 10:00 and an end of 09:00, the 09:00 string is sent first.
            return profileBiz.exportAllAlarmLog(parts, isExportAll, mSimpleDateFormat.format(mExportEndTime),
                    mSimpleDateFormat.format(mExportStartTime), STStorageType.DEFAULT, false);
        }
    }

    @Override
    protected boolean isMockedProgress() {
        return false;
    }
}
