/*
 * Lets the user view, edit and save blind-spot calibration points drawn over a camera snapshot, in
 * either a side mode or a top-view mode chosen by an intent extra. initViews picks a draw manager
 * for the mode, observes the view model's LiveData and starts a parameter load. Each load, default
 * or preset result flows through an observer into drawPoint, which keeps the entity and has the
 * manager draw its points. Saving copies the manager's edited points into that entity and sends it
 * with mEactResult. The shared state is mC53BSDEntity, mExact and mEactResult, and
 * resolution-error events arriving over EventBus open a dialog that closes the screen.
 */
package com.prirotor.mdvr.direct.calibrate.c53.side

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.DialogInterface
import android.graphics.Point
import android.os.Handler
import android.support.annotation.Nullable
import android.support.constraint.ConstraintSet
import android.util.Log
import android.view.View
import android.widget.Toast

import com.seldetor.video.entity.MessageEvent
import com.symetia.ibase.base.BaseActivity
import com.symetia.sdk2.biz.GeneralImpl
import com.prirotor.mdvr.direct.R
import com.prirotor.mdvr.direct.calibrate.BaseCalibrationManager
import com.prirotor.mdvr.direct.calibrate.c53.C53BsdCalibrationViewModel
import com.prirotor.mdvr.direct.calibrate.c53.PointEntity
import com.prirotor.mdvr.direct.calibrate.c53.topview.C53TopBSDEntity
import com.prirotor.mdvr.direct.calibrate.c53.topview.C53TopBsdDrawManager
import com.prirotor.mdvr.direct.calibrate.essa_essb.EssDataManager
import com.prirotor.mdvr.direct.common.Constant
import com.prirotor.mdvr.direct.common.ErrorCode
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog
import com.prirotor.mdvr.direct.util.PBMManager
import com.prirotor.mdvr.direct.util.SuperThreadUtils
import com.prirotor.mdvr.direct.versions.VersionManager

import kotlinx.android.synthetic.main.activity_c53_bsd_calibration.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class C53SideBsdCalibrationActivity : BaseActivity() {

    override fun bindLayout(): Int = R.layout.activity_c53_bsd_calibration
    /**
     * Last entity handed to drawPoint, or null before any load arrives, in which case the save
     * button does nothing; in side mode the observers pass C53SideBSDEntity objects, which save
     * casts back.
     */
    var mC53BSDEntity: C53TopBSDEntity? = null
    private var mIsSideBsd: Boolean = false
    private var mIsC46: Boolean = false
    var mViewModel: C53BsdCalibrationViewModel? = null
    var currentChannel: Int = -1
    private var mExact = false
    /**
     * Starts at -1; becomes the status code of an exact preset lookup, 2 after a successful one, 0
     * when defaults load or when saving with exact mode off, and is then passed to the set call.
     */
    var mEactResult = -1
    var calibrateManager: BaseCalibrationManager? = null
    var commonDialog: FragmentCommonDialog? = null

    override fun initViews(vararg views: View?) {
        mIsSideBsd = intent.getBooleanExtra("PARAM_IS_SIDE_BSD", false)
        mIsC46 = intent.getBooleanExtra("PARAM_IS_C46", false)
        // Exact mode is possible only when not in C46 mode and the version flag is set; otherwise
        // both exact controls are hidden so mExact stays false.
        if (!mIsC46 && VersionManager.c53_exact_calibration) {
            mExact = true
        } else {
            use_preset_point_checkbox.visibility = View.GONE
            use_exact.visibility = View.GONE
            mExact = false
        }

        currentChannel = intent.getIntExtra("channel", 0)
        val filePath = intent.getStringExtra("filePath")


        EventBus.getDefault().register(this)
        mViewModel = ViewModelProviders.of(this).get(C53BsdCalibrationViewModel::class.java)
        // A failed request only needs the progress spinner dismissed.
        mViewModel?.livedata_error?.observe(this, object : Observer<Nullable> {
            override fun onChanged(t: Nullable?) {
                dismissProgress()
            }
        })
        // The result is either an Int status code or a list of points; the null branch absorbs the
        // redelivery caused by resetting the value to null below.
        mViewModel?.liveData_getPresetCalibratePointResult?.observe(this, object : Observer<Any?> {
            override fun onChanged(t: Any?) {
                when {
                    t == null -> {
                    }
                    else -> {
                        dismissProgress()
                        when (t) {
                            is Int -> {
                                // Without exact mode any Int is an error code, so its message is
                                // shown and nothing is drawn.
                                if (!mExact) {
                                    showToast(getString(ErrorCode.parseCode(t)))
                                    return
                                } else {
                                    // In exact mode the status is kept for saving, and only status
                                    // 2 continues: for t = 2 the toast appears twice, nothing is
                                    // drawn because t is not a List, and the value is cleared.
                                    mEactResult = t
                                    showToast(getString(ErrorCode.analyseCalibrateStatus(t)))
                                    if (t != 2) return
                                }

                            }
                        }
                        // Reached for a point list or for exact status 2, either of which marks
                        // the exact result as 2.
                        if (mExact) {
                            mEactResult = 2
                            showToast(getString(ErrorCode.analyseCalibrateStatus(2)))
                        }

                        //判断是否是列表
                        if (t is List<*>) {
                            // Elements that are not Point are dropped before drawing.
                            calibrateManager?.drawPoints(t.filterIsInstance<Point>())
                        }
                        //绘制成功后 需要把值回值成为null
                        mViewModel?.liveData_getPresetCalibratePointResult?.value = null
                    }
                }
            }
        })

        // The mode decides both the draw manager and which LiveData pair carries the current
        // parameters; the get call starts the load whose observer draws the points.
        if (mIsSideBsd) {
            calibrateManager = C53SideBsdDrawManager()
            mViewModel?.livedata_getSideBsdParam?.observe(this, object : Observer<C53SideBSDEntity> {
                override fun onChanged(t: C53SideBSDEntity?) {
                    if (t == null) return
                    drawPoint(t)

                    mViewModel?.livedata_getSideBsdParam?.value = null
                }
            })
            mViewModel?.getSideBsdParam()
        } else {
            calibrateManager = C53TopBsdDrawManager().apply {
                // The manager is set to the left-top view only when the top-view direction
                // constant is 0.
                this.setLeftTopView(Constant.C53_TOP_VIEW_BSD_CURRENT_DIRECTION == 0)
            }

            mViewModel?.livedata_getTopviewBsdParam?.observe(this, object : Observer<C53TopBSDEntity> {
                override fun onChanged(t: C53TopBSDEntity?) {
                    if (t == null) return
                    drawPoint(t)
                    mViewModel?.livedata_getTopviewBsdParam?.value = null
                }
            })
            mViewModel?.getTopviewBsdParam()
        }

        //是否PBM
        if (PBMManager.getInstance().hasFMT_Data() && PBMManager.getInstance().isPBM1080(currentChannel)) {
            calibrateManager?.init(image, filePath!!, 0, 0, false)
            calibrateManager?.setOriginalResolution(1920, 1080)
            calibrateManager?.resetImageSize(1920, 1080)
        } else {
            calibrateManager?.init(image, filePath!!, 1920, 1080, false)
        }

        // Must follow init, because it reads the image size the manager now holds.
        setImageviewRatio()

        // Toggling changes the mode flag sent with the next preset request and whether save forces
        // the result to 0.
        use_preset_point_checkbox.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mExact = !mExact
                if (mExact) {
                    use_preset_point_checkbox.setBackgroundResource(R.drawable.playback_checkbox_selector)
                } else {
                    use_preset_point_checkbox.setBackgroundResource(R.drawable.playback_checkbox_default)
                }
            }

        })
        //返回
        btn_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        //保存
        btn_save.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //有数据的点提出来
                if (mC53BSDEntity == null) return
                // With no result list from the manager nothing is sent and no spinner is shown.
                val list = calibrateManager?.getResultPointList() ?: return

                showProgress()
                mC53BSDEntity?.setPointList(list.map { PointEntity(it.x, it.y) })
                // Saves with exact mode off always send 0, whatever an earlier preset lookup
                // returned.
                if (!mExact) {
                    mEactResult = 0
                }
                if (mIsSideBsd) {
                    if (mEactResult >= 0) {
                        mViewModel!!.setSideBsdParam(Constant.C53_BSD_CURRENT_DIRECTION, mC53BSDEntity as C53SideBSDEntity, mEactResult)
                    } else {
                        mViewModel!!.setSideBsdParam(Constant.C53_BSD_CURRENT_DIRECTION, mC53BSDEntity as C53SideBSDEntity, -1)

                    }

                } else {
                    if (mEactResult >= 0) {
                        mViewModel!!.setTopViewBsdParam(Constant.C53_TOP_VIEW_BSD_CURRENT_DIRECTION, mC53BSDEntity!!, mEactResult)
                    } else {
                        mViewModel!!.setTopViewBsdParam(Constant.C53_TOP_VIEW_BSD_CURRENT_DIRECTION, mC53BSDEntity!!, -1)
                    }
                }
            }
        })

        // Defaults arrive through the default-param observer below, which resets the exact result
        // to 0 and redraws.
        btn_default.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showProgress()
                if (mIsSideBsd) {
                    mViewModel!!.getSideBsdDefault()
                } else {
                    mViewModel!!.getBsdTopviewDefault()
                }
            }
        })

        // When coming from EssB, the preset button runs device auto calibration instead and the
        // default button is hidden.
        val isFromEssB = EssDataManager.getInstance().isFromEssB
        if (isFromEssB) {
            btn_preset_point.text = getString(R.string.generation_calibration)
            btn_default.visibility = View.GONE
            btn_preset_point.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    showProgress()
                    calibrateByAuto()
                }
            })
        } else {

            btn_preset_point.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    showProgress()
                    getPresetPoint()
                }
            })
        }


        // Shared by both modes: 0 means saved and closes the screen, any other code leaves it open
        // for another try; both result LiveDatas are cleared even though only one is observed.
        val saveResultObserver = object : Observer<Int> {
            override fun onChanged(t: Int?) {
                if (t == null) {
                    return
                }
                dismissProgress()
                if (t == 0) {
                    Toast.makeText(application, getString(R.string.c34_save_success_no_turkey), Toast.LENGTH_SHORT).show()
                    this@C53SideBsdCalibrationActivity.finish()
                } else {
                    Toast.makeText(application, getString(R.string.c34_save_failed_no_turkey), Toast.LENGTH_SHORT).show()
                }
                mViewModel?.livedata_setSideBsdParamResult?.value = null
                mViewModel?.livedata_setTopviewBsdParamResult?.value = null

            }
        }

        if (mIsSideBsd) {
            mViewModel?.livedata_setSideBsdParamResult?.observe(this, saveResultObserver)
            mViewModel?.livedata_getSideBsdDefaultParam?.observe(this, object : Observer<C53SideBSDEntity> {
                override fun onChanged(t: C53SideBSDEntity?) {
                    if (t == null) {
                        return
                    }
                    mEactResult = 0
                    drawPoint(t)
                    mViewModel?.livedata_getSideBsdDefaultParam?.value = null
                }
            })
        } else {
            mViewModel?.livedata_setTopviewBsdParamResult?.observe(this, saveResultObserver)
            mViewModel?.livedata_getTopviewBsdDefaultParam?.observe(this, object : Observer<C53TopBSDEntity> {
                override fun onChanged(t: C53TopBSDEntity?) {
                    if (t == null) return
                    mEactResult = 0
                    drawPoint(t)
                    mViewModel?.livedata_getTopviewBsdDefaultParam?.value = null
                }

            })
        }
        // Stays visible until the first load is drawn, which dismisses it in drawPoint, or the
        // error observer fires.
        showProgress()

    }

    /**
     * Keeps the entity and converts its points, keeping at most 9 in side mode and 10 in top mode;
     * for example 12 side points leave the first 9.
     */
    private fun drawPoint(t: C53TopBSDEntity?) {
        mC53BSDEntity = t
        val list = t?.getPointList()?.map { Point(it.getX(), it.getY()) }?.let {
            if (mIsSideBsd) {
                it.take(9)
            } else {
                it.take(10)
            }
        }
        // Drawing is deferred through the decor view and then once more through the main looper,
        // so it runs after work already queued on the main thread, such as layout from the ratio
        // change.
        window.decorView.post(object : Runnable {
            override fun run() {
                Handler().post(object : Runnable {
                    override fun run() {
                        calibrateManager?.drawPoints(list!!)
                        this@C53SideBsdCalibrationActivity.dismissProgress()
                    }

                })
            }
        })
    }

    private fun setImageviewRatio() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(constraintLayout)
        // Builds a "width:height" ratio such as "1920:1080" so the image view keeps the snapshot's
        // proportions; a null manager yields "0:0".
        constraintSet.setDimensionRatio(R.id.image, StringBuilder().append(calibrateManager?.getImageWidth() ?: 0).append(":").append(calibrateManager?.getImageHeight() ?: 0).toString())
        constraintSet.applyTo(constraintLayout)
    }

    /**
     * 读取预置点
     */
    private fun getPresetPoint() {
        // Direction codes sent: side mode gives 0 for direction 0 and 2 otherwise, top mode gives
        // 1 for direction 0 and 3 otherwise; the second argument is 1 in exact mode, else 0.
        var direction = 0
        //先获取当前是哪个方向
        if (mIsSideBsd) {
            direction = if (Constant.C53_BSD_CURRENT_DIRECTION == 0) {
                0
            } else {
                2
            }
        } else {
            direction = if (Constant.C53_TOP_VIEW_BSD_CURRENT_DIRECTION == 0) {
                1
            } else {
                3
            }
        }
        mViewModel?.getPresetCalibratePoint(direction, if (mExact) 1 else 0)
    }

    /**
     * Runs on the main thread; a single dialog is reused, and if one already exists it is
     * dismissed before being shown again with the new message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAlertMessage(message: MessageEvent.ResolutionErrorMessage?) {
        if (message == null) {
            return
        }
        val content = message.getMessage()
        if (commonDialog == null) {
            commonDialog = FragmentCommonDialog.newInstance(false)
                    .apply {
                        this?.setOnOKListener(object : FragmentCommonDialog.onOkListener {
                            override fun okListener() {
                                // Accepting the message also closes the screen.
                                commonDialog?.dismiss()
                                finish()
                            }
                        })
                    }
                    .apply { this?.setTitle(this@C53SideBsdCalibrationActivity.getString(R.string.message)) }
        } else {
            commonDialog?.dismiss()
        }
        // Replaces any earlier dismiss listener with one that does nothing.
        commonDialog?.setOnDismissListener(DialogInterface.OnDismissListener { })
        commonDialog?.setContent(content)
        commonDialog?.show(supportFragmentManager, "tip")
    }

    /**
     * This and onDestroy undo the EventBus registration made in initViews.
     */
    override fun finish() {
        EventBus.getDefault().unregister(this)
        super.finish()
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun doBusiness(context: Context) {


    }

    /**
     * Calibration type sent: side mode gives 1 for direction 0 and 3 otherwise, top mode gives 2
     * for direction 0 and 4 otherwise; the command runs on a cached worker thread and the result
     * arrives in onSuccess.
     */
    private fun calibrateByAuto() {
        // Written on the worker thread in doInBackground and read afterwards in onSuccess to show
        // the failure reason.
        var errStr = ""
        var calibrationType = 0
        if (mIsSideBsd) {
            calibrationType = if (Constant.C53_BSD_CURRENT_DIRECTION == 0) {
                1
            } else {
                3
            }
        } else {
            calibrationType = if (Constant.C53_TOP_VIEW_BSD_CURRENT_DIRECTION == 0) {
                2
            } else {
                4
            }
        }
        SuperThreadUtils.executeByCached(object : SuperThreadUtils.SimpleTask<Int>() {
            override fun onSuccess(result: Int?) {
                dismissProgress()
                Log.d("设置参数", "result=" + result)
                // 0 means success, -1 shows the prepared reason, and any other value or null shows
                // the generic calibration-failed text.
                if (result == null || result != 0) {
                    if (result == null || result != -1) {
                        showToast(getString(R.string.calibration_failed) + getString(R.string.one_calibrate_result))
                    } else {
                        showToast(errStr)
                    }
                } else {
                    showToast(getString(R.string.calibration_success))
                }
            }

            override fun doInBackground(): Int {
                // 6 stands in when there is no response or no ERRORCODE key, so such cases take
                // the error-code message path.
                var errorCode = 6
                var jsonObject = GeneralImpl.getInstance().sendCalibrateCommond(calibrationType)
                if (jsonObject != null) {
                    errorCode = jsonObject!!.optInt("ERRORCODE", 6)
                }
                Log.d("设置参数", "errorCode=" + errorCode)
                if (errorCode != 0) {
                    errStr = getString(ErrorCode.parseCode(errorCode))
                    return -1
                }
                // Success needs ERRORCODE 0 and STATE equal to 2; any other state builds a message
                // from that state, with a missing STATE read as 0.
                if (jsonObject != null && jsonObject!!.has("STATE") && jsonObject!!.optInt("STATE") == 2) {
                    return 0
                }
                errStr = getString(R.string.one_calibrate_result) + "\n" + getString(ErrorCode.analyseCalibrateStatus(jsonObject!!.optInt("STATE", 0)))
                return -1
            }

        })

    }

}
