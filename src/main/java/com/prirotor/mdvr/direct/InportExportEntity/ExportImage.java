/*
 * Exports images over a chosen date-time range. The detailed-time dialog picks the bounds, and
 * sendCommand sets the file type to IMAGE and passes exportId, the export-all flag and the ordered
 * bounds to profileBiz.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.symetia.netdevice.devtype.STNetDevExportFileType;
import com.prirotor.mdvr.direct.R;

/**
 * 导出图片信息
 *
 */

public class ExportImage extends BaseImportExportEntity {


    public ExportImage(Fragment fragment) {
        super(fragment);
        this.textTitle.setText(mContext.getString(R.string.export_image));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_restore_setting_selector));
    }

    @Override
    public void showDialog(Fragment fragment) {
        showExportFileDialogWithDetailTime(fragment, R.string.export_image);
    }

    @Override
    protected int sendCommand(int []exportId) {
        exportFileType = STNetDevExportFileType.IMAGE;
        mSimpleDateFormat.applyPattern("yyyyMMddHHmmss");
        // The earlier of the two times is sent as the start, whichever one the user picked first.
        // Equal times fall to the else branch with the same result.
        if (mExportStartTime.getTime() < mExportEndTime.getTime()) {
            return profileBiz.exportImage(exportId, isExportAll, mSimpleDateFormat.format(mExportStartTime), mSimpleDateFormat.format(mExportEndTime));
        } else {
            return profileBiz.exportImage(exportId, isExportAll, mSimpleDateFormat.format(mExportEndTime), mSimpleDateFormat.format(mExportStartTime));
        }

    }

    @Override
    protected boolean isMockedProgress() {
        return false;
    }

}
