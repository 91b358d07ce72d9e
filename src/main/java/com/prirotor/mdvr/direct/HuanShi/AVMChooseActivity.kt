/*
 * Shows a menu of calibration and preview screens, and most buttons simply start another activity,
 * with some buttons hidden by VersionManager flags. The model-position button asks the view model
 * for the calibration status, then polls avmIntStatus every 100 ms. That field is written by
 * onAvmCalibrateResult, an EventBus subscriber that is registered only between onResume and
 * onPause. A status of 1 shows a tip dialog, 0 opens the position screen, and reaching the last
 * tick without either shows a timeout toast. The two BSD buttons read the same field, so they act
 * on whatever status the last query left behind.
 */
package com.prirotor.mdvr.direct.HuanShi

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast

import com.seldetor.video.entity.MessageEvent
import com.socks.library.KLog
import com.prirotor.mdvr.direct.AVMViewModel
import com.prirotor.mdvr.direct.R
import com.prirotor.mdvr.direct.calibrate.AIbaseActivity
import com.prirotor.mdvr.direct.common.ErrorCode
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog
import com.prirotor.mdvr.direct.versions.VersionManager

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_avm_choose.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AVMChooseActivity: AIbaseActivity() {

    /**
     * A value of -1 means no status has arrived yet; the poll treats any value other than 0 or 1
     * as still waiting.
     */
    var avmIntStatus = -1

    val avmViewModel by lazy { ViewModelProviders.of(this).get(AVMViewModel::class.java) }


    private var disposable: Disposable? = null
    override fun bindLayout(): Int = R.layout.activity_avm_choose

    override fun initViews(vararg views: View) {

        btn_exit.setOnClickListener { toHome(this) }
        btn_previous.setOnClickListener { finish() }
        btn_auto_calibrate.setOnClickListener {
            if ("sbtcheck" == "smartpad" || "ibcu_sts" == "smartpad") {
                startActivity(Intent(this, AVMCalibrateByChannelsPreviewActivity::class.java))
            } else {
                startActivity(Intent(this, AVMCalibrateActivity::class.java))
            }
        }
        btn_manual_calibrate.setOnClickListener { startActivity(Intent(this, AVMManualCalibrateActivity::class.java)) }
        btn_car_setting.setOnClickListener { startActivity(Intent(this, AVMCarModelActivity::class.java)) }
        btn_avm_view.setOnClickListener { startActivity(Intent(this, AVMViewPreviewActivity::class.java)) }
        btn_avm_model_position_change.setOnClickListener {

            /***查询校准状态，状态为0时
             * 才可以进入模型位置校准界面
             * */
            avmIntStatus = -1

            // The field was reset to -1 just before this request, so a status from an earlier
            // query cannot end the new poll at once; the answer arrives later through
            // onAvmCalibrateResult.
            avmViewModel.getAvmCalibrateStatus()

            showProgress()

            // Disposes any earlier poll, so repeated taps do not leave two timers acting on the
            // same status.
            disposable?.dispose()
            // intervalRange(0, 30, 100, 100) emits the values 0 to 29, the first after 100 ms and
            // then one every 100 ms, so the wait lasts about 3 seconds.
            disposable = Observable.intervalRange(0, 30, 100, 100, TimeUnit.MILLISECONDS)
                    .observeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        if (avmIntStatus == 1) {
                            dismissProgress()
                            disposable?.dispose()

                            this.showAVMTipDialog()

                        } else if (avmIntStatus == 0) {
                            dismissProgress()
                            disposable?.dispose()

                            startActivity(Intent(this, AVMSetCarModelPositionActivity::class.java))

                        } else {
                            KLog.i(TAG, "AVM calibrate status is quering")
                        }

                        // Only the final tick, value 29, gets past this line to the timeout
                        // handling.
                        if (it < 29) return@subscribe

                        // The toast is skipped when the activity is finishing or already
                        // destroyed.
                        if (!this.isDestroyed && !this.isFinishing) {
                            KLog.e(TAG, "AVM calibrate status query timeout")

                            dismissProgress()
                            Toast.makeText(this, getString(ErrorCode.parseCode(ErrorCode.OPERATE_OVERTIME.code)), Toast.LENGTH_SHORT).show()
                        }
                    }
        }

        if(!VersionManager.preview_showAVMSetCarModel){
            btn_car_setting.visibility=View.GONE
        }



        btn_360_bsd.setOnClickListener {
            // avmIntStatus holds the last status received and stays -1 until the model-position
            // query has run, so in that case the preview opens directly.
            if (avmIntStatus == 1) {
                this.showAVMTipDialog()
            } else {
                val intent = Intent(this, HuanShiBSDPreviewActivity::class.java)
                startActivity(intent)
            }
        }

        btn_bsd_quick_cali.setOnClickListener {
            if (avmIntStatus == 1) {
                this.showAVMTipDialog()
            } else {

                val intent = Intent(this, HuanShiBSDQuickCailActivity::class.java)
                startActivity(intent)
            }

        }

        if(!VersionManager.preview_showAVMView){
            btn_avm_view.visibility=View.GONE

        }

        if(!VersionManager.preview_showAVMModelPositionInAvmHome){
            btn_avm_model_position_change.visibility=View.GONE
        }

        if(!VersionManager.preview_showAVMQuickBSDCalibrate){
            btn_bsd_quick_cali.visibility=View.GONE
        }
    }

    /**
     * Builds a dialog with one OK button, no cancel button and no dismissal on outside touch; OK
     * only closes it.
     */
    @Synchronized
    private fun showAVMTipDialog() {
        val commonDialogFragment = FragmentCommonDialog()
        commonDialogFragment.setTitle(getString(R.string.message))
        commonDialogFragment.setContent(getString(R.string.look_around_tip))
        commonDialogFragment.setShowCancelBtn(false)
        commonDialogFragment.setCanceledOnTouchOutside(false)
        commonDialogFragment.setOkBtnText(getString(R.string.back))
        commonDialogFragment.setOnOKListener(object : FragmentCommonDialog.onOkListener {
            override fun okListener() {
                commonDialogFragment.dismiss()
            }
        })

        commonDialogFragment.show(supportFragmentManager,"tip")




    }

    override fun doBusiness(context: Context) {

    }

    /**
     * Runs on the main thread, the same thread the poll's subscriber uses, so the field is written
     * and read on one thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAvmCalibrateResult(status: MessageEvent.AVMCalibrateStatus) {

        KLog.d("STATUS","status onAvmCalibrateResult "+status.status)
        avmIntStatus = status.status
    }

    override fun onResume() {
        super.onResume()
        // Registration lasts only from resume to pause, so status events that arrive while the
        // activity is paused are not delivered.
        registerEventBus()
        KLog.d(TAG, "AVMChooseActivity.onResume() ")
    }

    override fun onPause() {
        super.onPause()
        unRegisterEventBus()
        KLog.d(TAG, "AVMChooseActivity.onPause() ")
    }

    override fun onDestroy() {
        // Stops the poll so it cannot start activities or show dialogs after the activity is
        // destroyed.
        disposable?.dispose()
        super.onDestroy()
    }
}
