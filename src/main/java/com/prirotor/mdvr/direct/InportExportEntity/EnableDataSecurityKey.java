/*
 * Acts as a two-way row whose direction comes from isKeyEnable, so setKeyNameAndStatus should run
 * before the row is used. Until then it assumes the key is off and offers to enable it. The title,
 * the dialog text and the command type are all chosen from that one flag. sendCommand returns the
 * ctrlDataSecurity code, with 0 taken as success.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.prirotor.mdvr.direct.InportExportEntity.UI.FragmentDeviceOtherInfo;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.entity.DataSecurityKeyStateEntity;

/**
 * Switches the data-security public key on or off, showing the key's name and state in the row.
 * On success it refreshes the shown info and offers a reboot for the change to take effect.
 */
public class EnableDataSecurityKey extends BaseImportExportEntity {
    /**
     * Starts false and changes only in setKeyNameAndStatus. sendCommand never flips it, even after
     * a successful switch.
     */
    private boolean isKeyEnable = false;
    private Fragment pFragment;
    public FragmentDeviceOtherInfo.ReloadInfoCallback mCalllback;

    public EnableDataSecurityKey(Fragment fragment, FragmentDeviceOtherInfo.ReloadInfoCallback callback) {
        super(fragment);
        pFragment = fragment;
        textTitle.setText(mContext.getString(R.string.enable_data_security_key));
        btnCancel.setVisibility(View.GONE);
        mCalllback = callback;
    }

    /**
     * A keyEnable of 1 means on, and any other value, such as 0 or 2, counts as off. A null key
     * name becomes an empty string so the title's format argument does not print null.
     */
    public void setKeyNameAndStatus(DataSecurityKeyStateEntity entity) {
        isKeyEnable = entity.getKeyEnable() == 1;
        String name = entity.getKeyName() == null ? "" : entity.getKeyName();
        textTitle.setText(mContext.getString(isKeyEnable ? R.string.disable_data_security_key
                : R.string.enable_data_security_key, name));
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, isKeyEnable ? R.string.disable_data_security_key_title
                : R.string.enable_data_security_key_title);
    }

    @Override
    protected int sendCommand(int[] resourcesIndex) {
        DataSecurityKeyStateEntity.DataSecurityType type = isKeyEnable
                ? DataSecurityKeyStateEntity.DataSecurityType.DISABLE_PUBLIC_KEY
                : DataSecurityKeyStateEntity.DataSecurityType.ENABLE_PUBLIC_KEY;
        int result = profileBiz.ctrlDataSecurity(type.getType());
        // Only a 0 result triggers the reload and the reboot offer. Since isKeyEnable is untouched
        // here, the title keeps its old direction unless setKeyNameAndStatus is called again.
        if (result == 0) {
            if (mCalllback != null) {
                mCalllback.reloadInfo();
            }
            // The reboot dialog is hosted by the fragment given to the constructor, not by one
            // later passed to showDialog.
            showRebootDeviceDialog(pFragment);
        }
        return result;
    }

    @Override
    protected int getMockWaitTimeSecond() {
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
