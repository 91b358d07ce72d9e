/*
 * Hosts two tabs, preview and settings, that take turns in R.id.container. onClick routes tab
 * clicks to onTabunSelected/onTabselected, and mCurrentItem stops a tab from being added again.
 * The back key, both back controls and the exit dialog's OK all lead to one path. It first asks
 * isPreviewNeedSure, and then runs LogoutAayTask on BaseBiz's single executor. freeLogoutAayTask
 * cancels the earlier task before each new one and on destroy. The protected hooks for the exit
 * notice, the preview fragment, the preview check and video closing are what a subclass overrides.
 */
package com.prirotor.mdvr.direct.p3common;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.seldetor.video.biz.BaseBiz;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;
import com.prirotor.mdvr.direct.p2common.P2Global;
import com.prirotor.mdvr.direct.util.XDialog;

/**
 * A P3 counter logged in on its own, opened from the settings page: the preview tab (live video,
 * frames, install settings, counts) and the counter's own settings page. Every way out closes the
 * video and logs out of the counter (LogoutAayTask), which finishes the activity. P5MainActivity
 * is the same host for a P5 counter: it overrides the preview and the exit notice.
 */
public class P3MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Values of mCurrentItem; -1 means no tab has been shown yet.
     */
    private static final int PREVIEW = 0;
    private static final int PREFERENCE = 1;

    /**
     * The tab layout that was last switched to, whose underline onTabunSelected resets.
     */
    private View mCurrentTableView;
    private int mCurrentItem = -1;
    private ImageView mPreviewUnderlineImageview;
    private ImageView mParamUnderlineImageview;

    /**
     * Set only by newPreviewFragment; it stays null until the preview tab has been created once.
     */
    FragmentP3Preview mFragmentP3Preview;

    private String mP2Ip = "";
    private int mP2Port = 0;
    private String username;
    private String pwd;
    private int mChannel;

    private XDialog mXDialog;

    /**
     * At most one logout task is kept; starting another first cancels this one.
     */
    private LogoutAayTask mLogoutAayTask;

    private void showLoadDialog() {
        mXDialog.showDialog();
    }

    private void dismissLoadDialog() {
        mXDialog.dismissDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Added before the content is set; the screen stays on for as long as this activity's
        // window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_p3);

        LinearLayout previewLayout = findViewById(R.id.p2_preview_linearLayout);
        mPreviewUnderlineImageview = findViewById(R.id.p2_preview_underline_imageview);
        LinearLayout paramsLayout = findViewById(R.id.p2_params_linearLayout);
        mParamUnderlineImageview = findViewById(R.id.p2_params_underline_imageview);
        LinearLayout backLayout = findViewById(R.id.p2_back_linearlayout);

        previewLayout.setOnClickListener(this);
        paramsLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);

        // Without extras the ip stays "", port 0, user and password null.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                mP2Ip = bundle.getString(P2Global.P2_IP);
                mP2Port = bundle.getInt(P2Global.P2_PORT);
                username = bundle.getString(P2Global.P2_USER);
                pwd = bundle.getString(P2Global.P2_PWD);
                mChannel = bundle.getInt(P2Global.P2_CHN);
            }
        }

        mXDialog = new XDialog(this);

        Button back = findViewById(R.id.p2_back_btn);
        back.setOnClickListener(this);

        // mCurrentItem is still -1 here, so the preview tab always opens first. That ensures
        // the preview fragment exists before any logout task runs.
        if (mCurrentItem == PREVIEW) {
            previewLayout.performClick();
        } else if (mCurrentItem == PREFERENCE) {
            paramsLayout.performClick();
        } else if (mCurrentItem == -1) {
            previewLayout.performClick();
        }
    }

    private void freeLogoutAayTask() {
        if (mLogoutAayTask != null) {
            // cancel(true) may interrupt the background logout; the loading dialog is dismissed
            // even when there was no task.
            mLogoutAayTask.cancel(true);
            mLogoutAayTask = null;
        }
        mXDialog.dismissDialog();
    }

    @Override
    public void onBackPressed() {
        // Asks first when the preview fragment's isNeedSure is true; otherwise it logs out and
        // finishes right away.
        if (isPreviewNeedSure()) {
            showExitDialog();
        } else {
            freeLogoutAayTask();
            mLogoutAayTask = new LogoutAayTask();
            // The single executor runs this logout one after another with other BaseBiz work
            // rather than alongside it.
            mLogoutAayTask.executeOnExecutor(BaseBiz.getSingleExe());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.p2_back_btn:
            case R.id.p2_back_linearlayout:
                if (isPreviewNeedSure()) {
                    showExitDialog();
                } else {
                    freeLogoutAayTask();
                    mLogoutAayTask = new LogoutAayTask();
                    mLogoutAayTask.executeOnExecutor(BaseBiz.getSingleExe());
                }
                break;
            default:
                // Any other clicked view is one of the two tab layouts: clear the old underline,
                // then select the new tab.
                onTabunSelected();
                onTabselected(v);
                break;
        }
    }

    private void showExitDialog() {
        final FragmentCommonDialog dialog = FragmentCommonDialog.newInstance(true);
        dialog.setContent(getResources().getString(getExitNoticeId()));
        dialog.setTitle(getResources().getString(R.string.notice));
        dialog.show(getSupportFragmentManager(), "FragmentCommonDialog");
        // OK starts the same logout as a back press without a prompt; cancel only closes the
        // notice, and the activity stays open.
        dialog.setOnOKListener(() -> {
            freeLogoutAayTask();
            mLogoutAayTask = new LogoutAayTask();
            mLogoutAayTask.executeOnExecutor(BaseBiz.getSingleExe());
        });
        dialog.setOnCancelListener(dialog::dismiss);
    }


    /**
     * The notice of the dialog that asks before leaving.
     */
    protected int getExitNoticeId() {
        return R.string.p3_door_check_box_notice;
    }

    /**
     * Makes the preview tab's fragment and keeps it for isPreviewNeedSure and closePreviewVideo.
     */
    protected Fragment newPreviewFragment(String ip, int port, String username, String pwd, int channel) {
        // Kept so that isPreviewNeedSure and closePreviewVideo reach the fragment currently shown.
        mFragmentP3Preview = FragmentP3Preview.newInstance(ip, port, username, pwd, channel);
        return mFragmentP3Preview;
    }

    protected boolean isPreviewNeedSure() {
        // false until the preview tab exists, so leaving before then never asks.
        return mFragmentP3Preview != null && mFragmentP3Preview.isNeedSure();
    }

    protected void closePreviewVideo() {
        // Called from LogoutAayTask.doInBackground, so it runs off the main thread.
        mFragmentP3Preview.closeVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a logout still running when the activity goes away.
        freeLogoutAayTask();
    }

    public synchronized void onTabunSelected() {
        if (mCurrentTableView != null) {
            switch (mCurrentTableView.getId()) {
                case R.id.p2_preview_linearLayout:
                    mPreviewUnderlineImageview.setBackgroundResource(R.drawable.ab_underline_default);
                    break;
                case R.id.p2_params_linearLayout:
                    mParamUnderlineImageview.setBackgroundResource(R.drawable.ab_underline_default);
                    break;
                default:
                    break;
            }
        }
    }

    public synchronized void onTabselected(View v) {
        boolean flag = false;
        switch (v.getId()) {
            case R.id.p2_preview_linearLayout:
                // The underline is set before the early return, so clicking the current tab keeps
                // it highlighted without rebuilding it.
                mPreviewUnderlineImageview.setBackgroundResource(R.drawable.ab_underline_selected);

                if (mCurrentItem == PREVIEW) {
                    return;
                }
                mCurrentItem = PREVIEW;
                flag = true;
                // Each switch back to preview makes a new fragment through newPreviewFragment.
                // Example: preview → settings → preview creates a second preview fragment, and
                // mFragmentP3Preview now points to it.
                getSupportFragmentManager().beginTransaction().replace(R.id.container, newPreviewFragment(
                        mP2Ip,
                        mP2Port,
                        username,
                        pwd,
                        mChannel)).commit();

                break;
            case R.id.p2_params_linearLayout:
                mParamUnderlineImageview.setBackgroundResource(R.drawable.ab_underline_selected);
                if (mCurrentItem == PREFERENCE) {
                    return;
                }
                flag = true;
                mCurrentItem = PREFERENCE;
                // The settings fragment is likewise made anew each time this tab is selected.
                getSupportFragmentManager().beginTransaction().replace(R.id.container, FragmentP3Param.newInstance(
                        mP2Ip,
                        mP2Port,
                        username,
                        pwd,
                        mChannel)).commit();
                break;
            default:
                break;
        }

        // mCurrentTableView changes only on an actual switch, so reselecting a tab keeps the old
        // reference.
        if (flag) {
            mCurrentTableView = v;
        }
    }

    /**
     * Shows the loading dialog, closes video, logs out of the counter, then finishes the
     * activity.
     */
    private class LogoutAayTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            showLoadDialog();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Video is closed first, then the counter session is logged out.
            closePreviewVideo();
            GeneralImpl.getInstance(GeneralImpl.LOGIN_TYPE_P2).logout(null);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            dismissLoadDialog();
            // Finishing comes after the dialog is dismissed, so the loading dialog does not
            // outlive the activity.
            finish();
            super.onPostExecute(result);
        }
    }
}
