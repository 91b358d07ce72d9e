/*
 * Offers export of the DSM config through the common dialog, with mocked progress and no cancel
 * button.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.prirotor.mdvr.direct.R;

public class ExportDsmConfig extends BaseImportExportEntity {

    public ExportDsmConfig(Fragment mFragment) {
        super(mFragment);
        textTitle.setText(mContext.getString(R.string.export_dsm_config));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
        // Cancel is hidden, so the export cannot be aborted from the row.
        btnCancel.setVisibility(View.GONE);
    }

    @Override
    public void showDialog(Fragment mFragment) {
        showCommonDialog(mFragment, R.string.export_dsm_config);
    }

    @Override
    protected int sendCommand(int[] parts) {
        // parts and exportFileType are not used.
        return profileBiz.exportDSMConfig();
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }
}
