/*
 * Hosts a WebView that logs into a device's web interface with the stored credentials and shows
 * the parameter page for one channel. newInstance packs the address, port, user, password and
 * channel into the arguments. onCreateView reads them, configures the WebView and loads a single
 * login URL carrying the credentials, the target page and the UI language. MyWebChromeClient
 * drives a percentage overlay while pages load. MyWebViewClient keeps navigation inside this
 * WebView and replaces a failed load with a small HTML page from showErrorPage, which masks the
 * password in the failing URL.
 */
package com.prirotor.mdvr.direct.p3common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seldetor.video.biz.BaseBiz;
import com.symetia.ibase.utils.ScreenUtil;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.constants.PreferenceConstant;
import com.prirotor.mdvr.direct.p2common.P2Global;

import java.util.Locale;

/**
 * show web param
 */
public class FragmentP3Param extends Fragment {

    private WebView mWebView;
    /**
     * These connection values are copied from the arguments in onCreateView; they stay null or 0
     * when the fragment was created without arguments.
     */
    private String mP2Ip;
    private String username;
    private String pwd;
    private int mChannel;
    /**
     * The loading overlay holds the progress bar and the percentage text; MyWebChromeClient shows
     * it below 100 percent and hides it at 100.
     */
    private LinearLayout mParamLinearLayout;
    private ProgressBar mParamSeekBar;
    private TextView mParamTextView;

    public static FragmentP3Param newInstance(String ip, int port, String username, String pwd, int channel) {
        FragmentP3Param fragmentP3ParamSettings = new FragmentP3Param();
        // A null or empty address returns a fragment with no arguments at all, so onCreateView
        // skips reading them.
        if (ip == null || "".equals(ip)) {
            return fragmentP3ParamSettings;
        }
        Bundle args = new Bundle();
        args.putString(P2Global.P2_IP, ip);
        args.putInt(P2Global.P2_PORT, port);
        args.putString(P2Global.P2_USER, username);
        args.putString(P2Global.P2_PWD, pwd);
        args.putInt(P2Global.P2_CHN, channel);
        fragmentP3ParamSettings.setArguments(args);
        return fragmentP3ParamSettings;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.p2_fragment_param, container, false);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            mP2Ip = bundle.getString(P2Global.P2_IP);
            bundle.getInt(P2Global.P2_PORT);
            username = bundle.getString(P2Global.P2_USER);
            pwd = bundle.getString(P2Global.P2_PWD);
            mChannel = bundle.getInt(P2Global.P2_CHN);
        }

        mWebView = (WebView) v.findViewById(R.id.p2_param_webview);
        mParamLinearLayout = (LinearLayout) v.findViewById(R.id.p2_param_linearlayout);
        mParamSeekBar = (ProgressBar) v.findViewById(R.id.p2_param_seekbar);
        mParamTextView = (TextView) v.findViewById(R.id.p2_param_percentage_textview);
        mWebView.clearFormData();
        mWebView.setDrawingCacheEnabled(true);
        //去除白色背景
        mWebView.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
        //Builds a bitmap for this WebView.
        mWebView.buildDrawingCache();
        //setting
        WebSettings webSettings = mWebView.getSettings();
        //support JS
        webSettings.setJavaScriptEnabled(true);
        //support Zoom
        webSettings.setSupportZoom(true);
        //Zoom control
        webSettings.setBuiltInZoomControls(true);
        //Use a wide viewport
        webSettings.setUseWideViewPort(true);
        // NORMAL layout together with a wide viewport and overview mode opens the page zoomed out
        // to fit its width, and the user can still zoom.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        //loading overview
        webSettings.setLoadWithOverviewMode(true);
        // Text that declares no charset is decoded as UTF-8.
        webSettings.setDefaultTextEncodingName("utf-8");
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        //Set the WebChromeClient subclass to be processed, mainly processing page loading progress, page title, etc.
        mWebView.setWebChromeClient(new MyWebChromeClient());
        //Set the WebViewClient subclass. It is mainly to deal with various notice and request events on the page.
        mWebView.setWebViewClient(new MyWebViewClient());
        // The language code stored in preferences is sent as the language parameter of the
        // request.
        String language = PreferenceConstant.getLanguage();
        // Username and password are URI-encoded, but the inner path after url= is not. Its ch
        // value and the trailing language parameter therefore sit in the same query string as the
        // credentials. If this URL fails to load, the whole string, credentials included, reaches
        // showErrorPage as failingUrl.
        mWebView.loadUrl("http://" + mP2Ip + ":" + BaseBiz.getP2WebPort()
                + "/logincheck.rsp?username=" + Uri.encode(username) + "&userpwd=" + Uri.encode(pwd) + "&url=/WAP/mobileTelephone_left.rsp?ch=" + mChannel + "&language=" + language);
        return v;
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            //Update progressbar
            mParamSeekBar.setProgress(progress);
            // Progress runs from 0 to 100 and is shown with a literal percent sign. For example,
            // 42 becomes 42% and the overlay stays visible. Locale.ENGLISH keeps the digits ASCII.
            mParamTextView.setText(String.format(Locale.ENGLISH, "%d%%", progress));
            if (progress < 100) {
                //loading
                mParamLinearLayout.setVisibility(View.VISIBLE);
            } else {
                mParamLinearLayout.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, progress);
        }
    }

    private class MyWebViewClient extends WebViewClient {
        /**
         * Every link is loaded again into this same WebView instead of being handed to another
         * app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //Open in the current webview window
            view.loadUrl(url);
            return false;
        }

        @Override
        //Load an error page when an error occurs
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Maps the numeric error code to its constant name for display. A code not listed,
            // such as -99, stays as the number itself.
            super.onReceivedError(view, errorCode, description, failingUrl);
            String errorStr = String.valueOf(errorCode);
            switch (errorCode) {
                case WebViewClient.ERROR_AUTHENTICATION:
                    errorStr = "ERROR_AUTHENTICATION";
                    break;
                case WebViewClient.ERROR_BAD_URL:
                    errorStr = "ERROR_BAD_URL";
                    break;
                case WebViewClient.ERROR_CONNECT:
                    errorStr = "ERROR_CONNECT";
                    break;
                case WebViewClient.ERROR_FAILED_SSL_HANDSHAKE:
                    errorStr = "ERROR_FAILED_SSL_HANDSHAKE";
                    break;
                case WebViewClient.ERROR_FILE_NOT_FOUND:
                    errorStr = "ERROR_FILE_NOT_FOUND";
                    break;
                case WebViewClient.ERROR_HOST_LOOKUP:
                    errorStr = "ERROR_HOST_LOOKUP";
                    break;
                case WebViewClient.ERROR_IO:
                    errorStr = "ERROR_IO";
                    break;
                case WebViewClient.ERROR_PROXY_AUTHENTICATION:
                    errorStr = "ERROR_PROXY_AUTHENTICATION";
                    break;
                case WebViewClient.ERROR_REDIRECT_LOOP:
                    errorStr = "ERROR_REDIRECT_LOOP";
                    break;
                case WebViewClient.ERROR_TIMEOUT:
                    errorStr = "ERROR_TIMEOUT";
                    break;
                // These two cases are matched by their numeric values rather than by named
                // constants.
                case -13:
                    errorStr = "ERROR_FILE";
                    break;
                case -15:
                    errorStr = "ERROR_TOO_MANY_REQUESTS";
                    break;
                case WebViewClient.ERROR_UNKNOWN:
                    errorStr = "ERROR_UNKNOWN";
                    break;
                case WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME:
                    errorStr = "ERROR_UNSUPPORTED_AUTH_SCHEME";
                    break;
                case WebViewClient.ERROR_UNSUPPORTED_SCHEME:
                    errorStr = "ERROR_UNSUPPORTED_SCHEME";
                    break;
            }
            // The error page replaces the failed content in place. It is built from the failing
            // URL after showErrorPage has masked the password.
            if (mWebView != null) {
                mWebView.loadDataWithBaseURL(null, showErrorPage(errorStr, failingUrl), "text/html", "UTF-8", null);
            }
        }

        @Override
        //onPageStarted will be called when the web page loading starts.
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * onPageFinished:
         * Called after loading is complete.
         *
         * @param view
         * @param url  the url of the loading is complete
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    /**
     * Builds the HTML shown for a failed load: a centred white table with the URL as a link, and
     * the error text prefixed by the localized error_code string. Returns an empty string if the
     * application context is null.
     */
    public String showErrorPage(String errorCode, String url) {
        // "userpwd="The password is hidden
        String[] tempStr = url.split("&");
        for (String str : tempStr) {
            if (str != null && str.contains("userpwd=")) {
                StringBuilder strBul = new StringBuilder();
                strBul.append("userpwd=");
                if (str.length() > 8) {
                    for (int i = 0; i < str.length() - 8; i++) {
                        strBul.append("*");
                    }
                } else {
                    // An empty password, where the segment is exactly the 8 characters of
                    // userpwd=, still shows two asterisks.
                    strBul.append("**");
                }
                // replace swaps every occurrence of that exact segment in the URL.
                url = url.replace(str, strBul);
            }
        }
        // Resources come from the application context, not from the fragment's activity.
        Context context = MyApp.newInstance().getApplicationContext();
        if (context == null) {
            return "";
        }

        // The font size is the dimension converted to whole pixels for the current display, and it
        // is used directly as the CSS px value.
        int dimenTextSize = context.getResources().getDimensionPixelSize(R.dimen.webview_text_size);
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP
                , getDip(R.dimen.webview_text_size)
                , context.getResources().getDisplayMetrics());
        // escape the url before putting it into the page
        String safeUrl = TextUtils.htmlEncode(url);
        String html = "<html><body >" +
                "<table align=\"center\" style=\"color:white;font-size:" + dimenTextSize + "px;\">" +
                "<tr>" +
                "<td><a href=\"" + safeUrl + "\" style=\"color:white;\">" + safeUrl + "</a></td>" +
                "</tr>" +
                "<tr>" +
                "<td>" + context.getResources().getString(R.string.error_code) + errorCode + "</td>" +
                "</tr>" +
                "</table>" +
                "</body></html>";
        return html;
    }

    /**
     * Returns the raw number of a dimension resource in its declared unit, without converting it
     * to pixels. For example, a value declared as 14sp gives 14.0. Any resource that is not a
     * dimension gives -1.
     */
    public float getDip(int resourceId) {
        TypedValue value = new TypedValue();
        MyApp.newInstance().getApplicationContext().getResources().getValue(resourceId, value, true);
        float fTypedDimension = -1;
        if (value.type == TypedValue.TYPE_DIMENSION) {

            fTypedDimension = TypedValue.complexToFloat(value.data);

        }
        return fTypedDimension;
    }

    /**
     * Re-applies the long-edge density whenever the hidden state changes, in either direction.
     * getActivity() must be non-null here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i(getClass().getSimpleName(), "onHiddenChanged: " + hidden);
        ScreenUtil.setCustomDensityByLongEdge(getActivity(), getActivity().getApplication());
    }
}
