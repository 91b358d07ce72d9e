/*
 * Runs profileBiz.importAvmConfig as the row's command and returns its result code. It answers
 * true to isMockedProgress and leaves the other hooks to BaseImportExportEntity.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

/**
 * Imports the surround-view (AVM) configuration from the USB stick.
 */
public class ImportAVMConfigMock extends BaseImportExportEntity {

    public ImportAVMConfigMock(Fragment fragment) {
        super(fragment);
        textTitle.setText(R.string.import_avm_config);
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.import_avm_config);
    }

    @Override
    protected int sendCommand(int[] resourcesIndex) {
        // resourcesIndex is ignored, since the import call has no parameters.
        return profileBiz.importAvmConfig();
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }
}
