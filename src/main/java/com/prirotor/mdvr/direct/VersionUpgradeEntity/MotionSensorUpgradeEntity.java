/*
 * Represents the motion sensor row, built from a per-sensor version list. setVersion records which
 * sensors report a version as a bitmask and shows the row if any do. sendCommand passes that mask
 * to profilebiz.upgradeMultiMotionSensor, and showDialog opens a separate activity instead of a
 * dialog.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.motionsensor.MultiMotionSensorUpgradeActivity;

import io.reactivex.Observable;

public class MotionSensorUpgradeEntity extends BaseVersionEntity {
    /**
     * Bit i is set when sensor i in the last reported list has a version; the mask is reset on
     * each setVersion call.
     */
    private int availableMotionSensorBits =0;
    public MotionSensorUpgradeEntity(Fragment parent) {
        super(parent);

        textTitle1.setText(R.string.motion_sensor);
    }

    @Override
    public void setVersion(DeviceVersionInfoEntity o) {
        availableMotionSensorBits = 0;
        if (o.getMotionSensorVersions() != null) {

            StringBuffer buffer=new StringBuffer();
            for (int i = 0; i < o.getMotionSensorVersions().size(); i++) {
                DeviceVersionInfoEntity.MotionSensorVersion oV = o.getMotionSensorVersions().get(i);
                // 每个有版本号的传感器占一位
                if(oV!=null&&!TextUtils.isEmpty(oV.getVersion())){
                    // Example: versions at indexes 0 and 2 give binary 101, which is 5. Index 31
                    // makes the mask negative, so the test below fails if it is the only bit set.
                    // From index 32 on, bits wrap to lower positions because int shifts use the
                    // distance modulo 32.
                    availableMotionSensorBits|=   1<<i;
                }
            }
            if(availableMotionSensorBits>0) {
                showCurrentLine();
            }
        }
    }
    @Override
    protected int sendCommand(int[] versionInfo) {
        mCurrentUpgradeItem=MOTION_SENSOR;
        return profilebiz.upgradeMultiMotionSensor(availableMotionSensorBits);
    }

    @Override
    public void showDialog(Fragment parent) {
        parent.getActivity().startActivity(new Intent(parent.getActivity(), MultiMotionSensorUpgradeActivity.class));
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
