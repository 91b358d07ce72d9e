/*
 * Adds the door sensor row, shown only when the entity reports at least one door sensor; no
 * version text is set. showDialog opens DoorSensorUpgradeActivity, and sendCommand returns 0
 * without sending any command.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.doorsensor.DoorSensorUpgradeActivity;

import io.reactivex.Observable;

import java.util.Objects;

public class Z5DoorSensorUpgradeEntity extends BaseVersionEntity
{
    public Z5DoorSensorUpgradeEntity(Fragment fragment)
    {
        super(fragment);
        textTitle1.setText(fragment.getText(R.string.door_sensor));
    }

    @Override
    public void setVersion(DeviceVersionInfoEntity entity)
    {
        // A null array and an empty array both hide the line; the sensor entries themselves are
        // not read.
        if (entity.getDoorSensorList() == null || entity.getDoorSensorList().length == 0)
        {
            hideCuttentLine();
        }
        else
        {
            showCurrentLine();
        }
    }

    @Override
    public void showDialog(Fragment fragment)
    {
        // requireNonNull throws a NullPointerException when the fragment has no activity, for
        // example after it is detached.
        Objects.requireNonNull(fragment.getActivity()).startActivity(new Intent(fragment.getActivity(), DoorSensorUpgradeActivity.class));
    }

    @Override
    protected Observable<Boolean> checkBeforeUpgrade()
    {
        return null;
    }

    @Override
    protected int sendCommand(int[] paramsArray)
    {
        // Returns 0 without calling profilebiz or setting mCurrentUpgradeItem.
        return 0;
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
}
