package com.prirotor.mdvr.direct.p3ahd;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.seldetor.video.entity.MessageEvent;
import com.symetia.common.STResponseData;
import com.symetia.ibase.LogManager;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Settings and counts of a P3 counter on one of the recorder's AHD channels, read and written on
 * the recorder: its settings are the channel's entry of MDVR.PIS.PCP3T.P3, its counts the
 * recorder's passenger information of the door. Each operation runs off the main thread and
 * reports through its LiveData.
 */
public class P3AhdInputParamViewModel extends AndroidViewModel {
    private static final String TAG = "P3AhdInputParamViewModel";

    MutableLiveData<P3AhdDataEntity> livedata_p3ParamGetted = new MutableLiveData<>();
    MutableLiveData<Integer> livedata_saveP3dataSuccess = new MutableLiveData<>();
    MutableLiveData<String> livedata_saveP3dataFailed = new MutableLiveData<>();
    MutableLiveData<String> livedata_loadNumOnBoard = new MutableLiveData<>();
    MutableLiveData<Integer> livedata_clearNumOnBoard = new MutableLiveData<>();
    MutableLiveData<Integer> livedata_setmodelstatus = new MutableLiveData<>();
    /** The channel's settings as last read or saved; null before. */
    P3AhdDataEntity mP3dataEntity;

    private final Gson gson = new Gson();
    private final GeneralImpl mGeneralImpl = GeneralImpl.getInstance(GeneralImpl.LOGIN_TYPE_MDVR);
    private Disposable mGetDisposable;
    private Disposable mSaveDisposable;
    private Disposable mLoadNumDisposable;
    private Disposable mClearNumDisposable;

    public P3AhdInputParamViewModel(Application application) {
        super(application);
    }

    /**
     * Posts the channel's settings, or the ones held before when the reply has none.
     */
    void getP3Param(int channel) {
        dispose(mGetDisposable);
        mGetDisposable = Observable.fromCallable(() -> {
            JSONObject mdvr = new JSONObject();
            mdvr.put("PIS", "?");
            JSONObject parameter = new JSONObject();
            parameter.put("MDVR", mdvr);
            JSONObject request = new JSONObject();
            request.put("MODULE", "CONFIGMODEL");
            request.put("OPERATION", "GET");
            request.put("PARAMETER", parameter);
            return mGeneralImpl.getMDVRConfig(request.toString()).getResponseStr();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            LogManager.d(TAG, "getP3Param = " + result);
            try {
                JSONArray p3 = new JSONObject(result).getJSONObject("MDVR").getJSONObject("PIS")
                        .getJSONObject("PCP3T").getJSONArray("P3");
                mP3dataEntity = gson.fromJson(p3.getJSONObject(channel).toString(), P3AhdDataEntity.class);
            } catch (Exception e) {
                ExceptionHandler.INSTANCE.handle(e);
            }
            livedata_p3ParamGetted.postValue(mP3dataEntity);
        }, e -> {
            ExceptionHandler.INSTANCE.handle(e);
            livedata_p3ParamGetted.postValue(mP3dataEntity);
        });
    }

    /**
     * Writes the entity as the channel's entry: the entries before it are sent empty, which
     * leaves them as they are.
     */
    void saveP3ImgData(P3AhdDataEntity p3dataEntity, int channel) {
        dispose(mSaveDisposable);
        mSaveDisposable = Observable.fromCallable(() -> {
            JSONArray p3 = new JSONArray();
            for (int i = 0; i < channel; i++) {
                p3.put(new JSONObject());
            }
            p3.put(new JSONObject(gson.toJson(p3dataEntity)));
            JSONObject pcp3t = new JSONObject();
            pcp3t.put("P3", p3);
            JSONObject pis = new JSONObject();
            pis.put("PCP3T", pcp3t);
            JSONObject mdvr = new JSONObject();
            mdvr.put("PIS", pis);
            JSONObject config = new JSONObject();
            config.put("MDVR", mdvr);
            LogManager.d(TAG, "saveP3ImgData " + config);
            return mGeneralImpl.setMDVRConfig(config.toString());
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(error -> {
            if (error == 0) {
                mP3dataEntity = p3dataEntity;
                livedata_saveP3dataSuccess.postValue(error);
                EventBus.getDefault().post(new MessageEvent.SetParaSuccess());
            } else {
                livedata_saveP3dataFailed.postValue(String.valueOf(error));
            }
        }, e -> {
            ExceptionHandler.INSTANCE.handle(e);
            livedata_saveP3dataFailed.postValue(e.getMessage());
        });
    }

    /**
     * Posts the recorder's passenger information of the door as it sends it; an empty string
     * when it refuses.
     */
    void loadNumOnBoard(int doorIndex) {
        dispose(mLoadNumDisposable);
        mLoadNumDisposable = Observable.fromCallable(() -> {
            STResponseData responseData = mGeneralImpl.getP3AhdData(doorIndex);
            return responseData.getError() == 0 ? responseData.getResponseStr() : "";
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> livedata_loadNumOnBoard.postValue(s), e -> ExceptionHandler.INSTANCE.handle(e));
    }

    /**
     * Posts the recorder's result of clearing the door's counts (0: cleared).
     */
    void clearNumOnBorad(int doorIndex) {
        dispose(mClearNumDisposable);
        mClearNumDisposable = Observable.fromCallable(() -> mGeneralImpl.clearP3AhdCountInfo(doorIndex))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> livedata_clearNumOnBoard.postValue(status), e -> ExceptionHandler.INSTANCE.handle(e));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        dispose(mGetDisposable);
        dispose(mSaveDisposable);
        dispose(mLoadNumDisposable);
        dispose(mClearNumDisposable);
    }

    private void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
