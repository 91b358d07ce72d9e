/*
 * Runs an evidence export on a remote recorder in one of two modes and reports progress, errors
 * and completion to the UI through LiveData fields. In the older mode, startVideoExport sends a
 * command and then polls once a second; reaching 100 chains into the blackbox export and then the
 * image export. In the newer mode, startByNew sends one command and progress arrives as pushed
 * device messages in deviceMsgCallback. currentStep gates every progress handler, so a handler
 * acts only while its own step is active. cancelExport stops whichever device task is running and
 * then posts a dismiss event.
 */
package com.prirotor.mdvr.direct.InportExportEntity.UI;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.Nullable;
import android.util.Log;

import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.utils.GlobalDataUtils;
import com.socks.library.KLog;
import com.symetia.common.STEnumType;
import com.symetia.common.STResponseData;
import com.symetia.ibase.entity.ExportDataType;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevDiskType;
import com.symetia.netdevice.devtype.STNetDevExportFileType;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.symetia.sdk2.biz.PlayBackImpl;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.common.ErrorCode;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class ExportEvidenceViewModel extends AndroidViewModel implements STNetDeviceCallback {

    /**
     * These events carry no value: they are always posted with null, and observers react only to
     * the fact that a post happened.
     */
    MutableLiveData<Nullable> livedata_videoExportSuccess = new MutableLiveData<>();
    MutableLiveData<Nullable> livedata_blackboxExportSuccess = new MutableLiveData<>();
    MutableLiveData<Nullable> livedata_imageExportSuccess = new MutableLiveData<>();
    MutableLiveData<Nullable> livedata_byNewSuccess = new MutableLiveData<>();
    MutableLiveData<Nullable> livedata_dismiss = new MutableLiveData<>();

    /**
     * Percentage taken from the device's PRO field; a value of exactly 100 is what each handler
     * treats as completion.
     */
    MutableLiveData<Integer> livedata_progress = new MutableLiveData<>();
    MutableLiveData<Integer> livedata_error_code = new MutableLiveData<>();

    /**
     * Holds the subscription of whichever step started last. Each start method replaces it, so
     * disposing it stops only the current command or poll.
     */
    Disposable progressDisposable;

    int STEP_NONE = 0;
    int STEP_EXPORT_VIDEO = 1;
    int STEP_EXPORT_BLACKBOX = 2;
    int STEP_EXPORT_IMAGE = 3;

    /**
     * currentStep becomes a real step only after the device accepts the start command (result 0).
     * currentStart is set as soon as a start is requested, so cancelExport can still tell what to
     * stop while the command is in flight.
     */
    int currentStep = STEP_NONE;
    int currentStart = STEP_NONE;

    PlayBackImpl mPlayBack = PlayBackImpl.getInstance();
    GeneralImpl mGeneral = GeneralImpl.getInstance();


    String endTime, startTime;

    /**
     * Registered here and unregistered in onCleared, so pushed device messages reach this model
     * for its whole lifetime.
     */
    public ExportEvidenceViewModel(Application application) {
        super(application);
        BaseBiz.registerDevMsgCallback(this);
    }

    /**
     * Decides the mode: it chooses the cancel path and whether pushed progress messages are acted
     * on.
     */
    public boolean isNewPlatformVersion(){
        return GlobalDataUtils.getInstance().getLoginResult().isNewPlayformVersion();
    }

    /**
     * Runs the start command on the shared single-thread executor, the same one cancelExport uses.
     * A non-zero result posts the error code and ends the chain as an error. A zero result marks
     * the video step active and switches to the one-second poll.
     */
    public void startVideoExport(String startTime, String endTime){
        Log.d("导出证据","-->> 开始第一步 start1");
        currentStep = STEP_NONE;
        currentStart = STEP_EXPORT_VIDEO;
        this.startTime = startTime;
        this.endTime = endTime;
        progressDisposable = Observable.fromCallable(() -> exportAlarmVideo(startTime, endTime))
                .subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))
                .flatMap(integer -> {
                    Log.d("导出证据","-->> 开始第一步 start1 exportAlarmVideo 结果 = " + integer);
                    if(integer != 0) {
                        livedata_error_code.postValue(integer);
                        return Observable.error(new Exception("" + integer));
                    }

                    currentStep = STEP_EXPORT_VIDEO;

                    return getExportVideoProgress();
                }).subscribe(integer -> {

                }, throwable -> {
                    Log.d("导出证据","-->> 开始第一步 start1 throwable");
                    ExceptionHandler.INSTANCE.handle(throwable);
                });

    }
    /**
     * Entry point for the older mode; it always begins with the video step.
     */
    public void start(String startTime, String endTime){
        startVideoExport(startTime, endTime);
    }


    /**
     * Called from the poll on a background thread, so every LiveData update uses postValue.
     */
    private void onVideoExportProgress(int pro, int error){

        KLog.e("ai","ExportEvidenceViewModel.onVideoExportProgress()  1111");

        Log.d("导出证据", "-->> 导出视频进度最后判断 error=" + error);
        Log.d("导出证据", "-->> 导出视频进度最后判断 pro=" + pro);

        if(currentStep != STEP_EXPORT_VIDEO) return;

        livedata_progress.postValue(pro);

        // TASK_COMPLETE is not treated as a failure. After a real error the method does not
        // return, so a poll that reports both an error and PRO 100 still takes the completion
        // branch below.
        if(error != 0 && error != ErrorCode.TASK_COMPLETE.getCode()) {
            progressDisposable.dispose();
            currentStep = STEP_NONE;
            livedata_error_code.postValue(error);
        }

        if(pro == 100) {

            progressDisposable.dispose();
            currentStep = STEP_NONE;
            livedata_videoExportSuccess.postValue(null);

            KLog.e("ai","ExportEvidenceViewModel.onVideoExportProgress() " + "开始下载黑匣子");
            // The steps are chained: video at 100 starts the blackbox export, and blackbox at 100
            // starts the images. startBlackboxExport replaces progressDisposable, which was
            // disposed just above.
            startBlackboxExport(startTime, endTime);

        }
    }

    /**
     * Same flow as the video handler, except that a device error only resets currentStep without
     * disposing the poll. Later ticks then return 0 at the step check in getExportFileProgress
     * without querying the device.
     */
    private void onBlackboxProgress(int pro, int error){

        Log.d("导出证据", "-->> 导出黑匣子进度最后判断 error=" + error);
        Log.d("导出证据", "-->> 导出黑匣子进度最后判断 pro=" + pro);

        if(currentStep != STEP_EXPORT_BLACKBOX) return;

        livedata_progress.postValue(pro);

        if(error != 0 && error != ErrorCode.TASK_COMPLETE.getCode()) {
            livedata_error_code.postValue(error);
            currentStep = STEP_NONE;
        }

        if(pro == 100) {

            progressDisposable.dispose();
            currentStep = STEP_NONE;
            livedata_blackboxExportSuccess.postValue(null);

            startImageExport(startTime, endTime);
        }
    }
    /**
     * Last step of the chain: completion posts the image success event and starts nothing further.
     */
    private void onImageProgress(int pro, int error){

        Log.d("导出证据", "-->> 导出图片进度最后判断 error=" + error);
        Log.d("导出证据", "-->> 导出图片进度最后判断 pro=" + pro);

        if(currentStep != STEP_EXPORT_IMAGE) return;

        livedata_progress.postValue(pro);

        if(error != 0 && error != ErrorCode.TASK_COMPLETE.getCode()){
            livedata_error_code.postValue(error);
            currentStep = STEP_NONE;
        }

        if(pro == 100){

            progressDisposable.dispose();
            currentStep = STEP_NONE;
            livedata_imageExportSuccess.postValue(null);

        }
    }

    /**
     * Used only in the newer mode, fed by UPEVENTSTATUS messages. Completion is accepted either at
     * PRO 100 or on the TASK_COMPLETE code. For example, pro 40 with TASK_COMPLETE posts 40 as the
     * progress value and then the success event.
     */
    private void onProgressByNew(int pro, int error){

        Log.d("导出证据", "-->> 新方式 进度最后判断 error=" + error);
        Log.d("导出证据", "-->> 新方式 进度最后判断 pro=" + pro);

        if(currentStep != STEP_EXPORT_VIDEO) return;

        livedata_progress.postValue(pro);

        if(error != 0 && error != ErrorCode.TASK_COMPLETE.getCode()) {
            livedata_error_code.postValue(error);
            currentStep = STEP_NONE;
        }

        if(pro == 100 || error == ErrorCode.TASK_COMPLETE.getCode()) {

            currentStep = STEP_NONE;
            livedata_byNewSuccess.postValue(null);

        }

    }


    /**
     * Asks for alarm video on every channel in the login result's channel bits, main and sub
     * streams, written as AVI to the HDD. A return of 0 means the device accepted the request.
     */
    private int exportAlarmVideo(String startTime, String endTime){
        return mPlayBack.backupALLAlarmVideo(GlobalDataUtils.getInstance().getLoginResult().getAllChannelBits(),
                STEnumType.STStreamType.SUBANDMAIN,
                startTime, endTime,
                new int[0],
                ExportDataType.VIDEO_AVI,
                STNetDevDiskType.HDD);
    }

    /**
     * Emits first one second after subscription and every second after that. The emitted error
     * code is ignored by the subscriber; progress is delivered through onVideoExportProgress
     * instead. If the response cannot be parsed, the exception ends the stream and reaches the
     * error handler in startVideoExport.
     */
    private Observable<Integer> getExportVideoProgress() {
        return Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .map(aLong -> {

                    // Ticks that arrive before the start command succeeds, or after the step ends,
                    // do nothing.
                    if(currentStep != STEP_EXPORT_VIDEO)
                        return 0;

                    STResponseData stResponseData = (STResponseData) mPlayBack.getBackupRecordFileProcess();
                    JSONObject jsonObject = new JSONObject(stResponseData.getResponseStr());

                    if(!jsonObject.has("PRO"))
                        return 0;

                    int error = 0;
                    int pro = 0;
                    if(jsonObject.has("ERRORCODE")) error = jsonObject.getInt("ERRORCODE");
                    Log.d("导出证据", "-->> 获取导出视频进度 error=" + error);
                    // A response with ERRORCODE 81 is skipped: neither progress nor error is
                    // reported for that tick.
                    if(error == 81) return 0;

                    if(jsonObject.has("PRO")) pro = jsonObject.getInt("PRO");
                    Log.d("导出证据", "-->> 获取导出视频进度 pro=" + pro);
                    onVideoExportProgress(pro, error);
                    return error;
                });
    }


    /**
     * Mirrors startVideoExport but runs on the io scheduler and polls through
     * getExportFileProgress with the blackbox file type. It is usually called from
     * onVideoExportProgress at 100, passing the stored time range.
     */
    public void startBlackboxExport(String startTime, String endTime){
        Log.d("导出证据","-->> 开始第二步 start2");
        currentStep = STEP_NONE;
        currentStart = STEP_EXPORT_BLACKBOX;
        this.startTime = startTime;
        this.endTime = endTime;
        progressDisposable = Observable.fromCallable(() -> exportBlackbox(startTime, endTime))
                .subscribeOn(Schedulers.io())
                .flatMap(integer -> {
                    Log.d("导出证据","-->> 开始第二步 start2 exportBlackbox 结果 = " + integer);
                    if(integer != 0){
                        livedata_error_code.postValue(integer);
                        return Observable.error(new Exception("" + integer));
                    }

                    currentStep = STEP_EXPORT_BLACKBOX;

                    return getExportFileProgress(STNetDevExportFileType.EVIDENCE_DATA_FILE);

                }).subscribe(integer -> {


                }, throwable -> {
                    // Errors here are only logged, whereas startVideoExport passes them to ExceptionHandler.
                    Log.d("导出证据","-->> 开始第二步 throwable");

                });

    }

    /**
     * Third step, started when the blackbox export reaches 100. It polls with the IMAGE file type,
     * and that type sends results to onImageProgress.
     */
    public void startImageExport(String startTime, String endTime){
        Log.d("导出证据","-->> 开始第三步 start3");
        currentStep = STEP_NONE;
        currentStart = STEP_EXPORT_IMAGE;
        this.startTime = startTime;
        this.endTime = endTime;
        progressDisposable = Observable.fromCallable(() -> exportImage(startTime, endTime))
                .subscribeOn(Schedulers.io())
                .flatMap(integer -> {
                    Log.d("导出证据","-->> 开始第三步 start3 exportImage 结果 = " + integer);
                    if(integer != 0){
                        livedata_error_code.postValue(integer);
                        return Observable.error(new Exception("" + integer));
                    }

                    currentStep = STEP_EXPORT_IMAGE;

                    return getExportFileProgress(STNetDevExportFileType.IMAGE);


                }).subscribe(integer -> {


                }, throwable -> {
                    Log.d("导出证据","-->> 开始第三步 throwable");

                });

    }

    /**
     * Single command that covers the whole evidence export in the newer mode. Its progress is
     * pushed by the device rather than polled.
     */
    private int exportEvidenceByNew(String startTime, String endTime){

        return mGeneral.exportMidEastEvidenceFileInfo(false, startTime, endTime);

    }

    private int exportBlackbox(String startTime, String endTime){

        return  mGeneral.exportEvidenceDataBlockboxFile(false, startTime, endTime);

    }
    private int exportImage(String startTime, String endTime){

        // Passes a one-element array holding 0 as the first argument.
        return mGeneral.exportImage(new int[]{0}, false, startTime, endTime);

    }

    /**
     * One poll serves both file steps. The guard accepts either step, so the type argument alone
     * decides which handler gets the result and which device query is made.
     */
    private Observable<Integer> getExportFileProgress(STNetDevExportFileType type) {

        return Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .map(aLong -> {

                    if(currentStep != STEP_EXPORT_BLACKBOX && currentStep != STEP_EXPORT_IMAGE)
                        return 0;

                    STResponseData stResponseData = (STResponseData) mGeneral.getExportFileProcess(type);
                    JSONObject jsonObject = new JSONObject(stResponseData.getResponseStr());

                    if(!jsonObject.has("PRO"))
                        return 0;

                    int error = 0;
                    int pro = 0;
                    if(jsonObject.has("ERRORCODE")) error = jsonObject.getInt("ERRORCODE");

                    if(type == STNetDevExportFileType.EVIDENCE_DATA_FILE)
                        Log.d("导出证据", "-->> 获取黑匣子视频进度 error=" + error);
                    else
                        Log.d("导出证据", "-->> 获取图片进度 error=" + error);

                    // Same rule as the video poll: a tick with error 81 is dropped.
                    if(error == 81) return 0;

                    if(jsonObject.has("PRO")) pro = jsonObject.getInt("PRO");

                    if(type == STNetDevExportFileType.EVIDENCE_DATA_FILE) {
                        Log.d("导出证据", "-->> 获取黑匣子视频进度 pro=" + pro);
                        onBlackboxProgress(pro, error);
                    }
                    else {
                        Log.d("导出证据", "-->> 获取图片进度 pro=" + pro);
                        onImageProgress(pro, error);
                    }
                    return error;
                });
    }


    @Override
    public void deviceMsgCallback(STNetDevMsgType stNetDevMsgType, byte[] bytes, int length, int errorType) {
        if(bytes == null) return;
        String result = new String(bytes, 0, bytes.length, Charset.forName("utf-8"));
        try {
            JSONObject jsonObject = new JSONObject(result);
            if(!jsonObject.has("KEY")) return;

            if("UPEVENTSTATUS".equals(jsonObject.getString("KEY"))){
                KLog.e("ai", "ExportEvidenceViewModel.deviceMsgCallback() 收到 UPEVENTSTATUS");
                KLog.json("debug",result);
                if(!jsonObject.has("PARAM")) return;

                JSONObject param = jsonObject.getJSONObject("PARAM");
                int error = param.getInt("ERRORCODE");
                int pro = 0;
                if(param.has("PRO"))
                    pro = param.getInt("PRO");
                Log.d("导出证据", "-->> 非主动查询监听返回 errorcode= " + error + " pro="+pro+" currentStep="+currentStep);

                // In the older mode the poll supplies progress, so pushed messages are logged but
                // not applied.
                if(isNewPlatformVersion() && currentStep == STEP_EXPORT_VIDEO)
                    onProgressByNew(pro, error);
            }

        }catch (Exception e) { ExceptionHandler.INSTANCE.handle(e); }
    }


    /**
     * If no step is active, dismiss is posted at once and posted again after the stop command
     * finishes. The stop call runs on the single executor, so it is queued behind any start
     * command still running there.
     */
    public void cancelExport(){

        if(currentStep == STEP_NONE) livedata_dismiss.postValue(null);

        if(progressDisposable != null && !progressDisposable.isDisposed())
            progressDisposable.dispose();

        // The newer mode stops only the combined evidence task, whatever step values are set.
        if(isNewPlatformVersion()){

            Observable.fromCallable(() -> {

                mGeneral.stopOperationTask(STNetDevExportFileType.MID_EAST_EVIDENCE_FILE_INFO, 0);
                return 0;

            }).subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))
                    .subscribe(integer -> {

                        livedata_dismiss.postValue(null);

                    });

        }
        else {

            // If currentStart was never set, step stays STEP_NONE and no stop command is sent, but
            // dismiss is still posted.
            Observable.fromCallable(() -> {
                // currentStep is read on the executor thread when this task runs, so the stop
                // targets whichever step is active then. With STEP_NONE the step last started is
                // stopped, as its start command may still have been running.
                int step = currentStep != STEP_NONE ? currentStep : currentStart;
                if(step == STEP_EXPORT_VIDEO){

                    mPlayBack.cancelBackup();
                }
                else if(step == STEP_EXPORT_BLACKBOX){

                    mGeneral.stopOperationTask(STNetDevExportFileType.EVIDENCE_DATA_FILE, 0);
                }
                else if(step == STEP_EXPORT_IMAGE) {

                    mGeneral.stopOperationTask(STNetDevExportFileType.IMAGE, 0);
                }
                return 0;

            }).subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))
                    .subscribe(integer -> {

                        livedata_dismiss.postValue(null);

                    });

        }
    }

    /**
     * Runs the single command on io and handles the result on the main thread. Setting currentStep
     * to the video step is what lets deviceMsgCallback route pushed progress to onProgressByNew.
     * No poll is started in this mode.
     */
    public void startByNew(String startTime, String endTime){

        currentStep = STEP_NONE;
        currentStart = STEP_EXPORT_VIDEO;
        this.startTime = startTime;
        this.endTime = endTime;
        Log.d("导出证据","-->> 新方式开启 startByNew");
        progressDisposable = Observable.fromCallable(() -> exportEvidenceByNew(startTime, endTime))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    Log.d("导出证据","-->> 新方式开启 startByNew 结果 integer = " + integer);
                    if(integer != 0)
                        livedata_error_code.postValue(integer);
                    else
                        currentStep = STEP_EXPORT_VIDEO;
                });

    }



    /**
     * Unregisters the device callback before disposing, so no pushed message reaches a cleared
     * model. Any task already running on the device is not stopped here.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        BaseBiz.unRegisterDevMsgCallback(this);
        if(progressDisposable != null && !progressDisposable.isDisposed())
            progressDisposable.dispose();
    }
}
