/*
 * Shows the device's quick-setting web page in a WebView, logging in by building a URL from the
 * app's IP and credentials. The Next button either asks the page to save through its own script or
 * moves straight on. The page reports back through the JavaScript bridge, and a result of 1 opens
 * the self-check screen. The WebView callbacks keep isLoadSuccess, the progress bar and the Next
 * button in step. On a load error, they render a local error page with the password masked and
 * return to MainActivity.
 */
package com.prirotor.mdvr.direct;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.socks.library.KLog;

import java.util.Locale;

public class QuickSettingActivity_backup extends BaseActivity {

    private Button btnNext;
    private WebView webview;
    private ProgressBar mProgressBar;
    /**
     * Set in onPageStarted and cleared in onReceivedError. It decides whether Next runs the page's
     * save script or goes straight to toNext.
     */
    private boolean isLoadSuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_setting_backup);

        mProgressBar = (ProgressBar) findViewById(R.id.progressbar);
        findViewById(R.id.btn_previous).setOnClickListener((View view) -> finish());
        btnNext = (Button) findViewById(R.id.btn_next);
        btnNext.setOnClickListener((View view) -> {
            if (isLoadSuccess) {
                // The save result arrives later, through WebAppInterface.quickset, when the page
                // script calls it. Nothing moves on here.
                webview.loadUrl("javascript:saveQuickSet()");
            } else {
                toNext();
            }
        });

        webview = findViewById(R.id.webview);
        initWebview(webview);
        // The code defaults to "1". Tracing the switch: zh with country CN gives "0", zh with any
        // other country (e.g. TW) gives "15", and any language outside the switch (e.g. fr) keeps
        // "1".
        String lang = "1";
        String lan_lang = Locale.getDefault().getLanguage();
        String lan_country = Locale.getDefault().getCountry();
        switch (lan_lang) {
            case "en":
                lang = "1";
                break;
            case "zh":
                if (lan_country.equals("CN"))
                    lang = "0";
                else
                    lang = "15";
                break;
        }
        // Uri.encode keeps credential characters from breaking the query. For example, a password
        // "a&b" is sent as "a%26b", so it is not split into a new parameter.
        String url = "http://" + MyApp.newInstance().getIp() + "/logincheck.rsp?username=" + Uri.encode(MyApp.newInstance().getUserName())
                + "&userpwd=" + Uri.encode(MyApp.newInstance().getPassword()) + "&language=" + lang
                + "&url=/WAP/mobileTelephone_right.rsp";
        webview.loadUrl(url);
        // Exposed to page script under the name Android, which is how saveQuickSet can reach
        // quickset.
        webview.addJavascriptInterface(new WebAppInterface(), "Android");

    }

    private void initWebview(WebView webview) {
        // Clearing the caches before setting LOAD_NO_CACHE means every load fetches fresh from the
        // device rather than reusing an earlier copy.
        clearCache(webview);
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.setDrawingCacheEnabled(true);
        webview.setDrawingCacheBackgroundColor(0x00000000);
        webview.buildDrawingCache();
        webview.getSettings().setDomStorageEnabled(true);
        WebSettings webSettings = webview.getSettings();
        //支持js
        webSettings.setJavaScriptEnabled(true);
        //支持对手势进行缩放
        webSettings.setSupportZoom(true);
        //调节我们的缩放控件
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // Zero is a fully transparent colour, matching the transparent drawing-cache background
        // above.
        webview.setBackgroundColor(0);
        webview.setWebChromeClient(new MyWebChromeClient());
        webview.setWebViewClient(new MyWebViewClient());
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress >= 100) {
                KLog.e("ai", "MyWebChromeClient.onProgressChanged() " + newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            KLog.e("ai", "MyWebViewClient.shouldOverrideUrlLoading() " + url);
            view.loadUrl(url);
            return false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            String errCode = String.valueOf(errorCode);

            // Known WebViewClient error codes are replaced by their constant names for display.
            // Any other code keeps its decimal form from String.valueOf.
            switch (errorCode) {
                case WebViewClient.ERROR_AUTHENTICATION :
                    errCode = "ERROR_AUTHENTICATION";
                    break;
                case WebViewClient.ERROR_BAD_URL :
                    errCode = "ERROR_BAD_URL";
                    break;
                case WebViewClient.ERROR_CONNECT :
                    errCode = "ERROR_CONNECT";
                    break;
                case WebViewClient.ERROR_FAILED_SSL_HANDSHAKE:
                    errCode = "ERROR_FAILED_SSL_HANDSHAKE";
                    break;
                case WebViewClient.ERROR_FILE :
                    errCode = "ERROR_FILE";
                    break;
                case WebViewClient.ERROR_FILE_NOT_FOUND :
                    errCode = "ERROR_FILE_NOT_FOUND";
                    break;
                case WebViewClient.ERROR_HOST_LOOKUP :
                    errCode = "ERROR_HOST_LOOKUP";
                    break;
                case WebViewClient.ERROR_IO :
                    errCode = "ERROR_IO";
                    break;
                case WebViewClient.ERROR_PROXY_AUTHENTICATION :
                    errCode = "ERROR_PROXY_AUTHENTICATION";
                    break;
                case WebViewClient.ERROR_REDIRECT_LOOP :
                    errCode = "ERROR_REDIRECT_LOOP";
                    break;
                case WebViewClient.ERROR_TIMEOUT :
                    errCode = "ERROR_TIMEOUT";
                    break;
                case WebViewClient.ERROR_TOO_MANY_REQUESTS :
                    errCode = "ERROR_TOO_MANY_REQUESTS";
                    break;
                case WebViewClient.ERROR_UNKNOWN :
                    errCode = "ERROR_UNKNOWN";
                    break;
                case WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME :
                    errCode = "ERROR_UNSUPPORTED_AUTH_SCHEME";
                    break;
                case WebViewClient.ERROR_UNSUPPORTED_SCHEME :
                    errCode = "ERROR_UNSUPPORTED_SCHEME";
                    break;

            }
            // With the flag false, Next calls toNext directly instead of invoking page script.
            isLoadSuccess = false;
            mProgressBar.setVisibility(View.GONE);
            btnNext.setVisibility(View.VISIBLE);
            if (webview != null) {
                // A null base URL loads the HTML as data. The error page's link holds the masked
                // failing URL, not the original.
                webview.loadDataWithBaseURL(null,showErrorPage(errCode,failingUrl), "text/html", "UTF-8",null);
            }
            // Leaves for MainActivity and finishes this activity right after showing the error
            // page.
            toMain();
        }



        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Only URLs beginning with "http" count as a real page load. Any other scheme, or a
            // null URL, leaves Next skipping the save script.
            isLoadSuccess = url != null && url.startsWith("http");
            mProgressBar.setVisibility(View.VISIBLE);
            btnNext.setVisibility(View.GONE);
            KLog.e("ai", "MyWebViewClient.onPageStarted() ");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            KLog.e("ai", "MyWebViewClient.onPageFinished() ");
            // Hides the progress bar and shows Next whether or not an error occurred, because
            // onPageFinished is also called for failed loads.
            mProgressBar.setVisibility(View.GONE);
            btnNext.setVisibility(View.VISIBLE);

        }

        /**
         * Splits the URL on '&' and rewrites each segment that contains "userpwd=". The stars
         * number the segment length minus 8, which for a segment starting "userpwd=" is the
         * value's length. For example, "userpwd=abc" (11 chars) becomes "userpwd=***". A segment
         * of 8 or fewer chars becomes "userpwd=**". String.replace swaps every occurrence of that
         * segment in the URL.
         */
        public String showErrorPage(String err,String errUrl) {
            String[] msg = errUrl.split("&");
            String newUrl = errUrl;
            // mask the password in the shown url
            for (int i = 0; i < msg.length; i++) {
                String itemValue = msg[i];
                if (itemValue != null) {
                    if (itemValue.contains("userpwd=")) {
                        StringBuilder userPwd = new StringBuilder();
                        userPwd.append("userpwd=");
                        if(itemValue.length()>8) {
                            for (int j = 0; j< itemValue.length() -8 ;j++) {
                                userPwd.append("*");
                            }
                        }else {
                            userPwd.append("**");
                        }
                        newUrl = newUrl.replace(itemValue,userPwd);
                    }
                }
            }
            // Builds the page with white text sized in pixels from the dimension resource, a link
            // showing the masked URL, and the localized error label followed by the code.
            return "<html><body ><table align=\"center\" " +
                    "style=\"color:white;font-size:"+getResources().getDimensionPixelSize(R.dimen.webview_text_size)+"px;\"><tr>" +
                    "<td><a href=\""+newUrl+"\" style=\"color:white;\">"+newUrl+"</a></td></tr><tr><td>"+getResources().getString(R.string.error_code)+err+"</td></tr></table></body></html>";
        }
    }


    private class WebAppInterface {

        @JavascriptInterface
        public void quickset(int result) {
            KLog.e("ai", "result = " + result);
            if (result == 1) {
                toNext();
            } else {
                Toast.makeText(QuickSettingActivity_backup.this, getString(R.string.save_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void clearCache(WebView webview) {
        // Passing true also removes the disk cache files. Form data and every cookie are then
        // cleared, so no earlier session carries into the login request.
        webview.clearCache(true);
        webview.clearFormData();
        getCacheDir().delete();
        CookieManager.getInstance().removeAllCookie();
    }

    private void toNext() {
        // This activity is not finished, so going back from the self-check screen returns here.
        startActivity(new Intent(QuickSettingActivity_backup.this, SelfCheckResultActivity.class));

    }

    private void toMain() {
        startActivity(new Intent(QuickSettingActivity_backup.this, MainActivity.class));
        finish();
    }
}
