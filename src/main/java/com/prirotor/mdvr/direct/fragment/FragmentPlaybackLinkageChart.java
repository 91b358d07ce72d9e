/*
 * Shows a speed chart for one playback linkage session. The host activity pushes second and speed
 * samples and the current playback second, and the fragment forwards them to the chart view on its
 * UI thread. It is built through newInstance, whose arguments carry a channel value and start and
 * end timestamps that onCreate parses into seconds of the day. Views exist only between
 * onCreateView and onDestroyView, so the setters drop data while the chart is absent, and
 * onDestroyView clears what the chart holds. The back button switches to its selected look and
 * then asks the owning activity to go back.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.socks.library.KLog;
import com.prirotor.mdvr.direct.PlaybackLinkageActivity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.view.SpeedChartView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FragmentPlaybackLinkageChart extends BaseFragment implements View.OnFocusChangeListener {

    private final static boolean DEBUG = true;
    private final static String TAG = FragmentPlaybackLinkageChart.class.getSimpleName();

    /**
     * Channel value from the arguments; it stays -1 when the "channelBit" key is absent, because
     * onCreate passes the current value as the default.
     */
    private long mBitChannel = -1;

    /**
     * Set in onAttach only when the host is a PlaybackLinkageActivity; the back button's handler
     * calls back() on it.
     */
    private PlaybackLinkageActivity mPlaybackLinkageActivity;

    private Date mStartDate;

    private Date mEndDate;

    private String mEndTime;

    private String mStartTime;

    private Button mBackBtn;
    private Button mSpeedBtn;
    private Button mOilBtn;
    private Button mAlarmBtn;
    private ImageView mBackImageView;
    private ImageView mSpeedImageView;
    private ImageView mOilImageView;
    private ImageView mAlarmImageView;

    private int mCurrentSeconds;

    private View mProgressBar;

    /**
     * Parses the start and end arguments, which must be 14 digits of year, month, day, hour,
     * minute and second with no separators.
     */
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
    private final SimpleDateFormat mTimestampFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);

    /**
     * Seconds since midnight of the start and end times, derived in onCreate; both stay 0 if
     * parsing fails.
     */
    private int mStartSeconds;
    private int mEndSeconds;

    /**
     * Handles only the back button: it switches the button background, text colour and icon to
     * their selected look and then asks the host activity to go back. Any other id falls through
     * with no effect.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.playback_chart_back_btn:
                    mBackBtn.setBackgroundResource(R.drawable.playback_chart_btn_bg_selected);
                    mBackBtn.setTextColor(getResources().getColor(R.color.text_selected_color));
                    mBackImageView.setImageDrawable(getResources().getDrawable(R.drawable
                            .playback_options_back_icon_selected));
                    mPlaybackLinkageActivity.back();
                    break;
                default:
                    break;
            }
        }
    };

    private SpeedChartView mSpeedChartView;

    /**
     * Packs the channel and the two timestamp strings into the fragment arguments so onCreate can
     * read them again when the system recreates the fragment.
     */
    public static FragmentPlaybackLinkageChart newInstance(long channelBit, String startTime,
                                                           String endTime) {
        FragmentPlaybackLinkageChart fragment = new FragmentPlaybackLinkageChart();
        Bundle args = new Bundle();
        args.putLong("channelBit", channelBit);
        args.putString("startTime", startTime);
        args.putString("endTime", endTime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PlaybackLinkageActivity) {
            mPlaybackLinkageActivity = (PlaybackLinkageActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mBitChannel = getArguments().getLong("channelBit", mBitChannel);
            mStartTime = getArguments().getString("startTime");
            mEndTime = getArguments().getString("endTime");
            // Start is parsed before end, so a bad start string leaves both dates null; the catch
            // only prints the stack trace, leaving the seconds fields at 0.
            try {
                mStartDate = mDateFormat.parse(mStartTime);
                mEndDate = mDateFormat.parse(mEndTime);
                // Seconds of the day come from the local-time fields of the parsed date and the
                // day itself is ignored, so 12:30:45 gives 12*3600 + 30*60 + 45 = 45045.
                mStartSeconds = mStartDate.getHours()*60*60+mStartDate.getMinutes()*60+mStartDate.getSeconds();
                mEndSeconds = mEndDate.getHours()*60*60+mEndDate.getMinutes()*60+mEndDate.getSeconds();
                Log.d(TAG,"startDate="+mStartDate+",endDate="+mEndDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.playback_linkage_chart, container, false);
        // Only the chart, progress bar and back button are looked up; the setters and the progress
        // bar methods depend on these fields being set here.
        mSpeedChartView = (SpeedChartView) rootView.findViewById(R.id.chart);
        mProgressBar = rootView.findViewById(R.id.progressbar);

        LinearLayout linearlayout = (LinearLayout) rootView.findViewById(R.id.playback_chart_back_linearlayout);
        mBackBtn = (Button) rootView.findViewById(R.id.playback_chart_back_btn);
        mBackBtn.setOnClickListener(mOnClickListener);
        mBackImageView = (ImageView) rootView.findViewById(R.id.playback_chart_back_imageview);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the chart's data when the view hierarchy goes away; the field itself keeps its
        // reference.
        if (null != mSpeedChartView) {
            mSpeedChartView.clearData();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Hands the x values (seconds) and y values (speeds) to the chart with a single unit label.
     * The update is posted to the chart's message queue so it runs on the UI thread whatever
     * thread calls this; before onCreateView has run the values are dropped.
     */
    public void setSeepValue(List<Integer> secondList, List<Float> speedList, String speedUnit) {
        Log.d(TAG, "setSeepValue()");

        if (null != mSpeedChartView) {
            // The last sample is logged only when both lists have elements, since get(size - 1) on
            // an empty list would throw.
            if (!secondList.isEmpty() && !speedList.isEmpty()) {
                KLog.e("ai","readBlackboxDataByHalfNewFileSystem FragmentPlaybackLinkageChart.setSeepValue()   last second = "
                        + secondList.get(secondList.size()-1) + " last speed = " + speedList.get(speedList.size()-1));
            }
            mSpeedChartView.post(() -> {
                mSpeedChartView.setLineData(speedList, secondList,speedUnit);
            });
        }
        Log.d(TAG, "setSeepValue(void)");
    }

    /**
     * Same posting path as setSeepValue, but it passes a map from Integer keys to Integer unit
     * values instead of one unit string, and it logs nothing.
     */
    public void setSeepValueBySpeedUnitMap(List<Integer> secondList, List<Float> speedList, Map<Integer,Integer> speedUnitMap) {
        if (null != mSpeedChartView) {
            mSpeedChartView.post(() -> {
                mSpeedChartView.setLineDataBySpeedUnitMap(speedList, secondList,speedUnitMap);
            });
        }
    }

    /**
     * Forwards the playback position in seconds to the chart on the UI thread; the value is
     * dropped while the chart view does not exist.
     */
    public void setCurrentSecond(int second) {
        Log.d(TAG, "setCurrentSecond()");
        if (null != mSpeedChartView) {
            mSpeedChartView.post(() -> {
                mSpeedChartView.setCurrentSecond(second);
            });
        }
        Log.d(TAG, "setCurrentSecond(void)");
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Log.d(TAG, "onFocusChange(" + v + "," + hasFocus + ")");
        // Plays the click sound only when a view gains focus, not when it loses it.
        if (hasFocus) {
            v.playSoundEffect(SoundEffectConstants.CLICK);
        }
        v.getId();
    }

    /**
     * Both progress bar methods need onCreateView to have run, since mProgressBar is only assigned
     * there.
     */
    public void showProgressBar(){
        mProgressBar.setVisibility(View.VISIBLE);
    }
    public void hideProgresBar(){
        mProgressBar.setVisibility(View.GONE);
    }
}
