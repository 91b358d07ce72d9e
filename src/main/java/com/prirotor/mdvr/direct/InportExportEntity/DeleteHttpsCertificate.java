/*
 * Runs a single profileBiz.manageCertificate call with fixed arguments as the row's command, with
 * the cancel button hidden. The progress hooks return a 3-second mock and no asynchronous wait.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.prirotor.mdvr.direct.R;

/**
 * Deletes the HTTPS certificate (the store ImportHttpsCertificate fills).
 */
public class DeleteHttpsCertificate extends BaseImportExportEntity {

    public DeleteHttpsCertificate(Fragment fragment) {
        super(fragment);
        textTitle.setText(R.string.delete_https_certificate);
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
        btnCancel.setVisibility(View.GONE);
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.delete_https_certificate);
    }

    @Override
    protected int sendCommand(int[] resourcesIndex) {
        // Passes (4, 1, true). DeleteTLSCertificate passes (4, 2, true), so the second value alone
        // separates the two deletes. The returned code becomes the row's result unchanged.
        return profileBiz.manageCertificate(4, 1, true);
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
