/*
 * Offers export of the C28 camera config file through the common dialog. Progress is mocked, and
 * the cancel button is hidden.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.prirotor.mdvr.direct.R;

public class ExportC28CameraConfigFile extends BaseImportExportEntity {

    public ExportC28CameraConfigFile(Fragment mFragment) {
        super(mFragment);
        textTitle.setText(mContext.getString(R.string.export_c28_camera_config_file));
        // Hiding the cancel button means this export cannot be aborted from the row.
        btnCancel.setVisibility(View.GONE);
    }

    @Override
    public void showDialog(Fragment mFragment) {
        showCommonDialog(mFragment, R.string.export_c28_camera_config_file);
    }

    @Override
    protected int sendCommand(int[] parts) {
        // parts is ignored, and exportFileType is left unchanged.
        return profileBiz.exportCameraConfigDataFile();
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }
}
