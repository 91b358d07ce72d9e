/*
 * Exports printer backup data over a date-time range with file type PRINTBACKUPFILE. It also adds
 * a log-level icon to the row that opens a PrintLogLevelDialogFragment. The icon is first made
 * visible, then hidden again unless a logged-in admin is present, and its click listener is
 * attached in every case.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.netdevice.devtype.STNetDevExportFileType;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.fragment.PrintLogLevelDialogFragment;

/**
 * 打印机导出数据
 *
 */
public class ExportPrintBackup extends BaseImportExportEntity {


    public ExportPrintBackup(Fragment fragment) {
        super(fragment);
        this.textTitle.setText(mContext.getString(R.string.export_print_data));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
        this.logSetImageView = (ImageView) this.mTableRow.findViewById(R.id.set_log_imageview);
        this.logSetImageView.setVisibility(View.VISIBLE);
        // The null check comes first so that isAdmin() is only called on a real login result.
        // INVISIBLE keeps the icon's space in the row.
        if (GlobalDataUtils.getInstance().getLoginResult() == null) {
            logSetImageView.setVisibility(View.INVISIBLE);
        } else if (!GlobalDataUtils.getInstance().getLoginResult().isAdmin()) {//非管理员不显示日志级别设置入口
            logSetImageView.setVisibility(View.INVISIBLE);
        }
        this.logSetImageView.setOnClickListener(v -> {
            showPrintLog(fragment);
        });
    }

    private PrintLogLevelDialogFragment printLogDialogFragment;

    @Override
    public void showDialog(Fragment fragment) {
        showExportFileDialogWithDetailTime(fragment, R.string.export_print_data);
    }

    @Override
    protected int sendCommand(int[] exportId) {
        exportFileType = STNetDevExportFileType.PRINTBACKUPFILE;

        mSimpleDateFormat.applyPattern("yyyyMMddHHmmss");
        // The earlier time goes first: start 10:00 and end 08:00 send 08:00 then 10:00.
        if (mExportStartTime.getTime() < mExportEndTime.getTime()) {
            return profileBiz.exportPrintData(exportId, isExportAll, mSimpleDateFormat.format(mExportStartTime), mSimpleDateFormat.format(mExportEndTime));
        } else {
            return profileBiz.exportPrintData(exportId, isExportAll, mSimpleDateFormat.format(mExportEndTime), mSimpleDateFormat.format(mExportStartTime));

        }

    }

    /**
     * Each call builds a fresh dialog and keeps only the newest one in printLogDialogFragment. It
     * is shown with the host fragment's own manager, not its child manager.
     */
    protected void showPrintLog(Fragment fragment) {
        if (printLogDialogFragment != null) {
            printLogDialogFragment = null;
        }
        printLogDialogFragment = new PrintLogLevelDialogFragment();
        printLogDialogFragment.show(fragment.getFragmentManager(), "PrintLogLevelDialogFragment");
    }

    @Override
    protected boolean isMockedProgress() {
        return false;
    }


}
