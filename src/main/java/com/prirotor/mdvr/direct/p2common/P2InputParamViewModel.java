package com.prirotor.mdvr.direct.p2common;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.biz.BaseBiz;
import com.symetia.ibase.LogManager;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Install settings and counts of a P2 or P3 counter logged in on its own (GeneralImpl
 * instance 1). The settings are the first entry of the counter's MDVR.PIS.PCP2T.P2; the counts
 * come from its web server (passengerinfodeal). Each operation runs off the main thread and
 * reports through its LiveData.
 */
public class P2InputParamViewModel extends AndroidViewModel {
    private static final String TAG = "P2InputParamViewModel";

    public MutableLiveData<P2DataEntity> livedata_p2ParamGetted = new MutableLiveData<>();
    public MutableLiveData<Integer> livedata_saveP2dataSuccess = new MutableLiveData<>();
    /** The counter's code when it refused a save. */
    public MutableLiveData<Integer> livedata_saveP2dataFailed = new MutableLiveData<>();
    public MutableLiveData<String> livedata_loadNumOnBoard = new MutableLiveData<>();
    public MutableLiveData<String> livedata_clearNumOnBoard = new MutableLiveData<>();
    /** The counter's settings as last read or saved; null before. */
    public P2DataEntity mP2Bean;
    /** The counter the settings were last read from. */
    public String p2IP;

    private final Gson gson = new Gson();
    private final GeneralImpl mGeneralImpl = GeneralImpl.getInstance(GeneralImpl.LOGIN_TYPE_P2);
    private int mP2WebPort = 0;
    private Disposable mGetDisposable;
    private Disposable mSaveDisposable;
    private Disposable mLoadNumDisposable;
    private Disposable mClearNumDisposable;

    public P2InputParamViewModel(Application application) {
        super(application);
    }

    /**
     * Posts the counter's settings, or the ones held before when the reply has none.
     */
    public void getP2Param(String ip) {
        p2IP = ip;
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
            LogManager.d(TAG, "getP2Param = " + result);
            try {
                JSONArray p2 = new JSONObject(result).getJSONObject("MDVR").getJSONObject("PIS")
                        .getJSONObject("PCP2T").getJSONArray("P2");
                mP2Bean = gson.fromJson(p2.getJSONObject(0).toString(), P2DataEntity.class);
            } catch (Exception e) {
                ExceptionHandler.INSTANCE.handle(e);
            }
            livedata_p2ParamGetted.postValue(mP2Bean);
        }, e -> {
            ExceptionHandler.INSTANCE.handle(e);
            livedata_p2ParamGetted.postValue(mP2Bean);
        });
    }

    /**
     * Writes the settings as entry index of MDVR.PIS.PCP2T.P2 (the entries before it are sent
     * empty, which leaves them as they are). A save posts 0 and SetParaSuccess, a refusal its code to
     * livedata_saveP2dataFailed.
     */
    public void saveImgData(String ip, P2DataEntity bean, int index) {
        dispose(mSaveDisposable);
        mSaveDisposable = Observable.fromCallable(() -> {
            JSONArray p2 = new JSONArray();
            for (int i = 0; i < index; i++) {
                p2.put(new JSONObject());
            }
            p2.put(new JSONObject(gson.toJson(bean)));
            JSONObject pcp2t = new JSONObject();
            pcp2t.put("P2", p2);
            JSONObject pis = new JSONObject();
            pis.put("PCP2T", pcp2t);
            JSONObject mdvr = new JSONObject();
            mdvr.put("PIS", pis);
            JSONObject config = new JSONObject();
            config.put("MDVR", mdvr);
            LogManager.d(TAG, "saveImgData " + ip + " " + config);
            return mGeneralImpl.setMDVRConfig(config.toString());
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(error -> {
            LogManager.d(TAG, "saveImgData error = " + error);
            if (error == 0) {
                mP2Bean = bean;
                livedata_saveP2dataSuccess.postValue(error);
                EventBus.getDefault().post(new MessageEvent.SetParaSuccess());
            } else {
                livedata_saveP2dataFailed.postValue(error);
            }
        }, e -> {
            ExceptionHandler.INSTANCE.handle(e);
            livedata_saveP2dataFailed.postValue(-1);
        });
    }

    /**
     * Posts the counter's answer with the channel's counts (data.onNum, offNum, doorState); an
     * empty string when it refuses.
     */
    public void loadNumOnBoard(String ip, int channel) {
        dispose(mLoadNumDisposable);
        mLoadNumDisposable = Observable.fromCallable(() -> passengerInfo(ip, channel, 0))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> livedata_loadNumOnBoard.postValue(s), e -> ExceptionHandler.INSTANCE.handle(e));
    }

    /**
     * Posts the counter's answer to clearing the channel's counts (errorcode 200: cleared).
     */
    public void clearNumOnBoard(String ip, int channel) {
        dispose(mClearNumDisposable);
        mClearNumDisposable = Observable.fromCallable(() -> passengerInfo(ip, channel, 1))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> livedata_clearNumOnBoard.postValue(s), e -> {
                    ExceptionHandler.INSTANCE.handle(e);
                    livedata_clearNumOnBoard.postValue("");
                });
    }

    /**
     * type 0 reads the counts, 1 clears them. The body only for HTTP 200, else "".
     */
    private String passengerInfo(String ip, int channel, int type) throws IOException {
        if (mP2WebPort == 0) {
            mP2WebPort = BaseBiz.getP2WebPort();
        }
        URL url = new URL("http://" + ip + ":" + mP2WebPort + "/devapi/v1/basic/passengerinfodeal?chn=" + channel
                + "&type=" + type + "&_=" + System.currentTimeMillis());
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestProperty("Accept", "application/json");
        connection.setConnectTimeout(6000);
        connection.setReadTimeout(6000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "";
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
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
