/*
 * Offers export of the traffic statistics parameters. showCommonDialog is used because no time
 * range is needed. sendCommand sets exportFileType to P2_PARAM and forwards parts to profileBiz.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.symetia.netdevice.devtype.STNetDevExportFileType;
import com.prirotor.mdvr.direct.R;

public class ExportBoardParam extends BaseImportExportEntity {

    public ExportBoardParam(Fragment mFragment) {
        super(mFragment);
        textTitle.setText(mContext.getString(R.string.export_traffic_statistics_parameter));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    public void showDialog(Fragment mFragment) {
        showCommonDialog(mFragment, R.string.export_traffic_statistics_parameter);
    }

    @Override
    protected int sendCommand(int[] parts) {
        exportFileType = STNetDevExportFileType.P2_PARAM;
        return profileBiz.exportBoradPararm(parts);
    }

    /**
     * Returns the number of seconds handed to the base class for its mocked progress, which
     * isMockedProgress switches on here.
     */
    @Override
    protected int getMockWaitTimeSecond() {
        return 120;
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }
}
