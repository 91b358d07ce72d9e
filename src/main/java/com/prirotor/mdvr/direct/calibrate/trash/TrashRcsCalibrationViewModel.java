package com.prirotor.mdvr.direct.calibrate.trash;

import android.arch.lifecycle.MutableLiveData;
import android.graphics.PointF;

import com.google.gson.annotations.SerializedName;
import com.prirotor.mdvr.direct.BaseViewModel;
import com.prirotor.mdvr.direct.calibrate.AreaCorners;
import com.prirotor.mdvr.direct.calibrate.c53.ChannelMainEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The sanitation-truck settings, one entry per channel in MDVR-IAP-HWC: the recorder's platform
 * (1 for the Novatek screens), where the camera is mounted and the channel's functions with their
 * areas. The list is read whole and written back whole; the channel's use comes from MDVR-MAIN.
 */
public class TrashRcsCalibrationViewModel extends BaseViewModel {

    /** One channel's settings. */
    public static class HuanweiChannelConfig {
        @SerializedName("PLT")
        private int platformType;
        @SerializedName("SP")
        private int setupPosition;
        @SerializedName("FUNC")
        private List<HuanweiFunctionArea> mFunctionList = new ArrayList<>();

        public int getPlatformType() {
            return platformType;
        }

        public int getSetupPosition() {
            return setupPosition;
        }

        public List<HuanweiFunctionArea> getMFunctionList() {
            return mFunctionList;
        }
    }

    public MutableLiveData<List<HuanweiChannelConfig>> livedata_getHuanweiChannelConfig = new MutableLiveData<>();
    public MutableLiveData<Integer> liveData_getUseOfChannel = new MutableLiveData<>();
    public MutableLiveData<Integer> livedata_saveFinished = new MutableLiveData<>();
    public MutableLiveData<String> livedata_showError = new MutableLiveData<>();

    /** The recorder's list as last read; a save writes it back with the one function changed. */
    private List<HuanweiChannelConfig> mConfigList = new ArrayList<>();

    public void getHuanweiConfig() {
        getJavaListConfig(HuanweiChannelConfig.class, "MDVR-IAP-HWC", list -> {
            mConfigList = new ArrayList<>(list);
            livedata_getHuanweiChannelConfig.postValue(mConfigList);
            return null;
        }, e -> {
            livedata_showError.postValue(e.getMessage());
            return null;
        }, false);
    }

    /** Posts the use (a CalibrationUse value) of the channel's camera. */
    public void getChannelUse(int channel) {
        getJavaListConfig(ChannelMainEntity.class, "MDVR-MAIN", list -> {
            liveData_getUseOfChannel.postValue(list.get(channel).getUse());
            return null;
        }, e -> {
            livedata_showError.postValue(e.getMessage());
            return null;
        }, false);
    }

    /** Puts the area in as the channel's function functionIndex, with the camera's mounting position. */
    public void saveHuanweiConfig(int channel, int functionIndex, HuanweiFunctionArea area, int setupPosition) {
        if (channel < 0 || channel >= mConfigList.size()) {
            livedata_saveFinished.postValue(-1);
            return;
        }
        HuanweiChannelConfig config = mConfigList.get(channel);
        while (config.mFunctionList.size() <= functionIndex) {
            config.mFunctionList.add(new HuanweiFunctionArea());
        }
        config.mFunctionList.set(functionIndex, area);
        config.setupPosition = setupPosition;
        setConfig("MDVR-IAP-HWC", mConfigList, result -> {
            livedata_saveFinished.postValue(result);
            return null;
        });
    }

    /** The area's outline as view points; none for an area not drawn (all corners 0). */
    public List<PointF> parseToPoints(HuanweiFunctionArea area, int imageWidth, int viewWidth) {
        if (area.getLeftUpX() + area.getLeftUpY() + area.getRightUpX() + area.getRightUpY()
                + area.getRightDownX() + area.getRightDownY() + area.getLeftDownX() + area.getLeftDownY() == 0) {
            return new ArrayList<>();
        }
        return area.toViewPoints(imageWidth, viewWidth);
    }

    /** The view's points (none, or four: left-up, right-up, right-down, left-down) as an area in picture pixels. */
    public HuanweiFunctionArea parse2Entity(List<PointF> points, int imageWidth, int viewWidth) {
        return AreaCorners.fromViewPoints(new HuanweiFunctionArea(), points, imageWidth, viewWidth);
    }
}
