/*
 * Exports the device parameter configuration with file type CONFIG. Both the confirmation dialog
 * and the export call depend on VersionManager flags and the login result. A 1062 flag swaps in a
 * dialog with a tip text, and the 526 flag, when isAdplus20() is false, uses export526ParamConfig
 * instead of exportParamsConfigFile. waitAsyncResult and getMockWaitTimeSecond follow the same
 * branches, so the 30-second wait goes with the one case that answers true.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.netdevice.devtype.STNetDevExportFileType;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;
import com.prirotor.mdvr.direct.versions.VersionManager;

/**
 * 导出参数配置
 *
 */
public class ExportParamConfigMock extends BaseImportExportEntity {


    public ExportParamConfigMock(Fragment fragment) {
        super(fragment);
        this.textTitle.setText(mContext.getString(R.string.export_preference_file));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    public void showDialog(Fragment fragment) {
        if (VersionManager.common_other_show1062_ExportParamDialogContent) {
            show1062CommonDialogWithContentString(fragment, R.string.export_preference_file, mContext.getString(R.string.export_config_tip_1062));

        } else {
            showCommonDialog(fragment, R.string.export_preference_file);
        }
    }

    @Override
    protected int sendCommand(int []exportId) {
        exportFileType = STNetDevExportFileType.CONFIG;
        int ret = 0;
        // Only exportParamsConfigFile receives the exportId array. When the 526 flag is off, the
        // && short-circuits and getLoginResult() is not consulted here.
        if (VersionManager.common_other_show526ImportExport && !GlobalDataUtils.getInstance().getLoginResult().isAdplus20()) {
            ret = profileBiz.export526ParamConfig();
        } else {
            ret = profileBiz.exportParamsConfigFile(exportId);

        }
        return ret;
    }

    @Override
    protected boolean waitAsyncResult() {
        if (VersionManager.common_other_show526ImportExport) {//只导出参数配置    无异步发送导出进度能力
            return false;
        }
        //只有新平台版本才支持异步发送导出进度
        if (GlobalDataUtils.getInstance().getLoginResult().isNewPlayformVersion()) {
            return true;
        }
        return false;
    }

    /**
     * Wait times pair with waitAsyncResult: the 526 flag gives 5 s, a new-platform login gives 30
     * s, and anything else gives 5 s. getLoginResult() must be non-null whenever the 526 flag is
     * off.
     */
    @Override
    protected int getMockWaitTimeSecond() {
        if (VersionManager.common_other_show526ImportExport) {//只导出参数配置    无异步发送导出进度能力
            return 5;
        } else if (GlobalDataUtils.getInstance().getLoginResult().isNewPlayformVersion()) {
            return 30;
        } else {
            return 5;
        }
    }

    protected void show1062CommonDialogWithContentString(Fragment fragment, int titleStrId, String contentStr) {
        commonDialog = new FragmentCommonDialog();
        commonDialog.setOnOKListener(this::startSendCommand);
        commonDialog.setShowWorningLeft(true);
        // Cancelling marks the entity finished without sending any command, while OK hands off to
        // startSendCommand.
        commonDialog.setOnCancelListener(() -> isExecuteFinished = true);
        commonDialog.setTitle(mContext.getResources().getString(titleStrId));
        commonDialog.setContent(contentStr);
        commonDialog.show(fragment.getChildFragmentManager(), "dialog");
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }
}
