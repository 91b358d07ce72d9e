/*
 * Reads the languages the recorder offers, and reads or sets the one in use, over plain HTTP. Each
 * request runs on an I/O thread and posts its answer to LiveData. A public request first cancels
 * its own earlier run, builds the address with getUrl and fetches it with getHttpResult.
 * getHttpResult throws on any status but 200, so failures reach the error consumers. Setting the
 * language posts the error code and then reads the language again. onCleared cancels all three
 * kinds of request.
 */
package com.prirotor.mdvr.direct;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.text.TextUtils;

import com.symetia.ibase.LogManager;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.util.WifiUitl;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Recorder language on the login screen. Before any login the recorder answers on its own web
 * pages (port 80, like systemtime and checklocalpwd): languagelist gives the languages it offers,
 * systemlanguage reads (GET) or sets (POST) the one in use. The address is the one the login form
 * starts with.
 */
public class WifiListViewModel extends ViewModel {

    /**
     * Filled each time the offered languages have been parsed; left unchanged when reading fails.
     */
    private MutableLiveData<List<Language>> mLanguageList = new MutableLiveData<>();
    /**
     * The value in use, or -1 when it cannot be read.
     */
    private MutableLiveData<Integer> mMutableLiveData_gotLanguage = new MutableLiveData<>();
    /**
     * The errorcode of the last set request as the recorder answered it; a request that fails
     * before any answer posts nothing here.
     */
    private MutableLiveData<Integer> mMutableLiveData_setLanguage = new MutableLiveData<>();
    /**
     * String resource id of a message for the user, posted when the list cannot be read or the
     * language cannot be set.
     */
    private MutableLiveData<Integer> mMutableLiveData_showErrorResId = new MutableLiveData<>();

    /**
     * One handle per request kind, so a new request cancels only the previous one of its own kind.
     */
    private Disposable mLanguageListDisposable;
    private Disposable mGetLanguageDisposable;
    private Disposable mSetLanguageDisposable;

    /**
     * One language the recorder offers: its name and the value the recorder stores for it.
     */
    public static class Language {
        private String language;
        private int value;

        public String getLanguage() {
            return language;
        }

        public int getValue() {
            return value;
        }
    }

    public MutableLiveData<List<Language>> getLanguageList() {
        return mLanguageList;
    }

    public MutableLiveData<Integer> getMutableLiveData_gotLanguage() {
        return mMutableLiveData_gotLanguage;
    }

    public MutableLiveData<Integer> getMutableLiveData_setLanguage() {
        return mMutableLiveData_setLanguage;
    }

    public MutableLiveData<Integer> getMutableLiveData_showErrorResId() {
        return mMutableLiveData_showErrorResId;
    }

    /**
     * Answers are posted from the I/O thread, hence postValue rather than setValue.
     */
    public void getAvailableLanguageList() {
        dispose(mLanguageListDisposable);
        // Cancelling the previous run first keeps an older answer from posting after a newer one.
        mLanguageListDisposable = Observable.fromCallable(() -> getHttpResult(getUrl("languagelist"), null))
                .subscribeOn(Schedulers.io())
                .subscribe(s -> {
                    // Expects {"data":{"languagelist":[{"language":…,"value":…}]}}. A missing key
                    // throws JSONException, which RxJava passes to the error consumer below.
                    JSONArray array = new JSONObject(s).getJSONObject("data").getJSONArray("languagelist");
                    List<Language> list = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        Language language = new Language();
                        language.language = item.getString("language");
                        language.value = item.getInt("value");
                        list.add(language);
                    }
                    mLanguageList.postValue(list);
                }, throwable -> {
                    ExceptionHandler.INSTANCE.handle(throwable);
                    mMutableLiveData_showErrorResId.postValue(R.string.GET_DATA_FAILED);
                });
    }

    /**
     * Posts the recorder's language value, or -1 when it cannot be read.
     */
    public void getSystemLanguange() {
        dispose(mGetLanguageDisposable);
        mGetLanguageDisposable = Observable.fromCallable(() -> getHttpResult(getUrl("systemlanguage"), null))
                .subscribeOn(Schedulers.io())
                .subscribe(s -> {
                    // Expects data.systemlanguage as an int; a missing or non-int value takes the
                    // error path and posts -1.
                    mMutableLiveData_gotLanguage.postValue(new JSONObject(s).getJSONObject("data").getInt("systemlanguage"));
                }, throwable -> {
                    ExceptionHandler.INSTANCE.handle(throwable);
                    mMutableLiveData_gotLanguage.postValue(-1);
                });
    }

    /**
     * Posts the recorder's error code (200 = set), then reads the language back.
     */
    public void setSystemLanguange(int value) {
        dispose(mSetLanguageDisposable);
        // The body is built inside the callable, so it too is built on the I/O thread and a
        // JSONException reaches the error consumer.
        mSetLanguageDisposable = Observable.fromCallable(() -> {
                    JSONObject body = new JSONObject();
                    body.put("systemlanguage", value);
                    return getHttpResult(getUrl("systemlanguage"), body.toString());
                })
                .subscribeOn(Schedulers.io())
                .subscribe(s -> {
                    // errorcode is read at the top level of the answer, not under data. The HTTP
                    // status was already 200, or getHttpResult would have thrown.
                    int errorcode = new JSONObject(s).getInt("errorcode");
                    mMutableLiveData_setLanguage.postValue(errorcode);
                    if (errorcode != 200) {
                        mMutableLiveData_showErrorResId.postValue(R.string.login_set_language_failed);
                    }
                    // Runs after both an accepted and a refused code, so gotLanguage shows the
                    // value the recorder keeps after the attempt.
                    getSystemLanguange();
                }, throwable -> {
                    ExceptionHandler.INSTANCE.handle(throwable);
                    mMutableLiveData_showErrorResId.postValue(R.string.login_set_language_failed);
                });
    }

    private String getUrl(String page) {
        String ip = Constant.savedLoginIp;
        if (TextUtils.isEmpty(ip)) {
            ip = MyApp.newInstance().getSharedPreferences("userInfo", Activity.MODE_PRIVATE)
                    .getString("deviceIp", WifiUitl.getGateway());
        }
        return "http://" + ip + ":80/devapi/v1/basic/" + page;
    }

    /**
     * GET when body is null, else POST of the JSON body. Throws when the recorder does not answer
     * 200.
     */
    private String getHttpResult(String path, String body) throws IOException {
        LogManager.e("WifiListViewModel", "getHttpResult url = " + path);
        HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
        // The JSON headers are sent on GET requests too.
        conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        conn.setRequestProperty("Accept", "application/json");
        // Allows three seconds each for connecting and for reading. A silent recorder ends in a
        // SocketTimeoutException, which the callers' error consumers receive.
        conn.setConnectTimeout(3000);
        conn.setReadTimeout(3000);
        if (body != null) {
            conn.setRequestMethod("POST");
            // setDoOutput must come before getOutputStream. The stream is closed before the
            // response code is read.
            conn.setDoOutput(true);
            OutputStream outputStream = conn.getOutputStream();
            outputStream.write(body.getBytes("UTF-8"));
            outputStream.close();
        } else {
            conn.setRequestMethod("GET");
        }
        // Any status but 200 becomes an IOException naming the code and address, so callers treat
        // it as a failure instead of parsing the body.
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("response " + conn.getResponseCode() + " from " + path);
        }
        return new String(readInputStream(conn.getInputStream()), "UTF-8");
    }

    /**
     * Reads in 4096-byte blocks until read returns -1, so a body of any length is kept whole. An
     * empty body gives an empty array, whose text then fails JSON parsing in the caller.
     */
    private byte[] readInputStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int len; (len = inputStream.read(buf)) != -1; ) {
            outputStream.write(buf, 0, len);
        }
        inputStream.close();
        return outputStream.toByteArray();
    }

    /**
     * Accepts a null handle, for a request never made, and one that has already finished.
     */
    private void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops any request still in flight, so no answer is posted after the ViewModel is gone.
        dispose(mLanguageListDisposable);
        dispose(mGetLanguageDisposable);
        dispose(mSetLanguageDisposable);
    }
}
