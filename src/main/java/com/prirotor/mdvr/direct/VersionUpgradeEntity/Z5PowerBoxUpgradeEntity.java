/*
 * Adds the cargo battery power-box row. setVersion hides the line when the entity has no Z5
 * power-box version, and otherwise shows the line with that version. sendCommand marks
 * UPGRADE_Z5_POWER_BOX and returns the profilebiz upgrade result.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.prirotor.mdvr.direct.R;

import io.reactivex.Observable;

public class Z5PowerBoxUpgradeEntity extends BaseVersionEntity
{
    public Z5PowerBoxUpgradeEntity(Fragment fragment)
    {
        super(fragment);
        textTitle1.setText(fragment.getText(R.string.str_cargo_battery_version));
    }

    @Override
    public void setVersion(DeviceVersionInfoEntity entity)
    {
        // A null or empty version hides the line, so a box that stops reporting a version drops
        // out on the next refresh.
        if (TextUtils.isEmpty(entity.getZ5PowerBox()))
        {
            hideCuttentLine();
        }
        else
        {
            showCurrentLine();
            textVersion1.setText(entity.getZ5PowerBox());
        }
    }

    @Override
    protected Observable<Boolean> checkBeforeUpgrade()
    {
        return null;
    }

    @Override
    protected int sendCommand(int[] paramsArray)
    {
        // Set before the call, so it stays UPGRADE_Z5_POWER_BOX even when profilebiz returns a
        // nonzero result, which is passed straight back.
        mCurrentUpgradeItem = UPGRADE_Z5_POWER_BOX;
        return profilebiz.upgradeZ5PowerBox();
    }

    @Override
    public boolean isMockedProgress()
    {
        return true;
    }

    @Override
    protected boolean shouldCheckBeforeUpgrade()
    {
        return false;
    }

    @Override
    public void showDialog(Fragment fragment)
    {
        showCommonDialog(fragment,R.string.str_cargo_battery_version);
    }
}
