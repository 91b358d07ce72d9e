/*
 * Imports the preference/parameter config file, choosing both the command and the timing from
 * VersionManager.common_other_show526ImportExport and the login result in GlobalDataUtils. The
 * constructor hides the icon when the login result forbids config import. sendCommand,
 * waitAsyncResult and getMockWaitTimeSecond each re-read this state when called, so a login change
 * between calls shows up in later calls.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.seldetor.video.utils.GlobalDataUtils;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.versions.VersionManager;

public class ImportParamConfigMock extends BaseImportExportEntity {
    public ImportParamConfigMock(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.import_preference_file));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
        btnCancel.setVisibility(View.GONE);

        // Only the icon is hidden when import is not allowed; the title and dialog are still set
        // up.
        if (!GlobalDataUtils.getInstance().getLoginResult().canImportConfigFile())
        {
            image.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.import_preference_file);
    }

    @Override
    protected int sendCommand(int[] resourcesIndex) {

        // Example: flag on and not Adplus20 leads to import526ParamConfig, with no indexes. Flag
        // on with Adplus20, or flag off, leads to importParamsConfigFile with the selected
        // indexes.
        if (VersionManager.common_other_show526ImportExport && !GlobalDataUtils.getInstance().getLoginResult().isAdplus20()){
            return profileBiz.import526ParamConfig();
        }else{

            return profileBiz.importParamsConfigFile(resourcesIndex);
        }

    }

    @Override
    protected boolean waitAsyncResult() {

        // With the flag on this returns false even when the login is Adplus20, although
        // sendCommand then takes the non-526 path.
        if (VersionManager.common_other_show526ImportExport) return false;

        // With the flag off, only a new-platform login waits for an async result; any other login
        // returns false.
        if (GlobalDataUtils.getInstance().getLoginResult().isNewPlayformVersion()) {
            return true;
        }



        return false;
    }

    @Override
    protected int getMockWaitTimeSecond() {

        // Mirrors waitAsyncResult: flag on gives 5, flag off with a new-platform login gives 30,
        // and anything else gives 5.
        if (VersionManager.common_other_show526ImportExport) return 5;

        if (GlobalDataUtils.getInstance().getLoginResult().isNewPlayformVersion()) {
            return 30;
        }else{
            return 5;
        }
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }

}
