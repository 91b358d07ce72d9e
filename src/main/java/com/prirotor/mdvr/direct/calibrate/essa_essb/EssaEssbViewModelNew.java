/*
 * Reads and writes three device config entries under the keys "MDVR-ESSX", "MDVR-IAP" and
 * "MDVR-ISA" through BaseViewModel's config helpers, and publishes the results in public
 * MutableLiveData fields for the screen to observe. On success a getter posts the parsed value. On
 * failure the throwable goes to ExceptionHandler and nothing is posted, so observers keep their
 * previous value. Setters post the integer save result. postValue lets these callbacks run off the
 * main thread.
 */
package com.prirotor.mdvr.direct.calibrate.essa_essb;

import android.arch.lifecycle.MutableLiveData;
import android.util.Log;

import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.BaseViewModel;

import java.util.List;

public class EssaEssbViewModelNew extends BaseViewModel {

    /**
     * Used only as the log tag for the save-result messages.
     */
    private final String TAG = "ESS逻辑";

    public MutableLiveData<List<EssCarBean>> liveData_EssX_Car = new MutableLiveData<>();
    public MutableLiveData<EssCarBean> liveData_IAP_Car = new MutableLiveData<>();
    public MutableLiveData<EssCarBean.ISAEntity> liveData_isa = new MutableLiveData<>();

    public MutableLiveData<Integer> liveData_EssX_Car_Save_Result = new MutableLiveData<>();
    public MutableLiveData<Integer> liveData_Isa_Save_Result = new MutableLiveData<>();


    /**
     * Loads the ESSX list and records each entry's position as its sort index.
     */
    public void getMDVRESSXParam() {
        getJavaListConfig(EssCarBean.class, "MDVR-ESSX", t -> {
            // The index is each entry's position in the list as loaded, for example 0, 1, 2 for
            // three entries; it is set before posting, so observers never see the list without it.
            for (int i = 0; i < t.size(); i++) {
                t.get(i).setmParamSortIndex(i);
            }
            liveData_EssX_Car.postValue(t);
            return null;
        }, throwable -> {
            ExceptionHandler.INSTANCE.handle(throwable);
            return null;
        }, false);
    }

    /**
     * 设置车型参数
     */
    public void setMDVRESSXParam(List<EssCarBean> essCarList) {
        // Sends the whole list under the same key that getMDVRESSXParam reads.
        setConfig("MDVR-ESSX", essCarList, saveResult -> {
            Log.d(TAG, "setMDVRESSXParam saveResult == " + saveResult);
            liveData_EssX_Car_Save_Result.postValue(saveResult);
            return null;
        });
    }

    public void setMDVRIAPParam(EssCarBean essCarBean) {
        setConfig("MDVR-IAP", essCarBean, saveResult -> {
            Log.d(TAG, "setMDVRRIAParam saveResult == " + saveResult);
            liveData_EssX_Car_Save_Result.postValue(saveResult);
            return null;
        });
    }

    /**
     * 获取IAP参数
     */
    public void getMDVRIAPParam() {
        getJavaObjectConfig(EssCarBean.class, "MDVR-IAP", t -> {
            liveData_IAP_Car.postValue(t);
            return null;
        }, throwable -> {
            ExceptionHandler.INSTANCE.handle(throwable);
            return null;
        }, false);
    }

    /**
     * 设置isa编码
     */
    public void setMDVRIsaParam(EssCarBean.ISAEntity isaEntity) {
        // Saves the ISA entity on its own, under the key that getMDVRIsaParam reads, not as part
        // of an EssCarBean.
        setConfig("MDVR-ISA", isaEntity, saveResult -> {
            Log.d(TAG, "setMDVRIsaParam saveResult == " + saveResult);
            liveData_Isa_Save_Result.postValue(saveResult);
            return null;
        });
    }

    public void getMDVRIsaParam() {
        // Parses the stored value as a single ISAEntity, the same type that setMDVRIsaParam
        // writes.
        getJavaObjectConfig(EssCarBean.ISAEntity.class, "MDVR-ISA", t -> {
            liveData_isa.postValue(t);
            return null;
        }, throwable -> {
            ExceptionHandler.INSTANCE.handle(throwable);
            return null;
        }, false);
    }
}
