package com.prirotor.mdvr.direct.calibrate.busParking;

import android.arch.lifecycle.MutableLiveData;

import com.prirotor.mdvr.direct.BaseViewModel;
import com.prirotor.mdvr.direct.TypeReference;

/**
 * Reads and saves the bus parking line (MDVR-IAP-BPL). A recorder that has none yet answers with
 * an empty line, which the screen shows in the middle of the picture.
 */
public class BusParkingViewModel extends BaseViewModel {

    private static final String KEY = "MDVR-IAP-BPL";

    private final MutableLiveData<BusParkingEntity> livedata_getparam = new MutableLiveData<>();
    private final MutableLiveData<Integer> livedata_setParam = new MutableLiveData<>();

    public MutableLiveData<BusParkingEntity> getLivedata_getparam() {
        return livedata_getparam;
    }

    public MutableLiveData<Integer> getLivedata_setParam() {
        return livedata_setParam;
    }

    public void getparam() {
        getConfig(new TypeReference<BusParkingEntity>() {
        }, KEY, entity -> {
            livedata_getparam.postValue(entity);
            return null;
        }, e -> {
            livedata_getparam.postValue(new BusParkingEntity());
            return null;
        }, false);
    }

    public void setParam(BusParkingEntity entity) {
        setConfig(KEY, entity, result -> {
            livedata_setParam.postValue(result);
            return null;
        });
    }
}
