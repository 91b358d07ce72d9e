/*
 * Runs profileBiz.deleteDriverCheckingFile as the row's command and hands its code back unchanged.
 * The title and the dialog share one string. The hooks ask for a mocked 3-second progress and no
 * asynchronous result.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.prirotor.mdvr.direct.R;

/**
 * Deletes the driver checking file from the device.
 */
public class DeleteDriverCheckingFile extends BaseImportExportEntity {

    public DeleteDriverCheckingFile(Fragment fragment) {
        super(fragment);
        textTitle.setText(R.string.delete_driver_checking_file);
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
        // Cancel is hidden, as on the other delete rows. The row image is the export-params
        // selector shared with them, not an icon of its own.
        btnCancel.setVisibility(View.GONE);
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.delete_driver_checking_file);
    }

    @Override
    protected int sendCommand(int[] resourcesIndex) {
        return profileBiz.deleteDriverCheckingFile();
    }

    @Override
    protected int getMockWaitTimeSecond() {
        return 3;
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }

    @Override
    protected boolean waitAsyncResult() {
        return false;
    }
}
