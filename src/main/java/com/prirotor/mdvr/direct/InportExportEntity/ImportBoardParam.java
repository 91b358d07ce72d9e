/*
 * Defines the import entry for traffic-statistics parameters. It sets its own title and icon,
 * opens the shared import dialog under that title, and forwards the selected resource indexes to
 * profileBiz. Progress is mocked, with the longest fixed wait of any entry in this package.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

public class ImportBoardParam extends BaseImportExportEntity {

    public ImportBoardParam(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.import_traffic_statistics_parameter));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment,R.string.import_traffic_statistics_parameter);
    }


    @Override
    protected int  sendCommand(int[] resourcesIndex) {
        // Unlike most entries here, this passes the resourcesIndex array through, and profileBiz's
        // int result is returned unchanged.
        return profileBiz.importBoradPararm(resourcesIndex);
    }

    @Override
    protected int getMockWaitTimeSecond() {
        // At 120 this is the largest wait in the package; the other entries return 1, 3, 5 or 30,
        // or do not override it.
        return 120;
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }
}
