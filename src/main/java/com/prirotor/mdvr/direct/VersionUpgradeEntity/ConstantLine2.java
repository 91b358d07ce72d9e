/*
 * Builds a fixed, non-upgradable row in the version list that carries only the peripherals
 * heading. The constructor hides the version text and upgrade icon, colors the title as selected
 * and makes the row visible. Every override then returns a constant or does nothing, so later
 * version data and upgrade requests leave this row as it was built.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.prirotor.mdvr.direct.R;

import io.reactivex.Observable;

/*
 *常显第二行样本
 */
public class ConstantLine2 extends BaseVersionEntity {

    public ConstantLine2(Fragment parent) {
        super(parent);
        textTitle1.setText(parent.getText(R.string.peripherals));
        textVersion1.setVisibility(View.GONE);
        imgUpgrade.setVisibility(View.GONE);
        textTitle1.setTextColor(parent.getResources().getColor(R.color.text_selected_color));
        // Shown from construction, unlike rows such as the control box that call showCurrentLine
        // only once a version arrives.
        mTableRow.setVisibility(View.VISIBLE);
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
    public void setVersion(DeviceVersionInfoEntity deviceVersionInfoEntity) {
    }

    @Override
    public void showDialog(Fragment parent) {
    }

    @Override
    protected Observable<Boolean> checkBeforeUpgrade() {
        return null;
    }

    @Override
    protected boolean shouldCheckBeforeUpgrade() {
        return false;
    }
}
