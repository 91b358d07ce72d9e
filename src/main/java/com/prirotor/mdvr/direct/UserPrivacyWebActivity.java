/*
 * Loads a page bundled in the app's assets into the help WebView when the activity is created, and
 * keeps the Unbinder from ButterKnife.bind so onDestroy can release it.
 */
package com.prirotor.mdvr.direct;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Shows the user agreement and privacy page (opened from the privacy dialog); Back closes it.
 */
public class UserPrivacyWebActivity extends FragmentActivity {

    public static final String USER_AGREEMENT_URL = "file:///android_asset/USER_LICENSE_526.html";

    WebView mHelpWebview;
    Button mHelpBackBtn;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_privacy_web);
        mUnbinder = ButterKnife.bind(this);
        mHelpWebview.loadUrl(USER_AGREEMENT_URL);
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unbinding happens before super.onDestroy so the binding is dropped while the activity
        // still exists.
        mUnbinder.unbind();
        super.onDestroy();
    }
}
