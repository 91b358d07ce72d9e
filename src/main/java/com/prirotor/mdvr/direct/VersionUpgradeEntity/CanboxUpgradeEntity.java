/*
 * Shows the CAN box row on any version report and upgrades it with mock progress. When the device
 * accepts the command, a task is registered with TaskManager.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity;

import android.support.v4.app.Fragment;

import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.entity.TaskEntity;
import com.prirotor.mdvr.direct.util.TaskManager;

import io.reactivex.Observable;

public class CanboxUpgradeEntity extends BaseVersionEntity{

    public CanboxUpgradeEntity(Fragment fragment) {
        super(fragment);
        textTitle1.setText(fragment.getText(R.string.canbox_version));
    }

    @Override
    public void setVersion(DeviceVersionInfoEntity version) {
        // Does not read the version (the report has none for the CAN box): the row is shown with
        // its upgrade button.
        getCanboxVersion();
    }

    @Override
    public boolean isMockedProgress() {
        return true;
    }

    @Override
    protected int sendCommand(int[] taskId) {
        // Only a 0 result sets CANBOX as the current item and adds a TaskEntity carrying
        // taskId[0]. A non-zero code is returned unchanged for startSendCommand to show.
        int result = profilebiz.upgradeCanbox();
        if( result == 0) {
            mCurrentUpgradeItem = CANBOX;
            TaskEntity taskEntity = new TaskEntity();
            taskEntity.setTaskId(taskId[0]);
            TaskManager.addTask(taskEntity);
        }
        return result;
    }

    /**
     * Only makes the row visible and restripes; no version text is written, so the version column
     * keeps its inflated content.
     */
    private void getCanboxVersion() {
        showCurrentLine();
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.canbox_version);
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
