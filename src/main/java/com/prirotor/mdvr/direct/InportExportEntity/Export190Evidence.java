/*
 * Sets exportFileType to EVIDENCE_FILE and passes the selected parts to
 * profileBiz.exportEvidenceCategory, returning its code as the row's result. Unlike the config
 * rows, it answers false to isMockedProgress.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.symetia.netdevice.devtype.STNetDevExportFileType;
import com.prirotor.mdvr.direct.R;

/**
 * Exports the evidence (190) files of today to the USB stick.
 */
public class Export190Evidence extends BaseImportExportEntity {

    public Export190Evidence(Fragment fragment) {
        super(fragment);
        textTitle.setText(R.string.export_190_evidence);
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.export_190_evidence);
    }

    @Override
    protected int sendCommand(int[] parts) {
        // exportFileType is assigned before the export call, so it holds the evidence type
        // whatever code the call returns.
        exportFileType = STNetDevExportFileType.EVIDENCE_FILE;
        return profileBiz.exportEvidenceCategory(parts);
    }

    @Override
    protected boolean isMockedProgress() {
        return false;
    }
}
