/*
 * Shows a read-only file system version row derived from the login result held by GlobalDataUtils.
 * The constructor hides the upgrade icon and error text and fills the value at once. The upgrade
 * overrides return constants or do nothing, so the row ignores later version data.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;

import io.reactivex.Observable;

/*
 *文件系统版本显示
 */
public class FileSystemVersionLine extends BaseVersionEntity {

    public FileSystemVersionLine(Fragment parent) {
        super(parent);
        imgUpgrade.setVisibility(View.GONE);
        textError.setVisibility(View.GONE);
        textTitle1.setText(R.string.file_system_version);
        mTableRow.setVisibility(View.VISIBLE);
        showModel(parent);
    }

    /**
     * Requires an attached fragment and an existing login result, because it casts the activity's
     * application and reads the login result before setting the text.
     */
    private void showModel(Fragment parentFragment) {
        MyApp cutsomApp = (MyApp) parentFragment.getActivity().getApplication();
        int mainType = GlobalDataUtils.getInstance().getLoginResult().getMainType();
        int subType = GlobalDataUtils.getInstance().getLoginResult().getSubType();
        String s = "4.0";
        // Only a flag value of 1 maps to 5.0. Every other value, including 0 or any unknown code,
        // shows 4.0.
        if (GlobalDataUtils.getInstance().getLoginResult().getFileSystemVersion() == 1) {
            s = "5.0";
        } else {
            s = "4.0";
        }
        textVersion1.setText(s);
    }
    @Override
    protected Observable<Boolean> checkBeforeUpgrade() {
        return null;
    }

    @Override
    public boolean isMockedProgress() {
        return false;
    }
    @Override
    protected int sendCommand(int[] versionInfo) {
        return 0;
    }

    @Override
    public void setVersion(DeviceVersionInfoEntity o) {
    }

    @Override
    public void showDialog(Fragment parent) {
    }

    @Override
    protected boolean shouldCheckBeforeUpgrade() {
        return false;
    }
}
