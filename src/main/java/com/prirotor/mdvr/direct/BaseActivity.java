/*
 * Shared base for the app's activities: onCreate applies a screen-density adjustment and records
 * the instance, and onStop unregisters the activity from every RMNetSDK message callback whose
 * interface it implements. It also offers guarded EventBus registration and forwards permission
 * results to a PermissionsChecker obtained through getPermissionsChecker. A full-screen progress
 * overlay is added to the window on the first showLoading, and dismissLoading hides it.
 */
package com.prirotor.mdvr.direct;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.symetia.ibase.listener.PermissionsChecker;
import com.symetia.ibase.utils.ScreenUtil;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netplayback.STNetPlaybackCallback;
import com.symetia.netstream.STNetStreamCallback;
import com.symetia.rmmiddleware.RMNetSDK;

import org.greenrobot.eventbus.EventBus;

public class BaseActivity extends FragmentActivity {
    public PermissionsChecker permissionsChecker;

    /**
     * Refers to this activity once onCreate has run, and is set again on each onResume.
     */
    public BaseActivity mBaseActivity = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtil.setCustomDensityByLongEdge(this, getApplication());
        mBaseActivity = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBaseActivity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Also stores the singleton in the field, which is what lets onRequestPermissionsResult
     * forward results; until this has been called, those results are dropped.
     */
    public PermissionsChecker getPermissionsChecker() {
        permissionsChecker = PermissionsChecker.getInstance();
        return permissionsChecker;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // With no checker fetched yet, the method returns before reaching super, so the framework
        // handler is skipped as well.
        if (permissionsChecker == null) return;
        if (requestCode == PermissionsChecker.REQUEST_CODE){
            permissionsChecker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The isRegistered guard makes repeated calls harmless, since EventBus rejects registering the
     * same subscriber twice.
     */
    protected void registerEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            return;
        }
        EventBus.getDefault().register(this);
    }

    protected void unRegisterEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            return;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Each check is independent, so a subclass that implements several callback interfaces is
        // removed from every matching SDK list and gets none of those messages after onStop until
        // it registers again.
        if (this instanceof STNetStreamCallback) {
            RMNetSDK.unregisterStreamMsgCallback((STNetStreamCallback) this);
        }

        if (this instanceof STNetPlaybackCallback) {
            RMNetSDK.unregisterPlaybackMsgCallback((STNetPlaybackCallback) this);
        }

        if (this instanceof STNetDeviceCallback) {
            RMNetSDK.unregisterDevMsgCallback((STNetDeviceCallback) this);
        }
    }

    private View mProgressView;

    /**
     * Inflated without a parent and added to the decor view so it covers the whole window; it
     * starts hidden and is created only once, on the first showLoading.
     */
    private void addProgressView() {
        mProgressView = LayoutInflater.from(this).inflate(R.layout.layout_fullscreen_progress, null);
        ((ViewGroup) getWindow().getDecorView()).addView(mProgressView);
        mProgressView.setVisibility(View.GONE);
    }

    public void showLoading() {
        if (mProgressView == null) {
            addProgressView();
        }
        mProgressView.setVisibility(View.VISIBLE);
    }

    /**
     * Before any showLoading call there is no overlay, so this does nothing.
     */
    public void dismissLoading() {
        if (mProgressView != null) {
            mProgressView.setVisibility(View.GONE);
        }
    }
}
