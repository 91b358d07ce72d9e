/*
 * Hosts two tabs, the AHD preview and the parameters, which swap a fragment into R.id.container.
 * It also keeps the channel in P3AhdConstant.channel in a debug mode while the screen is open.
 * onCreate asks SmartpadAiCalibrationViewModel for that channel's debug mode, and when the reply
 * arrives it sets the mode with values 2, 26. Leaving through the back button, the back key or the
 * exit dialog first sets it back with 0, 0 and then finishes. Tab changes go through onClick,
 * which calls onTabunSelected and then onTabselected. mCurrentItem and mCurrentTableView record
 * the shown tab.
 */
package com.prirotor.mdvr.direct.p3ahd;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.dsm_adas.SmartpadAiCalibrationViewModel;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;
import com.prirotor.mdvr.direct.p3common.FragmentP3Param;
import com.prirotor.mdvr.direct.util.XDialog;

public class P3AhdActivity extends AppCompatActivity
        implements View.OnClickListener {

    private static final String TAG = P3AhdActivity.class.getSimpleName();
    private String mP2Ip = "";
    private int mP2Port = 0;
    private int mChannel;
    private ImageView mPreviewUnderlineImageview;
    private ImageView mParamUnderlineImageview;
    private String username;
    private String pwd;
    /**
     * The selected tab: -1 before any selection, then PREVIEW or PREFERENCE. onTabselected
     * compares against it so the tab already shown is not reloaded.
     */
    private int mCurrentItem = -1;
    /**
     * The most recently created preview fragment. The exit paths ask it through isNeedSure whether
     * the user must confirm.
     */
    private FragmentP3AhdPreview mFragmentP3Preview;
    private XDialog mXDialog;
    private SmartpadAiCalibrationViewModel mViewModel;
    /**
     * The tab layout whose underline is currently marked as selected, so onTabunSelected knows
     * which one to reset.
     */
    private View mCurrentTableView;
    private static final int PREVIEW = 0;
    private static final int PREFERENCE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = ViewModelProviders.of(this).get(SmartpadAiCalibrationViewModel.class);
        // The observed value s is ignored. Any emission, such as the reply to getIPCDebugMode
        // below, sets the channel's mode with 2, 26. Observing with this activity as owner ties
        // the observer to its lifecycle.
        mViewModel.liveData_getDebugMode.observe(this, s -> {
            mViewModel.setDebugMode(P3AhdConstant.channel, 2, 26);
        });
        mViewModel.getIPCDebugMode(P3AhdConstant.channel);

        // Keeps the display on while this activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        initView();
    }

    private void initView() {
        setContentView(R.layout.activity_main_p3ahd);

        // The channel comes from the shared P3AhdConstant.channel, not from intent extras.
        if (getIntent() != null) {
            mChannel = P3AhdConstant.channel;
        }
        mXDialog = new XDialog(this);

        LinearLayout p2PreviewLinearlayout = (LinearLayout) findViewById(R.id.p2_preview_linearLayout);
        mPreviewUnderlineImageview = (ImageView) findViewById(R.id.p2_preview_underline_imageview);
        p2PreviewLinearlayout.setOnClickListener(this);

        LinearLayout p2ParamLinearlayout = (LinearLayout) findViewById(R.id.p2_params_linearLayout);
        mParamUnderlineImageview = (ImageView) findViewById(R.id.p2_params_underline_imageview);
        p2ParamLinearlayout.setOnClickListener(this);

        LinearLayout backLinearLayout = (LinearLayout) findViewById(R.id.p2_back_linearlayout);
        backLinearLayout.setOnClickListener(this);
        Button backBtn = (Button) findViewById(R.id.p2_back_btn);
        backBtn.setOnClickListener(this);

        // performClick runs onClick right away, so the first tab fragment is added during
        // onCreate. On a fresh instance mCurrentItem is still -1, which selects the preview tab.
        if (mCurrentItem == PREVIEW) {
            p2PreviewLinearlayout.performClick();
        } else if (mCurrentItem == PREFERENCE) {
            p2ParamLinearlayout.performClick();
        } else if (mCurrentItem == -1) {
            p2PreviewLinearlayout.performClick();
        }
    }

    @Override
    public void onClick(View view) {
        // The back layout and the back button share one exit path. The other views registered here
        // are the two tab layouts.
        switch (view.getId()) {
            case R.id.p2_back_linearlayout:
            case R.id.p2_back_btn:
                // If the preview fragment reports isNeedSure, exiting waits for OK in the dialog.
                // Otherwise the debug mode is reset with 0, 0 before finish.
                if (mFragmentP3Preview != null && mFragmentP3Preview.isNeedSure()) {
                    showExitDialog();
                } else {
                    mViewModel.setDebugMode(P3AhdConstant.channel, 0, 0);
                    finish();
                }
                break;
            default:
                // Resets the current tab's underline first, then lets onTabselected mark and load
                // the clicked tab.
                onTabunSelected();
                onTabselected(view);
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true without calling super, so the framework's own back handling does not run
        // for this press and the same exit path as the back button is used.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mFragmentP3Preview != null && mFragmentP3Preview.isNeedSure()) {
                showExitDialog();
            } else {
                mViewModel.setDebugMode(P3AhdConstant.channel, 0, 0);
                finish();
            }
            return true;
        }

        // Keys other than back keep the default handling.
        return super.onKeyDown(keyCode, event);
    }

    private void showExitDialog() {
        FragmentCommonDialog dialog = FragmentCommonDialog.newInstance(true);
        dialog.setContent(getResources().getString(
                R.string.p3_door_check_box_notice));
        dialog.setTitle(getResources().getString(R.string.notice));
        dialog.show(getSupportFragmentManager(), TAG);
        // OK resets the debug mode with 0, 0 and finishes. Cancel only dismisses, leaving both the
        // activity and the debug mode as they are.
        dialog.setOnOKListener(() -> {
            mViewModel.setDebugMode(P3AhdConstant.channel, 0, 0);
            finish();
        });
        dialog.setOnCancelListener(() -> dialog.dismiss());
    }

    /**
     * A separate confirmation using the back texts. Unlike the other exit paths, its OK finishes
     * without resetting the debug mode.
     */
    public void backPressed() {
        FragmentCommonDialog dialog = new FragmentCommonDialog();
        dialog.setOnOKListener(() -> {
            finish();
            dialog.dismiss();
        });
        dialog.setOnCancelListener(() -> dialog.dismiss());

        dialog.setTitle(getResources().getString(R.string.back));
        dialog.setContent(getResources().getString(
                R.string.p2_preview_confirm_back));
        dialog.show(getSupportFragmentManager(), TAG);
    }

    /**
     * Only the params and preview layouts have underlines. A null mCurrentTableView, as before the
     * first selection, leaves nothing to reset.
     */
    public synchronized void onTabunSelected() {
        if (mCurrentTableView != null) {
            switch (mCurrentTableView.getId()) {
                case R.id.p2_params_linearLayout:
                    mParamUnderlineImageview.setBackgroundResource(R.drawable.ab_underline_default);
                    break;
                case R.id.p2_preview_linearLayout:
                    mPreviewUnderlineImageview.setBackgroundResource(R.drawable.ab_underline_default);
                    break;
            }
        }

    }

    public synchronized void onTabselected(View v) {
        boolean isClick = false;

        // Example: from -1, clicking the params tab sets PREFERENCE, marks its underline, puts a
        // new FragmentP3Param in the container and records the view. Clicking it again stops at
        // the check, so isClick stays false and mCurrentTableView is unchanged.
        switch (v.getId()) {
            case R.id.p2_params_linearLayout:
                if (mCurrentItem == PREFERENCE) {
                    break;
                }
                mCurrentItem = PREFERENCE;
                mParamUnderlineImageview.setBackgroundResource(R.drawable.ab_underline_selected);
                getSupportFragmentManager().beginTransaction().replace(R.id.container, FragmentP3Param.newInstance(mP2Ip, mP2Port, username, pwd, mChannel)).commit();
                isClick = true;
                break;
            case R.id.p2_preview_linearLayout:
                if (mCurrentItem == PREVIEW) {
                    break;
                }
                mCurrentItem = PREVIEW;
                mPreviewUnderlineImageview.setBackgroundResource(R.drawable.ab_underline_selected);
                // A new preview fragment is made each time this tab is entered. The field always
                // holds the latest one, which the exit checks use.
                mFragmentP3Preview = FragmentP3AhdPreview.newInstance(mChannel);
                getSupportFragmentManager().beginTransaction().replace(R.id.container, mFragmentP3Preview).commit();
                isClick = true;
                break;
        }
        // Only a real tab change records the view. An id outside both cases, or a repeat click,
        // leaves the tracked tab as it was.
        if (isClick) {
            mCurrentTableView = v;
        }
    }

    @Override
    public void onBackPressed() {
        // Runs the default back handling first, then resets the debug mode with 0, 0 as the other
        // exit paths do.
        super.onBackPressed();
        mViewModel.setDebugMode(P3AhdConstant.channel, 0, 0);
    }

}
