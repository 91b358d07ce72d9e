/*
 * Shows the OBD car-type file version and updates that file through profilebiz with mock progress.
 * The title comes straight from a resource id.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.prirotor.mdvr.direct.R;

import io.reactivex.Observable;

public class CarTypeFileUpgradeEntity extends BaseVersionEntity{
    public CarTypeFileUpgradeEntity(Fragment fragment) {
        super(fragment);
        textTitle1.setText(R.string.car_type_version);
    }

    @Override
    public void setVersion(DeviceVersionInfoEntity version) {
        // The row appears only for a non-empty OBD file version; otherwise it stays hidden as the
        // constructor left it.
        if(!TextUtils.isEmpty(version.getObdFileVersion())) {
            showCurrentLine();
            textVersion1.setText(version.getObdFileVersion());
        }
    }

    @Override
    public boolean isMockedProgress() {
        return true;
    }

    @Override
    protected int sendCommand(int[] taskId) {
        // Marked as the current item before the call, regardless of its result.
        mCurrentUpgradeItem = CAR_TYPE_FILE;
        return profilebiz.updateDT1OBDCarTypeFlieInUSB();
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.car_type_version);
    }

    @Override
    protected boolean shouldCheckBeforeUpgrade() {
        return false;
    }

    @Override
    protected Observable<Boolean> checkBeforeUpgrade() {
        return null;
    }
}
