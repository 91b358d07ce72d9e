/*
 * Keeps one child fragment at a time in playback_container: the month calendar or the timeline of
 * the day picked on it. The setters take in the picked date, channels and record states, then
 * showOptions opens the timeline at once or first asks the view model for storage passwords. The
 * password reply reaches askStoragePassword through LiveData and opens the timeline directly or
 * after the password dialog's OK. Stream and storage types live in static Constant fields, so they
 * outlast this fragment. The timeline calls back here to return to the calendar, play a span or
 * unlock recordings.
 */
package com.prirotor.mdvr.direct.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.com.timeline.FragmentTimeLine;
import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.common.STEnumType;
import com.symetia.ibase.IPlayBack;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.PlayBackImpl;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.PlaybackLinkageActivity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.dsm_adas.SmartpadAiCalibrationViewModel;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.entity.StoragePasswordEntity;
import com.prirotor.mdvr.direct.util.ToastUtils;
import com.prirotor.mdvr.direct.versions.VersionManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The playback tab: the month calendar (FragmentPlaybackCalendar) and, for the day picked there,
 * the day's timeline (FragmentTimeLine). The stream and storage chosen on the calendar are the
 * ones every playback screen reads (Constant.PlaybackStreamType, Constant.Playback_Storage_Type).
 * With playback_should_check_password, a storage's password is asked once before its days open.
 */
public class FragmentPlayback extends BaseFragment implements FragmentTimeLine.OnBackListener,
        FragmentTimeLine.OnPlayListener, FragmentTimeLine.OnUnlockListener, FragmentTimeLine.OnBackupRecordListener {

    private static final String TAG = "FragmentPlayback";
    /**
     * The pages: the month calendar, then the timeline of its picked day.
     */
    private static final int ITEM_CALENDAR = 1;
    private static final int ITEM_TIMELINE = 2;

    private final IPlayBack mPlayBack = PlayBackImpl.getInstance();
    /**
     * The page in view is remembered so that a recreated view reopens it.
     */
    private int mCurrentItem = ITEM_CALENDAR;
    private int mYear;
    private int mMonth;
    /**
     * Set to today by the constructor and changed through the setters; showCalendar opens the
     * calendar on this year, month and day.
     */
    private int mDay;
    /**
     * The picked day, yyyy-MM-dd.
     */
    private String mDate;
    /**
     * Channels with recordings on the picked day, and each channel's record state that day.
     */
    private final Set<Integer> mChannelSet = new HashSet<>();
    /**
     * Its length is the number of channels offered on the timeline; it starts empty, so the
     * timeline lists no channels until a state array is set.
     */
    private int[] mVideoStateOfAllChannel = new int[0];
    /**
     * Supplies the storage password list and its error tip through LiveData observed in onCreate.
     */
    private SmartpadAiCalibrationViewModel mViewModel;

    @Override
    public int bindLayout() {
        return R.layout.device_playback;
    }

    /**
     * The calendar opens on today's month.
     */
    public FragmentPlayback() {
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = ViewModelProviders.of(this).get(SmartpadAiCalibrationViewModel.class);
        // The observers are tied to this fragment's lifecycle, so replies arrive only while it is
        // at least started and stop once it is destroyed.
        mViewModel.mLiveData_getStoragePassword.observe(this, this::askStoragePassword);
        mViewModel.mLiveData_getStoragePasswordErrorTip.observe(this, tip -> {
            // "-1": the recorder keeps no storage passwords, so the day opens without one.
            if ("-1".equals(tip)) {
                showTimeLine();
            } else {
                // Any other tip is shown as a toast and the calendar stays in place.
                ToastUtils.getInstance().showToast(getContext(), tip);
            }
        });
    }

    /**
     * A view made again (the tab shown anew) gets back the page it showed.
     */
    @Override
    public void initViews(View... views) {
        // A child already in the container was restored by the child manager, so a second one is
        // not added on top of it.
        if (getChildFragmentManager().findFragmentById(R.id.playback_container) != null) {
            return;
        }
        if (mCurrentItem == ITEM_TIMELINE) {
            showTimeLine();
        } else {
            showCalendar();
        }
    }

    private void showCalendar() {
        mCurrentItem = ITEM_CALENDAR;
        // The calendar gets the remembered year, month and day, the current stream and storage
        // types, and the login result's getLoginTse value.
        FragmentPlaybackCalendar calendar = FragmentPlaybackCalendar.newInstance(mYear, mMonth, mDay,
                Constant.PlaybackStreamType, Constant.Playback_Storage_Type,
                GlobalDataUtils.getInstance().getLoginResult().getLoginTse());
        calendar.setParentFragment(this);
        // replace removes whichever page was in the container before.
        getChildFragmentManager().beginTransaction().replace(R.id.playback_container, calendar).commit();
    }

    /**
     * The picked day's timeline: every channel of the day, those with recordings checked.
     */
    private void showTimeLine() {
        mCurrentItem = ITEM_TIMELINE;
        ArrayList<Integer> channelList = new ArrayList<>();
        // Channels 0 to length-1 are all listed; an 8-entry state array gives channels 0 to 7, and
        // only those in mChannelSet come checked.
        for (int i = 0; i < mVideoStateOfAllChannel.length; i++) {
            channelList.add(i);
        }
        FragmentTimeLine timeLine = FragmentTimeLine.newInstance(mDate, channelList, new ArrayList<>(mChannelSet), 0,
                0, GlobalDataUtils.getInstance().getLoginResult().getLoginTse());
        timeLine.setmOnBackListener(this);
        timeLine.setmOnPlayListener(this);
        timeLine.setmOnUnlockListener(this);
        timeLine.setOnBackupRecordListener(this);
        getChildFragmentManager().beginTransaction().replace(R.id.playback_container, timeLine).commit();
    }

    /**
     * The picked day's options: its timeline, after the storage password where one is asked.
     */
    public void showOptions() {
        // Asks for the current storage's entry and the -1 entry together; with the version switch
        // off, or the storage's check flag already passed, the timeline opens straight away.
        if (VersionManager.playback_should_check_password && !isStoragePasswordChecked()) {
            mViewModel.getStoragePassword(Arrays.asList(Constant.Playback_Storage_Type, -1));
        } else {
            showTimeLine();
        }
    }

    private boolean isStoragePasswordChecked() {
        // Storage 0 reads the HDD check flag and storage 1 the SD flag; any other storage type
        // needs no check.
        if (Constant.Playback_Storage_Type == 0) {
            return Constant.KEY_526_HDD_PASSWORD_CHECK_PASSED;
        } else if (Constant.Playback_Storage_Type == 1) {
            return Constant.KEY_526_SD_PASSWORD_CHECK_PASSED;
        }
        return true;
    }

    /**
     * A storage without a password set opens at once.
     */
    private void askStoragePassword(List<StoragePasswordEntity> entityList) {
        boolean hasPassword = false;
        for (StoragePasswordEntity entity : entityList) {
            // Only enabled entries of a real storage count, so an enabled -1 entry alone brings up
            // no dialog; [{INDEX 1, EN 0}, {INDEX -1, EN 1}] opens the timeline at once.
            if (entity.isEnable() == 1 && entity.getStorageIndex() != -1) {
                hasPassword = true;
            }
        }
        if (!hasPassword) {
            showTimeLine();
            return;
        }
        // The dialog gets the whole list, -1 entry included, and opens the timeline only on OK.
        Fragment526PasswordDialog dialog = new Fragment526PasswordDialog();
        dialog.setTitle(getString(R.string.storage_password));
        dialog.setStoragePasswordEntityList(entityList);
        dialog.setOnOKListener(this::showTimeLine);
        dialog.show(getChildFragmentManager(), TAG);
    }

    @Override
    public void onBackListener() {
        showCalendar();
    }

    @Override
    public void onBackupRecord(LinearLayout videoExportLayout, LinearLayout preLayout, LinearLayout timeLayout) {
        // Hides the export row and shows the preview and time rows that the timeline passes in.
        videoExportLayout.setVisibility(View.GONE);
        preLayout.setVisibility(View.VISIBLE);
        timeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlayListener(long channelBits, int channel, String start, String end) {
        // The extras carry the channel bit mask, the current channel, the start and end of the
        // span, and the app's isNotDecrypt flag for encryption display.
        Intent intent = new Intent(getActivity(), PlaybackLinkageActivity.class);
        intent.putExtra("channelBit", channelBits);
        intent.putExtra("currentChannel", channel);
        intent.putExtra("startTime", start);
        intent.putExtra("endTime", end);
        intent.putExtra(Constant.PARAM_SHOW_ENCRYPTION, MyApp.newInstance().isNotDecrypt);
        startActivity(intent);
    }

    @Override
    public void onUnlockListener(long channelBits, STEnumType.STStreamType streamType, String start, String end) {
        final Context context = getContext();
        // unlock runs on the single config executor, so it queues behind other config calls rather
        // than running beside them; the context is taken beforehand, and the returned code becomes
        // a toast on the main thread.
        Observable.fromCallable(() -> mPlayBack.unlock(channelBits, streamType, start, end))
                .subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ret -> ToastUtils.getInstance().showToast(context, context.getString(ErrorCode.parseCode(ret))),
                        throwable -> ExceptionHandler.INSTANCE.handle(throwable));
    }

    public void setCurrentItem(int item) {
        mCurrentItem = item;
    }

    public void setDate(String date) {
        mDate = date;
    }

    public void setYear(int year) {
        mYear = year;
    }

    public void setMonth(int month) {
        mMonth = month;
    }

    public void setDay(int day) {
        mDay = day;
    }

    public void setChannelSet(Set<Integer> channelSet) {
        // The set is copied in, so later changes to the caller's set do not reach the timeline.
        mChannelSet.clear();
        mChannelSet.addAll(channelSet);
    }

    public void setVideoStateOfAllChannel(int[] videoStateOfAllChannel) {
        // A null array becomes an empty one, giving a timeline with no channels.
        mVideoStateOfAllChannel = videoStateOfAllChannel == null ? new int[0] : videoStateOfAllChannel;
    }

    public int getStorageType() {
        return Constant.Playback_Storage_Type;
    }

    public void setStorageType(int storageType) {
        // Writes the static Constant field, so the choice outlives this fragment and is what
        // showCalendar and isStoragePasswordChecked read.
        Constant.Playback_Storage_Type = storageType;
    }

    public void setStreamType(int streamType) {
        // Static like the storage type; showCalendar hands it to the next calendar it builds.
        Constant.PlaybackStreamType = streamType;
    }
}
