/*
 * Builds the settings entry that reboots the device. The constructor sets the title and
 * restore-settings icon and hides the cancel button, showDialog opens the shared common dialog,
 * and sendCommand returns the code from profileBiz.setControlDevCmd.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.prirotor.mdvr.direct.R;

public class RebootEntity extends BaseImportExportEntity {

    public RebootEntity(Fragment fragment) {
        super(fragment);

        textTitle.setText(mContext.getString(R.string.reboot_device));
        btnCancel.setVisibility(View.GONE);

        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_restore_setting_selector));
    }

    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.reboot_device);
    }

    @Override
    protected int sendCommand(int[] args) {
        return this.profileBiz.setControlDevCmd(0);
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }

    /**
     * Pairs isMockedProgress returning true with false for waitAsyncResult.
     */
    @Override
    protected boolean waitAsyncResult() {
        return false;
    }
}
