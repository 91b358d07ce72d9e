package com.prirotor.mdvr.direct;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.prirotor.mdvr.direct.entity.RipCarinfo;

/**
 * Quick setting: the vehicle information read from the recorder, for the screens that show it.
 */
public class QuickSettingViewModel extends ViewModel {

    private MutableLiveData<RipCarinfo> mRipCarinfo = new MutableLiveData<>();

    public MutableLiveData<RipCarinfo> getRipCarinfo() {
        return mRipCarinfo;
    }
}
