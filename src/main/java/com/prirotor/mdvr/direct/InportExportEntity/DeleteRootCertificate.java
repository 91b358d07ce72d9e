/*
 * Runs one profileBiz.manageCertificate call with fixed arguments as the row's command, with
 * cancel hidden. The progress hooks answer a 3-second mock and no asynchronous wait, like its
 * sibling certificate deletes.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.prirotor.mdvr.direct.R;

/**
 * Deletes the root certificate (the store ImportRootCertificate fills).
 */
public class DeleteRootCertificate extends BaseImportExportEntity {

    public DeleteRootCertificate(Fragment fragment) {
        super(fragment);
        textTitle.setText(R.string.delete_root_cert);
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
        btnCancel.setVisibility(View.GONE);
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.delete_root_cert);
    }

    @Override
    protected int sendCommand(int[] resourcesIndex) {
        // The arguments (1, 0, true) are passed as they stand, and the code manageCertificate
        // returns becomes the row's result. resourcesIndex is not read.
        return profileBiz.manageCertificate(1, 0, true);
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
