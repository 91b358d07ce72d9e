/*
 * Base activity that runs a subclass's layout, view binding and setup hooks from onCreate in a
 * fixed order, and gives each screen a full-window progress overlay, one reusable toast,
 * forwarding of permission results and guarded EventBus registration. The overlay view and the
 * toast are per-activity state reused across calls.
 */
package com.symetia.ibase.base;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.symetia.ibase.R;
import com.symetia.ibase.listener.PermissionsChecker;
import com.symetia.ibase.utils.ScreenUtil;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends FragmentActivity implements IBaseView {

    /**
     * Simple name of the runtime subclass, so each screen gets its own tag without overriding
     * this.
     */
    public String      TAG = getClass().getSimpleName();
    /**
     * Bundle passed to onCreate, kept for later hooks; null on a fresh start.
     */
    protected Bundle   mSavedInstanceState;
    public  PermissionsChecker    permissionsChecker;
    Toast    mToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView so anything it changes is in place before
        // the layout is inflated.
        ScreenUtil.setCustomDensityByLongEdge(this, getApplication());
        super.onCreate(savedInstanceState);
        setContentView(bindLayout());
        mSavedInstanceState = savedInstanceState;
        // Binding must follow setContentView, since the annotated views are looked up in the
        // content just set.
        ButterKnife. bind(this);
        // Attached before initViews and doBusiness so both can call showProgress at once.
        addProgressView();
        initViews();
        doBusiness(this);
    }

    private View progress;
    private void addProgressView(){
        ViewGroup rootVg = (ViewGroup) getWindow().getDecorView();
        // Reuses an overlay already in the decor view instead of adding a second one.
        if(rootVg.findViewById(R.id.progress_view_auto_add) != null){
            progress = rootVg.findViewById(R.id.progress_view_auto_add);
        } else {
            // Inflated without a parent; the container fills the window, while progress points to
            // the inner view that carries the id.
            View progressContainer = LayoutInflater.from(this).inflate(R.layout.base_progress_view, null);
            progress = progressContainer.findViewById(R.id.progress_view_auto_add);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            rootVg.addView(progressContainer, params);
        }
    }

    /**
     * Fetches the singleton on each call and stores it in the field that
     * onRequestPermissionsResult forwards to.
     */
    public  PermissionsChecker getPermissionsChecker(){
        permissionsChecker = PermissionsChecker.getInstance();
        return permissionsChecker;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
         // Only REQUEST_CODE goes to the checker, which is the one stored by the last
         // getPermissionsChecker call.
         if(requestCode == PermissionsChecker.REQUEST_CODE){
             permissionsChecker.onRequestPermissionsResult(requestCode, permissions, grantResults);
         }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void showToast(String text){
        // Before Android P one toast is reused and its text updated, so a new message replaces the
        // shown one; from P on, the previous toast is cancelled and a fresh one is made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
        {
            if (mToast == null)
            {
                mToast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT);
            }
            else
            {
                mToast.setText(text);
                mToast.setDuration(Toast.LENGTH_SHORT);
            }
            mToast.show();
        }
        else
        {
            if (mToast != null)
            {
                mToast.cancel();
                mToast = null;
            }
            mToast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT);
            mToast.show();
        }
    }

    public void showProgress(){
        if(progress != null){
            progress.setVisibility(View.VISIBLE);
            progress.findViewById(R.id.tv_tips).setVisibility(View.GONE);
        }
    }

    public void showProgress(String tips){
        if(progress == null) return;
        progress.setVisibility(View.VISIBLE);
        TextView tv_tips = (TextView) progress.findViewById(R.id.tv_tips);
        // Appending an empty string turns a null tips into the text "null".
        tv_tips.setText(tips + "");
        tv_tips.setVisibility(View.VISIBLE);
    }

    public void dismissProgress(){
        if(progress != null){
            progress.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * EventBus throws when a subscriber registers twice, so the check lets this be called
     * repeatedly.
     */
    protected void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void unRegisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
