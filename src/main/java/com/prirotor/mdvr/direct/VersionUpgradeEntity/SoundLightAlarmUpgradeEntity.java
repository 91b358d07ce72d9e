/*
 * Adds the outside sound-light alarm row. It always shows the line and opens
 * MultiSLAUpgradeActivity from showDialog. checkBeforeUpgrade returns null, and sendCommand
 * returns 0 without sending any command.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.soundLightAlarm.MultiSLAUpgradeActivity;

import io.reactivex.Observable;

public class SoundLightAlarmUpgradeEntity extends BaseVersionEntity
{
    public SoundLightAlarmUpgradeEntity(Fragment fragment)
    {
        super(fragment);
        textTitle1.setText(fragment.getText(R.string.sound_light_alarm_outside));
    }

    @Override
    public void setVersion(DeviceVersionInfoEntity entity)
    {
        // Shown unconditionally; no version text is read from the entity.
        showCurrentLine();
    }

    @Override
    public void showDialog(Fragment fragment)
    {
        fragment.getActivity().startActivity(new Intent(fragment.getActivity(), MultiSLAUpgradeActivity.class));
    }

    @Override
    protected io.reactivex.Observable<Boolean> checkBeforeUpgrade()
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
