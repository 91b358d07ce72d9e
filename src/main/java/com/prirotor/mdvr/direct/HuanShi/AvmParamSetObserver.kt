package com.prirotor.mdvr.direct.HuanShi

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders

import com.prirotor.mdvr.direct.AVMViewModel
import com.prirotor.mdvr.direct.R
import com.prirotor.mdvr.direct.common.ErrorCode

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

/**
 * 自动标定: once the view range is saved the auto calibration starts; its result comes as
 * AVMCalibrateStatus. Without a result in 60 s the wait ends with a time-out.
 */
fun avmParamSetObserver(activity: AVMCalibrateActivity) = Observer<Int> { result ->
    result ?: return@Observer
    val avmViewModel = ViewModelProviders.of(activity).get(AVMViewModel::class.java)
    avmViewModel.liveData_setAvmParamResult.value = null
    if (result != 0) {
        activity.dismissProgress()
        activity.showToast(activity.getString(R.string.calibration_failed))
        return@Observer
    }
    activity.isCalibrateFinish = false
    avmViewModel.startAvmCalibrate()
    activity.disposable = Observable.timer(60, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (!activity.isCalibrateFinish) {
                    activity.dismissProgress()
                    activity.showToast(activity.getString(ErrorCode.parseCode(ErrorCode.OPERATE_OVERTIME.code)))
                }
            }
}

/**
 * 车模位置: the result of saving the AVM parameters.
 */
class SetAvmParamObserver(val activity: AVMSetCarModelPositionActivity) : Observer<Int> {
    override fun onChanged(result: Int?) {
        result ?: return
        activity.avmViewModel.liveData_setAvmParamResult.value = null
        activity.dismissProgress()
        activity.showToast(activity.getString(if (result == 0) R.string.green_drive_save_success else R.string.calibration_failed))
    }
}
