/*
 * Builds one hidden table row per upgradable device part and drives its upgrade. The constructor
 * inflates the row, wires the upgrade button and applies login-based visibility; a subclass sets
 * titles and calls showCurrentLine from setVersion when it has something to show. A click may
 * first run checkBeforeUpgrade, then showDialog, whose confirm dialog calls startSendCommand. That
 * runs the subclass's sendCommand on an IO thread and reports on the main thread, either through
 * onSendCommandCompleteState or through a timed mock progress. Results leave as EventBus events,
 * and the static mCurrentUpgradeItem, set by subclasses in sendCommand, is shared by every row.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.seldetor.video.utils.GlobalDataUtils;
import com.socks.library.KLog;
import com.symetia.ibase.IGeneral;
import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.MainActivity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;
import com.prirotor.mdvr.direct.fragment.FragmentIPCUpgradeDialog;
import com.prirotor.mdvr.direct.p2common.FragmentP2UpgradeDialog;
import com.prirotor.mdvr.direct.versions.VersionManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseVersionEntity {

    /**
     * Item ids. OrderedItems lists them in a different order from their values; for example
     * FILE_SYSTEM_VERSION (18) comes second.
     */
    public static final int DEVICE_MODEL = 0;
    public static final int CONSTANT_LINE1 = 1;
    public static final int FIRMWARE = 2;
    public static final int CONSTANT_LINE2 = 3;
    public static final int CP4 = 4;
    public static final int IPC = 5;
    public static final int RWATCH = 6;
    public static final int CANBOX = 7;
    public static final int P2 = 8;
    public static final int PRINTER = 9;
    public static final int BLUETOOTH = 10;
    public static final int SOUND_LIGHT_ALARM = 11;
    public static final int UPGRADE_COMMUNICATION1 = 12;
    public static final int UPGRADE_COMMUNICATION2 = 13;
    public static final int UPGRADE_GPS = 14;
    public static final int CONTROL_BOX = 15;
    public static final int TEMPERATURE_PANEL = 16;
    public static final int RWATCH_2 = 17;
    public static final int FILE_SYSTEM_VERSION = 18;
    public static final int POWER_BOX = 19;
    public static final int CAR_TYPE_FILE = 20;
    public static final int B3_SOUND_LIGHT_ALARM = 21;
    public static final int AVM = 22;
    public static final int UPGRADE_OFF_MAP = 23;
    public static final int MOTION_SENSOR = 24;
    public static final int PALM_VEIN = 25;
    public static final int UPGRADE_Z5_BLUETOOTH = 26;
    public static final int UPGRADE_Z5_POWER_BOX = 27;
    public static final int UPGRADE_Z5_DOOR_SENSOR = 28;


    /**
     * Static and shared by all rows, -1 until some sendCommand sets it. The mock progress reads it
     * to give FIRMWARE its online check and toast, so it reflects the last command sent from any
     * row, not necessarily this one.
     */
    public static int mCurrentUpgradeItem = -1;
    public static int[] OrderedItems = new int[]{
            DEVICE_MODEL, FILE_SYSTEM_VERSION, CONSTANT_LINE1 ,
            FIRMWARE, AVM,CONSTANT_LINE2 ,
            CP4, IPC, P2, RWATCH, RWATCH_2, CANBOX, PRINTER,
            BLUETOOTH, SOUND_LIGHT_ALARM, B3_SOUND_LIGHT_ALARM, UPGRADE_COMMUNICATION1, UPGRADE_COMMUNICATION2, UPGRADE_GPS,
            CONTROL_BOX, TEMPERATURE_PANEL, POWER_BOX,CAR_TYPE_FILE, MOTION_SENSOR,PALM_VEIN,
            UPGRADE_Z5_POWER_BOX, UPGRADE_Z5_BLUETOOTH, UPGRADE_Z5_DOOR_SENSOR, UPGRADE_OFF_MAP};

    FragmentCommonDialog commonDialog;
    TextView textTitle1;
    TextView textTitle2;
    TextView textVersion1;
    TextView textVersion2;
    ImageView imgUpgrade;
    TextView textError;
    TextView textError2;
    Context mContext;
    protected TableRow mTableRow;
    /**
     * Holds the running mock-progress subscription so that a new start or disposeMockProgress can
     * stop the previous one.
     */
    private Disposable mockedProgressDispose;
    protected IGeneral profilebiz = GeneralImpl.getInstance();
    public static final String TAG = "dialog";
    Timer mUpdateTimer;

    /**
     * isClickable, CLICK_INTERVAL (milliseconds) and lastClickTime together form the click
     * throttle used by checkClickAble.
     */
    private boolean isClickable = true;
    private final static long CLICK_INTERVAL = 500;
    private long lastClickTime = 0;

    public BaseVersionEntity(Fragment fragment) {
        super();
        mContext = fragment.getContext();
        // Inflated with no parent and hidden until a subclass calls showCurrentLine, so rows with
        // nothing to report stay out of view.
        mTableRow = (TableRow) LayoutInflater.from(mContext).inflate(R.layout.item_version_upgrade, null, false);
        mTableRow.setVisibility(View.GONE);
        textTitle1 = mTableRow.findViewById(R.id.text_title_1);
        textTitle2 = mTableRow.findViewById(R.id.text_title_2);
        textVersion1 = mTableRow.findViewById(R.id.text_version_1);
        textVersion2 = mTableRow.findViewById(R.id.text_version_2);
        imgUpgrade = mTableRow.findViewById(R.id.img_upgrade_1);
        textError = mTableRow.findViewById(R.id.text_error_1);
        textError2 = mTableRow.findViewById(R.id.text_error_2);

        imgUpgrade.setOnClickListener(view -> {
            if (!checkClickAble()) {
                return;
            }
            // When a pre-check is required, both error texts are cleared and Before/After check
            // events bracket the asynchronous check. The dialog opens only if the check emits
            // true; an error goes to ExceptionHandler and no AfterCheckEvent is posted.
            if(shouldCheckBeforeUpgrade()) {
                textError.setText("");
                textError2.setText("");
                EventBus.getDefault().post(new VersionUpgradeEvents.BeforeCheckEvent());
                checkBeforeUpgrade()
                        .subscribe(canUpgrade -> {
                            EventBus.getDefault().post(new VersionUpgradeEvents.AfterCheckEvent());
                            if(canUpgrade) showDialog(fragment);
                        }, throwable -> ExceptionHandler.INSTANCE.handle(throwable));
            } else {
                showDialog(fragment);
            }
        });

        // Non-admin logins lose the upgrade button. The next check runs afterwards and turns it
        // back on for level-3 users when the upgrade flag is open. Subclass constructors run after
        // both checks and can hide it again, as BluetoothVersionEntity does.
        if(GlobalDataUtils.getInstance().getLoginResult() != null && !GlobalDataUtils.getInstance().getLoginResult().isAdmin()) {
            imgUpgrade.setVisibility(View.GONE);
        }

        if(VersionManager.user_power_upgrade_open && GlobalDataUtils.getInstance().getLoginResult() != null
                && GlobalDataUtils.getInstance().getLoginResult().getLevel() == 3) {
            imgUpgrade.setVisibility(View.VISIBLE);
        }

    }
    public void setVersionFromGetAllDevVersion(DeviceVersionInfo version){

    }
    public abstract void setVersion(DeviceVersionInfoEntity version);

    public abstract boolean isMockedProgress();

    protected abstract int sendCommand(int[] taskId);

    public abstract void showDialog(Fragment fragment);

    protected abstract boolean shouldCheckBeforeUpgrade();

    protected abstract Observable<Boolean> checkBeforeUpgrade();

    protected void startSendCommand() {
        textError.setText("");
        textError2.setText("");
        // One-element out parameter: sendCommand may write a task id into it, and taskId[0] is
        // read only after sendCommand has returned.
        int[] taskId = new int[1];

        // Real-progress path: the result code is handed to onSendCommandCompleteState on the main
        // thread.
        if(!isMockedProgress()) {
            Observable.fromCallable(() ->
                    sendCommand(taskId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer ->
                            onSendCommandCompleteState(integer, taskId[0]),
                            throwable -> ExceptionHandler.INSTANCE.handle(throwable));
            return;
        }

        if(isMockedProgress()) {
            Observable.fromCallable(() ->
                    sendCommand(taskId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> {
                        KLog.e("ai", "send command " + integer);
                        // 0 means the command was accepted; any other code is shown through
                        // showErrorInfo.
                        if(integer == 0) {
                            if(mCurrentUpgradeItem == FIRMWARE) {
                                // For firmware the stored device state is set offline first, so
                                // that a later NMSG_DEV_ONLINE seen on a tick means the device
                                // came back after the upgrade.
                                MainActivity.setNetDevMsgType(STNetDevMsgType.NMSG_DEV_OFFLINE);
                            }
                            EventBus.getDefault().post(new VersionUpgradeEvents.BeforeTaskEvent());


                            KLog.e("ai", "BaseVersionEntity.startSendCommand() start mock progress");
                            // Emits 1 to 100, the first after 1 s and then every 18 s. Value 100
                            // therefore arrives after 1 + 99 × 18 = 1783 s, about 30 minutes, and
                            // that is the timeout.
                            Observable<Long> observable = Observable.intervalRange(1, 100, 1000, 18 * 1000, TimeUnit.MILLISECONDS);
                            // Disposes any earlier mock run so that two interval streams never
                            // post progress for the same row.
                            if(mockedProgressDispose != null && !mockedProgressDispose.isDisposed()) mockedProgressDispose.dispose();
                            mockedProgressDispose = observable.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(progress -> {
                                // The 100th tick is not posted as progress; it shows the timeout
                                // text and stops the stream.
                                if(progress ==100) {
                                    showTimeout();
                                    mockedProgressDispose.dispose();
                                    return;
                                }
                                // Firmware success is detected by the device reporting online
                                // again. The row then shows code 0 through showErrorInfo and
                                // AfterUpgradeSuccess is posted, ending the mock early.
                                if(mCurrentUpgradeItem == FIRMWARE && MainActivity.getNetDevMsgType() == STNetDevMsgType.NMSG_DEV_ONLINE) {
                                    mockedProgressDispose.dispose();
                                    showErrorInfo(0);
                                    EventBus.getDefault().post(new VersionUpgradeEvents.AfterUpgradeSuccess());
                                    return;
                                }
                                KLog.e("ai", "progress : " +  progress.intValue());
                                EventBus.getDefault().post(new VersionUpgradeEvents.MockedProgressEvent(progress.intValue()));
                                if(mCurrentUpgradeItem == FIRMWARE) {
                                    EventBus.getDefault().post(new VersionUpgradeEvents.FireWareUpgradeProgress());
                                }
                            }, throwable ->
                                            ExceptionHandler.INSTANCE.handle(throwable)
                                    );

                        } else {
                            showErrorInfo(integer);
                        }
                    }, throwable -> ExceptionHandler.INSTANCE.handle(throwable));
        }

    }

    /**
     * Returns false while locked. A passing click records its time and locks for CLICK_INTERVAL
     * (500 ms) through a Handler on the calling thread's looper, so a second click 200 ms later is
     * dropped. The early true return applies only when unlocked and still within 500 ms of
     * lastClickTime.
     */
    private boolean checkClickAble(){
        if (!isClickable) {
            return false;
        }
        long current = System.currentTimeMillis();
        if (current - lastClickTime <= CLICK_INTERVAL) {
            return true;
        }
        if(isClickable){
            lastClickTime = current;
            isClickable = false;
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    isClickable = true;
                }
            }, CLICK_INTERVAL);
        }
        return true;
    }

    public void disposeMockProgress() {
        if(mockedProgressDispose != null && !mockedProgressDispose.isDisposed()) {
            KLog.e("ai", "BaseVersionEntity." + "disposeMockProgress() ");
            mockedProgressDispose.dispose();
        }
    }

    /**
     *
     * @param state The command send result. 0 = success
     */
    protected void onSendCommandCompleteState(int state, int taskId) {
        // On success the timer handling creates mUpdateTimer if it is absent; otherwise it cancels
        // and clears it through freeUpdateTimer. On failure AfterTaskEvent ends the task before
        // the error is shown.
        if (state == 0) {
            EventBus.getDefault().post(new VersionUpgradeEvents.BeforeTaskEvent());

            if(mUpdateTimer == null) {
                mUpdateTimer = new Timer();
            }else {
                freeUpdateTimer();
            }

        } else {
            EventBus.getDefault().post(new VersionUpgradeEvents.AfterTaskEvent());
            showErrorInfo(state);
        }
    }

    /**
     * Runs on the main thread from the 100th mock tick and writes only textError. AfterTaskEvent
     * tells listeners the task ended, and firmware additionally gets a long toast.
     */
    private void showTimeout() {
        textError.setText(mContext.getResources().getString(R.string.upgrade_time_out));
        textError.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
        EventBus.getDefault().post(new VersionUpgradeEvents.AfterTaskEvent());
        if(mCurrentUpgradeItem == FIRMWARE) {
            Toast.makeText(mContext, R.string.update_firmware,Toast.LENGTH_LONG).show();
        }
    }


    /**
     * The text comes from ErrorCode.parseCode(state) and the colour from parseCodeColor: true
     * gives execute_success and false gives execute_failed. The view is forced visible first.
     */
    public void showErrorInfo(int state) {
        textError.setVisibility(View.VISIBLE);
        textError.setText(mContext.getString(ErrorCode.parseCode(state)));
        if(ErrorCode.parseCodeColor(state)) {
            textError.setTextColor(mContext.getResources().getColor(R.color.execute_success));
        } else {
            textError.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
        }
    }

    /**
     * Same mapping as showErrorInfo, applied to the second column's textError2.
     */
    public void showErrorInfo2(int state) {
        textError2.setVisibility(View.VISIBLE);
        textError2.setText(mContext.getString(ErrorCode.parseCode(state)));
        if(ErrorCode.parseCodeColor(state)) {
            textError2.setTextColor(mContext.getResources().getColor(R.color.execute_success));
        } else {
            textError2.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
        }
    }

    public TableRow getTableRow() {
        return mTableRow;
    }


    /**
     * Both overloads build a new FragmentCommonDialog on each call, replacing commonDialog. OK
     * calls startSendCommand and Cancel only dismisses. This overload uses the fixed
     * upgrade_message body; the other takes a content resource.
     */
    protected void showCommonDialog(Fragment fragment, int title) {
        commonDialog = new FragmentCommonDialog();
        commonDialog.setOnOKListener(() -> {
            startSendCommand();
        });
        commonDialog.setOnCancelListener(() -> commonDialog.dismiss());
        commonDialog.setTitle(mContext.getResources().getString(title));
        commonDialog.setContent(mContext.getResources().getString(R.string.upgrade_message));
        commonDialog.show(fragment.getChildFragmentManager(), TAG);
    }

    protected void showCommonDialog(Fragment fragment, int title, int content) {
        commonDialog = new FragmentCommonDialog();
        commonDialog.setOnOKListener(() -> {
            startSendCommand();
        });
        commonDialog.setOnCancelListener(() -> commonDialog.dismiss());
        commonDialog.setTitle(mContext.getResources().getString(title));
        commonDialog.setContent(mContext.getResources().getString(content));
        commonDialog.show(fragment.getChildFragmentManager(), TAG);
    }

    protected void showIPCupgradeDialog(Fragment fragment) {
        FragmentIPCUpgradeDialog mDialog = new FragmentIPCUpgradeDialog();
        mDialog.show(fragment.getActivity().getSupportFragmentManager(), TAG);
    }

    protected void showP2upgradeDialog(Fragment fragment) {
        FragmentP2UpgradeDialog.newInstance().show(fragment.getActivity().getSupportFragmentManager(), TAG);
    }

    /**
     * Restripes the whole parent table counting only visible rows: the 1st, 3rd and 5th visible
     * rows get trans_light_white, the 2nd and 4th get transparent, and hidden rows are skipped.
     * Nothing happens before the row is attached to a TableLayout.
     */
    protected void updateItemsBackground() {

        TableLayout parent = (TableLayout) mTableRow.getParent();
        if(parent == null) return;
        int activeLineCount = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            activeLineCount++;
            int indexOfBackgroud = activeLineCount % 2;
            child.setBackgroundResource(indexOfBackgroud == 0 ? R.color.transparent : R.color.trans_light_white);
        }
    }

    /**
     * A visibility change shifts the stripe of every later row, which is why each change is
     * followed by a restripe.
     */
    protected void hideCuttentLine() {
        mTableRow.setVisibility(View.GONE);
        updateItemsBackground();
    }

    protected void showCurrentLine() {
        mTableRow.setVisibility(View.VISIBLE);
        updateItemsBackground();
    }

    /**
     * Cancels the timer and drops the reference; does nothing when no timer exists.
     */
    public void freeUpdateTimer() {
        if(mUpdateTimer != null){
            mUpdateTimer.cancel();
            mUpdateTimer = null;
        }
    }
}
