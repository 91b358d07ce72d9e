/*
 * Offers export of the face library through the common dialog. sendCommand sets exportFileType to
 * FACE_DATABASE and calls profileBiz. isMockedProgress returns false.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.symetia.netdevice.devtype.STNetDevExportFileType;
import com.prirotor.mdvr.direct.R;

public class ExportFaceLibrary extends BaseImportExportEntity {

    public ExportFaceLibrary(Fragment mFragment) {
        super(mFragment);
        textTitle.setText(mContext.getString(R.string.export_face_library));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    public void showDialog(Fragment mFragment) {
        showCommonDialog(mFragment, R.string.export_face_library);
    }

    @Override
    protected int sendCommand(int[] parts) {
        exportFileType = STNetDevExportFileType.FACE_DATABASE;
        // No time range or parts is passed; the whole library is requested.
        return profileBiz.exportFaceLibrary();
    }

    @Override
    protected boolean isMockedProgress() {
        return false;
    }
}
