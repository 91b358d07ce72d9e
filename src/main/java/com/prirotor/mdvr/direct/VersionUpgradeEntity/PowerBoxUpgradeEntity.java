/*
 * Represents the power box row. It stays hidden until setVersion sees a non-empty power box
 * version, which it then displays. An upgrade request tags the power box as the current item and
 * calls profilebiz.upgradePowerBox.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.prirotor.mdvr.direct.R;

import io.reactivex.Observable;

public class PowerBoxUpgradeEntity extends BaseVersionEntity {
    public PowerBoxUpgradeEntity(Fragment parent) {
        super(parent);
        textTitle1.setText(R.string.power_box);
    }

    @Override
    public void setVersion(DeviceVersionInfoEntity o) {
        // Null and empty versions are skipped, but o itself must be non-null.
        if (!TextUtils.isEmpty(o.getPowerBox())) {
            showCurrentLine();
            textVersion1.setText(o.getPowerBox());
        }
    }

    @Override
    protected int sendCommand(int[] versionInfo) {
        // The item is recorded before profilebiz is called, so it stays set even when the call
        // returns a failure code.
        mCurrentUpgradeItem=POWER_BOX;
        return profilebiz.upgradePowerBox();
    }

    @Override
    public void showDialog(Fragment parent) {
        showCommonDialog(parent, R.string.power_box);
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
        return true;
    }}
