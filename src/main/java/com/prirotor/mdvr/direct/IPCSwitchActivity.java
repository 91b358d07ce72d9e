/*
 * Hosts a live video fragment for the logged-in channel, with OK and Cancel buttons. OK stops all
 * video on an io thread behind a progress overlay, then posts a WebActionEvent and finishes. Back
 * stops video the same way but keeps the screen open, and Cancel finishes straight away. The
 * progress overlay is shown and hidden through View.post, so those calls can come from any thread.
 */
package com.prirotor.mdvr.direct;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.fragment.FragmentIPCVideoView;
import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.sdk2.ExceptionHandler;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class IPCSwitchActivity extends com.symetia.ibase.base.BaseActivity implements View.OnClickListener {
    private static final String TAG = "IPCSwitchActivity";
    private static final boolean DEBUG = true;

    /**
     * These public views are never assigned in this class; initViews and the loading methods need
     * them set first.
     */
    public Button mOkBtn;
    public Button mCancelBtn;
    public FrameLayout mProgressBarLayout;

    private FragmentIPCVideoView mFragmentIPCVideoView;

    public void back(){
        onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ipc_bind_cancel_btn:
                finish();
                break;
            case R.id.ipc_bind_ok_btn:
                closeVideo();
                break;
            default:
                break;
        }
    }

    private void closeVideo() {
        // Before doBusiness creates the fragment, OK does nothing: no overlay and no finish.
        if (mFragmentIPCVideoView == null) {
            return;
        }
        loadingView();
        // Stopping video on Schedulers.io keeps the main thread free; the result is handled on the
        // main thread.
        Observable.create((ObservableOnSubscribe<Integer>) e -> {
            mFragmentIPCVideoView.stopAllVideo();
            if (DEBUG) {
                Log.i(TAG, "closeVideo: finish");
            }
            // The single onNext starts the success path. If stopAllVideo throws, only the error
            // handler runs, so the overlay stays visible and the activity stays open.
            e.onNext(0);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        integer -> {
                            unLoadingView();
                            // The event is posted only after all video has stopped, and
                            // sendSetP2Msg then finishes the activity.
                            sendSetP2Msg();
                        },
                        e -> ExceptionHandler.INSTANCE.handle(e));
    }

    private void sendSetP2Msg() {
        if (DEBUG) {
            Log.i(TAG, "sendSetP2Msg: start");
        }
        EventBus.getDefault().post(new MessageEvent.WebActionEvent());
        if (DEBUG) {
            Log.i(TAG, "sendSetP2Msg: finish");
        }
        finish();
    }

    /**
     * super is never called, so back never closes this screen; it only stops video and hides the
     * overlay.
     */
    @Override
    public void onBackPressed() {
        if (mFragmentIPCVideoView == null) {
            return;
        }
        loadingView();
        Observable.create((ObservableOnSubscribe<Integer>) e -> {
            mFragmentIPCVideoView.stopAllVideo();
            e.onNext(0);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        integer -> {
                            unLoadingView();
                        },
                        e -> ExceptionHandler.INSTANCE.handle(e));
    }

    /**
     * Removes the fragment that doBusiness created.
     */
    public void removeFragmentIPCVideoView() {
        getSupportFragmentManager().beginTransaction().remove(mFragmentIPCVideoView).commit();
    }

    public void loadingView() {
        // post queues the change on the view's UI thread, so this can be called from the io
        // thread.
        mProgressBarLayout.post(() -> mProgressBarLayout.setVisibility(View.VISIBLE));
    }

    public void unLoadingView() {
        mProgressBarLayout.post(() -> mProgressBarLayout.setVisibility(View.GONE));
    }

    @Override
    public void initViews(View... v) {
        mOkBtn.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // todo:注意这句：为liveview手动设置channel
        this.mFragmentIPCVideoView =
                FragmentIPCVideoView.newInstance(
                        GlobalDataUtils.getInstance().getLoginResult().getChannel());
        // replace swaps out any fragment already in the container.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.ipc_switch_container, mFragmentIPCVideoView)
                .commit();
    }

    @Override
    public int bindLayout() {
        return R.layout.ipc_switch;
    }
}
