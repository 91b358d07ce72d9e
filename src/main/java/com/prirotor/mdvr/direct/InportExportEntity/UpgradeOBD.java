/*
 * Builds the settings entry for the OBD upgrade, with its title, the firmware upgrade icon and the
 * cancel button hidden.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.fragment.FragmentOBDUpgradeDialog;

public class UpgradeOBD extends BaseImportExportEntity{
    public UpgradeOBD(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.obd_upgrade));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_firmware_upgrade_selector));
        btnCancel.setVisibility(View.GONE);

    }

    /**
     * Unlike the other entries, this one answers false for mocked progress.
     */
    @Override
    protected boolean isMockedProgress() {
        return false;
    }


    @Override
    public void showDialog(Fragment fragment) {
        // Opens FragmentOBDUpgradeDialog instead of the shared dialog, using the activity's
        // support fragment manager with the tag dialog. getActivity must not be null at this
        // point.
        new FragmentOBDUpgradeDialog().show(fragment.getActivity().getSupportFragmentManager(),"dialog");
    }

    @Override
    protected int sendCommand(int[] args) {
        return 0;
    }
}
