/*
 * Gives the version table a row for a second Rwatch unit. setVersion shows or hides the row from
 * the reported rwatch2 string. sendCommand starts the upgrade and picks the targeted call when the
 * shared RwatchUpgradeEntity.deviceVersionInfoList has a second entry.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.prirotor.mdvr.direct.R;

import io.reactivex.Observable;

/**
 * Second Rwatch row: shown only when the device reports a second Rwatch (rwatch2, filled by
 * RwatchUpgradeEntity.getDualRwatchVersion); its upgrade targets the second unit of that list.
 */
public class RwatchUpgradeEntity2 extends BaseVersionEntity {
    public RwatchUpgradeEntity2(Fragment fragment) {
        super(fragment);
        // Only the title is set here; the version text is filled later by setVersion.
        textTitle1.setText(fragment.getText(R.string.rwatch_version));
    }

    @Override
    public void setVersion(DeviceVersionInfoEntity entity) {
        // A null entity or an empty rwatch2 hides the row, so a device with no second Rwatch
        // report shows nothing.
        if (entity == null || TextUtils.isEmpty(entity.getRwatch2())) {
            hideCuttentLine();
            return;
        }
        textVersion1.setText(entity.getRwatch2());
        showCurrentLine();
    }

    @Override
    public boolean isMockedProgress() {
        return true;
    }

    @Override
    protected int sendCommand(int[] taskId) {
        // Records which item is upgrading before the request is sent.
        mCurrentUpgradeItem = RWATCH_2;
        // With fewer than two entries (for example an empty list), the untargeted upgradeRWatch is
        // sent. With two or more, entry index 1 supplies the device type and channel.
        if (RwatchUpgradeEntity.deviceVersionInfoList.size() < 2) {
            return profilebiz.upgradeRWatch();
        }
        DeviceVersionInfo info = RwatchUpgradeEntity.deviceVersionInfoList.get(1);
        return profilebiz.upgradeRwatch(info.getDeviceType(), info.getChannelOfDevice());
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.rwatch_version);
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
