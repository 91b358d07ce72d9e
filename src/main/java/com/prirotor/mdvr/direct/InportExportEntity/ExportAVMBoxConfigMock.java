/*
 * Runs profileBiz.exportAvmBoxConfig as the row's command and returns its code. It answers true to
 * isMockedProgress and leaves the wait time and asynchronous-result hooks to the base class.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

/**
 * Exports the AVM box configuration to the USB stick.
 */
public class ExportAVMBoxConfigMock extends BaseImportExportEntity {

    public ExportAVMBoxConfigMock(Fragment fragment) {
        super(fragment);
        textTitle.setText(R.string.export_avm_box_config);
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.export_avm_box_config);
    }

    @Override
    protected int sendCommand(int[] resourcesIndex) {
        // The call takes no arguments, so resourcesIndex is ignored and the code comes back
        // unchanged.
        return profileBiz.exportAvmBoxConfig();
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }
}
