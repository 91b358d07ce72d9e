/*
 * Reads an upgrade file name typed into the dialog, starts a remote OBD upgrade for it, then polls
 * the task's progress once a second and shows the final result text. Each device call runs on a
 * new thread, and its result is posted back to the main-looper handler, the only place views are
 * touched. The fixed task id ties the start call to the progress queries. Cancel and onDestroyView
 * both drop pending posts, which ends the polling loop.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.symetia.common.STResponseData;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.ErrorCode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OBD upgrade: sends an upgrade file from the phone to the OBD box behind the device
 * (remote upgrade, type OBD) and shows its progress until the device reports the result.
 */
public class FragmentOBDUpgradeDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * The same id goes into upgradeRemoteOBD and into every getRemoteUpgradeProcess query.
     */
    private static final int TASK_ID = 1;
    private static final int OBD_CHANNEL = 0;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private EditText mFileEditText;
    private ProgressBar mProgressBar;
    private TextView mResultTextView;

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.DialogStyle);
        final View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_obd_upgrade_dialog, null);
        mFileEditText = view.findViewById(R.id.obd_upgrade_file_et);
        mProgressBar = view.findViewById(R.id.obd_upgrade_progress);
        mResultTextView = view.findViewById(R.id.obd_upgrade_result);
        view.findViewById(R.id.common_ok_btn).setOnClickListener(this);
        view.findViewById(R.id.common_cancel_btn).setOnClickListener(this);
        dialog.setContentView(view);
        return dialog;
    }

    @Override
    public void onClick(final View view) {
        if (view.getId() == R.id.common_cancel_btn) {
            // Removing every pending callback stops a queued queryProgress before the dialog
            // closes.
            mHandler.removeCallbacksAndMessages(null);
            dismiss();
            return;
        }
        final String fileName = mFileEditText.getText().toString().trim();
        // A blank or all-space name does nothing and the dialog stays as it is.
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        new Thread(() -> {
            final int ret = GeneralImpl.getInstance().upgradeRemoteOBD(fileName, TASK_ID, OBD_CHANNEL);
            mHandler.post(() -> {
                // A failed start shows its error at once and no polling begins.
                if (ret != 0) {
                    showResult(ret);
                    return;
                }
                // The dialog may have closed while the thread waited on the device; if so, nothing
                // is touched or scheduled.
                if (!isAdded()) {
                    return;
                }
                mProgressBar.setProgress(0);
                mHandler.postDelayed(this::queryProgress, 1000);
            });
        }).start();
    }

    /** Polls the task each second until it ends (ERRORCODE other than 0). */
    private void queryProgress() {
        new Thread(() -> {
            final STResponseData response = (STResponseData) GeneralImpl.getInstance().getRemoteUpgradeProcess(TASK_ID);
            mHandler.post(() -> {
                if (!isAdded()) {
                    return;
                }
                try {
                    final JSONObject root = new JSONObject(response.getResponseStr());
                    // Task fields are read from RESPONSE when the reply wraps them and from the
                    // root otherwise; a missing ERRORCODE counts as 0 and keeps polling, and a
                    // missing PRO sets the bar to 0.
                    final JSONObject task = root.has("RESPONSE") ? root.getJSONObject("RESPONSE") : root;
                    final int code = task.optInt("ERRORCODE", 0);
                    mProgressBar.setProgress(task.optInt("PRO", 0));
                    if (code == 0) {
                        mHandler.postDelayed(this::queryProgress, 1000);
                    } else {
                        // TASK_COMPLETE is shown as SUCCESS and any other nonzero code as it is,
                        // so a reply whose ERRORCODE equals TASK_COMPLETE's code prints the
                        // success text.
                        showResult(code == ErrorCode.TASK_COMPLETE.getCode() ? ErrorCode.SUCCESS.getCode() : code);
                    }
                } catch (JSONException e) {
                    // An unparsable reply goes to the exception handler and polling stops, since
                    // no next query is scheduled.
                    ExceptionHandler.INSTANCE.handle(e);
                }
            });
        }).start();
    }

    private void showResult(final int code) {
        if (isAdded()) {
            mResultTextView.setText(ErrorCode.parseCode(code));
        }
    }

    @Override
    public void onDestroyView() {
        // Pending posts are dropped before the view goes, so no poll or result lands on a
        // destroyed view.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
