/*
 * Represents the GPS positioning module row. It stays hidden until setVersion receives a non-empty
 * GPS version, which it then displays. An upgrade request tags the GPS as the current item before
 * calling profilebiz.upgradeGPS.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.prirotor.mdvr.direct.R;

import io.reactivex.Observable;

public class GPSUpgradeEntity extends BaseVersionEntity {
    public GPSUpgradeEntity(Fragment parent) {
        super(parent);
        textTitle1.setText(parent.getText(R.string.gps_positioning_module));
    }

    @Override
    public void setVersion(DeviceVersionInfoEntity o) {
        // A null or empty GPS version leaves the row as it was, so once shown it is not hidden
        // again by a later empty report.
        if (!TextUtils.isEmpty(o.getGpsVersion())) {
            showCurrentLine();
            textVersion1.setText(o.getGpsVersion());
        }
    }

    @Override
    protected int sendCommand(int[] versionInfo) {
        mCurrentUpgradeItem=UPGRADE_GPS;
        return profilebiz.upgradeGPS();
    }
    @Override
    public void showDialog(Fragment parent) {
        showCommonDialog(parent, R.string.gps_positioning_module);
    }

    @Override
    protected Observable<Boolean> checkBeforeUpgrade() {
        return null;
    }

    @Override
    public boolean isMockedProgress() {
        return true;
    }

    @Override
    protected boolean shouldCheckBeforeUpgrade() {
        return false;
    }
 }
