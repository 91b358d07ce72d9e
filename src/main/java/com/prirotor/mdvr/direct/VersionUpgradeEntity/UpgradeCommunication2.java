/*
 * Adds the second cellular module row. setVersion reads element 1 of the entity's cell module
 * array. sendCommand sends the same communication upgrade as UpgradeCommunication1, except that
 * the last element of the 32-int parameter array is 4.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.prirotor.mdvr.direct.R;

import io.reactivex.Observable;

public class UpgradeCommunication2 extends BaseVersionEntity
{
    public UpgradeCommunication2(Fragment fragment)
    {
        super(fragment);
        textTitle1.setText(fragment.getText(R.string.server_conn_four_g_module));

    }

    @Override
    public void setVersion(DeviceVersionInfoEntity entity)
    {
        String[] versionList = entity.getCellModule();
        if (versionList == null)
        {
            textVersion1.setText("");
        }
        else
        {
            // An array of zero or one element returns without touching the text or the line.
            // Example: {"A","B"} shows B, while {"A"} changes nothing here.
            if (versionList.length <= 1)
            {
                return;
            }
            if (!TextUtils.isEmpty(versionList[1]))
            {
                showCurrentLine();
                textVersion1.setText(versionList[1]);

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
        mCurrentUpgradeItem = UPGRADE_COMMUNICATION2;
        // Only params[31] is set, to 4; the other 31 entries stay 0, and the profilebiz result is
        // returned unchanged.
        int[] params = new int[32];
        params[31] = 4;
        return profilebiz.upgradeCommunication(0x80000000, params);
    }

    @Override
    public boolean isMockedProgress()
    {
        return true;
    }

    @Override
    public void showDialog(Fragment fragment)
    {
        showCommonDialog(fragment, R.string.cellmodule_name);
    }

    @Override
    protected boolean shouldCheckBeforeUpgrade()
    {
        return false;
    }
}
