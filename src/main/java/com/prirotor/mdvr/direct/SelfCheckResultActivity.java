/*
 * Shows a table of self-check results built from the device's server connection states. On create
 * and on each Refresh press, getData clears the table and the entity list, then queries server
 * status off the main thread. setServerStatus turns each connection entry into one entity.
 * initTableLayout then inflates a row per entity and enables Next according to isAllResultNormal.
 * The entities list and that flag are the state passed between these steps. mDisposable holds the
 * running query so onDestroy can cancel it. Previous finishes the activity, and Next opens
 * FinishQuickSettingActivity.
 */
package com.prirotor.mdvr.direct;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.socks.library.KLog;
import com.symetia.ibase.entity.ChannelStateEntity;
import com.symetia.ibase.entity.DevOpsEntity;
import com.symetia.ibase.entity.RecordSateEntity;
import com.symetia.ibase.entity.ServerState;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.entity.SelfCheckEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SelfCheckResultActivity extends BaseActivity {

    private Button btnRefresh;
    private Button btnNext;
    private TableLayout mTableLayout;
    private final GeneralImpl profilebiz = GeneralImpl.getInstance();
    List<SelfCheckEntity> entities = new ArrayList<>();
    /**
     * initTableLayout reads this to enable Next. setServerStatus assigns it on every query, and
     * setVideoRecordState can only clear it.
     */
    private boolean isAllResultNormal = true;
    private Disposable mDisposable;

    @Override
    protected void onDestroy() {
        // Disposing stops the success and error handlers from touching views after the activity is
        // destroyed.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_check_result);
        btnRefresh = (Button) findViewById(com.prirotor.mdvr.smartpad.R.id.btn_refresh);
        btnRefresh.setOnClickListener(v -> getData());
        findViewById(com.prirotor.mdvr.smartpad.R.id.btn_previous).setOnClickListener(v -> finish());
        btnNext = (Button) findViewById(R.id.btn_next);
        btnNext.setOnClickListener(v -> startActivity(new Intent(this, FinishQuickSettingActivity.class)));
        mTableLayout = (TableLayout) findViewById(com.prirotor.mdvr.smartpad.R.id.tabLayout);
        getData();
    }

    private void initTableLayout() {
        for (SelfCheckEntity entity : entities) {
            // Passing the table as parent with attachToRoot false gives the row its table layout
            // params, and addView then attaches it exactly once.
            TableRow row = (TableRow) LayoutInflater.from(this).inflate(R.layout.item_selfcheck_result, mTableLayout, false);
            ((TextView) row.findViewById(R.id.text_title)).setText(entity.getTitle());
            ((TextView) row.findViewById(R.id.text_channel)).setText(entity.getChannel());
            ((TextView) row.findViewById(R.id.text_status)).setText(entity.getResult());
            mTableLayout.addView(row);
        }
        // Showing Refresh here ends the hidden phase that getData started.
        btnRefresh.setVisibility(View.VISIBLE);
        btnNext.setEnabled(isAllResultNormal);
        btnNext.setEnabled(isAllResultNormal);
    }

    /**
     * Each query starts by hiding Refresh, clearing the table and the rows. Refresh only reappears
     * through initTableLayout or the error handler, so it cannot be pressed again while a query is running.
     */
    private void getData() {
        btnRefresh.setVisibility(View.GONE);
        mTableLayout.removeAllViews();
        entities.clear();
        // The query runs on the io scheduler. observeOn brings the handlers back to the main
        // thread because initTableLayout touches views. A failed query is logged and Refresh
        // is shown again.
        mDisposable = getServerStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::setServerStatus)
                .subscribe(serverState -> this.initTableLayout(),
                        t -> {
                            KLog.e("ai", t.getMessage());
                            btnRefresh.setVisibility(View.VISIBLE);
                        });
    }

    /**
     * 获取通信模块信息
     */
    private Observable<DevOpsEntity> getCommunicationModuleStatus() {
        // fromCallable defers queryDevOps until subscription, and subscribeOn runs it on an io
        // thread.
        return Observable.fromCallable(() -> profilebiz.queryDevOps())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 视频录制信息
     */
    private void setVideoRecordState(RecordSateEntity recordSateEntity) {
        // Channel labels are one-based: an entry whose getC() is 0 is shown as the channel string
        // followed by 1. Only the first row carries the fault title, and later rows get an empty
        // title.
        for (int i = 0; i < recordSateEntity.getChannelStateEntities().length; i++) {
            ChannelStateEntity state = recordSateEntity.getChannelStateEntities()[i];
            String channel = getResources().getString(R.string.channel);
            String channelNum = channel + (state.getC() + 1);
            // A channel counts as normal only when getCas() is exactly 1. Any other value clears
            // isAllResultNormal, and the &= can never set it back to true.
            boolean sdcardValid = state.getCas() == 1;
            isAllResultNormal &= sdcardValid;
            String volFault = (i == 0) ? getResources().getString(R.string.videotape_fault) : "";
            String result = sdcardValid ? getResources().getString(R.string.tv_device_status_normal) : getResources().getString(R.string.tv_device_status_not_normal);
            entities.add(new SelfCheckEntity(volFault, result, channelNum + ""));
        }
    }


    /**
     * 获取服务信息
     */
    private Observable<ServerState> getServerStatus() {
        // The server status is queried once per subscription on an io thread, and its single
        // result is emitted before completion.
        return Observable.fromCallable(() -> profilebiz.queryServerStatus())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Lists each server with its connection (its address beside it). Sets isAllResultNormal to
     * true at the first getCs() entry above zero and stops there. If no entry is above zero, it is
     * set to false.
     */
    private void setServerStatus(ServerState serverState) {
        KLog.e("ai", "SelfCheckResultActivity.setServerStatus() ");
        Integer[] integers = serverState.getCs();
        for (int i = 0; i < integers.length; i++) {
            // The address falls back to an empty string when getAdd() is null or shorter than
            // getCs(). For example, three states with two addresses leave the third row without an
            // address.
            String address = serverState.getAdd() != null && i < serverState.getAdd().length ? serverState.getAdd()[i] : "";
            // Only the first server row carries the server-status title. A state above zero reads
            // as connected, and zero or below reads as disconnected.
            entities.add(new SelfCheckEntity(i == 0 ? getString(R.string.server_status) : "",
                    getString(integers[i] > 0 ? R.string.server_connected : R.string.server_disconnected), address));
        }
        for (Integer statue : integers) {
            if (statue > 0) {
                isAllResultNormal = true;
                return;
            }
        }
        isAllResultNormal = false;
    }


}
