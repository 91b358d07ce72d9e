/*
 * Sets up the CAN config import row with a title only, keeping the default icon and the cancel
 * button. It runs a no-argument profileBiz import with mocked progress.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

public class ImportCanConfig extends BaseImportExportEntity {

    public ImportCanConfig(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.import_can_config));
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment,R.string.import_can_config);
    }

    @Override
    protected int  sendCommand(int[] resourcesIndex) {
        // The chosen resource indexes are not passed on; the result code is returned unchanged.
        return profileBiz.importCanConfig();
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }
}
