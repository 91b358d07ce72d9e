/*
 * Offers export of the CAN config through the common dialog, with mocked progress.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

public class ExportCanConfig extends BaseImportExportEntity {

    public ExportCanConfig(Fragment mFragment) {
        super(mFragment);

        // Takes the resource id directly. No icon is set, unlike most sibling entries.
        textTitle.setText(R.string.export_can_config);
    }

    @Override
    public void showDialog(Fragment mFragment) {
        showCommonDialog(mFragment, R.string.export_can_config);
    }

    @Override
    protected int sendCommand(int[] parts) {
        return profileBiz.exportCanConfig();
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }
}
