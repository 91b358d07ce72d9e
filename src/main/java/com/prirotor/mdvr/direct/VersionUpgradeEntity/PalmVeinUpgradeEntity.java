/*
 * Represents the palm vein row. Any setVersion call shows it regardless of the entity's content.
 * showDialog opens a separate upgrade activity rather than a dialog, and sendCommand returns 0
 * without calling profilebiz.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.palmVein.PalmVeinUpgradeActivity;

import io.reactivex.Observable;

public class PalmVeinUpgradeEntity extends BaseVersionEntity {
    public PalmVeinUpgradeEntity(Fragment parent) {
        super(parent);
        textTitle1.setText(parent.getText(R.string.palmvein_title));

    }

    @Override
    public void setVersion(DeviceVersionInfoEntity o) {
        // The entity is not read, so even a null argument shows the row.
        showCurrentLine();
    }
    @Override
    protected int sendCommand(int[] versionInfo) {
        return 0;
    }

    @Override
    public void showDialog(Fragment parent) {
        parent.getActivity().startActivity(new Intent(parent.getActivity(), PalmVeinUpgradeActivity.class));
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
    }

 }
