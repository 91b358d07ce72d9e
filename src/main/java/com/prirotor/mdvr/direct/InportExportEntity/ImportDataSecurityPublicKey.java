/*
 * Imports a data-security public key, in the same way as the private-key entry but with the
 * IMPORT_PUBLIC_KEY type. On a zero result from ctrlDataSecurity it triggers the optional reload
 * callback and, if updateKeyInfo last set the flag, the reboot dialog. The flag is shared state,
 * so callers should refresh it before an import.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.prirotor.mdvr.direct.InportExportEntity.UI.FragmentDeviceOtherInfo;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.entity.DataSecurityKeyStateEntity;

public class ImportDataSecurityPublicKey extends BaseImportExportEntity {
    /**
     * False until updateKeyInfo(true) is called, so by default no reboot dialog follows a
     * successful import.
     */
    private boolean isPublicKeyEnable = false;
    /**
     * Stored because the reboot dialog needs a fragment and sendCommand has only the index array.
     */
    private Fragment pFragment;
    /**
     * Optional; a null callback just skips the reload step.
     */
    public FragmentDeviceOtherInfo.ReloadInfoCallback mCalllback;


    public ImportDataSecurityPublicKey(Fragment fragment, FragmentDeviceOtherInfo.ReloadInfoCallback callback) {
        super(fragment);
        pFragment = fragment;
        textTitle.setText(mContext.getString(R.string.import_data_security_public_key));
        btnCancel.setVisibility(View.GONE);
        mCalllback = callback;
    }


    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.import_data_security_public_key);
    }

    public void updateKeyInfo(boolean isEnable){
        isPublicKeyEnable = isEnable;
    }


    @Override
    protected int sendCommand(int[] resourcesIndex) {
        int result = profileBiz.ctrlDataSecurity(DataSecurityKeyStateEntity.DataSecurityType.IMPORT_PUBLIC_KEY.getType());
        // Only a zero result triggers the follow-up steps; a nonzero code is passed back
        // untouched.
        if (result == 0) {
            if (mCalllback != null) {
                mCalllback.reloadInfo();
            }
            // Checked after the reload, so the info refresh always precedes any reboot prompt.
            if (isPublicKeyEnable) {
                showRebootDeviceDialog(pFragment);
            }
        }
        return result;
    }

    @Override
    protected int getMockWaitTimeSecond() {
        // A 1 wait, the shortest used here, shared with the private-key entry.
        return 1;
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }

    @Override
    protected boolean waitAsyncResult() {
        // False here, the same as the other certificate- and key-style imports in this package.
        return false;
    }
}
