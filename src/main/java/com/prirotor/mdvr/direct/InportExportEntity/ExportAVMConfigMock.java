/*
 * Runs profileBiz.exportAvmConfig as the row's command and returns its result code. It answers
 * true to isMockedProgress and keeps the base class's wait time and asynchronous-result hooks.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

/**
 * Exports the surround-view (AVM) configuration to the USB stick.
 */
public class ExportAVMConfigMock extends BaseImportExportEntity {

    public ExportAVMConfigMock(Fragment fragment) {
        super(fragment);
        textTitle.setText(R.string.export_avm_config);
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.export_avm_config);
    }

    @Override
    protected int sendCommand(int[] resourcesIndex) {
        // resourcesIndex is not used, because the export call has no parameters.
        return profileBiz.exportAvmConfig();
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }
}
