/*
 * Defines the DSM file import row. It sets the title and params icon, hides cancel, shows the
 * common dialog, and sends the selected resource indexes to profileBiz.importDSMConfig with mocked
 * progress.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.prirotor.mdvr.direct.R;

public class ImportDsmMock extends BaseImportExportEntity {
    public ImportDsmMock(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.import_dsm_file));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
        // Hidden as in most file-import rows here, while the CAN, C34 and board-param rows keep
        // it.
        btnCancel.setVisibility(View.GONE);
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.import_dsm_file);
    }

    @Override
    protected int sendCommand(int[] resourcesIndex) {
        // Passes the chosen indexes straight through and returns the result code as received.
        return profileBiz.importDSMConfig(resourcesIndex);
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }
}
