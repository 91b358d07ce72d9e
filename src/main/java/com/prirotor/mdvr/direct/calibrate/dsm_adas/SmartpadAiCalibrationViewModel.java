/*
 * Connects the DSM/ADAS calibration and device-settings screens to the recorder's configuration
 * through GeneralImpl, with every outcome published through LiveData. Most reads call inherited
 * helpers (getJavaObjectConfig, getJavaListConfig, getConfig) with a config key and
 * success/failure callbacks, and most writes call setConfig and post the returned error code.
 * Several setters edit a list or object cached by an earlier read and write the whole thing back,
 * so the matching getter must succeed first: mOriginIPCModeBeans, mDsmAlarmEntities, config,
 * mOriginPcaes and cameraArray are the shared caches. Other methods build JSON requests by hand
 * and run them on Constant.mSingleExecutorServiceToGetConfig, a new thread or the io scheduler.
 * Device volume is kept in 0..15 and mirrored to the local music stream.
 */
package com.prirotor.mdvr.direct.calibrate.dsm_adas;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seldetor.video.utils.GlobalDataUtils;
import com.socks.library.KLog;
import com.symetia.ibase.LogManager;
import com.symetia.ibase.entity.MdvrInfo;
import com.symetia.ibase.entity.StorageInfoEntity;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.BaseViewModel;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.TypeReference;
import com.prirotor.mdvr.direct.calibrate.c53.C53HeightEntity;
import com.prirotor.mdvr.direct.calibrate.dsc.DscParamEntity;
import com.prirotor.mdvr.direct.calibrate.dsm_adas.entity.AdasHeightEntity;
import com.prirotor.mdvr.direct.calibrate.dsm_adas.entity.AdasHeightEntityN9M20;
import com.prirotor.mdvr.direct.calibrate.dsm_adas.entity.DsmAlarmEntity;
import com.prirotor.mdvr.direct.calibrate.dsm_adas.entity.PCAE;
import com.prirotor.mdvr.direct.calibrate.dsm_adas.entity.SpeedAlarmConfig;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.entity.IOAlarmSettingEntity;
import com.prirotor.mdvr.direct.entity.StoragePasswordEntity;
import com.prirotor.mdvr.direct.maintenance.IPCModeBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmartpadAiCalibrationViewModel extends BaseViewModel {
    /**
     * Built from the runtime class, so a subclass logs under its own name.
     */
    protected String TAG = getClass().getSimpleName();
    public MutableLiveData<Integer> liveData_getDebugMode = new MutableLiveData<>();
    private MutableLiveData<String> _mCheckLocalPwdData = new MutableLiveData<>();
    /**
     * Points at the same object as _mCheckLocalPwdData, so observers of this field see what
     * checkLocalPwd posts.
     */
    public MutableLiveData<String> mCheckLocalPwdData = _mCheckLocalPwdData;
    public MutableLiveData<Integer> liveData_SetDebugModeResult = new MutableLiveData<>();
    public MutableLiveData<AdasHeightEntity> liveData_getAdasHeigth = new MutableLiveData<>();
    public MutableLiveData<Integer> liveData_setIpcHeigthResult = new MutableLiveData<>();
    public MutableLiveData<Pair<List<IOAlarmSettingEntity>, Integer>> liveData_queryIOConfig = new MutableLiveData<>();
    public MutableLiveData<Integer> liveData_setIOConfigResult = new MutableLiveData<>();
    public MutableLiveData<SpeedAlarmConfig> liveData_getSpeedConfig = new MutableLiveData<>();
    public MutableLiveData<Integer> liveData_setSpeedConfigResult = new MutableLiveData<>();
    public MutableLiveData<Integer> liveData_getDsmCameraPositionResult = new MutableLiveData<>();
    public MutableLiveData<Integer> liveData_setDsmCameraPositionResult = new MutableLiveData<>();
    public MutableLiveData<DscParamEntity> liveData_getDSCParam = new MutableLiveData<>();
    public MutableLiveData<Integer> liveData_setDSCParam = new MutableLiveData<>();
    public MutableLiveData<Integer> liveData_onError = new MutableLiveData<>();
    public MutableLiveData<Integer> liveData_getChannelMirror = new MutableLiveData<>();
    public MutableLiveData<Integer> liveData_getChannelRotate = new MutableLiveData<>();
    public MutableLiveData<Integer> liveData_setChannelRotate = new MutableLiveData<>();
    public MutableLiveData<Integer> liveData_getChannelSensitivity = new MutableLiveData<>();
    public MutableLiveData<Integer> liveData_getTurningSignalType = new MutableLiveData<>();
    public MutableLiveData<Integer> liveData_getTurningSignalTypeFailed = new MutableLiveData<>();
    public MutableLiveData<Integer> liveData_setTurningSignalTypeResult = new MutableLiveData<>();

    public MutableLiveData<String> liveData_getVin = new MutableLiveData<>();
    public MutableLiveData<Integer> liveData_getVinFailed = new MutableLiveData<>();
    public MutableLiveData<Integer> liveData_setVin = new MutableLiveData<>();

    public MutableLiveData<C53HeightEntity> liveData_getC53Height = new MutableLiveData<>();

    public MutableLiveData<Integer> liveData_protocol_deviceUIUnit = new MutableLiveData<>();
    public MutableLiveData<Map<Integer, Integer>> liveData_z5_useMap = new MutableLiveData<>();
    public MutableLiveData<Integer> liveData_common_use = new MutableLiveData<>();


    private MutableLiveData<Integer> _mVolumeLiveData = new MutableLiveData<>();
    /**
     * Read-only view of _mVolumeLiveData; only this class posts volume values.
     */
    public LiveData<Integer> mVolumeLiveData = _mVolumeLiveData;

    private MutableLiveData<Boolean> _mIsOpenAutomaticRoadSpliceLiveData = new MutableLiveData<>();
    public LiveData<Boolean> mIsOpenAutomaticRoadSpliceLiveData = _mIsOpenAutomaticRoadSpliceLiveData;

    /**
     * Last volume confirmed by the device. It starts at 10 until getVolumeParam or a completed
     * setVolumeParam replaces it, and plusVolume/minusVolume step from it.
     */
    private int mVolume = 10;


    /**
     * Singleton used for the hand-built raw JSON get/set calls and the storage and IO queries.
     */
    private GeneralImpl mBiz = GeneralImpl.getInstance();

    /**
     * Posts the integer read for the key, or -1 on failure, so observers can tell a failed read
     * apart from a real value.
     */
    public void getLiveData_protocol_deviceUIUnit() {
        getJavaObjectConfig(Integer.class, "MDVR-GSP-LU",
                (config) -> {
                    liveData_protocol_deviceUIUnit.postValue(config);
                    return null;
                },
                (throwable -> {
                    liveData_protocol_deviceUIUnit.postValue(-1);
                    return null;
                }), false);
    }

    /**
     * Needs mOriginIPCModeBeans filled by getIPCDebugMode or getCameraPosition, with channelIndex
     * inside it. An opm of 0 forces uey to 0. A uey of 9999 or more leaves the stored UEY
     * unchanged, so opm=1, uey=10000 changes only OPM. The whole list is written back, so the
     * other channels keep their cached values.
     */
    public void setDebugMode(int channelIndex, int opm, int uey) {
        if (opm == 0) uey = 0;
        mOriginIPCModeBeans.get(channelIndex).setOPM(opm);
        if (uey < 9999) mOriginIPCModeBeans.get(channelIndex).setUEY(uey);
        setConfig("MDVR-IPCCTR", mOriginIPCModeBeans, errorCode -> {
            liveData_SetDebugModeResult.postValue(errorCode);
            return null;
        });
    }

    /**
     * Works on clones, so the cached originals keep their own OPM values and
     * restoreAllIPCdebugMode can later write them back unchanged.
     */
    public void setAllChannelDebugMode(int opm) {
        List<IPCModeBean> allBeans = new ArrayList<>();
        for (IPCModeBean originIPCModeBean : mOriginIPCModeBeans) {
            IPCModeBean ipcModeBean = null;
            try {
                ipcModeBean = originIPCModeBean.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
                ExceptionHandler.INSTANCE.handle(e);
            }
            ipcModeBean.setOPM(opm);
            allBeans.add(ipcModeBean);
        }

        setConfig("MDVR-IPCCTR", allBeans, errorCode -> {
            liveData_SetDebugModeResult.postValue(errorCode);
            return null;
        });
    }

    /**
     * Serializes the cached beans with Gson into {"MDVR":{"IPCCTR":[...]}} and returns the
     * setMDVRConfig code. Because it uses fromCallable, nothing is sent until the caller
     * subscribes, and the work then runs on the single config executor.
     */
    public Observable<Integer> restoreAllIPCdebugMode() {
        return Observable.fromCallable(() -> {
            int defaultBufferSize = new Long(4096).intValue();
            byte[] bytes = new byte[defaultBufferSize];
            JSONObject jsObject = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            JSONObject mdvr = new JSONObject();
            Gson gson = new Gson();
            String json = gson.toJson(mOriginIPCModeBeans);
            JSONArray jsonArray = new JSONArray(json);
            try {
                mdvr.put("IPCCTR", jsonArray);
                jsonObject.put("MDVR", mdvr);
            } catch (JSONException e) {
                ExceptionHandler.INSTANCE.handle(e);
            }
            return mBiz.setMDVRConfig(jsonObject.toString());
        }).subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig));

    }

    /**
     * Static, so every instance of this ViewModel shares it. Each successful read of "MDVR-IPCCTR"
     * replaces the list.
     */
    static List<IPCModeBean> mOriginIPCModeBeans = new ArrayList<>();

    /**
     * Replaces the shared cache with the fresh list, then posts the OPM of channelIndex; the index
     * must exist in the returned list.
     */
    public void getIPCDebugMode(int channelIndex) {
        getJavaListConfig(IPCModeBean.class, "MDVR-IPCCTR", ipcModeBeanList -> {
            mOriginIPCModeBeans = ipcModeBeanList;
            int opm = mOriginIPCModeBeans.get(channelIndex).getOPM();
            liveData_getDebugMode.postValue(opm);
            return null;
        }, throwable -> {
            ExceptionHandler.INSTANCE.handle(throwable);
            return null;
        }, false);
    }

    /**
     * isFromCache is forwarded as the helper's trailing flag, which every other getter here passes
     * as false.
     */
    public void getC53SetupHeight(boolean isFromCache) {
        getJavaObjectConfig(C53HeightEntity.class, "MDVR-IAP",
                c53HeightEntity -> {
                    liveData_getC53Height.postValue(c53HeightEntity);
                    return null;
                },
                throwable -> {
                    ExceptionHandler.INSTANCE.handle(throwable);
                    return null;
                },
                isFromCache
        );
    }

    /**
     * Reads the same key into AdasHeightEntityN9M20 on new-platform logins and into
     * AdasHeightEntity otherwise. Both are posted to one LiveData typed AdasHeightEntity, so the
     * N9M20 type must be assignable to it.
     */
    public void getAdasSetupHeight() {
        if (GlobalDataUtils.getInstance().getLoginResult().isNewPlayformVersion()) {
            //获取n9m20的安装信息
            getJavaObjectConfig(AdasHeightEntityN9M20.class, "MDVR-IAP",
                    adasHeightEntity -> {
                        liveData_getAdasHeigth.postValue(adasHeightEntity);
                        return null;
                    },
                    throwable -> {
                        ExceptionHandler.INSTANCE.handle(throwable);
                        return null;
                    },
                    false
            );
        } else {
            getJavaObjectConfig(AdasHeightEntity.class, "MDVR-IAP",
                    adasHeightEntity -> {
                        liveData_getAdasHeigth.postValue(adasHeightEntity);
                        return null;
                    },
                    throwable -> {
                        ExceptionHandler.INSTANCE.handle(throwable);
                        return null;
                    },
                    false
            );
        }
    }

    /**
     * setAdasHeight and setC53Height write the same key and post to the same result LiveData, so
     * an observer cannot tell which call produced a code.
     */
    public void setAdasHeight(AdasHeightEntity adasHeightEntity) {
        setConfig("MDVR-IAP", adasHeightEntity, errorCode -> {
            liveData_setIpcHeigthResult.postValue(errorCode);
            return null;
        });
    }

    public void setC53Height(C53HeightEntity c53HeightEntity) {
        setConfig("MDVR-IAP", c53HeightEntity, errorCode -> {
            liveData_setIpcHeigthResult.postValue(errorCode);
            return null;
        });
    }

    public void getDSCParam() {
        getJavaObjectConfig(DscParamEntity.class, "MDVR-IAP",
                dscParamEntity -> {
                    liveData_getDSCParam.postValue(dscParamEntity);
                    return null;
                },
                throwable -> {
                    ExceptionHandler.INSTANCE.handle(throwable);
                    return null;
                },
                false
        );
    }

    /**
     * The result code goes to liveData_setDSCParam; the callback's return value is not used here.
     */
    public void setDSCParam(DscParamEntity dscParamEntity) {
        setConfig("MDVR-IAP", dscParamEntity, errorCode -> {
            liveData_setDSCParam.postValue(errorCode);
            return 0;
        });
    }

    /**
     * Null until getLDWSensitivity succeeds, and setLDWSensitivity does nothing until then.
     */
    List<DsmAlarmEntity> mDsmAlarmEntities;

    /**
     * The fetched list is cached even when channelIndex is out of range, but then nothing is
     * posted. Failures are swallowed without any post.
     */
    public void getLDWSensitivity(int channelIndex) {
        getJavaListConfig(DsmAlarmEntity.class, "MDVR-DSM-DSMA", result -> {
            mDsmAlarmEntities = result;
            if (channelIndex >= mDsmAlarmEntities.size()) return null;
            liveData_getChannelSensitivity.postValue(mDsmAlarmEntities.get(channelIndex).getSensitivity());
            return null;
        }, throwable -> {
            return null;
        }, false);
    }

    /**
     * Sends nothing when the cache is missing or too short. Only the chosen channel's sensitivity
     * changes in the full list that is written, and the result code is discarded.
     */
    public void setLDWSensitivity(int channelIndex, int sensitivity) {
        if (null == mDsmAlarmEntities) return;
        if (channelIndex >= mDsmAlarmEntities.size()) return;
        mDsmAlarmEntities.get(channelIndex).setSensitivity(sensitivity);
        setConfig("MDVR-DSM-DSMA", mDsmAlarmEntities, errorCode -> {
            return null;
        });
    }

    List<IOAlarmSettingEntity> ioAlarmSettingEntityList;

    /**
     * First calls queryIOStatusInfo on the caller's thread to count the entries of the "IO" array.
     * A reply without "IO" ends the method with no config read. A JSON parse failure leaves the
     * count at 0 and still reads "MDVR-IOP". For example, an IO array of 4 entries gives
     * Pair(list, 4).
     */
    public void queryIOAlarmSetting() {
        String s = GeneralImpl.getInstance().queryIOStatusInfo();
        int length = 0;
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (!jsonObject.has("IO")) {
                return;
            }
            JSONArray io = jsonObject.getJSONArray("IO");
            length = io.length();
        } catch (JSONException e) {
            e.printStackTrace();
            ExceptionHandler.INSTANCE.handle(e);
        }

        int finalLength = length;
        getJavaListConfig(IOAlarmSettingEntity.class, "MDVR-IOP",
                ioAlarmSettingEntityList -> {
                    // The lambda parameter shadows the field, so the qualified this is needed to
                    // store the list.
                    SmartpadAiCalibrationViewModel.this.ioAlarmSettingEntityList = ioAlarmSettingEntityList;
                    Pair pair = new Pair(ioAlarmSettingEntityList, finalLength);
                    liveData_queryIOConfig.postValue(pair);
                    return null;
                },
                throwable -> {
                    ExceptionHandler.INSTANCE.handle(throwable);
                    return null;
                },
                false
        );
    }

    public void setIOConfig(List<IOAlarmSettingEntity> ioSettingBeanList) {
        setConfig("MDVR-IOP", ioSettingBeanList, errorCode -> {
            liveData_setIOConfigResult.postValue(errorCode);
            return null;
        });
    }

    /**
     * Filled by getSpeedAlarmTriggerSource. setSpeedConfig is a no-op while it is null.
     */
    SpeedAlarmConfig config;

    public void getTurningSignalType() {
        getJavaObjectConfig(Integer.class, "MDVR-GSP-FLR", turningSignalType -> {
            liveData_getTurningSignalType.postValue(turningSignalType);
            return null;
        }, throwable -> {
            liveData_getTurningSignalTypeFailed.postValue(0);
            return null;
        }, false);
    }

    public void setTurningSignalType(int turningSignalType) {
        setConfig("MDVR-GSP-FLR", turningSignalType, errorCode -> {
            liveData_setTurningSignalTypeResult.postValue(errorCode);
            return null;
        });
    }

    /**
     * Also posts the same object on the default EventBus, so subscribers outside this ViewModel
     * receive it without observing the LiveData.
     */
    public void getSpeedAlarmTriggerSource() {
        getJavaObjectConfig(SpeedAlarmConfig.class, "MDVR-SAP", speedAlarmConfig -> {
            config = speedAlarmConfig;
            liveData_getSpeedConfig.postValue(speedAlarmConfig);
            EventBus.getDefault().post(speedAlarmConfig);
            return null;
        }, throwable -> {
            ExceptionHandler.INSTANCE.handle(throwable);
            return null;
        }, false);
    }

    /**
     * Changes only SF on the cached object and writes the whole object back.
     */
    public void setSpeedConfig(int sf) {
        if (null == config) return;
        config.setSF(sf);
        setConfig("MDVR-SAP", config, result -> {
            liveData_setSpeedConfigResult.postValue(result);
            return null;
        });
    }

    /**
     * Reads the same key as getIPCDebugMode and also replaces the shared bean cache before posting
     * the channel's IAT.
     */
    public void getCameraPosition(int channelIndex) {
        getJavaListConfig(IPCModeBean.class, "MDVR-IPCCTR",
                ipcModeBeanList -> {
                    mOriginIPCModeBeans = ipcModeBeanList;
                    int iat = mOriginIPCModeBeans.get(channelIndex).getIAT();
                    liveData_getDsmCameraPositionResult.postValue(iat);
                    return null;
                }, throwable -> {
                    ExceptionHandler.INSTANCE.handle(throwable);
                    return null;
                }, false);

    }

    /**
     * Setting the position also forces that channel's OPM to 0, so the write clears its debug
     * mode. It needs the cache filled and channelIndex inside it.
     */
    public void setCameraPosition(int channelIndex, int pos) {
        mOriginIPCModeBeans.get(channelIndex).setIAT(pos);
        mOriginIPCModeBeans.get(channelIndex).setOPM(0);

        setConfig("MDVR-IPCCTR", mOriginIPCModeBeans, result -> {
            liveData_setDsmCameraPositionResult.postValue(result);
            return null;
        });
    }

    /**
     * Records which key, "MDVR-PCAE" or "MDVR-PCA", filled mOriginPcaes in getChannelRotate, so
     * setChannelRotate writes back to the same key.
     */
    boolean isPCAE = false;
    ArrayList<PCAE> mOriginPcaes = new ArrayList<>();

    /**
     * Tries "MDVR-PCAE" first; on any failure it falls back to "MDVR-PCA", parsed into the same
     * PCAE type. The cast requires the helper's list to be an ArrayList.
     */
    public void getChannelRotate(int channelIndex) {
        getJavaListConfig(PCAE.class, "MDVR-PCAE",
                mPcaes -> {
                    mOriginPcaes = (ArrayList<PCAE>) mPcaes;
                    liveData_getChannelRotate.postValue(mOriginPcaes.get(channelIndex).getRT());
                    isPCAE = true;
                    return null;
                }, throwable -> {
                    ExceptionHandler.INSTANCE.handle(throwable);
                    getJavaListConfig(PCAE.class, "MDVR-PCA",
                            mPcas -> {
                                mOriginPcaes = (ArrayList<PCAE>) mPcas;
                                liveData_getChannelRotate.postValue(mOriginPcaes.get(channelIndex).getRT());
                                isPCAE = false;
                                return null;
                            }, throwable1 -> {
                                ExceptionHandler.INSTANCE.handle(throwable1);
                                return null;
                            }, false);
                    return null;
                }, false);

    }

    /**
     * Reads only "MDVR-PCAE", with no fallback, and leaves isPCAE unchanged even though it
     * replaces mOriginPcaes.
     */
    public void getChannelMirror(int channelIndex) {
        getJavaListConfig(PCAE.class, "MDVR-PCAE",
                mPcaes -> {
                    mOriginPcaes = (ArrayList<PCAE>) mPcaes;
                    int fm = mOriginPcaes.get(channelIndex).getFM();
                    liveData_getChannelMirror.postValue(fm);
                    return null;
                }, throwable -> {
                    ExceptionHandler.INSTANCE.handle(throwable);
                    return null;
                }, false);
    }


    /**
     * An empty or missing cache posts -1 at once. A nonzero write result is posted as is. After a
     * successful write the key is read again, and 0 is posted only if the channel's RT equals the
     * requested value. For example, rotate=2 with a re-read RT of 2 posts 0, while a mismatch
     * posts nothing.
     */
    public void setChannelRotate(int channelIndex, int rotate) {
        if (mOriginPcaes == null || mOriginPcaes.isEmpty()) {
            liveData_setChannelRotate.postValue(-1);
            return;
        }
        mOriginPcaes.get(channelIndex).setRT(rotate);
        setConfig(isPCAE ? "MDVR-PCAE" : "MDVR-PCA", mOriginPcaes, result -> {
            if (result != 0) {
                liveData_setChannelRotate.postValue(result);
                return null;
            }
            String tag = isPCAE ? "MDVR-PCAE" : "MDVR-PCA";
            getJavaListConfig(PCAE.class, tag, listResult -> {
                if (listResult.get(channelIndex).getRT() == rotate) {
                    liveData_setChannelRotate.postValue(0);
                }
                return null;
            }, throwable -> {
                ExceptionHandler.INSTANCE.handle(throwable);
                liveData_setChannelRotate.postValue(-1);
                return null;
            }, false);
            return null;
        });
    }

    public void getPCA() {
        // Always starts with the PCAE layout; getPCAExtra drops to PCA by itself on failure.
        getPCAExtra(true);
    }

    /**
     * Sends {"PARAMETER":{"MDVR":{key:"?"}},"MODULE":"CONFIGMODEL","OPERATION":"GET"}. An empty
     * reply is thrown as an exception, and RxJava routes any exception thrown in onNext, including
     * JSON errors, to the error callback. That callback retries once with PCA, and a second
     * failure posts false. A reply without "MDVR" or without the key posts nothing.
     */
    private void getPCAExtra(boolean isPcae) {
        Observable.fromCallable(() -> {
            Map<String, Object> request = new HashMap<>();
            Map<String, Object> parameterMap = new HashMap<>();

            Map<String, Object> mdvrMap = new HashMap<>();
            mdvrMap.put(isPcae ? "PCAE" : "PCA", "?");
            parameterMap.put("MDVR", mdvrMap);

            request.put("PARAMETER", parameterMap);
            request.put("MODULE", "CONFIGMODEL");
            request.put("OPERATION", "GET");
            Gson gson = new Gson();
            String requestStr = gson.toJson(request);
            return mBiz.getMDVRConfig(requestStr);
        }).subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))
                .subscribe(data -> {
                    String s = data.getResponseStr();
                    KLog.i("ai", "result " + s);
                    if (TextUtils.isEmpty(s)) {
                        throw new NullPointerException("pcae json result is null");
                    }
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.has("MDVR")) {
                        JSONObject mdvr = jsonObject.getJSONObject("MDVR");
                        if (mdvr.has(isPcae ? "PCAE" : "PCA")) {
                            // Kept as raw JSON, so savePCA can edit these same objects in place
                            // and keep any fields not mapped into MdvrInfo.
                            cameraArray = mdvr.getJSONArray(isPcae ? "PCAE" : "PCA");
                            List<MdvrInfo> cameraInfoList = new ArrayList<>();

                            for (int i = 0; i < cameraArray.length(); i++) {
                                JSONObject object = cameraArray.getJSONObject(i);
                                MdvrInfo info = new MdvrInfo();
                                info.setRt(object.getInt("RT"));

                                if (isPcae) {
                                    // FM: 1 = mirror, 2 = flip, 3 = both
                                    int fm = object.getInt("FM");
                                    // For example, FM=3 gives flip 1 and mirror 1, FM=2 gives flip
                                    // 1 and mirror 0, and FM=0 gives both 0.
                                    int flipStatus = fm == 2 || fm == 3 ? 1 : 0;
                                    int fsm = fm == 1 || fm == 3 ? 1 : 0;
                                    info.setFlipStatus(flipStatus);
                                    info.setIsm(fsm);

                                    // BM is optional; when absent the MdvrInfo keeps whatever
                                    // default it has.
                                    if (object.has("BM")) {
                                        int bm = object.getInt("BM");
                                        info.setBm(bm);
                                    }
                                } else {
                                    // The PCA layout stores flip and mirror as separate F and ISM
                                    // fields instead of one combined FM code.
                                    info.setFlipStatus(object.getInt("F"));
                                    info.setIsm(object.getInt("ISM"));
                                }

                                cameraInfoList.add(info);
                            }

                            // The parsed cameras are published globally, and Constant.IS_PCAE
                            // records which layout produced them.
                            GlobalDataUtils.getInstance().setCameraInfo(cameraInfoList.toArray(new MdvrInfo[cameraInfoList.size()]));
                            mLiveData_getPacComplete.postValue(true);
                            Constant.IS_PCAE = isPcae;
                        }
                    }
                }, throwable -> {
                    ExceptionHandler.INSTANCE.handle(throwable);
                    if (isPcae) {
                        getPCAExtra(false);
                    } else {
                        mLiveData_getPacComplete.postValue(false);
                    }
                });
    }

    /**
     * Static and shared across instances; set only by a successful getPCAExtra parse.
     */
    static JSONArray cameraArray;

    /**
     * Does nothing until getPCA has filled cameraArray. Each cached camera object is updated by
     * index from cameraInfoList, which needs at least as many entries as the array. The pcae flag
     * chooses both the field layout and the key sent.
     */
    public void savePCA(List<MdvrInfo> cameraInfoList, boolean pcae) {
        if (cameraArray == null) {
            return;
        }
        Observable.fromCallable(() -> {
            Long defaultBufferSize = new Long(4096);
            JSONObject jsonObject = new JSONObject();
            JSONObject mdvr = new JSONObject();
            for (int i = 0; i < cameraArray.length(); i++) {
                JSONObject object = cameraArray.getJSONObject(i);
                MdvrInfo info = cameraInfoList.get(i);

                object.put("RT", info.getRt());
                if (pcae) {
                    int f = info.getFlipStatus();
                    int isMirror = info.getIsm();
                    // The reverse of the FM decoding in getPCAExtra. For example, f=1 and ism=0
                    // give 2, f=0 and ism=1 give 1, both nonzero give 3, and both zero give 0.
                    int tmp = f == 0 && isMirror == 0 ? 0 : f != 0 ? isMirror != 0 ? 3 : 2 : 1;
                    object.put("FM", tmp);

                    object.put("BM", info.getBm());
                } else {
                    object.put("F", info.getFlipStatus());
                    object.put("ISM", info.getIsm());
                }
            }
            KLog.json("debug", cameraArray.toString());
            String tag = pcae ? "PCAE" : "PCA";

            try {
                mdvr.put(tag, cameraArray);
                jsonObject.put("MDVR", mdvr);
            } catch (JSONException e) {
                ExceptionHandler.INSTANCE.handle(e);
            }

            // The returned code is ignored by the subscriber; only thrown errors are reported.
            return mBiz.setMDVRConfig(jsonObject.toString());
        }).subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))
                .subscribe(errorCode -> {
                }, throwable -> {
                    ExceptionHandler.INSTANCE.handle(throwable);
                });
    }


    /**
     * true after a successful camera parse, false after both the PCAE and PCA reads fail.
     */
    public MutableLiveData<Boolean> mLiveData_getPacComplete = new MutableLiveData<>();

    public MutableLiveData<Integer> xiaoCheGotUserType = new MutableLiveData<>();

    /**
     * Requests MDVR.USRMNG.USRINFO. For each user that has both a name and a type, the type is
     * posted when the name equals the app's current user name. Every entry with USRROLE 2 stores
     * its name and password in the login result, so the last such entry in the array wins.
     */
    public void getXiaoCheUserType() {
        Observable.fromCallable(() -> {
            Map<String, Object> request = new HashMap<>();
            Map<String, Object> parameterMap = new HashMap<>();
            Map<String, Object> mdvrParameterMap = new HashMap<>();
            Map<String, Object> usrmngParameterMap = new HashMap<>();
            usrmngParameterMap.put("USRINFO", "?");
            mdvrParameterMap.put("USRMNG", usrmngParameterMap);
            parameterMap.put("MDVR", mdvrParameterMap);

            request.put("PARAMETER", parameterMap);
            request.put("MODULE", "CONFIGMODEL");
            request.put("OPERATION", "GET");
            Gson gson = new Gson();
            String requestStr = gson.toJson(request);
            KLog.e("ai", "currentThread USRINFO" + Thread.currentThread().getName());
            return mBiz.getMDVRConfig(requestStr);
        }).subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))
                .subscribe(data -> {
                    String s = data.getResponseStr();
                    KLog.e("ai", "USRINFO result received");
                    if (TextUtils.isEmpty(s)) {
                        throw new NullPointerException("pcae json result is null");
                    }
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.has("MDVR")) {
                        JSONObject mdvr = jsonObject.getJSONObject("MDVR");
                        if (mdvr.has("USRMNG")) {
                            // Walks down again from the root; this reaches the same object as
                            // mdvr.
                            JSONObject usrmng = jsonObject.getJSONObject("MDVR").getJSONObject("USRMNG");
                            JSONArray usrinfo = usrmng.getJSONArray("USRINFO");
                            for (int i = 0; i < usrinfo.length(); i++) {
                                JSONObject object = usrinfo.getJSONObject(i);
                                if (object.has("USRNAME")
                                        && object.has("USRTYPE")) {
                                    if (object.getString("USRNAME")
                                            .equals(MyApp.newInstance().getUserName())) {
                                        int userType = object.getInt("USRTYPE");
                                        KLog.e("ai", "xiaoche post user:" + MyApp.newInstance().getUserName() + ", type :" + userType);
                                        xiaoCheGotUserType.postValue(userType);
                                    }
                                }

                                if (object.has("USRROLE")) {
                                    if (object.getInt("USRROLE") == 2) {
                                        String adminAccount = object.getString("USRNAME");
                                        String adminPassord = object.getString("USRPWD");
                                        GlobalDataUtils.getInstance().getLoginResult().setAdminAccount(adminAccount);
                                        GlobalDataUtils.getInstance().getLoginResult().setAdminPassord(adminPassord);
                                    }
                                }
                            }
                        }
                    }
                }, throwable -> {
                    ExceptionHandler.INSTANCE.handle(throwable);
                });
    }


    public MutableLiveData<StorageInfoEntity> mLiveData_getStorageEntity = new MutableLiveData<>();

    /**
     * Runs on a fresh thread rather than the single config executor and posts the entity
     * unchanged.
     */
    public void queryStorageInfo() {
        Observable.fromCallable(() -> {
            return mBiz.queryStorageInfo();
        }).subscribeOn(Schedulers.newThread())
                .subscribe((entity) -> {
                    mLiveData_getStorageEntity.postValue(entity);
                }, (throwable) -> {
                    ExceptionHandler.INSTANCE.handle(throwable);
                });
    }

    public MutableLiveData<List<StoragePasswordEntity>> mLiveData_getStoragePassword = new MutableLiveData<>();
    public MutableLiveData<String> mLiveData_getStoragePasswordErrorTip = new MutableLiveData<>();

    /**
     * A nonzero ERRORCODE posts the translated message string. Zero without "SK" posts "-1". Zero
     * with "SK" posts the Gson-parsed list. A reply without ERRORCODE posts nothing, and any
     * thrown error posts "-1".
     */
    public void getStoragePassword(List<Integer> storageIndexList) {
        Observable.fromCallable(() -> {
            return mBiz.get526StoragePassword(storageIndexList);
        }).subscribeOn(Schedulers.newThread())
                .subscribe((data) -> {
                    String s = data.getResponseStr();
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.has("ERRORCODE")) {
                        int errorCode = jsonObject.getInt("ERRORCODE");
                        if (errorCode != 0) {
                            mLiveData_getStoragePasswordErrorTip.postValue(MyApp.newInstance().getResources().getString(ErrorCode.parseCode(errorCode)));
                        } else {
                            if (!jsonObject.has("SK")) {
                                mLiveData_getStoragePasswordErrorTip.postValue("-1");
                                return;
                            }
                            JSONArray sk = jsonObject.getJSONArray("SK");
                            Gson gson = new Gson();
                            java.lang.reflect.Type type = new TypeToken<List<StoragePasswordEntity>>() {
                            }.getType();
                            List<StoragePasswordEntity> storagePasswordEntityList = gson.fromJson(sk.toString(), type);
                            mLiveData_getStoragePassword.postValue(storagePasswordEntityList);
                        }
                    }
                }, (throwable) -> {
                    Log.d("回放加密", "不支持  throwable ");
                    mLiveData_getStoragePasswordErrorTip.postValue("-1");
                    ExceptionHandler.INSTANCE.handle(throwable);
                });
    }


    public MutableLiveData<Integer> mLiveData_getYueBiaoParamChecked = new MutableLiveData<>();
    public MutableLiveData<Integer> mLiveData_setueBiaoParamChecked = new MutableLiveData<>();

    /**
     * The nested request for MDVR.PIS.PBT.TKAI.DYWE is built on the caller's thread, and only the
     * device call runs on the executor. A missing level in the reply throws, which ends in the
     * error callback and posts -1. An empty reply is only logged.
     */
    public void getYueBiaoParam() {
        Long defaultBufferSize = new Long(4096);
        byte[] bytes = new byte[defaultBufferSize.intValue()];
        JSONObject jsonObject = new JSONObject();
        JSONObject module_json = new JSONObject();
        JSONObject device_info = new JSONObject();
        JSONObject ps_maintenance = new JSONObject();
        JSONObject ps_item = new JSONObject();
        JSONObject yue_json = new JSONObject();
        try {
            yue_json.put("DYWE", "?");
            ps_item.put("TKAI", yue_json);
            ps_maintenance.put("PBT", ps_item);
            device_info.put("PIS", ps_maintenance);
            module_json.put("MDVR", device_info);
            jsonObject.put("MODULE", "CONFIGMODEL");
            jsonObject.put("OPERATION", "GET");
            jsonObject.put("PARAMETER", module_json);
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        KLog.e("ai", "QuickSettingViewModel.getCarInfo() " + jsonObject.toString());
        Observable.fromCallable(() -> {
            return mBiz.getMDVRConfig(jsonObject.toString());
        }).subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))
                .subscribe((data) -> {
                    String responseStr = data.getResponseStr();
                    if (!TextUtils.isEmpty(responseStr)) {
                        KLog.json("debug", responseStr);
                        JSONObject json = new JSONObject(responseStr);
                        JSONObject mdvr = json.getJSONObject("MDVR");
                        JSONObject pis = mdvr.getJSONObject("PIS");
                        JSONObject pbt = pis.getJSONObject("PBT");
                        JSONObject tkai = pbt.getJSONObject("TKAI");
                        int dywe = tkai.getInt("DYWE");
                        KLog.e("ai", "FragmentLoginDevice.getDeviceInfoTask() get yuebiao param  post");
                        mLiveData_getYueBiaoParamChecked.postValue(dywe);
                    } else {
                        KLog.e("ai", "json result is null");
                    }
                }, throwable -> {
                    ExceptionHandler.INSTANCE.handle(throwable);
                    mLiveData_getYueBiaoParamChecked.postValue(-1);
                });
    }

    /**
     * The payload is the bare {"MDVR":...} tree, with no MODULE/OPERATION wrapper, as in the other
     * setMDVRConfig calls here. isCheck becomes 1 or 0. Errors are handled but never posted.
     */
    public void setYueBiaoParam(boolean isCheck) {
        JSONObject module_json = new JSONObject();
        JSONObject device_info = new JSONObject();
        JSONObject ps_maintenance = new JSONObject();
        JSONObject ps_item = new JSONObject();
        JSONObject yue_json = new JSONObject();
        try {
            yue_json.put("DYWE", isCheck ? 1 : 0);
            ps_item.put("TKAI", yue_json);
            ps_maintenance.put("PBT", ps_item);
            device_info.put("PIS", ps_maintenance);
            module_json.put("MDVR", device_info);

            Observable.fromCallable(() -> {
                return mBiz.setMDVRConfig(module_json.toString());
            }).subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))
                    .subscribe((errorCode) -> {
                        KLog.e("ai", "result " + String.valueOf(errorCode));
                        mLiveData_setueBiaoParamChecked.postValue(errorCode);
                    }, (throwable) -> {
                        ExceptionHandler.INSTANCE.handle(throwable);
                    });
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
    }

    /**
     * A failed read posts 0 to a separate LiveData, so it is never confused with a VIN string.
     */
    public void getVin() {
        getJavaObjectConfig(String.class, "MDVR-VS-VIN",
                vin -> {
                    liveData_getVin.postValue(vin);
                    return null;
                },
                throwable -> {
                    liveData_getVinFailed.postValue(0);
                    return null;
                },
                false
        );
    }

    public void setVin(String vin) {
        setConfig("MDVR-VS-VIN", vin, errorCode -> {
            liveData_setVin.postValue(errorCode);
            return null;
        });
    }

    /**
     * Held so that each new checkLocalPwd cancels the request still running from the previous
     * call.
     */
    private Disposable mCheckLocalPwdPosable;

    private void dispose(Disposable disposable) {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Disposes any earlier check, then performs an HTTP GET to the given ip on a new thread. The
     * body is posted unchanged only if it parses as a JSON object; otherwise "-1" is posted.
     * getHttpResult returns an empty string on a non-200 code or an IO error, which fails parsing
     * and so also posts "-1".
     */
    public void checkLocalPwd(final String ip) {
        dispose(mCheckLocalPwdPosable);
        mCheckLocalPwdPosable =
                Observable.fromCallable(() -> getHttpResult("http://" + ip + ":80/devapi/v1/basic/checklocalpwd"))
                        .subscribeOn(Schedulers.newThread()).subscribe(s -> {
                            Log.d("checkLocalPwd", "s = " + s);
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                _mCheckLocalPwdData.postValue(s);
                            } catch (Exception e) {
                                _mCheckLocalPwdData.postValue("-1");
                                ExceptionHandler.INSTANCE.handle(e);
                            }
                        }, throwable -> {
                            Log.d("checkLocalPwd", "throwable ");
                            _mCheckLocalPwdData.postValue("-1");
                            ExceptionHandler.INSTANCE.handle(throwable);
                        });
    }

    /**
     * Uses a 6000 ms connect timeout and reads the body only for status 200. The body is decoded
     * with the platform default charset. IO errors are printed and give an empty string instead of
     * propagating.
     */
    private String getHttpResult(String urlPath) {
        String result = "";
        try {
            LogManager.e("getHttpResult", "url = " + urlPath);
            URL url = new URL(urlPath);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(6000);
            //服务器返回的响应码
            int code = connection.getResponseCode();
            if (code == 200) {
                InputStream inputStream = connection.getInputStream();//返回一个输入流
                byte[] bytes = readInputStream(inputStream);
                result = new String(bytes);
            }
            connection.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns -1 and closes the input stream in
     * every case. On a read error it returns the bytes gathered so far.
     */
    private byte[] readInputStream(InputStream inputStream) {
        //内存输出流，给内存开辟了一个存储缓存数据的空间
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //在内存开辟了一个缓存区
        byte[] bys = new byte[4096];
        //每次读取缓存区字节的数量
        int len = -1;
        try {
            while ((len = inputStream.read(bys)) != -1) {
                baos.write(bys, 0, len);
            }
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return baos.toByteArray();
    }

    /**
     * Reads the MAIN array on the io scheduler. With base 69, every index is mapped to its USE (0
     * if absent), then -1 and the map are both posted. Otherwise the first index whose USE equals
     * base is posted and the method returns before the map is posted; for example, base=3 with USE
     * values [1,3,3] posts 1. No match posts -1 and an empty map. An entry without USE throws in
     * that branch, so the error callback posts only the map.
     */
    public void getUseChannel(final int base) {

        final Map<Integer, Integer> useMap = new HashMap<>();

        Observable.fromCallable(() -> {
            final JSONObject jsonObject = new JSONObject();
            JSONObject mdvr = new JSONObject();
            JSONObject main = new JSONObject();
            try {
                main.put("MAIN", "?");
                mdvr.put("MDVR", main);

                jsonObject.put("MODULE", "CONFIGMODEL");
                jsonObject.put("OPERATION", "GET");
                jsonObject.put("PARAMETER", mdvr);
            } catch (JSONException e) {
                ExceptionHandler.INSTANCE.handle(e);
            }

            return mBiz.getMDVRConfig(jsonObject.toString());
        }).subscribeOn(Schedulers.io())
                .subscribe((data) -> {
                    String s = data.getResponseStr();
                    if (!TextUtils.isEmpty(s)) {
                        JSONObject jsonObject = new JSONObject(s);
                        JSONObject mdvrObject = jsonObject.getJSONObject("MDVR");
                        JSONArray mainArray = mdvrObject.getJSONArray("MAIN");
                        if (mainArray.length() > 0) {
                            for (int i = 0; i < mainArray.length(); i++) {
                                JSONObject object = mainArray.getJSONObject(i);
                                if (base == 69) {
                                    int use = object.has("USE") ? object.getInt("USE") : 0;
                                    useMap.put(i, use);
                                } else {
                                    if (base == object.getInt("USE")) {
                                        liveData_common_use.postValue(i);
                                        return;
                                    }
                                }
                            }
                        }
                    }

                    liveData_common_use.postValue(-1);
                    liveData_z5_useMap.postValue(useMap);
                }, throwable -> {
                    liveData_z5_useMap.postValue(useMap);
                });
    }

    /**
     * Returns 0 for every call.
     */
    public int getAdasChannelIndex() {
        return 0;
    }


    /**
     * At 0 it only logs. Otherwise it asks for one step lower, and mVolume changes only once the
     * device write callback runs.
     */
    public void minusVolume() {
        if (mVolume <= 0) {
            Log.w(TAG, "minusVolume: current volume is min");
            return;
        }
        setVolumeParam(mVolume - 1);
    }

    /**
     * At 15 it only logs, so the device value stays within 0..15.
     */
    public void plusVolume() {
        if (mVolume >= 15) {
            Log.w(TAG, "minusVolume: current volume is max");
            return;
        }
        setVolumeParam(mVolume + 1);
    }


    /**
     * 获取设备原始音量
     */
    public void getVolumeParam() {
        // The anonymous TypeReference subclass captures Integer as the target type. The device
        // value is stored, posted and applied to the local music stream.
        getConfig(new TypeReference<Integer>() {

        }, "MDVR-GSP-APV", result -> {
            mVolume = result;
            _mVolumeLiveData.postValue(mVolume);
            setSystemVolume(mVolume);
            return 0;
        }, throwable -> {
            Log.e(TAG, "getPreviewVolumeParam: error " + throwable.getMessage());
            return 0;
        }, false);
    }

    /**
     * 设置给设备音量参数
     *
     * @param volume 音量值
     */
    private void setVolumeParam(int volume) {
        // Values outside 0..15 are rejected before any write. The callback updates mVolume, the
        // local stream and the LiveData whatever result code it receives.
        if (volume < 0
                || volume > 15) {
            Log.i(TAG, "setPreviewVolumeParam: volume param is illegal");
            return;
        }
        setConfig("MDVR-GSP-APV", volume, result -> {
            mVolume = volume;
            setSystemVolume(mVolume);
            _mVolumeLiveData.postValue(mVolume);
            return 0;
        });
    }

    /**
     * 设置本地音量
     *
     * @param volume 音量值
     */
    private void setSystemVolume(int volume) {
        // The device value is used directly as the music-stream index with flags 0. The maximum is
        // read only for logging, so 10 sets stream volume 10 whatever the stream's maximum is.
        if (volume < 0
                || volume > 15) {
            Log.i(TAG, "setSystemVolume: volume param is illegal");
            return;
        }
        AudioManager mAudioManager = (AudioManager) MyApp.newInstance().getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);                // 获取系统最大音量
        int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);               // 获取当前值
        Log.i(TAG, "changeSystemVolume:max:" + maxVolume);
        Log.i(TAG, "changeSystemVolume:before:" + currentVolume);
        Log.i(TAG, "changeSystemVolume:after:" + volume);
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }


    /**
     * Posts true only when the key reads as 1. Any other value, and any failure, posts false.
     */
    public void getAutomaticRoadSpliceStatus() {
        getConfig(new TypeReference<Integer>() {
        }, "MDVR-RCP-AEN", result -> {
            Log.d(TAG, "getAutomaticRoadSpliceStatus: result = " + String.valueOf(result));
            _mIsOpenAutomaticRoadSpliceLiveData.postValue(result == 1);
            return 0;
        }, throwable -> {
            Log.d(TAG, "getAutomaticRoadSpliceStatus: error " + throwable.getMessage());
            _mIsOpenAutomaticRoadSpliceLiveData.postValue(false);
            return 0;
        }, false);
    }

    /**
     * Writes 0 and posts false whatever result code comes back.
     */
    public void closeAutomaticRoadSplice() {
        setConfig("MDVR-RCP-AEN", 0, result -> {
            Log.d(TAG, "closeAutomaticRoadSplice: result " + result);
            _mIsOpenAutomaticRoadSpliceLiveData.postValue(false);
            return 0;
        });
    }
}
