/*
 * On click, calls setCarLockState(false) on the fragment's mGeneral off the main thread and logs
 * the returned value on the main thread.
 */
package com.prirotor.mdvr.direct.fragment;

import android.view.View;

import com.socks.library.KLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

class FragmentDeviceBaseInfo_backupUnlockCarListener implements View.OnClickListener {
    final FragmentDeviceBaseInfo_backup.DeviceStateView deviceStateView;

    FragmentDeviceBaseInfo_backupUnlockCarListener(FragmentDeviceBaseInfo_backup.DeviceStateView deviceStateView) {
        this.deviceStateView = deviceStateView;
    }

    @Override
    public void onClick(View v) {
        // deviceStateView.fragment.mGeneral is read inside the callable, so it is resolved on the
        // IO thread when each click runs, not when the listener was built.
        Observable.fromCallable(() -> deviceStateView.fragment.mGeneral.setCarLockState(false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> KLog.e("ai", "unlock car result:" + integer));
    }
}
