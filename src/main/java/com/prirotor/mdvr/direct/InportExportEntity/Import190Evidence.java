/*
 * Passes the selected parts to profileBiz.importEvidenceCategory and returns its code as the row's
 * result. It answers false to isMockedProgress.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

/**
 * Imports the evidence (190) file from the USB stick.
 */
public class Import190Evidence extends BaseImportExportEntity {

    public Import190Evidence(Fragment fragment) {
        super(fragment);
        textTitle.setText(R.string.import_190_evidence);
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.import_190_evidence);
    }

    @Override
    protected int sendCommand(int[] parts) {

        // Unlike Export190Evidence, this sets no exportFileType before the call.
        return profileBiz.importEvidenceCategory(parts);
    }

    @Override
    protected boolean isMockedProgress() {
        return false;
    }
}
