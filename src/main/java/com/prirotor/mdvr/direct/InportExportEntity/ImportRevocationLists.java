/*
 * Imports certificate revocation lists through profileBiz.manageCertificate. It sets the title and
 * icon, hides cancel, logs the result code, and uses a 3 wait with mocked progress and no async
 * wait.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.prirotor.mdvr.direct.R;

public class ImportRevocationLists extends BaseImportExportEntity {
    public ImportRevocationLists(Fragment fragment) {
        super(fragment);
        // Title set by resource id rather than a resolved string.
        textTitle.setText(R.string.import_crls);
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
        btnCancel.setVisibility(View.GONE);
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.import_crls);
    }

    @Override
    protected int  sendCommand(int[] resourcesIndex) {
        // Same call as the HTTPS and root-certificate entries, but with 2 and 0 as the first two
        // arguments. resourcesIndex is not used.
        int result = profileBiz.manageCertificate(2,0,false);
        // Logged under the "dialog" tag, as the sibling certificate entries do, then returned
        // unchanged.
        Log.d("dialog","sendCommand result: "+result);
        return result;
    }

    @Override
    protected int getMockWaitTimeSecond() {
        // The 3 shared by all three manageCertificate entries.
        return 3;
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }

    @Override
    protected boolean waitAsyncResult() {
        // False, like the other certificate imports here.
        return false;
    }
}
