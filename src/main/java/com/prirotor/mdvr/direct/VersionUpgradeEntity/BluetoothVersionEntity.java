/*
 * Shows the Bluetooth version in a row that also labels a wifi_module column, with the upgrade
 * button hidden. The button is hidden after the base class has applied its login rules, so it
 * stays hidden for every login.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.prirotor.mdvr.direct.R;

import io.reactivex.Observable;

public class BluetoothVersionEntity extends BaseVersionEntity {
    public BluetoothVersionEntity(Fragment fragment) {
        super(fragment);
        textTitle1.setText(fragment.getText(R.string.bluetooth));
        textTitle2.setText(fragment.getText(R.string.wifi_module));
        textTitle2.setVisibility(View.VISIBLE);
        imgUpgrade.setVisibility(View.GONE);
    }

    @Override
    public void setVersion(DeviceVersionInfoEntity version) {
        // The row appears only when the report has a non-empty Bluetooth version. The second
        // version column keeps its inflated text, since only textVersion1 is written.
        if(!TextUtils.isEmpty(version.getBluetooth())) {
            showCurrentLine();
            textVersion1.setText(version.getBluetooth());
        }
    }

    @Override
    protected int sendCommand(int[] taskId) {
        return 0;
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.upgrade);
    }

    @Override
    protected boolean shouldCheckBeforeUpgrade() {
        return false;
    }

    @Override
    protected Observable<Boolean> checkBeforeUpgrade() {
        return null;
    }

    @Override
    public boolean isMockedProgress() {
        return false;
    }
}
