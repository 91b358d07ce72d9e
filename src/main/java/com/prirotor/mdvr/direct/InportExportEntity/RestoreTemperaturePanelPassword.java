/*
 * Builds the settings entry that resets the temperature panel password. The constructor sets the
 * title and icon, showDialog opens the shared common dialog, and sendCommand returns the code from
 * profileBiz.restoreTemperaturePanelPwd.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

public class RestoreTemperaturePanelPassword extends BaseImportExportEntity {
    public RestoreTemperaturePanelPassword(Fragment fragment) {
        super(fragment);

        textTitle.setText(mContext.getString(R.string.reset_temperature_panel_pwd));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));

    }


    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.reset_temperature_panel_pwd);
    }

    @Override
    protected int sendCommand(int[] args) {
        return this.profileBiz.restoreTemperaturePanelPwd();
    }

    /**
     * Only isMockedProgress is overridden, so the cancel button and waitAsyncResult keep their
     * base class settings.
     */
    @Override
    protected boolean isMockedProgress() {
        return true;
    }
}
