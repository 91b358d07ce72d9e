/*
 * Provides the driver-checking-file import row. It has a title, no cancel button, the shared
 * dialog, and a command that passes the selected resource indexes to profileBiz, with mocked
 * progress.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.prirotor.mdvr.direct.R;

public class ImportDriverCheckingFile extends BaseImportExportEntity {

    public ImportDriverCheckingFile(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.import_driver_checking_file));
        // The icon is left at the base default; only the cancel button is hidden.
        btnCancel.setVisibility(View.GONE);
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.import_driver_checking_file);
    }

    @Override
    protected int sendCommand(int[] resourcesIndex) {
        // One of the entries that forwards resourcesIndex; the int result is returned directly.
        return profileBiz.importDriverCheckingFile(resourcesIndex);
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }
}
