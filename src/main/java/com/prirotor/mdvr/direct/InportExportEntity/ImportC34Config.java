/*
 * Builds the C34 camera config import row. It sets the title and params icon, opens the shared
 * import dialog, and issues a no-argument import through profileBiz, with mocked progress.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

public class ImportC34Config extends BaseImportExportEntity {

    public ImportC34Config(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.import_c34_camera_config));
        // Replaces the default icon with the params-config selector drawable that most import
        // entries here share.
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment,R.string.import_c34_camera_config);
    }

    @Override
    protected int  sendCommand(int[] resourcesIndex) {
        // The chosen resource indexes are ignored, since the call takes none; its int result goes
        // back to the base class unchanged.
        return profileBiz.importC34CameraConfigDataFile();
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }
}
