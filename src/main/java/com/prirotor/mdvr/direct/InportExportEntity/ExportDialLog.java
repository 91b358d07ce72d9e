/*
 * Offers export of the dial log for a time range. sendCommand sets exportFileType to ROUTERLOG and
 * formats the picker times as yyyyMMddHHmmss. It calls profileBiz.exportAllDialLog with the
 * earlier time first and isExportAll unchanged. Progress is not mocked.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.symetia.netdevice.devtype.STNetDevExportFileType;
import com.prirotor.mdvr.direct.R;

public class ExportDialLog extends BaseImportExportEntity {

    public ExportDialLog(Fragment mFragment) {
        super(mFragment);
        textTitle.setText(mContext.getString(R.string.export_dial_log_file));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    public void showDialog(Fragment mFragment) {
        showExportFileDialog(mFragment, R.string.export_dial_log_file);
    }

    @Override
    protected int sendCommand(int[] parts) {
        exportFileType = STNetDevExportFileType.ROUTERLOG;
        mSimpleDateFormat.applyPattern("yyyyMMddHHmmss");
        // The times are swapped when the user picked them in reverse; equal times take the else
        // branch.
        if (mExportStartTime.getTime() < mExportEndTime.getTime()) {
            return profileBiz.exportAllDialLog(parts, isExportAll, mSimpleDateFormat.format(mExportStartTime), mSimpleDateFormat.format(mExportEndTime));
        } else {
            return profileBiz.exportAllDialLog(parts, isExportAll, mSimpleDateFormat.format(mExportEndTime), mSimpleDateFormat.format(mExportStartTime));
        }
    }

    @Override
    protected boolean isMockedProgress() {
        return false;
    }
}
