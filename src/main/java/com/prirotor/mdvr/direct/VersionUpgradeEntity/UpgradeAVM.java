/*
 * Adds the AVM row, which displays a version only. The version comes from
 * setVersionFromGetAllDevVersion, not setVersion, and the upgrade image is hidden.
 * checkBeforeUpgrade returns null, and sendCommand returns 0 without sending any command.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.prirotor.mdvr.direct.R;

import io.reactivex.Observable;

public class UpgradeAVM extends BaseVersionEntity
{
    public UpgradeAVM(Fragment fragment)
    {
        super(fragment);
        textTitle1.setText(R.string.avm_version);
        // Hidden in the constructor, so this row never shows the upgrade image.
        imgUpgrade.setVisibility(View.GONE);
    }

    /**
     * Left empty; nothing from this entity is used for the AVM row.
     */
    @Override
    public void setVersion(DeviceVersionInfoEntity entity)
    {

    }

    @Override
    public void setVersionFromGetAllDevVersion(DeviceVersionInfo info)
    {
        // The base handling runs first, then the AVM version is looked up.
        super.setVersionFromGetAllDevVersion(info);
        String versionString = info.getModuleVersion().avmVersion;
        // fall back to the first slave device that reports an AVM version
        if (TextUtils.isEmpty(versionString))
        {
            for (DeviceVersionInfo deviceVersionInfo : info.getSlaveDevicesVersions())
            {
                if (!TextUtils.isEmpty(deviceVersionInfo.getModuleVersion().avmVersion))
                {
                    versionString = deviceVersionInfo.getModuleVersion().avmVersion;
                    break;
                }
            }
        }
        // Example: the main module reports "" and the slaves report "" and "2.0", so 2.0 is shown.
        // If all are empty, no text is set and the line is not shown here.
        if (!TextUtils.isEmpty(versionString))
        {
            showCurrentLine();
            textVersion1.setText(versionString);
        }
    }

    @Override
    public void showDialog(Fragment fragment)
    {
        showCommonDialog(fragment, R.string.avm_version);
    }

    @Override
    protected Observable<Boolean> checkBeforeUpgrade()
    {
        return null;
    }

    @Override
    protected int sendCommand(int[] paramsArray)
    {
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
