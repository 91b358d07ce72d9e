/*
 * Shows a read-only device model row whose value comes from the login result held by
 * GlobalDataUtils, not from the version query. The constructor hides the upgrade icon and error
 * text and fills the value at once. The upgrade overrides return constants or do nothing, so later
 * version updates never change the row.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.versions.VersionManager;

import io.reactivex.Observable;

/*
 *机型显示
 */
public class DeviceModel extends BaseVersionEntity {

    public DeviceModel(Fragment parent) {
        super(parent);
        imgUpgrade.setVisibility(View.GONE);
        textError.setVisibility(View.GONE);
        textTitle1.setText(parent.getContext().getString(R.string.device_model));
        mTableRow.setVisibility(View.VISIBLE);
        showModel(parent);
    }

    /**
     * GlobalDataUtils must already hold a login result when the row is built. The parent fragment
     * must also be attached to an activity, because its application is cast to MyApp.
     */
    private void showModel(Fragment parentFragment) {
        MyApp cutsomApp = (MyApp) parentFragment.getActivity().getApplication();
        int mainType = GlobalDataUtils.getInstance().getLoginResult().getMainType();
        int subType = GlobalDataUtils.getInstance().getLoginResult().getSubType();
        String devName = GlobalDataUtils.getInstance().getLoginResult().getDevName();
        textVersion1.setText(devName);
        // When the fake-model flag is set, the device name is overwritten with a fixed display
        // label.
        if (VersionManager.common_showFakeDeviceModel){
            textVersion1.setText("RR Pro");
        }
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
