/*
 * Builds the motion-sensor config import row. It sets the title and icon, uses the common import
 * dialog, and runs a no-argument profileBiz import, keeping cancel and reporting mocked progress.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

public class ImportMotionSensorConfig extends BaseImportExportEntity {
    public ImportMotionSensorConfig(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.import_motion_sensor_config));
        // The cancel button is not hidden here, unlike most entries that set this icon.
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment,R.string.import_motion_sensor_config);
    }

    @Override
    protected int  sendCommand(int[] resourcesIndex) {
        // The chosen indexes are dropped; the import takes no parameters and its result is
        // returned as is.
        return profileBiz.importMotionSensorConfig();
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }

}
