/*
 * Drives a calibration screen's data by reading the device's REDEV list to get a remote unit's
 * address, port and RECHL channel, then logging in to that unit and loading its IAPE STCN seat
 * table of six lists. The channel picks which half of the table is shown: lists 0–2 for channel 1
 * and 3–5 for channel 2. That half is flattened and published through LiveData. User edits and
 * factory defaults are merged back into the full six-list table and written with setMDVRConfig,
 * and the result goes to the save or restore LiveData. getCameraData must succeed first, because
 * the save and restore paths rely on the channel and table it stores.
 */
package com.prirotor.mdvr.direct.calibrate.c34;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.common.ErrorCode;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class C34CalibrationViewModel extends AndroidViewModel {

    /**
     * Default GeneralImpl instance, used here only to read the REDEV list.
     */
    private GeneralImpl mGeneralDevice;
    /**
     * Instance obtained with argument 1; every login, seat read, seat write and logout against the
     * remote unit goes through it.
     */
    private GeneralImpl mGeneralC34;

    /**
     * Receives the throwable message when any step of the load chain in getCameraData fails.
     */
    public MutableLiveData<String> livedata_showError = new MutableLiveData<>();

    /**
     * Seats of the current channel as one flat list; for example, inner lists of 2, 3 and 1 seats
     * arrive as a single list of 6.
     */
    public MutableLiveData<List<C34Seat>> livedata_getSeatsInCurrentChannel = new MutableLiveData<>();

    /**
     * Posts the integer returned by setMDVRConfig after a user save, or -1 when the write throws.
     */
    public MutableLiveData<Integer> livedata_saveFinished = new MutableLiveData<>();

    /**
     * Same as livedata_saveFinished but for a restore to defaults; it also gets -1 when fetching
     * the defaults fails.
     */
    public MutableLiveData<Integer> livedata_restoreFinished = new MutableLiveData<>();


    /**
     * Full six-entry STCN table as last read. It is replaced wholesale by getC34Config or
     * getC34DefaultConfig and patched in place by setNewC34Data. It is an empty list until a read
     * succeeds.
     */
    private List<List<C34Seat>> originC34Seats = new ArrayList<>();

    /**
     * RECHL of the selected REDEV entry, or -1 until getIpcIP runs; only the values 1 and 2 select
     * seats.
     */
    private int channelInRemoteC34 = -1;


    public C34CalibrationViewModel(Application application) {
        super(application);
        mGeneralDevice = GeneralImpl.getInstance();
        mGeneralC34 = GeneralImpl.getInstance(1);
    }

    /**
     * Looks up the remote C34 for the given index, logs in to it and loads its seat configuration.
     *
     * @see #loginC34(String, int)
     * @see #getC34Config()
     */
    public void getCameraData(int index) {
        // Each step starts only after the previous one emits. A failure anywhere ends the chain,
        // and its message goes to livedata_showError. The success consumer is empty because
        // getC34Config posts its seats itself.
        getIpcIP(index)
                .flatMap(ipAndPort -> loginC34(ipAndPort.first, ipAndPort.second))
                .flatMap(integer -> getC34Config())
                .subscribe(o -> {

                }, throwable -> {
                    KLog.e("ai", "error:" + throwable.getMessage());
                    livedata_showError.postValue(throwable.getMessage());
                });
    }

    /**
     * Overwrites the current channel's three slots with the edited lists and leaves the other
     * channel's slots as read, so the whole six-entry table can be written back. It needs a loaded
     * table, because on the initial empty list remove throws IndexOutOfBoundsException. For any
     * channel other than 1 or 2 nothing is replaced, and setC34Config then reports -1.
     */
    public void setNewC34Data(List<C34Seat> seat1, List<C34Seat> seat2, List<C34Seat> seat3) {
        if (channelInRemoteC34 == 1) {
            // A remove followed by an add at the same index replaces that entry while keeping the
            // later indices in place.
            originC34Seats.remove(0);
            originC34Seats.add(0, seat1);
            originC34Seats.remove(1);
            originC34Seats.add(1, seat2);
            originC34Seats.remove(2);
            originC34Seats.add(2, seat3);

        } else if (channelInRemoteC34 == 2) {
            originC34Seats.remove(3);
            originC34Seats.add(3, seat1);
            originC34Seats.remove(4);
            originC34Seats.add(4, seat2);
            originC34Seats.remove(5);
            originC34Seats.add(5, seat3);

        }
        setC34Config(false);
    }

    /**
     * Serialises the whole table as {"MDVR":{"IAPE":{"STCN":[...]}}} and writes it to the remote
     * unit; isRestore only chooses which LiveData receives the outcome.
     */
    private void setC34Config(boolean isRestore) {
        Observable.fromCallable(() -> {
            // Without a known channel the table may be empty or unrelated, so the write is refused
            // and -1 is posted.
            if (channelInRemoteC34 != 1 && channelInRemoteC34 != 2) {
                throw new NullPointerException(getApplication().getString(ErrorCode.parseCode(ErrorCode.PARAM_ERROR.getCode())));
            }
            Map<String, Object> mapPara = new HashMap<>();
            Map<String, Object> map0 = new HashMap<>();
            Map<String, Object> map1 = new HashMap<>();
            map1.put("STCN", originC34Seats);
            map0.put("IAPE", map1);
            mapPara.put("MDVR", map0);
            String paras = new Gson().toJson(mapPara);
            // The write payload has no MODULE or OPERATION wrapper, unlike the GET requests; the
            // returned integer is posted as the result.
            return mGeneralC34.setMDVRConfig(paras);
        }).subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))
                .subscribe(integer -> {
                    if (isRestore) {
                        livedata_restoreFinished.postValue(integer);
                    } else {
                        livedata_saveFinished.postValue(integer);
                    }
                }, throwable -> {
                    if (isRestore) {
                        livedata_restoreFinished.postValue(-1);
                    } else {
                        livedata_saveFinished.postValue(-1);
                    }
                    // A failure is reported twice: as -1 to the UI and to the shared exception
                    // handler.
                    ExceptionHandler.INSTANCE.handle(throwable);
                });

    }


    /**
     * Reads the remote IAPE section, stores the six-entry STCN table, and posts the current
     * channel's seats. The 0 it emits only lets the chain in getCameraData complete.
     */
    private Observable<Integer> getC34Config() {
        return Observable
                .fromCallable(() -> {
                    Map<String, Object> mapPara = new HashMap<>();
                    Map<String, Object> map0 = new HashMap<>();
                    // The request sent is
                    // {"MODULE":"CONFIGMODEL","OPERATION":"GET","PARAMETER":{"MDVR":{"IAPE":"?"}}}.
                    map0.put("IAPE", "?");
                    mapPara.put("MDVR", map0);
                    Map<String, Object> map = new HashMap<>();
                    map.put("PARAMETER", mapPara);
                    map.put("MODULE", "CONFIGMODEL");
                    map.put("OPERATION", "GET");
                    String para = new Gson().toJson(map);
                    String responseStr = mGeneralC34.getMDVRConfig(para).getResponseStr();
                    if (TextUtils.isEmpty(responseStr)) {
                        throw new NullPointerException(getApplication().getString(ErrorCode.parseCode(ErrorCode.PARAM_ERROR.getCode())));
                    }

                    KLog.json("debug", responseStr);
                    JSONObject jsonObject = new JSONObject(responseStr);
                    JSONArray STCN = jsonObject.getJSONObject("MDVR").getJSONObject("IAPE").getJSONArray("STCN");
                    // Exactly six lists are required because each channel addresses three fixed
                    // indices.
                    if (STCN.length() != 6) {
                        throw new NullPointerException(getApplication().getString(ErrorCode.parseCode(ErrorCode.PARAM_ERROR.getCode())));
                    }
                    Gson gson = new Gson();
                    // Gson turns each inner JSON array into a List<C34Seat>, giving the nested
                    // table that setC34Config later writes back.
                    originC34Seats = gson.fromJson(STCN.toString(), new TypeToken<List<List<C34Seat>>>() {
                    }.getType());

                    if (originC34Seats.size() != 6) {
                        throw new NullPointerException(getApplication().getString(ErrorCode.parseCode(ErrorCode.PARAM_ERROR.getCode())));
                    }
                    List<C34Seat> temp = new ArrayList<>();
                    // Concatenates the channel's three lists in order. An unknown channel leaves
                    // temp empty, and the check below then fails the load.
                    if (channelInRemoteC34 == 1) {
                        temp.addAll(originC34Seats.get(0));
                        temp.addAll(originC34Seats.get(1));
                        temp.addAll(originC34Seats.get(2));
                    } else if (channelInRemoteC34 == 2) {
                        temp.addAll(originC34Seats.get(3));
                        temp.addAll(originC34Seats.get(4));
                        temp.addAll(originC34Seats.get(5));
                    }
                    if (temp.size() == 0) {
                        throw new NullPointerException(getApplication().getString(ErrorCode.parseCode(ErrorCode.PARAM_ERROR.getCode())));
                    }
                    // postValue is used because this runs on a background scheduler.
                    livedata_getSeatsInCurrentChannel.postValue(temp);
                    return 0;
                }).subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig));
    }

    /**
     * Logs in to the remote unit and turns any non-zero result into an error. Results 5, -1 and
     * 100 map to specific string resources, and other codes go through ErrorCode.parseCode.
     */
    private Observable<Integer> loginC34(String ip, int port) {
        return Observable.fromCallable(() -> {
            int loginResult = mGeneralC34.loginDevice(ip, port, "admin", "PASSWORD_PLACEHOLDER", null, true);
            if (loginResult == 5) {
                throw new NullPointerException(getApplication().getString(R.string.username_or_password_error));
            } else if (loginResult == -1) {
                throw new NullPointerException(getApplication().getString(R.string.server_error));
            } else if (loginResult == 100) {
                throw new NullPointerException(getApplication().getString(R.string.USER_EXPIRED));
            } else if (loginResult != 0) {
                throw new NullPointerException(getApplication().getString(ErrorCode.parseCode(loginResult)));
            }
            return 0;
        }).subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig));
    }

    /**
     * Reads REDEV from the default instance and returns the address and port of entry index. As a
     * side effect it stores that entry's RECHL, which later seat reads and writes depend on.
     */
    private Observable<Pair<String, Integer>> getIpcIP(int index) {
        return Observable.fromCallable(() -> {
            Map<String, Object> mapPara = new HashMap<>();
            Map<String, Object> map0 = new HashMap<>();
            map0.put("REDEV", "?");
            mapPara.put("MDVR", map0);
            Map<String, Object> map = new HashMap<>();
            map.put("PARAMETER", mapPara);
            map.put("MODULE", "CONFIGMODEL");
            map.put("OPERATION", "GET");
            String para = new Gson().toJson(map);
            String responseStr = mGeneralDevice.getMDVRConfig(para).getResponseStr();
            if (TextUtils.isEmpty(responseStr)) {
                throw new NullPointerException(getApplication().getString(ErrorCode.parseCode(ErrorCode.PARAM_ERROR.getCode())));
            }

            KLog.json("debug", responseStr);
            JSONObject jsonObject = new JSONObject(responseStr);
            JSONArray REDEV = jsonObject.getJSONObject("MDVR").getJSONArray("REDEV");
            // Rejects an index past the end; for example, index 2 fails when REDEV has two
            // entries.
            if (REDEV.length() <= index) {
                throw new NullPointerException(getApplication().getString(ErrorCode.parseCode(ErrorCode.PARAM_ERROR.getCode())));
            }
            JSONObject redev = REDEV.getJSONObject(index);
            String REIP = redev.getString("REIP");
            int REPort = redev.getInt("REPORT");
            channelInRemoteC34 = redev.getInt("RECHL");
            return new Pair<>(REIP, REPort);
        }).subscribeOn(Schedulers.newThread());
    }

    /**
     * Runs the logout on a new thread; its result is not observed.
     */
    public void logoutC34() {
        Observable.fromCallable(() -> mGeneralC34.logout(null)).subscribeOn(Schedulers.newThread()).subscribe();
    }

    /**
     * Works like getC34Config but reads from getMDVRDefaultConfig. It replaces the stored table
     * with the defaults and shows the current channel's default seats. On success it writes the
     * full table back as a restore.
     */
    public void getC34DefaultConfig(){
        Observable.fromCallable(() -> {
            Map<String, Object> mapPara = new HashMap<>();
            Map<String, Object> map0 = new HashMap<>();
            map0.put("IAPE", "?");
            mapPara.put("MDVR", map0);
            Map<String, Object> map = new HashMap<>();
            map.put("PARAMETER", mapPara);
            map.put("MODULE", "CONFIGMODEL");
            map.put("OPERATION", "GET");
            String para = new Gson().toJson(map);
            String responseStr = mGeneralC34.getMDVRDefaultConfig(para).getResponseStr();
            if (TextUtils.isEmpty(responseStr)) {
                throw new NullPointerException(getApplication().getString(ErrorCode.parseCode(ErrorCode.PARAM_ERROR.getCode())));
            }

            KLog.json("debug", responseStr);
            JSONObject jsonObject = new JSONObject(responseStr);
            JSONArray STCN = jsonObject.getJSONObject("MDVR").getJSONObject("IAPE").getJSONArray("STCN");
            if (STCN.length() != 6) {
                throw new NullPointerException(getApplication().getString(ErrorCode.parseCode(ErrorCode.PARAM_ERROR.getCode())));
            }
            Gson gson = new Gson();
            originC34Seats = gson.fromJson(STCN.toString(), new TypeToken<List<List<C34Seat>>>() {
            }.getType());

            if (originC34Seats.size() != 6) {
                throw new NullPointerException(getApplication().getString(ErrorCode.parseCode(ErrorCode.PARAM_ERROR.getCode())));
            }
            List<C34Seat> temp = new ArrayList<>();
            if (channelInRemoteC34 == 1) {
                temp.addAll(originC34Seats.get(0));
                temp.addAll(originC34Seats.get(1));
                temp.addAll(originC34Seats.get(2));
            } else if (channelInRemoteC34 == 2) {
                temp.addAll(originC34Seats.get(3));
                temp.addAll(originC34Seats.get(4));
                temp.addAll(originC34Seats.get(5));
            }
            if (temp.size() == 0) {
                throw new NullPointerException(getApplication().getString(ErrorCode.parseCode(ErrorCode.PARAM_ERROR.getCode())));
            }
            livedata_getSeatsInCurrentChannel.postValue(temp);
            return 0;
        }).subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))
        .subscribe(integer -> setC34Config(true),throwable -> {
            livedata_restoreFinished.postValue(-1);
            ExceptionHandler.INSTANCE.handle(throwable);
        });
    }

    public void getDefaultData() {

    }
}
