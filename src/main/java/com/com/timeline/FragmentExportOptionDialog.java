/*
 * Builds the export dialog from its arguments and shows only the radio buttons the version flags
 * allow. On a Timer thread it asks the playback SDK every 3 seconds for the video and black-box
 * size of the range, and updates the capacity text on the UI thread. OK dismisses the dialog and
 * passes the checked type and the last sizes read to the OK listener. The timer runs from
 * onCreateDialog until stopTimer, which onDestroy also calls.
 */
package com.com.timeline;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.format.Formatter;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.symetia.ibase.IPlayBack;
import com.symetia.ibase.entity.ExportDataType;
import com.symetia.sdk2.biz.PlayBackImpl;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.versions.VersionManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Asks how to export the cut range: as AVI or MP4 onto the recorder's USB storage, or as H264 or
 * MP4 to the phone (the choices the version flags offer), and shows the size of the video and
 * black-box data of the range, read again every few seconds while the dialog is open.
 */
public class FragmentExportOptionDialog extends DialogFragment implements View.OnClickListener {

    private static final String ARG_CHANNEL_BITS = "channelBits";
    private static final String ARG_DATE = "date";
    private static final String ARG_START = "start";
    private static final String ARG_END = "end";
    /**
     * Delay between size queries, in milliseconds.
     */
    private static final int SIZE_PERIOD_MILLIS = 3000;

    private final IPlayBack mPlayBack = PlayBackImpl.getInstance();
    private onExportOptionOkListener mOnOKListener;
    private onCancelListener mOnCancelListener;
    private RadioGroup mTypeGroup;
    private TextView mCapacityTextView;
    private Timer mTimer;
    /**
     * Volatile because the Timer thread writes these and onClick reads them on the main thread.
     */
    private volatile long mVideoFileSize;
    private volatile long mBlackboxFileSize;

    public interface onExportOptionOkListener {
        void okListener(ExportDataType exportDataType, long videoFileSize, long blackboxFileSize);
    }

    public interface onCancelListener {
        void cancelListener();
    }

    /**
     * date: yyyyMMdd; startTime, endTime: HH:mm:ss.
     */
    public static FragmentExportOptionDialog newInstance(long channelBits, String date, String startTime,
                                                         String endTime, int tse) {
        // Values travel in the arguments Bundle, so they survive the fragment being recreated.
        FragmentExportOptionDialog dialog = new FragmentExportOptionDialog();
        Bundle args = new Bundle();
        args.putLong(ARG_CHANNEL_BITS, channelBits);
        args.putString(ARG_DATE, date);
        args.putString(ARG_START, startTime);
        args.putString(ARG_END, endTime);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogStyle);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_export_option, null);
        dialog.setContentView(view);
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.export_option_time_textview)).setText(args.getString(ARG_DATE) + " "
                + args.getString(ARG_START) + " - " + args.getString(ARG_END));

        mTypeGroup = view.findViewById(R.id.export_option_radiogroup);
        showType(view, R.id.export_option_avi, VersionManager.playback_showExportAVI);
        showType(view, R.id.export_option_mp4, VersionManager.playback_showExportMP4ToUDisk);
        showType(view, R.id.export_option_h264_phone, VersionManager.playback_showExportH264ToPhoneLocal);
        // The MP4-to-phone button is never hidden here, so it is the default whenever the flag
        // asks for it or AVI is hidden.
        if (VersionManager.playback_export_mp4_data_default || !VersionManager.playback_showExportAVI) {
            mTypeGroup.check(R.id.export_option_mp4_phone);
        } else {
            mTypeGroup.check(R.id.export_option_avi);
        }

        mCapacityTextView = view.findViewById(R.id.export_option_capacity_textview);
        mCapacityTextView.setVisibility(VersionManager.playback_showExportCapacity ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.common_ok_btn).setOnClickListener(this);
        view.findViewById(R.id.common_cancel_btn).setOnClickListener(this);

        final long channelBits = args.getLong(ARG_CHANNEL_BITS);
        // Converts to the yyyyMMddHHmmss form the size queries take, for example date + "083000".
        final String start = args.getString(ARG_DATE) + args.getString(ARG_START).replace(":", "");
        final String end = args.getString(ARG_DATE) + args.getString(ARG_END).replace(":", "");
        mTimer = new Timer();
        // The first query runs at once (delay 0), then one every SIZE_PERIOD_MILLIS.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Negative results are shown as 0.
                mVideoFileSize = Math.max(0, mPlayBack.queryVideoFileSize(null, start, end, channelBits, null));
                mBlackboxFileSize = Math.max(0, mPlayBack.queryBlackBoxFileSize(null, start, end, channelBits, null));
                // The text view may only be touched on the UI thread. getActivity is null once the
                // fragment is detached, and then the update is skipped.
                mCapacityTextView.post(() -> {
                    if (getActivity() != null) {
                        mCapacityTextView.setText(getString(R.string.export_option_capacity,
                                Formatter.formatFileSize(getActivity(), mVideoFileSize),
                                Formatter.formatFileSize(getActivity(), mBlackboxFileSize)));
                    }
                });
            }
        }, 0, SIZE_PERIOD_MILLIS);
        return dialog;
    }

    private void showType(View view, int id, boolean show) {
        view.findViewById(id).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Any other id, including the MP4-to-phone button, maps to VIDEO_MP4_PHONE.
     */
    private ExportDataType getCheckedType() {
        int id = mTypeGroup.getCheckedRadioButtonId();
        if (id == R.id.export_option_avi) {
            return ExportDataType.VIDEO_AVI;
        } else if (id == R.id.export_option_mp4) {
            return ExportDataType.VIDEO_MP4;
        } else if (id == R.id.export_option_h264_phone) {
            return ExportDataType.VIDEO_H264_PHONE;
        }
        return ExportDataType.VIDEO_MP4_PHONE;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_ok_btn) {
            // The sizes passed on are from the last finished query, and 0 if none has finished
            // yet.
            dismiss();
            if (mOnOKListener != null) {
                mOnOKListener.okListener(getCheckedType(), mVideoFileSize, mBlackboxFileSize);
            }
        } else if (v.getId() == R.id.common_cancel_btn) {
            dismiss();
            if (mOnCancelListener != null) {
                mOnCancelListener.cancelListener();
            }
        }
    }

    public void stopTimer() {
        if (mTimer != null) {
            // A cancelled Timer cannot be scheduled again, so the field is cleared; a second call
            // does nothing.
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        // Stops the polling before the fragment is gone.
        stopTimer();
        super.onDestroy();
    }

    public void setOnOKListener(onExportOptionOkListener listener) {
        mOnOKListener = listener;
    }

    public void setOnCancelListener(onCancelListener listener) {
        mOnCancelListener = listener;
    }
}
