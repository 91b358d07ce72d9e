/*
 * Shows a device's settings web page in a WebView and links that page to native screens. On first
 * view creation the fragment checks the login result: admins, a ChangYun main/sub type, or level 3
 * users when a version flag is on get the page; everyone else sees a permission-denied layout.
 * loadURL reads the web port on a background executor, then loads the device's logincheck.rsp URL
 * with encoded credentials. The page calls back through WebAppInterface, exposed as "Android", to
 * store IPC lists, open AHD, QR-scan, P2 or P3 screens, or post logout events. A connectivity
 * receiver and load errors mark the page for a reload in onResume, and EventBus events push device
 * data into the page or call its logout hook.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.entity.IPCEntity;
import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.utils.GlobalDataUtils;
import com.seldetor.video.utils.IPCManager;
import com.socks.library.KLog;
import com.symetia.ibase.entity.LoginResult;
import com.symetia.ibase.entity.RedEVEntity;
import com.symetia.ibase.entity.RedEVIPCEntity;
import com.symetia.ibase.utils.ScreenUtil;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.AhdSettingActivity;
import com.prirotor.mdvr.direct.CaptureActivity;
import com.prirotor.mdvr.direct.IPCSwitchActivity;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.OnFragmentInteractionListener;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.constants.PreferenceConstant;
import com.prirotor.mdvr.direct.entity.ApcData;
import com.prirotor.mdvr.direct.p2common.P2Global;
import com.prirotor.mdvr.direct.p2common.P2MainActivity;
import com.prirotor.mdvr.direct.p3_new.P3NewMainActivity;
import com.prirotor.mdvr.direct.p3_new.P3Util;
import com.prirotor.mdvr.direct.p3ahd.P3AhdActivity;
import com.prirotor.mdvr.direct.p3ahd.P3AhdConstant;
import com.prirotor.mdvr.direct.p3common.P3MainActivity;
import com.prirotor.mdvr.direct.p5common.P5MainActivity;
import com.prirotor.mdvr.direct.util.ToastUtils;
import com.prirotor.mdvr.direct.util.WifiUitl;
import com.prirotor.mdvr.direct.util.XDialog;
import com.prirotor.mdvr.direct.versions.VersionManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link FragmentPreferences#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FragmentPreferences extends Fragment {
    private static final String TAG = "FragmentPreferences";
    /**
     * A mutable static flag, initially true, that gates the debug logging in the WebView
     * callbacks, the JavaScript bridge and sendData2Web.
     */
    private static boolean DEBUG = true;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final int REQUEST_CODE = 0;
    /**
     * loadURL builds a local variable with the same name, which shadows this field, so the page it
     * loads is not this asset path.
     */
    public static String URL = "file:///android_asset/ipc_test.html";
    public static final String WEB_ACTION = "WEB_ACTION";
    private WebView mWebView;
    private LinearLayout mPreferencesLinearLayout;
    private TextView mPreferencesTextView;
    private ProgressBar mPreferencesSeekBar;
    private LinearLayout mPermissionDeniedFrameLayout;
    private String mParam1;
    private String mParam2;
    public ArrayList<RedEVEntity> mRedevCloneList;
    /**
     * Filled by setIPCData from the page's redev JSON; its contents are then copied into
     * IPCManager.staticRemoteDeviceInfoList.
     */
    public ArrayList<RedEVIPCEntity> mRedevSrcList;
    private MyApp myApp;
    private OnFragmentInteractionListener mListener;
    private GlobalDataUtils globaDataUtils = GlobalDataUtils.getInstance();
    /**
     * Read from the singleton once, when the fragment is constructed; the access checks later use
     * this captured object, while their null checks call getLoginResult() again.
     */
    private LoginResult loginResult = globaDataUtils.getLoginResult();
    private Gson mGson = new Gson();
    /**
     * Defaults to "1" and is replaced in onCreate by the stored language; loadURL appends it as
     * the language query parameter.
     */
    String language = "1";
    /**
     * Makes sure only the first disconnect after a reset changes isNetInterrupt; onResume sets it
     * back to 0 after handling the interruption.
     */
    private int count = 0;//记录断网标志
    /**
     * True means no disconnect has been recorded. The receiver sets it to false, and onResume
     * reloads the page and sets it back to true.
     */
    private boolean isNetInterrupt = true;//用记录网络连接状态
    /**
     * Set to false by onReceivedError so that the next onResume tries loadURL again.
     */
    private boolean isLoadSuccess = true;
    private View mP2LoadingView;
    private View rootView;
    /**
     * Holds the most recent P2 login task. setP2Data cancels any earlier task before it starts a
     * new one, and onDestroy cancels whatever is still held.
     */
    private P2LoginWorkAsyncTask mP2LoginWorkAsyncTask;
    private XDialog mXDialog;
    //广播接收器：用于判断网络是否连接
    private BroadcastReceiver mNetStateBroadcastReceiver;

    public FragmentPreferences() {
        // Required empty public constructor
    }

    /**
     * Sets no arguments, so for fragments made here the getArguments() branch in onCreate is
     * skipped and mParam1 and mParam2 stay null.
     */
    public static FragmentPreferences newInstance() {
        FragmentPreferences fragment = new FragmentPreferences();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Registers against the activity context; onDestroy unregisters the same receiver through
        // getActivity(), so the two calls must stay paired.
        registerBroadrecevicer(getActivity());
        myApp = (MyApp) getActivity().getApplication();
        language = PreferenceConstant.getLanguage();
    }

    @Override
    public  View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView survives view re-creation. A View can have only one parent, so it is detached
        // from the old container before it is returned again. On this reuse path initView runs
        // again, which looks up the views again, reapplies the WebView settings and makes a new
        // XDialog, but the URL is not reloaded and EventBus is not registered again.
        if(rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if(parent != null)
                parent.removeView(rootView);
            initView();
        } else {
            // Inflate the layout for this fragment
            rootView = inflater.inflate(R.layout.device_preferences, container, false);
            initView();
            // With no login result the layout is returned without loading the page, adding the
            // JavaScript bridge or registering with EventBus; this is why onDestroy wraps its
            // unregister call in a try.
            if (globaDataUtils.getLoginResult() == null) {
                return rootView;
            }
            final int mainType = globaDataUtils.getLoginResult().getMainType();
            final int subType = globaDataUtils.getLoginResult().getSubType();
            // Access rule: admin, or a ChangYun main/sub type, or level 3 when
            // user_power_settings_open is set. onResume repeats the same test before it reloads.
            if (loginResult.isAdmin() || GlobalDataUtils.isChangYun(mainType, subType)) {
                loadURL();
            } else {
                if (loginResult.getLevel() == 3 && VersionManager.user_power_settings_open){
                    loadURL();
                } else {
                    mPermissionDeniedFrameLayout.setVisibility(View.VISIBLE);
                    mWebView.setVisibility(View.GONE);
                    mPreferencesLinearLayout.setVisibility(View.GONE);
                }
            }
            // loadURL only schedules work. The real loadUrl call runs later on the main thread,
            // after this interface has already been added, so the first page can reach
            // window.Android.
            mWebView.addJavascriptInterface(new WebAppInterface(getActivity()), "Android");
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reload when the last load failed (and the WebView still exists) or when a disconnect was
        // recorded while the fragment was away; otherwise just hide the progress layout.
        if ((isLoadSuccess == false && mWebView != null) || !isNetInterrupt) {
            if (!isNetInterrupt) {
                isNetInterrupt = true;//回复值
                count = 0;//断网后,计数器复位0
            }
            mWebView.clearFormData();
            // Set to success before the retry; onReceivedError sets it back to false if the reload
            // fails as well.
            isLoadSuccess = true;
            if (globaDataUtils.getLoginResult() != null) {
                final int mainType = globaDataUtils.getLoginResult().getMainType();
                final int subType = globaDataUtils.getLoginResult().getSubType();
                if (loginResult.isAdmin() || GlobalDataUtils.isChangYun(mainType, subType)
                        || (loginResult.getLevel() == 3 && VersionManager.user_power_settings_open)) {
                    loadURL();
                }
            }
        } else {
            // initView always makes the progress layout visible. Hiding it here keeps it from
            // staying on screen when nothing reloads; onPageStarted shows it again for any later
            // load.
            mPreferencesLinearLayout.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.WebActionEvent webActionEvent) {
        sendData2Web(0);
    }

    private void loadURL() {
        // getWebPort runs on the single config executor in Constant, and the result comes back on
        // the main thread, so the network read never blocks the UI.
        Observable.fromCallable(() -> {
            KLog.e("ai", "FragmentPreferences.loadURL() thread :" + Thread.currentThread().getName());
            return BaseBiz.getWebPort();
        }).subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(port -> {
                    if (port == 0) {
                        port = 80;
                    }
                    // The fragment may have been detached or its activity may be closing while the
                    // port was being fetched; in that case the result is dropped.
                    if (!isAdded() || getActivity().isFinishing()) {
                        return;
                    }
                    String username = myApp.getUserName();
                    String userPwd =  myApp.getPassword();
                    // Level 3 users log in with the admin account and password carried in the
                    // login result instead of the app's own credentials, while the version flag is
                    // on.
                    if (VersionManager.user_power_settings_open && GlobalDataUtils.getInstance().getLoginResult().getLevel() == 3){
                        username = GlobalDataUtils.getInstance().getLoginResult().getAdminAccount();
                        userPwd = GlobalDataUtils.getInstance().getLoginResult().getAdminPassord();
                    }
                    mWebView.clearCache(true);
                    // Uri.encode escapes reserved characters, so a password that contains '&' or
                    // '=' cannot split the query string.
                    String URL = "http://" + myApp.getIp() + ":" + port + "/logincheck.rsp?username=" + Uri.encode(username)
                            + "&userpwd=" + Uri.encode(userPwd) + "&url=/WAP/mobileTelephone_left.rsp&language=" + language;
                    // The log masks the password by replacing the text between "&userpwd=" and the
                    // next "&"; this match works because url= always follows userpwd in this URL.
                    Log.e("setting-onResume", URL.replace("&userpwd=" + Uri.encode(userPwd) + "&", "&userpwd=*****&"));
                    mWebView.loadUrl(URL);
                }, e-> ExceptionHandler.INSTANCE.handle(e));
    }

    private void initView() {
        mP2LoadingView = rootView.findViewById(R.id.preferences_p2_login_load_progressBar);
        mPreferencesLinearLayout = (LinearLayout) rootView.findViewById(R.id.preferences_linearlayout);
        mPreferencesTextView = (TextView) rootView.findViewById(R.id.preferences_percentage_textview);
        mPreferencesSeekBar = (ProgressBar) rootView.findViewById(R.id.preferences_seekbar);
        mPreferencesLinearLayout.setVisibility(View.VISIBLE);

        mPermissionDeniedFrameLayout = (LinearLayout) rootView.findViewById(R.id.permission_denied_framelayout);
        mWebView = (WebView) rootView.findViewById(R.id.device_preference_webview);
        // MyApp keeps a first-open flag. Only the first WebView set up while that flag is set
        // clears the cache, form data and cookies; the flag is then turned off, so later views
        // keep their session.
        if (MyApp.newInstance().isFirstOpenWebView()) {
            mWebView.clearCache(true);
            mWebView.clearFormData();
            File dir = getActivity().getCacheDir();
            dir.delete();
            CookieManager.getInstance().removeAllCookie();
            MyApp.newInstance().setFirstOpenWebView(false);
        }
        mWebView.setDrawingCacheEnabled(true);
        mWebView.setDrawingCacheBackgroundColor(getResources().getColor(android.R.color.transparent));
        mWebView.buildDrawingCache();
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        getActivity().getApplication().getCacheDir().getAbsolutePath();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // File access and mixed content are allowed, so http resources can load inside pages, and
        // file URLs can load, in this WebView.
        webSettings.setAllowFileAccess(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.setWebViewClient(new MyWebViewClient());
        //硬件加速
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        // A new dialog is made on every initView; the P2 login task shows it in onPreExecute and
        // dismisses it in onPostExecute.
        mXDialog = new XDialog(getActivity());

    }

    /**
     * Forwards the given type to the host activity's listener; after onDetach the listener is null
     * and the call does nothing.
     */
    public void onButtonPressed(int type) {
        if (mListener != null) {
            mListener.onFragmentInteraction(type);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i(TAG, "onHiddenChanged: "+hidden);
        // Applies the custom long-edge density again on every show or hide, so the page is laid
        // out with the app's scaled metrics.
        ScreenUtil.setCustomDensityByLongEdge(getActivity(), getActivity().getApplication());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement OnFragmentInteractionListener; if it does not,
            // attaching fails with a ClassCastException that names the activity.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        // Clearing the reference makes the null checks in onReceivedError and onLogoutEvent skip
        // their WebView work after detach.
        mWebView = null;

        try {
            // 通过反射清空子 FragmentManager
            Field childFragmentManager = Fragment.class.
                    getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Allows a URL only when its host equals the device IP, ignoring case. An empty URL, a URL
     * with no host, or an empty device IP gives false. For example, a link to any other host is
     * refused.
     */
    private boolean isWhiteListUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String deviceIp = myApp.getIp();
        String host = Uri.parse(url).getHost();
        return !TextUtils.isEmpty(deviceIp) && host != null && host.equalsIgnoreCase(deviceIp);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 16 is the request code that scanContainerNum passes to CaptureActivity. Only a scan
        // result with data is passed on to the page.
        if (requestCode == 16) {
            if (data != null && resultCode == CaptureActivity.RESULT_CODE_QR_SCAN) {
                String scanResult = data.getStringExtra(CaptureActivity.INTENT_EXTRA_KEY_QR_SCAN);
                // Caps the scanned text at 20 characters; a 25-character code keeps its first 20.
                if (scanResult.length() > 20) {
                    scanResult = scanResult.substring(0, 20);
                }
                // JSONObject.quote wraps the text in double quotes and escapes quotes and
                // backslashes, so the page receives a valid string literal, e.g.
                // finishScanNum("ABC123").
                String js = "finishScanNum(" + JSONObject.quote(scanResult) + ")";
                KLog.e("ai", "finishScanNum = " + js);
                mWebView.evaluateJavascript(js, null);
            }
        } else if (requestCode == 1) {
            WifiUitl.isConnect();
        }
    }


    /**
     * Mirrors the page's 0–100 load progress into the progress bar and a percentage label.
     */
    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (DEBUG) {
                Log.d(TAG, "onProgressChanged(" + newProgress + ")");
            }
            mPreferencesSeekBar.setProgress(newProgress);
            // The number and "%" are joined before valueOf, so a progress of 45 is shown as "45%".
            mPreferencesTextView.setText(String.valueOf(newProgress + "%"));
            super.onProgressChanged(view, newProgress);
        }
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (DEBUG) {
                Log.d(TAG, "shouldOverrideUrlLoading(" + view + ", " + replaceUsernameAndPwd(url) + ")");
            }
            // Returning true stops navigation to any host other than the device. Allowed URLs are
            // loaded explicitly here and false is returned.
            if (!isWhiteListUrl(url)) {
                return true;
            }
            view.loadUrl(url);
            // A logout link followed inside the page also posts a LogoutEvent, so the app logs out
            // together with the device session.
            if (url.contains("logincheck.rsp?method=logout")) {
                EventBus.getDefault().post(new MessageEvent.LogoutEvent());
            }
            return false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (DEBUG) {
                Log.d(TAG, "onReceivedError(" + view + ", " + errorCode + ",description, " + replaceUsernameAndPwd(failingUrl) + ")");
            }
            String erroUrl = failingUrl;
            int index = erroUrl.indexOf("&", erroUrl.indexOf("userpwd="));
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Codes not listed in the switch are shown as their number, e.g. "-99".
            String errorCodeDescription = "" + errorCode;
            switch (errorCode) {
                case ERROR_AUTHENTICATION:
                    errorCodeDescription = "ERROR_AUTHENTICATION";
                    break;
                case ERROR_BAD_URL:
                    errorCodeDescription = "ERROR_BAD_URL";
                    break;
                case ERROR_CONNECT:
                    errorCodeDescription = "ERROR_CONNECT";
                    break;
                case ERROR_FILE:
                    errorCodeDescription = "ERROR_FILE";
                    break;
                case ERROR_FAILED_SSL_HANDSHAKE:
                    errorCodeDescription = "ERROR_FAILED_SSL_HANDSHAKE";
                    break;
                case ERROR_FILE_NOT_FOUND:
                    errorCodeDescription = "ERROR_FILE_NOT_FOUND";
                    break;
                case ERROR_HOST_LOOKUP:
                    errorCodeDescription = "ERROR_HOST_LOOKUP";
                    break;
                case ERROR_IO:
                    errorCodeDescription = "ERROR_IO";
                    break;
                case ERROR_PROXY_AUTHENTICATION:
                    errorCodeDescription = "ERROR_PROXY_AUTHENTICATION";
                    break;
                case ERROR_REDIRECT_LOOP:
                    errorCodeDescription = "ERROR_REDIRECT_LOOP";
                    break;
                case ERROR_TIMEOUT:
                    errorCodeDescription = "ERROR_TIMEOUT";
                    break;
                case ERROR_TOO_MANY_REQUESTS:
                    errorCodeDescription = "ERROR_TOO_MANY_REQUESTS";
                    break;
                case ERROR_UNKNOWN:
                    errorCodeDescription = "ERROR_UNKNOWN";
                    break;
                case ERROR_UNSUPPORTED_AUTH_SCHEME:
                    errorCodeDescription = "ERROR_UNSUPPORTED_AUTH_SCHEME";
                    break;
                case ERROR_UNSUPPORTED_SCHEME:
                    errorCodeDescription = "ERROR_UNSUPPORTED_SCHEME";
                    break;
            }
            // Marks the failure so onResume reloads, then replaces the page with a local error
            // page that shows the masked URL.
            isLoadSuccess = false;
            if (mWebView != null) {
                mWebView.loadDataWithBaseURL(null, showErrorPage(errorCodeDescription, replaceUsernameAndPwd(failingUrl)), "text/html", "UTF-8", null);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (DEBUG) {
                Log.d(TAG, "onPageStarted(" + replaceUsernameAndPwd(url) + ")'");
            }
            // The progress layout stays visible from the start of a page load until onPageFinished
            // hides it.
            mPreferencesLinearLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (DEBUG) {
                Log.d(TAG, "onPageFinished(" + replaceUsernameAndPwd(url) + ")'");
            }
            mPreferencesLinearLayout.setVisibility(View.GONE);
        }

        /**
         * Masks the username, userpwd and password values in turn. A null URL is returned as null,
         * which the callers only log or escape.
         */
        private String replaceUsernameAndPwd(String errorUrl) {
            if (errorUrl == null) {
                return null;
            }
            String url = errorUrl;
            url = replaceKeywords(url, "username=");
            url = replaceKeywords(url, "userpwd=");
            url = replaceKeywords(url, "password=");
            return url;
        }


        /**
         * Replaces only the first occurrence of the keyword, up to the next '&' or the end of the
         * string. For example, "x?username=bob&userpwd=p" with "userpwd=" becomes
         * "x?username=bob&userpwd=*****".
         */
        private String replaceKeywords(String str, String keyword) {
            String myUl = str;
            if (str.contains(keyword)) {
                int startindex = myUl.indexOf(keyword);
                //匹配第一个关键字 到第一个&
                int index = myUl.indexOf("&", startindex);
                int endIndex = (index == -1) ? myUl.length() : index;
                myUl = myUl.substring(0, startindex) + keyword + "*****" + myUl.substring(endIndex);
            }
            return myUl;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // A null error is ignored.
            if (error == null) {
                return;
            }
            Log.d(TAG, "onReceivedSslError(" + error.getUrl() + ")'");
            // Certificate errors are accepted only for pages on the device IP; every other host is
            // cancelled.
            if (isWhiteListUrl(error.getUrl())) {
                handler.proceed();
            } else {
                handler.cancel();
            }
        }
    }

    public void showIPCSwitchDialog() {
        // Opens IPCSwitchActivity after setIPCData has refreshed the IPC lists that it reads from
        // IPCManager.
        startActivity(new Intent(getActivity(), IPCSwitchActivity.class));
    }

    public void sendData2Web(int type) {
        Log.i(TAG, "sendData2Web: start");
        // Serializes the shared remote device list and puts the JSON straight in as the second
        // argument of receiveDataFromPad, e.g. receiveDataFromPad(0,[...]).
        String data = mGson.toJson(IPCManager.staticRemoteDeviceInfoList);
        KLog.e("ai", "Preference:sendData2Web-loadurl =  javascript:receiveDataFromPad(" + type + "," + data + ")");
        // Posting to the WebView runs the loadUrl call on its UI thread, whatever thread
        // sendData2Web is called from.
        mWebView.post(() -> mWebView.loadUrl("javascript:receiveDataFromPad(" + type + "," + data + ")"));
        if (DEBUG) {
            Log.d(TAG, "sendData2Web(void)");
        }
    }


    public class WebAppInterface {
        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        WebAppInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void setIPCData(String redev, String remote) {
            if (DEBUG) {
                KLog.d(TAG, "setIPCData(" + redev + "," + remote + ")");
            }
            // The IPC registry is emptied first, so after this call it holds exactly the entries
            // parsed from the remote JSON.
            IPCManager.removeAll();

            // A TypeToken keeps the generic List type that erasure would otherwise lose, so Gson
            // builds IPCEntity elements instead of maps.
            ArrayList<IPCEntity> ipcList = mGson.fromJson(remote, new TypeToken<List<IPCEntity>>() {
            }.getType());
            for (IPCEntity ipcEntity : ipcList) {
                if (DEBUG) {
                    Log.d(TAG, ipcEntity.toString());
                }
                IPCManager.addIPC(ipcEntity);
            }
            mRedevSrcList = new ArrayList<RedEVIPCEntity>();
            mRedevSrcList = mGson.fromJson(redev, new TypeToken<List<RedEVIPCEntity>>() {
            }.getType());
            // Clearing and refilling the same list object keeps it as the instance that
            // sendData2Web serializes, rather than replacing the reference.
            IPCManager.staticRemoteDeviceInfoList.clear();
            IPCManager.staticRemoteDeviceInfoList.addAll(mRedevSrcList);
            showIPCSwitchDialog();
            if (DEBUG) {
                Log.d(TAG, "setIPCData(void)");
            }
        }

        @JavascriptInterface
        public void setAHDData() {
            // When the app's isNotDecrypt flag is set, a decrypt-failed toast is shown instead of
            // opening the AHD settings.
            if (MyApp.newInstance().isNotDecrypt) {
                Toast.makeText(getActivity(), getString(R.string.decrypt_failed), Toast.LENGTH_SHORT).show();
            } else {
                startActivity(new Intent(getActivity(), AhdSettingActivity.class));
            }
        }

        @JavascriptInterface
        public void scanContainerNum() {
            KLog.e("ai", "WebAppInterface.scanContainerNum");
            Intent intent = new Intent(getActivity(), CaptureActivity.class);
            // The result comes back in onActivityResult with request code 16, which returns the
            // scanned text to the page.
            startActivityForResult(intent, 16);
        }

        /**
         * The native side only logs here; the scan result reaches the page through its own
         * finishScanNum function, called from onActivityResult.
         */
        @JavascriptInterface
        public void finishScanNum() {
            KLog.e("ai", "WebAppInterface.finishScanNum");
        }

        /**
         * Treated the same as a logout request: it posts a LogoutEvent.
         */
        @JavascriptInterface
        public void changeHttpPort() {
            EventBus.getDefault().post(new MessageEvent.LogoutEvent());
        }

        @JavascriptInterface
        public void setP2Data(String strResult) {
            KLog.e("ai", "WebAppInterface.setP2Data()");
            // Empty input, or parsed data with no IP, is ignored before any login starts.
            if (TextUtils.isEmpty(strResult)) {
                return;
            }
            ApcData apcData = mGson.fromJson(strResult, ApcData.class);
            if(TextUtils.isEmpty(apcData.getIp())){
                return;
            }
            //输入ip ,port,user,pwd,channelID
            if (mP2LoginWorkAsyncTask != null) {
                // A task cancelled with cancel(true) may be interrupted, and AsyncTask then runs
                // onCancelled instead of onPostExecute, so only the newest login opens a screen.
                mP2LoginWorkAsyncTask.cancel(true);
                mP2LoginWorkAsyncTask = null;
            }
            mP2LoginWorkAsyncTask = new P2LoginWorkAsyncTask();
            // Runs on BaseBiz's multi-thread executor instead of AsyncTask's default serial
            // executor.
            mP2LoginWorkAsyncTask.executeOnExecutor(BaseBiz.getMultiExe(), apcData);
        }

        @JavascriptInterface
        public void setP3AhdData(String strResult) {
            KLog.e("ai", "WebAppInterface.setP3AhdData() " + strResult);
            if (TextUtils.isEmpty(strResult)) {
                return;
            }
            try {
                JSONObject apcData = new JSONObject(strResult);
                // Both CHN and DP must be present. When P3AHD_NEW is the string "1", the new P3
                // screen opens with the app's credentials; otherwise the channel and door index
                // are stored in static P3AhdConstant fields before P3AhdActivity starts.
                if(!apcData.has("CHN")|| !apcData.has("DP")){
                    return;
                }
                if(apcData.has("P3AHD_NEW") && "1".equals(apcData.getString("P3AHD_NEW"))) {
                    toP3Activity(apcData.getInt("CHN"), apcData.getInt("DP"));
                }else {
                    P3AhdConstant.channel = apcData.getInt("CHN");
                    P3AhdConstant.doorIndex = apcData.getInt("DP");
                    Intent intent = new Intent(getActivity(), P3AhdActivity.class);
                    startActivity(intent);
                }
            } catch (JSONException e) {
                // Reached when CHN, DP or P3AHD_NEW cannot be read with the requested type, for
                // example a non-numeric CHN.
                ExceptionHandler.INSTANCE.handle(e);
            }
        }

        @JavascriptInterface
        public  void logout() {
            EventBus.getDefault().post(new MessageEvent.LogoutEvent());
        }
    }

    /**
     * onPreExecute closes video and shows the dialog on the main thread, doInBackground logs in to
     * the device, and onPostExecute chooses a screen or a toast from the result code.
     */
    private class P2LoginWorkAsyncTask extends AsyncTask<ApcData, Integer, Integer> {
        private String deviceIp;
        private int devicePort;
        private String username;
        private String password;
        private int channel = 0;
        private int type = 0;
        private GeneralImpl generalImpl = GeneralImpl.getInstance(1);

        public P2LoginWorkAsyncTask() {

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            EventBus.getDefault().post(new MessageEvent.CloseVideo());
            mXDialog.showDialog();
        }

        @Override
        protected Integer doInBackground(ApcData... params) {
            // Keeps the login parameters in fields because onPostExecute needs them to build the
            // launch bundle.
            ApcData apcData = params[0];
            this.deviceIp = apcData.getIp();
            this.devicePort = apcData.getPort();
            this.username = apcData.getUser();
            this.password = apcData.getPwd();
            this.channel = apcData.getChn();
            this.type = apcData.getType();
            // The returned code is 0 on success; the other values are matched against ErrorCode in
            // onPostExecute.
            return generalImpl.loginDevice(deviceIp, devicePort, username, password, null, true);
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            mXDialog.dismissDialog();
            final Context context = getActivity();
            // If the fragment has been detached there is no context, so no toast or screen is
            // shown.
            if (context == null) {
                return;
            }
            KLog.e("ai", "WebAppInterface login errorCode = " + result);
            if (result == 0) {
                Bundle bundle = new Bundle();
                bundle.putString(P2Global.P2_IP, deviceIp);
                bundle.putInt(P2Global.P2_PORT, devicePort);
                bundle.putString(P2Global.P2_USER, username);
                bundle.putString(P2Global.P2_PWD, password);
                // The channel is stored one lower than the page sent, so channel 1 becomes 0.
                bundle.putInt(P2Global.P2_CHN, channel - 1);
                // The fixed 0 only starts the chain; getP3DevInfo runs in map on a new thread, and
                // the choice of screen runs on the main thread.
                Observable
                        .fromCallable(() -> {
                            int ret = 0;
                            return ret;
                        })
                        .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                        .map(integer -> generalImpl.getP3DevInfo())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe( s -> {
                            Class destClas;
                            try {
                                JSONObject jo = new JSONObject(s);
                                // A RESPONSE.MTYPE of 119 or 120 opens P3NewMainActivity.
                                // Otherwise the page's type chooses P3MainActivity or
                                // P5MainActivity, and P2MainActivity for any other value; a JSON
                                // parse failure falls back to the same choice.
                                if(jo.has("RESPONSE") && jo.getJSONObject("RESPONSE").has("MTYPE")
                                        && (jo.getJSONObject("RESPONSE").getInt("MTYPE")== 119
                                        || jo.getJSONObject("RESPONSE").getInt("MTYPE")== 120)){
                                    destClas = P3NewMainActivity.class;
                                }else{
                                    destClas = type == ApcData.ApcType.P3.getValue() ? P3MainActivity.class
                                            : type == ApcData.ApcType.P5.getValue() ? P5MainActivity.class : P2MainActivity.class;
                                }
                            }catch (Exception e){
                                destClas = type == ApcData.ApcType.P3.getValue() ? P3MainActivity.class
                                        : type == ApcData.ApcType.P5.getValue() ? P5MainActivity.class : P2MainActivity.class;
                            }
                            startActivityForType(context, destClas, bundle);
                        }, e -> {
                            // A failure while reading device info shows the exception message, or
                            // a fixed text when there is no exception.
                            if(e != null){
                                ToastUtils.getInstance().showToast(getActivity(), "" + e.getMessage());
                            }else {
                                ToastUtils.getInstance().showToast(getActivity(), "get device info error");
                            }
                        });
            } else if (result == ErrorCode.USERNAME_OR_PASSWORD_ERROR.getCode()) {
                ToastUtils.getInstance().showToast(context, getResources().getString(R.string.username_or_password_error));
            } else if (result == -1) {
                ToastUtils.getInstance().showToast(context, getResources().getString(R.string.server_error));
            } else if (result == ErrorCode.USER_EXPIRED.getCode()) {
                ToastUtils.getInstance().showToast(context,
                        getResources().getString(R.string.USER_EXPIRED));
            } else {
                ToastUtils.getInstance().showToast(context, getString(ErrorCode.parseCode(result)));
            }
        }

        // 启动新的Activity
        private void startActivityForType(Context context, Class<? extends Activity> destClas, Bundle bundle) {
            Intent intent = new Intent(context, destClas);
            // The bundle holds the device IP, port, user, password and zero-based channel that the
            // launched activity receives as extras.
            intent.putExtras(bundle);
            startActivity(intent);
        }

    }

    private void showP2LoginLoading() {
        if (mP2LoadingView != null) {
            mP2LoadingView.setVisibility(View.VISIBLE);
        }
    }

    private void closeP2LoginLoad() {
        if (mP2LoadingView != null) {
            mP2LoadingView.setVisibility(View.GONE);
        }
    }
    /**
     * Returns the dimension's number in its own unit, with no conversion to pixels; for example, a
     * 14sp resource gives 14.0. A non-dimension resource gives -1.
     */
    public float getDip(int resourceId) {
        TypedValue typedValue = new TypedValue();
        getResources().getValue(resourceId, typedValue, true);
        if (typedValue.type == TypedValue.TYPE_DIMENSION)
            return TypedValue.complexToFloat(typedValue.data);
        return -1;
    }

    public String showErrorPage(String error, String url) {
        // The font size is the resource converted to whole pixels, so it follows the screen
        // density of the current display.
        int tsize = getResources().getDimensionPixelSize(R.dimen.webview_text_size);
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                getDip(R.dimen.webview_text_size), getResources().getDisplayMetrics());
        // htmlEncode escapes characters such as &, <, > and quotes, so the URL shows as text and
        // stays inside the href attribute.
        String safeUrl = url == null ? null : TextUtils.htmlEncode(url);
        // White text on the transparent WebView background; the failing link is followed by the
        // localized error-code label and the error name.
        return "<html><body " + ">" + "<table align=\"center\" style=\"color:white;" + "font-size:"
                + tsize + "px;" + "\"" + ">" + "<tr><td><a href=\"" + safeUrl
                + "\" style=\"color:white;" + "\">" + safeUrl + "</a></td></tr>" + "<tr><td>"
                + getResources().getString(R.string.error_code) + error + "</td></tr>"
                + "</table></body></html>";
    }

    /**
     * 注册广播接收器
     *
     * @param context context
     */
    private void registerBroadrecevicer(Context context) {
        // Without a context no receiver is registered, and mNetStateBroadcastReceiver stays null.
        if (context == null) {
            return;
        }
        mNetStateBroadcastReceiver = new IntenterBoradCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // From API 34 on, runtime receivers are registered with an export flag; here they are
        // marked not exported.
        if (android.os.Build.VERSION.SDK_INT > 33) {
            context.registerReceiver(mNetStateBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(mNetStateBroadcastReceiver, intentFilter);
        }
    }
    /**
     * 监控网络连接状况
     */
    public class IntenterBoradCastReceiver extends BroadcastReceiver {

        private ConnectivityManager mConnectivityManager;
        private NetworkInfo netInfo;

        @Override
        public void onReceive(Context context, Intent intent) {
            // 获得网络连接服务
            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                netInfo = mConnectivityManager.getActiveNetworkInfo();
                if (netInfo != null && netInfo.isAvailable()) {
                    String name = netInfo.getTypeName();

                    if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        //WiFi网络
                    } else if (netInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                        //有线网络
                    } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        //3g网络
                    }
                } else {
                    // 断网后的处理
                    if (count == 0) {
                        // The first loss since the last reset sets isNetInterrupt to false.
                        // Further losses are ignored until onResume sets count back to 0.
                        isNetInterrupt = false;
                        count++;
                    }
                }
            }
        }
    }
    /**
     * 退出登录时，调用javascript的logoutEvent方法
     *
     * @param event event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(MessageEvent.OnLogoutEvent event) {
        // Runs only while the WebView exists and the preference_callJsLogout flag is on; it calls
        // the page's androidApp.logoutEvent() so the page can end its own session.
        if (mWebView != null && VersionManager.preference_callJsLogout) {
            try {
                Log.i(TAG, "onLogoutEvent: call javascript logoutEvent()");
                mWebView.evaluateJavascript("javascript:androidApp.logoutEvent()", null);
            } catch (Exception e) {
                ExceptionHandler.INSTANCE.handle(e);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending P2 login so its callbacks do not try to show UI after the fragment is
        // destroyed.
        if (mP2LoginWorkAsyncTask != null) {
            mP2LoginWorkAsyncTask.cancel(true);
            mP2LoginWorkAsyncTask = null;
        }
        try {
            mXDialog.dismissDialog();
            getActivity().unregisterReceiver(mNetStateBroadcastReceiver);
            //此页面可能没有注册eventbus
            Log.i(TAG, "onDestroy: unregister EventBus");
            // Unregistering throws when the fragment never registered, such as when the login
            // result was null; the catch below only logs it.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

    }

    private void toP3Activity(int channel, int doorIndex) {
        // Takes the IP, port and credentials from the app rather than from the page, and adds the
        // channel and door index in the same bundle keys that P2 uses.
        String ip = myApp.getIp();
        int port = myApp.getPort();
        String userName = myApp.getUserName();
        String userPwd = myApp.getPassword();
        Bundle bundle = new Bundle();
        bundle.putString(P2Global.P2_IP, ip);
        bundle.putInt(P2Global.P2_PORT, port);
        bundle.putString(P2Global.P2_USER, userName);
        bundle.putString(P2Global.P2_PWD, userPwd);
        bundle.putInt(P2Global.P2_CHN,channel);
        bundle.putInt(P2Global.P2_DOORINDEX,doorIndex);
        // This static flag is set before P3NewMainActivity starts.
        P3Util.isByP3AHD = true;
        Intent intent = new Intent(getActivity(), P3NewMainActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
