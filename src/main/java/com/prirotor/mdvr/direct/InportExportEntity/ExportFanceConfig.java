/*
 * Offers export of the geo fence config through show526CommonDialog, with mocked progress.
 * waitAsyncResult returns false.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

public class ExportFanceConfig extends BaseImportExportEntity {

    public ExportFanceConfig(Fragment mFragment) {
        super(mFragment);
        textTitle.setText(R.string.export_geo_fence_config);
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    public void showDialog(Fragment mFragment) {
        // Uses the 526 variant of the common dialog instead of showCommonDialog.
        show526CommonDialog(mFragment, R.string.export_geo_fence_config);
    }

    @Override
    protected int sendCommand(int[] parts) {
        return profileBiz.exportFanceConfig();
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }

    /**
     * Returns false so the base flow does not wait for an asynchronous result after sendCommand.
     */
    @Override
    protected boolean waitAsyncResult() {
        return false;
    }
}
