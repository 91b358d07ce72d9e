/*
 * Builds the settings entry that imports a TLS certificate. The constructor sets the title and
 * icon and hides the cancel button, and showDialog opens the shared common dialog. sendCommand
 * calls profileBiz.manageCertificate and logs the result. The hooks return true for
 * isMockedProgress, 3 from getMockWaitTimeSecond and false for waitAsyncResult.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.prirotor.mdvr.direct.R;

public class ImportTLSCertificate extends BaseImportExportEntity {
    public ImportTLSCertificate(Fragment fragment) {
        super(fragment);

        textTitle.setText(R.string.import_tls_cert);
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
        btnCancel.setVisibility(View.GONE);
    }



    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.import_tls_cert);
    }

    @Override
    protected int sendCommand(int[] args) {
        int ret = this.profileBiz.manageCertificate( 4, 2, false);
        Log.d("dialog", "sendCommand result: " +ret );
        
        // Only a zero result calls backToLoginPage(5000). Any other code is logged and returned
        // unchanged.
        if(ret == 0) {
            backToLoginPage(5000);
        }
        return ret;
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
