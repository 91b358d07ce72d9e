/*
 * Provides the student-info import row. It sets the title and icon, hides cancel, uses the common
 * dialog, and runs a no-argument import with mocked progress and no async result wait.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.prirotor.mdvr.direct.R;

public class ImportStudentInfo extends BaseImportExportEntity {
    public ImportStudentInfo(Fragment fragment) {
        super(fragment);
        // Sets the title by resource id, without going through mContext.getString.
        textTitle.setText(R.string.import_student_info);
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
        btnCancel.setVisibility(View.GONE);
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.import_student_info);
    }

    @Override
    protected int  sendCommand(int[] resourcesIndex) {
        // The selected indexes are ignored; the call takes none, and its code goes back unchanged.
        return profileBiz.importStudentInfo();
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }

    @Override
    protected boolean waitAsyncResult() {
        // False, the same setting used by the certificate, key, network and geo-fence entries.
        return false;
    }
}
