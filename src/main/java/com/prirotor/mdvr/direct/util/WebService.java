package com.prirotor.mdvr.direct.util;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.symetia.sdk2.ExceptionHandler;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Login of a maintenance engineer to the maintenance platform at the address he typed.
 * <p>
 * The platform is asked with an HTTP POST to {@code http://ip:port[/Saffron]/login} with the form
 * fields {@code username}, {@code password} and {@code ssid} (the device Wi-Fi the phone is on) and
 * answers JSON {@code {"result":0}} when it accepts them; another result means a wrong user name or
 * password.
 */
public class WebService {

    public static final int LOGIN_SUCCESS = 1;
    public static final int LOGIN_USER_OR_PASSWORD_ERROR = -1;
    public static final int LOGIN_SERVER_ERROR = -3;

    /**
     * Logs in off the main thread. The handler then gets LOGIN_SUCCESS, LOGIN_USER_OR_PASSWORD_ERROR
     * or LOGIN_SERVER_ERROR. On success the platform's address and the user are remembered (the
     * password only with keepPassword) and become the session's, and the progress view is hidden.
     *
     * @param withSaffronPath the platform answers under /Saffron rather than at the root
     * @param isAutoLogin     the login repeats a remembered one, without a message on success
     */
    public static void loginPlatform(Activity activity, Handler handler, String ip, String port, String userName,
                                     String password, String ssid, View progressView, boolean withSaffronPath,
                                     boolean keepPassword, boolean isAutoLogin) {
        String url = "http://" + ip + ":" + port + (withSaffronPath ? "/Saffron" : "") + "/login";
        Observable.fromCallable(() -> login(url, userName, password, ssid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (progressView != null) {
                        progressView.setVisibility(View.GONE);
                    }
                    if (result == LOGIN_SUCCESS) {
                        SharedPreferencesUtil preferences = SharedPreferencesUtil.getInstance(MyApp.newInstance());
                        preferences.setMaintainServerIP(ip);
                        preferences.setMaintainServerPort(port);
                        preferences.setMainTainStaffName(userName);
                        preferences.setMainTainStaffPwd(keepPassword ? password : "");
                        preferences.setMaintainServerRememberPwd(keepPassword);
                        MyApp app = MyApp.newInstance();
                        app.setIp(ip);
                        app.setPort(Integer.parseInt(port));
                        app.setUserName(userName);
                        app.setPassword(password);
                        app.setDeviceLogin(false);
                        if (!isAutoLogin && activity != null && !activity.isFinishing()) {
                            ToastUtils.getInstance().showToast(activity, activity.getString(R.string.platform_login_success));
                        }
                    }
                    sendMessage(handler, result, 0, null, null, null);
                }, throwable -> {
                    ExceptionHandler.INSTANCE.handle(throwable);
                    if (progressView != null) {
                        progressView.setVisibility(View.GONE);
                    }
                    sendMessage(handler, LOGIN_SERVER_ERROR, 0, null, null, null);
                });
    }

    private static int login(String url, String userName, String password, String ssid) throws Exception {
        String form = "username=" + encode(userName) + "&password=" + encode(password) + "&ssid=" + encode(ssid);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return LOGIN_SERVER_ERROR;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[1024];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    body.write(buffer, 0, len);
                }
            }
            JSONObject answer = new JSONObject(body.toString("UTF-8"));
            return answer.optInt("result", -1) == 0 ? LOGIN_SUCCESS : LOGIN_USER_OR_PASSWORD_ERROR;
        } finally {
            connection.disconnect();
        }
    }

    private static String encode(String text) throws Exception {
        return URLEncoder.encode(text == null ? "" : text, "UTF-8");
    }

    /**
     * Sends the handler a message with what, arg1 and obj, and with the text value under dataKey
     * in its data when a key is given.
     */
    public static void sendMessage(Handler handler, int what, int arg1, Object obj, String dataKey, String dataValue) {
        Message message = handler.obtainMessage(what, arg1, 0, obj);
        if (dataKey != null) {
            Bundle data = new Bundle();
            data.putString(dataKey, dataValue);
            message.setData(data);
        }
        handler.sendMessage(message);
    }
}
