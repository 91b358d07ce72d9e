/*
 * Builds and drives a panel with three parts: a main form with version and engine model text, two
 * spinners and an OK button; a loading overlay; and an upgrade progress overlay. addView inflates
 * the layout, looks up every widget, wires empty adapters into both spinners and appends the panel
 * to the container given to the constructor. The show and hide methods then toggle the overlays,
 * and do nothing before addView has run because they check for null first. Callers fill the
 * spinners through the public adapter fields and update the progress widgets directly.
 */
package com.prirotor.mdvr.direct.entity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.prirotor.mdvr.direct.MainActivity;
import com.prirotor.mdvr.direct.R;

public class OBDUpgradeView {

    /**
     * Root of the inflated panel; null until addView runs.
     */
    RelativeLayout mObdUpgradeView;

    //主界面
    public TextView mVersionTextView;
    public LinearLayout mEngineModelLl;
    public TextView mEngineModelNameTextView;
    public TextView mEngineModelIdTextView;
    public Spinner mOBDUpgradeFileSpinner;
    public Spinner mDemarcateSpinner;
    public TextView mErrorPromptTv;
    public Button mOkButton;

    //等待界面
    public LinearLayout mLoaingView;
    public TextView mLoadingTextView;

    //进度界面
    public RelativeLayout mUpgradingView;
    public ProgressBar mUpgradingProgressBar;
    public TextView mUpgradingStateTextView;
    public TextView mUpgradingProgressTextView;
    public Button mUpgradingCloseButton;

    /**
     * Context for the adapters and string resources, supplied by the constructor together with the
     * inflater and the container that addView needs.
     */
    private MainActivity mMainActivity;
    private LayoutInflater mLayoutInflater;
    private FrameLayout mAddLayout;
    public ArrayAdapter<String> mOBDUpgradeFileAdapter;
    public ArrayAdapter<String> mDemarcateFileAdapter;

    public OBDUpgradeView(MainActivity mMainActivity, LayoutInflater mLayoutInflater, FrameLayout mAddLayout) {
        this.mMainActivity = mMainActivity;
        this.mLayoutInflater = mLayoutInflater;
        this.mAddLayout = mAddLayout;
    }

    public void addView(){
        //添加界面
        mObdUpgradeView = (RelativeLayout) mLayoutInflater.inflate(R.layout.layout_green_drive_obd_upgrade, null, false);

        mVersionTextView = mObdUpgradeView.findViewById(R.id.obd_upgrade_version_textview);

        //发动机型号id
        mEngineModelIdTextView = mObdUpgradeView.findViewById(R.id.obd_upgrade_engine_model_id);

        //发动机型号布局
        mEngineModelLl = mObdUpgradeView.findViewById(R.id.obd_upgrade_engine_model_ll);

        //发动机型号名称
        mEngineModelNameTextView = mObdUpgradeView.findViewById(R.id.obd_upgrade_engine_model_name);

        mOBDUpgradeFileSpinner = mObdUpgradeView.findViewById(R.id.obd_upgrade_file_spinner);
        // The adapter starts empty; spinner_item renders the selected entry and
        // spinner_dropdown_item the list rows.
        mOBDUpgradeFileAdapter = new ArrayAdapter<>(mMainActivity, R.layout.spinner_item);
        mOBDUpgradeFileAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mOBDUpgradeFileSpinner.setAdapter(mOBDUpgradeFileAdapter);

        mDemarcateSpinner = mObdUpgradeView.findViewById(R.id.obd_upgrade_engine_type_spinner);
        mDemarcateFileAdapter = new ArrayAdapter<>(mMainActivity, R.layout.spinner_item);
        mDemarcateFileAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mDemarcateSpinner.setAdapter(mDemarcateFileAdapter);

        mOkButton = mObdUpgradeView.findViewById(com.prirotor.mdvr.smartpad.R.id.ok_btn);

        //错误提示
        mErrorPromptTv = (TextView) mObdUpgradeView.findViewById(R.id.obd_upgrade_error_result_tv);

        //请等待
        mLoaingView = mObdUpgradeView.findViewById(R.id.obd_upgrade_loading_linearlayout);
        mLoadingTextView = mObdUpgradeView.findViewById(R.id.obd_upgrade_loading_textview);

        //正在升级
        mUpgradingView = mObdUpgradeView.findViewById(R.id.obd_upgrade_upgrading_linearlayout);
        mUpgradingProgressBar = mObdUpgradeView.findViewById(R.id.obd_upgrade_upgrading_seekbar);
        // Progress is on a 0 to 100 scale, matching the percent text that hideUpgrading resets to
        // 0%.
        mUpgradingProgressBar.setMax(100);
        mUpgradingStateTextView = (TextView) mObdUpgradeView.findViewById(R.id.obd_upgrade_upgrading_state_textview);
        mUpgradingProgressTextView = (TextView) mObdUpgradeView.findViewById(R.id.obd_upgrade_upgrading_progress_textview);
        mUpgradingCloseButton = (Button) mObdUpgradeView.findViewById(R.id.obd_upgrade_upgrading_colse_button);
        mAddLayout.addView(mObdUpgradeView);
    }


    public void showLoading(String promptMessage){
        // The null check on mLoaingView also covers mLoadingTextView, since addView assigns both
        // together.
        if(mLoaingView != null){
            mLoadingTextView.setText(promptMessage);
            mLoaingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading(){
        if(mLoaingView != null){
            mLoadingTextView.setText("");
            mLoaingView.setVisibility(View.GONE);
        }
    }

    public void showUpgrading(){
        if(mUpgradingView != null){
            mUpgradingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideUpgrading(){
        // Puts every progress widget back to its starting state, so the next showUpgrading starts
        // clean: progress 0, white state text from the upgrading string, 0% and a hidden close
        // button.
        if(mUpgradingView != null){
            mUpgradingView.setVisibility(View.GONE);
            mUpgradingProgressBar.setProgress(0);
            mUpgradingStateTextView.setTextColor(Color.WHITE);
            mUpgradingStateTextView.setText(mMainActivity.getResources().getString(R.string.obd_upgrade_upgrading));
            mUpgradingProgressTextView.setText("0%");
            mUpgradingCloseButton.setVisibility(View.GONE);
        }
    }

}
