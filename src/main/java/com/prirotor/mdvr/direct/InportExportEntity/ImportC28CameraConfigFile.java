/*
 * Configures the C28 camera config-file import row. It sets a title, hides the cancel button, uses
 * the shared import dialog, and sends a command that takes no resource indexes, with mocked
 * progress.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.prirotor.mdvr.direct.R;

public class ImportC28CameraConfigFile extends BaseImportExportEntity {

    public ImportC28CameraConfigFile(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.import_c28_camera_config_file));
        // Only the cancel button is changed after the title; the icon stays at whatever the base
        // class sets.
        btnCancel.setVisibility(View.GONE);
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.import_c28_camera_config_file);
    }

    @Override
    protected int  sendCommand(int[] resourcesIndex) {
        // resourcesIndex is not used here; the call takes no arguments and its int result is
        // returned as is.
        return profileBiz.importCameraConfigDataFile();
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }
}
