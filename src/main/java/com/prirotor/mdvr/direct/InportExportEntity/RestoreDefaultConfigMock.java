/*
 * Builds the settings entry that restores the default configuration through
 * profileBiz.restoreSetting. It uses the restore icon and hides the cancel button.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.prirotor.mdvr.direct.R;

public class RestoreDefaultConfigMock extends BaseImportExportEntity {


    public RestoreDefaultConfigMock(Fragment fragment) {
        super(fragment);

        textTitle.setText(mContext.getString(R.string.restore_default_setting));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_restore_setting_selector));
        btnCancel.setVisibility(View.GONE);
    }

    public void showDialog(Fragment fragment) {
        // Passes null as the title, so the password prompt gets no title text from this entry.
        showPasswordDialog(fragment, null);
    }

    @Override
    protected int sendCommand(int[] args) {
        return this.profileBiz.restoreSetting();
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }

    /**
     * Answers false to waitAsyncResult, while isMockedProgress answers true.
     */
    @Override
    protected boolean waitAsyncResult() {
        return false;
    }
}
