/*
 * Shows a dialog with the SMART health of one storage device. newInstance stores a title and a
 * position as arguments, onCreate reads them back, and onCreateDialog builds the view and starts
 * getSmartInfo. The query runs on the io scheduler and is parsed on the main thread, where the
 * entry at mPosition becomes mSmartData. showLoading, showContent and showError each make one of
 * three areas visible, and each returns early once the fragment is no longer added.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.symetia.common.STQueryStatusType;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.entity.SmartData;
import com.prirotor.mdvr.direct.util.FormatAndTransitUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONArray;
import org.json.JSONObject;

public class LumiSmartDialog extends DialogFragment {
    private TableLayout mInfoTableLayout;
    private TextView mStorageTypeTextview;
    /**
     * 存储健康状态
     */
    private TextView mStorageBadTextview;
    /**
     * 存储温度
     */
    private TextView mStorageTemperatureTextview;
    /**
     * smart 状态
     */
    private TextView mSmartTextview;
    /**
     * 加载中
     */
    private LinearLayout mLoadingLinearLayout;
    /**
     * 不支持
     */
    private LinearLayout mNotSupportLinearLayout;
    /**
     * Shown as the storage type text. If no arguments were set it stays null, and then the literal
     * text null is shown.
     */
    private String mTitle;
    /**
     * 位置
     */
    private int mPosition;
    /**
     * Set only after a successful parse; null until then.
     */
    private SmartData mSmartData;

    /**
     * The title and position are stored as fragment arguments, so they survive the system
     * recreating the fragment.
     */
    public static LumiSmartDialog newInstance(String title, int position) {
        LumiSmartDialog fragment = new LumiSmartDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mPosition stays 0 and mTitle stays null.
        if (getArguments() != null) {
            mPosition = getArguments().getInt("position");
            mTitle = getArguments().getString("title");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog;
        dialog = new Dialog(getContext(), R.style.DialogStyle);
        /*设置布局*/
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_storage_smart, null);
        view.findViewById(R.id.closeButton).setOnClickListener(v -> dismiss());
        mLoadingLinearLayout = view.findViewById(R.id.loadingLinearLayout);
        mNotSupportLinearLayout = view.findViewById(R.id.mNotSupportLinearLayout);
        mInfoTableLayout = view.findViewById(R.id.mInfoTableLayout);
        mStorageTypeTextview = view.findViewById(R.id.storageTypeTextview);
        mStorageBadTextview = view.findViewById(R.id.storageBadTextview);
        mStorageTemperatureTextview = view.findViewById(R.id.storageTemperatureTextview);
        mSmartTextview = view.findViewById(R.id.smartTextview);
        dialog.setContentView(view);
        // Touches outside the window do not cancel the dialog; the close button calls dismiss.
        dialog.setCanceledOnTouchOutside(false);
        /*获取当前窗口*/
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // The width is two fifths of the display width in pixels, for example 1280 * 2 / 5 = 512.
        // The height follows the content.
        params.width = window.getWindowManager().getDefaultDisplay().getWidth() * 2 / 5;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // The query starts while the dialog is being built, after every view field is assigned, so
        // showLoading can use them.
        getSmartInfo();
        return dialog;
    }

    /**
     * Results are observed on the main thread, so views are only touched there. The emitter sends
     * a single value and never calls onComplete.
     */
    private void getSmartInfo() {
        /*显示加载中*/
        showLoading();
        /*获取通用信息*/
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            String result = GeneralImpl.getInstance().getDeviceGenralStatus(STQueryStatusType.LUMI_HDD_HEALTH_STATUS_KEY);
            emitter.onNext(result);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            Log.d("获取到的信息是", "result = " + result);
            boolean success = false;
            // Any missing key, an empty array or a position past the end leaves success false. For
            // example, a 2-entry SMART array with mPosition 2 shows the error layout. A parse
            // exception is swallowed and ends the same way.
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("RESPONSE")) {
                    JSONObject response = jsonObject.getJSONObject("RESPONSE");
                    if (response.has("SMART")) {
                        JSONArray jsonArray = response.getJSONArray("SMART");
                        if (jsonArray != null) {
                            if (jsonArray.length() > 0) {
                                if (mPosition < jsonArray.length()) {
                                    JSONObject smartEntry = jsonArray.getJSONObject(mPosition);
                                    Gson gson = new Gson();
                                    mSmartData = gson.fromJson(smartEntry.toString(), SmartData.class);
                                    success = true;
                                    showContent();
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
            // The layout is chosen from success alone, so a result that is not valid JSON also
            // reaches showError.
            if (success) {
                showContent();
            } else {
                showError();
            }
        }, throwable -> {
            showError();
        });
    }
    /**
     * Fills the four text views from mSmartData and then shows only the info table. An entry that
     * reports no SMART support gets the same layout as a failed query.
     */
    public void showContent() {
        // The async result may arrive after the fragment is detached, when getString would throw,
        // so nothing is touched then.
        if (!isAdded()) {
            return;
        }
        if (null == mSmartData || !mSmartData.isSupportSmart()) {
            showError();
            return;
        }
        mStorageTypeTextview.setText(mTitle + "");
        String storageHealth = "";
        // Score bands are: 80 or more normal, above 60 and below 80 slight, above 10 up to 60
        // severe, and 10 or less serious. For example, 70 fails the first test and matches the
        // second, so the text shows the slight label followed by (70).
        if (mSmartData.getScore() >= 80) {
            storageHealth = getString(R.string.lumi_smart_disk_status_normal);
        } else if (mSmartData.getScore() < 80 && mSmartData.getScore() > 60) {
            storageHealth = getString(R.string.lumi_smart_disk_status_slight_bad);
        } else if (mSmartData.getScore() <= 60 && mSmartData.getScore() > 10) {
            storageHealth = getString(R.string.lumi_smart_disk_status_severe_bad);
        } else if (mSmartData.getScore() <= 10) {
            storageHealth = getString(R.string.lumi_smart_disk_status_serious_bad);
        }
        mStorageBadTextview.setText(storageHealth + " (" + mSmartData.getScore() + ")");
        int unitId = 0;
        // Unit 0 picks device_status_temperature_unit and any other value picks
        // device_status_fahrenheit_unit. The same non-zero test is passed to the formatter as its
        // boolean flag.
        if (mSmartData.getUnit() == 0) {
            unitId = R.string.device_status_temperature_unit;
        } else {
            unitId = R.string.device_status_fahrenheit_unit;
        }
        mStorageTemperatureTextview.setText(FormatAndTransitUtil.getFormatedTemperature(mSmartData.getTemperature(),
                mSmartData.getUnit() != 0) + " " + MyApp.newInstance().getResources().getString(unitId));
        String smartStatus = "";
        // Status codes 0 to 3 map to the good, caution, bad and unknown labels. Any other code
        // leaves the text empty.
        if (mSmartData.getSmartStatus() == 0) {
            smartStatus = getString(R.string.lumi_smart_disk_smart_status_good);
        } else if (mSmartData.getSmartStatus() == 1) {
            smartStatus = getString(R.string.lumi_smart_disk_smart_status_caution);
        } else if (mSmartData.getSmartStatus() == 2) {
            smartStatus = getString(R.string.lumi_smart_disk_smart_status_bad);
        } else if (mSmartData.getSmartStatus() == 3) {
            smartStatus = getString(R.string.lumi_smart_disk_smart_status_unknown);
        }
        mSmartTextview.setText(smartStatus + "");
        mLoadingLinearLayout.setVisibility(View.GONE);
        mNotSupportLinearLayout.setVisibility(View.GONE);
        mInfoTableLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the not-supported layout, used both for failed queries and for entries without SMART
     * support.
     */
    private void showError() {
        if (!isAdded()) {
            return;
        }
        mLoadingLinearLayout.setVisibility(View.GONE);
        mNotSupportLinearLayout.setVisibility(View.VISIBLE);
        mInfoTableLayout.setVisibility(View.GONE);
    }

    private void showLoading() {
        if (!isAdded()) {
            return;
        }
        mLoadingLinearLayout.setVisibility(View.VISIBLE);
        mNotSupportLinearLayout.setVisibility(View.GONE);
        mInfoTableLayout.setVisibility(View.GONE);
    }
}
