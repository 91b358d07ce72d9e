/*
 * Shows a date picker, with a 24-hour time picker under it when time is on, and on OK turns the
 * picks into one Date for the listener. newInstance stores both options in the arguments and
 * onCreate reads them back. onCreateDialog builds the pickers that onClick later reads. The
 * listener must be set through setOnOKListener before OK is pressed, or no date is delivered.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.prirotor.mdvr.direct.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks a date, and the time of day when shown with the time. A start picker (type 1) without the
 * time gives the first second of the day, an end picker (type 2) the last.
 */
public class FragmentDatePickerDialog extends BaseDialogFragment implements View.OnClickListener {

    private static final String SHOW_TIME = "SHOW_DATETIME";
    private static final String PICKER_TYPE = "PICKER_TYPE";
    private static final int END_PICKER = 2;

    private boolean isShowTime = true;
    private int mPickerType = 1;
    private DatePicker mDatePicker;
    private TimePicker mTimePicker;
    private OnOkListener mOnOkListener;

    public static FragmentDatePickerDialog newInstance(boolean isShow, int pickerType) {
        final FragmentDatePickerDialog f = new FragmentDatePickerDialog();
        final Bundle bundle = new Bundle();
        bundle.putBoolean(SHOW_TIME, isShow);
        bundle.putInt(PICKER_TYPE, pickerType);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments the field defaults stay: time shown and type 1.
            isShowTime = getArguments().getBoolean(SHOW_TIME, true);
            mPickerType = getArguments().getInt(PICKER_TYPE, 1);
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.DateTimeDialogStyle);
        final View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_date_picker_dialog, null);
        mDatePicker = view.findViewById(R.id.date_picker);
        mTimePicker = view.findViewById(R.id.time_picker);
        mTimePicker.setIs24HourView(true);
        mTimePicker.setVisibility(isShowTime ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.common_ok_btn).setOnClickListener(this);
        view.findViewById(R.id.common_cancel_btn).setOnClickListener(this);
        dialog.setContentView(view);
        return dialog;
    }

    @Override
    public void onClick(final View view) {
        if (view.getId() == R.id.common_ok_btn && mOnOkListener != null) {
            final Calendar calendar = Calendar.getInstance();
            // clear() zeroes every field, milliseconds included, so the result holds only what
            // set() gives; 5 March with 14:30 picked becomes 14:30:00.000 that day.
            calendar.clear();
            if (isShowTime) {
                // DatePicker's month is zero-based, as Calendar.set expects, so it passes through
                // unchanged.
                calendar.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth(),
                        mTimePicker.getHour(), mTimePicker.getMinute(), 0);
            } else if (mPickerType == END_PICKER) {
                // Without time, only type 2 takes the end of the day and any other type falls
                // through to midnight; an end picker on 5 March gives 23:59:59 that day, a start
                // picker 00:00:00.
                calendar.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth(), 23, 59, 59);
            } else {
                calendar.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth(), 0, 0, 0);
            }
            mOnOkListener.onOkListener(calendar.getTime());
        }
        // Cancel, and OK with no listener set, only close the dialog.
        dismiss();
    }

    public void setOnOKListener(final OnOkListener listener) {
        mOnOkListener = listener;
    }

    public interface OnOkListener {
        void onOkListener(Date date);
    }
}
