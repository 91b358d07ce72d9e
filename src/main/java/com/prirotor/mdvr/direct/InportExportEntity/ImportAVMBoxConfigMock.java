/*
 * Runs profileBiz.importAVMBoxConfig as the row's command and returns its code. It answers true to
 * isMockedProgress and inherits the other progress hooks.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

/**
 * Imports the AVM box configuration from the USB stick.
 */
public class ImportAVMBoxConfigMock extends BaseImportExportEntity {

    public ImportAVMBoxConfigMock(Fragment fragment) {
        super(fragment);
        textTitle.setText(R.string.import_avm_box_config);
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.import_avm_box_config);
    }

    @Override
    protected int sendCommand(int[] resourcesIndex) {
        // The call takes no arguments, so resourcesIndex has no effect and the returned code goes
        // back unchanged.
        return profileBiz.importAVMBoxConfig();
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }
}
