/*
 * Runs a recording backup on the recorder and reports it through three LiveData fields. They carry
 * an error text when the start call fails, a flag to show the progress dialog once the backup
 * starts, and a progress bean each second after that. The start call runs on the shared single
 * config executor and polling runs on the io scheduler, so every result is posted for the UI
 * thread to receive. One backup is followed at a time; starting another or clearing the model
 * disposes the previous chain.
 */
package com.com.timeline.exportPlayback;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.symetia.common.STEnumType;
import com.symetia.common.STResponseData;
import com.symetia.ibase.IPlayBack;
import com.symetia.ibase.entity.ExportDataType;
import com.symetia.netdevice.devtype.STNetDevDiskType;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.PlayBackImpl;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.common.ErrorCode;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Backs recordings up on the recorder (to its USB storage): starts the backup, then reads its
 * progress once a second until it is done (100, or code 88) or fails.
 */
public class ExportPlaybackViewModel extends ViewModel {

    public MutableLiveData<ExportProgressBean> livedata_showExportProgress = new MutableLiveData<>();
    public MutableLiveData<String> livedata_showExportError = new MutableLiveData<>();
    public MutableLiveData<Boolean> livedata_showExportProgressDislog = new MutableLiveData<>();

    private final IPlayBack mPlayBack = PlayBackImpl.getInstance();
    private Disposable mExportDisposable;

    /**
     * startTime, endTime: yyyyMMddHHmmss.
     */
    public void exportVideo(long channelBits, STEnumType.STStreamType streamType, String startTime, String endTime,
                            ExportDataType exportDataType, STNetDevDiskType diskType) {
        // Disposing any running chain first keeps two polls from posting to the same LiveData.
        cancelExport();
        mExportDisposable = Observable.fromCallable(() -> mPlayBack.backup(channelBits, streamType, startTime, endTime,
                new int[0], exportDataType, diskType))
                .subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))
                .flatMap(ret -> {
                    // A non-zero return means the backup did not start, and the chain ends with no
                    // progress beans.
                    if (ret != 0) {
                        livedata_showExportError.postValue(MyApp.newInstance().getString(ErrorCode.parseCode(ret)));
                        return Observable.<ExportProgressBean>empty();
                    }
                    livedata_showExportProgressDislog.postValue(true);
                    // takeUntil passes on the bean that meets its test and then completes, so the
                    // final bean, whether done or failed, still reaches the observer.
                    return Observable.interval(1, TimeUnit.SECONDS, Schedulers.io())
                            .map(tick -> getBackupProgress())
                            .takeUntil(bean -> bean.getProgress() >= 100
                                    || bean.getErrorCode() != 0 && bean.getErrorCode() != ErrorCode.TASK_COMPLETE.getCode());
                })
                .subscribe(bean -> livedata_showExportProgress.postValue(bean),
                        throwable -> {
                            ExceptionHandler.INSTANCE.handle(throwable);
                            // Any thrown error, including a bad progress reply, ends the chain
                            // with a bean of progress 0 and the data-failed code.
                            livedata_showExportProgress.postValue(new ExportProgressBean(0, ErrorCode.GET_DATA_FAILED.getCode(), null));
                        });
    }

    /**
     * {"PRO":percent,"ERRORCODE":code}; code 88 means done.
     */
    private ExportProgressBean getBackupProgress() throws Exception {
        STResponseData responseData = (STResponseData) mPlayBack.getBackupRecordFileProcess();
        JSONObject jsonObject = new JSONObject(responseData.getResponseStr());
        int errorCode = jsonObject.optInt("ERRORCODE");
        // optInt gives 0 for a missing key. A reply of PRO 40 with ERRORCODE 0 gives (40, 0) and
        // polling goes on. The done code gives (100, 0). PRO 40 with ERRORCODE 5 gives (40, 5),
        // and polling stops.
        int progress = errorCode == ErrorCode.TASK_COMPLETE.getCode() ? 100 : jsonObject.optInt("PRO");
        return new ExportProgressBean(progress, errorCode == ErrorCode.TASK_COMPLETE.getCode() ? 0 : errorCode, null);
    }

    /**
     * Stops following the backup; the recorder's backup itself is cancelled through
     * IPlayBack.cancelBackup.
     */
    public void cancelExport() {
        if (mExportDisposable != null && !mExportDisposable.isDisposed()) {
            mExportDisposable.dispose();
        }
    }

    @Override
    protected void onCleared() {
        // Stops polling when the model's owner is gone, so no posts outlive the screen.
        cancelExport();
    }
}
