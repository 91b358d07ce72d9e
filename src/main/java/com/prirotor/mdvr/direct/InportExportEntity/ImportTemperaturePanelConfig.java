/*
 * Builds the settings entry that imports the temperature panel configuration. The constructor sets
 * the title and icon, showDialog opens the shared common dialog, and sendCommand returns the code
 * from profileBiz.importTemperaturePanelConfig unchanged.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

public class ImportTemperaturePanelConfig extends BaseImportExportEntity {
    public ImportTemperaturePanelConfig(Fragment fragment) {
        super(fragment);

        textTitle.setText(R.string.import_temperature_panel_config);
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }


    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.import_temperature_panel_config);
    }

    @Override
    protected int sendCommand(int[] args) {
        return this.profileBiz.importTemperaturePanelConfig();
    }

    /**
     * Only isMockedProgress is overridden here, so the cancel button keeps its base class
     * visibility.
     */
    @Override
    protected boolean isMockedProgress() {
        return true;
    }
}
