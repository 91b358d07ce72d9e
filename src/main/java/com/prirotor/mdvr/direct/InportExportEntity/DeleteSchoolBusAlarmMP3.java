/*
 * Runs profileBiz.deleteSchoolBusMp3File as the row's command and returns its code unchanged. The
 * row hides cancel, shows one string as title and dialog text, and asks for a mocked 3-second
 * progress without an asynchronous result.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.prirotor.mdvr.direct.R;

/**
 * Deletes the school-bus alarm MP3 files from the device.
 */
public class DeleteSchoolBusAlarmMP3 extends BaseImportExportEntity {

    public DeleteSchoolBusAlarmMP3(Fragment fragment) {
        super(fragment);
        textTitle.setText(R.string.delete_school_bus_mp3);
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
        btnCancel.setVisibility(View.GONE);
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.delete_school_bus_mp3);
    }

    @Override
    protected int sendCommand(int[] resourcesIndex) {
        // The call takes no arguments, so the resourcesIndex array passed in has no effect on what
        // is deleted.
        return profileBiz.deleteSchoolBusMp3File();
    }

    @Override
    protected int getMockWaitTimeSecond() {
        return 3;
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }

    @Override
    protected boolean waitAsyncResult() {
        return false;
    }
}
