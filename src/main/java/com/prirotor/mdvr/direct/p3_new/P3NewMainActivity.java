/*
 * Hosts two tabs for one device channel: a live preview and a parameter page. The channel's
 * address, port, credentials, channel number and door index arrive in the launching intent's
 * extras. Tab clicks go through onClick, which clears the old tab's underline and lets
 * onTabselected swap a newly built fragment into the container. Each exit path (the back key, the
 * back views and the confirm dialog) ends in LogoutAayTask, which closes the preview's video and
 * logs out off the main thread before finishing the activity. When P3Util.isByP3AHD is set, the
 * parameter tab is hidden and the preview also receives the door index.
 */
package com.prirotor.mdvr.direct.p3_new;

import android.os.AsyncTask;
import android.os.Bundle;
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
import com.prirotor.mdvr.direct.p3common.FragmentP3Param;
import com.prirotor.mdvr.direct.util.XDialog;

public class P3NewMainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Values stored in mCurrentItem; -1 means no tab has been shown yet.
     */
    private static final int PREVIEW = 0;
    private static final int PREFERENCE = 1;

    /**
     * The tab view that last caused a fragment swap; onTabunSelected reads its id to reset that
     * tab's underline.
     */
    private View mCurrentTableView;
    private int mCurrentItem = -1;
    private ImageView mPreviewUnderlineImageview;
    private ImageView mParamUnderlineImageview;

    /**
     * The last preview fragment built; it stays referenced while the parameter tab is shown, and
     * the back handling and LogoutAayTask both read it.
     */
    FragmentP3NewPreview mFragmentP3Preview;

    private String mP2Ip = "";
    private int mP2Port = 0;
    private String username;
    private String pwd;
    private int mChannel;
    private int mDoorIndex;

    private XDialog mXDialog;

    private LogoutAayTask mLogoutAayTask;

    private void showLoadDialog() {
        mXDialog.showDialog();
    }

    private void dismissLoadDialog() {
        mXDialog.dismissDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_p3_new);

        LinearLayout previewLayout = findViewById(R.id.p2_preview_linearLayout);
        mPreviewUnderlineImageview = findViewById(R.id.p2_preview_underline_imageview);
        LinearLayout paramsLayout = findViewById(R.id.p2_params_linearLayout);
        // In AHD mode the parameter tab leaves the layout, while the preview tab is only made
        // invisible, so it still takes its space and performClick below still selects it.
        if (P3Util.isByP3AHD) {
            paramsLayout.setVisibility(View.GONE);
            previewLayout.setVisibility(View.INVISIBLE);
        }
        mParamUnderlineImageview = findViewById(R.id.p2_params_underline_imageview);
        LinearLayout backLayout = findViewById(R.id.p2_back_linearlayout);

        previewLayout.setOnClickListener(this);
        paramsLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);

        // Without extras the fields keep their defaults: an empty address, port 0, null
        // credentials, and channel and door index 0.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                mP2Ip = bundle.getString(P2Global.P2_IP);
                mP2Port = bundle.getInt(P2Global.P2_PORT);
                username = bundle.getString(P2Global.P2_USER);
                pwd = bundle.getString(P2Global.P2_PWD);
                mChannel = bundle.getInt(P2Global.P2_CHN);
                mDoorIndex = bundle.getInt(P2Global.P2_DOORINDEX, 0);
            }
        }

        mXDialog = new XDialog(this);

        Button back = findViewById(R.id.p2_back_btn);
        back.setOnClickListener(this);

        // On a new instance mCurrentItem is still -1, so the preview tab is clicked
        // programmatically, which runs onClick and builds the first preview fragment.
        if (mCurrentItem == PREVIEW) {
            previewLayout.performClick();
        } else if (mCurrentItem == PREFERENCE) {
            paramsLayout.performClick();
        } else if (mCurrentItem == -1) {
            previewLayout.performClick();
        }
    }

    /**
     * Cancels any running logout and hides the loading dialog; a cancelled AsyncTask calls
     * onCancelled instead of onPostExecute, so it no longer finishes the activity.
     */
    private void freeLogoutAayTask() {
        if (mLogoutAayTask != null) {
            mLogoutAayTask.cancel(true);
            mLogoutAayTask = null;
        }
        mXDialog.dismissDialog();
    }

    @Override
    public void onBackPressed() {
        // When the preview reports that leaving needs confirmation, the user is asked first;
        // otherwise the logout starts at once.
        if (mFragmentP3Preview != null && mFragmentP3Preview.isNeedSure()) {
            showExitDialog();
        } else {
            // Cancelling first means the field only ever holds the newest task, which runs on
            // BaseBiz's single executor.
            freeLogoutAayTask();
            mLogoutAayTask = new LogoutAayTask();
            mLogoutAayTask.executeOnExecutor(BaseBiz.getSingleExe());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.p2_back_btn:
            case R.id.p2_back_linearlayout:
                if (mFragmentP3Preview != null && mFragmentP3Preview.isNeedSure()) {
                    showExitDialog();
                } else {
                    freeLogoutAayTask();
                    mLogoutAayTask = new LogoutAayTask();
                    mLogoutAayTask.executeOnExecutor(BaseBiz.getSingleExe());
                }
                break;
            default:
                // Any other clicked view is treated as a tab: the previously selected tab's
                // underline is reset, then the clicked tab is highlighted and, if it differs from
                // the current one, its fragment is loaded.
                onTabunSelected();
                onTabselected(v);
                break;
        }
    }

    private void showExitDialog() {
        final FragmentCommonDialog dialog = FragmentCommonDialog.newInstance(true);
        dialog.setContent(getResources().getString(R.string.p3_door_check_box_notice_new));
        dialog.setTitle(getResources().getString(R.string.notice));
        dialog.show(getSupportFragmentManager(), "FragmentCommonDialog");
        // Confirming runs the same logout path as an unconfirmed back press; cancelling only
        // closes the dialog.
        dialog.setOnOKListener(() -> {
            freeLogoutAayTask();
            mLogoutAayTask = new LogoutAayTask();
            mLogoutAayTask.executeOnExecutor(BaseBiz.getSingleExe());
        });
        dialog.setOnCancelListener(dialog::dismiss);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending logout so its onPostExecute won't run after the activity is destroyed.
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

    /**
     * The underline is set before the early return, so clicking the tab that is already showing
     * undoes the reset from onTabunSelected without rebuilding its fragment. Example: with the
     * preview showing, clicking preview sets its underline to default, then to selected, then
     * returns at the PREVIEW check.
     */
    public synchronized void onTabselected(View v) {
        boolean flag = false;
        switch (v.getId()) {
            case R.id.p2_preview_linearLayout:
                mPreviewUnderlineImageview.setBackgroundResource(R.drawable.ab_underline_selected);

                if (mCurrentItem == PREVIEW) {
                    return;
                }
                mCurrentItem = PREVIEW;
                flag = true;
                // The AHD variant also passes the door index to the preview fragment.
                if (P3Util.isByP3AHD) {
                    mFragmentP3Preview = FragmentP3NewPreview.newInstance(
                            mP2Ip,
                            mP2Port,
                            username,
                            pwd,
                            mChannel, mDoorIndex);
                } else {
                    mFragmentP3Preview = FragmentP3NewPreview.newInstance(
                            mP2Ip,
                            mP2Port,
                            username,
                            pwd,
                            mChannel);
                }
                // replace removes whatever fragment the container held, so each switch starts the
                // tab from a new instance.
                getSupportFragmentManager().beginTransaction().replace(R.id.container, mFragmentP3Preview).commit();

                break;
            case R.id.p2_params_linearLayout:
                mParamUnderlineImageview.setBackgroundResource(R.drawable.ab_underline_selected);
                if (mCurrentItem == PREFERENCE) {
                    return;
                }
                flag = true;
                mCurrentItem = PREFERENCE;
                // The parameter fragment isn't kept in a field; it gets the same connection values
                // except the door index.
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

        // flag is true only when a fragment was swapped in, so the early returns leave
        // mCurrentTableView unchanged.
        if (flag) {
            mCurrentTableView = v;
        }
    }

    /**
     * Shows the loading dialog, does the teardown on the executor thread, then hides the dialog
     * and finishes the activity.
     */
    private class LogoutAayTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            showLoadDialog();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            mFragmentP3Preview.closeVideo();
            // When P3Util reports a direct connection, the logout call is skipped and only the
            // video is closed.
            if (P3Util.isDirectConnected()) {
                return null;
            }
            GeneralImpl.getInstance(GeneralImpl.LOGIN_TYPE_P2).logout(null);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            dismissLoadDialog();
            // finish runs only after the background work has returned, so the activity closes
            // after the logout call completes.
            finish();
            super.onPostExecute(result);
        }
    }
}
