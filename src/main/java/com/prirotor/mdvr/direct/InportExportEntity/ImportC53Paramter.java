/*
 * Provides the import row for C53 calibration parameters. It sets the title and icon, shows the
 * common import dialog, and runs a no-argument import whose result is returned directly, with
 * mocked progress.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

public class ImportC53Paramter extends BaseImportExportEntity {
    public ImportC53Paramter(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.import_calibration_parameter_c53));
        // Same params-config icon used by most entries here, so these rows look alike in the list.
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment,R.string.import_calibration_parameter_c53);
    }

    @Override
    protected int  sendCommand(int[] resourcesIndex) {
        // resourcesIndex is ignored; the import takes no arguments, and whatever int profileBiz
        // returns is the command result.
        return profileBiz.importC53Parameters();
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }
}
