/*
 * Offers export of the C53 calibration parameters through the common dialog. sendCommand returns
 * profileBiz's result, and isMockedProgress returns true.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

public class ExportC53Paramter extends BaseImportExportEntity {

    public ExportC53Paramter(Fragment mFragment) {
        super(mFragment);
        textTitle.setText(mContext.getString(R.string.export_calibration_parameter_c53));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    public void showDialog(Fragment mFragment) {
        showCommonDialog(mFragment, R.string.export_calibration_parameter_c53);
    }

    @Override
    protected int sendCommand(int[] parts) {
        // This export takes no time range or parts, and exportFileType is left unchanged.
        return profileBiz.exportC53Parameters();
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }
}
