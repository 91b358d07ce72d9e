/*
 * Shows device status in a row of tabs, where each tab is backed by one BaseManager that fills a
 * table while it is selected. A tab click clears the previous manager and starts the clicked one.
 * Most managers draw into the base-info table; the ChangYun manager swaps in its own scroll view
 * and table. Showing or hiding the page restarts or clears the selected manager and turns the
 * device's upload state on or off. These upload calls and two sensor probes all run on the shared
 * single config executor. EventBus events and the probe results show or hide individual tabs.
 */
package com.prirotor.mdvr.direct.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;

import com.seldetor.video.entity.MessageEvent;
import com.symetia.common.STQueryStatusType;
import com.symetia.ibase.entity.ElectronicLockState;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.baseInfo.BaseManager;
import com.prirotor.mdvr.direct.baseInfo.BwcManager;
import com.prirotor.mdvr.direct.baseInfo.CalibrationStatusManager;
import com.prirotor.mdvr.direct.baseInfo.ChangYungGeneralStatusManager;
import com.prirotor.mdvr.direct.baseInfo.CurrentManager;
import com.prirotor.mdvr.direct.baseInfo.DT1OBDstatusManager;
import com.prirotor.mdvr.direct.baseInfo.ElectronicLockStatusManager;
import com.prirotor.mdvr.direct.baseInfo.HistoryFaultManager;
import com.prirotor.mdvr.direct.baseInfo.IoStatusManager;
import com.prirotor.mdvr.direct.baseInfo.LoadSensorStatusManager;
import com.prirotor.mdvr.direct.baseInfo.OBDstatusManager;
import com.prirotor.mdvr.direct.baseInfo.OthersStatusManager;
import com.prirotor.mdvr.direct.baseInfo.SerialManager;
import com.prirotor.mdvr.direct.baseInfo.ServerStatusManager;
import com.prirotor.mdvr.direct.baseInfo.TemperatureSensorStatusManager;
import com.prirotor.mdvr.direct.baseInfo.ThreeStatesIoStatusManager;
import com.prirotor.mdvr.direct.baseInfo.TirePressureStatusManager;
import com.prirotor.mdvr.direct.baseInfo.X6StatusManager;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.entity.LoadSensorEntity;
import com.prirotor.mdvr.direct.versions.VersionManager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentDeviceBaseInfo_new extends BaseFragment implements View.OnClickListener {

    /**
     * Set through setParentFragment. In onDestroy it is cast to FragmentProfile, so any fragment
     * passed in must be one.
     */
    private Fragment mParentFragment;
    TableLayout mTableLayout;
    LinearLayout mLayoutTabs;

    /**
     * Hold the latest upload-on and upload-off requests so that a newer request, or onStop, can
     * dispose a pending one first.
     */
    Disposable mUploadOnDisposable;
    Disposable mUploadOffDisposable;
    /**
     * Only one of the base-info and ChangYun scroll views is visible at a time; the choice depends
     * on which manager is running.
     */
    View mBaseInfoScrollView;
    ScrollView mChangeYunScrollView;
    LinearLayout mChangYunTitlelayout;
    TableLayout mChangYunTableLayout;

    /**
     * Set lazily on the config executor by the first upload-on call; the upload-off call reads it
     * there to decide whether to send anything.
     */
    GeneralImpl mGeneral;
    /**
     * Each constant's ordinal is an index into mManagers, so both lists must keep the same order:
     * TAB_SERIAL at ordinal 9 must meet the SerialManager at index 9.
     */
    private enum TAB{
        TAB_REALTIME,
        TAB_HISTORY_FAULT,
        TAB_SERVER,
        TAB_IO,
        TAB_OBD,
        TAB_OBD_DT1,
        TAB_X6,
        TAB_OTHERS,
        TAB_BWC,
        TAB_SERIAL,
        TAB_THREE_STATE,
        TAB_TIREP_RESSURE,
        TAB_ELECTRONIC_LOCK,
        TAB_lOAD_SENSOR,
        TAB_TEMPERATURE,
        TAB_CALIBRATION,
        TAB_CHANGYUN_GENERAL//畅运的通用状态
    }

    /**
     * Tabs are added to the layout in this array order, which is also the order the TAB ordinals
     * assume.
     */
    private BaseManager[] mManagers = new BaseManager[]{
            new CurrentManager(),
            new HistoryFaultManager(),
            new ServerStatusManager(),
            new IoStatusManager(),
            new OBDstatusManager(),
            new DT1OBDstatusManager(),
            new X6StatusManager(),
            new OthersStatusManager(),
            new BwcManager(),
            new SerialManager(),
            new ThreeStatesIoStatusManager(),
            new TirePressureStatusManager(),//胎压
            new ElectronicLockStatusManager(),//电子锁
            new LoadSensorStatusManager(),//称重
            new TemperatureSensorStatusManager(),
            new CalibrationStatusManager(),
            new ChangYungGeneralStatusManager()
    };
    /**
     * The manager of the selected tab. It stays null until the first tab click, and until then
     * onHiddenChanged does nothing.
     */
    private BaseManager mLastManager;

    /**
     * Both parameters are ignored; the fragment is created with no arguments.
     */
    public static FragmentDeviceBaseInfo_new newInstance(String param1, String param2) {
        FragmentDeviceBaseInfo_new fragment = new FragmentDeviceBaseInfo_new();
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.device_profile_base_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        checkHasTemperatureHumiditySensor();
        checkHasPeripheralsSensor();
    }

    @Override
    public void initViews(View... views) {
        super.initViews(views);
        // Each tab gets this fragment as its click listener. onClick reads the manager back from
        // the view tag, so every tab view must carry its manager as tag.
        for (int i = 0; i < mManagers.length; i++) {
            mLayoutTabs.addView(mManagers[i].getTab(getContext(), this));
        }
        // With real-time status turned off, the server tab is marked checked instead and the
        // real-time tab is hidden.
        if(!VersionManager.common_base_showBaseInfoRealtimeStatus){
            mManagers[TAB.TAB_SERVER.ordinal()].checkTab();
            mManagers[TAB.TAB_REALTIME.ordinal()].hideTab();
        }else{
            mManagers[TAB.TAB_REALTIME.ordinal()].checkTab();
        }
        // Only the DT1 OBD manager receives a weak reference to the host activity.
        mManagers[TAB.TAB_OBD_DT1.ordinal()].setActivityWeakReference(new WeakReference<>(getActivity()));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mLastManager == null) return;
        if (!hidden) {
            if(mLastManager instanceof ChangYungGeneralStatusManager){
                mBaseInfoScrollView.setVisibility(View.GONE);
                mChangeYunScrollView.setVisibility(View.VISIBLE);
                ((ChangYungGeneralStatusManager) mLastManager).setChangYunView(mChangYunTitlelayout,mChangeYunScrollView);
                mLastManager.start(mChangYunTableLayout);
            }else{
                mBaseInfoScrollView.setVisibility(View.VISIBLE);
                mChangeYunScrollView.setVisibility(View.GONE);
                mLastManager.start(mTableLayout);
            }
            checkHasTemperatureHumiditySensor();
            startUpdateUploadStatus();
        } else {
            mLastManager.clear();
            stopUpdateUploadStatus();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A hidden page turns uploads on when it is shown again (onHiddenChanged).
        if (!isHidden()) startUpdateUploadStatus();
    }

    /**
     * Disposes a still-pending upload-on request, then queues setUploadStateInfo(true) on the
     * single config executor. The result is ignored and errors go to ExceptionHandler. Because the
     * executor is single, this call runs in order with the upload-off calls and the sensor probes.
     */
    private void startUpdateUploadStatus() {
        if (mUploadOnDisposable != null && !mUploadOnDisposable.isDisposed())
            mUploadOnDisposable.dispose();
        mUploadOnDisposable = Observable.fromCallable(() -> {
            if (mGeneral == null) {
                mGeneral = GeneralImpl.getInstance();
            }
            return mGeneral.setUploadStateInfo(true);
        }).subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))
                .subscribe(integer -> {

                }, throwable -> {
                    ExceptionHandler.INSTANCE.handle(throwable);
                });
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mUploadOnDisposable != null && !mUploadOnDisposable.isDisposed())
            mUploadOnDisposable.dispose();
        if (mUploadOffDisposable != null && !mUploadOffDisposable.isDisposed())
            mUploadOffDisposable.dispose();
        stopUpdateUploadStatus();
    }

    /**
     * Replaces any pending upload-off request with a new one. The callable returns 0 without a
     * device call when mGeneral was never set.
     */
    private void stopUpdateUploadStatus() {
        if (mUploadOffDisposable != null && !mUploadOffDisposable.isDisposed())
            mUploadOffDisposable.dispose();
        // Checked on the config executor, after any upload-on call queued before it: if mGeneral
        // is still null there, no upload-on call has run, so no off call is sent.
        mUploadOffDisposable = Observable.fromCallable(() -> mGeneral == null ? 0 : mGeneral.setUploadStateInfo(false))
                .subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))
                .subscribe(integer -> {

                }, throwable -> {
                    ExceptionHandler.INSTANCE.handle(throwable);
                });
    }

    @Override
    public void onClick(View v) {
        if (mLastManager != null) mLastManager.clear();
        // A ClassCastException is thrown if the clicked view's tag is not a BaseManager.
        BaseManager clickManager = (BaseManager) v.getTag();
        if(clickManager instanceof ChangYungGeneralStatusManager){
            mBaseInfoScrollView.setVisibility(View.GONE);
            mChangeYunScrollView.setVisibility(View.VISIBLE);
            ((ChangYungGeneralStatusManager) clickManager).setChangYunView(mChangYunTitlelayout,mChangeYunScrollView);
            clickManager.start(mChangYunTableLayout);
        }else{
            mBaseInfoScrollView.setVisibility(View.VISIBLE);
            mChangeYunScrollView.setVisibility(View.GONE);
            clickManager.start(mTableLayout);
        }
        mLastManager = clickManager;
        setDefaultBackground();
        // The six listed managers keep what start put in mTableLayout. For any other manager, for
        // example a BwcManager tab, mTableLayout is emptied right after start; the ChangYun
        // manager draws into mChangYunTableLayout, so its table is not affected.
        boolean isClearLayout = !(clickManager instanceof CurrentManager || clickManager instanceof HistoryFaultManager
                || clickManager instanceof ServerStatusManager || clickManager instanceof IoStatusManager
                || clickManager instanceof OBDstatusManager || clickManager instanceof X6StatusManager);
        if (isClearLayout) {
            mTableLayout.removeAllViews();
        }
    }


    /**
     * Unchecks all tabs, including the one just clicked.
     */
    private void setDefaultBackground() {
        for (int i = 0; i < mManagers.length; i++) {
            mManagers[i].unCheckTab();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSerialStatusUpload(MessageEvent.DevSerialEvent event) {
        mManagers[TAB.TAB_SERIAL.ordinal()].ShowTab();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onElectronicStatusUpload(ElectronicLockState state) {
    }

    //称重传感器，而不是OEM的车速传感器
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadSeneorStatusUpload(LoadSensorEntity entity) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseInfoGot(MessageEvent.BaseInfoGot got) {
        if (mParentFragment == null || mParentFragment.isDetached() || mParentFragment.getActivity().isFinishing()) {
            return;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseInfoStart(MessageEvent.BaseInfoStart start) {
        if (mParentFragment == null || mParentFragment.isDetached() || mParentFragment.getActivity().isFinishing()) {
            return;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDT1Received(MessageEvent.ReceiveDT1 dt1) {
        mManagers[TAB.TAB_OBD.ordinal()].hideTab();
        mManagers[TAB.TAB_OBD_DT1.ordinal()].ShowTab();
        if(mLastManager==mManagers[TAB.TAB_OBD.ordinal()]){
            mManagers[TAB.TAB_OBD_DT1.ordinal()].checkTab();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mLastManager != null)
            mLastManager.clear();
        if (mParentFragment != null) {
            ((FragmentProfile) mParentFragment).unLoad();
        }
        super.onDestroy();
    }

    public void setParentFragment(Fragment parentFragment) {
        this.mParentFragment = parentFragment;
    }

    /**
     * 检测是否有温湿度传感器
     */
    private void checkHasTemperatureHumiditySensor() {
        Observable.fromCallable(() -> {
            String json = GeneralImpl.getInstance().getDeviceGenralStatus(STQueryStatusType.TEMPERATURE_SENSOR_STATUS);
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has("RESPONSE")) {
                    JSONObject jsonObjectInfo = jsonObject.getJSONObject("RESPONSE");
                    // Tab views may only be changed on the UI thread, while this callable runs on
                    // the config executor.
                    getActivity().runOnUiThread(() -> {
                        if (!jsonObjectInfo.has("HUMITURE") || !VersionManager.common_base_showDeviceModuleTemperatureAndHumidityInfo) {
                            mManagers[TAB.TAB_TEMPERATURE.ordinal()].hideTab();
                        } else {
                            mManagers[TAB.TAB_TEMPERATURE.ordinal()].ShowTab();
                        }
                    });
                }
            } catch (JSONException e) {
                ExceptionHandler.INSTANCE.handle(e);
            }
            return 0;
        }).subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))
                .subscribe(integer -> {

                }, throwable -> {
                    ExceptionHandler.INSTANCE.handle(throwable);
                });
    }

    /**
     * 检测是否有外设电平检测模块
     */
    private void checkHasPeripheralsSensor() {
        Observable.fromCallable(() -> {
            String json = GeneralImpl.getInstance().getDeviceGenralStatus(STQueryStatusType.CHANGYUN_GENERAL_SENSOR_STATUS);
            Log.d("外设", "checkHasPeripheralsSensor json="+json);
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has("RESPONSE")) {
                    JSONObject jsonObjectInfo = jsonObject.getJSONObject("RESPONSE");
                    if(jsonObjectInfo.has("PERIPHERALS")) {
                        getActivity().runOnUiThread(() -> {
                            if(VersionManager.common_base_showPeripheralStatus){
                                mManagers[TAB.TAB_CHANGYUN_GENERAL.ordinal()].ShowTab();
                            }
                        });
                    }
                }
            } catch (JSONException e) {
                ExceptionHandler.INSTANCE.handle(e);
            }
            return 0;
        }).subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))
                .subscribe(integer -> {

                }, throwable -> {
                    ExceptionHandler.INSTANCE.handle(throwable);
                });
    }

}
