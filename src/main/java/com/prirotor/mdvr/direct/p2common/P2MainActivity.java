/*
 * Hosts one P2 counter that has a login of its own, with a preview tab and a parameter tab that
 * switch views by visibility. The connection details come from the intent extras under the
 * P2Global keys. When the surface of the counter's channel is reported through the EventBus, the
 * video is opened on a new thread. Back and both back buttons run LogoutAsyncTask, which shows a
 * progress dialog, closes the video, logs out on the shared executor and only then finishes the
 * activity.
 */
package com.prirotor.mdvr.direct.p2common;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.p3common.FragmentP3Param;
import com.prirotor.mdvr.direct.util.XDialog;
import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.view.VideoSurfaceView;
import com.symetia.common.STEnumType;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A P2 counter logged in on its own, opened from the settings page. The preview tab shows the
 * counter's live video and opens its install settings (DialogFragmentP2Param); the parameter tab
 * shows the counter's own settings page. Every way out closes the video and logs out of the
 * counter, which finishes the activity.
 */
public class P2MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Values of mCurrentItem for the two tabs.
     */
    private static final int PREVIEW = 0;
    private static final int PREFERENCE = 1;

    /**
     * Starts as neither tab, so the performClick at the end of onCreate always runs the preview
     * branch.
     */
    private int mCurrentItem = -1;
    private View mPreviewLayout;
    private View mContainer;
    private ImageView mPreviewUnderlineImageview;
    private ImageView mParamUnderlineImageview;
    private VideoSurfaceView mSurfaceView;

    /**
     * Defaults used when the intent has no extras.
     */
    private String mP2Ip = "";
    private int mP2Port = 0;
    private String username;
    private String pwd;
    private int mChannel;

    private XDialog mXDialog;
    private LogoutAsyncTask mLogoutAsyncTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the screen on while the live video is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_p2);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mP2Ip = bundle.getString(P2Global.P2_IP);
            mP2Port = bundle.getInt(P2Global.P2_PORT);
            username = bundle.getString(P2Global.P2_USER);
            pwd = bundle.getString(P2Global.P2_PWD);
            // A missing or negative channel becomes 0, because the channel is 0-based.
            mChannel = Math.max(0, bundle.getInt(P2Global.P2_CHN));
        }
        mXDialog = new XDialog(this);

        mPreviewLayout = findViewById(R.id.p2_preview_layout);
        mContainer = findViewById(R.id.container);
        mPreviewUnderlineImageview = findViewById(R.id.p2_preview_underline_imageview);
        mParamUnderlineImageview = findViewById(R.id.p2_params_underline_imageview);
        mSurfaceView = findViewById(R.id.p2_preview_surface_view);
        // The same channel is what surfaceCreated compares against each ChannelMsgEvent.
        mSurfaceView.setChannel(mChannel);
        findViewById(R.id.p2_preview_linearLayout).setOnClickListener(this);
        findViewById(R.id.p2_params_linearLayout).setOnClickListener(this);
        findViewById(R.id.p2_back_linearlayout).setOnClickListener(this);
        findViewById(R.id.p2_back_btn).setOnClickListener(this);
        findViewById(R.id.btn_p2_input_param).setOnClickListener(this);

        // Registered here and unregistered in onDestroy, so surface events are only handled while
        // the activity exists.
        EventBus.getDefault().register(this);
        // Selects the preview tab at start through the same code path as a user tap.
        findViewById(R.id.p2_preview_linearLayout).performClick();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.p2_back_btn:
            case R.id.p2_back_linearlayout:
                // Back does not finish the activity directly; finish happens in LogoutAsyncTask
                // once the video is closed and the counter logged out.
                logout();
                break;
            case R.id.btn_p2_input_param:
                // The dialog only receives the counter's IP; it reaches the counter through the
                // same P2 login.
                DialogFragmentP2Param dialog = new DialogFragmentP2Param();
                Bundle args = new Bundle();
                args.putString(P2Global.P2_IP, mP2Ip);
                dialog.setArguments(args);
                dialog.show(getSupportFragmentManager(), "DialogFragmentP2Param");
                break;
            case R.id.p2_preview_linearLayout:
                if (mCurrentItem != PREVIEW) {
                    mCurrentItem = PREVIEW;
                    mPreviewUnderlineImageview.setBackgroundResource(R.drawable.ab_underline_selected);
                    mParamUnderlineImageview.setBackgroundResource(R.drawable.ab_underline_default);
                    mPreviewLayout.setVisibility(View.VISIBLE);
                    mContainer.setVisibility(View.GONE);
                }
                break;
            case R.id.p2_params_linearLayout:
                if (mCurrentItem != PREFERENCE) {
                    mCurrentItem = PREFERENCE;
                    mParamUnderlineImageview.setBackgroundResource(R.drawable.ab_underline_selected);
                    mPreviewUnderlineImageview.setBackgroundResource(R.drawable.ab_underline_default);
                    mPreviewLayout.setVisibility(View.GONE);
                    mContainer.setVisibility(View.VISIBLE);
                    // The parameter fragment is created only on the first visit. Later switches
                    // just toggle visibility, so the fragment keeps its state.
                    if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
                        getSupportFragmentManager().beginTransaction().replace(R.id.container,
                                FragmentP3Param.newInstance(mP2Ip, mP2Port, username, pwd, mChannel)).commit();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The counter's video opens once its surface exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void surfaceCreated(MessageEvent.ChannelMsgEvent channelMsgEvent) {
        // Surface events for other channels are ignored.
        if (channelMsgEvent.getChannel() != mChannel) {
            return;
        }
        // The open call can block, so it runs on a new thread. Its result is not used; only thrown
        // errors are passed to the handler.
        Observable.fromCallable(() -> P2PreviewBizImpl.getInstance().openVideo(mChannel, STEnumType.STStreamType.MAIN,
                mSurfaceView, 0, false))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                }, throwable -> ExceptionHandler.INSTANCE.handle(throwable));
    }

    @Override
    public void onBackPressed() {
        logout();
    }

    private void logout() {
        // A repeated back press cancels the earlier task, so its onPostExecute is not called and
        // only the newest task finishes the activity.
        if (mLogoutAsyncTask != null) {
            mLogoutAsyncTask.cancel(true);
        }
        mLogoutAsyncTask = new LogoutAsyncTask();
        mLogoutAsyncTask.executeOnExecutor(BaseBiz.getSingleExe());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling keeps a pending logout from calling finish or touching the dialog after the
        // activity is gone.
        if (mLogoutAsyncTask != null) {
            mLogoutAsyncTask.cancel(true);
            mLogoutAsyncTask = null;
        }
        // Dismisses the progress dialog in case the activity is destroyed while a logout is shown.
        mXDialog.dismissDialog();
    }

    /**
     * Closes the counter's video and logs out of it, then finishes the activity.
     */
    private class LogoutAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            mXDialog.showDialog();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The video is closed before logging out because the stream uses the counter's login.
            P2PreviewBizImpl.getInstance().closeVideo(mChannel);
            GeneralImpl.getInstance(GeneralImpl.LOGIN_TYPE_P2).logout(null);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            mXDialog.dismissDialog();
            finish();
        }
    }
}
