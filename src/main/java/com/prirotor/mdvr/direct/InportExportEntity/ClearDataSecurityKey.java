/*
 * A row that clears one type of data-security key through ctrlDataSecurity, after a confirm
 * dialog. updateKeyInfo takes the key's state: it disables and greys the row while the key does
 * not exist, and it keeps the enabled flag. A zero result reloads the shown info through the
 * callback and, for an enabled key, opens the reboot dialog. The timed bar then runs for 1 s and
 * ends as a success without waiting for device events.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.prirotor.mdvr.direct.InportExportEntity.UI.FragmentDeviceOtherInfo;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.entity.DataSecurityKeyStateEntity;

/**
 * Clears one of the data-security keys. The row can be used only while the key exists; on success
 * it refreshes the shown info and, if the key is enabled, offers a reboot.
 */
public abstract class ClearDataSecurityKey extends BaseImportExportEntity {
    private final int title;
    private final DataSecurityKeyStateEntity.DataSecurityType type;
    private boolean isKeyEnable = false;
    private Fragment pFragment;
    public FragmentDeviceOtherInfo.ReloadInfoCallback mCalllback;

    protected ClearDataSecurityKey(Fragment fragment, FragmentDeviceOtherInfo.ReloadInfoCallback callback, int title,
                                   DataSecurityKeyStateEntity.DataSecurityType type) {
        super(fragment);
        this.title = title;
        this.type = type;
        pFragment = fragment;
        textTitle.setText(mContext.getString(title));
        // This row offers no cancel button.
        btnCancel.setVisibility(View.GONE);
        mCalllback = callback;
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, title);
    }

    public void updateKeyInfo(boolean isEnable, boolean isKeyExist) {
        isKeyEnable = isEnable;
        // A disabled row takes no clicks, so the confirm dialog cannot open without a key. Half
        // opacity shows this state.
        mTableRow.setEnabled(isKeyExist);
        mTableRow.setAlpha(isKeyExist ? 1f : 0.5f);
    }

    @Override
    protected int sendCommand(int[] resourcesIndex) {
        // The call returns at once with its result, and no task id is written to the array.
        int result = profileBiz.ctrlDataSecurity(type.getType());
        if (result == 0) {
            if (mCalllback != null) {
                mCalllback.reloadInfo();
            }
            if (isKeyEnable) {
                // The reboot offer opens from inside sendCommand, so it appears while the short
                // timed bar is running.
                showRebootDeviceDialog(pFragment);
            }
        }
        return result;
    }

    @Override
    protected int getMockWaitTimeSecond() {
        // One second gives 2 ticks: the bar shows 0%, then 49%, then the success result at 100%.
        return 1;
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }

    @Override
    protected boolean waitAsyncResult() {
        return false;
    }
}
