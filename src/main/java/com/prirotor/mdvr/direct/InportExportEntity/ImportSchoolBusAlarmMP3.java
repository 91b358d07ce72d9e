/*
 * Builds the school-bus alarm MP3 import row. It sets the title and icon, keeps cancel, opens the
 * common dialog, and runs a no-argument MP3 import with mocked progress.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

public class ImportSchoolBusAlarmMP3 extends BaseImportExportEntity {

    public ImportSchoolBusAlarmMP3(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.import_mp3));
        // Cancel is left visible here, unlike most rows that use this icon.
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));

    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment,R.string.import_mp3);
    }

    @Override
    protected int  sendCommand(int[] resourcesIndex) {
        // resourcesIndex is not passed on; the result code is returned as received.
        return profileBiz.importMP3File();
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }

}
