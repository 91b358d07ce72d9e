/*
 * Represents the offline map row, fed from the all-device version report; setVersion does nothing
 * here. On that report the row is always shown, and its text is set to the map version or cleared.
 * An upgrade request writes a tip into the error text in the failure color before calling
 * profilebiz.upgradeOffMap.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.prirotor.mdvr.direct.R;

import io.reactivex.Observable;

public class OffMapUpgradeEntity extends BaseVersionEntity {
    public OffMapUpgradeEntity(Fragment parent) {
        super(parent);
        textTitle1.setText(parent.getText(R.string.offline_map));
    }

    @Override
    public void setVersionFromGetAllDevVersion(DeviceVersionInfo versionInfo) {
        // The base handling runs first. versionInfo must be non-null, because its map version is
        // read next.
        super.setVersionFromGetAllDevVersion(versionInfo);
        String offlineMapVersion = versionInfo.getOfflineMapVersion();
        showCurrentLine();
        if (!TextUtils.isEmpty(offlineMapVersion)) {
            textVersion1.setText(offlineMapVersion);
        }
        else{
            // Clearing keeps a version from an earlier report from staying on screen.
            textVersion1.setText("");
        }
    }

    @Override
    public void setVersion(DeviceVersionInfoEntity o) {

    }

    @Override
    protected int sendCommand(int[] versionInfo) {
        mCurrentUpgradeItem=UPGRADE_OFF_MAP;
        textError.setText(mContext.getString(R.string.map_upgrade_tip));
        textError.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
        return profilebiz.upgradeOffMap();
    }

    @Override
    public void showDialog(Fragment parent) {
        showCommonDialog(parent, R.string.offline_map);
    }

    @Override
    protected Observable<Boolean> checkBeforeUpgrade() {
        return null;
    }

    @Override
    protected boolean shouldCheckBeforeUpgrade() {
        return false;
    }

    @Override
    public boolean isMockedProgress() {
        return false;
    }

}
