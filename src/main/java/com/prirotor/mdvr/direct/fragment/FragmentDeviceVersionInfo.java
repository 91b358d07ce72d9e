/*
 * Shows a table of version rows for a connected device and its peripherals, one BaseVersionEntity
 * per row, and passes upgrade progress and results to those rows and to the host activity's
 * loading dialog. onCreate builds the map of rows, adding optional ones according to
 * VersionManager flags, and initViews places them in the table in BaseVersionEntity.OrderedItems
 * order. Whenever the fragment becomes visible or resumes, or a re-search or upgrade-success event
 * arrives, pending queries are cancelled and two background version queries start, and their
 * results are pushed into every row. Device messages arrive through STNetDeviceCallback, are
 * parsed on the callback thread, and become VersionTaskEvent posts on the main thread.
 * onTaskProgressEvent then routes each event to the row named by the shared static
 * BaseVersionEntity.mCurrentUpgradeItem.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.google.gson.Gson;
import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.entity.MessageEvent;
import com.socks.library.KLog;
import com.symetia.common.STResponseData;
import com.symetia.ibase.IGeneral;
import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.MainActivity;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.B3SoundLightAlarmUpgradeEntity;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.BaseVersionEntity;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.BluetoothVersionEntity;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.CP4UpgradeEntity;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.CanboxUpgradeEntity;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.CarTypeFileUpgradeEntity;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.ConstantLine1;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.ConstantLine2;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.ControlBoxUpgradeEntity;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.DeviceModel;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.DeviceVersionInfo;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.FileSystemVersionLine;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.FirmwareUpgradeEntity;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.GPSUpgradeEntity;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.IPCupgradeEntity;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.MotionSensorUpgradeEntity;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.OffMapUpgradeEntity;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.P2upgradeEntity;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.PalmVeinUpgradeEntity;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.PowerBoxUpgradeEntity;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.PrinterUpgradeEntity;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.RwatchUpgradeEntity;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.RwatchUpgradeEntity2;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.SoundLightAlarmUpgradeEntity;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.TemperaturePanelUpgradeEntity;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.UpgradeAVM;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.UpgradeCommunication1;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.UpgradeCommunication2;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.VersionUpgradeEvents;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.Z5BluetoothUpgradeEntity;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.Z5DoorSensorUpgradeEntity;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.Z5PowerBoxUpgradeEntity;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.util.TaskManager;
import com.prirotor.mdvr.direct.versions.VersionManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentDeviceVersionInfo extends BaseFragment implements STNetDeviceCallback {
    private static final boolean DEBUG = true;
    /**
     * Log tag passed to KLog in deviceMsgCallback.
     */
    private static final String TAG = "FragDeviceVersionInfo";
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Handles for the two queries started by getVersion, kept so freeQueryVersionInfoAsyncTask can
     * cancel them before a new query or when the view goes away.
     */
    Disposable getAllVersionDisposable, getVersionDisposable;
    /**
     * Static entry point that getVersion uses for queryVersionInfo.
     */
    private final static IGeneral mGeneral = GeneralImpl.getInstance();
    /**
     * Host activity, set in onAttach only when it is a MainActivity and cleared in onDestroy; the
     * handlers that check it for null do nothing without it.
     */
    MainActivity mainActivity;
    TableLayout mTableLayout;
    /**
     * Rows keyed by BaseVersionEntity type constants. Because this is a HashMap, display and
     * update order come from BaseVersionEntity.OrderedItems. A type whose feature flag is off has
     * no entry, and every loop skips it.
     */
    Map<Integer, BaseVersionEntity> mEntityList = new HashMap<>();
    /**
     * Set from outside by setParentFragment; the load and unLoad indicator calls only reach it
     * when it is a FragmentProfile.
     */
    private Fragment mParentFragment;
    /**
     * Last result of queryVersionInfo, assigned inside the background callable and again on the
     * main thread; getDualRwatchVersion reads it.
     */
    private DeviceVersionInfoEntity mDeviceVersionInfoEntity;
    /**
     * Set on the main thread by postUpgradeStatus for messages that end an upgrade (DEVPOS 0 or
     * 255, or no DEVPOS); onTaskProgressEvent clears it after closing a sound-light upgrade.
     */
    private boolean FinishedSoundLightUpgrade = false;
    /**
     * Which sound-light result the latest device message refers to: -1 for DEVPOS 0 or 255, the
     * DEVPOS value otherwise, and 0 when there is no DEVPOS, which keeps onTaskProgressEvent off
     * its sound-light branch.
     */
    private int indexOfSoundLightResult = 0;


    public FragmentDeviceVersionInfo() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FragmentDeviceVersionInfo.
     */
    public static FragmentDeviceVersionInfo newInstance(String param1, String param2) {
        FragmentDeviceVersionInfo fragment = new FragmentDeviceVersionInfo();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers below receive
        // events for the whole fragment lifetime, including while it is hidden or stopped.
        EventBus.getDefault().register(this);
        // Each row object gets this fragment. Rows are created once here and reused when the view
        // is recreated, which is why initViews detaches them first.
        mEntityList.put(BaseVersionEntity.DEVICE_MODEL, new DeviceModel(this));
        mEntityList.put(BaseVersionEntity.FILE_SYSTEM_VERSION, new FileSystemVersionLine(this));
        mEntityList.put(BaseVersionEntity.CONSTANT_LINE1, new ConstantLine1(this));
        mEntityList.put(BaseVersionEntity.FIRMWARE, new FirmwareUpgradeEntity(this));
        mEntityList.put(BaseVersionEntity.CONSTANT_LINE2, new ConstantLine2(this));
        mEntityList.put(BaseVersionEntity.CP4, new CP4UpgradeEntity(this));
        mEntityList.put(BaseVersionEntity.IPC, new IPCupgradeEntity(this));
        mEntityList.put(BaseVersionEntity.P2, new P2upgradeEntity(this));
        // Optional rows exist only when their VersionManager flag is on; both RWATCH rows depend
        // on the same flag.
        if (VersionManager.common_version_showRWatch) {
            mEntityList.put(BaseVersionEntity.RWATCH, new RwatchUpgradeEntity(this));
            mEntityList.put(BaseVersionEntity.RWATCH_2, new RwatchUpgradeEntity2(this));
        }
        mEntityList.put(BaseVersionEntity.PRINTER, new PrinterUpgradeEntity(this));
        if (VersionManager.common_version_showSLA_OUT) {
            mEntityList.put(BaseVersionEntity.SOUND_LIGHT_ALARM, new SoundLightAlarmUpgradeEntity(this));
        }
        if (VersionManager.common_version_showSLA_IN) {
            mEntityList.put(BaseVersionEntity.B3_SOUND_LIGHT_ALARM, new B3SoundLightAlarmUpgradeEntity(this));
        }

        mEntityList.put(BaseVersionEntity.UPGRADE_GPS, new GPSUpgradeEntity(this));
        if (VersionManager.common_version_showVersionInfoCanBoxInfo) {
            mEntityList.put(BaseVersionEntity.CANBOX, new CanboxUpgradeEntity(this));
        }
        if (VersionManager.common_version_showVersionInfoBluetoothVersion) {
            mEntityList.put(BaseVersionEntity.BLUETOOTH, new BluetoothVersionEntity(this));
        }
        if (VersionManager.common_version_Communication_1) {
            mEntityList.put(BaseVersionEntity.UPGRADE_COMMUNICATION1, new UpgradeCommunication1(this));
        }
        if (VersionManager.common_version_Communication_2) {
            mEntityList.put(BaseVersionEntity.UPGRADE_COMMUNICATION2, new UpgradeCommunication2(this));
        }
        mEntityList.put(BaseVersionEntity.CONTROL_BOX, new ControlBoxUpgradeEntity(this));
        mEntityList.put(BaseVersionEntity.TEMPERATURE_PANEL, new TemperaturePanelUpgradeEntity(this));
        mEntityList.put(BaseVersionEntity.POWER_BOX, new PowerBoxUpgradeEntity(this));
        mEntityList.put(BaseVersionEntity.CAR_TYPE_FILE, new CarTypeFileUpgradeEntity(this));
        if (VersionManager.preview_AVMShowChannelVideoInAutoCalibrate) {
            mEntityList.put(BaseVersionEntity.AVM, new UpgradeAVM(this));
        }
        if (VersionManager.common_version_showVersionInfoOffMap) {
            mEntityList.put(BaseVersionEntity.UPGRADE_OFF_MAP, new OffMapUpgradeEntity(this));
        }
        mEntityList.put(BaseVersionEntity.MOTION_SENSOR, new MotionSensorUpgradeEntity(this));
        if (VersionManager.common_version_showPalmVein) {
            mEntityList.put(BaseVersionEntity.PALM_VEIN, new PalmVeinUpgradeEntity(this));
        }
        mEntityList.put(BaseVersionEntity.UPGRADE_Z5_BLUETOOTH, new Z5BluetoothUpgradeEntity(this));
        mEntityList.put(BaseVersionEntity.UPGRADE_Z5_POWER_BOX, new Z5PowerBoxUpgradeEntity(this));
        mEntityList.put(BaseVersionEntity.UPGRADE_Z5_DOOR_SENSOR, new Z5DoorSensorUpgradeEntity(this));



    }


    @Override
    public void onStart() {
        super.onStart();
        // Device messages are delivered only between onStart and onStop, where the callback is
        // unregistered.
        BaseBiz.registerDevMsgCallback(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.device_profile_version_info;
    }


    @Override
    public void initViews(View... views) {
        super.initViews(views);
        // Walks the fixed display order and skips types that have no row in mEntityList.
        for (int i = 0; i < BaseVersionEntity.OrderedItems.length; i++) {
            int orderedItem = BaseVersionEntity.OrderedItems[i];
            BaseVersionEntity baseVersionEntity = mEntityList.get(orderedItem);
            if (baseVersionEntity != null) {
                TableRow tableRow = baseVersionEntity.getTableRow();
                // A row kept from an earlier view still has the old table as its parent, and
                // Android rejects adding a view that already has a parent, so the row is removed
                // first.
                ViewParent parent = tableRow.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(tableRow);
                }
                mTableLayout.addView(tableRow);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Cancelling before re-querying keeps an older query from overwriting the rows after a
        // newer one; when hidden, the code only cancels.
        if (!hidden) {
            freeQueryVersionInfoAsyncTask();
            getVersion();
        } else {
            freeQueryVersionInfoAsyncTask();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        freeQueryVersionInfoAsyncTask();
        getVersion();
    }

    /**
     * Posted by onTaskProgressEvent after an upgrade ends, so every row is queried again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetSearchVersion(MessageEvent.ReSearchVersion event) {
        freeQueryVersionInfoAsyncTask();
        getVersion();
    }

    /**
     * Routes a VersionTaskEvent to the row being upgraded, found through the static
     * BaseVersionEntity.mCurrentUpgradeItem. Progress is forwarded first, and code 0 means the
     * task is still running. The sound-light case is handled by result index. Any other non-zero
     * code ends the upgrade: TASK_COMPLETE is reported after a 10 s delay, and other codes are
     * reported at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskProgressEvent(MessageEvent.VersionTaskEvent event) {
        if (mainActivity == null) {
            return;
        }
        int errorCode = event.getErrorCode();
        int percentProgress = event.getProgress();
        // Rows that do not run mocked progress of their own get the real percentage, which
        // onMockedProgress passes on to the activity's dialog.
        if (mEntityList.get(BaseVersionEntity.mCurrentUpgradeItem) != null && !mEntityList.get(BaseVersionEntity.mCurrentUpgradeItem).isMockedProgress()) {
            EventBus.getDefault().post(new VersionUpgradeEvents.MockedProgressEvent(percentProgress));
        }
        // Code 0 carries progress only, so the handler does nothing more.
        if (errorCode == 0) {
            return;
        }
        if (errorCode == 0x5F) {
            return;
        }
        // Example: DEVPOS 2 with ERRORCODE 3 arrives as index 2, so the second result slot shows
        // code 3. Indexes other than 1, 2 and -1 show nothing but still return here.
        if (indexOfSoundLightResult != 0 && BaseVersionEntity.mCurrentUpgradeItem == BaseVersionEntity.SOUND_LIGHT_ALARM) {
            if (indexOfSoundLightResult == 1) {
                mEntityList.get(BaseVersionEntity.mCurrentUpgradeItem).showErrorInfo(errorCode);
            } else if (indexOfSoundLightResult == 2) {
                mEntityList.get(BaseVersionEntity.mCurrentUpgradeItem).showErrorInfo2(errorCode);
            } else if (indexOfSoundLightResult == -1) {
                mEntityList.get(BaseVersionEntity.mCurrentUpgradeItem).showErrorInfo(errorCode);
            }
            // The flag is set by any finishing message. Here it makes the handler stop mocked
            // progress, close the dialog and re-query all rows, and then it is cleared so a later
            // upgrade needs its own finishing message.
            if (FinishedSoundLightUpgrade) {
                mEntityList.get(BaseVersionEntity.mCurrentUpgradeItem).disposeMockProgress();
                mainActivity.hideUpgradeLoadingDialog();
                FinishedSoundLightUpgrade = false;
                EventBus.getDefault().post(new MessageEvent.ReSearchVersion());
            }
            return;
        }
        // Past this point the upgrade is over, so the row's timer and mocked progress are stopped
        // before the result is shown.
        if (mEntityList.get(BaseVersionEntity.mCurrentUpgradeItem) == null) return;
        mEntityList.get(BaseVersionEntity.mCurrentUpgradeItem).freeUpdateTimer();
        mEntityList.get(BaseVersionEntity.mCurrentUpgradeItem).disposeMockProgress();

        if (errorCode == ErrorCode.TASK_COMPLETE.getCode()) {
            // This subscriber runs on the main thread, so the handler is bound to the main looper
            // and the delayed block runs there too.
            Handler mainHandler = new Handler();
            mainHandler
                    .postDelayed(() -> {
                        // If the fragment was destroyed during the 10 s wait, mainActivity is null
                        // and nothing is updated.
                        if (mainActivity == null) {
                            return;
                        }
                        mainActivity.setUpgradeErrorCode(ErrorCode.TASK_COMPLETE.getCode());
                        mainActivity.hideUpgradeLoadingDialog();
                        mEntityList.get(BaseVersionEntity.mCurrentUpgradeItem).showErrorInfo(ErrorCode.TASK_COMPLETE.getCode());
                        EventBus.getDefault().post(new MessageEvent.ReSearchVersion());
                    }, 10000);
        } else {
            // Any other non-zero code closes the dialog and is shown on the row at once.
            mainActivity.hideUpgradeLoadingDialog();
            mEntityList.get(BaseVersionEntity.mCurrentUpgradeItem).showErrorInfo(errorCode);
        }
    }

    /**
     * Closes the activity's upgrade dialog after a row's task.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void afterTask(VersionUpgradeEvents.AfterTaskEvent event) {
        if (mainActivity != null) {
            mainActivity.hideUpgradeLoadingDialog();
        }
    }

    /**
     * Opens the activity's upgrade dialog before a row's task.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void beforeTask(VersionUpgradeEvents.BeforeTaskEvent event) {
        if (mainActivity != null) {
            mainActivity.showUpgradeLoadingDialog();
        }
    }

    /**
     * Version checks drive the parent's load indicator when the parent is a FragmentProfile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void beforeCheck(VersionUpgradeEvents.BeforeCheckEvent event) {
        if (mParentFragment instanceof FragmentProfile) {
            ((FragmentProfile) mParentFragment).load();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void afterCheck(VersionUpgradeEvents.AfterCheckEvent event) {
        if (mParentFragment instanceof FragmentProfile) {
            ((FragmentProfile) mParentFragment).unLoad();

        }
    }


    /**
     * Receives the progress relayed by onTaskProgressEvent as well as any other
     * MockedProgressEvent post.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMockedProgress(VersionUpgradeEvents.MockedProgressEvent event) {
        mainActivity.setUpgradeProgress(event.getProgress());
    }

    /**
     * A successful upgrade marks the dialog complete and refreshes every row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpgradeSuccess(VersionUpgradeEvents.AfterUpgradeSuccess event) {
        if (mainActivity != null) {
            mainActivity.hideUpgradeLoadingDialog();
            mainActivity.setUpgradeErrorCode(ErrorCode.TASK_COMPLETE.getCode());
        }
        freeQueryVersionInfoAsyncTask();
        getVersion();
    }

    @Override
    public void onStop() {
        super.onStop();
        BaseBiz.unRegisterDevMsgCallback(this);
        // mCurrentUpgradeItem may name a type that has no row here, hence the null check.
        if (mEntityList.get(BaseVersionEntity.mCurrentUpgradeItem) != null) {
            mEntityList.get(BaseVersionEntity.mCurrentUpgradeItem).disposeMockProgress();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mParentFragment != null) {
            ((FragmentProfile) mParentFragment).unLoad();
        }
        // With the activity cleared, the guarded handlers and the delayed completion block do
        // nothing after destruction.
        mainActivity = null;
        MyApp.newInstance().setP2VersionEntity(null);
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending results would update rows of a view that no longer exists, so the queries are
        // cancelled here.
        freeQueryVersionInfoAsyncTask();
    }

    /**
     * msgCallback
     *
     * @param devMsgType  : msg type
     * @param msgBytes    : msg
     * @param length      : msg length
     * @param errorType   : error type
     */
    @Override
    public void deviceMsgCallback(STNetDevMsgType devMsgType, byte[] msgBytes, int length, int errorType) {
        if (msgBytes == null) {
            return;
        }
        // The whole byte array is decoded as UTF-8.
        String response = new String(msgBytes, 0, msgBytes.length, Charset.forName("utf-8"));
        KLog.e(TAG, "deviceMsgCallback is " + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Messages without a KEY field, or with any KEY other than UPEVENTSTATUS, are ignored.
            if (!jsonObject.has("KEY")) {
                return;
            }
            String key = jsonObject.getString("KEY");
            if ("UPEVENTSTATUS".equals(key)) {
                int errorCode = getErrorCode(jsonObject);
                JSONObject paramObject = jsonObject.getJSONObject("PARAM");
                // Example: PARAM with ERRORCODE 3 and DEVPOS 2 gives postUpgradeStatus(2, false,
                // 3, 100); DEVPOS 0 or 255 gives index -1 and marks the upgrade finished.
                if (paramObject.has("DEVPOS")) {
                    int devPos = paramObject.getInt("DEVPOS");
                    if (devPos == 255 || devPos == 0) {
                        postUpgradeStatus(-1, true, errorCode, 100);
                    } else {
                        postUpgradeStatus(devPos, false, errorCode, 100);
                    }

                } else {
                    // Without DEVPOS the result index is 0 and the message counts as finished;
                    // PRO, when present, is the progress, and otherwise progress is 100.
                    if (paramObject.has("PRO")) {
                        int upgradeProgress = paramObject.getInt("PRO");
                        postUpgradeStatus(0, true, errorCode, upgradeProgress);
                    } else {
                        postUpgradeStatus(0, true, errorCode, 100);
                    }

                }
            }
        } catch (Exception e) {
            // Malformed JSON, a missing PARAM or ERRORCODE, and any other failure go to the shared
            // ExceptionHandler and are not thrown to the caller.
            ExceptionHandler.INSTANCE.handle(e);
        }
    }

    /**
     * Called from the device callback thread, this moves the state update onto the main looper, so
     * both fields are written on the thread that reads them. They are written before the event is
     * posted, so onTaskProgressEvent sees the values for this message. finished can only set the
     * flag; onTaskProgressEvent is what clears it.
     */
    private void postUpgradeStatus(int soundLightResult, boolean finished, int errorCode, int progress) {
        new Handler(Looper.getMainLooper()).post(() -> {
            indexOfSoundLightResult = soundLightResult;
            if (finished) {
                FinishedSoundLightUpgrade = true;
            }
            EventBus.getDefault().post(new MessageEvent.VersionTaskEvent(0, errorCode, progress));
        });
    }

    /**
     * Returns -1 when PARAM is absent; a PARAM without ERRORCODE throws JSONException.
     */
    private int getErrorCode(JSONObject jsonObject) throws JSONException {
        if (!jsonObject.has("PARAM")) return -1;
        JSONObject paramObject = jsonObject.getJSONObject("PARAM");
        return paramObject.getInt("ERRORCODE");
    }


    /**
     * Shows the parent's load indicator, then starts two independent queries on
     * Constant.mSingleExecutorServiceToGetConfig and applies their results on the main thread.
     * Callers run freeQueryVersionInfoAsyncTask first, because each call overwrites both
     * disposables.
     */
    public void getVersion() {
        if (mParentFragment instanceof FragmentProfile) {
            ((FragmentProfile) mParentFragment).load();
        }
        getVersionDisposable = Observable
                .fromCallable(() -> mDeviceVersionInfoEntity = mGeneral.queryVersionInfo())
                .subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deviceVersionInfoEntity -> {
                    mDeviceVersionInfoEntity = deviceVersionInfoEntity;
                    if (mParentFragment instanceof FragmentProfile) {
                        ((FragmentProfile) mParentFragment).unLoad();
                    }
                    // A null result leaves every row unchanged.
                    if (mDeviceVersionInfoEntity == null) {
                        return;
                    }

                    // Every existing row receives the same entity, in OrderedItems order.
                    for (int i = 0; i < BaseVersionEntity.OrderedItems.length; i++) {
                        int orderedItem = BaseVersionEntity.OrderedItems[i];
                        BaseVersionEntity baseVersionEntity = mEntityList.get(orderedItem);
                        if (baseVersionEntity != null) {
                            baseVersionEntity.setVersion(mDeviceVersionInfoEntity);
                        }
                    }
                }, throwable -> {
                    // On failure the indicator is still cleared, and the error goes to
                    // ExceptionHandler.
                    if (mParentFragment instanceof FragmentProfile) {
                        ((FragmentProfile) mParentFragment).unLoad();
                    }
                    ExceptionHandler.INSTANCE.handle(throwable);
                });

        getAllVersionDisposable = Observable.fromCallable(() -> {
            STResponseData allDevVersionInfo = GeneralImpl.getInstance().getAllDevVersionInfo();
            // A non-zero error code, or a response without VERS, is turned into an exception, so
            // the subscriber's error path handles it and no row is updated.
            if (allDevVersionInfo.getError() != 0) {
                throw new NullPointerException("getAllDeviceVersionInfo response error " + allDevVersionInfo.getError());
            }
            String responseStr = allDevVersionInfo.getResponseStr();
            JSONObject jsonObject = new JSONObject(responseStr);
            if (!jsonObject.has("VERS")) {
                throw new NullPointerException("getAllDeviceVersionInfo no vers");
            }
            Gson gson = new Gson();
            // Gson maps only the VERS object into DeviceVersionInfo.
            DeviceVersionInfo deviceVersionInfo = gson.fromJson(jsonObject.getJSONObject("VERS").toString(), DeviceVersionInfo.class);
            return deviceVersionInfo;
        })
                .subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deviceVersionInfo -> {
                    if (mParentFragment instanceof FragmentProfile) {
                        ((FragmentProfile) mParentFragment).unLoad();
                    }
                    for (int i = 0; i < BaseVersionEntity.OrderedItems.length; i++) {
                        int orderedItem = BaseVersionEntity.OrderedItems[i];
                        BaseVersionEntity baseVersionEntity = mEntityList.get(orderedItem);
                        if (baseVersionEntity != null) {
                            // Rows receive this result through setVersionFromGetAllDevVersion,
                            // separately from the setVersion call made by the first query.
                            baseVersionEntity.setVersionFromGetAllDevVersion(deviceVersionInfo);
                        }
                    }
                }, throwable -> ExceptionHandler.INSTANCE.handle(throwable));
    }

    /**
     * Queries RWATCH versions in a new thread, starting from the last queryVersionInfo result, and
     * applies them on the main thread.
     */
    public void getDualRwatchVersion() {
        RwatchUpgradeEntity.getDualRwatchVersion(mDeviceVersionInfoEntity)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rwatchEntity -> {
                    if (mParentFragment instanceof FragmentProfile) {
                        ((FragmentProfile) mParentFragment).unLoad();
                    }
                    if (rwatchEntity == null) {
                        return;
                    }
                    for (int i = 0; i < BaseVersionEntity.OrderedItems.length; i++) {
                        int orderedItem = BaseVersionEntity.OrderedItems[i];
                        BaseVersionEntity baseVersionEntity = mEntityList.get(orderedItem);
                        if (baseVersionEntity != null) {
                            // The condition does not depend on the row. When the current upgrade
                            // item is RWATCH or RWATCH_2, every existing row gets
                            // setVersion(rwatchEntity); otherwise no row does.
                            if (BaseVersionEntity.mCurrentUpgradeItem == BaseVersionEntity.RWATCH || BaseVersionEntity.mCurrentUpgradeItem == BaseVersionEntity.RWATCH_2) {
                                baseVersionEntity.setVersion(rwatchEntity);
                            }
                        }
                    }
                }, throwable -> ExceptionHandler.INSTANCE.handle(throwable));

    }


    /**
     * Must be set for the load and unLoad calls to reach a FragmentProfile.
     */
    public void setParentFragment(Fragment parentFragment) {
        mParentFragment = parentFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any other activity leaves mainActivity null, and the guarded handlers then skip their
        // work.
        if (activity instanceof MainActivity) {
            mainActivity = (MainActivity) activity;
        }
    }


    /**
     * Queries that were never started or are already disposed are skipped, so this can run at any
     * time, even before getVersion.
     */
    private void freeQueryVersionInfoAsyncTask() {
        if (getVersionDisposable != null && !getVersionDisposable.isDisposed()) {
            getVersionDisposable.dispose();
        }
        if (getAllVersionDisposable != null && !getAllVersionDisposable.isDisposed()) {
            getAllVersionDisposable.dispose();
        }
    }

    private void onRwatchUpgradeRealProgress(int taskId, int percent, int errorCode) {
        if (errorCode != 0) {
            mEntityList.get(BaseVersionEntity.RWATCH).showErrorInfo(errorCode);
            mEntityList.get(BaseVersionEntity.RWATCH).setVersion(new DeviceVersionInfoEntity());
            mainActivity.setUpgradeErrorCode(errorCode);
            mainActivity.hideUpgradeLoadingDialog();
            TaskManager.removeTask(taskId);
        } else {
            if (mainActivity != null) {
                mainActivity.setUpgradeProgress(percent);
            }
        }
    }
}
