/*
 * Shows a bundled HTML help page in a WebView, choosing the Chinese or English asset folder from
 * the device language. All link navigation inside the page is turned back to the same page, and
 * the back button closes the screen.
 */
package com.prirotor.mdvr.direct;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import java.text.MessageFormat;
import java.util.Locale;

public class HelpActivity extends BaseActivity{
    private final static String TAG="HelpActivity";
    public final static String DEAULT_LANGUAGE = "help-en";
    /**
     * This static field holds the template until onCreate overwrites it with a formatted path; the
     * click handler below reads it.
     */
    public static String URL = "file:///android_asset/{0}/help.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.help);
        String helpLanguage ;
        // Only the language code zh selects help-zh; every other locale gets the English page.
        if(Locale.getDefault().getLanguage().equals("zh")){
            helpLanguage = "help-zh";
        }else{
            helpLanguage = DEAULT_LANGUAGE;
        }

        // Resetting to the template is needed because an earlier onCreate replaced {0}; without it
        // the first chosen language would stick.
        URL = "file:///android_asset/{0}/help.html";
        URL = MessageFormat.format(URL, helpLanguage);
        //控件与webView结合 用于显示资源文件中的html文件
        WebView mWebView = (WebView)findViewById(R.id.help_webview);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setHorizontalScrollbarOverlay(false);
        //拦截页面跳转，始终重新加载帮助页
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(URL);
                return  true;
            }
        });
        mWebView.loadUrl(URL);
        Log.d(TAG,"helpLanguage is "+helpLanguage+"\nURL is "+URL);
        Button backBtn = (Button) findViewById(R.id.help_back_btn) ;
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }) ;
    }
}
