/*
 * Shows the row titled by the sound_light_alarm_inside resource and hands its upgrade to a
 * separate multi-device activity instead of the shared confirm dialog.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.soundLightAlarm.B3MultiSLAUpgradeActivity;

import io.reactivex.Observable;

public class B3SoundLightAlarmUpgradeEntity extends BaseVersionEntity{

    public B3SoundLightAlarmUpgradeEntity(Fragment fragment) {
        super(fragment);
        textTitle1.setText(fragment.getText(R.string.sound_light_alarm_inside));
    }

    @Override
    public void setVersion(DeviceVersionInfoEntity version) {
        // The report's content is ignored: any call makes the row visible and restripes the table.
        showCurrentLine();
    }

    @Override
    protected int sendCommand(int[] taskId) {
        return 0;
    }

    @Override
    public void showDialog(Fragment fragment) {
        // Opens B3MultiSLAUpgradeActivity directly, so this row's click goes through neither
        // showCommonDialog nor startSendCommand, and the constant sendCommand result is not used
        // on that path.
        fragment.getActivity().startActivity(new Intent(fragment.getActivity(), B3MultiSLAUpgradeActivity.class));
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
        return true;
    }
}
