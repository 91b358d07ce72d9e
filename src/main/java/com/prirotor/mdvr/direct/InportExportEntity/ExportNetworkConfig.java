/*
 * Exports the network configuration through the 526-style confirmation dialog, with no time range.
 * sendCommand ignores exportId.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

/**
 * 导出网络配置参数
 *
 */
public class ExportNetworkConfig extends BaseImportExportEntity {

    public ExportNetworkConfig(Fragment fragment) {
        super(fragment);
        this.textTitle.setText(R.string.export_network_file);
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    public void showDialog(Fragment fragment) {
        show526CommonDialog(fragment, R.string.export_network_file);
    }

    @Override
    protected int sendCommand(int []exportId) {
        return profileBiz.exportNetworkConfig();
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }

    /**
     * Answers false without any version or login check, unlike ExportParamConfigMock, which
     * answers true for new-platform logins.
     */
    @Override
    protected boolean waitAsyncResult() {
        return false;
    }
}
