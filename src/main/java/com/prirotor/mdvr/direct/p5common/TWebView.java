/*
 * A WebView subclass with one constructor for code and one for layout inflation, adding no
 * behaviour of its own.
 */
package com.prirotor.mdvr.direct.p5common;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of the P5 preview.
 */
public class TWebView extends WebView {

    public TWebView(Context context) {
        super(context);
    }

    public TWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
