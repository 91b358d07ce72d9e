/*
 * Represents the IPC row, made visible at construction with only a title. No version is ever
 * filled in, and sendCommand returns 0 without calling profilebiz. Upgrading starts from
 * showDialog, which opens the base class's IPC upgrade dialog.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.prirotor.mdvr.direct.R;

import io.reactivex.Observable;

public class IPCupgradeEntity extends BaseVersionEntity {
    public IPCupgradeEntity(Fragment parent) {
        super(parent);

        textTitle1.setText(parent.getText(R.string.ipc_name));

        mTableRow.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDialog(Fragment parent) {
        showIPCupgradeDialog(parent);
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


    @Override
    protected int sendCommand(int[] versionInfo) {
        return 0;
    }

    @Override
    public void setVersion(DeviceVersionInfoEntity versionInfo) {
    }

}
