/*
 * Offers export of the electric fence file through the common dialog. sendCommand sets
 * exportFileType to EFENCE_FILE and passes parts to profileBiz.exportFence. Progress comes from
 * the real transfer, not a mock.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.symetia.netdevice.devtype.STNetDevExportFileType;
import com.prirotor.mdvr.direct.R;

public class ExportFence extends BaseImportExportEntity {

    public ExportFence(Fragment mFragment) {
        super(mFragment);
        textTitle.setText(mContext.getString(R.string.export_electric_fence));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    public void showDialog(Fragment mFragment) {
        showCommonDialog(mFragment, R.string.export_electric_fence);
    }

    @Override
    protected int sendCommand(int[] parts) {
        exportFileType = STNetDevExportFileType.EFENCE_FILE;
        // parts is forwarded unchanged, and the export takes no time range.
        return profileBiz.exportFence(parts);
    }

    @Override
    protected boolean isMockedProgress() {
        return false;
    }
}
