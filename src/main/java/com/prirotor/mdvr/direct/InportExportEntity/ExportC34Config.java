/*
 * Offers export of the C34 camera config through the common dialog. sendCommand calls profileBiz
 * directly and returns its result, and isMockedProgress returns true.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

public class ExportC34Config extends BaseImportExportEntity {

    public ExportC34Config(Fragment mFragment) {
        super(mFragment);
        textTitle.setText(mContext.getString(R.string.export_c34_camera_config));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    public void showDialog(Fragment mFragment) {
        showCommonDialog(mFragment, R.string.export_c34_camera_config);
    }

    @Override
    protected int sendCommand(int[] parts) {
        // parts is not used, and exportFileType is not set.
        return profileBiz.exportC34CameraConfigDataFile();
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }
}
