/*
 * Runs the AVM calibration screen, which shows either the live AVM channel video or a fetched
 * still picture, depending on a version flag. It lets the user choose a view range between 2 and 6
 * and send it through the view model. doBusiness subscribes to the view model results, then
 * queries the current parameters; until they arrive, entity stays null and the calibrate button
 * does nothing. The video is opened when a surface-created event arrives and closed on leaving.
 * EventBus events are handled only between onResume and onPause.
 */
package com.prirotor.mdvr.direct.HuanShi

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.seldetor.video.entity.MessageEvent
import com.seldetor.video.entity.VideoFrameType
import com.seldetor.video.utils.GlobalDataUtils
import com.symetia.common.STEnumType
import com.symetia.sdk2.ExceptionHandler
import com.symetia.sdk2.biz.PreviewImpl
import com.prirotor.mdvr.direct.AVMParamEntity
import com.prirotor.mdvr.direct.AVMViewModel
import com.prirotor.mdvr.direct.R
import com.prirotor.mdvr.direct.calibrate.AIbaseActivity
import com.prirotor.mdvr.direct.common.Constant
import com.prirotor.mdvr.direct.versions.VersionManager

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.io.File

import kotlinx.android.synthetic.main.activity_avm_calibrate.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AVMCalibrateActivity : AIbaseActivity() {
    var isCalibrateFinish = false
    /**
     * Snapshot of the global stream-open tags taken in initViews and written back after the video
     * opens.
     */
    var isOpenStreamTags: BooleanArray? = null
    var mPreview: PreviewImpl? = null
    var avmPath = ""
    /**
     * Assigned only in onSurafceCreated, so every other use checks isInitialized first.
     */
    lateinit var disposable: Disposable
    /**
     * Last parameters from queryAVMParam; refreshed after every calibration result.
     */
    private var entity: AVMParamEntity? = null
    private val avm_channel = Constant.AVM_CHANNEL

    private val avmViewModel by lazy {
        ViewModelProviders.of(this).get(AVMViewModel::class.java)
    }

    override fun bindLayout(): Int {
        return R.layout.activity_avm_calibrate
    }

    override fun initViews(vararg views: View?) {
        if (VersionManager.preview_AVMShowChannelVideoInAutoCalibrate) {
            imagview.visibility = View.GONE
            btn_refresh.visibility = View.GONE
            surfaceview.visibility = View.VISIBLE
            surfaceview.setVideoFrameType(VideoFrameType.SINGLE)
            surfaceview.setScalable(false)
            surfaceview.setChannel(avm_channel)
            mPreview = PreviewImpl.getInstance(GlobalDataUtils.getInstance().getLoginResult().channel)
            isOpenStreamTags = GlobalDataUtils.getInstance().getIsOpenStreamTag()
        } else {
            imagview.visibility = View.VISIBLE
            surfaceview.visibility = View.GONE
        }

        // Target file in the app's "file" directory; each refresh overwrites this same path.
        avmPath = "${getExternalFilesDir("file")?.absolutePath}${File.separator}avm.png"
        btn_refresh.setOnClickListener {
            showProgress()
            avmViewModel.getAvmPicture(2, avmPath)
        }
        btn_back.setOnClickListener {
            closeVideo()
            finish()
        }
        btn_calibrate.setOnClickListener {
            if (entity == null) return@setOnClickListener
            showProgress()
            val setRange = text_range.text.toString().toInt() * 1000
            entity?.viewRange = setRange
            avmViewModel.setAVMParam(entity!!)
        }
        img_minus.setOnClickListener {
            // Together with the plus button, this keeps the shown range within 2..6; a tap that
            // would leave it is ignored.
            if (text_range.text.toString().toInt() - 1 < 2) return@setOnClickListener
            text_range.text = "${text_range.text.toString().toInt() - 1}"

        }
        img_plus.setOnClickListener {
            if (text_range.text.toString().toInt() + 1 > 6) return@setOnClickListener
            text_range.text = "${text_range.text.toString().toInt() + 1}"

        }
        Glide.with(this).load(Environment.getExternalStorageDirectory()).into(imagview)
    }

    override fun doBusiness(context: Context?) {
        avmViewModel.liveData_getAvmParamResult.observe(this, android.arch.lifecycle.Observer {
            // Each observer clears its LiveData after use, so a null here means the value was
            // already consumed and is not applied again.
            it ?: return@Observer
            entity = it
            text_range.text = "${it.viewRange / 1000}"
            avmViewModel.liveData_getAvmParamResult.value = null
        })
        avmViewModel.liveData_getAvmPictureResult.observe(this, android.arch.lifecycle.Observer {
            it ?: return@Observer
            dismissProgress()
            // Caches are skipped because the picture is always written to the same path, and a
            // cached copy would show the previous image.
            Glide.with(this).load(it)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imagview)
            avmViewModel.liveData_getAvmPictureResult.value = null
        })
        avmViewModel.liveData_setAvmParamResult.observe(this, avmParamSetObserver(this))
        // In still-image mode the picture is fetched at once with a progress dialog; in video mode
        // the progress is dismissed after the stream opens.
        if (!VersionManager.preview_AVMShowChannelVideoInAutoCalibrate) {
            avmViewModel.getAvmPicture(2, avmPath)
            showProgress()
        }
        avmViewModel.queryAVMParam()

    }

    /**
     * Handles the calibration result: it stops any pending video open, re-queries parameters, and
     * on status 0 closes the video before moving to the car-model position screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAvmCalibrateResult(status: MessageEvent.AVMCalibrateStatus) {
        if (isFinishing) {
            return
        }
        val calibrateStatus = status.status
        dismissProgress()
        isCalibrateFinish = true
        // Cancels a video open still in flight so its success callback cannot run after the
        // result.
        if (::disposable.isInitialized) {
            if (!disposable.isDisposed) {
                disposable.dispose()
            }
        }
        // 刷新一下获取的AVMParam状态
        avmViewModel.queryAVMParam()
        if (calibrateStatus == 0) {
            Toast.makeText(this, getString(R.string.calibration_success), Toast.LENGTH_SHORT).show()
            closeVideo()
            startActivity(Intent(this, AVMSetCarModelPositionActivity::class.java))
        } else {
            if (status.tsErrorCode != TSErrorCode.TS_ERROR_CODE_SUCCESS) {
                // A result of -1 means no message resource matches this code, so the generic
                // failure text is shown with the raw code appended.
                if (TSErrorCode.parseErrorcodeResId(status.tsErrorCode) != -1) {
                    Toast.makeText(this, getString(TSErrorCode.parseErrorcodeResId(status.tsErrorCode)), Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this, getString(R.string.calibration_failed) + "(${getString(R.string.error_code)}" +
                            " ${status.tsErrorCode})", Toast.LENGTH_SHORT).show()
                }

            } else {
                Toast.makeText(this, getString(R.string.calibration_failed), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * In video mode this opens the main stream on the preview scheduler, off the main thread; on
     * success it restores the saved stream tags and hides the progress dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSurafceCreated(channelMsgEvent: MessageEvent.ChannelMsgEvent) {
        Log.i("TAG", "onSurafceCreated: ")
        if (!VersionManager.preview_AVMShowChannelVideoInAutoCalibrate) return
        disposable = Observable.fromCallable {
            Log.i("TAG", "onSurafceCreated: enter call")
            mPreview?.openVideo(avm_channel, STEnumType.STStreamType.MAIN, surfaceview, 0, true)

        }
                .subscribeOn(Constant.mSchedulerForPreview)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    GlobalDataUtils.getInstance().setIsOpenStreamTag(isOpenStreamTags)
                    dismissProgress()
                }) {
                    // Open failures go to the SDK exception handler instead of reaching the UI.
                    ExceptionHandler.handle(it!!)
                }

    }

    /**
     * The base call finishes the activity, and the video is closed after it, as the back button
     * also does.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        closeVideo()
    }

    override fun onResume() {
        super.onResume()
        Log.i(TAG, "videoError onResume")
        // Registration follows the resume/pause cycle, so result and surface events that arrive
        // while paused are not delivered.
        registerEventBus()
    }

    override fun onPause() {
        super.onPause()
        Log.i(TAG, "videoError onPause: ")
        unRegisterEventBus()
    }

    override fun onStop() {
        super.onStop()
        // Drops a pending open when the screen is no longer visible.
        if (::disposable.isInitialized) {
            if (!disposable.isDisposed) {
                disposable.dispose()
            }
        }
    }

    /**
     * The close is not kept in any disposable, so it still runs after the activity finishes; it
     * does nothing in still-image mode.
     */
    private fun closeVideo() {
        if (VersionManager.preview_AVMShowChannelVideoInAutoCalibrate) {
            Observable.fromCallable {
                Log.i(TAG, "videoError closeVideo: ")
                mPreview?.closeVideo(avm_channel)
            }.subscribeOn(Constant.mSchedulerForPreview)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe()
        }
    }
}
