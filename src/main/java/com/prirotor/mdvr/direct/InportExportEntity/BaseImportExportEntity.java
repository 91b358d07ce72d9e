/*
 * Base for one list row that runs a device task and shows its progress. A click on the row is
 * refused while the static isExecuteFinished is false. Otherwise the subclass's showDialog opens
 * one of the dialogs here, and the dialog's OK calls startSendCommand. That method marks the task
 * running, posts the row on EventBus, shows 0% and calls sendCommand; a non-zero return ends the
 * row at once with that code. After that, showProgress at 100 or showResult ends the task and
 * releases the static lock. For mocked rows, a main-thread Handler advances the bar instead.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.netdevice.devtype.STNetDevExportFileType;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;
import com.prirotor.mdvr.direct.fragment.FragmentFileExportDialog;
import com.prirotor.mdvr.direct.fragment.FragmentInputPwdDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * One row of the import/export/maintenance list: a title and icon, a confirm or time-range dialog,
 * then the command (sendCommand), and its progress and result in the row. Progress comes from the
 * device's UPEVENTSTATUS events (relayed by the list fragment to the running row) or, for
 * isMockedProgress rows, from a timed bar of getMockWaitTimeSecond seconds.
 */
public abstract class BaseImportExportEntity {

    /** Only one task runs at a time across all rows. */
    public static boolean isExecuteFinished = true;
    /** Type number of the running row (older list). */
    public static int CurrentType = -1;
    /** Row order of the older list, by type number. */
    public static final int[] SortedEntityType = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16,
            17, 18, 19, 20, 21, 22};

    protected Context mContext;
    protected Fragment mFragment;
    protected GeneralImpl profileBiz = GeneralImpl.getInstance();

    protected TableRow mTableRow;
    protected ImageView image;
    protected TextView textTitle;
    protected ImageView logSetImageView;
    protected View progressLayout;
    protected ProgressBar progressBar;
    protected TextView textProgress;
    protected TextView textError;
    protected Button btnCancel;

    protected STNetDevExportFileType exportFileType;
    /**
     * A 14-digit timestamp pattern. Locale.ENGLISH keeps ASCII digits whatever the device locale
     * is.
     */
    protected final SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
    protected Date mExportStartTime = new Date();
    protected Date mExportEndTime = new Date();
    protected boolean isExportAll = true;
    /** Task id handed back by the command. */
    protected int[] exportId = new int[1];
    protected FragmentFileExportDialog fileExportDialogWithDetailTime;
    protected FragmentCommonDialog commonDialog;

    /** Saved row state of the older list. */
    public int mCurrentProgress = 0;
    public int mCurrentResult = 9999;
    public int mCurrentTaskId = -1;
    public ExportState mExportState = ExportState.DEFAULT_STATE;

    private static final int MOCK_TICK_MILLIS = 500;
    /**
     * The Handler is bound to the main looper, so mock ticks and the delayed logout can touch
     * views and post events on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mMockTick;

    public BaseImportExportEntity(Fragment fragment) {
        mFragment = fragment;
        // The fragment must already be attached. Its activity is the context for inflating the
        // row, for strings and for toasts.
        mContext = fragment.getActivity();
        // The row is inflated with no parent and is added to a table elsewhere.
        mTableRow = (TableRow) LayoutInflater.from(mContext).inflate(R.layout.item_import_export_entity, null);
        image = mTableRow.findViewById(R.id.import_export_image);
        textTitle = mTableRow.findViewById(R.id.import_export_title);
        progressLayout = mTableRow.findViewById(R.id.import_export_progress_layout);
        progressBar = mTableRow.findViewById(R.id.import_export_progress_bar);
        textProgress = mTableRow.findViewById(R.id.import_export_progress_text);
        textError = mTableRow.findViewById(R.id.import_export_error);
        btnCancel = mTableRow.findViewById(R.id.import_export_cancel);
    }

    /** Shows the row's dialog; its OK starts the command. */
    public abstract void showDialog(Fragment fragment);

    /** Sends the command; 0 = sent. parts[0] receives the task id where the call gives one. */
    protected abstract int sendCommand(int[] parts);

    protected abstract boolean isMockedProgress();

    /** Whether the result comes from the device's events (true) or at the end of the timed bar. */
    protected boolean waitAsyncResult() {
        return true;
    }

    protected int getMockWaitTimeSecond() {
        return 10;
    }

    protected boolean onSendCommandCompleteShowCancelButton() {
        return false;
    }

    public void init() {
        // A view can have only one parent, so the row is detached from an earlier table before it
        // is added again.
        if (mTableRow.getParent() != null) {
            ((ViewGroup) mTableRow.getParent()).removeView(mTableRow);
        }
        mTableRow.setOnClickListener(v -> {
            // The lock is static, so a running task in any row blocks clicks on every row.
            if (!isExecuteFinished) {
                Toast.makeText(mContext, R.string.impexp_task_running, Toast.LENGTH_SHORT).show();
                return;
            }
            showDialog(mFragment);
        });
        btnCancel.setOnClickListener(v -> cancelTask());
    }

    /** The older list: restores the row's saved state. */
    public void init(int result, ExportState state, int progress, int taskId) {
        init();
        mCurrentTaskId = taskId;
        mExportState = state;
        // A row in DEFAULT_STATE keeps its freshly bound views.
        if (state == ExportState.EXECUTING_STATE) {
            showProgress(progress);
        } else if (state == ExportState.FINISHED_STATE) {
            showResult(result);
        }
    }

    public TableRow getTableRow() {
        return mTableRow;
    }

    protected void showCommonDialog(Fragment fragment, int title) {
        commonDialog = FragmentCommonDialog.newInstance(true);
        commonDialog.setTitle(mContext.getString(title));
        // OK starts the command directly, with no other input.
        commonDialog.setOnOKListener(this::startSendCommand);
        commonDialog.setOnCancelListener(() -> {
        });
        commonDialog.show(fragment.getChildFragmentManager(), "dialog");
    }

    /** The confirm dialog of the 526 parameter files. */
    protected void show526CommonDialog(Fragment fragment, int title) {
        showCommonDialog(fragment, title);
    }

    /** The session ends (the device restarts its secure link): back to the login after delayMs. */
    protected void backToLoginPage(int delayMs) {
        // Only the LogoutEvent is posted here, after delayMs on the main Handler. Its subscribers
        // handle the return to the login page.
        mHandler.postDelayed(() -> EventBus.getDefault().post(new MessageEvent.LogoutEvent()), delayMs);
    }

    /** Time range by date (or everything). */
    protected void showExportFileDialog(Fragment fragment, int title) {
        showRangeDialog(fragment, title, false);
    }

    /** Time range by date and time of day (or everything). */
    protected void showExportFileDialogWithDetailTime(Fragment fragment, int title) {
        showRangeDialog(fragment, title, true);
    }

    /**
     * The dialog's timestamp callback stores the export-all flag and the range in the fields,
     * where sendCommand implementations can read them.
     */
    private void showRangeDialog(Fragment fragment, int title, boolean detailTime) {
        fileExportDialogWithDetailTime = FragmentFileExportDialog.newInstance(detailTime);
        fileExportDialogWithDetailTime.setTitle(mContext.getString(title));
        fileExportDialogWithDetailTime.setFileDownLoadTimeStamp((all, start, end) -> {
            isExportAll = all;
            mExportStartTime = start;
            mExportEndTime = end;
        });
        fileExportDialogWithDetailTime.setOnOKListener(this::startSendCommand);
        fileExportDialogWithDetailTime.setOnCancelListener(() -> {
        });
        fileExportDialogWithDetailTime.show(fragment.getChildFragmentManager(), "dialog");
    }

    protected void showPasswordDialog(Fragment fragment, String title) {
        // The login password confirms the action.
        FragmentInputPwdDialog dialog = new FragmentInputPwdDialog(MyApp.newInstance().getPassword());
        dialog.setTitle(title);
        dialog.setOnOKListener(res -> {
            // A wrong password leaves the dialog open with a toast, so the user can try again.
            if (!res) {
                Toast.makeText(mContext, R.string.password_error, Toast.LENGTH_SHORT).show();
                return;
            }
            dialog.dismiss();
            startSendCommand();
        });
        dialog.setOnCancelListener(dialog::dismiss);
        dialog.show(fragment.getChildFragmentManager(), "dialog");
    }

    /** A key takes effect after a reboot: offers it. */
    protected void showRebootDeviceDialog(Fragment fragment) {
        FragmentCommonDialog dialog = FragmentCommonDialog.newInstance(true);
        dialog.setTitle(mContext.getString(R.string.impexp_reboot_now));
        // OK sends the device control command, and cancel does nothing.
        dialog.setOnOKListener(() -> profileBiz.setControlDevCmd(0));
        dialog.setOnCancelListener(() -> {
        });
        dialog.show(fragment.getChildFragmentManager(), "reboot");
    }

    public void showExportBoardResultDialog(Fragment fragment, int title, String result) {
        FragmentCommonDialog dialog = FragmentCommonDialog.newInstance(false);
        dialog.setTitle(mContext.getString(title));
        dialog.setContent(result);
        dialog.setOnOKListener(() -> {
        });
        dialog.show(fragment.getChildFragmentManager(), "result");
    }

    /** Runs the command and shows its progress in this row. */
    protected void startSendCommand() {
        // The lock and the running state are set before the command is sent. Posting this row on
        // EventBus lets subscribers know which row is running.
        isExecuteFinished = false;
        mExportState = ExportState.EXECUTING_STATE;
        EventBus.getDefault().post(this);
        textError.setVisibility(View.GONE);
        btnCancel.setVisibility(View.GONE);
        showProgress(0);
        // exportId is an out parameter. The task id is copied from it even when sending fails, and
        // cancelTask later uses mCurrentTaskId.
        int ret = sendCommand(exportId);
        mCurrentTaskId = exportId[0];
        // A failed send ends the row at once with that code, and no progress is simulated.
        if (ret != 0) {
            showResult(ret);
            return;
        }
        if (onSendCommandCompleteShowCancelButton()) {
            showCancelButton();
        }
        // Rows that are not mocked wait for showProgress or showResult to be called from outside.
        if (isMockedProgress()) {
            startMockProgress();
        }
    }

    private void startMockProgress() {
        // The tick count is the wait time divided into 500 ms steps: 10 s gives 20 ticks, 1 s
        // gives 2, and 0 s is raised to 1.
        final int ticks = Math.max(1, getMockWaitTimeSecond() * 1000 / MOCK_TICK_MILLIS);
        // A bar still running from an earlier start is removed, so only one tick chain runs.
        stopMockProgress();
        mMockTick = new Runnable() {
            int tick = 0;

            @Override
            public void run() {
                // After the last tick, a row that waits for device events stays at 99%, with the
                // lock still held until that result arrives. Other rows end as a success.
                if (tick >= ticks) {
                    mMockTick = null;
                    if (waitAsyncResult()) {
                        showProgress(99);
                    } else {
                        showResult(ErrorCode.SUCCESS.getCode());
                    }
                    return;
                }
                // The bar rises from 0 and stays below 99: with 20 ticks it shows 0, 4, 9 and so
                // on up to 94.
                showProgress(tick * 99 / ticks);
                tick++;
                mHandler.postDelayed(this, MOCK_TICK_MILLIS);
            }
        };
        // The first tick runs on the next main-loop pass. Later ticks follow every 500 ms.
        mHandler.post(mMockTick);
    }

    private void stopMockProgress() {
        if (mMockTick != null) {
            mHandler.removeCallbacks(mMockTick);
            mMockTick = null;
        }
    }

    private void cancelTask() {
        // On the newer platform, a cancel-loading event is posted before the stop request.
        if (GlobalDataUtils.getInstance().getLoginResult().isNewPlayformVersion()) {
            EventBus.getDefault().post(new MessageEvent.ShowCancelLoadingEvent());
        }
        // The stop request is sent with the row's file type and the task id saved in
        // startSendCommand.
        profileBiz.stopOperationTask(exportFileType, mCurrentTaskId);
    }

    public void showProgress(int progress) {
        mCurrentProgress = progress;
        progressLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        textProgress.setVisibility(View.VISIBLE);
        progressBar.setProgress(progress);
        textProgress.setText(progress + "%");
        // Reaching 100% ends the task as a success. This stops the mock bar and releases the
        // shared lock.
        if (progress >= 100) {
            stopMockProgress();
            hideCancelButton();
            isExecuteFinished = true;
            mExportState = ExportState.FINISHED_STATE;
            mCurrentResult = ErrorCode.SUCCESS.getCode();
        }
    }

    /** The older list: progress with the decoded passenger-flow text. */
    public void showProgress(int progress, String result, Fragment fragment) {
        showProgress(progress);
        // The result dialog opens only at completion, and only when there is text to show.
        if (progress >= 100 && result != null && !result.isEmpty()) {
            showExportBoardResultDialog(fragment, R.string.export_results, result);
        }
    }

    /** Final result: a code from ErrorCode. */
    public void showResult(int code) {
        // A success always shows 100%. Any other code keeps the last progress, so a failure at 40%
        // still reads 40%.
        showCustomStringResult(code, mContext.getString(ErrorCode.parseCode(code)),
                code == ErrorCode.SUCCESS.getCode() ? 100 : mCurrentProgress);
    }

    public void showCustomStringResult(int code, String result, int progress) {
        stopMockProgress();
        hideCancelButton();
        mCurrentResult = code;
        mCurrentProgress = progress;
        progressBar.setProgress(progress);
        textProgress.setText(progress + "%");
        textError.setVisibility(View.VISIBLE);
        textError.setText(result);
        // ErrorCode decides whether the code is shown in the normal colour or in red.
        boolean ok = ErrorCode.parseCodeColor(code);
        textError.setTextColor(mContext.getResources().getColor(ok ? R.color.text_default_color : R.color.red));
        // Every final result releases the lock, whatever the code.
        isExecuteFinished = true;
        mExportState = ExportState.FINISHED_STATE;
    }

    public void showErrorInfo(int code) {
        showResult(code);
    }

    /** The older list: state after a final code. */
    public void afterTaskState(int code) {
        // Only state changes here, and the views are left untouched.
        mCurrentResult = code;
        mExportState = ExportState.FINISHED_STATE;
        isExecuteFinished = true;
    }

    public void showNoneProgressAndError() {
        progressLayout.setVisibility(View.GONE);
        textError.setVisibility(View.GONE);
    }

    public void showCancelButton() {
        btnCancel.setVisibility(View.VISIBLE);
    }

    public void hideCancelButton() {
        btnCancel.setVisibility(View.GONE);
    }
}
