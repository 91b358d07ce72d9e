/*
 * Offers export of the Dubai car plate cut pictures through the common dialog. sendCommand returns
 * profileBiz's result, and progress is mocked.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

public class ExportCarPlatePicture_dubai extends BaseImportExportEntity {

    public ExportCarPlatePicture_dubai(Fragment mFragment) {
        super(mFragment);
        textTitle.setText(mContext.getString(R.string.export_dubai_car_plate_cut));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    public void showDialog(Fragment mFragment) {
        showCommonDialog(mFragment, R.string.export_dubai_car_plate_cut);
    }

    @Override
    protected int sendCommand(int[] parts) {
        // parts is ignored, and exportFileType is not changed.
        return profileBiz.exportDubaiCarPlatePicture();
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }
}
