/*
 * Runs profileBiz.clearUpgradePublicKey, which takes no arguments, as the row's command and
 * returns its code unchanged. The overridden hooks answer a mocked progress of 3 seconds and no
 * asynchronous result.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.prirotor.mdvr.direct.R;

/**
 * Clears the upgrade public key on the device.
 */
public class ClearUpgradePublicKey extends BaseImportExportEntity {

    public ClearUpgradePublicKey(Fragment fragment) {
        super(fragment);
        textTitle.setText(R.string.clear_upgrade_public_key);
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
        // The cancel button is hidden for this row. The same string id also goes to
        // showCommonDialog, so the title and the dialog text stay alike.
        btnCancel.setVisibility(View.GONE);
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.clear_upgrade_public_key);
    }

    @Override
    protected int sendCommand(int[] resourcesIndex) {
        return profileBiz.clearUpgradePublicKey();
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
