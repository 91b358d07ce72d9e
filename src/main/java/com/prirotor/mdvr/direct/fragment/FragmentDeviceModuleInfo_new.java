/*
 * Shows device module information in one table filled by a DeviceModulelManager. The manager is
 * created and started in doBusiness, restarted when the page is shown again and cleared when it is
 * hidden or destroyed. Showing and starting the page turn the device's upload state on, and hiding
 * and stopping turn it off, through calls queued on the shared single config executor. A
 * BaseInfoGot event from EventBus dismisses the progress indicator.
 */
package com.prirotor.mdvr.direct.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TableLayout;

import com.seldetor.video.entity.MessageEvent;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.baseInfo.DeviceModulelManager;
import com.prirotor.mdvr.direct.common.Constant;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentDeviceModuleInfo_new extends  com.symetia.ibase.base.BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final boolean DEBUG = true;
    private static final String TAG = "FragDeviceModuleInfo";

    TableLayout tableLayout;
    private boolean progressFirstShow = true;

    DeviceModulelManager deviceModulelManager;
    GeneralImpl mGeneral;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseInfoGot(MessageEvent.BaseInfoGot got) {
        // Any BaseInfoGot event dismisses the progress indicator, whether or not it was shown.
        dismissProgress();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseInfoStart(MessageEvent.BaseInfoStart start) {
        if (progressFirstShow) {
            progressFirstShow = false;
        }
    }

    public static FragmentDeviceModuleInfo_new newInstance(String param1, String param2) {
        FragmentDeviceModuleInfo_new fragment = new FragmentDeviceModuleInfo_new();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.device_profile_module_info_new;
    }

    public void setParentFragment(Fragment parentFragment) {
    }

    @Override
    public void initViews(View... view) {
        // view[0] must be the inflated root that contains R.id.tableLayout.
        tableLayout = (TableLayout) view[0].findViewById(R.id.tableLayout);

    }

    @Override
    public void doBusiness(Context mContext) {
        registerEventBus();
        deviceModulelManager = new DeviceModulelManager();
        deviceModulelManager.start(tableLayout);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        if (deviceModulelManager != null) deviceModulelManager.clear();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (deviceModulelManager != null) {
            if (!hidden) {
                deviceModulelManager.start(tableLayout);
                startUpdateUploadStatus();
            } else {
                deviceModulelManager.clear();
                stopUpdateUploadStatus();
            }
        }
    }

    /**
     * Unlike the base-info page, no Disposable is kept, so repeated calls each queue their own
     * upload-on request on the config executor.
     */
    private void startUpdateUploadStatus() {
        Observable.fromCallable(() -> {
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
    public void onStart() {
        super.onStart();
        // A hidden page turns uploads on when it is shown again (onHiddenChanged).
        if (!isHidden()) startUpdateUploadStatus();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopUpdateUploadStatus();
    }

    private void stopUpdateUploadStatus() {
        // Checked on the config executor, after any upload-on call queued before it: if mGeneral
        // is still null there, no upload-on call has run, so no off call is sent.
        Observable.fromCallable(() -> mGeneral == null ? 0 : mGeneral.setUploadStateInfo(false))
                .subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))
                .subscribe(integer -> {

                }, throwable -> {
                    ExceptionHandler.INSTANCE.handle(throwable);
                });
    }

}
