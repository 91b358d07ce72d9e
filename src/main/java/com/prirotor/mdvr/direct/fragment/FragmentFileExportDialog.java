/*
 * Shows a half-screen dialog that lets the user export everything or pick a start and end time,
 * then reports the choice to callers. Options arrive through the arguments Bundle and through
 * setters. They are read in onCreate and applied once when onCreateDialog builds the view, so
 * setters must be called before the dialog is shown. The two time fields cannot be typed into;
 * tapping them opens FragmentDatePickerDialog, whose callbacks write mStartTime and mEndTime. On
 * OK the range is checked, then the FileDownLoadTimeStamp callback receives the export-all flag
 * and both dates, followed by the OK listener and dismissal.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.prirotor.mdvr.direct.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FragmentFileExportDialog extends BaseDialogFragment implements View.OnClickListener {

    private static final String TAG = "FileExportDialog";
    private static final boolean DEBUG = true;

    /**
     * Bundle key for the flag passed on to FragmentDatePickerDialog.
     */
    private static final String SHOW_TIME = "SHOW_DATETIME";

    private TextView mCommonTitleTextView;
    private String mTitle;
    private EditText mStartTimeEditText;
    private EditText mEndTimeEditText;
    private onOkListener mOnOKListener;
    private onCancelListener mOnCancelListener;

    /**
     * Receives the chosen range on OK; while it is null, OK does nothing and the dialog stays
     * open.
     */
    private FileDownLoadTimeStamp mFileDownLoadTimeStamp;

    private RadioButton mRadioButtonAll;
    private RadioButton mRadioButtonTimeStamp;

    /**
     * Both start as the moment the fragment is created; onCreateDialog then moves them to the
     * first and last second of that day.
     */
    private Date mStartTime = new Date();
    private Date mEndTime = new Date();

    /**
     * Shared by the display fields and the picker callbacks; each use re-applies the display
     * pattern before formatting.
     */
    private final SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    /**
     * True while the export-all option is selected; the time fields open pickers only when this is
     * false.
     */
    private boolean isExportAll = true;
    private boolean isHideRadioButton = false;
    /**
     * Passed to the date picker as its show flag; read from SHOW_TIME and true when the key is
     * absent.
     */
    private boolean isShowTime = true;
    /**
     * When false, the export-all option is hidden and the end time follows the day chosen for the
     * start.
     */
    private boolean isShowAllTime = true;
    private boolean hideRadioGroup = false;
    /**
     * When true, OK rejects a range whose start and end fall on different calendar days.
     */
    private boolean limitInOneDay = false;
    private View mLayoutRadioGroup;

    /**
     * 获取FragmentFileExportDialog对象
     *
     * @param isShow 传给日期选择对话框的显示标志
     * @return FragmentFileExportDialog对象
     */
    public static FragmentFileExportDialog newInstance(boolean isShow) {
        // Stores only SHOW_TIME, so the other options keep their defaults in onCreate.
        final FragmentFileExportDialog f = new FragmentFileExportDialog();
        final Bundle bundle = new Bundle();
        bundle.putBoolean(SHOW_TIME, isShow);

        f.setArguments(bundle);
        return f;
    }

    public static FragmentFileExportDialog newInstance(boolean hideRadioGroup, boolean limitInOneDay) {
        // Stores the radio-group and one-day flags; SHOW_TIME and isShowAllTime then default to
        // true in onCreate.
        final FragmentFileExportDialog f = new FragmentFileExportDialog();
        final Bundle bundle = new Bundle();
        bundle.putBoolean("hideRadioGroup", hideRadioGroup);
        bundle.putBoolean("limitInOneDay", limitInOneDay);

        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        if (DEBUG) {
            Log.d(TAG, "onCreate()");
        }
        super.onCreate(savedInstanceState);
        // Every key has a default, so a missing argument leaves the matching option at its usual
        // value.
        if (null != getArguments()) {
            final Bundle bundle = getArguments();
            isShowTime = bundle.getBoolean(SHOW_TIME, true);
            isShowAllTime = bundle.getBoolean("isShowAllTime", true);
            hideRadioGroup = bundle.getBoolean("hideRadioGroup", false);
            limitInOneDay = bundle.getBoolean("limitInOneDay", false);

        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        if (DEBUG) {
            Log.d(TAG, "onCreateView()");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        if (DEBUG) {
            Log.d(TAG, "onCreateDialog()");
        }
        final Dialog dialog = new Dialog(getActivity(), R.style.DialogStyle);

        // 导入布局
        final LayoutInflater inflater = getActivity().getLayoutInflater();
        final View view = inflater.inflate(R.layout.file_export_dialog, null);

        mLayoutRadioGroup = view.findViewById(R.id.layout_radio_group);
        mCommonTitleTextView = (TextView) view.findViewById(R.id.common_title);
        // The title is applied only here, so calling setTitle after the dialog is created has no
        // visible effect.
        if (mTitle != null) {
            mCommonTitleTextView.setText(mTitle);
        }
        // OK按钮
        view.findViewById(com.prirotor.mdvr.smartpad.R.id.common_ok_btn).setOnClickListener(this);

        // Cancel按钮
        view.findViewById(com.prirotor.mdvr.smartpad.R.id.common_cancel_btn).setOnClickListener(this);

        // 导出全部
        mRadioButtonAll = (RadioButton) view.findViewById(R.id.file_export_all);
        mRadioButtonAll.setOnClickListener(this);

        // 按文件时间戳导出
        mRadioButtonTimeStamp = (RadioButton) view.findViewById(R.id.file_export_timestamp);
        mRadioButtonTimeStamp.setOnClickListener(this);

        // Set through hideexporttimestamp; the flag must be set before this runs to hide the
        // option.
        if (isHideRadioButton) {
            mRadioButtonTimeStamp.setVisibility(View.GONE);
        }

        mStartTimeEditText = (EditText) view.findViewById(R.id.file_export_start_time_et);
        mStartTimeEditText.setOnClickListener(this);
        // TYPE_NULL keeps the soft keyboard away, so the fields respond only to clicks that open
        // the picker.
        mStartTimeEditText.setInputType(InputType.TYPE_NULL);
        mEndTimeEditText = (EditText) view.findViewById(R.id.file_export_end_time_et);
        mEndTimeEditText.setOnClickListener(this);
        mEndTimeEditText.setInputType(InputType.TYPE_NULL);

        Calendar.getInstance();
        // The deprecated Date setters work in the default time zone and give a start of 00:00:00
        // and an end of 23:59:59 on the current day.
        mStartTime.setHours(0);
        mStartTime.setMinutes(0);
        mStartTime.setSeconds(0);

        mEndTime.setHours(23);
        mEndTime.setMinutes(59);
        mEndTime.setSeconds(59);

        mSimpleDateFormat.applyPattern("yyyy-MM-dd HH:mm:ss");
        mStartTimeEditText.setText(mSimpleDateFormat.format(mStartTime));
        mEndTimeEditText.setText(mSimpleDateFormat.format(mEndTime));

        // Half-transparent text marks the fields as inactive while export-all is the default
        // choice.
        mStartTimeEditText.setTextColor(getResources().getColor(R.color.text_half_transparent));
        mEndTimeEditText.setTextColor(getResources().getColor(R.color.text_half_transparent));

        // Hiding the whole group forces range mode, so the time fields become pickable.
        if (hideRadioGroup) {
            mLayoutRadioGroup.setVisibility(View.GONE);
            isExportAll = false;
        } else {
            // Range-only mode: the end field loses its click listener because the start callback
            // derives the end, and only the start text is shown as active.
            if (!isShowAllTime) {
                mRadioButtonAll.setVisibility(View.GONE);
                mRadioButtonTimeStamp.setChecked(true);
                mEndTimeEditText.setOnClickListener(null);
                mEndTimeEditText.setClickable(false);
                isExportAll = false;
                mStartTimeEditText.setTextColor(getResources().getColor(R.color.text_default_color));
                mEndTimeEditText.setTextColor(getResources().getColor(R.color.text_half_transparent));
            }

        }

        dialog.setContentView(view);
        // 设置位置
        final Window window = dialog.getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);

        // 设置大小
        final int width = window.getWindowManager().getDefaultDisplay().getWidth();
        final int height = window.getWindowManager().getDefaultDisplay().getHeight();
        // Sizes the window to half the display width and half its height, centred.
        lp.width = width / 2;
        lp.height = height / 2;
        window.setAttributes(lp);
        return dialog;
    }

    /**
     * 设置对话框标题
     *
     * @param strTitle 标题
     */
    public void setTitle(final String strTitle) {
        // Read only in onCreateDialog, so call this before the dialog is shown.
        mTitle = strTitle;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(final View view) {
        final int id = view.getId();
        switch (id) {
            case com.prirotor.mdvr.smartpad.R.id.common_cancel_btn:
                // Without a cancel listener the button does nothing and the dialog stays open.
                if (null != mOnCancelListener) {
                    mOnCancelListener.cancelListener();
                    dismiss();
                }
                break;

            case com.prirotor.mdvr.smartpad.R.id.common_ok_btn:
                // Compares year, month and day of month in the default time zone, ignoring time of
                // day. It applies in export-all mode too, where the default times share one day
                // and pass.
                if (limitInOneDay && (mStartTime.getYear() != mEndTime.getYear()
                        || mStartTime.getMonth() != mEndTime.getMonth()
                        || mStartTime.getDate() != mEndTime.getDate())){
                    Toast.makeText(getContext(),getString(R.string.one_day_export_support), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (null != mFileDownLoadTimeStamp) {
                    SimpleDateFormat simpleDateFormat;
                    simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                    simpleDateFormat.applyPattern("yyyyMMddHHmmss");
                    // yyyyMMddHHmmss gives fixed-width 14-digit numbers with the most significant
                    // field first, so numeric order matches time order. For one day the defaults
                    // end in 000000 and 235959, so the end is larger and the check passes.
                    long startTime=Long.valueOf(simpleDateFormat.format(mStartTime));
                    long endtime=Long.valueOf(simpleDateFormat.format(mEndTime));
                    // Equal times are rejected as well as an end before the start.
                    if (endtime<=startTime){
                        Toast.makeText(getContext(),getString(R.string.start_time_tip), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Both dates are passed even when isExportAll is true.
                    mFileDownLoadTimeStamp.onFileDownLoadTimeStamp(isExportAll, mStartTime, mEndTime);
                    // Dismissal depends on the OK listener; with only the timestamp callback set,
                    // the result is delivered but the dialog stays open.
                    if (null != mOnOKListener) {
                        mOnOKListener.okListener();
                        dismiss();
                    }
                }
                break;

            case R.id.file_export_all:
                // The checked state is read after the click, so only a click that leaves the
                // button selected changes the mode.
                if (mRadioButtonAll.isChecked()) {
                    isExportAll = true;
                    mStartTimeEditText.setTextColor(getResources().getColor(R.color.text_half_transparent));
                    mEndTimeEditText.setTextColor(getResources().getColor(R.color.text_half_transparent));
                }
                break;

            case R.id.file_export_timestamp:
                if (mRadioButtonTimeStamp.isChecked()) {
                    isExportAll = false;
                    mStartTimeEditText.setTextColor(getResources().getColor(R.color.text_default_color));
                    mEndTimeEditText.setTextColor(getResources().getColor(R.color.text_default_color));
                }
                break;

            case R.id.file_export_start_time_et:
                // In export-all mode, taps on the time fields are ignored.
                if (!isExportAll) {
                    int startPickerType = 1;
                    // The start field passes picker type 1 and the end field passes type 2 to
                    // FragmentDatePickerDialog.
                    FragmentDatePickerDialog dialog = FragmentDatePickerDialog.newInstance(isShowTime, startPickerType);
                    dialog.setOnOKListener(new FragmentDatePickerDialog.OnOkListener() {

                        @Override
                        public void onOkListener(final Date date) {
                            // The picker's Date object is kept by reference as the new start.
                            mStartTime = date;
                            Log.e("onOkListener","mStartTime:"+mStartTime);
                            mSimpleDateFormat.applyPattern("yyyy-MM-dd HH:mm:ss");
                            mStartTimeEditText.setText(mSimpleDateFormat.format(date));

                            // 只能选开始时间时，结束时间取同一天的最后一秒
                            if (!isShowAllTime) {
                                // Copies the chosen instant into the existing end Date and moves
                                // it to the last second of that day; for example, a start at
                                // 08:30:00 gives an end of 23:59:59 on the same day.
                                mEndTime.setTime(date.getTime());
                                mEndTime.setHours(23);
                                mEndTime.setMinutes(59);
                                mEndTime.setSeconds(59);
                                mEndTimeEditText.setText(mSimpleDateFormat.format(mEndTime));
                            }
                            Log.e("onOkListener","mEndTime:"+mEndTime);

                        }
                    });
                    dialog.show(getActivity().getSupportFragmentManager(), TAG);
                }
                break;

            case R.id.file_export_end_time_et:
                if (!isExportAll) {
                    int endPickerType = 2;
                    FragmentDatePickerDialog dialog = FragmentDatePickerDialog.newInstance(isShowTime, endPickerType);

                    dialog.setOnOKListener(new FragmentDatePickerDialog.OnOkListener() {

                        @Override
                        public void onOkListener(final Date date) {
                            // Only the end changes here; the order of the two times is checked
                            // later, on OK.
                            mEndTime = date;

                            mSimpleDateFormat.applyPattern("yyyy-MM-dd HH:mm:ss");
                            mEndTimeEditText.setText(mSimpleDateFormat.format(date));

                        }
                    });
                    dialog.show(getActivity().getSupportFragmentManager(), TAG);
                }
                break;

            default:
                break;
        }
    }

    public void hideexporttimestamp() {
        // Hides the timestamp option; this takes effect only if called before onCreateDialog.
        isHideRadioButton = true;
    }

    public void setFileDownLoadTimeStamp(final FileDownLoadTimeStamp fileDownLoadTimeStamp) {
        // Must be set for the OK button to do anything.
        mFileDownLoadTimeStamp = fileDownLoadTimeStamp;
    }

    /**
     * 按时间戳下载文件
     */
    public interface FileDownLoadTimeStamp {

        /**
         * 按时间戳下载文件接口
         *
         * @param flag true表示全部下载，false表示选择时间戳
         * @param changeTimeStart 开始时间
         * @param changeTimeEnd 结束时间
         */
        void onFileDownLoadTimeStamp(boolean flag, Date changeTimeStart, Date changeTimeEnd);
    }

    /**
     * 设置OK按钮响应接口
     *
     * @param listener OK按钮响应接口
     */
    public void setOnOKListener(final onOkListener listener) {
        // OK dismisses the dialog only when this listener is set.
        mOnOKListener = listener;
    }

    /**
     * OK按钮响应接口
     */
    public interface onOkListener {
        void okListener();
    }

    /**
     * 设置Cancel按钮响应接口
     *
     * @param listener Cancel按钮响应接口
     */
    public void setOnCancelListener(final onCancelListener listener) {
        // Cancel calls this listener and then dismisses; without it the cancel button is inert.
        mOnCancelListener = listener;
    }

    /**
     * Cancel按钮响应接口
     */
    public interface onCancelListener {
        void cancelListener();
    }
}
