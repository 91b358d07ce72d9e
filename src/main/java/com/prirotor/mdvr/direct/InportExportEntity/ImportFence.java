/*
 * Sets up the electric-fence import row with a title and no cancel button, sending the chosen
 * resource indexes to profileBiz.importFence.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.prirotor.mdvr.direct.R;

public class ImportFence extends BaseImportExportEntity {

    public ImportFence(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.import_electric_fence));
        btnCancel.setVisibility(View.GONE);
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.import_electric_fence);
    }

    @Override
    protected int sendCommand(int[] resourcesIndex) {
        // The index array is forwarded unchanged, and so is the result.
        return profileBiz.importFence(resourcesIndex);
    }

    @Override
    protected boolean isMockedProgress() {
        // The only entry in this package that returns false here; every other import reports
        // mocked progress.
        return false;
    }

}
