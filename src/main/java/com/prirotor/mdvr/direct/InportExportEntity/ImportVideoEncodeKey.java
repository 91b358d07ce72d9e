/*
 * Builds the deprecated settings entry that imports a video encryption key through
 * profileBiz.importVideoEncryptKey, with the title and icon set and the cancel button hidden.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.prirotor.mdvr.direct.R;

@Deprecated
public class ImportVideoEncodeKey extends BaseImportExportEntity {


    public ImportVideoEncodeKey(Fragment fragment) {
        super(fragment);

        textTitle.setText(R.string.import_video_encrypt_key);
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
        btnCancel.setVisibility(View.GONE);
    }

    public void showDialog(Fragment fragment) {
        // Uses the password dialog rather than the common one and passes the resolved title text,
        // not a resource id. Fragment.getString needs the fragment to be attached.
        showPasswordDialog(fragment, fragment.getString(R.string.import_video_encrypt_key));
    }

    @Override
    protected int sendCommand(int[] args) {
        return this.profileBiz.importVideoEncryptKey();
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
