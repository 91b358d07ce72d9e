package com.prirotor.mdvr.direct.calibrate.dsm_adas;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.AIbaseActivity;

/**
 * "Learn more" of the ADAS calibration: how the camera is installed and calibrated, a page of the
 * app's assets.
 */
public class Adas_3_DocActivity_1 extends AIbaseActivity {

    public static final String DOC_URL = "file:///android_asset/adas_calibration_doc.html";

    Button mBtnPrevious;
    WebView mWebview;

    @Override
    public int bindLayout() {
        return R.layout.activity_ai_adas_3_doc_1;
    }

    @Override
    public void initViews(View... views) {
        mWebview.loadUrl(DOC_URL);
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    public void onViewClicked() {
        finish();
    }
}
