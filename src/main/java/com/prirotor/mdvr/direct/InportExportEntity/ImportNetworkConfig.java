/*
 * Sets up the network config import row. It opens the 526 dialog variant, runs a no-argument
 * import with mocked progress, and does not wait for an async result.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

public class ImportNetworkConfig  extends BaseImportExportEntity  {

    public ImportNetworkConfig(Fragment fragment) {
        super(fragment);
        // Sets the title from the resource id directly.
        textTitle.setText(R.string.import_network_file);
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));

    }

    @Override
    public void showDialog(Fragment fragment) {
        // Shares the 526 dialog with the geo-fence config entry rather than the common dialog.
        show526CommonDialog(fragment,R.string.import_network_file);
    }


    @Override
    protected int  sendCommand(int[] resourcesIndex) {
        // The import ignores resourcesIndex and returns its code straight through.
        return profileBiz.importNetworkConfig();
    }


    @Override
    protected boolean isMockedProgress() {
        return true;
    }

    @Override
    protected boolean waitAsyncResult() {
        // False, matching the geo-fence config entry.
        return false;
    }
}
