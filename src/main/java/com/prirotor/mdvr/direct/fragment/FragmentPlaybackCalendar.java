/*
 * Shows one month as a 42-cell grid of day buttons and marks the days that have recordings, using
 * a background month query for the chosen stream and storage type. onCreate reads the factory
 * arguments, and onCreateView moves the Calendar cursor c to the first of the month, derives
 * mLastDay and mWeek, and starts refreshCalender. refreshCalender runs CalendarAsyncTask, whose
 * result goes to fillCalendar; it colours and enables the day cells and keeps the map for later
 * clicks. The month and year listeners and the stream and storage popup rows change the shared
 * fields, copy them to the parent FragmentPlayback when one is set, and query again. Picking an
 * enabled day sends the date, the channel set and the per-channel record states to that parent, so
 * setParentFragment must be called before the view is created for any of this syncing to happen.
 */
package com.prirotor.mdvr.direct.fragment;

import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.entity.StreamType;
import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.common.STEnumType;
import com.symetia.common.STSearchDiskType;
import com.symetia.ibase.IPlayBack;
import com.symetia.ibase.LogManager;
import com.symetia.ibase.entity.DayOfMonthData;
import com.symetia.ibase.entity.LoginResult;
import com.symetia.sdk2.biz.PlayBackImpl;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.DeviceMainType;
import com.prirotor.mdvr.direct.common.DeviceSubType;
import com.prirotor.mdvr.direct.util.EasyCheckUtils;
import com.prirotor.mdvr.direct.util.SharedPreferencesUtil;
import com.prirotor.mdvr.direct.versions.VersionHolder;
import com.prirotor.mdvr.direct.view.ButtonOfDate;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回放日历界面
 *
 */
public class FragmentPlaybackCalendar extends Fragment implements View.OnClickListener {

    private static final String TAG = "PlaybackCalendar";
    private static final String ARG_YEAR = "year";
    private static final String ARG_MONTH = "month";
    private static final String ARG_DAY = "day";
    private static final String ARG_STREAM_TYPE = "streamType";
    private static final String ARG_TSE = "tse";
    private static final String ARG_STORAGE_TYPE = "storageType";
    private static boolean DEBUG = true;
    /**
     * Static, so all instances share it. The background query reads it as 0 = DISK and 1 = SDCARD.
     * The four-argument factory leaves the key out, so onCreate's getInt sets it to 0.
     */
    private static int sStorageType;
    public FragmentPlayback mFragmentPlayback;
    /**
     * Six weeks of seven cells. The largest offset (6, when the 1st is a Saturday) plus 31 days
     * needs 37 cells, so every month fits.
     */
    private final int DEFAULT_DAYS = 42;
    private ButtonOfDate[] mDateButton = new ButtonOfDate[DEFAULT_DAYS];
    /**
     * Calendar.DAY_OF_WEEK of the 1st, from 1 (Sunday) to 7 (Saturday). Day d goes in cell mWeek -
     * 1 + d - 1, so a month starting on Wednesday (4) puts day 1 in cell 3.
     */
    private int mWeek;
    private int mDay;
    /**
     * Zero-based, as in Calendar.MONTH. It indexes mMonths directly and gets 1 added only for the
     * device query.
     */
    private int mMonth;
    private int mYear;
    /**
     * Number of days in the shown month. fillCalendar labels only cells for days 1 to mLastDay.
     */
    private int mLastDay;
    private int mStreamType;

    private OnDateItemSelectedListener mOnDateItemSelectedListener;
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private IPlayBack mPlayBack = PlayBackImpl.getInstance();
    /**
     * Channel indices that have recordings on the last clicked day. It is cleared and refilled on
     * every click, and the same set object is handed to the parent.
     */
    private Set<Integer> mValidVideoStatusSet = new HashSet<Integer>();
    /**
     * Between calls it stays on the first day of the shown month. Each navigation listener relies
     * on that to step by whole months without the day clamping.
     */
    private Calendar c;
    private TextView mMonthTextView;
    private TextView mYearTextView;
    private TextView mVideoTypeTextView;
    private TextView mStorageTypeTextView;

    private View mLoadingView;
    /**
     * Holds at most one running query. refreshCalender cancels the old one before it starts a new
     * one.
     */
    private CalendarAsyncTask mCalendarAsyncTask;

    private String[] mMonths;
    /**
     * Last query result, keyed by 1-based day of month. Date clicks read it to find the day's
     * channels.
     */
    private Map<Integer, DayOfMonthData> mVideoStateOfChannel;
    private String playBackPwdString;

    private int loginTse = 0;

    private ImageButton mVideoTypeBtn;
    private View mPopupView;
    private PopupWindow mPopupWindow;
    private LinearLayout mSubStreamLayout, mMainStreamLayout, mPhoneStreamLayout;
    private LinearLayout mSubStorageLayout, mMainStorageLayout;
    private ImageButton mStorageTypeBtn;
    private View mStoragePopupView;
    private PopupWindow mStoragePopupWindow;
    /**
     * Screen size in pixels. Both popups are sized as fractions of it.
     */
    private Point mScreenPoint = new Point();
    /**
     * The stream enum passed to queryByMonth. It can differ from mStreamType: choosing "main"
     * while on sub storage sets SUB here.
     */
    private STEnumType.STStreamType stStreamType = STEnumType.STStreamType.MAIN;//码流类型
    /**
     * Puts every setting in the arguments Bundle so onCreate can read them back, also after the
     * system recreates the fragment.
     */
    public static FragmentPlaybackCalendar newInstance(int year, int month, int day, int streamType, int storageType, int tse) {
        FragmentPlaybackCalendar fragment = new FragmentPlaybackCalendar();
        Bundle args = new Bundle();
        args.putInt(ARG_YEAR, year);
        args.putInt(ARG_MONTH, month);
        args.putInt(ARG_DAY, day);
        args.putInt(ARG_STREAM_TYPE, streamType);
        args.putInt(ARG_STORAGE_TYPE, storageType);
        args.putInt(ARG_TSE, tse);
        fragment.setArguments(args);
        return fragment;
    }

    public FragmentPlaybackCalendar() {

    }

    /**
     * Sets no storage type or tse. onCreate then gets 0 for both from getInt's default.
     */
    public static FragmentPlaybackCalendar newInstance(int year, int month, int day, int streamType) {
        FragmentPlaybackCalendar fragment = new FragmentPlaybackCalendar();
        Bundle args = new Bundle();
        args.putInt(ARG_YEAR, year);
        args.putInt(ARG_MONTH, month);
        args.putInt(ARG_DAY, day);
        args.putInt(ARG_STREAM_TYPE, streamType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Read once, when the fragment object is built. Every later check of the login TSE value (0 or
     * -1) uses this snapshot.
     */
    private LoginResult loginResult = GlobalDataUtils.getInstance().getLoginResult();//登陆结果

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (DEBUG) {
            Log.d(TAG, "onCreate()");
            Log.d(TAG, "this=" + this);
            Log.d(TAG, "年-月-日=" + mYear + "-" + mMonth + "-" + mDay);
        }
        super.onCreate(savedInstanceState);
        // The debug lines above run before this, so they print the zero defaults and not the
        // argument values.
        if (getArguments() != null) {
            mYear = getArguments().getInt(ARG_YEAR);
            mMonth = getArguments().getInt(ARG_MONTH);
            mDay = getArguments().getInt(ARG_DAY);
            mStreamType = getArguments().getInt(ARG_STREAM_TYPE);
            loginTse = getArguments().getInt(ARG_TSE);
            sStorageType = getArguments().getInt(ARG_STORAGE_TYPE);
        }

        mMonths = getResources().getStringArray(R.array.months);
        myApp = (MyApp) getActivity().getApplication();
        // Only the sub-stream code maps to SUB. Main and phone codes keep the MAIN default.
        if (mStreamType == StreamType.SUB_STREAM_TYPE.get()) {
            stStreamType = STEnumType.STStreamType.SUB;
        }

        // Fills mScreenPoint with the display size before onCreateView sizes the popups from it.
        getActivity().getWindow().getWindowManager().getDefaultDisplay().getSize(mScreenPoint);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (DEBUG) {
            Log.d(TAG, "onCreateView()");
            Log.d(TAG, "年-月-日=" + mYear + "-" + mMonth + "-" + mDay);
        }
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent; the Fragment framework attaches the returned view itself.
        View contentView = inflater.inflate(R.layout.device_playback_calendar, null);
        mLoadingView = contentView.findViewById(R.id.calendar_progressBar);



        // 前一个月按钮
        ImageButton previousMonthBtn = (ImageButton) contentView.findViewById(R.id.calendar_premonth_btn);
        previousMonthBtn.setOnClickListener(new PreMonthOnClickListenter());

        // 下一个月按钮
        ImageButton nextMonthBtn = (ImageButton) contentView.findViewById(R.id.calendar_nextmonth_btn);
        nextMonthBtn.setOnClickListener(new NextMonthOnClickListener());

        mMonthTextView = (TextView) contentView.findViewById(R.id.calendar_month_textview);

        //前一年按钮
        ImageButton previousYearBtn = (ImageButton) contentView.findViewById(R.id.calendar_preyear_btn);
        previousYearBtn.setOnClickListener(new PreYearOnClickListenter());

        //下一年按钮
        ImageButton nextYearBtn = (ImageButton) contentView.findViewById(R.id.calendar_nextyear_btn);
        nextYearBtn.setOnClickListener(new NextYearOnClickListener());

        mYearTextView = (TextView) contentView.findViewById(R.id.calendar_year_textview);

        // Starts from the given date. mDay can be past the end of the month, so the next steps
        // move to day 1 before they read the weekday.
        c = Calendar.getInstance();
        c.set(mYear, mMonth, mDay);
        mMonthTextView.setText(getLocaleLanguage(mMonth));
        mYearTextView.setText(String.valueOf(mYear));

        // Button i must be the cell calendar_no{i}. fillCalendar places days by array index, so
        // this order is the grid order.
        mDateButton[0] = (ButtonOfDate) contentView.findViewById(R.id.calendar_no0);
        mDateButton[1] = (ButtonOfDate) contentView.findViewById(R.id.calendar_no1);
        mDateButton[2] = (ButtonOfDate) contentView.findViewById(R.id.calendar_no2);
        mDateButton[3] = (ButtonOfDate) contentView.findViewById(R.id.calendar_no3);
        mDateButton[4] = (ButtonOfDate) contentView.findViewById(R.id.calendar_no4);
        mDateButton[5] = (ButtonOfDate) contentView.findViewById(R.id.calendar_no5);
        mDateButton[6] = (ButtonOfDate) contentView.findViewById(R.id.calendar_no6);
        mDateButton[7] = (ButtonOfDate) contentView.findViewById(R.id.calendar_no7);
        mDateButton[8] = (ButtonOfDate) contentView.findViewById(R.id.calendar_no8);
        mDateButton[9] = (ButtonOfDate) contentView.findViewById(R.id.calendar_no9);

        mDateButton[10] = (ButtonOfDate) contentView.findViewById(R.id.calendar_no10);
        mDateButton[11] = (ButtonOfDate) contentView.findViewById(R.id.calendar_no11);
        mDateButton[12] = (ButtonOfDate) contentView.findViewById(R.id.calendar_no12);
        mDateButton[13] = (ButtonOfDate) contentView.findViewById(R.id.calendar_no13);
        mDateButton[14] = (ButtonOfDate) contentView.findViewById(R.id.calendar_no14);
        mDateButton[15] = (ButtonOfDate) contentView.findViewById(R.id.calendar_no15);
        mDateButton[16] = (ButtonOfDate) contentView.findViewById(R.id.calendar_no16);
        mDateButton[17] = (ButtonOfDate) contentView.findViewById(R.id.calendar_no17);
        mDateButton[18] = (ButtonOfDate) contentView.findViewById(R.id.calendar_no18);
        mDateButton[19] = (ButtonOfDate) contentView.findViewById(R.id.calendar_no19);

        mDateButton[20] = (ButtonOfDate) contentView.findViewById(R.id.calendar_no20);
        mDateButton[21] = (ButtonOfDate) contentView.findViewById(R.id.calendar_no21);
        mDateButton[22] = (ButtonOfDate) contentView.findViewById(R.id.calendar_no22);
        mDateButton[23] = (ButtonOfDate) contentView.findViewById(R.id.calendar_no23);
        mDateButton[24] = (ButtonOfDate) contentView.findViewById(R.id.calendar_no24);
        mDateButton[25] = (ButtonOfDate) contentView.findViewById(R.id.calendar_no25);
        mDateButton[26] = (ButtonOfDate) contentView.findViewById(R.id.calendar_no26);
        mDateButton[27] = (ButtonOfDate) contentView.findViewById(R.id.calendar_no27);
        mDateButton[28] = (ButtonOfDate) contentView.findViewById(R.id.calendar_no28);
        mDateButton[29] = (ButtonOfDate) contentView.findViewById(R.id.calendar_no29);

        mDateButton[30] = (ButtonOfDate) contentView.findViewById(R.id.calendar_no30);
        mDateButton[31] = (ButtonOfDate) contentView.findViewById(R.id.calendar_no31);
        mDateButton[32] = (ButtonOfDate) contentView.findViewById(R.id.calendar_no32);
        mDateButton[33] = (ButtonOfDate) contentView.findViewById(R.id.calendar_no33);
        mDateButton[34] = (ButtonOfDate) contentView.findViewById(R.id.calendar_no34);
        mDateButton[35] = (ButtonOfDate) contentView.findViewById(R.id.calendar_no35);
        mDateButton[36] = (ButtonOfDate) contentView.findViewById(R.id.calendar_no36);
        mDateButton[37] = (ButtonOfDate) contentView.findViewById(R.id.calendar_no37);
        mDateButton[38] = (ButtonOfDate) contentView.findViewById(R.id.calendar_no38);
        mDateButton[39] = (ButtonOfDate) contentView.findViewById(R.id.calendar_no39);

        mDateButton[40] = (ButtonOfDate) contentView.findViewById(R.id.calendar_no40);
        mDateButton[41] = (ButtonOfDate) contentView.findViewById(R.id.calendar_no41);

        if (DEBUG) {
            Log.d(TAG, "onCreateView() date=" + mDateFormat.format(c.getTime()));
        }
        // Adds a month, goes to the 1st, then back one day to get the last day of the original
        // month. Calendar.add clamps the day, so 31 January plus one month becomes the last of
        // February and the result is still 31. Example: 2024-02-15 gives 2024-02-29, so mLastDay =
        // 29; setting day 1 then gives 2024-02-01, a Thursday, so mWeek = 5.
        c.add(Calendar.MONTH, 1);
        c.set(Calendar.DATE, 1);
        c.add(Calendar.DATE, -1);
        mLastDay = c.get(Calendar.DATE);
        c.set(Calendar.DATE, 1);
        mWeek = c.get(Calendar.DAY_OF_WEEK);
        if (DEBUG) {
            Log.d(TAG, "onCreateView() date=" + mDateFormat.format(c.getTime()));
        }
        // Every cell shares this fragment as its listener; onClick tells them apart by view id.
        for (int i = 0; i < DEFAULT_DAYS; i++) {
            mDateButton[i].setOnClickListener(this);
        }

        // Clears the grid and starts the query. The task reads sStorageType and stStreamType only
        // when doInBackground runs on the executor.
        refreshCalender();

        mVideoTypeBtn = (ImageButton) contentView.findViewById(R.id.playback_video_type_btn);
        mVideoTypeBtn.setOnClickListener(this);

        mStorageTypeBtn = (ImageButton) contentView.findViewById(R.id.playback_storage_type_btn);
        mStorageTypeBtn.setOnClickListener(this);

        mVideoTypeTextView = (TextView) contentView.findViewById(R.id.playback_video_type_textview);
        mStorageTypeTextView = (TextView) contentView.findViewById(R.id.playback_storage_type_textview);

        // With storage choice hidden, storage is set to main (0) and copied to the parent.
        // initStorageView below sets sStorageType again from the parent's storage type.
        if (!VersionHolder.getPlayback().showSelectStorageType()) {
            mStorageTypeTextView.setVisibility(View.GONE);
            mStorageTypeBtn.setVisibility(View.GONE);
            sStorageType = 0;
            if (mFragmentPlayback != null)
                mFragmentPlayback.setStorageType(sStorageType);
        }

        // With stream choice hidden, the main stream code is used and copied to the parent.
        if (!VersionHolder.getPlayback().showSelectStreamType()) {
            mVideoTypeBtn.setVisibility(View.GONE);
            mVideoTypeTextView.setVisibility(View.GONE);
            mStreamType = StreamType.MAIN_STREAM_TYPE.get();
            if (mFragmentPlayback != null)
                mFragmentPlayback.setStreamType(mStreamType);
        }

        // Runs first so that initStreamTypeView can then switch storage to sub for a sub stream
        // when the login TSE is 0 or -1.
        initStorageView(contentView);
        initStreamTypeView(contentView);

        return contentView;
    }

    /**
     * 子码流时存储类型切换为子存储
     */
    public void initStreamTypeView(View contentView) {
        // Width is one fifth and height one quarter of the screen. With a non-null background, the
        // popup closes on touches outside it.
        mPopupView = LayoutInflater.from(getActivity()).inflate(R.layout.playback_video_type_popup_widow, null);
        mPopupWindow = new PopupWindow(getActivity());
        mPopupWindow.setContentView(mPopupView);
        mPopupWindow.setWidth(mScreenPoint.x / 5);
        mPopupWindow.setHeight(mScreenPoint.y / 4);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        mSubStreamLayout = (LinearLayout) mPopupView.findViewById(R.id.video_sub_type_linearLayout);
        mSubStreamLayout.setOnClickListener(this);
        mMainStreamLayout = (LinearLayout) mPopupView.findViewById(R.id.video_main_type_linearLayout);
        mMainStreamLayout.setOnClickListener(this);
        mPhoneStreamLayout = (LinearLayout) mPopupView.findViewById(R.id.video_phone_type_linearLayout);
        mPhoneStreamLayout.setOnClickListener(this);

        MyApp myApp = (MyApp) getActivity().getApplication();
        // For the X1 main type with sub type X1_H or X1_N, only the main stream row stays. The sub
        // and phone rows are hidden and lose their listeners, and the popup shrinks to a ninth of
        // the screen height, e.g. 213 px instead of 480 on a 1920 px screen.
        if (loginResult.getMainType() == DeviceMainType.X1.getValue()) {
            Log.i(TAG,"device main model X1");

            if (loginResult.getSubType() == DeviceSubType.X1_H.getValue()
                    || loginResult.getSubType() == DeviceSubType.X1_N.getValue()) {
                Log.i(TAG,"device sub model H or N");

                mSubStreamLayout.setVisibility(View.GONE);
                mSubStreamLayout.setOnClickListener(null);
                mPhoneStreamLayout.setVisibility(View.GONE);
                mPhoneStreamLayout.setOnClickListener(null);
                mPopupWindow.setHeight(mScreenPoint.y / 3 / 3);
            }
        }

        // Sets the label from mStreamType; a phone stream also shows the main label. For a sub
        // stream with login TSE 0 or -1, storage is also forced to sub (1) and sent to the parent.
        if (mStreamType == StreamType.SUB_STREAM_TYPE.get()) {
            mVideoTypeTextView.setText(R.string.video_sub_type);
            if (loginResult.getLoginTse() == 0 || loginResult.getLoginTse() == -1) {
                mStorageTypeTextView.setText(R.string.storage_sub_type);
                sStorageType = 1;
                if (mFragmentPlayback != null)
                    mFragmentPlayback.setStorageType(sStorageType);
            }
        } else if (mStreamType == StreamType.MAIN_STREAM_TYPE.get()
                || mStreamType == StreamType.PHONE_STREAM_TYPE.get()) {
            mVideoTypeTextView.setText(R.string.video_main_type);
        }
    }

    private void initStorageView(View contentView) {
        // Same size and outside-touch setup as the stream popup.
        mStoragePopupView = LayoutInflater.from(getActivity()).inflate(R.layout.playback_storage_type_popup_widow, null);
        mStoragePopupWindow = new PopupWindow(getActivity());
        mStoragePopupWindow.setContentView(mStoragePopupView);
        mStoragePopupWindow.setWidth(mScreenPoint.x / 5);
        mStoragePopupWindow.setHeight(mScreenPoint.y / 4);
        mStoragePopupWindow.setTouchable(true);
        mStoragePopupWindow.setOutsideTouchable(true);
        mStoragePopupWindow.setBackgroundDrawable(new BitmapDrawable());

        mMainStorageLayout = (LinearLayout) mStoragePopupView.findViewById(R.id.storage_main_type_linearLayout);
        mMainStorageLayout.setOnClickListener(this);
        mSubStorageLayout = (LinearLayout) mStoragePopupView.findViewById(R.id.storage_sub_type_linearLayout);
        mSubStorageLayout.setOnClickListener(this);
        // Main storage is used only if a parent is attached and reports storage 0. Otherwise,
        // including when no parent is set, the label and sStorageType become sub (1) and the
        // stream button stays clickable.
        if (mFragmentPlayback != null && mFragmentPlayback.getStorageType() == 0) {
            mStorageTypeTextView.setText(getActivity().getResources().getString(R.string.storage_main_type));
            sStorageType = 0;
            if (mFragmentPlayback != null)
                mFragmentPlayback.setStreamType(mStreamType);
            // When the login TSE is 0 or -1, main storage locks the stream choice by making its
            // button unclickable.
            if (loginResult.getLoginTse() == 0 || loginResult.getLoginTse() == -1) {
                mVideoTypeBtn.setClickable(false);
            }
        } else {
            mStorageTypeTextView.setText(getActivity().getResources().getString(R.string.storage_sub_type));
            sStorageType = 1;
            mVideoTypeBtn.setClickable(true);
        }
    }


    /**
     * Called with null, it blanks every cell, which refreshCalender uses as the loading state. The
     * first loop resets all 42 cells: empty text, tag false so clicks are ignored, default
     * background and video type 0. The second loop fills day i + 1 in cell mWeek - 1 + i.
     */
    public void fillCalendar(Map<Integer, DayOfMonthData> result) {
        if (DEBUG) Log.d(TAG, "fillCalendar()" + mDateFormat.format(c.getTime()));
        mVideoStateOfChannel = result;
        if (DEBUG) Log.d(TAG, "fillCalendar() result = " + result);
        for (int i = 0; i < DEFAULT_DAYS; i++) {
            mDateButton[i].setText("");
            mDateButton[i].setTag(false);
            mDateButton[i].setBackgroundResource(R.color.calendar_btn_bg);
            mDateButton[i].setVideoType(0);
        }

        for (int i = 0, videoTye = 0; i < mLastDay; i++) {
            boolean isAvailable = false;
            if (result != null) {
                DayOfMonthData dayOfMonthData = result.get(i + 1);
                if (dayOfMonthData != null) {
                    isAvailable = true;
                    // The int property is turned into its decimal text and that text is read as
                    // hex. Example: property 42 becomes 0x42 = 66, which has bits 1 and 6 set.
                    String hexProperty = dayOfMonthData.getProperty() + "";
                    long videoData = Integer.parseInt(hexProperty, 16);
                    boolean bOnlyAlarm = false;
                    boolean bHasLocalVideo = false;
                    boolean bHasRemoteVideo = false;
                    // 1 红色 -- 远程
                    if (((videoData >> 1) & 1) == 1) {
                        bHasRemoteVideo = true;
                    }
                    // 0 绿色 -- 本地
                    if ((videoData & 1) == 1) {
                        bHasLocalVideo = true;
                    }
                    // 6 报警
                    if (((videoData >> 6) & 1) == 1) {
                        bOnlyAlarm = true;
                    }

                    if (bOnlyAlarm) {
                        // 报警
                        videoTye = 3;
                        mDateButton[mWeek - 1 + i].setVideoType(videoTye);
                        // Skipped when the fragment is detached, because getResources would then
                        // have no context to use.
                        if (getActivity() != null)
                            mDateButton[mWeek - 1 + i].setVideoColor(getResources().getColor(R.color.calendar_slid_yellow));
                    } else if (bHasRemoteVideo) {
                        videoTye = 2;
                        mDateButton[mWeek - 1 + i].setVideoType(videoTye);
                        if (getActivity() != null)
                            mDateButton[mWeek - 1 + i].setVideoColor(getResources().getColor(R.color.calendar_slid_red));
                    } else if (bHasLocalVideo) {
                        videoTye = 1;
                        mDateButton[mWeek - 1 + i].setVideoType(videoTye);
                        if (getActivity() != null)
                            mDateButton[mWeek - 1 + i].setVideoColor(getResources().getColor(R.color.calendar_slid_green));
                    }
                }
            }
            // Only days that have an entry in the result get the selectable background and a true
            // tag. Every day in the month still gets its number.
            if (isAvailable) {
                mDateButton[mWeek - 1 + i].setBackgroundResource(R.drawable.playback_calendar_btn_bg_selector);
            }
            mDateButton[mWeek - 1 + i].setTag(isAvailable);
            mDateButton[mWeek - 1 + i].setText(String.valueOf((i + 1)));
        }
    }


    public void setOnDateItemSelectedListener(
            OnDateItemSelectedListener onDateItemSelectedListener) {
        // Only one listener is kept; a later call replaces the earlier one.
        this.mOnDateItemSelectedListener = onDateItemSelectedListener;
    }


    /**
     * Receives the picked day as a yyyy-MM-dd string, e.g. "2024-02-05".
     */
    public interface OnDateItemSelectedListener {
        void onDateItenSelected(String date);
    }

    public String getLocaleLanguage(int month) {
        // The month is zero-based; a value outside the array throws
        // ArrayIndexOutOfBoundsException.
        return mMonths[month];
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.calendar_no0:
            case R.id.calendar_no1:
            case R.id.calendar_no2:
            case R.id.calendar_no3:
            case R.id.calendar_no4:
            case R.id.calendar_no5:
            case R.id.calendar_no6:
            case R.id.calendar_no7:
            case R.id.calendar_no8:
            case R.id.calendar_no9:
            case R.id.calendar_no10:
            case R.id.calendar_no11:
            case R.id.calendar_no12:
            case R.id.calendar_no13:
            case R.id.calendar_no14:
            case R.id.calendar_no15:
            case R.id.calendar_no16:
            case R.id.calendar_no17:
            case R.id.calendar_no18:
            case R.id.calendar_no19:
            case R.id.calendar_no20:
            case R.id.calendar_no21:
            case R.id.calendar_no22:
            case R.id.calendar_no23:
            case R.id.calendar_no24:
            case R.id.calendar_no25:
            case R.id.calendar_no26:
            case R.id.calendar_no27:
            case R.id.calendar_no28:
            case R.id.calendar_no29:
            case R.id.calendar_no30:
            case R.id.calendar_no31:
            case R.id.calendar_no32:
            case R.id.calendar_no33:
            case R.id.calendar_no34:
            case R.id.calendar_no35:
            case R.id.calendar_no36:
            case R.id.calendar_no37:
            case R.id.calendar_no38:
            case R.id.calendar_no39:
            case R.id.calendar_no40:
            case R.id.calendar_no41:
                // Every day cell is a Button. The Boolean tag set in fillCalendar decides if the
                // click does anything.
                Button mDateBtn = (Button) v;

                // A tag is true only when fillCalendar got a non-null map with an entry for that
                // day, so mVideoStateOfChannel.get below finds data.
                if ((Boolean) v.getTag()) {
                    // The day number is read back from the button text, which fillCalendar set to
                    // day i + 1.
                    mDay = Integer.valueOf(mDateBtn.getText().toString());
                    // A local Calendar is used so the field c stays on the first of the month for
                    // the navigation listeners.
                    Calendar c = Calendar.getInstance();
                    c.set(mYear, mMonth, mDay);
                    String date = mDateFormat.format(c.getTime());
                    if (mOnDateItemSelectedListener != null) {
                        mOnDateItemSelectedListener.onDateItenSelected(date);
                    }

                    if (mFragmentPlayback != null) {
                        // Tells the parent to show its item 2 and gives it the picked date and its
                        // parts, with the month still zero-based.
                        mFragmentPlayback.setCurrentItem(2);
                        mFragmentPlayback.setDate(date);
                        mFragmentPlayback.setYear(mYear);
                        mFragmentPlayback.setMonth(mMonth);
                        mFragmentPlayback.setDay(mDay);
                    }

                    // Bit i of the channel bits marks channel i. Example: bits 5 (binary 101) with
                    // 3 channels give the set {0, 2}.
                    mValidVideoStatusSet.clear();
                    DayOfMonthData dayOfMonthData = mVideoStateOfChannel.get(mDay);

                    int[] channelStatuses = new int[dayOfMonthData.getChannelNums()];

                    if (dayOfMonthData != null) {
                        for (int i = 0; i < dayOfMonthData.getChannelNums(); i++) {
                            if (((dayOfMonthData.getChannelBits() >> i) & 1) != 0) {
                                mValidVideoStatusSet.add(i);
                                channelStatuses[i] = dayOfMonthData.getProperty();
                            }
                        }
                    }

                    // The parent gets the channel set, the per-channel record states of that day,
                    // and then showOptions.
                    if (mFragmentPlayback != null) {
                        mFragmentPlayback.setChannelSet(mValidVideoStatusSet);
                        mFragmentPlayback.setVideoStateOfAllChannel(dayOfMonthData.getChannelsRecordStates());
                        mFragmentPlayback.showOptions();
                    }
                }

                break;
            case R.id.playback_video_type_btn:
                // Opens below the text label, 6 px down.
                mPopupWindow.showAsDropDown(mVideoTypeTextView, 0, 6);
                break;
            case R.id.playback_storage_type_btn:
                mStoragePopupWindow.showAsDropDown(mStorageTypeTextView, 0, 6);
                break;
            // The "main" row sends MAIN on main storage (0) and SUB on sub storage (1), then
            // queries the month again.
            case R.id.video_main_type_linearLayout:
                mPopupWindow.dismiss();
                mVideoTypeTextView.setText(R.string.video_main_type);
                if (sStorageType == 0) {
                    stStreamType = STEnumType.STStreamType.MAIN;
                } else if (sStorageType == 1) {
                    stStreamType = STEnumType.STStreamType.SUB;
                }
                if (mFragmentPlayback != null) {
                    mFragmentPlayback.setStreamType(stStreamType.getValue());
                }
                refreshCalender();
                break;
            // The "sub" row always uses SUB. With login TSE 0 or -1 it also switches storage to
            // sub, as initStreamTypeView does.
            case R.id.video_sub_type_linearLayout:
                mPopupWindow.dismiss();
                mVideoTypeTextView.setText(R.string.video_sub_type);
                stStreamType = STEnumType.STStreamType.SUB;
                if (mFragmentPlayback != null) {
                    mFragmentPlayback.setStreamType(stStreamType.getValue());
                }
                if (loginResult.getLoginTse() == 0 || loginResult.getLoginTse() == -1) {
                    mStorageTypeTextView.setText(R.string.storage_sub_type);
                    sStorageType = 1;
                    if (mFragmentPlayback != null)
                        mFragmentPlayback.setStorageType(sStorageType);
                }
                refreshCalender();
                break;
            // Main storage: the stream stays MAIN if the label already shows main. With login TSE
            // 0 or -1, the stream is forced to main and its button locked.
            case R.id.storage_main_type_linearLayout:
                mStoragePopupWindow.dismiss();
                mStorageTypeTextView.setText(R.string.storage_main_type);
                sStorageType = 0;
                if (mVideoTypeTextView.getText().equals(getActivity().getResources().getString(R.string.video_main_type))) {
                    stStreamType = STEnumType.STStreamType.MAIN;
                }
                mFragmentPlayback.setStorageType(sStorageType);
                if (loginResult.getLoginTse() == 0 || loginResult.getLoginTse() == -1) {
                    mVideoTypeBtn.setClickable(false);
                    mVideoTypeTextView.setText(R.string.video_main_type);
                    stStreamType = STEnumType.STStreamType.MAIN;
                    mStreamType = StreamType.MAIN_STREAM_TYPE.get();
                    if (mFragmentPlayback != null)
                        mFragmentPlayback.setStreamType(stStreamType.getValue());
                }
                refreshCalender();
                break;
            // Sub storage: if the label shows main, the enum becomes SUB and mStreamType the phone
            // code, which goes to the parent. The stream button is unlocked in every case.
            case R.id.storage_sub_type_linearLayout:
                mStoragePopupWindow.dismiss();
                mStorageTypeTextView.setText(R.string.storage_sub_type);
                sStorageType = 1;
                mFragmentPlayback.setStorageType(sStorageType);
                if (mVideoTypeTextView.getText().equals(getActivity().getResources().getString(R.string.video_main_type))) {
                    stStreamType = STEnumType.STStreamType.SUB;
                    mStreamType = StreamType.PHONE_STREAM_TYPE.get();
                    if (mFragmentPlayback != null)
                        mFragmentPlayback.setStreamType(mStreamType);
                }
                mVideoTypeBtn.setClickable(true);
                refreshCalender();
                break;

        }

    }

    /**
     * Blanks the grid first so old marks never show while the new query runs. Any earlier task is
     * cancelled so only the newest result fills the grid.
     */
    public void refreshCalender() {
        fillCalendar(null);
        freeCalendarAsyncTask();
        mCalendarAsyncTask = new CalendarAsyncTask();
        mCalendarAsyncTask.executeOnExecutor(BaseBiz.getMultiExe(), new Integer[]{});
    }

    /**
     * With AsyncTask, a cancelled task gets onCancelled and not onPostExecute, so its result never
     * reaches fillCalendar. Passing true also interrupts the worker thread if it is running.
     */
    private void freeCalendarAsyncTask() {
        if (mCalendarAsyncTask != null) {
            mCalendarAsyncTask.cancel(true);
            mCalendarAsyncTask = null;
        }
    }

    /**
     * Runs on BaseBiz.getMultiExe(). onPreExecute and onPostExecute run on the UI thread and
     * toggle the progress view around the query.
     */
    private class CalendarAsyncTask extends AsyncTask<Integer, Void, Map<Integer, DayOfMonthData>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingView.setVisibility(View.VISIBLE);
        }

        @Override
        protected Map<Integer, DayOfMonthData> doInBackground(Integer... params) {
            String userName = playBackPwdString;
            Log.d(TAG, "playBackPwdString is " + (EasyCheckUtils.isEmpty(playBackPwdString) ? "empty" : "set"));
            STSearchDiskType sdCardType = STSearchDiskType.SDCARD;

            // Storage 0 searches DISK and 1 searches SDCARD; any other value keeps the SDCARD
            // default.
            if (sStorageType == 0) {//主存储
                sdCardType = STSearchDiskType.DISK;
            } else if (sStorageType == 1) {//子存储
                sdCardType = STSearchDiskType.SDCARD;
            }

            // The month is sent 1-based (mMonth + 1) together with the current stream enum. The
            // returned map is keyed by day of month.
            Map<Integer, DayOfMonthData> monthTimeDataByChannels = (Map<Integer, DayOfMonthData>)
                    mPlayBack.queryByMonth(-1, mYear, mMonth + 1, stStreamType, sdCardType);
            return monthTimeDataByChannels;
        }

        @Override
        protected void onPostExecute(final Map<Integer, DayOfMonthData> result) {
            // Runs only for a task that was not cancelled. The map can be null, and fillCalendar
            // then leaves every day disabled.
            super.onPostExecute(result);
            parseUserPwd();
            fillCalendar(result);
            mLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Set in onCreate. parseUserPwd uses it for the current user name and for
     * SharedPreferencesUtil.
     */
    private MyApp myApp;

    /**
     * Expects a JSON object with a "UIF" array of entries that have "UN" and "SPW". For each entry
     * whose "UN" equals the app's user name, "SPW" is saved, so a later match overwrites an
     * earlier one. Empty input returns at once, and a JSONException is logged and stops the loop.
     */
    private void parseUserPwd() {
        if (EasyCheckUtils.isEmpty(playBackPwdString)) return;
        try {
            JSONObject jsonObject = new JSONObject(playBackPwdString);
            if (!jsonObject.has("UIF")) return;
            JSONArray jsonArray = jsonObject.getJSONArray("UIF");
            if (jsonArray == null) return;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                if (object == null) continue;
                if (!object.has("UN") || !object.has("SPW")) continue;
                String UN = object.getString("UN");
                if (!myApp.getUserName().equals(UN)) continue;
                String SPW = object.getString("SPW");
                SharedPreferencesUtil.getInstance(myApp).saveUserSecPwd(SPW);
            }

        } catch (JSONException e) {
            LogManager.d(TAG, e.getMessage());
        }
    }

    private class PreMonthOnClickListenter implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (DEBUG)
                Log.d(TAG, "PreMonthOnClickListenter.onClick() date=" + mDateFormat.format(c.getTime()));
            // 先回到月初，再退一天得到上个月的最后一天
            c.set(Calendar.DATE, 1);
            // From 2024-03-01 this gives 2024-02-29, so mYear = 2024, mMonth = 1 and mLastDay =
            // 29.
            c.add(Calendar.DATE, -1);
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            if (mFragmentPlayback != null) {
                mFragmentPlayback.setYear(mYear);
                mFragmentPlayback.setMonth(mMonth);
            }
            mLastDay = c.get(Calendar.DATE);

            mMonthTextView.setText(getLocaleLanguage(mMonth));
            mYearTextView.setText(String.valueOf(mYear));

            // Puts c back on the 1st (2024-02-01, mWeek = 5), which every listener needs as its
            // starting point.
            c.set(Calendar.DATE, 1);
            mWeek = c.get(Calendar.DAY_OF_WEEK);
            refreshCalender();
            if (DEBUG)
                Log.d(TAG, "PreMonthOnClickListenter.onClick(void) date=" + mDateFormat.format(c.getTime()));
        }
    }

    private class NextMonthOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Works because c is on the 1st, so no day clamping happens. Two months ahead, then
            // back one day, gives the last day of the next month. Example: 2024-01-01 becomes
            // 2024-03-01 and then 2024-02-29, so mMonth = 1 and mLastDay = 29.
            c.add(Calendar.MONTH, 2);
            c.set(Calendar.DATE, 1);
            c.add(Calendar.DATE, -1);
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            if (mFragmentPlayback != null) {
                mFragmentPlayback.setYear(mYear);
                mFragmentPlayback.setMonth(mMonth);
            }
            mLastDay = c.get(Calendar.DATE);

            mMonthTextView.setText(getLocaleLanguage(mMonth));
            mYearTextView.setText(String.valueOf(mYear));

            c.set(Calendar.DATE, 1);
            mWeek = c.get(Calendar.DAY_OF_WEEK);
            refreshCalender();
        }
    }

    private class PreYearOnClickListenter implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // 先回到月初，退11个月后再退一天得到去年同月的最后一天
            c.set(Calendar.DATE, 1);
            // Example: 2024-03-01 minus 11 months is 2023-04-01, and one day back is 2023-03-31,
            // so mMonth = 2 and mLastDay = 31.
            c.add(Calendar.MONTH, -11);

            c.add(Calendar.DATE, -1);
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);

            if (mFragmentPlayback != null) {
                mFragmentPlayback.setYear(mYear);
                mFragmentPlayback.setMonth(mMonth);
            }
            mLastDay = c.get(Calendar.DATE);
            Log.d(TAG, "PreYearOnClickListenter.onClick() days = " + mLastDay);

            mMonthTextView.setText(getLocaleLanguage(mMonth));
            mYearTextView.setText(String.valueOf(mYear));

            // Back to the 1st so mWeek and the next navigation step start from the first day of
            // the month.
            c.set(Calendar.DATE, 1);
            mWeek = c.get(Calendar.DAY_OF_WEEK);
            Log.d(TAG, "PreYearOnClickListenter.onClick() week = " + mWeek);
            refreshCalender();
        }
    }

    private class NextYearOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Thirteen months ahead, then back one day, gives the last day of the same month next
            // year. Example: 2024-02-01 becomes 2025-03-01 and then 2025-02-28, so mLastDay = 28.
            c.add(Calendar.MONTH, 13);
            c.set(Calendar.DATE, 1);
            c.add(Calendar.DATE, -1);

            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);

            if (mFragmentPlayback != null) {
                mFragmentPlayback.setYear(mYear);
                mFragmentPlayback.setMonth(mMonth);
            }
            mLastDay = c.get(Calendar.DATE);

            mMonthTextView.setText(getLocaleLanguage(mMonth));
            mYearTextView.setText(String.valueOf(mYear));

            c.set(Calendar.DATE, 1);
            mWeek = c.get(Calendar.DAY_OF_WEEK);
            refreshCalender();
        }
    }

    @Override
    public void onDestroy() {
        // Cancels a pending query so its onPostExecute cannot touch the views of a destroyed
        // fragment.
        freeCalendarAsyncTask();
        super.onDestroy();
    }

    public void setParentFragment(FragmentPlayback mFragmentPlayback) {
        // Every parent sync is guarded by a null check, so the calendar also works without a
        // parent. initStorageView then shows sub storage, and no selection reaches the parent.
        this.mFragmentPlayback = mFragmentPlayback;
    }
}
