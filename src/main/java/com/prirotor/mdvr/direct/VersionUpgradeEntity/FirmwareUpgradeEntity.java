/*
 * Represents the firmware row, which is visible from construction and shows two values: the main
 * firmware version and the MCU version. setVersion keeps the last non-null entity and fills both
 * texts, optionally swapping a model token for a display label. An upgrade request tags the
 * firmware as the current item and delegates to profilebiz.upgradeVersion.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.socks.library.KLog;
import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.versions.VersionManager;

import io.reactivex.Observable;

public class FirmwareUpgradeEntity extends BaseVersionEntity {
    /**
     * Last entity passed to setVersion; a null call keeps the previous value.
     */
    protected DeviceVersionInfoEntity version;
    public FirmwareUpgradeEntity(Fragment parent) {
        super(parent);
        textTitle2.setVisibility(View.VISIBLE);
        textVersion2.setVisibility(View.VISIBLE);
        textTitle1.setText(parent.getText(R.string.firmware_version));
        textTitle2.setText(parent.getText(R.string.mcu_version));
        mTableRow.setVisibility(View.VISIBLE);
    }

    @Override
    public void setVersion(DeviceVersionInfoEntity o) {
        if (o == null) {
            return;
        }
        version= o;
        // Without a main version neither text is updated, even if an MCU version is present.
        if (o.getManVersion() != null) {
            KLog.e("ai", "GETDEVVERSIONINFO:" + o.getManVersion());
            textVersion1.setText(o.getManVersion());
            textVersion2.setText(o.getMcu());
            if (VersionManager.common_showFakeDeviceModel){
                // With the fake-model flag on, every occurrence of the model token in the main
                // version is replaced by the display label. The MCU text is rewritten only if it
                // is non-null and also contains the token.
                if (o.getManVersion().contains("A16Max")) {
                    String s = o.getManVersion().replace("A16Max","RR_Pro");
                    textVersion1.setText(s);
                }
                if (o.getMcu() != null && o.getMcu().contains("A16Max")){
                    String s = o.getMcu().replace("A16Max","RR_Pro");
                    textVersion2.setText(s);
                }
            }
        }
    }
    @Override
    protected int sendCommand(int[] versionInfo) {
        mCurrentUpgradeItem=FIRMWARE;
        return profilebiz.upgradeVersion();
    }

    @Override
    public void showDialog(Fragment parent) {
        showCommonDialog(parent, R.string.firmware_version);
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
