package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

/**
 * Imports the AI alarm MP3 files from the USB stick; the device names the imported file (AIM).
 */
public class ImportAiMP3 extends BaseImportExportEntity {

    public ImportAiMP3(Fragment fragment) {
        super(fragment);
        textTitle.setText(R.string.import_ai_mp3);
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.import_ai_mp3);
    }

    @Override
    protected int sendCommand(int[] resourcesIndex) {
        return profileBiz.importAIAlarmMp3File();
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }
}
