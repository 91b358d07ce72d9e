/*
 * Runs profileBiz.deleteStudentInfo as the row's command and returns its code as is. The row hides
 * the cancel button and answers the progress hooks with a 3-second mock and no asynchronous wait.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.prirotor.mdvr.direct.R;

/**
 * Deletes the student information from the device.
 */
public class DeleteStudentInfo extends BaseImportExportEntity {

    public DeleteStudentInfo(Fragment fragment) {
        super(fragment);
        textTitle.setText(R.string.delete_student_info);
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
        btnCancel.setVisibility(View.GONE);
    }

    @Override
    public void showDialog(Fragment fragment) {
        // The dialog reuses the title's string id, so changing one string changes both texts.
        showCommonDialog(fragment, R.string.delete_student_info);
    }

    @Override
    protected int sendCommand(int[] resourcesIndex) {
        return profileBiz.deleteStudentInfo();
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
