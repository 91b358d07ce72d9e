/*
 * Registers with EventBus when its dialog is created and unregisters in onDestroy. Progress events
 * arrive on the main thread and move the bar and percentage text until a final event (an error
 * code or progress 100). That event sets isFinished, swaps Cancel for OK and asks the timeline for
 * a notification. After that, events are ignored.
 */
package com.com.timeline;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seldetor.video.entity.MessageEvent;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.ErrorCode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the progress of a timeline export (MessageEvent.PlayabckExportProgress). Cancel stops the
 * export and closes the dialog; at the end it shows the result, and the timeline puts it in a
 * notification.
 */
public class FragmentExportProgressDialog extends DialogFragment {

    /**
     * The notification of the last export (one at a time).
     */
    private static final int NOTIFICATION_ID = 1;
    /**
     * The code an export reports while it is being cancelled.
     */
    private static final int CANCELLING = -100;

    private OnCancelListener mOnCancelListener;
    private FragmentTimeLine mFragmentTimeLine;
    private ProgressBar mProgressBar;
    private TextView mProgressTextView;
    private Button mCancelButton;
    private Button mOkButton;
    private boolean isFinished = false;

    public interface OnCancelListener {
        void onCancel();
    }

    public static FragmentExportProgressDialog newInstance() {
        return new FragmentExportProgressDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogStyle);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_export_progress, null);
        dialog.setContentView(view);
        // Back and outside touches cannot close it, so the export is left only through Cancel or,
        // at the end, OK.
        setCancelable(false);
        mProgressBar = view.findViewById(R.id.export_progress_bar);
        mProgressBar.setMax(100);
        mProgressTextView = view.findViewById(R.id.export_progress_textview);
        mCancelButton = view.findViewById(R.id.common_cancel_btn);
        // The listener is told first, so the export is stopped before the dialog goes away.
        mCancelButton.setOnClickListener(v -> {
            if (mOnCancelListener != null) {
                mOnCancelListener.onCancel();
            }
            dismiss();
        });
        mOkButton = view.findViewById(R.id.common_ok_btn);
        mOkButton.setOnClickListener(v -> dismiss());
        // OK appears only once finish runs.
        mOkButton.setVisibility(View.GONE);
        EventBus.getDefault().register(this);
        return dialog;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExportProgress(MessageEvent.PlayabckExportProgress event) {
        // The cancelling code is skipped so it is not shown as an error, and every event after the
        // end is ignored.
        if (isFinished || event.getErrorCode() == CANCELLING) {
            return;
        }
        // Any non-zero code is a failure, shown with the string resource ErrorCode.parseCode gives
        // for it.
        if (event.getErrorCode() != 0) {
            finish(getString(ErrorCode.parseCode(event.getErrorCode())), DownloadType.FAILED);
        } else if (event.getProgress() >= 100) {
            mProgressBar.setProgress(100);
            finish(getString(R.string.export_finished), DownloadType.SUCCESS);
        } else if (event.getProgress() >= 0) {
            mProgressBar.setProgress(event.getProgress());
            mProgressTextView.setText(event.getProgress() + "%");
        }
    }

    private void finish(String text, DownloadType downloadType) {
        // Set first, so a second final event cannot notify twice.
        isFinished = true;
        mProgressTextView.setText(text);
        mCancelButton.setVisibility(View.GONE);
        mOkButton.setVisibility(View.VISIBLE);
        // The notification is shown only when a timeline was given through setmFragmentTimeLine.
        if (mFragmentTimeLine != null) {
            mFragmentTimeLine.showNotification(NOTIFICATION_ID, downloadType);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void setOnCancelListener(OnCancelListener listener) {
        mOnCancelListener = listener;
    }

    public void setmFragmentTimeLine(FragmentTimeLine fragmentTimeLine) {
        mFragmentTimeLine = fragmentTimeLine;
    }
}
