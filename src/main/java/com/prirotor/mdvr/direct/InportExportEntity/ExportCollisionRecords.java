/*
 * Offers export of collision records for a time range picked with the detailed time dialog.
 * sendCommand sets exportFileType to COLLISION_RECORDS_FILE_INFO and formats both times as
 * yyyyMMddHHmmss. It passes them earlier time first, together with isExportAll and
 * STStorageType.DEFAULT. isMockedProgress returns false.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.symetia.netdevice.devtype.STNetDevExportFileType;
import com.symetia.netdevice.devtype.STStorageType;
import com.prirotor.mdvr.direct.R;

public class ExportCollisionRecords extends BaseImportExportEntity {

    public ExportCollisionRecords(Fragment mFragment) {
        super(mFragment);
        textTitle.setText(mContext.getString(R.string.export_collision_records));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    public void showDialog(Fragment mFragment) {
        // The detailed variant of the export dialog is used, unlike entries that call
        // showExportFileDialog.
        showExportFileDialogWithDetailTime(mFragment, R.string.export_collision_records);
    }

    @Override
    protected int sendCommand(int[] parts) {
        exportFileType = STNetDevExportFileType.COLLISION_RECORDS_FILE_INFO;
        mSimpleDateFormat.applyPattern("yyyyMMddHHmmss");
        // The two branches differ only in argument order, which keeps the range ascending. Equal
        // times send the same value twice.
        if (mExportStartTime.getTime() < mExportEndTime.getTime()) {
            return profileBiz.exportCollisionRecords(parts, isExportAll, mSimpleDateFormat.format(mExportStartTime), mSimpleDateFormat.format(mExportEndTime), STStorageType.DEFAULT);
        } else {
            return profileBiz.exportCollisionRecords(parts, isExportAll, mSimpleDateFormat.format(mExportEndTime), mSimpleDateFormat.format(mExportStartTime), STStorageType.DEFAULT);
        }
    }

    @Override
    protected boolean isMockedProgress() {
        return false;
    }
}
