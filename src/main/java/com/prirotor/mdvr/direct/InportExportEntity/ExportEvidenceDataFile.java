/*
 * Offers export of evidence data for one picked period, with behaviour split on the login result's
 * platform version flag. On the newer platform, OK starts the base send flow, and sendCommand
 * requests MID_EAST_EVIDENCE_FILE_INFO for the picked times. On the older platform, OK opens
 * FragmentExportEvidenceDataDialog with the formatted times instead, and the constructor hides the
 * row's progress and cancel widgets. The picker callback stores isExportAll and both times before
 * either path reads them.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.netdevice.devtype.STNetDevExportFileType;
import com.prirotor.mdvr.direct.InportExportEntity.UI.FragmentExportEvidenceDataDialog;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.fragment.FragmentFileExportDialog;

public class ExportEvidenceDataFile extends BaseImportExportEntity {

    public ExportEvidenceDataFile(Fragment mFragment) {
        super(mFragment);

        textTitle.setText(mContext.getString(R.string.export_evidence_data_file));
        // The flag is read once here, so the hidden widgets stay hidden even if the login result
        // changes later.
        if (!isNewPlatformVersion()) {
            btnCancel.setVisibility(View.GONE);
            progressLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            textProgress.setVisibility(View.GONE);
            textError.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDialog(Fragment mFragment) {
        showOneDayExportDialog(mFragment, R.string.export_evidence_data_file);
    }

    @Override
    protected int sendCommand(int[] parts) {
        if (isNewPlatformVersion()) {
            exportFileType = STNetDevExportFileType.MID_EAST_EVIDENCE_FILE_INFO;
            mSimpleDateFormat.applyPattern("yyyyMMddHHmmss");
            // The first argument is fixed to false whatever isExportAll holds. The times are sent
            // as picked, without the ordering swap used by other entries.
            return profileBiz.exportMidEastEvidenceFileInfo(false, mSimpleDateFormat.format(mExportStartTime), mSimpleDateFormat.format(mExportEndTime));
        } else {
            // On the older platform this branch is not reached from the OK listener, which opens
            // the evidence dialog instead.
            return 0;
        }
    }

    /**
     * Builds the picker and wires three callbacks. The timestamp callback fills isExportAll,
     * mExportStartTime and mExportEndTime, which OK then acts on.
     */
    protected void showOneDayExportDialog(Fragment mFragment, int title) {
        fileExportDialogWithDetailTime = FragmentFileExportDialog.newInstance(true, true);
        fileExportDialogWithDetailTime.setOnOKListener(() -> {
            //确定
            fileExportDialogWithDetailTime.dismiss();
            if (isNewPlatformVersion()) {
                startSendCommand();
            } else {
                showExportEvidenceDataDialog(mFragment);
            }
        });

        // Cancelling marks the entry finished so the base class does not treat it as still
        // running.
        fileExportDialogWithDetailTime.setOnCancelListener(() -> {
            isExecuteFinished = true;
        });

        fileExportDialogWithDetailTime.setFileDownLoadTimeStamp((isExportAll, startTime, endTime) -> {
            this.isExportAll = isExportAll;
            this.mExportStartTime = startTime;
            this.mExportEndTime = endTime;
        });
        fileExportDialogWithDetailTime.setTitle(mContext.getResources().getString(title));
        fileExportDialogWithDetailTime.show(mFragment.getChildFragmentManager(), "dialog");
    }

    /**
     * Keeps a reference to the last evidence dialog shown; each call to
     * showExportEvidenceDataDialog replaces it.
     */
    FragmentExportEvidenceDataDialog mEvidenceDataDialog;

    /**
     * Formats both stored times as yyyyMMddHHmmss and hands them to the new dialog, which shows
     * itself in the fragment's child manager.
     */
    protected void showExportEvidenceDataDialog(Fragment mFragment) {
        mSimpleDateFormat.applyPattern("yyyyMMddHHmmss");
        mEvidenceDataDialog = new FragmentExportEvidenceDataDialog();
        mEvidenceDataDialog.setStartTime(mSimpleDateFormat.format(mExportStartTime));
        mEvidenceDataDialog.setEndTime(mSimpleDateFormat.format(mExportEndTime));
        mEvidenceDataDialog.show(mFragment.getChildFragmentManager(), "dialog");
    }

    private boolean isNewPlatformVersion() {
        return GlobalDataUtils.getInstance().getLoginResult().isNewPlayformVersion();
    }

    @Override
    protected boolean isMockedProgress() {
        return false;
    }

    /**
     * Returns true so the base class shows the cancel button once the send completes.
     */
    @Override
    protected boolean onSendCommandCompleteShowCancelButton() {
        return true;
    }
}
