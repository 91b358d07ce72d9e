/*
 * Builds a clear-key row from ClearDataSecurityKey by passing a title string and the
 * DELETE_PUBLIC_KEY type. Nothing else is overridden.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.InportExportEntity.UI.FragmentDeviceOtherInfo;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.entity.DataSecurityKeyStateEntity;

/**
 * Clears the data-security public key.
 */
public class ClearDataSecurityPublicKey extends ClearDataSecurityKey {

    public ClearDataSecurityPublicKey(Fragment fragment, FragmentDeviceOtherInfo.ReloadInfoCallback callback) {
        // Passing DELETE_PRIVATE_KEY here would clear the other key under this row's public-key
        // title, so the string and the type must stay paired.
        super(fragment, callback, R.string.clear_data_security_public_key,
                DataSecurityKeyStateEntity.DataSecurityType.DELETE_PUBLIC_KEY);
    }
}
