/*
 * Builds a fixed row of label texts rather than device data. The titles come from resources, all
 * three texts use text_selected_color, and layout_img is removed from the row. Every upgrade hook
 * is empty, so the row does not react to version reports.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.prirotor.mdvr.direct.R;

import io.reactivex.Observable;

public class ConstantLine1 extends BaseVersionEntity {

    public ConstantLine1(Fragment fragment) {
        super(fragment);
        textTitle1.setText(fragment.getText(R.string.title_name));
        textVersion1.setText(fragment.getText(R.string.current_version));
        textError.setText(fragment.getText(R.string.upgrade_operation));
        imgUpgrade.setVisibility(View.GONE);
        // textError is reused as a label cell here, so it is made visible with fixed text instead
        // of an error message.
        textError.setVisibility(View.VISIBLE);
        textTitle1.setTextColor(fragment.getResources().getColor(R.color.text_selected_color));
        textVersion1.setTextColor(fragment.getResources().getColor(R.color.text_selected_color));
        textError.setTextColor(fragment.getResources().getColor(R.color.text_selected_color));
        View upgradeLayout = mTableRow.findViewById(R.id.layout_img);
        mTableRow.removeView(upgradeLayout);
        // The base constructor left the row GONE. It is shown here because setVersion is empty and
        // no showCurrentLine call will come.
        mTableRow.setVisibility(View.VISIBLE);
    }

    @Override
    public void setVersion(DeviceVersionInfoEntity version) {

    }

    @Override
    public boolean isMockedProgress() {
        return false;
    }

    @Override
    protected int sendCommand(int[] taskId) {
        return 0;
    }

    @Override
    public void showDialog(Fragment fragment) {

    }

    @Override
    protected boolean shouldCheckBeforeUpgrade() {
        return false;
    }

    @Override
    protected Observable<Boolean> checkBeforeUpgrade() {
        return null;
    }
}
