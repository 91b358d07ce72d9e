/*
 * Builds the geo-fence config import row. It is one of two entries that open show526CommonDialog
 * instead of the common dialog, and it runs a no-argument import with mocked progress and no async
 * result wait.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

public class ImportFanceConfig extends BaseImportExportEntity {


    public ImportFanceConfig(Fragment fragment) {
        super(fragment);
        // Passes the resource id straight to setText, unlike entries that resolve the string
        // through mContext first.
        textTitle.setText(R.string.import_geo_fence_config);
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    public void showDialog(Fragment fragment) {
        // The 526 dialog variant, also used by the network-config entry.
        show526CommonDialog(fragment,R.string.import_geo_fence_config);
    }

    @Override
    protected int  sendCommand(int[] resourcesIndex) {
        // resourcesIndex is ignored; the import call takes no arguments.
        return profileBiz.importFanceConfig();
    }


    @Override
    protected boolean isMockedProgress() {
        return true;
    }

    @Override
    protected boolean waitAsyncResult() {
        // False, so this entry matches the network-config entry in both dialog variant and async
        // setting.
        return false;
    }
}
