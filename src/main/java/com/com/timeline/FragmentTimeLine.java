/*
 * Shows one day's recordings per channel on a timeline and lets the user mark a time range to
 * play, unlock or export. When the view is created, a background task queries the device for that
 * day's files. It turns each file's start and end into seconds of the day, groups them by channel,
 * and hands the map to TimelineView; later range checks read the same map. Button clicks move a
 * four-value state kept in mCurrentState, which decides which layouts are visible and what the cut
 * button does next. Exports go to the device-side export view model, to a local download whose
 * finished files can be converted to MP4 one by one, or to an HTTP MP4 download, and progress is
 * posted as EventBus events.
 */
package com.com.timeline;

import android.app.NotificationManager;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.com.timeline.exportPlayback.ExportPlaybackViewModel;
import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.utils.GlobalDataUtils;
import com.socks.library.KLog;
import com.symetia.common.STEnumType;
import com.symetia.common.STSearchDiskType;
import com.symetia.ibase.IPlayBack;
import com.symetia.ibase.entity.ExportDataType;
import com.symetia.ibase.entity.RemoteFileInfo;
import com.symetia.ibase.utils.ScreenUtil;
import com.symetia.ibase.utils.StringUtils;
import com.symetia.netdevice.devtype.STNetDevDiskType;
import com.symetia.sdk2.biz.PlayBackImpl;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.util.ToastUtils;
import com.prirotor.mdvr.direct.versions.VersionManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered with TimelineView for long presses and with TimelineLayout for channel-bar double
 * taps. Both of these callbacks end up in the same play and cut flow that the buttons use.
 */
public class FragmentTimeLine extends Fragment implements View.OnClickListener, TimelineView.OnDoubleTapOfChannelBar, TimelineView
        .OnLongPressListener {

    private final static String TAG = "FragmentTimeLine";
    /**
     * START_TIME, END_TIME, VIDEO_EXPORT and CANCEL_EXPORT are the four values of mCurrentState,
     * which starts at 0 (VIDEO_EXPORT). The cut button moves START_TIME to END_TIME and END_TIME
     * to CANCEL_EXPORT, the previous button steps back one value, and cancel export returns to
     * VIDEO_EXPORT.
     */
    private static final int START_TIME = 1;
    /**
     * 结束时间
     */
    private static final int END_TIME = 2;
    /**
     * 视频导出
     */
    private static final int VIDEO_EXPORT = 0;
    /**
     * 取消导出
     */
    private static final int CANCEL_EXPORT = 3;
    /**
     * 备份录像进度
     */
    private static int mCurrentBackupProgress;
    private static final boolean DEBUG = true;
    /**
     * Bundle keys written by the newInstance factories and read back in onCreate.
     */
    private static final String ARG_DATE = "date";
    private static final String ARG_CHANNEL_LIST = "channelList";
    private static final String ARG_CHECKED_LIST = "checkedList";
    private static final String ARG_PROGRESS = "progress";
    private static final String ARG_STATE = "state";
    private static final String ARG_TSE = "tse";
    private static final String ARG_STORAGE = "storage";
    private static final String ARG_STREAMTYPE = "streamType";

    /**
     * Stores every argument in the fragment's Bundle, so the values are restored when the system
     * recreates the fragment. This is the only factory that writes ARG_TSE.
     */
    public static FragmentTimeLine newInstance(String date, ArrayList<Integer> channelList, ArrayList<Integer>
            checkedList, int mCurrentBackupProgress, int state, int tse) {
        final String methodName = "newInstance(" + date + "," + channelList + "," + checkedList + "," +
                mCurrentBackupProgress + "," + state + ")";
        Log.d(TAG, methodName);
        FragmentTimeLine fragment = new FragmentTimeLine();
        Bundle args = new Bundle();
        args.putString(ARG_DATE, date);
        args.putIntegerArrayList(ARG_CHANNEL_LIST, channelList);
        args.putIntegerArrayList(ARG_CHECKED_LIST, checkedList);
        args.putInt(ARG_STATE, state);
        args.putInt(ARG_PROGRESS, mCurrentBackupProgress);
        args.putInt(ARG_TSE, tse);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the other factory, but ARG_TSE is never written, so onCreate reads loginTse as 0 for
     * fragments built here.
     */
    public static FragmentTimeLine newInstance(String date, int streamType, ArrayList<Integer> channelList, ArrayList<Integer>
            checkedList, int mCurrentBackupProgress, int state) {
        final String methodName = "newInstance(" + date + "," + streamType + "," + channelList + "," + checkedList + "," +
                mCurrentBackupProgress + "," + state + ")";
        Log.d(TAG, methodName);
        FragmentTimeLine fragment = new FragmentTimeLine();
        Bundle args = new Bundle();
        args.putString(ARG_DATE, date);
        args.putInt(ARG_STREAMTYPE, streamType);
        args.putIntegerArrayList(ARG_CHANNEL_LIST, channelList);
        args.putIntegerArrayList(ARG_CHECKED_LIST, checkedList);
        args.putInt(ARG_STATE, state);
        args.putInt(ARG_PROGRESS, mCurrentBackupProgress);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * All three view models come from ViewModelProviders.of(this), so they are scoped to this
     * fragment and survive configuration changes together with their LiveData.
     */
    ExportPlaybackViewModel mViewModel;
    ConvertLocalRecordToMP4Manager mViewModelConvertVideo;
    DownloadRecordToLocalManager mViewModelDownloadToLocal;

    private ArrayList<Integer> mChannelList;
    private ArrayList<Integer> mCheckedList;
    private TimelineView mTimelineView;
    private TimelineLayout mTimelineLayout;
    private String mDate;
    /**
     * 剪辑按钮
     */
    private Button mCutBtn;
    /**
     * 解锁按钮
     */
    private Button mCutUnlockBtn;
    /**
     * 播放按钮
     */
    private Button mCutPlayBtn;
    /**
     * 备份按钮
     */
    private Button mCutBackupBtn;

    /**
     * Loads the day's file list. onCreateView cancels any previous instance before starting a new
     * one, so only the latest query fills the timeline.
     */
    private MyAsyncTask myAsyncTask;
    private LinearLayout mTimeLayout;

    /**
     * 视频导出
     */
    private LinearLayout mVideoExportLayout;
    private OnBackupRecordListener onBackupRecordListener;
    private Button mVideoExport;

    /**
     * 上一步布局
     */
    private LinearLayout mPreLayout;
    private Button mPreBtn;

    private Button mReduceBtn;
    private Button mPlusBtn;

    private View mLoadingView;
    private Button mBackBtn;
    private OnBackListener mOnBackListener;
    private OnPlayListener mOnPlayListener;
    private OnUnlockListener mOnUnlockListener;

    /**
     * Parses device times in the yyyyMMddHHmmss form. It is only used in onPostExecute, which runs
     * on the UI thread.
     */
    private final SimpleDateFormat mDateTimestampFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
    /**
     * 当前状态
     */
    private int mCurrentState = 0;
    /**
     * Maps channel id to that channel's recorded segments in seconds of the day. It stays null
     * until the first query finishes, and it is replaced (never merged) on each finish.
     */
    private Map<Integer, List<Timestamp>> mTimestampMap;
    private ChannelBar.OnChannelBarCheckBoxChangedLisenter mOnChannelBarCheckBoxChangedLisenter;

    /**
     * A single shared playback instance, used both for the file query and for cancelling a device
     * backup.
     */
    private final IPlayBack mPlayBack = PlayBackImpl.getInstance();
    private TextView mStartTimestampTextView, mEndTimestampTextView;
    private LinearLayout mCutBackupLayout, mCutUnlockLayout;
    private LinearLayout mCancelExportLayout;
    private Button mCancelExportBtn;
    /**
     * Passed on to the export option dialog. It is 0 when the argument is absent.
     */
    private int loginTse = 0;

    private FragmentExportProgressDialog mFragmentExportProgressDialog;
    /**
     * Set from the export option dialog's OK callback. It decides how the progress dialog's cancel
     * is routed and is passed to showNotification. Until the first OK it stays VIDEO_AVI.
     */
    private ExportDataType mExportDataType = ExportDataType.VIDEO_AVI;

    /**
     * Reads the arguments, then registers every LiveData observer with this fragment as lifecycle
     * owner. LiveData only delivers to an owner that has at least started, so no observer runs
     * before onCreate has assigned all three view models.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);//在Fragment中添加并处理自己的菜单

        if (getArguments() != null) {
            mDate = getArguments().getString(ARG_DATE);
            mChannelList = getArguments().getIntegerArrayList(ARG_CHANNEL_LIST);
            mCheckedList = getArguments().getIntegerArrayList(ARG_CHECKED_LIST);
            mCurrentBackupProgress = getArguments().getInt(ARG_PROGRESS);
            loginTse = getArguments().getInt(ARG_TSE);
        }
        //view model

        mViewModel = ViewModelProviders.of(this).get(ExportPlaybackViewModel.class);
        // Ignores updates after the fragment is detached. Otherwise it forwards the percent and
        // error code unchanged as an EventBus progress event.
        mViewModel.livedata_showExportProgress.observe(this, (progressBean) -> {
            if (!isAdded() || getActivity() == null) {
                return;
            }
            int errorCode = progressBean.getErrorCode();
            int percent = progressBean.getProgress();
            EventBus.getDefault().post(new MessageEvent.PlayabckExportProgress(percent, errorCode));
        });

        // Shows each export error text from the export view model as a toast.
        mViewModel.livedata_showExportError.observe(this, (errorInfo) -> {
            ToastUtils.getInstance().showToast(getContext(),errorInfo);
        });

        // Each emission opens a new progress dialog, whatever value it carries.
        mViewModel.livedata_showExportProgressDislog.observe(this, (showDialog) -> {
            KLog.e("ai", "FragmentPlayback.onCreate() REQUESTCTRLEVENT 11");
            KLog.e("ai", "FragmentPlayback.onCreate() REQUESTCTRLEVENT 22");

            showExportProgressDialog();


        });

        mViewModelDownloadToLocal = ViewModelProviders.of(this).get(DownloadRecordToLocalManager.class);
        // This observer is bound to the fragment's lifecycle, so it is removed when the fragment
        // is destroyed.
        mViewModelDownloadToLocal.livedata_error.observe(this,(errorInfo) -> {
            Toast.makeText(getActivity(),errorInfo, Toast.LENGTH_SHORT).show();
        });
        // The local download uses the same progress dialog as the device export, so one cancel
        // handler in showExportProgressDialog covers both.
        mViewModelDownloadToLocal.livedata_showExportProgressDislog.observe(this, (showDialog) -> {
            KLog.e("ai", "FragmentPlayback.onCreate() REQUESTCTRLEVENT 11");
            KLog.e("ai", "FragmentPlayback.onCreate() REQUESTCTRLEVENT 22");

            showExportProgressDialog();


        });
        // Runs the local download and the optional MP4 conversion chain. Progress below 100 is
        // forwarded at once, and each finished file path is pushed once.
        mViewModelDownloadToLocal.livedata_showExportProgress.observe(this, (progressBean) -> {
            if (!isAdded() || getActivity() == null) {
                return;
            }
            int errorCode = progressBean.getErrorCode();
            int progress = progressBean.getProgress();
            // Below 100 the event is posted right away. At 100 the event is only posted when no
            // conversion follows, so listeners do not see 100 before conversion ends.
            if (progress < 100) {
                EventBus.getDefault().post(new MessageEvent
                        .PlayabckExportProgress(progress, errorCode));
            }
            // The contains check stops a path that is reported again from being queued twice for
            // conversion.
            if (!StringUtils.isEmpty(progressBean.getFinishedDownloadPath()) && !finishedDownloadPathStack.contains(progressBean.getFinishedDownloadPath())) {
                finishedDownloadPathStack.push(progressBean.getFinishedDownloadPath());
            }
            // At 100, one of two things happens: the final event is posted, or conversion starts
            // on the last pushed path. The convert observer then pops the remaining paths.
            if (progressBean.getProgress() >= 100) {
                if (!VersionManager.playback_cobvertH264ToMP4) {
                    EventBus.getDefault().post(new MessageEvent
                            .PlayabckExportProgress(progress, errorCode));
                } else {
                    mViewModelConvertVideo.convertFileToMP4(finishedDownloadPathStack.pop());
                }
            }
        });

        mViewModelConvertVideo = ViewModelProviders.of(this).get(ConvertLocalRecordToMP4Manager.class);
        // Each conversion state update pops and converts the next queued path. Because it is a
        // Stack, files are converted newest first. Once the stack is empty, it posts a final 100
        // with error code 0.
        mViewModelConvertVideo.livedata_showConvertStateText.observe(this, (state) -> {
            //如果下载路径里的内容不为空,继续转换文件

            if (finishedDownloadPathStack.isEmpty()) {
                EventBus.getDefault().post(new MessageEvent
                        .PlayabckExportProgress(100, 0));
            } else {
                mViewModelConvertVideo.convertFileToMP4(finishedDownloadPathStack.pop());
            }

        });

    }

    /**
     * A field initializer, so the stack exists before onCreate runs even though it is declared
     * below it. Paths go in through the download observer and out through the download and convert
     * observers.
     */
    private final Stack<String> finishedDownloadPathStack = new Stack<String>();


    /**
     * Binds every button to onClick and the timeline callbacks to this fragment, then starts the
     * day's file query. The views must exist before the task starts, because onPreExecute shows
     * mLoadingView and onPostExecute fills mTimelineView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.timeline_layout, container, false);

        mTimelineView = (TimelineView) view.findViewById(R.id.timeline);
        mTimelineView.setmLongPressLisenter(this);

        mTimelineLayout = (TimelineLayout) view.findViewById(R.id.timeline_layout);
        mTimelineLayout.setmDoubleTapOfChannelBar(this);
        mCutBtn = (Button) view.findViewById(R.id.cut_btn);
        mCutUnlockBtn = (Button) view.findViewById(R.id.cut_unlock_btn);
        mCutPlayBtn = (Button) view.findViewById(R.id.cut_play_btn);
        mCutBackupBtn = (Button) view.findViewById(R.id.cut_backup_btn);

        mVideoExportLayout = (LinearLayout) view.findViewById(R.id.video_export_layout);
        mVideoExportLayout.setOnClickListener(this);
        mVideoExport = (Button) view.findViewById(R.id.video_export_btn);
        mVideoExport.setOnClickListener(this);

        mPreLayout = (LinearLayout) view.findViewById(R.id.pre_layout);
        mPreLayout.setOnClickListener(this);
        mPreBtn = (Button) view.findViewById(R.id.pre_btn);
        mPreBtn.setOnClickListener(this);

        mTimeLayout = (LinearLayout) view.findViewById(R.id.start_time_layout);
        mTimeLayout.setOnClickListener(this);

        mCancelExportLayout = (LinearLayout) view.findViewById(R.id.cancel_export_layout);
        mCancelExportLayout.setOnClickListener(this);
        mCancelExportBtn = (Button) view.findViewById(R.id.cancel_export_btn);
        mCancelExportBtn.setOnClickListener(this);

        mBackBtn = (Button) view.findViewById(R.id.cut_back_btn);
        mReduceBtn = (Button) view.findViewById(R.id.reduce_btn);
        mPlusBtn = (Button) view.findViewById(R.id.plus_btn);


        mCutBtn.setOnClickListener(this);
        mCutUnlockBtn.setOnClickListener(this);
        mCutPlayBtn.setOnClickListener(this);
        mCutBackupBtn.setOnClickListener(this);
        mBackBtn.setOnClickListener(this);
        mReduceBtn.setOnClickListener(this);
        mPlusBtn.setOnClickListener(this);

        mLoadingView = view.findViewById(R.id.timeline_progressBar);
        mStartTimestampTextView = (TextView) view.findViewById(R.id.start_timestamp_textview);
        mEndTimestampTextView = (TextView) view.findViewById(R.id.end_timestamp_textView);

        mCutBackupLayout = (LinearLayout) view.findViewById(R.id.cut_backup_layout);
        mCutUnlockLayout = (LinearLayout) view.findViewById(R.id.cut_unlock_layout);


        TextView textView_date = (TextView) view.findViewById(R.id.textView_date);
        textView_date.setText(mDate);

        // Cancelling the old task and replacing it means a recreated view never gets filled by a
        // stale query.
        if (myAsyncTask != null) {
            myAsyncTask.cancel(true);
            myAsyncTask = null;
        }
        myAsyncTask = new MyAsyncTask();


        // Runs on a shared executor instead of the default serial one, so this query does not wait
        // behind other AsyncTasks.
        myAsyncTask.executeOnExecutor(BaseBiz.getMultiExe());

        // The export entry is hidden only when the version flag turns off user export and the
        // logged-in user is not an admin.
        if (!VersionManager.playback_allow_user_export_video && !GlobalDataUtils.getInstance().getLoginResult().isAdmin()) {
            mVideoExportLayout.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Called when export is chosen. It receives the three layouts so the host can switch them into
     * the time-selection step.
     */
    public interface OnBackupRecordListener {
        void onBackupRecord(LinearLayout videoExportLayout, LinearLayout preLayout, LinearLayout timeLayout);
    }

    public FragmentTimeLine() {
    }

    public void setOnBackupRecordListener(OnBackupRecordListener onBackupRecordListener) {
        this.onBackupRecordListener = onBackupRecordListener;
    }

    /**
     * Handles every button in the export and cut flow. The cut, previous and cancel cases read and
     * change mCurrentState. The play, backup and unlock cases build a channel list from the
     * checked channel bars and act on the ordered cut range.
     */
    @Override
    public void onClick(View v) {
        ChannelBar[] channelBars = null;
        String start, end;
        switch (v.getId()) {
            // Moves to START_TIME and leaves the layout switch to the host listener. This throws
            // if no OnBackupRecordListener was set.
            case R.id.video_export_btn:
                mCurrentState = START_TIME;
                onBackupRecordListener.onBackupRecord(mVideoExportLayout, mPreLayout, mTimeLayout);
                break;
            // The backup and unlock layouts are hidden first, whatever the state. Only the three
            // listed states then step back. From VIDEO_EXPORT nothing else changes.
            case R.id.pre_btn:
                mCutBackupLayout.setVisibility(View.GONE);
                mCutUnlockLayout.setVisibility(View.GONE);
                // From START_TIME it goes back to the initial export layout with the time and
                // previous rows hidden.
                if (mCurrentState == START_TIME) {
                    mCurrentState = VIDEO_EXPORT;
                    mVideoExportLayout.setVisibility(View.VISIBLE);
                    mPreLayout.setVisibility(View.GONE);
                    mTimeLayout.setVisibility(View.GONE);
                } else if (mCurrentState == END_TIME) {
                    // From END_TIME it goes back to choosing the start. The cut button, cut state,
                    // action buttons and range labels are reset to their initial form.
                    mCurrentState = START_TIME;
                    mCutBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_cut_startcut, 0, 0, 0);
                    mCutBtn.setText(R.string.start_cut);
                    mTimelineView.setCutState(3, false);
                    mCutUnlockBtn.setEnabled(false);
                    mCutBackupBtn.setEnabled(false);
                    mStartTimestampTextView.setText(R.string.start_timestamp);
                    mEndTimestampTextView.setText(R.string.end_timestamp);
                } else if (mCurrentState == CANCEL_EXPORT) {
                    // From CANCEL_EXPORT it goes back to END_TIME with the time row shown again
                    // and the action buttons disabled. The already chosen range stays on the
                    // labels.
                    mCurrentState = END_TIME;
                    mCancelExportLayout.setVisibility(View.GONE);
                    mTimeLayout.setVisibility(View.VISIBLE);
                    mTimelineView.setCutState(1, false);
                    // The two cut marks can be in either order, so the earlier one is shown as the
                    // start. For example, marks at 7200 and 3600 seconds give the 3600 mark as
                    // start.
                    if (mTimelineView.getmStartCutSecond() < mTimelineView.getmEndCutSecond()) {
                        start = mTimelineView.getmStartCutTimestamp();
                        end = mTimelineView.getmEndCutTimestamp();
                    } else {
                        start = mTimelineView.getmEndCutTimestamp();
                        end = mTimelineView.getmStartCutTimestamp();
                    }
                    Log.v(TAG, "剪辑的开始时间:" + start + ",结束时间:" + end);
                    mCutUnlockBtn.setEnabled(false);
                    mCutBackupBtn.setEnabled(false);
                    mStartTimestampTextView.setText(start);
                    mEndTimestampTextView.setText(end);
                }
                break;
            // This button is a two-step selector. The first press fixes the start mark and arms
            // the end mark. The second press fixes the range, enables backup and unlock, and shows
            // both ordered timestamps.
            case R.id.cut_btn:
                // Only the start label is filled here. The end label keeps its placeholder until
                // the second press.
                if (mCurrentState == START_TIME) {
                    mCurrentState = END_TIME;
                    mCutBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_cut_endcut, 0, 0, 0);
                    mCutBtn.setText(R.string.end_cut);
                    mTimelineView.setCutState(1, true);
                    mCutUnlockBtn.setEnabled(false);
                    mCutBackupBtn.setEnabled(false);
                    mStartTimestampTextView.setText(mTimelineView.getmStartCutTimestamp());
                } else if (mCurrentState == END_TIME) {
                    // Swaps the time row for the cancel row and shows the backup and unlock
                    // actions. Those actions stay enabled only in this state.
                    mCurrentState = CANCEL_EXPORT;
                    mTimeLayout.setVisibility(View.GONE);
                    mCancelExportLayout.setVisibility(View.VISIBLE);
                    mCutBackupLayout.setVisibility(View.VISIBLE);
                    mCutUnlockLayout.setVisibility(View.VISIBLE);
                    mTimelineView.setCutState(2, false);
                    if (mTimelineView.getmStartCutSecond() < mTimelineView.getmEndCutSecond()) {
                        start = mTimelineView.getmStartCutTimestamp();
                        end = mTimelineView.getmEndCutTimestamp();
                    } else {
                        start = mTimelineView.getmEndCutTimestamp();
                        end = mTimelineView.getmStartCutTimestamp();
                    }
                    Log.v(TAG, "剪辑的开始时间:" + start + ",结束时间:" + end);
                    mCutUnlockBtn.setEnabled(true);
                    mCutBackupBtn.setEnabled(true);
                    mStartTimestampTextView.setText(start);
                    mEndTimestampTextView.setText(end);
                }
                break;
            // Drops the whole cut selection from any state. It restores the same cut button, cut
            // state, labels and disabled actions that stepping back from END_TIME does, and also
            // returns to the export layout.
            case R.id.cancel_export_btn:
                mCancelExportLayout.setVisibility(View.GONE);
                mVideoExportLayout.setVisibility(View.VISIBLE);
                mPreLayout.setVisibility(View.GONE);
                mTimeLayout.setVisibility(View.GONE);
                mCurrentState = VIDEO_EXPORT;
                mCutBackupLayout.setVisibility(View.GONE);
                mCutUnlockLayout.setVisibility(View.GONE);
                mCutBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_cut_startcut, 0, 0, 0);
                mCutBtn.setText(R.string.start_cut);
                mTimelineView.setCutState(3, false);
                mCutUnlockBtn.setEnabled(false);
                mCutBackupBtn.setEnabled(false);
                mStartTimestampTextView.setText(R.string.start_timestamp);
                mEndTimestampTextView.setText(R.string.end_timestamp);
                break;
            case R.id.reduce_btn:
                mTimelineView.zoomOut();
                break;
            case R.id.plus_btn:
                mTimelineView.zoomIn();
                break;
            case R.id.cut_back_btn: {
                if (null != mOnBackListener) {
                    mOnBackListener.onBackListener();
                }
                break;
            }
            // Plays from the timeline cursor to the end of the day on every checked channel. The
            // first checked channel is passed as the main channel.
            case R.id.cut_play_btn: {
                float lastX = HourXDial.mLastSecond;
                String date = mDate.replace("-", "");
                // With no play listener set, nothing happens, not even the no-channel toast.
                if (null != mOnPlayListener) {
                    String currentTimestamp = mTimelineView.getmCurrentTimestamp();
                    channelBars = mTimelineView.getmChannelBars();
                    List<Integer> chList = new ArrayList<Integer>();
                    if (null != channelBars) {
                        for (int i = 0; i < channelBars.length; i++) {
                            if (channelBars[i].ismIsChecked()) {
                                chList.add(channelBars[i].getId());
                            }
                        }
                    }
                    // An empty selection only shows a toast. Otherwise both bounds are 14-digit
                    // strings: the dashes are removed from mDate and the colons from the time. For
                    // example, 12:30:05 becomes 123005 after the eight date digits, and the end
                    // always ends in 235959.
                    if (chList.size() == 0) {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity
                                    ().getApplicationContext(), getActivity().getResources().getString(R
                                    .string.please_selected_channel), Toast
                                    .LENGTH_SHORT).show();
                        }
                    } else {
                        //点击播放时，开始时间为选择的时间点，结束时间为当天最后一秒
                        mOnPlayListener.onPlayListener(channelList2Bit(chList), chList.get(0), date + currentTimestamp
                                .replace(":", ""), date + "23:59:59".replace(":", ""));
                    }
                }
            }
            break;
            // Exports the ordered cut range for the checked channels. It first checks that some
            // checked channel has footage in the range, then opens the export option dialog, whose
            // OK callback picks the export path.
            case R.id.cut_backup_btn: {
                String date = mDate.replace("-", "");
                float startCutSecond = mTimelineView.getmStartCutSecond();
                float endCutSecond = mTimelineView.getmEndCutSecond();
                // The range is ordered once here, and the same start and end feed verifyTimeValid,
                // the dialog and both export paths.
                if (startCutSecond < endCutSecond) {
                    start = mTimelineView.getmStartCutTimestamp();
                    end = mTimelineView.getmEndCutTimestamp();
                } else {
                    start = mTimelineView.getmEndCutTimestamp();
                    end = mTimelineView.getmStartCutTimestamp();
                }
                String startTime = start;
                String endTime = end;
                channelBars = mTimelineView.getmChannelBars();
                List<Integer> chList = new ArrayList<Integer>();
                // When the timeline has no channel bars, nothing happens at all, not even a toast.
                if (null != channelBars) {
                    for (int i = 0; i < channelBars.length; i++) {
                        if (channelBars[i].ismIsChecked()) {
                            chList.add(channelBars[i].getId());
                        }
                    }
                    if (chList.size() == 0) {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity
                                    ().getApplicationContext(), getActivity().getResources().getString(R
                                    .string.please_selected_channel), Toast
                                    .LENGTH_SHORT).show();
                        }
                    } else {
                        // Whole seconds of the earlier and later marks are passed, so a reversed
                        // selection is checked the same way as a forward one.
                        if (verifyTimeValid(chList, (int) Math.min(startCutSecond, endCutSecond), (int) Math.max(startCutSecond, endCutSecond))) {
                            // The dialog receives the channel bitmask, the dashed-free date, the
                            // ordered HH:mm:ss range and loginTse.
                            final FragmentExportOptionDialog dialog = FragmentExportOptionDialog.newInstance
                                    (channelList2Bit(chList), date,
                                            start, end, loginTse);
                            dialog.setOnOKListener(new FragmentExportOptionDialog
                                    .onExportOptionOkListener() {

                                // Runs when the user confirms an export type and the file sizes.
                                // It records the choice for the cancel routing and
                                // showNotification, and stops the dialog's timer before any work
                                // starts.
                                @Override
                                public void okListener(ExportDataType exportDataType, long videoFileSize,
                                                       long blackboxFileSize) {
                                    mExportDataType = exportDataType;
                                    mVideoFileSize = videoFileSize;
                                    mBlackboxFileSize = blackboxFileSize;
                                    dialog.stopTimer();
                                    STEnumType.STStreamType streamType = STEnumType.STStreamType.SUB;
                                    // Maps the stream type setting: 0 to SUB, 1 to MAIN, 2 to
                                    // IMAGE and 3 to SUBANDMAIN. Any other value keeps SUB. This
                                    // differs from getSTStreamType, where other values give MAIN.
                                    switch (Constant.PlaybackStreamType) {
                                        case 0:
                                            streamType = STEnumType.STStreamType.SUB;
                                            break;
                                        case 1:
                                            streamType = STEnumType.STStreamType.MAIN;
                                            break;
                                        case 2:
                                            streamType = STEnumType.STStreamType.IMAGE;
                                            break;
                                        case 3:
                                            streamType = STEnumType.STStreamType.SUBANDMAIN;
                                            break;
                                    }
                                    //存储类型
                                    STNetDevDiskType diskType = STNetDevDiskType.HDD;
                                    // The storage setting chooses SDCARD or PROTECT_STORAGE, and
                                    // otherwise HDD. Stream and disk type are only used in the
                                    // device export branch below.
                                    if (Constant.Playback_Storage_Type == Constant.SUB_STORAGE) {
                                        diskType = STNetDevDiskType.SDCARD;
                                    } else if (Constant.Playback_Storage_Type == Constant.PROTECT_STORAGE) {
                                        diskType = STNetDevDiskType.PROTECT_STORAGE;
                                    }
                                    // Both phone types download to the device running the app.
                                    // Every other type is exported on the recorder through the
                                    // view model.
                                    if (exportDataType == ExportDataType.VIDEO_H264_PHONE ||
                                            exportDataType == ExportDataType.VIDEO_MP4_PHONE) {
                                        //选择导出视频至手机 时间必须在15分钟之内
                                        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
                                        // The range is turned back into seconds of the day. For
                                        // example, 10:00:00 gives 36000. A parse failure only
                                        // prints the stack trace and starts no export.
                                        try {
                                            Date dateStart = timeFormat.parse(startTime);
                                            Date dateEnd = timeFormat.parse(endTime);
                                            int longStartTime = dateStart.getHours() * 60 * 60 + dateStart.getMinutes
                                                    () * 60 + dateStart.getSeconds();
                                            int longEndTime = dateEnd.getHours() * 60 * 60 + dateEnd.getMinutes() * 60 +
                                                    dateEnd.getSeconds();


                                            // The phone range may be at most 900 seconds. 10:00:00
                                            // to 10:15:00 is exactly 900 and is allowed, while
                                            // 10:00:00 to 10:16:00 is 960 and only shows the tip.
                                            if (longEndTime - longStartTime > (60 * 15)) {
                                                Toast.makeText(getContext(), getString(R.string.export_to_phone_time_tip), Toast
                                                        .LENGTH_SHORT).show();
                                            } else {
                                                // MP4 goes through the HTTP download manager when
                                                // the version flag allows it. Otherwise the local
                                                // download manager receives the video size and
                                                // whether MP4 was requested, which decides whether
                                                // its finished files are later converted.
                                                boolean mp4 = exportDataType == ExportDataType.VIDEO_MP4_PHONE;
                                                if (mp4 && VersionManager.playback_download_mp4_by_http) {
                                                    downloadAndConvertMp4(channelList2Bit(chList), startTime, endTime);
                                                } else {
                                                    mViewModelDownloadToLocal.startDownload(videoFileSize, channelList2Bit(chList), date, startTime, endTime, mp4);
                                                }

                                            }
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        // The recorder export takes the full 14-digit start and
                                        // end together with the chosen data type, stream type and
                                        // disk type.
                                        mViewModel.exportVideo(channelList2Bit(chList), streamType, date + startTime.replace(":",
                                                ""), date + endTime
                                                .replace(":", ""), exportDataType, diskType);
                                    }
                                }
                            });
                            dialog.setOnCancelListener(new FragmentExportOptionDialog
                                    .onCancelListener() {

                                @Override
                                public void cancelListener() {
                                    dialog.stopTimer();
                                }
                            });
                            // Shown with the child fragment manager, so the dialog belongs to this
                            // fragment.
                            dialog.show(getChildFragmentManager(), "FragmentTimeLine");
                        } else {
                            if (getActivity() != null) {
                                Toast.makeText(getActivity
                                        ().getApplicationContext(), getActivity().getResources().getString(R
                                        .string.no_video_data), Toast
                                        .LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }
            break;
            // Passes the ordered cut range and the checked channels to the unlock listener, using
            // the same channel and footage checks as backup. With no listener set, this does
            // nothing.
            case R.id.cut_unlock_btn:
                String date = mDate.replace("-", "");
                if (null != mOnUnlockListener) {
                    float startCutSecond = mTimelineView.getmStartCutSecond();
                    float endCutSecond = mTimelineView.getmEndCutSecond();
                    if (startCutSecond < endCutSecond) {
                        start = mTimelineView.getmStartCutTimestamp();
                        end = mTimelineView.getmEndCutTimestamp();
                    } else {
                        start = mTimelineView.getmEndCutTimestamp();
                        end = mTimelineView.getmStartCutTimestamp();
                    }
                    channelBars = mTimelineView.getmChannelBars();
                    List<Integer> chList = new ArrayList<Integer>();
                    if (null != channelBars) {
                        for (int i = 0; i < channelBars.length; i++) {
                            if (channelBars[i].ismIsChecked()) {
                                chList.add(channelBars[i].getId());
                            }
                        }
                        if (DEBUG)
                            Log.d(TAG, "chList:" + chList + ",int=" + channelList2Bit(chList));
                        if (chList.size() == 0) {
                            if (getActivity() != null) {
                                Toast.makeText(getActivity
                                        ().getApplicationContext(), getActivity().getResources().getString(R
                                        .string.please_selected_channel), Toast
                                        .LENGTH_SHORT).show();
                            }
                        } else {
                            // Unlock is only requested when verifyTimeValid finds footage
                            // overlapping the range on some checked channel. Otherwise a no-data
                            // toast is shown.
                            if (verifyTimeValid(chList, (int) Math.min(startCutSecond, endCutSecond), (int) Math.max(startCutSecond, endCutSecond))) {
                                long channelBits = channelList2Bit(chList);

                                // Unlike the export path, this uses getSTStreamType for the stream
                                // and the 14-digit date and time strings for the range.
                                mOnUnlockListener.onUnlockListener(channelBits, getSTStreamType(), date + start.replace(":",
                                        ""), date + end.replace(":", ""));
                            } else {
                                if (getActivity() != null) {
                                    Toast.makeText(getActivity()
                                            .getApplicationContext(), getActivity().getResources()
                                            .getString(R.string.no_video_data), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Downloads an MP4 over HTTP for the given channels and HH:mm:ss range. The manager is created
     * once and reused, while its listener is replaced on every call.
     */
    private void downloadAndConvertMp4(long channelBits, String startTime, String endTime) {
        if (mDownloadAndConvertMp4Manager == null) {
            mDownloadAndConvertMp4Manager = new DownloadAndConvertMp4Manager(getContext());
        }
        // Starting opens the progress dialog, and each progress step is posted as the same
        // EventBus event the other export paths use.
        mDownloadAndConvertMp4Manager.setOnDownloadListener(new DownloadAndConvertMp4Manager.OnDownloadListener() {
            @Override
            public void onStartDownload() {
                showExportProgressDialog();
            }

            @Override
            public void onDownloading(int percent, int errorCode) {
                EventBus.getDefault().post(new MessageEvent.PlayabckExportProgress(percent, errorCode));
            }

            // Failures are sent to the UI thread before the toast is shown, because this callback
            // may arrive on another thread. It throws if the fragment has already been detached.
            @Override
            public void onDownloadFailed(String error) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance().showToast(getContext(), error);

                    }
                });
            }
        });

        // substring(2) drops the first two characters of mDate. For a date with a four-digit year,
        // this leaves a two-digit year.
        mDownloadAndConvertMp4Manager.downloadMp4(channelBits, mDate.substring(2), startTime, endTime);
    }

    /**
     * Created lazily by downloadAndConvertMp4. onPause and the progress dialog's cancel stop its
     * download.
     */
    private DownloadAndConvertMp4Manager mDownloadAndConvertMp4Manager;

    public void setmOnBackListener(OnBackListener l) {
        mOnBackListener = l;
    }

    public interface OnBackListener {
        void onBackListener();
    }

    public void setmOnPlayListener(OnPlayListener l) {
        mOnPlayListener = l;
    }

    public interface OnPlayListener {
        void onPlayListener(long channelBits, int channel, String start, String end);
    }

    public void getTest() {
        Random rand = new Random();
        for (int i = 0; i < mChannelList.size(); i++) {
            int n1, n2, t;
            n1 = rand.nextInt(24);
            n2 = rand.nextInt(24);
            if (n2 < n1) {
                t = n1;
                n1 = n2;
                n2 = t;
            }
            Timestamp timestamp = new Timestamp(n1 * 60 * 60, n2 * 60 * 60, 0);

            n1 = rand.nextInt(24);
            n2 = rand.nextInt(24);
            if (n2 < n1) {
                t = n1;
                n1 = n2;
                n2 = t;
            }
            timestamp = new Timestamp(n1 * 60 * 60, n2 * 60 * 60, 1);
        }
    }

    /**
     * Maps the stream type setting: 0 to SUB, 1 to MAIN and 2 to IMAGE. Any other value, 3
     * included, gives MAIN. It is used for the file query and for unlock.
     */
    private STEnumType.STStreamType getSTStreamType() {
        STEnumType.STStreamType streamType = STEnumType.STStreamType.MAIN;
        if (Constant.PlaybackStreamType == 0) {
            streamType = STEnumType.STStreamType.SUB;
        } else if (Constant.PlaybackStreamType == 1) {
            streamType = STEnumType.STStreamType.MAIN;
        } else if (Constant.PlaybackStreamType == 2) {
            streamType = STEnumType.STStreamType.IMAGE;
        }
        return streamType;
    }

    /**
     * Queries the whole day's files off the UI thread and turns the result into per-channel
     * segments in seconds of the day.
     */
    private class MyAsyncTask extends AsyncTask<Void, Void, RemoteFileInfo[]> {

        /**
         * Shows the loading overlay on the UI thread before the query starts.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            load();
        }

        /**
         * Hides the overlay first, so it is cleared even when the result is null. A null result
         * still leaves an empty map, not a null one, for later verifyTimeValid calls.
         */
        @Override
        protected void onPostExecute(RemoteFileInfo[] remoteFileInfos) {
            super.onPostExecute(remoteFileInfos);
            if (DEBUG)
                Log.d(TAG, "onPostExecute(" + remoteFileInfos + ")");

            unLoad();
            mTimestampMap = new HashMap<Integer, List<Timestamp>>();
            if (null == remoteFileInfos) {
                return;
            }
            for (int i = 0; i < remoteFileInfos.length; i++) {
                RemoteFileInfo info = remoteFileInfos[i];
                if (null == info) {
                    return;
                }
                // Each channel's list is created the first time that channel appears, and files of
                // the same channel are added in the order returned.
                List<Timestamp> timestampList = mTimestampMap.get(info.getChannel());
                if (null == timestampList) {
                    timestampList = new ArrayList<Timestamp>();
                    mTimestampMap.put(info.getChannel(), timestampList);
                }
                try {
                    // Only the time of day is kept, so a file's date part is dropped. For example,
                    // a time part of 143015 gives 14*3600 + 30*60 + 15 = 52215 seconds. The file
                    // type becomes the segment's third value.
                    Date timestampStart = mDateTimestampFormat.parse(info.getStartTime());
                    Date timestampEnd = mDateTimestampFormat.parse(info.getEndTime());
                    Timestamp timestamp = new Timestamp(timestampStart.getHours() * 60 * 60 + timestampStart
                            .getMinutes() * 60 + timestampStart.getSeconds(), timestampEnd.getHours() * 60 *
                            60 + timestampEnd.getMinutes() * 60 + timestampEnd.getSeconds(), info.getFileType());
                    timestampList.add(timestamp);
                } catch (ParseException e) {
                    Log.e(TAG, "saveTimestampMap" + e.getMessage());
                }
            }
            // The same map is shared with VideoTimestampManager and the timeline, and
            // verifyTimeValid later reads it through mTimestampMap.
            VideoTimestampManager.newInstance().set(mTimestampMap);

            // The timeline gets all channels, the initially checked ones, the segments and the
            // checkbox listener. The layout then adds the channel views and redraws.
            mTimelineView.setmChannelNums(mChannelList, mCheckedList, mTimestampMap, mOnChannelBarCheckBoxChangedLisenter);
            mTimelineLayout.addChannelView();
            mTimelineLayout.postInvalidate();
        }

        /**
         * Asks for every channel in mChannelList over the whole day, from 000000 to 235959, with
         * the current stream type and storage.
         */
        @Override
        protected RemoteFileInfo[] doInBackground(Void... params) {
            final String methodName = "doInBackground()";
            Log.d(TAG, methodName);
            String date = mDate.replace("-", "");
            long channelBits = channelList2Bit(mChannelList);
            Log.d(TAG, "doInBackground(void) ");
            // The storage setting chooses SDCARD or PROTECT, and otherwise DISK. This is the
            // search-side counterpart of the export disk type.
            STSearchDiskType diskType = STSearchDiskType.DISK;
            if (Constant.SUB_STORAGE == Constant.Playback_Storage_Type) {
                diskType = STSearchDiskType.SDCARD;
            } else if (Constant.PROTECT_STORAGE == Constant.Playback_Storage_Type) {
                diskType = STSearchDiskType.PROTECT;
            }
            return (RemoteFileInfo[]) mPlayBack.queryFileList(channelBits, date + "000000", date + "235959",
                    getSTStreamType(), diskType);
        }

    }

    /**
     * Shows the progress overlay and brings it in front of the timeline so it is not hidden behind
     * it.
     */
    public void load() {
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.bringToFront();
    }

    public void unLoad() {
        mLoadingView.setVisibility(View.GONE);
    }

    public void exportBlackbox(ShowPanel showPanel, final int channel) {
    }

    public interface OnUnlockListener {
        void onUnlockListener(long channelBits, STEnumType.STStreamType streamType, String start, String end);
    }

    public void setmOnUnlockListener(OnUnlockListener l) {
        mOnUnlockListener = l;
    }

    /**
     * Builds a channel bitmask by setting bit n for channel n. For example, [0, 2, 5] gives 1 | 4
     * | 32 = 37.
     */
    private long channelList2Bit(List<Integer> channelList) {
        final String methodName = "channelList2Bit(" + channelList + ")";
        Log.d(TAG, methodName);
        long channelBit = 0;
        boolean channelAll = false;
        for (int i = 0; i < channelList.size(); i++) {
            int channel = channelList.get(i);
            // Channel 31 does not set a bit of its own. Instead it sets channelAll, which is
            // applied after the loop.
            if (channel == 31) {
                channelAll = true;
            } else {
                channelBit = channelBit | (int) Math.pow(2, channel);
                if (DEBUG)
                    Log.d(TAG, "or=" + channelBit);
            }
        }
        // When channel 31 is present, every bit of the long is set, so the result is -1 no matter
        // which other channels were listed.
        if (channelAll) {
            channelBit = channelBit | 0xFFFFFFFFFFFFFFFFl;
        }
        return channelBit;
    }

    /**
     * Calls the static HourXDial.resotreLastSecond when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        final String methodName = "onDestroy()";
        Log.d(TAG, methodName);
        super.onDestroy();
        HourXDial.resotreLastSecond();
    }

    /**
     * True when any checked channel has a recorded segment that overlaps [startSecond, endSecond] by at least one
     * second. A segment 3600..7200 against 7000..8000 clips to 7000..7200 and passes. A segment
     * that ends exactly at startSecond clips to zero length and does not pass. A null list gives false, and
     * channels missing from mTimestampMap are skipped. Reads mTimestampMap, which onPostExecute
     * builds.
     */
    private boolean verifyTimeValid(List<Integer> chList, int startSecond, int endSecond) {
        final String methodName = "verifyTimeValid(" + chList + "," + startSecond + "," + endSecond + ")";
        Log.d(TAG, methodName);
        if (null == chList) {
            return false;
        }
        List<Timestamp> timestampList = null;
        int i = 0, start, end, j = 0;
        for (i = 0; i < chList.size(); i++) {
            int channel = chList.get(i);
            timestampList = mTimestampMap.get(channel);
            if (null == timestampList) {
                continue;
            }
            for (j = 0; j < timestampList.size(); j++) {
                Timestamp timestamp = timestampList.get(j);
                int _start = timestamp.getStart();
                int _end = timestamp.getEnd();
                start = Math.max(_start, startSecond);
                end = Math.min(_end, endSecond);
                if (end - start > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setOnTimelineCheckBoxChangedLisenter(ChannelBar.OnChannelBarCheckBoxChangedLisenter l) {
        mOnChannelBarCheckBoxChangedLisenter = l;
    }

    /**
     * Plays from the timeline cursor to the end of the day for the checked channels. Unlike the
     * play button, it passes the double-tapped bar's id as the main channel.
     */
    @Override
    public void onDoubleTapOfChannelBar(int id, boolean isChecked) {
        final String methodName = "onDoubleTapOfChannelBar(" + id + ")";
        Log.d(TAG, methodName);
        // Double-tapping an unchecked bar only shows the unselected toast and starts nothing.
        if (!isChecked) {
            Toast.makeText(getActivity().getApplicationContext(), R.string.unSelected, Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        String date = mDate.replace("-", "");
        if (null != mOnPlayListener) {
            String currentTimestamp = mTimelineView.getmCurrentTimestamp();
            ChannelBar[] channelBars = mTimelineView.getmChannelBars();
            List<Integer> chList = new ArrayList<Integer>();
            if (null != channelBars) {
                for (int i = 0; i < channelBars.length; i++) {
                    if (channelBars[i].ismIsChecked()) {
                        chList.add(channelBars[i].getId());
                    }
                }
            }
            if (chList.size() == 0) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity().getApplicationContext(), getActivity().getResources().getString(R
                            .string.please_selected_channel), Toast.LENGTH_SHORT).show();
                }
            } else {
                // Both bounds are built as in the play button: the date without dashes plus the
                // cursor time without colons, and the end fixed at 235959.
                mOnPlayListener.onPlayListener(channelList2Bit(chList), id, date + currentTimestamp.replace(":", ""), date
                        + "23:59:59".replace(":", ""));
            }
        }
    }

    /**
     * Opens a dialog for typing exact start and end times, starting from the long-pressed values.
     * OK moves the cut marks and then advances the cut flow as if the cut button had been pressed.
     */
    @Override
    public void onLongPressListener(int startHour, int startMinute, int startSecond, int endHour, int endMinute, int
            endSecond, int cutState) {
        final FragmentTimestampDialog dialog = FragmentTimestampDialog.newInstance(startHour, startMinute, startSecond,
                endHour, endMinute, endSecond);
        dialog.setOnOKListener(new FragmentTimestampDialog.onOkListener() {
            @Override
            public void okListener(int startSecond, int endSecond) {
                // Moves both marks in seconds, then converts the end second into an x position on
                // the dial.
                if (null != mTimelineView) {
                    mTimelineView.setmStartCutSecond(startSecond);
                    mTimelineView.setmEndCutSecond(endSecond);

                    final int INT_40 = 40;
                    int model = mTimelineView.getHourXDial().getModel();
                    // Pixels per second of the visible span. For example, a width of 760 with
                    // model 24 gives 720 / 86400, which is 1/120 pixel per second.
                    float scale = (mTimelineView.getHourXDial().getWidth() - INT_40) * 1.0f / (model * 60 *
                            60);
                    float startX = scale * mTimelineView.getHourXDial().getStartSecond();
                    // The x position is measured from the dial's first visible second. For
                    // example, at 1/120 pixel per second, endSecond 7200 gives 60, and a visible
                    // start of 3600 gives 30, so lastX is 30.
                    mTimelineView.setmLastX(scale * endSecond - startX);
                    mTimelineView.postInvalidate();

                }
                String start, end;
                // The labels are filled before the click, so they already show the typed range.
                // The click then acts on the current state: from START_TIME it arms the end mark,
                // and from END_TIME it fixes the range.
                if (mTimelineView.getmStartCutSecond() < mTimelineView.getmEndCutSecond()) {
                    start = mTimelineView.getmStartCutTimestamp();
                    end = mTimelineView.getmEndCutTimestamp();
                } else {
                    start = mTimelineView.getmEndCutTimestamp();
                    end = mTimelineView.getmStartCutTimestamp();
                }
                mStartTimestampTextView.setText(start);
                mEndTimestampTextView.setText(end);
                mCutBtn.performClick();
            }
        });
        dialog.setOnCancelListener(new FragmentTimestampDialog.onCancelListener() {
            @Override
            public void cancelListener() {
            }
        });
        dialog.show(getChildFragmentManager(), "FragmentTimeLine");
    }


    /**
     * Opens a fresh progress dialog each time it is called and replaces the field. The dialog gets
     * a reference to this fragment, and its cancel stops the jobs that match the last chosen
     * export type.
     */
    public void showExportProgressDialog() {
        mFragmentExportProgressDialog = FragmentExportProgressDialog.newInstance();
        mFragmentExportProgressDialog.setOnCancelListener(() -> {
            // For VIDEO_MP4_PHONE the HTTP MP4 manager and the local download are cancelled. Every
            // other type cancels the view model export, the SDK backup and the local download together.
            if (mExportDataType == ExportDataType.VIDEO_MP4_PHONE) {
                if (null != mDownloadAndConvertMp4Manager) {
                    mDownloadAndConvertMp4Manager.cancelDownload();
                }
                mViewModelDownloadToLocal.cancelDownload();
            } else {
                mViewModel.cancelExport();
                mPlayBack.cancelBackup();
                mViewModelDownloadToLocal.cancelDownload();
            }

        });
        mFragmentExportProgressDialog.setmFragmentTimeLine(FragmentTimeLine.this);
        mFragmentExportProgressDialog.show(getChildFragmentManager(), "FragmentTimeLine");
    }

    /**
     * File sizes from the last confirmed export, kept for showNotification.
     */
    private long mVideoFileSize;
    private long mBlackboxFileSize;

    /**
     * Builds a notification for the last export using its type and sizes. It does nothing once the
     * fragment is detached.
     */
    public void showNotification(int notificationId, DownloadType downloadType) {
        if (getActivity() == null) {
            return;
        }
        NotificationManager mNotificationManager = (NotificationManager) getActivity().getSystemService(Context
                .NOTIFICATION_SERVICE);
        Log.e("showNotification", "mVideoFileSize is " + mVideoFileSize + ",mBlackboxFileSize is " + mBlackboxFileSize);
        NotifyManager.createNofity(mNotificationManager, notificationId, notificationId, getActivity().getApplicationContext(),
                this, mExportDataType, mVideoFileSize, mBlackboxFileSize, downloadType);
    }


    public void setHasBackupTask(boolean backup) {
    }

    /**
     * Sets each channel bar's check state to whether its id is in checkChannel.
     */
    public void updateChannelBarsCheckStatus(Set<Integer> checkChannel) {
        if (mTimelineView == null) {
            return;
        }
        ChannelBar[] channelBars = mTimelineView.getmChannelBars();
        if (channelBars == null) {
            return;
        }
        // When the set has more ids than there are bars, the bars are left unchanged.
        if (channelBars.length < checkChannel.size()) {
            return;
        }
        for (int i = 0; i < channelBars.length; i++) {
            // Stops at the first null bar. Bars before it have already been updated.
            if (channelBars[i] == null) {
                return;
            }
            if (checkChannel.contains(channelBars[i].getId())) {
                channelBars[i].setChecked(true);
            } else {
                channelBars[i].setChecked(false);
            }
        }

    }


    /**
     * Stops an HTTP MP4 download when the fragment pauses. Local downloads and device exports keep
     * running.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (null != mDownloadAndConvertMp4Manager) {
            mDownloadAndConvertMp4Manager.cancelDownload();
        }
    }

    /**
     * Reapplies the custom screen density each time the fragment is shown or hidden. This throws
     * if the fragment is not attached to an activity.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i(getClass().getSimpleName(), "onHiddenChanged: " + hidden);
        ScreenUtil.setCustomDensityByLongEdge(getActivity(), getActivity().getApplication());
    }
}
