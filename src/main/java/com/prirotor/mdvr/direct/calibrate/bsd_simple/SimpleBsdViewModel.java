/*
 * Reads the simple blind-spot list from MDVR-IAP-SBSD and writes a list back under the SBSD key of
 * MDVR-IAP, reporting through three LiveData fields the screen observes. A successful read
 * replaces bsdList with a fresh copy and posts that same copy, so getBsdList and the posted value
 * are one list object. A failed read hands the exception to the shared handler and posts it on the
 * error field. A save posts whatever result code setConfig's callback delivers.
 */
package com.prirotor.mdvr.direct.calibrate.bsd_simple;

import android.arch.lifecycle.MutableLiveData;

import com.google.gson.annotations.SerializedName;
import com.prirotor.mdvr.direct.BaseViewModel;
import com.symetia.sdk2.ExceptionHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The simple blind-spot settings, one per direction (0 left, 1 right) in MDVR-IAP-SBSD: the marked
 * point of the zone's edge in picture pixels, the channel it was marked on and the camera's height.
 * The list is read whole and written back whole.
 */
public class SimpleBsdViewModel extends BaseViewModel {

    /** One direction's setting. */
    public static class SimpleBsdParam implements Serializable {
        /**
         * The JSON keys come from these annotations, so the fields can be renamed but the
         * annotation values must match the names the recorder sends and expects.
         */
        @SerializedName("X")
        private int x;
        @SerializedName("Y")
        private int y;
        @SerializedName("CH")
        private int channel;
        @SerializedName("H")
        private int height;

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }

        /**
         * There is no getter; the channel is set before a save and leaves only through
         * serialization.
         */
        public void setChannel(int channel) {
            this.channel = channel;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    private final MutableLiveData<List<SimpleBsdParam>> livedata_getBsdParam = new MutableLiveData<>();
    private final MutableLiveData<Object> livedata_onError = new MutableLiveData<>();
    private final MutableLiveData<Integer> livedata_setBsdParamResult = new MutableLiveData<>();
    /**
     * Starts empty, so getBsdList returns an empty list rather than null before the first read
     * answers.
     */
    private List<SimpleBsdParam> bsdList = new ArrayList<>();

    public MutableLiveData<List<SimpleBsdParam>> getLivedata_getBsdParam() {
        return livedata_getBsdParam;
    }

    public MutableLiveData<Object> getLivedata_onError() {
        return livedata_onError;
    }

    public MutableLiveData<Integer> getLivedata_setBsdParamResult() {
        return livedata_setBsdParamResult;
    }

    public List<SimpleBsdParam> getBsdList() {
        return bsdList;
    }

    public void getSimpleBsdParam() {
        // The final false is the flag the top-view view model passes as isDefault, so this reads
        // the recorder's current values, not its defaults.
        getJavaListConfig(SimpleBsdParam.class, "MDVR-IAP-SBSD", list -> {
            // The copy is what gets posted, so edits the screen makes to the posted list also
            // change bsdList; the entries themselves are shared with the list passed in.
            bsdList = new ArrayList<>(list);
            livedata_getBsdParam.postValue(bsdList);
            return null;
        }, e -> {
            ExceptionHandler.INSTANCE.handle(e);
            livedata_onError.postValue(e);
            return null;
        }, false);
    }

    /**
     * Sends the list passed in as the whole SBSD value, not bsdList, so the caller decides what
     * every direction holds.
     */
    public void setSimpleBsdParam(List<SimpleBsdParam> list) {
        java.util.Map<String, Object> iap = new java.util.HashMap<>();
        iap.put("SBSD", list);
        setConfig("MDVR-IAP", iap, result -> {
            livedata_setBsdParamResult.postValue(result);
            return null;
        });
    }
}
