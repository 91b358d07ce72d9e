/*
 * Shows six number pickers loaded from the given start and end times. OK turns each group of three
 * into a second of the day and hands both to the OK listener; any other click goes to the cancel
 * listener. The dialog is dismissed before either listener runs.
 */
package com.com.timeline;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.NumberPicker;

import com.prirotor.mdvr.direct.R;

/**
 * Lets the cut range be typed exactly: hour, minute and second of its start and its end.
 */
public class FragmentTimestampDialog extends DialogFragment implements View.OnClickListener {

    private static final String ARG_TIMES = "times";
    /**
     * The order is start hour, minute, second, then end hour, minute, second. It must match the
     * times array in newInstance and the offsets 0 and 3 used in onClick.
     */
    private static final int[] PICKER_IDS = {R.id.start_hour_picker, R.id.start_minute_picker,
            R.id.start_second_picker, R.id.end_hour_picker, R.id.end_minute_picker, R.id.end_second_picker};

    private final NumberPicker[] mPickers = new NumberPicker[PICKER_IDS.length];
    private onOkListener mOnOKListener;
    private onCancelListener mOnCancelListener;

    public interface onOkListener {
        /**
         * Seconds of the day.
         */
        void okListener(int startSecond, int endSecond);
    }

    public interface onCancelListener {
        void cancelListener();
    }

    public static FragmentTimestampDialog newInstance(int startHour, int startMinute, int startSecond, int endHour,
                                                      int endMinute, int endSecond) {
        FragmentTimestampDialog dialog = new FragmentTimestampDialog();
        Bundle args = new Bundle();
        args.putIntArray(ARG_TIMES, new int[]{startHour, startMinute, startSecond, endHour, endMinute, endSecond});
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogStyle);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_timestamp, null);
        dialog.setContentView(view);
        int[] times = getArguments().getIntArray(ARG_TIMES);
        for (int i = 0; i < PICKER_IDS.length; i++) {
            mPickers[i] = view.findViewById(PICKER_IDS[i]);
            mPickers[i].setMinValue(0);
            // Indexes 0 and 3 are the hour pickers (0 to 23); the others are minutes or seconds (0
            // to 59).
            mPickers[i].setMaxValue(i % 3 == 0 ? 23 : 59);
            mPickers[i].setValue(times[i]);
        }
        view.findViewById(R.id.common_ok_btn).setOnClickListener(this);
        view.findViewById(R.id.common_cancel_btn).setOnClickListener(this);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissed on any click, before the listener runs.
        dismiss();
        if (v.getId() == R.id.common_ok_btn) {
            if (mOnOKListener != null) {
                // Example: start 01:02:03 and end 02:00:00 give 3723 and 7200.
                mOnOKListener.okListener(seconds(0), seconds(3));
            }
        } else if (mOnCancelListener != null) {
            mOnCancelListener.cancelListener();
        }
    }

    private int seconds(int first) {
        // Reads the hour, minute and second pickers that start at index first: 1, 2 and 3 give
        // 3600 + 120 + 3 = 3723.
        return mPickers[first].getValue() * 3600 + mPickers[first + 1].getValue() * 60 + mPickers[first + 2].getValue();
    }

    public void setOnOKListener(onOkListener listener) {
        mOnOKListener = listener;
    }

    public void setOnCancelListener(onCancelListener listener) {
        mOnCancelListener = listener;
    }
}
