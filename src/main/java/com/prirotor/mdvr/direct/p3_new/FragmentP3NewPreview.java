/*
 * Hosts a preview screen for one device channel that shows live video, a device web page,
 * passenger on/off counts and a calibration workflow driven by a captured still image. An
 * activity-scoped P3InputParamNewViewModel does the device requests, and this fragment reacts
 * through the LiveData observers set up in initViewModel. The embedded WebView logs in first, and
 * its cookie is then reused for the snapshot download and the count polling. The mode value
 * written to the device is 0 for the normal view and 2 for the calibration view. On the
 * P3Util.isByP3AHD path, a capture switches the device to mode 0, fetches the image, then switches
 * it to mode 2 before the image is shown.
 */
package com.prirotor.mdvr.direct.p3_new;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.utils.GlobalDataUtils;
import com.seldetor.video.view.VideoSurfaceView;
import com.socks.library.KLog;
import com.symetia.common.STEnumType;
import com.symetia.ibase.IPreview;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.PreviewImpl;
import com.prirotor.mdvr.direct.CommonCalibrateImageView;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.constants.PreferenceConstant;
import com.prirotor.mdvr.direct.fragment.BaseFragment;
import com.prirotor.mdvr.direct.p2common.P2Global;
import com.prirotor.mdvr.direct.p2common.P2PreviewBizImpl;
import com.prirotor.mdvr.direct.util.ToastUtils;
import com.prirotor.mdvr.direct.util.XDialog;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lifecycle order matters: onCreate creates the view model and registers for EventBus before
 * initViews reads the arguments and doBusiness issues the first device requests.
 */
public class FragmentP3NewPreview extends BaseFragment {

    @BindView(R.id.mSurfaceView)
    VideoSurfaceView mSurfaceView;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.webview_login)
    WebView webview_login;
    @BindView(R.id.iv_def)
    ImageView iv_def;
    @BindView(R.id.iv_capture)
    ImageView iv_capture;
    @BindView(R.id.CommonCalibrateImageView)
    CommonCalibrateImageView commonCalibrateImageView;
    @BindView(R.id.CrossP3NewView)
    CrossP3NewView crossP3NewView;
    @BindView(R.id.v_cover)
    View v_cover;
    @BindView(R.id.tv_calibrate_click_action)
    TextView tv_calibrate_click_action;
    @BindView(R.id.rb_normal_status)
    RadioButton rb_normal_status;
    @BindView(R.id.rb_sign_status)
    RadioButton rb_sign_status;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.layout_count)
    LinearLayout layout_count;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.lay_sign)
    ConstraintLayout lay_sign;
    @BindView(R.id.tv_door_status)
    TextView mDoorStatusText;
    @BindView(R.id.p3_preview_count_on_board_num)
    TextView mOnBoradNum;
    @BindView(R.id.p3_preview_count_off_board_num)
    TextView mOffBoradNum;
    @BindView(R.id.checkbox_calibration_line)
    CheckBox checkbox_calibration_line;
    @BindView(R.id.p3_icon_view_shi)
    View p3_icon_view_shi;
    @BindView(R.id.p3_preview_clear_btn)
    Button p3_preview_clear_btn;
    /**
     * Mirrors checkbox_calibration_line and starts true, matching p3_icon_view_shi being made
     * visible in initViews.
     */
    private boolean isShowZiJian = true;
    private String mUserName;
    private String mP3Ip;
    private String pwd;

    /**
     * Starts from the fragment arguments and can be replaced by setP2Data from the web page. Count
     * polling sends it, and the AHD count parser drops any response whose "DP" differs from it.
     */
    private int mDoorIndex = 0;


    /**
     * onCreate seeds this with a bundled default drawable, so the edit dialog has an image even
     * before the first capture succeeds. A successful snapshot replaces it.
     */
    private Bitmap mImgBitmap;
    private TimerTask mTimerTask;
    /**
     * A cancelled Timer cannot schedule again, so startGetPassengerCount builds a fresh one each
     * time it starts polling.
     */
    private Timer timer = new Timer();
    private IPreview mP3PreviewBiz;
    private XDialog mXDialog;
    private P3InputParamNewViewModel mViewModel;
    private boolean haCapture = false;// 是否抓拍成功
    private P3NewDrawManager drawManager;
    /**
     * The entity last sent by saveP3ImgData. The save-success observer reads its corner
     * coordinates back to draw the saved points.
     */
    private P3DataNewEntity p3DataEntitySaveCurrent;
    /*
     * 是否被挤压超出范围
     * */
    private boolean isOverRange = false;
    /**
     * 是否开门
     */
    private boolean isDoorOpened = false;

    private P3NewCBAEntity p3NewCBAEntity;

    /**
     * True from showCapturedBitmap until a save succeeds or switchMode runs. isNeedSure reports it
     * to the host.
     */
    public boolean needSure = false;

    /**
     * Marks an AHD capture sequence in progress, so the setmodelstatus observer ignores mode
     * replies caused by switchMode or the radio buttons.
     */
    private boolean isFromCut = false;
    private int mCurrentStepMode = 0; // 当前步骤,0 抓拍发起; 1 抓拍完成

    /**
     * Read from the arguments in initViews and clamped to 0 when negative.
     */
    private int mChannel;

    private P3DataNewEntity p3DataNewEntityData;//数据 标定对话框用到

    /**
     * Per-channel "stream already open" flags, shared with other screens through GlobalDataUtils.
     * surfaceCreated uses them to pick between switching the surface of an open stream and opening
     * a new one.
     */
    private boolean[] isOpenStreamTags;

    /**
     * Receives the downloaded snapshot on the main thread and returns early once the activity is
     * gone. On AHD it only stores the bitmap and calls setModeDev, and the setmodelstatus observer
     * finishes the capture. Otherwise it closes the progress dialog and shows the image at once.
     */
    Consumer<Bitmap> mBitmapConsumer = new Consumer<Bitmap>() {
        @Override
        public void accept(Bitmap bitmap) throws Exception {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            mImgBitmap = bitmap;
            KLog.e("新P3逻辑", "抓拍图片获取成功() ");
            KLog.e("新P3逻辑", "抓拍图片宽度 " + mImgBitmap.getWidth());
            KLog.e("新P3逻辑", "抓拍图片高度 " + mImgBitmap.getHeight());
            if (P3Util.isByP3AHD) {
                setModeDev();//设置工作模式
            } else {
                dismissProgressDialog();
                ToastUtils.getInstance().showToast(getActivity(), getString(R.string.p2_preview_capture_success));
                showCapturedBitmap(mImgBitmap);
            }
        }
    };
    /**
     * Handles any error from the snapshot chain, including a null bitmap. It always closes the
     * progress dialog but shows the failure toast only while the fragment is still attached.
     */
    Consumer<Throwable> mThrowableConsumer = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable e) throws Exception {
            dismissProgressDialog();
            e.getMessage();
            if (getActivity() != null && isAdded() && !isDetached()) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), getString(R.string.p2_preview_capture_fail), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    @Override
    public int bindLayout() {
        return R.layout.p3_fragment_preview_new;
    }

    /**
     * AHD devices are forced into normal mode here with the mode written back as 0. Other devices
     * instead have their current mode read 600 ms later, and livedata_getmodelstatus then selects
     * the matching view.
     */
    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
        initOpenStreamTags();
        crossP3NewView.clear();
        // The parameter reply triggers the first count load and starts the polling timer through
        // livedata_p3ParamGetted.
        mViewModel.getP3Param(mP3Ip, mChannel);
        if (P3Util.isByP3AHD) {
            switchMode(true, true);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!P3Util.isByP3AHD) {
                    //获取工作模式
                    mViewModel.getModelStatus(mP3Ip, mChannel);
                }
            }
        }, 600);
    }

    /**
     * Reuses the global flag array when one exists. Otherwise it allocates one flag per channel
     * reported by the login result, all false, so the first surfaceCreated opens the stream.
     */
    private void initOpenStreamTags() {
        isOpenStreamTags = GlobalDataUtils.getInstance().getIsOpenStreamTag();
        if (isOpenStreamTags == null) {
            isOpenStreamTags = new boolean[GlobalDataUtils.getInstance().getLoginResult().getChannel()];
        }
    }

    /**
     * On AHD, this only starts the sequence: step 0 plus a request for mode 0. The setmodelstatus
     * observer then schedules the download. Other devices download the snapshot directly.
     */
    @OnClick(R.id.iv_capture)
    public void capture(View v) {
        if (P3Util.isByP3AHD) {
            showProgressDialog();
            isFromCut = true;
            mCurrentStepMode = 0;
            mViewModel.setModelStatus(mP3Ip, mChannel,0);
        } else {
            captrue();
        }
    }


    /**
     * Writes mode 0 back to the device when the view is torn down, so a device left in calibration
     * mode is returned to the normal mode value.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewModel.setModelStatusByClose(mP3Ip, mChannel,0);

    }

    /**
     * Shows the progress dialog, then downloads on the io scheduler and delivers the result or the
     * error to the two consumers on the main thread.
     */
    private void captrue() {
        showProgressDialog();
        getImageToShowObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(mBitmapConsumer, mThrowableConsumer);
    }

    /**
     * Second mode write of an AHD capture. Its reply, with mCurrentStepMode at 1, makes the
     * setmodelstatus observer display the stored bitmap.
     */
    private void setModeDev() {
        mViewModel.setModelStatus(mP3Ip, mChannel,2);
    }


    /**
     * Switches the calibration panel from the default image to the captured one and marks unsaved
     * work through needSure. Tapping the image, the hint text or the cover each opens the
     * calibration dialog.
     */
    private void showCapturedBitmap(Bitmap _Bitmap) {
        haCapture = true;
        iv_capture.setImageBitmap(_Bitmap);
        needSure = true;

        iv_capture.setVisibility(View.VISIBLE);
        tv_calibrate_click_action.setVisibility(View.VISIBLE);
        commonCalibrateImageView.setVisibility(View.VISIBLE);
        /*
         * 一有新图片 就需要重置画图管理
         * */
        if (drawManager != null) {
            drawManager.reset();
        }
        iv_def.setVisibility(View.GONE);
        iv_capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalibrationDlg();
            }
        });
        tv_calibrate_click_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalibrationDlg();
            }
        });
        v_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalibrationDlg();
            }
        });
        // 200 ms later the draw manager is replaced by one built on a blank 1920x1080 canvas. The
        // save-success observer uses the same 200 ms delay before drawing on it.
        new Handler().postDelayed(() -> {
            drawManager = new P3NewDrawManager();
            drawManager.init(commonCalibrateImageView, Bitmap.createBitmap(1920, 1080, Bitmap.Config.ARGB_8888), 1920, 1080);
            drawManager.needTips(false);
        }, 200);

    }

    /**
     * Builds the snapshot request for the current channel and performs it on the io scheduler. The
     * random "_" parameter makes each URL unique.
     */
    private Observable<Bitmap> getImageToShowObservable() {
        return Observable.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                int webPort = getWebPort();
                String url = "http://" + mP3Ip + ":" + webPort + "/devapi/v1/basic/snappicture?chn=" + mChannel + "&_=" + Math.random();
                if (P3Util.isByP3AHD) {
                    // AHD devices use a channel bit mask instead of a channel number. For example,
                    // channel 2 gives 1 << 2 = 4, and channel 0 gives 1.
                    url = "http://" + mP3Ip + ":" + webPort + "/devapi/v1/basic/capture?chnMask=" + (1 << mChannel) + "&snapCount=1&resolution=" + 7 + "&quality=" + 2 + "&_=" + Math.random();
                }
                Log.d("新P3逻辑", "截图 url=" + url);
                Bitmap _bitmap = loadImage(url);
                if (_bitmap == null) {
                    Observable.error(new NullPointerException(getString(R.string.p2_preview_capture_get_img_faile)));
                }
                // RxJava 2's fromCallable signals a NullPointerException when the callable returns
                // null, so a failed download reaches mThrowableConsumer instead of
                // mBitmapConsumer.
                return _bitmap;
            }
        }).subscribeOn(Schedulers.io());
    }


    /**
     * Downloads and decodes one image over HTTP. It returns null for an empty URL, for any
     * exception (after passing it to ExceptionHandler) and when BitmapFactory cannot decode the
     * body.
     */
    private Bitmap loadImage(final String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        }
        HttpURLConnection con = null;
        InputStream is = null;
        try {
            URL url = new URL(imageUrl);
            con = (HttpURLConnection) url.openConnection();
            // The session cookie comes from MyLoginWebViewClient.onPageFinished. A snapshot
            // requested before the login page has finished loading is sent without it.
            con.setRequestProperty("Cookie", mViewModel.getCookieStr());
            con.setDoInput(true);
            // Only the connect phase is limited to 10 s here; the read phase has no timeout set.
            con.setConnectTimeout(10000);
            con.connect();
            is = con.getInputStream();
            return BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            Log.d("新P3逻辑", "截图 报错了 " + e.getMessage());
            ExceptionHandler.INSTANCE.handle(e);
            return null;
        } finally {
            // The stream is closed and the connection released on every path, including the early
            // returns inside try.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
            if (con != null) {
                con.disconnect();
            }
        }
    }


    /**
     * Arguments are attached only for a non-empty ip. Without them, initViews leaves the address
     * and credentials null and the channel and door index at 0.
     */
    public static FragmentP3NewPreview newInstance(String ip, int port, String username,
                                                   String pwd, int channelld) {
        FragmentP3NewPreview previewFragment = new FragmentP3NewPreview();
        if (!TextUtils.isEmpty(ip)) {
            Bundle bundle = new Bundle();
            bundle.putString(P2Global.P2_IP, ip);
            bundle.putInt(P2Global.P2_PORT, port);
            bundle.putString(P2Global.P2_USER, username);
            bundle.putString(P2Global.P2_PWD, pwd);
            bundle.putInt(P2Global.P2_CHN, channelld);
            previewFragment.setArguments(bundle);
        }
        return previewFragment;
    }

    /**
     * Same as the overload above, plus the door index used for counting. The five-argument version
     * leaves it to default to 0 when read.
     */
    public static FragmentP3NewPreview newInstance(String ip, int port, String username,
                                                   String pwd, int channelld, int doorIndex) {
        FragmentP3NewPreview previewFragment = new FragmentP3NewPreview();
        if (!TextUtils.isEmpty(ip)) {
            Bundle bundle = new Bundle();
            bundle.putString(P2Global.P2_IP, ip);
            bundle.putInt(P2Global.P2_PORT, port);
            bundle.putString(P2Global.P2_USER, username);
            bundle.putString(P2Global.P2_PWD, pwd);
            bundle.putInt(P2Global.P2_CHN, channelld);
            bundle.putInt(P2Global.P2_DOORINDEX, doorIndex);
            previewFragment.setArguments(bundle);
        }
        return previewFragment;
    }

    /**
     * Returns before touching any view when the fragment is no longer attached to a live activity.
     */
    @Override
    public void initViews(View... view) {
        super.initViews(view);
        if (getActivity() == null || getActivity().isFinishing() || !isAdded() || isDetached()) {
            return;
        }
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            mP3Ip = bundle.getString(P2Global.P2_IP);
            mUserName = bundle.getString(P2Global.P2_USER);
            pwd = bundle.getString(P2Global.P2_PWD);
            mChannel = bundle.getInt(P2Global.P2_CHN);
            mDoorIndex = bundle.getInt(P2Global.P2_DOORINDEX);
            // A negative channel would give an invalid chnMask shift and array index later, so it
            // is clamped to channel 0.
            if (mChannel < 0) {
                mChannel = 0;
            }
        }
        mSurfaceView.setChannel(mChannel);
        // JavaScript must be on for the device page to call the "Android" interface added in
        // initWebLogin. Mixed content is allowed because the device is reached over plain http.
        webView.getSettings().setJavaScriptEnabled(true);        //支持js
        webView.getSettings().setSupportZoom(true); //是否可以支持缩放,默认true
        webView.getSettings().setBuiltInZoomControls(true);  //是否显示缩放按钮,默认false
        webView.getSettings().setUseWideViewPort(true);  //设置此属性，可任意比例缩放。大视图模式
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //排列方式
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        initWebLogin();
        p3_icon_view_shi.setVisibility(View.VISIBLE);
        // Each radio button acts only on becoming checked, so the one losing its check does
        // nothing. Both pass true so the matching mode is written to the device.
        rb_normal_status.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Log.d("新P3逻辑", "onCheckedChanged 普通按钮触发 = ");
                    switchMode(true, true);
                }
            }
        });
        rb_sign_status.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Log.d("新P3逻辑", "onCheckedChanged 标定按钮触发 = ");
                    switchMode(false, true);
                }
            }
        });
        // Toggling the checkbox redraws or clears the overlay at once through validateZiJian.
        checkbox_calibration_line.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isShowZiJian = isChecked;
                validateZiJian();
            }
        });
        // The dialog stays up until livedata_clearNumOnBoard delivers the device reply.
        p3_preview_clear_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog();
                mViewModel.clearNumOnBorad(mP3Ip, mChannel, mDoorIndex);
            }
        });
    }

    /**
     * Shows or clears the overlay built from the last p3NewCBAEntity received, keeping the
     * p3_icon_view_shi indicator in step.
     */
    private void validateZiJian() {
        if (isShowZiJian) {
            crossP3NewView.initZiJian(p3NewCBAEntity);
            p3_icon_view_shi.setVisibility(View.VISIBLE);
        } else {
            crossP3NewView.clearZiJian();
            p3_icon_view_shi.setVisibility(View.GONE);
        }
    }

    /**
     * isNormal picks which panels are shown. isSetModel says whether to write the mode to the
     * device: it is false when the mode was just read from the device, so that value is not echoed
     * back.
     */
    private void switchMode(boolean isNormal, boolean isSetModel) {
        // Any mode change abandons a capture in progress or unsaved calibration, so both flags are
        // reset.
        needSure = false;
        isFromCut = false;

        if (isNormal) {
            webView.setVisibility(View.VISIBLE);
            layout_count.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.VISIBLE);
            checkbox_calibration_line.setVisibility(View.VISIBLE);
            lay_sign.setVisibility(View.GONE);

            // Mode 0 is the value this class writes for the normal view.
            if (isSetModel) {
                mViewModel.setModelStatus(mP3Ip, mChannel,0);
            }

            // The overlay comes back only if the checkbox is still on.
            tv_tips.setText("" + getString(R.string.p3_nomal_waring_tip));
            /*
             * 返回普通模式工作时 如果标定线开关开启 就把p3NewCBAEntity显示出来
             * */
            validateZiJian();
        } else {
            webView.setVisibility(View.GONE);
            lay_sign.setVisibility(View.VISIBLE);
            layout_count.setVisibility(View.INVISIBLE);
            linearLayout.setVisibility(View.INVISIBLE);
            checkbox_calibration_line.setVisibility(View.INVISIBLE);
            tv_tips.setText("" + getString(R.string.p3_calibrate_waring_tip));
            // Entering calibration always restarts from the default image, so an earlier capture
            // must be taken again before the dialog can open from it.
            haCapture = false;
            iv_def.setVisibility(View.VISIBLE);
            iv_capture.setVisibility(View.GONE);
            tv_calibrate_click_action.setVisibility(View.GONE);
            commonCalibrateImageView.setVisibility(View.GONE);
            // Mode 2 is the value this class writes for the calibration view.
            if (isSetModel) {
                mViewModel.setModelStatus(mP3Ip, mChannel,2);
            }
            crossP3NewView.clearZiJian();
            p3_icon_view_shi.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the web port from BaseBiz for a direct connection and the P2 port otherwise. The
     * snapshot URL and the login URL both use it.
     */
    private int getWebPort() {
        return P3Util.isDirectConnected() ? BaseBiz.getWebPort() : BaseBiz.getP2WebPort();
    }

    /**
     * True only when the URL's host equals mP3Ip, ignoring case. An empty URL, an empty device
     * address or a URL without a host gives false.
     */
    private boolean isDeviceUrl(String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(mP3Ip)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(mP3Ip);
    }

    /**
     * Keeps http and https navigation inside the same WebView. Other schemes return false, which
     * lets the WebView handle them in its default way.
     */
    public class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Log.d("P3数据观察", "shouldOverrideUrlLoading=" + url);

            if (url.startsWith("http://") || url.startsWith("https://")) {
                view.loadUrl(url);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Loads the device login URL into the main WebView. Cache and form data are cleared first so
     * earlier sessions leave no state. The page can call back into Java through the object named
     * "Android".
     */
    private void initWebLogin() {
        String urlS = getSettingUrl();
        // the url carries the password, so only the host is logged
        Log.d("新P3逻辑", "设置 ip=" + mP3Ip);
        webView.clearCache(true);
        webView.clearFormData();
        webView.setWebViewClient(new MyLoginWebViewClient());
        webView.addJavascriptInterface(new WebAppInterface(getActivity()), "Android");
        webView.loadUrl(urlS);
    }

    /**
     * Both branches percent-encode the credentials with Uri.encode and pass the channel as "ch".
     * AHD devices use the buskey endpoint with a "password" parameter and a calibration-set page.
     * Others use the key endpoint with "userpwd" and a preview page.
     */
    private String getSettingUrl() {
        if (P3Util.isByP3AHD) {
            return "http://" + mP3Ip + ":" + getWebPort() + "/devapi/v1/basic/buskey?" +
                    "username=" + Uri.encode(mUserName) + "&password=" + Uri.encode(pwd) + "&language=" + PreferenceConstant.getLanguage() + "&url=/pages/external/apc-calibration-set/config-calibration-set.html&ch=" + mChannel;
        } else {
            return "http://" + mP3Ip + ":" + getWebPort() + "/devapi/v1/basic/key?" +
                    "username=" + Uri.encode(mUserName) + "&userpwd=" + Uri.encode(pwd) + "&language=" + PreferenceConstant.getLanguage() + "&url=/pages/preview/comments/preview-normal.html&ch=" + mChannel;
        }
    }

    /**
     * The dialog needs the CBA entity for its band position and height, so without one it only
     * shows a toast.
     */
    private void showCalibrationDlg() {
        if (p3NewCBAEntity == null) {
            ToastUtils.getInstance().showToast(getContext(), "CAB is null");
            return;
        }
        // The band top is taken from the entity's y value.
        int bandTop = 500;//默认500
        if (p3NewCBAEntity != null) {
            bandTop = p3NewCBAEntity.getY();
        }
        // The dialog edits mImgBitmap, which is the captured image or the default drawable, and
        // receives the parameter data loaded by getP3Param.
        FragmentP3NewEditImageDialog fragmentP3EditImageDialog = FragmentP3NewEditImageDialog.newInstance(mImgBitmap, bandTop, p3NewCBAEntity.getHeight(), p3DataNewEntityData);
        if (!fragmentP3EditImageDialog.isAdded() && !fragmentP3EditImageDialog.isResumed()) {
            fragmentP3EditImageDialog.show(getChildFragmentManager(), "FragmentP3NewEditImageDialog");
        }
        // A save records whether the dialog reported the area as squeezed out of range and keeps
        // the submitted entity. The reply arrives in livedata_saveP3dataSuccess.
        fragmentP3EditImageDialog.setOnSaveListener(new FragmentP3NewEditImageDialog.OnSaveListener() {
            @Override
            public void onSave(P3DataNewEntity p3DataNewEntity, boolean isOverRange) {
                FragmentP3NewPreview.this.isOverRange = isOverRange;
                showProgressDialog();
                p3DataEntitySaveCurrent = p3DataNewEntity;
                mViewModel.saveP3ImgData(mP3Ip, p3DataNewEntity, mChannel);
            }
        });
    }


    /**
     * Login client for the main WebView. Besides keeping http and https links in place, it
     * captures the session cookie after each page load.
     */
    public class MyLoginWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Log.d("P3数据观察", "shouldOverrideUrlLoading=" + url);

            if (url.startsWith("http://") || url.startsWith("https://")) {
                view.loadUrl(url);
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The cookie for the finished page's URL is stored in the view model, where loadImage
            // and the view model's requests can send it.
            String CookieStr = CookieManager.getInstance().getCookie(url);
            Log.d("新P3逻辑", "cookieStr set=" + !TextUtils.isEmpty(CookieStr));
            // A count load is fired after each page load only if no earlier load is still waiting
            // for its reply.
            mViewModel.setCookieStr(CookieStr);
            /*
             * 登录完成后获取上下车人数
             * */
            if (isLoadFinish) {
                mViewModel.loadNumOnBoard(mP3Ip, mChannel, mDoorIndex);
            }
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

        /**
         * Receives data from the web page: shows its note and takes its door index
         */
        @JavascriptInterface
        public void setP2Data(String p2DataJson) {
            // The raw JSON is logged before any checks.
            KLog.e("新P3逻辑", "p2DataJson= " + p2DataJson);
            if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
                // JavaScript interface calls arrive on a WebView thread, not the main thread, so
                // the work is posted to the UI thread before it touches views or fields.
                getActivity().runOnUiThread(() -> {
                    if (TextUtils.isEmpty(p2DataJson)) return;
                    // The payload is used only while the WebView is showing a page whose host is
                    // the device address.
                    if (webView == null || !isDeviceUrl(webView.getUrl())) return;
                    try {
                        JSONObject jsonObject = new JSONObject(p2DataJson);
                        if (jsonObject.has("strNote")) {
                            String strNote = jsonObject.getString("strNote");
                            ToastUtils.getInstance().showToast(getActivity(), "" + strNote);
                        }
                        if (jsonObject.has("doorIndex")) {
                            // A new door index changes which door the next count polls request and
                            // which AHD replies are accepted. Malformed JSON is silently ignored.
                            mDoorIndex = jsonObject.getInt("doorIndex");
                        }
                    } catch (Exception ignored) {
                    }
                });
            }
        }
    }

    /**
     * EventBus delivers this on the main thread when a video surface is created. Opening or
     * switching the stream runs on a new thread, and the result is handled on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void surfaceCreated(MessageEvent.ChannelMsgEvent onCreateEvent) {
        int channel = onCreateEvent.getChannel();

        Observable.fromCallable(() -> {
            // A channel already streaming only has its output moved to mSurfaceView. Otherwise the
            // main stream is opened on it.
            if (isOpenStreamTags != null && isOpenStreamTags[channel]) {
                return mP3PreviewBiz.switchSurface(channel, mSurfaceView, STEnumType.STStreamType.MAIN, 0, false);
            } else {
                return mP3PreviewBiz.openVideo(channel, STEnumType.STStreamType.MAIN, mSurfaceView, 0, false);
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    // The stream is unpaused after it is attached, undoing any pause set by
                    // onPause or pauseVideo.
                    mP3PreviewBiz.pauseStream(channel, false);
                    // Only the direct-connection path marks the channel as open. With the P2
                    // implementation the flag stays false, so each new surface opens the stream
                    // again.
                    if (isDirectConnectedP3) {
                        isOpenStreamTags[channel] = true;
                    }
                    KLog.e("ai", "FragmentP3Preview.surfaceCreated() " + String.valueOf(integer));
                }, throwable -> {
                    ExceptionHandler.INSTANCE.handle(throwable);
                });
    }

    /**
     * Evaluated once when the fragment object is constructed. A later change in connection type is
     * not seen by this instance.
     */
    private final boolean isDirectConnectedP3 = P3Util.isDirectConnected();

    /**
     * The progress dialog and view model are created here, before initViews and doBusiness, which
     * depend on both. The EventBus registration is undone in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.edit_default_image);
        mXDialog = new XDialog(getActivity());
        initViewModel();
        registerEventBus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterEventBus();
    }

    private void showProgressDialog() {
        if (getActivity() == null) {
            return;
        }
        if (!mXDialog.isShowing()) {
            mXDialog.showDialog();
        }
    }

    private void dismissProgressDialog() {
        if (getActivity() == null) {
            return;
        }
        if (mXDialog != null && mXDialog.isShowing()) {
            mXDialog.dismissDialog();
        }
    }

    /**
     * The view model is scoped to the activity, so it can outlive this fragment. Each LiveData is
     * replaced before observing, so these observers start without a value left by an earlier
     * fragment, and nothing left over is redelivered to them.
     */
    private void initViewModel() {
        mViewModel = ViewModelProviders.of(getActivity()).get(P3InputParamNewViewModel.class);
        mViewModel.livedata_getmodelstatus = new MutableLiveData<>();
        mViewModel.livedata_loadNumOnBoard = new MutableLiveData<>();
        mViewModel.livedata_clearNumOnBoard = new MutableLiveData<>();
        mViewModel.livedata_saveP3dataSuccess = new MutableLiveData<>();
        mViewModel.livedata_p3ParamGetted = new MutableLiveData<>();
        mViewModel.livedata_p3ParamCBAGetted = new MutableLiveData<>();
        mViewModel.livedata_setmodelstatus = new MutableLiveData<>();
        // Drives the AHD capture as a two-step state machine. A reply at step 0 (mode 0 set) moves
        // to step 1 and starts the download after 1000 ms. A reply at step 1 (mode 2 set, from
        // setModeDev) ends the sequence and shows the stored bitmap.
        mViewModel.livedata_setmodelstatus.observe(this, code -> {
            if (P3Util.isByP3AHD && isFromCut == true) {
                if (mCurrentStepMode == 0) {
                    mCurrentStepMode = 1;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            captrue();
                        }
                    }, 1000);
                } else if (mCurrentStepMode == 1) {
                    dismissProgressDialog();
                    ToastUtils.getInstance().showToast(getActivity(), getString(R.string.p2_preview_capture_success));
                    isFromCut = false;
                    mCurrentStepMode = 0;
                    showCapturedBitmap(mImgBitmap);
                }
            }
        });
        // The dialog opened by the clear button is closed before the reply is checked, so an empty
        // reply just ends the wait.
        mViewModel.livedata_clearNumOnBoard.observe(this, result -> {
            if (!isAdded()) {
                return;
            }
            dismissProgressDialog();
            Log.d("新P3逻辑", "livedata_clearNumOnBoard result = " + result);
            if (TextUtils.isEmpty(result)) {
                return;
            }
            // AHD devices report success as the plain string "0". Other devices return JSON where
            // "errorcode" 200 means success. For example, {"errorcode":200} zeroes both counters,
            // while any other code leaves them unchanged.
            if (P3Util.isByP3AHD) {
                try {
                    if ("0".equals(result)) {
                        mOnBoradNum.setText("0");
                        mOffBoradNum.setText("0");
                    }
                } catch (Exception e) {
                    ExceptionHandler.INSTANCE.handle(e);
                }


            } else {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errorCode = 0;
                    if (jsonObject.has("errorcode")) {
                        errorCode = jsonObject.getInt("errorcode");
                        if (errorCode == 200) {
                            Log.d("新P3逻辑", "livedata_clearNumOnBoard 清零成功 ");
                            mOnBoradNum.setText("0");
                            mOffBoradNum.setText("0");
                        }
                    }
                } catch (JSONException e) {
                    ExceptionHandler.INSTANCE.handle(e);
                }

            }
        });
        // Only mode 0 (normal) and mode 2 (calibration) change the view, and other values are
        // ignored. When a radio button's state actually changes, setChecked also fires its
        // listener, which calls switchMode with a device write.
        mViewModel.livedata_getmodelstatus.observe(this, result -> {
            if (!isAdded()) {
                return;
            }
            Log.d("新P3逻辑", "livedata_getmodelstatus result = " + result);
            if (result == 0) {
                rb_normal_status.setChecked(true);
                switchMode(true, false);
            } else if (result == 2) {
                rb_sign_status.setChecked(true);
                switchMode(false, false);
            }
        });
        // Parses count replies from both device kinds. Setting isLoadFinish first lets the polling
        // timer send its next request even when this reply is empty or unparsable.
        mViewModel.livedata_loadNumOnBoard.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String result) {
                if (!isAdded()) {
                    return;
                }
                Log.d("新P3逻辑", "livedata_loadNumOnBoard onChanged result = " + result);
                isLoadFinish = true;
                if (P3Util.isByP3AHD) {
                    if (TextUtils.isEmpty(result)) {
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // AHD replies nest the data under "P2" and are dropped unless "DP" equals
                        // mDoorIndex. For example, {"P2":{"DP":0,"PNI":5,"PNO":3,"DS":1}} with
                        // door 0 shows 5 on, 3 off and the door open.
                        if (!jsonObject.has("P2")) {
                            return;
                        }
                        JSONObject jsonObjectData = jsonObject.getJSONObject("P2");
                        if (!jsonObjectData.has("DP") || jsonObjectData.getInt("DP") != mDoorIndex) {
                            return;
                        }
                        String onBoradNumString = "0";
                        String offBoradNumString = "0";
                        int isDoorOpen = 0;//0.关门  1.开门

                        // Missing fields keep their defaults: counts of "0" and door closed (0).
                        // Only a DS value of 1 counts as open.
                        if (jsonObjectData.has("PNI"))
                            onBoradNumString = String.valueOf(jsonObjectData.getInt("PNI"));
                        if (jsonObjectData.has("PNO"))
                            offBoradNumString = String.valueOf(jsonObjectData.getInt("PNO"));
                        if (jsonObjectData.has("DS")) {
                            isDoorOpen = jsonObjectData.getInt("DS");
                        }
                        mOnBoradNum.setText(onBoradNumString);
                        mOffBoradNum.setText(offBoradNumString);
                        isDoorOpened = isDoorOpen == 1;
                        mDoorStatusText.setText(isDoorOpened ? getString(R.string.door_status_open) : getString(R.string.door_status_close));
                    } catch (JSONException e) {
                        ExceptionHandler.INSTANCE.handle(e);
                    }
                } else {
                    // Other devices nest the counts under "data" as onNum, offNum and doorState. A
                    // reply without "data" throws JSONException and leaves the display unchanged.
                    if (TextUtils.isEmpty(result)) {
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(result).getJSONObject("data");
                        String onBoradNumString = "0";
                        String offBoradNumString = "0";
                        int isDoorOpen = 0;//0.关门  1.开门

                        if (jsonObject.has("onNum"))
                            onBoradNumString = String.valueOf(jsonObject.getInt("onNum"));
                        if (jsonObject.has("offNum"))
                            offBoradNumString = String.valueOf(jsonObject.getInt("offNum"));
                        if (jsonObject.has("doorState")) {
                            isDoorOpen = jsonObject.getInt("doorState");
                        }
                        mOnBoradNum.setText(onBoradNumString);
                        mOffBoradNum.setText(offBoradNumString);
                        isDoorOpened = isDoorOpen == 1;
                        mDoorStatusText.setText(isDoorOpened ? getString(R.string.door_status_open) : getString(R.string.door_status_close));
                    } catch (JSONException e) {
                        ExceptionHandler.INSTANCE.handle(e);
                    }
                }

            }
        });
        // Stores the parameter data for the calibration dialog, loads the counts once and then
        // starts periodic polling. A null value is ignored.
        mViewModel.livedata_p3ParamGetted.observe(this, new Observer<P3DataNewEntity>() {
            @Override
            public void onChanged(P3DataNewEntity p3DataNewEntity) {
                if (!isAdded())
                    return;
                if (p3DataNewEntity == null)
                    return;
                Log.d("新P3逻辑", "livedata_p3ParamGetted p3DataNewEntity = " + new Gson().toJson(p3DataNewEntity));
                p3DataNewEntityData = p3DataNewEntity;
                mViewModel.loadNumOnBoard(mP3Ip, mChannel, mDoorIndex);
                startGetPassengerCount();
            }
        });
        // A result of 0 means the device accepted the calibration. needSure is cleared and the
        // saved corners are drawn. Any other value only shows the failure toast and keeps needSure
        // set.
        mViewModel.livedata_saveP3dataSuccess.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer result) {
                if (!isAdded())
                    return;
                dismissProgressDialog();
                if (result == 0) {
                    needSure = false;
                    ToastUtils.getInstance().showToast(getContext(), getString(R.string.p2_preview_save_success));

                    // The saved entity's corner values go through Integer.valueOf, so a
                    // non-numeric value would throw here on the main thread.
                    int flux = Integer.valueOf(p3DataEntitySaveCurrent.getFlux());
                    int fluy = Integer.valueOf(p3DataEntitySaveCurrent.getFluy());
                    int frdx = Integer.valueOf(p3DataEntitySaveCurrent.getFrdx());
                    int frdy = Integer.valueOf(p3DataEntitySaveCurrent.getFrdy());

                    commonCalibrateImageView.setVisibility(View.VISIBLE);
                    tv_calibrate_click_action.setVisibility(View.GONE);
                    // The 200 ms delay matches the delayed creation of drawManager in
                    // showCapturedBitmap.
                    new Handler().postDelayed(() -> {
                        if (drawManager != null)
                            drawManager.drawPointsByP3(new Point(flux, fluy), new Point(frdx, frdy));
                    }, 200);
                    if (isOverRange) {//超出范围时 延迟提示用户检查标定结果
                        new Handler().postDelayed(() -> {
                            ToastUtils.getInstance().showCustomToast(getContext(), "" + getResources().getString(R.string.p3_check_calibrate_result), Toast.LENGTH_LONG);
                        }, 600);
                    }
                } else {
                    ToastUtils.getInstance().showToast(getContext(), getString(R.string.p2_preview_save_failed));
                }
            }
        });
        // Stores the CBA entity used by showCalibrationDlg and validateZiJian and draws it on the
        // overlay at once, even if the checkbox is off. A null value is ignored.
        mViewModel.livedata_p3ParamCBAGetted.observe(this, new Observer<P3NewCBAEntity>() {
            @Override
            public void onChanged(P3NewCBAEntity p3NewCBAEntity) {
                if (!isAdded())
                    return;
                if (p3NewCBAEntity == null)
                    return;
                Log.d("新P3逻辑", "livedata_p3ParamGetted p3NewCBAEntity = " + new Gson().toJson(FragmentP3NewPreview.this.p3NewCBAEntity));
                FragmentP3NewPreview.this.p3NewCBAEntity = p3NewCBAEntity;
                crossP3NewView.initZiJian(FragmentP3NewPreview.this.p3NewCBAEntity);
            }
        });
    }

    /**
     * Pauses the stream off the main thread. A null preview object means onResume has not run yet,
     * so there is nothing to pause.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (mP3PreviewBiz == null) {
            return;
        }
        Observable.fromCallable(() -> mP3PreviewBiz.pauseStream(mChannel, true))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                }, throwable -> {
                    ExceptionHandler.INSTANCE.handle(throwable);
                });
    }


    /**
     * Stops the count polling. It restarts only when startGetPassengerCount runs again, which
     * happens on the next livedata_p3ParamGetted value.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 子页面是否需要保存数据
     */
    public boolean isNeedSure() {
        // Reports no pending save once the fragment is detached or its activity is missing or
        // finishing.
        if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
            return false;
        } else {
            return needSure;
        }
    }

    /**
     * Pausing clears the channel's flag and publishes the array globally, so the next
     * surfaceCreated opens the stream instead of only switching surfaces.
     */
    public void pauseVideo() {
        mP3PreviewBiz.pauseStream(mChannel, true);
        if (isOpenStreamTags == null) {
            return;
        }
        isOpenStreamTags[mChannel] = false;
        GlobalDataUtils.getInstance().setIsOpenStreamTag(isOpenStreamTags);
    }

    /**
     * Closes the channel's stream and clears its shared flag in the same way as pauseVideo.
     */
    public void closeVideo() {
        if (mP3PreviewBiz == null) {
            return;
        }
        mP3PreviewBiz.closeVideo(mChannel);
        if (isOpenStreamTags == null) {
            return;
        }
        isOpenStreamTags[mChannel] = false;
        GlobalDataUtils.getInstance().setIsOpenStreamTag(isOpenStreamTags);

    }

    /**
     * Chooses the preview implementation once: PreviewImpl sized by the login channel count for a
     * direct connection, P2PreviewBizImpl otherwise. surfaceCreated and pauseVideo use it without
     * a null check.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mP3PreviewBiz == null) {
            if (isDirectConnectedP3) {
                mP3PreviewBiz = PreviewImpl.getInstance(GlobalDataUtils.getInstance().getLoginResult().getChannel());
            } else {
                mP3PreviewBiz = P2PreviewBizImpl.getInstance();
            }
        }
    }

    /**
     * Polling period in milliseconds for the passenger counts.
     */
    private static final int UPDATE_DELAYED_TIME = 2000;

    /**
     * True when no count request is outstanding. The timer sets it to false before each request,
     * and the count observer sets it back to true when any reply arrives.
     */
    private boolean isLoadFinish = true;

    /**
     * Restarts polling, cancelling any previous task and timer so only one poll loop runs.
     */
    private void startGetPassengerCount() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }

        // A tick sends a request only if the last one has been answered. For example, with a 5 s
        // reply the ticks at 2 s and 4 s are skipped, and the next request goes out at 6 s.
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (isLoadFinish) {
                    isLoadFinish = false;
                    mViewModel.loadNumOnBoard(mP3Ip, mChannel, mDoorIndex);
                }
            }
        };

        timer = new Timer();
        // The first tick runs at once, then every UPDATE_DELAYED_TIME ms on the timer's background
        // thread.
        timer.schedule(mTimerTask, 0, UPDATE_DELAYED_TIME);
    }
}
