package com.prirotor.mdvr.direct;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.entity.RipCarinfo;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Quick setting: the vehicle information read from the recorder, for the screens that show it,
 * and the vehicle registration (MDVR-RIP: car number, car BID) read and written on the recorder.
 */
public class QuickSettingViewModel extends ViewModel {

    private MutableLiveData<RipCarinfo> mRipCarinfo = new MutableLiveData<>();
    private MutableLiveData<Integer> mSetCarInfoResult = new MutableLiveData<>();
    private final Gson mGson = new Gson();

    public MutableLiveData<RipCarinfo> getRipCarinfo() {
        return mRipCarinfo;
    }

    /**
     * The recorder's answer to setCarInfo: 0 saved, else its error.
     */
    public MutableLiveData<Integer> getSetCarInfoResult() {
        return mSetCarInfoResult;
    }

    /**
     * Reads the vehicle registration and posts it to getRipCarinfo(); an empty one when the
     * recorder has none.
     */
    public void getCarInfo() {
        Observable.fromCallable(() -> GeneralImpl.getInstance().getMDVRConfig(
                "{\"MODULE\":\"CONFIGMODEL\",\"OPERATION\":\"GET\",\"PARAMETER\":{\"MDVR\":{\"RIP\":\"?\"}}}")
                .getResponseStr())
                .subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))
                .subscribe(result -> {
                    JSONObject mdvr = new JSONObject(result).getJSONObject("MDVR");
                    RipCarinfo ripCarinfo = mdvr.has("RIP")
                            ? mGson.fromJson(mdvr.getJSONObject("RIP").toString(), RipCarinfo.class) : new RipCarinfo();
                    mRipCarinfo.postValue(ripCarinfo);
                }, throwable -> {
                    ExceptionHandler.INSTANCE.handle(throwable);
                    mRipCarinfo.postValue(new RipCarinfo());
                });
    }

    /**
     * Writes the vehicle registration; the result comes to getSetCarInfoResult().
     */
    public void setCarInfo(RipCarinfo ripCarinfo) {
        Observable.fromCallable(() -> {
            JSONObject mdvr = new JSONObject();
            mdvr.put("RIP", new JSONObject(mGson.toJson(ripCarinfo)));
            JSONObject config = new JSONObject();
            config.put("MDVR", mdvr);
            return GeneralImpl.getInstance().setMDVRConfig(config.toString());
        }).subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))
                .subscribe(result -> mSetCarInfoResult.postValue(result), throwable -> {
                    ExceptionHandler.INSTANCE.handle(throwable);
                    mSetCarInfoResult.postValue(-1);
                });
    }

    /**
     * Reads the cameras' modes (MDVR-IPCCTR) and writes them back with every channel in the given
     * debug mode (OPM), as the calibration screens' mode switch does for one channel.
     */
    public void getAndSetDebugMode(int opm) {
        Observable.fromCallable(() -> {
            JSONArray modes = new JSONObject(GeneralImpl.getInstance().getMDVRConfig(
                    "{\"MODULE\":\"CONFIGMODEL\",\"OPERATION\":\"GET\",\"PARAMETER\":{\"MDVR\":{\"IPCCTR\":\"?\"}}}")
                    .getResponseStr()).getJSONObject("MDVR").getJSONArray("IPCCTR");
            for (int i = 0; i < modes.length(); i++) {
                modes.getJSONObject(i).put("OPM", opm);
            }
            JSONObject config = new JSONObject();
            config.put("MDVR", new JSONObject().put("IPCCTR", modes));
            return GeneralImpl.getInstance().setMDVRConfig(config.toString());
        }).subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))
                .subscribe(result -> {
                }, ExceptionHandler.INSTANCE::handle);
    }
}
