/*
 * Runs the same server-status query as SelfCheckResultActivity but adds no rows to the table.
 * getData clears the table and the entities, then runs queryServerStatus on an io thread after a
 * two-second pause. The result goes to setServerStatus on the main thread, and afterwards
 * initTableLayout shows Refresh and enables Next. mDisposable keeps the running query so onDestroy
 * can dispose it. Previous finishes the activity, and Next opens FinishQuickSettingActivity.
 */
package com.prirotor.mdvr.direct;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;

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

public class SelfCheckResultActivity_Server extends BaseActivity {

    private Button btnRefresh;
    private Button btnNext;
    private TableLayout mTableLayout;
    private final GeneralImpl profilebiz = GeneralImpl.getInstance();
    List<SelfCheckEntity> entities = new ArrayList<>();
    /**
     * Starts true. In this class only setServerStatus and setVideoRecordState write it, and
     * initTableLayout does not read it.
     */
    private boolean isAllResultNormal = true;
    private Disposable mDisposable;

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

    @Override
    protected void onDestroy() {
        // Disposing keeps the handlers from running against a destroyed activity, including while
        // the query is still in its two-second pause.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    private void initTableLayout() {
        btnRefresh.setVisibility(View.VISIBLE);
        // Next is enabled after any successful query, whatever the returned status values are.
        btnNext.setEnabled(true);
    }

    /**
     * Hides Refresh and clears the table before each query. Refresh returns through
     * initTableLayout, or after a failed query, which is logged.
     */
    private void getData() {
        btnRefresh.setVisibility(View.GONE);
        mTableLayout.removeAllViews();
        entities.clear();
        // observeOn moves both handlers to the main thread because they change button state. On
        // error, Refresh reappears for a retry, and Next keeps whatever enabled state it already
        // had.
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
        // Each channel entry becomes one row. The label is the channel string plus getC() + 1, so
        // channel 0 shows as 1. The entry is normal only when getCas() equals 1, and the fault
        // title appears on the first row alone.
        for (int i = 0; i < recordSateEntity.getChannelStateEntities().length; i++) {
            ChannelStateEntity state = recordSateEntity.getChannelStateEntities()[i];
            String channel = getResources().getString(R.string.channel);
            String channelNum = channel + (state.getC() + 1);
            boolean sdcardValid = state.getCas() == 1;
            // Any abnormal channel clears the flag, and &= cannot set it back to true.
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
        return Observable.fromCallable(() -> {
            // The sleep runs on the io thread chosen by subscribeOn, so the screen stays
            // responsive. It still adds two seconds before every query, including each Refresh.
            Thread.sleep(2000);
            return profilebiz.queryServerStatus();
        }).subscribeOn(Schedulers.io());
    }

    private void setServerStatus(ServerState serverState) {
        KLog.e("ai", "SelfCheckResultActivity_Communication.setServerStatus() ");
        // getCs() is read once, and each of its entries is treated as one connection state.
        Integer[] integers = serverState.getCs();
        // The first entry above zero sets the flag to true and returns. If no entry is above zero,
        // including an empty array, the flag keeps its previous value.
        for (Integer statue : integers) {
            if (statue > 0) {
                isAllResultNormal = true;
                return;
            }
        }
    }


}
