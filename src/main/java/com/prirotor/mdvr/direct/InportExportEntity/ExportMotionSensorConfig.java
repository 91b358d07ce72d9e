/*
 * Exports the motion sensor configuration after a plain confirmation dialog. No time range is
 * asked for, and sendCommand ignores exportId and returns profileBiz's result code directly.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

/**
 * 导出motion sensor参数配置
 *
 */
public class ExportMotionSensorConfig extends BaseImportExportEntity {

    public ExportMotionSensorConfig(Fragment fragment) {
        super(fragment);
        this.textTitle.setText(mContext.getString(R.string.export_motion_sensor_config));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.export_motion_sensor_config);
    }

    @Override
    protected int sendCommand(int []exportId) {
        return profileBiz.exportMotionSensorConfig();
    }

    /**
     * The config exports in this package answer true here, while the time-ranged exports (GPS,
     * image, print data, user log) answer false.
     */
    @Override
    protected boolean isMockedProgress() {
        return true;
    }

}
