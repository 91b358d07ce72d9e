/*
 * Adds the first cellular module row. setVersion reads element 0 of the entity's cell module
 * array. sendCommand asks profilebiz to upgrade the communication module with a fixed first
 * argument and a 32-int parameter array whose last element is 2.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.prirotor.mdvr.direct.R;

import io.reactivex.Observable;

public class UpgradeCommunication1 extends BaseVersionEntity
{
    public UpgradeCommunication1(Fragment fragment)
    {
        super(fragment);
        textTitle1.setText(fragment.getText(R.string.server_conn_three_g_module));
    }

    @Override
    public void setVersion(DeviceVersionInfoEntity entity)
    {
        String[] versionList = entity.getCellModule();
        if (versionList == null)
        {
            // A null array clears the text but neither hides nor shows the line.
            textVersion1.setText("");
        }
        else
        {
            // Reads the first element when the array is non-null and not empty.
            if (versionList.length > 0 && !TextUtils.isEmpty(versionList[0]))
            {
                showCurrentLine();
                textVersion1.setText(versionList[0]);
            }
        }
    }

    @Override
    protected io.reactivex.Observable<Boolean> checkBeforeUpgrade()
    {
        return null;
    }

    @Override
    protected int sendCommand(int[] paramsArray)
    {
        mCurrentUpgradeItem = UPGRADE_COMMUNICATION1;
        // Every entry except the last stays 0. params[31] = 2 is the only difference from
        // UpgradeCommunication2, which passes 4. The profilebiz result is returned unchanged.
        int[] params = new int[32];
        params[31] = 2;
        return profilebiz.upgradeCommunication(0x80000000, params);
    }

    @Override
    public void showDialog(Fragment fragment)
    {
        showCommonDialog(fragment, R.string.cellmodule_name);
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
