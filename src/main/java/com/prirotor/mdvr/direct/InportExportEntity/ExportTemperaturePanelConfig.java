/*
 * Exports the temperature panel configuration after a plain confirmation dialog with no time
 * range. sendCommand ignores exportId and returns profileBiz's result code as is.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

/**
 * 导出温度面板配置参数
 *
 */
public class ExportTemperaturePanelConfig extends BaseImportExportEntity {

    public ExportTemperaturePanelConfig(Fragment fragment) {
        super(fragment);
        // The title is set from the resource id directly rather than through mContext.getString.
        this.textTitle.setText(R.string.export_temperature_panel_config);
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.export_temperature_panel_config);
    }

    @Override
    protected int sendCommand(int []exportId) {
        return profileBiz.exportTemperaturePanelConfig();
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }

}
