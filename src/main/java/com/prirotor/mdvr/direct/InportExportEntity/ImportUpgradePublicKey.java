/*
 * Builds the settings entry that imports the upgrade public key. The constructor sets the title
 * and icon and hides the cancel button, showDialog opens the shared common dialog, and sendCommand
 * passes on the code from profileBiz.importUpgradePublicKey.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.prirotor.mdvr.direct.R;

public class ImportUpgradePublicKey extends BaseImportExportEntity {
    public ImportUpgradePublicKey(Fragment fragment) {
        super(fragment);

        textTitle.setText(R.string.import_upgrade_public_key);
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
        btnCancel.setVisibility(View.GONE);
    }

    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.import_upgrade_public_key);
    }

    @Override
    protected int sendCommand(int[] args) {
        return this.profileBiz.importUpgradePublicKey();
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }

    /**
     * Answers false to the base waitAsyncResult hook, alongside true for isMockedProgress.
     */
    @Override
    protected boolean waitAsyncResult() {
        return false;
    }
}
