/*
 * Reads and writes passenger-counter settings for one device channel, either with HTTP GETs to the
 * device's web API or with configuration calls through a GeneralImpl SDK instance. Each operation
 * follows the same pipeline. It disposes the previous subscription of its kind, resolves the web
 * port lazily in fromCallable on a background scheduler, and builds and sends the request in map.
 * It then delivers the result on the main thread, where it is posted to a LiveData for the UI.
 * Parsed configuration is cached in mP3dataEntity and mP3dataCBAEntity, so a later empty or broken
 * reply re-posts the last good values. onCleared cancels every pending request.
 */
package com.prirotor.mdvr.direct.p3_new;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.util.Log;

import com.google.gson.Gson;
import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.entity.MessageEvent;
import com.symetia.common.STResponseData;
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

public class P3InputParamNewViewModel extends AndroidViewModel {
    /**
     * One handle per request kind, so repeating a call cancels its own earlier in-flight request
     * but not requests of other kinds. setModelStatus and setModelStatusByClose share
     * mDisposableP3SetModelStatusData, so either one cancels the other.
     */
    private Disposable loadOnBoardDisPosable;
    private Disposable clearOnBoardDisposable;
    private Disposable mDisposableP3GetData;
    private Disposable mDisposableP3SaveData;
    private Disposable mDisposableP3GetModelStatusData;
    private Disposable mDisposableP3SetModelStatusData;
    /**
     * Zero means the port is not resolved yet. The first operation to run fills it in, and the
     * value is then kept for the life of this view model. Every method resolves it through
     * getWebPort(), so the connection mode at the first call decides the port for all later calls.
     */
    private int mP3WebPort = 0;
    String mP3Ip = "";
    /**
     * Last successfully parsed channel settings and CAB settings. postP3Data re-posts these when a
     * reply has nothing usable, so observers receive null until one parse succeeds.
     */
    P3DataNewEntity mP3dataEntity;
    P3NewCBAEntity mP3dataCBAEntity;
    /**
     * Each LiveData is filled with postValue from the subscribe callbacks below.
     */
    MutableLiveData<String> livedata_loadNumOnBoard = new MutableLiveData<>();
    MutableLiveData<String> livedata_clearNumOnBoard = new MutableLiveData<>();
    MutableLiveData<P3DataNewEntity> livedata_p3ParamGetted = new MutableLiveData<>();
    MutableLiveData<P3NewCBAEntity> livedata_p3ParamCBAGetted = new MutableLiveData<>();
    MutableLiveData<Integer> livedata_saveP3dataSuccess = new MutableLiveData<>();
    MutableLiveData<String> livedata_saveP3dataFailed = new MutableLiveData<>();
    MutableLiveData<Integer> livedata_getmodelstatus = new MutableLiveData<>();
    MutableLiveData<Integer> livedata_setmodelstatus = new MutableLiveData<>();
    MutableLiveData<Integer> livedata_logindevice = new MutableLiveData<>();
    private Gson gson = new Gson();
    /**
     * Sent as the Cookie header on every HTTP GET made by getHttpResult. setCookieStr replaces it
     * for later requests only; the SDK calls do not use it.
     */
    private String cookieStr = "Crole=1; keydata5abcd=YOUR_KEYDATA; role=1; session=YOUR_SESSION; uid=deviceuser; userlan=0";
    private GeneralImpl mGeneralImpl;


    /**
     * The SDK login type is fixed here from the connection mode at construction. The web port, by
     * contrast, is chosen at the first operation that runs.
     */
    public P3InputParamNewViewModel(Application application) {
        super(application);
        if (P3Util.isDirectConnected()) {
            mGeneralImpl = GeneralImpl.getInstance(GeneralImpl.LOGIN_TYPE_MDVR);
        } else {
            mGeneralImpl = GeneralImpl.getInstance(GeneralImpl.LOGIN_TYPE_P2);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancelling all six subscriptions stops pending work from posting into LiveData after the
        // view model is gone.
        dispose(loadOnBoardDisPosable);
        dispose(clearOnBoardDisposable);
        dispose(mDisposableP3GetData);
        dispose(mDisposableP3SaveData);
        dispose(mDisposableP3GetModelStatusData);
        dispose(mDisposableP3SetModelStatusData);
    }

    /**
     * p2ChannelIndex is used only on the HTTP route and ahdPosition1_based only on the SDK route.
     * The port is resolved on both routes, although only the HTTP route reads it. This request
     * runs on a new thread, while the other operations use the io scheduler.
     */
    void loadNumOnBoard(String p3DevIp, int p2ChannelIndex, int ahdPosition1_based) {
        this.mP3Ip = p3DevIp;
        dispose(loadOnBoardDisPosable);
        loadOnBoardDisPosable = Observable.fromCallable(() -> {
            if (mP3WebPort == 0) {
                mP3WebPort = getWebPort();
            }
            return mP3WebPort;
        }).subscribeOn(Schedulers.newThread()).map(webPort -> {
            if (P3Util.isByP3AHD) {
                STResponseData sd = mGeneralImpl.getP3AhdData(ahdPosition1_based);
                // A nonzero SDK error yields an empty string, which is the same value an HTTP
                // status other than 200 produces, so observers cannot tell the two apart.
                if (sd.getError() != 0) {
                    return "";
                }
                return sd.getResponseStr();
            } else {
                // With port 80 and channel 2, the query ends "?chn=2&type=0&_=" followed by the
                // current milliseconds. The timestamp makes every URL distinct, and type=0 selects
                // the read that clearNumOnBorad's type=1 differs from.
                String path = "http://" + p3DevIp + ":" + webPort + "/devapi/v1/basic/passengerinfodeal?chn=" + p2ChannelIndex + "&type=0&_=" + System.currentTimeMillis();
                Log.d("新P3逻辑", "获取人数loadNumOnBoard path=" + path);
                return getHttpResult(path);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> livedata_loadNumOnBoard.postValue(s), e -> {
            ExceptionHandler.INSTANCE.handle(e);
        });
    }

    /**
     * Connect and read each time out after 6 seconds. A timeout or connection failure throws
     * IOException out of map and reaches the subscriber's error handler. A reply other than 200
     * returns an empty string without reading the body.
     */
    private String getHttpResult(String path) throws IOException {
        LogManager.e("getHttpResult", "url = " + path);
        URL url = new URL(path);
        Log.e("LoadNumOnBoradAsyncTask", "path:" + path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            conn.setRequestProperty("Accept", "application/json");
            conn.setRequestProperty("Cookie", cookieStr);
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(6 * 1000);
            conn.setReadTimeout(6 * 1000);
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = conn.getInputStream();
                byte[] data = readInputStream(inputStream);
                // The bytes are decoded with the platform default charset.
                return new String(data);
            }
            return "";
        } finally {
            // Disconnecting in finally releases the connection whether the read succeeds, the
            // status is not 200, or an exception is thrown.
            conn.disconnect();
        }
    }

    /**
     * Mirrors loadNumOnBoard but sends type=1. On the SDK route the numeric result of
     * clearP3AhdCountInfo is turned into a string, so observers receive a code rather than a
     * response body.
     */
    void clearNumOnBorad(String p3DevIp, int p2ChannelIndex, int ahdPosition1_based) {
        dispose(clearOnBoardDisposable);
        clearOnBoardDisposable = Observable.fromCallable(() -> {
            if (mP3WebPort == 0) {
                mP3WebPort = getWebPort();
            }
            return mP3WebPort;
        }).subscribeOn(Schedulers.io()).map(webPort -> {
            String path = "http://" + p3DevIp + ":" + webPort + "/devapi/v1/basic/passengerinfodeal?chn=" + p2ChannelIndex + "&type=1&_=" + System.currentTimeMillis();
            if (P3Util.isByP3AHD) {
                return "" + mGeneralImpl.clearP3AhdCountInfo(ahdPosition1_based);
            } else {
                Log.d("新P3逻辑", "清空操作 path=" + path);
                return getHttpResult(path);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> livedata_clearNumOnBoard.postValue(s), e -> {
            ExceptionHandler.INSTANCE.handle(e);
        });
    }

    private int getWebPort() {
        // The mode is read at call time, but callers invoke this only while mP3WebPort is still
        // zero, so the first call's mode sticks.
        return P3Util.isDirectConnected() ? BaseBiz.getWebPort() : BaseBiz.getP2WebPort();
    }

    /**
     * If a read fails, the error is rethrown unchecked and the stream is released by the
     * connection's disconnect. The stream is closed here only after a complete read.
     */
    private byte[] readInputStream(InputStream inputStream) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The stream is copied in 4 KB chunks until read returns -1, which marks the end of the
        // stream.
        byte[] buf = new byte[1024 * 4];
        int len = 0;
        try {
            while ((len = inputStream.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
            inputStream.close();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return bos.toByteArray();
    }

    /**
     * Writes the four FLU/FRD corner coordinates from the entity for one channel. The DLU/DRD
     * values are always zero and CM is always 1. With chCount 2 the array is [{}, {}, {FLUX…}].
     * With chCount 0 or less the loop adds nothing and the entry sits at index 0.
     */
    void saveP3ImgData(String ip, P3DataNewEntity p3dataEntity, int chCount) {
        dispose(mDisposableP3SaveData);
        mDisposableP3SaveData = Observable.fromCallable(() -> {
            if (mP3WebPort == 0) {
                mP3WebPort = getWebPort();
            }
            return mP3WebPort;
        }).subscribeOn(Schedulers.io()).map(webPort -> {
            // Empty entries pad the array so the settings land at index chCount
            JSONArray p3JsArr = new JSONArray();
            for (int i = 0; i < chCount; i++) {
                p3JsArr.put(new JSONObject());
            }
            JSONObject jsObjTemp = new JSONObject();
            jsObjTemp.put("FLUX", p3dataEntity.getFlux());
            jsObjTemp.put("FLUY", p3dataEntity.getFluy());
            jsObjTemp.put("FRDX", p3dataEntity.getFrdx());
            jsObjTemp.put("FRDY", p3dataEntity.getFrdy());
            jsObjTemp.put("DLUX", 0);
            jsObjTemp.put("DLUY", 0);
            jsObjTemp.put("DRDX", 0);
            jsObjTemp.put("DRDY", 0);
            jsObjTemp.put("CM", 1);
            p3JsArr.put(jsObjTemp);
            // The array is nested as {"MDVR":{"PIS":{"PCP3T":{"P3":[…]}}}}, the same path
            // postP3Data reads back.
            JSONObject jsObjPCP3T = new JSONObject();
            jsObjPCP3T.put("P3", p3JsArr);
            JSONObject jsObjPIS = new JSONObject();
            jsObjPIS.put("PCP3T", jsObjPCP3T);
            JSONObject jsObjMDVR = new JSONObject();
            jsObjMDVR.put("PIS", jsObjPIS);
            JSONObject lastObj = new JSONObject();
            lastObj.put("MDVR", jsObjMDVR);
            LogManager.d("新P3逻辑", "saveP3ImgData 参数=" + lastObj.toString());
            return mGeneralImpl.setMDVRConfig(lastObj.toString());
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(e -> {
            LogManager.d("新P3逻辑", "saveP3ImgData error == " + e);
            livedata_saveP3dataSuccess.postValue(e);
            if (e == 0) {
                EventBus.getDefault().post(new MessageEvent.SetParaSuccess());
            }
        }, e -> {
            ExceptionHandler.INSTANCE.handle(e);
        });
    }

    void setCookieStr(String cookieStr) {
        this.cookieStr = cookieStr;
    }

    public String getCookieStr() {
        return cookieStr;
    }

    /**
     * Sends {"MODULE":"CONFIGMODEL","OPERATION":"GET","PARAMETER":{"MDVR":{"PIS":"?"}}}. The log
     * line prints only the PARAMETER part, not the full request.
     */
    void getP3Param(String ip, int chIndex0based) {
        mP3Ip = ip;
        dispose(mDisposableP3GetData);
        mDisposableP3GetData = Observable.fromCallable(() -> {
            if (mP3WebPort == 0) {
                mP3WebPort = getWebPort();
            }
            return mP3WebPort;
        }).subscribeOn(Schedulers.io()).map(webport -> {
            JSONObject mdvrObj = new JSONObject();
            mdvrObj.put("PIS", "?");
            JSONObject parameterObj = new JSONObject();
            parameterObj.put("MDVR", mdvrObj);
            JSONObject lastObj = new JSONObject();
            lastObj.put("MODULE", "CONFIGMODEL");
            lastObj.put("OPERATION", "GET");
            lastObj.put("PARAMETER", parameterObj);
            LogManager.d("新P3逻辑", "getP3Param 参数=" + parameterObj.toString());
            return mGeneralImpl.getMDVRConfig(lastObj.toString()).getResponseStr();
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(p3Str -> {
            LogManager.d("新P3逻辑", "getP3Param 返回=" + p3Str);
            // Parsing runs on the main thread inside postP3Data, which always posts to both
            // LiveData, even on errors.
            postP3Data(p3Str, chIndex0based);
        }, e -> {
            ExceptionHandler.INSTANCE.handle(e);
        });
    }

    private void dispose(Disposable disposable) {
        // Null-safe and idempotent, so the fields can be passed before their first use and after
        // completion.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Walks MDVR → PIS → PCP3T. If any level is missing, both cached entities are re-posted
     * unchanged. When P3 exists, the entry at chIndex0based replaces mP3dataEntity. For example,
     * with two entries and index 1, the second entry is parsed.
     */
    private void postP3Data(String p3Str, int chIndex0based) {
        try {
            JSONObject reply = new JSONObject(p3Str);
            if (!reply.has("MDVR")) {
                livedata_p3ParamGetted.postValue(mP3dataEntity);
                livedata_p3ParamCBAGetted.postValue(mP3dataCBAEntity);
                return;
            }
            JSONObject mdvr = reply.getJSONObject("MDVR");
            if (!mdvr.has("PIS")) {
                livedata_p3ParamGetted.postValue(mP3dataEntity);
                livedata_p3ParamCBAGetted.postValue(mP3dataCBAEntity);
                return;
            }
            JSONObject pis = mdvr.getJSONObject("PIS");
            if (!pis.has("PCP3T")) {
                livedata_p3ParamGetted.postValue(mP3dataEntity);
                livedata_p3ParamCBAGetted.postValue(mP3dataCBAEntity);
                return;
            }
            JSONObject pcp3tObj = pis.getJSONObject("PCP3T");
            if (pcp3tObj.has("P3")) {
                // getString on an object element returns its JSON text, which Gson then maps onto
                // the entity.
                String p3ItemStr = pcp3tObj.getJSONArray("P3").getString(chIndex0based);
                LogManager.d("新P3逻辑", "p3Str =" + p3ItemStr);
                mP3dataEntity = gson.fromJson(p3ItemStr, P3DataNewEntity.class);
                livedata_p3ParamGetted.postValue(mP3dataEntity);
                JSONObject channelEntry = pcp3tObj.getJSONArray("P3").getJSONObject(chIndex0based);
                // A CAB inside the channel entry only updates the cache here; it is posted further
                // down, together with the PCP3T-level check.
                if (channelEntry.has("CAB")) {
                    String cabJson = channelEntry.getJSONObject("CAB").toString();
                    mP3dataCBAEntity = gson.fromJson(cabJson, P3NewCBAEntity.class);
                }
            } else {
                livedata_p3ParamGetted.postValue(mP3dataEntity);
            }
            // This check runs after the channel entry, so a CAB directly under PCP3T overrides one
            // found inside the channel entry. With neither present, the previous CAB entity is
            // re-posted.
            if (pcp3tObj.has("CAB")) {
                LogManager.d("新P3逻辑", "has CAB");
                String cabJson = pcp3tObj.getJSONObject("CAB").toString();
                mP3dataCBAEntity = gson.fromJson(cabJson, P3NewCBAEntity.class);
                livedata_p3ParamCBAGetted.postValue(mP3dataCBAEntity);
            } else {
                LogManager.d("新P3逻辑", "没有 CAB");
                livedata_p3ParamCBAGetted.postValue(mP3dataCBAEntity);
            }
        } catch (Exception e) {
            livedata_p3ParamGetted.postValue(mP3dataEntity);
            livedata_p3ParamCBAGetted.postValue(mP3dataCBAEntity);
        }
    }

    /**
     * Requests the IPCCTR section and posts the OPM of the given channel. An empty array, a
     * missing OPM, a parse error or a request failure all post 0, so a real OPM of 0 looks the
     * same as a failure.
     */
    void getModelStatus(String ip, int chIndex0based) {
        dispose(mDisposableP3GetModelStatusData);
        mDisposableP3GetModelStatusData = Observable.fromCallable(() -> {
            if (mP3WebPort == 0) {
                mP3WebPort = getWebPort();
            }
            return mP3WebPort;
        }).subscribeOn(Schedulers.io()).map(webPort -> {
            LogManager.d("新P3逻辑", "getModelStatus ch = " + chIndex0based);
            JSONObject mdvrobj = new JSONObject();
            JSONObject parameter = new JSONObject();
            mdvrobj.put("IPCCTR", "?");
            parameter.put("MDVR", mdvrobj);
            JSONObject request = new JSONObject();
            request.put("MODULE", "CONFIGMODEL");
            request.put("OPERATION", "GET");
            request.put("PARAMETER", parameter);
            LogManager.d("新P3逻辑", "getModelStatus 请求模式参数 lastObj = " + request);
            return mGeneralImpl.getMDVRConfig(request.toString()).getResponseStr();
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(str -> {
            LogManager.d("新P3逻辑", "getModelStatus 返回  str= " + str);
            try {
                JSONObject reply = new JSONObject(str);

                // A reply without MDVR or IPCCTR, or an index past the array end, throws here and
                // ends in the catch that posts 0.
                JSONArray ipcctr = reply.getJSONObject("MDVR").getJSONArray("IPCCTR");
                if (ipcctr.length() > 0) {
                    JSONObject object = ipcctr.getJSONObject(chIndex0based);
                    if (object.has("OPM")) {
                        int OPM = object.getInt("OPM");
                        livedata_getmodelstatus.postValue(OPM);
                    } else {
                        livedata_getmodelstatus.postValue(0);
                    }
                } else {
                    livedata_getmodelstatus.postValue(0);
                }

            } catch (Exception e) {
                livedata_getmodelstatus.postValue(0);
            }
        }, e -> {
            LogManager.d("新P3逻辑", "getMessage=" + e.getMessage());
            // 0 is posted before the error is handed on, so observers waiting for a status always
            // get one.
            livedata_getmodelstatus.postValue(0);
            ExceptionHandler.INSTANCE.handle(e);
        });

    }

    /**
     * Uses the same padding as saveP3ImgData: chCount empty objects put OPM at index chCount. It
     * posts the device's returned code, and -1 when an exception is thrown.
     */
    void setModelStatus(String ip, int chCount, int modelStatus) {
        // Builds {"MDVR":{"IPCCTR":[{}, …, {"OPM":modelStatus}]}}, with chCount empty objects in
        // front of the entry.
        dispose(mDisposableP3SetModelStatusData);
        mDisposableP3SetModelStatusData = Observable.fromCallable(() -> {
            if (mP3WebPort == 0) {
                mP3WebPort = getWebPort();
            }
            return mP3WebPort;
        }).subscribeOn(Schedulers.io()).map(webPort -> {

            JSONArray p3JsArr = new JSONArray();
            for (int i = 0; i < chCount; i++) {
                p3JsArr.put(new JSONObject());
            }
            JSONObject entry = new JSONObject();
            entry.put("OPM", modelStatus);
            p3JsArr.put(entry);

            JSONObject mdvr = new JSONObject();
            mdvr.put("IPCCTR", p3JsArr);
            JSONObject config = new JSONObject();
            config.put("MDVR",mdvr);

            LogManager.d("新P3逻辑", "setModelStatus lastObj = " + config);
            return mGeneralImpl.setMDVRConfig(config.toString());
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(str -> {
            LogManager.d("新P3逻辑", "setModelStatus error = " + str);

            // The value posted is the integer returned by setMDVRConfig, despite the log label.
            livedata_setmodelstatus.postValue(str);
        }, e -> {
            livedata_setmodelstatus.postValue(-1);
            ExceptionHandler.INSTANCE.handle(e);
        });

    }

    /**
     * Sends the same request as setModelStatus, but posts nothing on either success or failure.
     * Because it shares its disposable field with setModelStatus and onCleared disposes that
     * field, a request still pending when the view model is cleared is cancelled.
     */
    void setModelStatusByClose(String ip, int chCount, int modelStatus) {
        dispose(mDisposableP3SetModelStatusData);
        mDisposableP3SetModelStatusData = Observable.fromCallable(() -> {
            if (mP3WebPort == 0) {
                mP3WebPort = getWebPort();
            }
            return mP3WebPort;
        }).subscribeOn(Schedulers.io()).map(webPort -> {

            JSONArray p3JsArr = new JSONArray();
            for (int i = 0; i < chCount; i++) {
                p3JsArr.put(new JSONObject());
            }
            JSONObject entry = new JSONObject();
            entry.put("OPM", modelStatus);
            p3JsArr.put(entry);

            JSONObject mdvr = new JSONObject();
            mdvr.put("IPCCTR", p3JsArr);
            JSONObject config = new JSONObject();
            config.put("MDVR",mdvr);

            LogManager.d("新P3逻辑", "setModelStatus lastObj = " + config);
            return mGeneralImpl.setMDVRConfig(config.toString());
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(str -> {
        }, e -> {
            ExceptionHandler.INSTANCE.handle(e);
        });

    }

}
