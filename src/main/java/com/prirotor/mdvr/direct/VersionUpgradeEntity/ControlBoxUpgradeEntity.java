/*
 * Represents the control box row of the version list. It stays hidden until setVersion sees a
 * non-empty control box version, then shows and displays that version. An upgrade request marks
 * the control box as the current item before asking profilebiz to upgrade it.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.prirotor.mdvr.direct.R;

import io.reactivex.Observable;

public class ControlBoxUpgradeEntity extends BaseVersionEntity {
    public ControlBoxUpgradeEntity(Fragment parent) {
        super(parent);
        textTitle1.setText(parent.getText(R.string.control_box));
    }

    @Override
    public void setVersion(DeviceVersionInfoEntity o) {
        // Null and empty strings both skip the update, so a device without a control box leaves
        // the row untouched. The entity o itself must not be null.
        if (!TextUtils.isEmpty(o.getControlBoxVersion())) {
            showCurrentLine();
            textVersion1.setText(o.getControlBoxVersion());
        }
    }

    @Override
    protected int sendCommand(int[] versionInfo) {
        mCurrentUpgradeItem=CONTROL_BOX;
        return profilebiz.upgradeControlBox();
    }

    @Override
    public void showDialog(Fragment parent) {
        showCommonDialog(parent, R.string.control_box);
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
