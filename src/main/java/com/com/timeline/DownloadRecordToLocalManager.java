/*
 * Downloads recordings by driving the playback SDK. For each channel bit that is set, it opens
 * playback of the range and records the stream to a file. Meanwhile netPlaybackCallback, on the
 * SDK's thread, updates shared volatile fields (played time, end flag) that the worker thread
 * polls every 200 ms to compute progress. startDownload runs the whole loop on an io thread with
 * this object registered as the playback callback, and posts each ExportProgressBean to
 * livedata_showExportProgress. cancelDownload and onCleared set isCancel, which both the channel
 * loop and the polling loop check.
 */
package com.com.timeline;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.os.Environment;
import android.util.Log;

import com.com.timeline.exportPlayback.ExportProgressBean;
import com.symetia.common.STEnumType;
import com.symetia.common.STSearchDiskType;
import com.symetia.ibase.IPlayBack;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.netplayback.STNetPlaybackCallback;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.PlayBackImpl;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.util.MemoryUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Downloads recordings to the phone: each channel in turn is played back over the chosen range
 * while the SDK records the played stream into CH{n}_{HHmmss}_{HHmmss}.264 (.mp4 when asked) in
 * floderPath. Progress follows the playback's TIME messages; each finished file is reported.
 */
public class DownloadRecordToLocalManager extends ViewModel implements STNetPlaybackCallback {

    private static final String TAG = "DownloadRecordToLocal";

    /**
     * Folder of the recordings downloaded to the phone: the app's Downloads folder.
     */
    public static String floderPath = MyApp.newInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            .getAbsolutePath();

    public MutableLiveData<String> livedata_error = new MutableLiveData<>();
    public MutableLiveData<Boolean> livedata_showExportProgressDislog = new MutableLiveData<>();
    public MutableLiveData<ExportProgressBean> livedata_showExportProgress = new MutableLiveData<>();

    private final IPlayBack mPlayBack = PlayBackImpl.getInstance();
    private Disposable mDisposable;
    private volatile boolean isCancel = false;
    /**
     * Channel being downloaded, its end (yyyyMMddHHmmss), the last played time and whether the
     * playback reached the end.
     */
    private volatile int mChannel;
    private volatile String mEndTime;
    private volatile String mPlayedTime;
    private volatile boolean isPlayEnd;

    /**
     * date: yyyyMMdd; startTime, endTime: HH:mm:ss.
     */
    public void startDownload(long videoFileSize, long channelBits, String date, String startTime, String endTime,
                              boolean mp4) {
        // The size the caller queried is checked against the phone's available internal space
        // before anything is shown. On failure only livedata_error is posted, and no progress
        // dialog appears.
        if (videoFileSize > MemoryUtils.getInternalSpaceSize(MemoryUtils.AVAILABLE)) {
            livedata_error.postValue(MyApp.newInstance().getString(R.string.download_failed_no_storage_space));
            return;
        }
        // Reset so that a cancel from an earlier download does not stop this one at once.
        isCancel = false;
        livedata_showExportProgressDislog.postValue(true);
        mDisposable = Observable.<ExportProgressBean>create(emitter -> {
            List<Integer> channels = new ArrayList<>();
            // Bit ch set means channel ch. For example, channelBits 0b101 gives channels 0 and 2,
            // whose files are named CH1_ and CH3_.
            for (int ch = 0; ch < 32; ch++) {
                if ((channelBits >> ch & 1) == 1) {
                    channels.add(ch);
                }
            }
            // Builds the yyyyMMddHHmmss form the SDK takes: start time 08:30:00 becomes the date
            // followed by 083000.
            String start = date + startTime.replace(":", "");
            String end = date + endTime.replace(":", "");
            String lastPath = null;
            // Registered once for all channels. The finally block unregisters even when a channel
            // throws, for example with InterruptedException from the sleep.
            mPlayBack.registerPlaybackCallback(this);
            try {
                for (int i = 0; i < channels.size() && !isCancel; i++) {
                    String path = floderPath + File.separator + "CH" + (channels.get(i) + 1) + "_"
                            + startTime.replace(":", "") + "_" + endTime.replace(":", "") + (mp4 ? ".mp4" : ".264");
                    if (downloadChannel(channels.get(i), start, end, path, i, channels.size(), emitter)) {
                        lastPath = path;
                        // After channel i of count, progress jumps to (i+1)*100/count; with 3
                        // channels, that is 33 after the first. The last channel is skipped here
                        // because the final 100, with the file path, is emitted after the loop.
                        if (i < channels.size() - 1) {
                            emitter.onNext(new ExportProgressBean((i + 1) * 100 / channels.size(), 0, path));
                        }
                    }
                }
            } finally {
                mPlayBack.unRegisterPlaybackCallback(this);
            }
            // Progress -1 with an error code marks failure: cancellation wins, then "no channel
            // had a recording". Otherwise progress 100 carries the path of the last file written.
            if (isCancel) {
                emitter.onNext(new ExportProgressBean(-1, ErrorCode.TASK_IS_CANCELED.getCode(), null));
            } else if (lastPath == null) {
                emitter.onNext(new ExportProgressBean(-1, ErrorCode.FILE_IS_NOT_EXIST.getCode(), null));
            } else {
                emitter.onNext(new ExportProgressBean(100, 0, lastPath));
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .subscribe(bean -> livedata_showExportProgress.postValue(bean),
                        throwable -> ExceptionHandler.INSTANCE.handle(throwable));
    }

    /**
     * Plays the channel over [start, end] while recording it into path. False when the recorder
     * has no recording of the channel there, or the download was cancelled (the part is deleted).
     */
    private boolean downloadChannel(int channel, String start, String end, String path, int index, int count,
                                    io.reactivex.ObservableEmitter<ExportProgressBean> emitter) throws InterruptedException {
        // These fields are shared with netPlaybackCallback, hence volatile. They are set before
        // openPlayback so that early callbacks are compared against this channel and this end
        // time.
        mChannel = channel;
        mEndTime = end;
        mPlayedTime = start;
        isPlayEnd = false;
        // 1L << channel selects this one channel only.
        mPlayBack.openPlayback(1L << channel, start, end, new Object[0], getStreamType(), getDiskType(), false);
        // When playback did not start, nothing is recorded and no file is made, so the channel
        // counts as having no recording.
        if (!mPlayBack.isPlay()) {
            Log.d(TAG, "no recording of channel " + channel);
            return false;
        }
        mPlayBack.startRecord(path);
        long startSecond = toSeconds(start);
        // Kept at least 1 so the division below cannot be by zero when start equals end.
        long span = Math.max(1, toSeconds(end) - startSecond);
        int lastProgress = -1;
        while (!isCancel && !isPlayEnd) {
            Thread.sleep(200);
            // Seconds played are clamped to [0, span], so a missing or out-of-range time cannot
            // push progress backwards or past this channel's share.
            long played = Math.min(span, Math.max(0, toSeconds(mPlayedTime) - startSecond));
            // Progress over all channels. Example: index 1 of 2 channels, span 3600 and 1800
            // played gives (3600+1800)*100/7200 = 75.
            int progress = (int) ((index * span + played) * 100 / (span * count));
            // Only changed values below 100 are emitted, since 100 is kept for the final result
            // with its path.
            if (progress != lastProgress && progress < 100) {
                lastProgress = progress;
                emitter.onNext(new ExportProgressBean(progress, 0, null));
            }
        }
        // Recording is stopped before the playback that feeds it.
        mPlayBack.stopRecord();
        mPlayBack.stopRemotePlay();
        // A cancelled channel's partial file is deleted, so only complete files remain.
        if (isCancel) {
            new File(path).delete();
            return false;
        }
        return true;
    }

    /**
     * Seconds of a yyyyMMddHHmmss time counted from its day (the range lies in one day).
     */
    private static long toSeconds(String time) {
        // Null or short input counts as 0, which the caller clamps into the range.
        if (time == null || time.length() < 14) {
            return 0;
        }
        // Only HHmmss is used. For example, ...083015 gives 8*3600 + 30*60 + 15 = 30615.
        return Integer.parseInt(time.substring(8, 10)) * 3600 + Integer.parseInt(time.substring(10, 12)) * 60
                + Integer.parseInt(time.substring(12, 14));
    }

    @Override
    public void netPlaybackCallback(int msgType, String data, int errorType) {
        // The end-of-play message ends the polling loop whatever its channel.
        if (msgType == STNetDevMsgType.NMSG_PLAY_END.getValue()) {
            isPlayEnd = true;
            return;
        }
        // Only messages that mention TIME are parsed; they are expected to look like
        // {"PARAM":{"CH":n,"TIME":"yyyyMMddHHmmss"}}.
        if (data == null || !data.contains("TIME")) {
            return;
        }
        try {
            JSONObject param = new JSONObject(data).getJSONObject("PARAM");
            // Time reports for other channels are ignored, so they cannot move this channel's
            // progress.
            if (param.getInt("CH") != mChannel) {
                return;
            }
            mPlayedTime = param.getString("TIME");
            // A plain string comparison orders the times correctly because both are fixed-width
            // digit strings in the same format. Reaching the end time stops the loop even without
            // an end message.
            if (mPlayedTime.compareTo(mEndTime) >= 0) {
                isPlayEnd = true;
            }
        } catch (JSONException e) {
            // A malformed message is passed to the handler and otherwise ignored; polling goes on.
            ExceptionHandler.INSTANCE.handle(e);
        }
    }

    /**
     * As the timeline reads Constant.PlaybackStreamType: 0 sub, 1 main, 2 picture.
     */
    private static STEnumType.STStreamType getStreamType() {
        // Any value other than 0 or 2 falls through to the main stream.
        if (Constant.PlaybackStreamType == 0) {
            return STEnumType.STStreamType.SUB;
        } else if (Constant.PlaybackStreamType == 2) {
            return STEnumType.STStreamType.IMAGE;
        }
        return STEnumType.STStreamType.MAIN;
    }

    private static STSearchDiskType getDiskType() {
        // Any storage type other than the sub and protect values falls through to the main disk.
        if (Constant.Playback_Storage_Type == Constant.SUB_STORAGE) {
            return STSearchDiskType.SDCARD;
        } else if (Constant.Playback_Storage_Type == Constant.PROTECT_STORAGE) {
            return STSearchDiskType.PROTECT;
        }
        return STSearchDiskType.DISK;
    }

    public void cancelDownload() {
        // Takes effect at the next 200 ms poll, which stops the current channel and skips the
        // rest.
        isCancel = true;
    }

    @Override
    protected void onCleared() {
        // Stops a running download when the ViewModel is cleared; the loop ends at its next check
        // of the flag.
        isCancel = true;
    }
}
