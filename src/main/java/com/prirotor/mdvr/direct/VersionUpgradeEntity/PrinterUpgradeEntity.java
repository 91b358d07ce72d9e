/*
 * Backs the printer row in the version-upgrade list. The constructor titles the row, and
 * setVersion shows the line with the printer version only when the device reports a non-empty one.
 * sendCommand asks profilebiz to upgrade the printer and, when that call returns nonzero, shows
 * the line with the returned error code.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.prirotor.mdvr.direct.R;

import io.reactivex.Observable;

/**
 * 打印机升级
 */

public class PrinterUpgradeEntity extends BaseVersionEntity
{
    public PrinterUpgradeEntity(Fragment fragment)
    {
        super(fragment);
        textTitle1.setText(fragment.getText(R.string.printer_version));
    }

    @Override
    public void setVersion(DeviceVersionInfoEntity entity)
    {
        if (!TextUtils.isEmpty(entity.getPrinter()))
        {
            showCurrentLine();
            textVersion1.setText(entity.getPrinter());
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
        // Set before the call, so the current item is PRINTER even when the upgrade call fails.
        mCurrentUpgradeItem = PRINTER;
        int ret = profilebiz.upgradePrinter();
        if (ret != 0)
        {
            showCurrentLine();
            showErrorInfo(ret);
        }
        // Always returns 0, even when ret is nonzero; a failure shows only through showErrorInfo
        // above.
        return 0;
    }

    @Override
    public void showDialog(Fragment fragment)
    {
        showCommonDialog(fragment, R.string.printer_version);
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
