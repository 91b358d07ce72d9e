/*
 * Fetches and saves device settings for the preview screen and reports each result through its own
 * MutableLiveData for the UI to observe. Each operation first resolves the web port, then does
 * blocking work on a background scheduler. That work is either a plain HTTP GET to mP5WebIp with
 * the stored Cookie header (counts, clearing, snapshot, download) or a CONFIGMODEL GET or SET JSON
 * request through mGeneralImpl (parameters, model status, door position). Each operation keeps one
 * Disposable and cancels its previous run before starting, so only the newest request posts, and
 * onCleared cancels them all. The set calls depend on earlier gets: saveP5ImgData edits the config
 * loaded by getP5Param, and setModelStatus edits the one loaded by getModelStatus.
 */
package com.prirotor.mdvr.direct.p5common;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.google.gson.Gson;
import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.utils.GlobalDataUtils;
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

import org.json.JSONObject;

public class P5InputParamViewModel extends AndroidViewModel {
    private static final String TAG = P5InputParamViewModel.class.getSimpleName();

    /**
     * Receives the parsed on/off counts, or null when the request fails or the reply body is
     * empty.
     */
    MutableLiveData<OnOffNumber> livedata_loadNumOnBoard = new MutableLiveData<>();
    /**
     * Receives the reply body, which is empty unless the status was 200, or the error message on
     * failure.
     */
    MutableLiveData<String> livedata_clearNumOnBoard = new MutableLiveData<>();
    /**
     * The full config tree from the last successful getP5Param. saveP5ImgData changes it and sends
     * it back, so without a prior load that save fails inside its map step.
     */
    P5ParamConfig mP5ParamConfig;
    /**
     * Filled by getModelStatus. setModelStatus changes the first IPCCTR entry and resends the
     * whole object.
     */
    P5ModelConfig mP5ModelConfig;
    MutableLiveData<P5DataEntity> livedata_p5ParamGetted = new MutableLiveData<>();
    /**
     * Receives the code returned by setMDVRConfig; setP5DataEntity treats 0 as accepted.
     */
    MutableLiveData<Integer> livedata_saveP5dataSuccess = new MutableLiveData<>();
    /**
     * Receives the OPM value of the first IPCCTR entry, or 0 when the request or parsing fails.
     */
    MutableLiveData<Integer> livedata_getmodelstatus = new MutableLiveData<>();
    MutableLiveData<Integer> livedata_setmodelstatus = new MutableLiveData<>();
    MutableLiveData<String> livedata_download = new MutableLiveData<>();
    /**
     * Receives the door position counted from 1 as text, or "1" on failure.
     */
    MutableLiveData<String> livedata_getdoor_position = new MutableLiveData<>();
    MutableLiveData<Bitmap> livedata_get_captureimage = new MutableLiveData<>();

    /**
     * Zero means not yet resolved. Every operation stores the result of getWebPort here, so after
     * the first non-zero port all later requests reuse it.
     */
    private int mP5WebPort = 0;
    /**
     * The last data entity that the device returned, or accepted on save. postP5Data reposts it
     * when a reply cannot be parsed.
     */
    P5DataEntity mP5dataEntity;
    private final Gson gson = new Gson();
    private GeneralImpl mGeneralImpl;

    public P5InputParamViewModel(Application application) {
        super(application);
        // Direct connection uses the MDVR login type; any other connection uses P2.
        if (GlobalDataUtils.getInstance().isDirectConnectedP5()) { //直连
            mGeneralImpl = GeneralImpl.getInstance(GeneralImpl.LOGIN_TYPE_MDVR);
        } else {
            mGeneralImpl = GeneralImpl.getInstance(GeneralImpl.LOGIN_TYPE_P2);
        }
    }

    private String mP5WebIp;
    /**
     * Sent as the Cookie header by every getHttpResult request until setCookieStr replaces it.
     */
    private String mCookieStr = "Crole=1; keydata5abcd=YOUR_KEYDATA; role=1; session=YOUR_SESSION; uid=demo_user; userlan=0";

    /**
     * Must be called before any HTTP operation. Otherwise the host part of each URL is the text
     * null.
     */
    public void setP5WebIp(String p5WebIp) {
        this.mP5WebIp = p5WebIp;
    }

    private Disposable mLoadOnBoardDisPosable;

    /**
     * The request runs on a new thread. If the status is not 200, getHttpResult returns "", and
     * Gson maps an empty string to null, so observers receive null just as they do on an
     * exception.
     */
    void loadNumOnBoard(){
        dispose(mLoadOnBoardDisPosable);
        mLoadOnBoardDisPosable = Observable.fromCallable(() -> mP5WebPort = getWebPort())
                .subscribeOn(Schedulers.newThread())
                .map(port -> getHttpResult("http://" + mP5WebIp + ":" + port + "/device.rsp?opt=liveView&cmd=getGetOnOffNumber"))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
                    OnOffNumber onOffNumber = gson.fromJson(s, OnOffNumber.class);
                    livedata_loadNumOnBoard.postValue(onOffNumber);
                }, e -> {
                    ExceptionHandler.INSTANCE.handle(e);
                    livedata_loadNumOnBoard.postValue(null);

                });
    }

    /**
     * Sends a GET with JSON headers and the stored cookie, using 6-second connect and read
     * timeouts. It returns the whole body for status 200 and "" for any other status. Network
     * errors are thrown to the caller's error path.
     */
    private String getHttpResult(String urlStr) throws IOException {
        LogManager.e(TAG, "getHttpResult url = " + urlStr);
        URL url = new URL(urlStr);
        Log.e("LoadNumOnBoradAsyncTask", "path:" + urlStr);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        String str = "";
        connection.setRequestProperty("Content-Type",
                "application/json; charset=UTF-8");
        connection.setRequestProperty("Accept", "application/json");
        connection.setRequestProperty("Cookie",
                mCookieStr);
        connection.setRequestMethod("GET");
        connection.setConnectTimeout(6000);
        connection.setReadTimeout(6000);
        // HttpURLConnection.HTTP_OK=200
        if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
            byte[] data = readInputStream(connection.getInputStream());
            // The bytes are decoded with the platform default charset.
            str = new String(data);
        }
        return str;
    }

    private Disposable mClearOnBoardDisposable;

    /**
     * Same flow as loadNumOnBoard, but runs on the io scheduler and posts the raw reply instead of
     * parsing it.
     */
    void clearNumOnBorad(){
        dispose(mClearOnBoardDisposable);
        mClearOnBoardDisposable = Observable.fromCallable(() -> mP5WebPort = getWebPort())
                .subscribeOn(Schedulers.io())
                .map(port ->  getHttpResult("http://" + mP5WebIp + ":" + port + "/device.rsp?opt=liveView&cmd=clearGetOnOffNumber"))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(s -> livedata_clearNumOnBoard.postValue(s), e -> {
                    ExceptionHandler.INSTANCE.handle(e);
                    livedata_clearNumOnBoard.postValue(e.getLocalizedMessage());
                });
    }

    private Disposable mGetCaptureImageDisposable;
    /**
     * Observers always receive a Bitmap or null. loadImage returns null for any failure, and
     * RxJava 2 turns a null from map into an error, which posts null.
     */
    public void getCaptureImage() {
        dispose(mGetCaptureImageDisposable);
        mGetCaptureImageDisposable =  Observable.fromCallable(() -> mP5WebPort = getWebPort())
                .subscribeOn(Schedulers.io())
                .map(port -> {
                    LogManager.d(TAG, "getCaptureImage start loadimg");
                    // The random v value makes every request URL distinct, so no cached response
                    // for an earlier URL can be reused.
                    String url = "http://" + mP5WebIp + ":" + port + "/device.rsp?opt=capture&cmd=onvif&ch=1&rst=4&v="+ Math.random();
                    Bitmap bitmap = loadImage(url);
                    LogManager.d(TAG, "getCaptureImage end loadimg, url = " + url);
                    return bitmap;
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(bitmap -> {
                    livedata_get_captureimage.postValue(bitmap);
                }, e -> {
                    ExceptionHandler.INSTANCE.handle(e);
                    livedata_get_captureimage.postValue(null);

                });
    }

    /**
     * Returns null for an empty or null URL, for any exception, or when BitmapFactory cannot
     * decode the stream. Errors are only logged.
     */
    private Bitmap loadImage(String urlPath) {
        if (urlPath == null || "".equals(urlPath))
            return null;
        Bitmap mBitmap = null;
        try {
            URL imageURL = new URL(urlPath);
            HttpURLConnection uc = (HttpURLConnection) imageURL.openConnection();
            uc.setDoInput(true);
            uc.setConnectTimeout(5000);
            uc.connect();
            InputStream is = uc.getInputStream();
            mBitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            LogManager.d(TAG, "loadImage err =" + e.getLocalizedMessage());
        }
        return mBitmap;
    }

    private Disposable mDownloadDisposable;
    /**
     * Posts the reply body, which is "" unless the status was 200, or the error message on
     * failure.
     */
    void download() {
        dispose(mDownloadDisposable);
        mDownloadDisposable = Observable.fromCallable(() -> mP5WebPort = getWebPort())
                .subscribeOn(Schedulers.io())
                .map(port -> getHttpResult("http://" + mP5WebIp + ":" + port + "/download.rsp?opt=saveSnapPicture"))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(s -> livedata_download.postValue(s), e -> {
                    ExceptionHandler.INSTANCE.handle(e);
                    livedata_download.postValue(e.getLocalizedMessage());
                });
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns -1. On an IOException it returns
     * the bytes copied so far, and it always closes the input stream.
     */
    private byte[] readInputStream(InputStream inputStream) {
        byte[] buffer = new byte[4096];
        int len = 0;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            while ((len = inputStream.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bos.toByteArray();
    }



    private Disposable mDisposableP5SaveData;
    /**
     * Puts the entity into the loaded config tree and writes the whole tree back with
     * setMDVRConfig.
     */
    void saveP5ImgData(P5DataEntity p5dataEntity){
        dispose(mDisposableP5SaveData);
        mDisposableP5SaveData = Observable.fromCallable(() -> mP5WebPort = getWebPort())
                .subscribeOn(Schedulers.io())
                .map(p5WebPort -> {
                    // This changes the cached config before the device answers, so mP5ParamConfig
                    // keeps the new entity even if the write fails. mP5dataEntity changes only on
                    // success.
                    mP5ParamConfig.getP5Mdvr().getP5Pis().getP5Pcp5t().setP5DataEntity(p5dataEntity);
                    String lastObj = gson.toJson(mP5ParamConfig);
                    int error = mGeneralImpl.setMDVRConfig(lastObj);
                    return error;
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(error -> {
                    LogManager.d(TAG, "saveP5ImgData error == " + String.valueOf(error));
                    livedata_saveP5dataSuccess.postValue(error);
                    setP5DataEntity(p5dataEntity, error);
                }, e -> {
                    // On an exception, for example when mP5ParamConfig was never loaded, nothing
                    // is posted, so save observers get no signal.
                    ExceptionHandler.INSTANCE.handle(e);
                });
    }

    /**
     * Keeps the entity as current only when the device returned 0. Any other code leaves the
     * previous value in place.
     */
    private void setP5DataEntity(P5DataEntity p5dataEntity, int error){
        if (error == 0) {
           mP5dataEntity = p5dataEntity;
        }
    }

    /**
     * Affects only requests built after this call; a getHttpResult already running keeps the old
     * header.
     */
    void setCookieStr(String str){
        this.mCookieStr = str;
    }


    private Disposable mDisposableP5GetData;
    /**
     * Asks for the P5 subtree of the device config. The result is parsed and posted by postP5Data.
     */
    void getP5Param(){
        dispose(mDisposableP5GetData);
        mDisposableP5GetData = Observable.fromCallable(() -> mP5WebPort = getWebPort())
                .subscribeOn(Schedulers.io())
                .map(p5WebPort -> {

                    // The objects nest inside out, so each variable holds the key named one level
                    // down. The finished request is
                    // {"MODULE":"CONFIGMODEL","OPERATION":"GET","PARAMETER":{"MDVR":{"PIS":{"PCP5T":{"P5":"?"}}}}}.
                    JSONObject P5 = new JSONObject();
                    P5.put("P5", "?");
                    JSONObject PCP5T = new JSONObject();
                    PCP5T.put("PCP5T", P5);
                    JSONObject PIS = new JSONObject();
                    PIS.put("PIS", PCP5T);
                    JSONObject MDVR = new JSONObject();
                    MDVR.put("MDVR", PIS);

                    JSONObject lastObj = new JSONObject();
                    lastObj.put("MODULE", "CONFIGMODEL");
                    lastObj.put("OPERATION", "GET");
                    lastObj.put("PARAMETER", MDVR);
                    LogManager.d(TAG, "getP5Param param = " + lastObj);
                    return mGeneralImpl.getMDVRConfig(lastObj.toString()).getResponseStr();
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    LogManager.d(TAG, "getP5Param = " + result);
                    postP5Data(result);
                }, e -> {
                    ExceptionHandler.INSTANCE.handle(e);
                });
    }

    /**
     * Skips null and already disposed handles, so each operation can call this before its first
     * run.
     */
    private void dispose(Disposable disposable){
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    protected void onCleared() {
        dispose(mLoadOnBoardDisPosable);
        dispose(mClearOnBoardDisposable);
        dispose(mGetCaptureImageDisposable);
        dispose(mDownloadDisposable);
        dispose(mDisposableP5SaveData);
        dispose(mDisposableP5GetData);
        dispose(mDisposableP5GetModelStatusData);
        dispose(mDisposableP5SetModelStatusData);
        dispose(mP5GetDoorPisitionDisposable);
        super.onCleared();
    }

    /**
     * A malformed reply, a null one (Gson returns null, then the getter chain throws), or a
     * missing level of the tree all end in the catch. In that case the last known entity, which
     * may be null, is posted instead.
     */
    private void postP5Data(String result){
        P5ParamConfig config;
        try {
            config = gson.fromJson(result, P5ParamConfig.class);
            mP5ParamConfig = config;
            P5DataEntity p5DataEntity = mP5ParamConfig.getP5Mdvr().getP5Pis().getP5Pcp5t().getP5DataEntity();
            mP5dataEntity = p5DataEntity;
            livedata_p5ParamGetted.postValue(p5DataEntity);
        } catch (Exception e){
            // error handle
            livedata_p5ParamGetted.postValue(mP5dataEntity);
        }
    }

    private Disposable mDisposableP5GetModelStatusData;
    /**
     * Asks for the IPCCTR subtree, keeps the parsed reply for setModelStatus, and posts the OPM
     * value of its first entry.
     */
    void getModelStatus() {
        dispose(mDisposableP5GetModelStatusData);
        mDisposableP5GetModelStatusData = Observable.fromCallable(() -> mP5WebPort = getWebPort())
                .subscribeOn(Schedulers.io())
                .map(p5WebPort -> {

                    JSONObject st = new JSONObject();
                    st.put("IPCCTR", "?");
                    JSONObject MDVR = new JSONObject();
                    MDVR.put("MDVR", st);

                    JSONObject lastObj = new JSONObject();
                    lastObj.put("MODULE", "CONFIGMODEL");
                    lastObj.put("OPERATION", "GET");
                    lastObj.put("PARAMETER", MDVR);
                    LogManager.d(TAG, "getModelStatus lastObj = " + lastObj);
                    return mGeneralImpl.getMDVRConfig(lastObj.toString()).getResponseStr();
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    LogManager.d(TAG, "getModelStatus = " + result);
                    mP5ModelConfig = gson.fromJson(result, P5ModelConfig.class);
                    // Only the first entry is read. RxJava passes an exception from this consumer,
                    // such as an empty array or an unparsable reply, to the error consumer below,
                    // which posts 0.
                    int modelStatus = mP5ModelConfig.getP5Mdvr().getIpcctrArr()[0].getOptionModel();
                    livedata_getmodelstatus.postValue(modelStatus);
                }, e -> {
                    livedata_getmodelstatus.postValue(0);
                    ExceptionHandler.INSTANCE.handle(e);
                });
    }


    private Disposable mDisposableP5SetModelStatusData;
    /**
     * Requires mP5ModelConfig from an earlier getModelStatus. Without it, the map step throws and
     * the error consumer runs.
     */
    void setModelStatus(final int modelStatus) {
        dispose(mDisposableP5SetModelStatusData);
        mDisposableP5SetModelStatusData = Observable.fromCallable(() -> mP5WebPort = getWebPort())
                .subscribeOn(Schedulers.io())
                .map(p5WebPort -> {

                    mP5ModelConfig.getP5Mdvr().getIpcctrArr()[0].setOptionModel(modelStatus);
                    // UEY follows the mode: 0 gives 0, and any other value, for example 1, gives
                    // 27.
                    if (modelStatus == 0) {
                        mP5ModelConfig.getP5Mdvr().getIpcctrArr()[0].setUey(0);
                    } else {
                        mP5ModelConfig.getP5Mdvr().getIpcctrArr()[0].setUey(27);
                    }
                    String lastObj = gson.toJson(mP5ModelConfig);
                    LogManager.d(TAG, "setModelStatus lastObj = " + lastObj);
                    int error = mGeneralImpl.setMDVRConfig(lastObj);
                    return error;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(error -> {
                    LogManager.d(TAG, "setModelStatus error = " + String.valueOf(error));
                    livedata_setmodelstatus.postValue(0);
                }, e -> {
                    livedata_setmodelstatus.postValue(0);
                    ExceptionHandler.INSTANCE.handle(e);
                });

    }

    private Disposable mP5GetDoorPisitionDisposable;
    /**
     * Asks for the RIP/DEVP subtree and posts the door position counted from 1.
     */
    void getDoorPosition(){
        dispose(mP5GetDoorPisitionDisposable);
        mP5GetDoorPisitionDisposable = Observable.fromCallable(() -> mP5WebPort = getWebPort())
                .subscribeOn(Schedulers.io())
                .map(p5WebPort -> {

                    JSONObject devpInfo = new JSONObject();
                    devpInfo.put("DEVP", "?");
                    JSONObject ripInfo = new JSONObject();
                    ripInfo.put("RIP", devpInfo);
                    JSONObject doors = new JSONObject();
                    doors.put("MDVR", ripInfo);

                    JSONObject lastObj = new JSONObject();
                    lastObj.put("MODULE", "CONFIGMODEL");
                    lastObj.put("OPERATION", "GET");
                    lastObj.put("PARAMETER", doors);
                    LogManager.d(TAG, "getDoorPosition lastObj = " + lastObj);
                    return mGeneralImpl.getMDVRConfig(lastObj.toString()).getResponseStr();
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    LogManager.d(TAG, "getDoorPosition result = " + result);
                    P5DoorConfig p5DoorConfig = gson.fromJson(result, P5DoorConfig.class);
                    // The stored position counts from 0, so a value of 0 is shown as "1". Any
                    // parse failure goes to the error consumer, which also posts "1".
                    livedata_getdoor_position.postValue(String.valueOf(p5DoorConfig.getMdvr().getRip().getDoorPosition() + 1));
                }, e -> {
                    livedata_getdoor_position.postValue("1");
                    ExceptionHandler.INSTANCE.handle(e);
                });
    }

    /**
     * Returns the cached port when one is set. Otherwise it chooses the direct or P2 web port by
     * connection type; the caller then stores that value in mP5WebPort.
     */
    private int getWebPort(){
        if (mP5WebPort != 0) {
            return mP5WebPort;
        }
        return GlobalDataUtils.getInstance().isDirectConnectedP5() ? BaseBiz.getWebPort() : BaseBiz.getP2WebPort();
    }
}
