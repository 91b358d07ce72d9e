/*
 * Offers export of the device's black-box file over a time range. The constructor sets the row's
 * title and icon, and showDialog opens the shared start/end picker. sendCommand sets
 * exportFileType to BLACKBOX and sends the range to profileBiz as yyyyMMddHHmmss strings.
 * isMockedProgress returns false.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.symetia.netdevice.devtype.STNetDevExportFileType;
import com.prirotor.mdvr.direct.R;

public class ExportBlackbox extends BaseImportExportEntity {

    public ExportBlackbox(Fragment mFragment) {
        super(mFragment);
        textTitle.setText(mContext.getString(R.string.export_black_box_file));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    public void showDialog(Fragment mFragment) {
        showExportFileDialog(mFragment, R.string.export_black_box_file);
    }

    @Override
    protected int sendCommand(int[] parts) {
        exportFileType = STNetDevExportFileType.BLACKBOX;
        mSimpleDateFormat.applyPattern("yyyyMMddHHmmss");
        // The picker can return the two times in either order, so the earlier one is always sent
        // first. Equal times fall to the else branch, which sends the same string twice.
        if (mExportStartTime.getTime() < mExportEndTime.getTime()) {
            return profileBiz.exportBlackBoxFile(parts, 0, isExportAll, mSimpleDateFormat.format(mExportStartTime), mSimpleDateFormat.format(mExportEndTime));
        } else {
            return profileBiz.exportBlackBoxFile(parts, 0, isExportAll, mSimpleDateFormat.format(mExportEndTime), mSimpleDateFormat.format(mExportStartTime));
        }
    }

    @Override
    protected boolean isMockedProgress() {
        return false;
    }
}
