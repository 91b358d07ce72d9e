/*
 * Screen for positioning the AVM car model: each adjustment button builds a command with
 * AVMCarModelControlEntity and passes it to AVMViewModel.controlAvmCarModelWithCommond. A
 * VersionManager flag picks the background. It is either live channel video, opened through
 * PreviewImpl when an EventBus surface event arrives, or a still picture fetched to avmPath and
 * shown by Glide when a LiveData emits. isSaved tracks unsaved adjustments so the back button can
 * offer to save or cancel. EventBus is registered in onResume and unregistered in onPause, so
 * surface and calibration events are handled only while the screen is resumed.
 */
package com.prirotor.mdvr.direct.HuanShi

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Environment
import android.os.Handler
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
import com.prirotor.mdvr.direct.AVMViewModel
import com.prirotor.mdvr.direct.R
import com.prirotor.mdvr.direct.calibrate.AIbaseActivity
import com.prirotor.mdvr.direct.common.Constant
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog
import com.prirotor.mdvr.direct.versions.VersionManager

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.io.File
import java.util.concurrent.Callable

import kotlinx.android.synthetic.main.activity_avm_set_car_model_position.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * AVM 设置车模位置
 * */
class AVMSetCarModelPositionActivity : AIbaseActivity() {
    /**
     * Assigned only in onSurafceCreated, so every dispose path first checks isInitialized; in
     * still-picture mode it is never assigned.
     */
    lateinit var disposable: Disposable
    /**
     * Set to true once a calibration result event arrives.
     */
    var isCalibrateFinish = false
    /**
     * Non-null only in live-video mode; it is called with ?., so when null, open and close do
     * nothing and yield null.
     */
    var mPreview: PreviewImpl? = null
    /**
     * Lazy, so the ViewModel is fetched the first time it is used, once the activity exists.
     */
    internal val avmViewModel: AVMViewModel by lazy {
        ViewModelProviders.of(this).get(AVMViewModel::class.java)
    }
    /**
     * Filled in initViews as the app's "file" external files dir plus avm.png, then given to
     * getAvmPicture as the destination.
     */
    var avmPath: String = ""//avm 图片路径
    val avmCarModelControlEntity: AVMCarModelControlEntity = AVMCarModelControlEntity()
    /**
     * Starts true so leaving with no adjustments closes at once; every adjustment button sets it
     * false and doSave sets it true.
     */
    var isSaved = true
    private val avm_channel = Constant.AVM_CHANNEL
    override fun bindLayout(): Int = R.layout.activity_avm_set_car_model_position

    override fun initViews(vararg views: View?) {
        avmPath = StringBuilder()
                .append(getExternalFilesDir("file")?.absolutePath)
                .append(File.separator)
                .append("avm.png")
                .toString()
        // Live-video mode hides the still image and makes the refresh button invisible, so
        // pictures are fetched only in the other mode.
        if (VersionManager.preview_AVMShowChannelVideoInAutoCalibrate) {
            imagview.visibility = View.GONE
            btn_refresh.visibility = View.INVISIBLE
            surfaceview.visibility = View.VISIBLE
            surfaceview.videoFrameType = VideoFrameType.SINGLE
            surfaceview.scalable = false
            surfaceview.channel = avm_channel
            mPreview = PreviewImpl.getInstance(GlobalDataUtils.getInstance().loginResult.channel)
        } else {
            imagview.visibility = View.VISIBLE
            surfaceview.visibility = View.GONE
        }

        // The move pad is hidden unless its VersionManager flag is on; the scale and rotate
        // buttons stay visible.
        if (!VersionManager.preview_showAVMModelPositionDirection) {
            layout_direction.visibility = View.GONE
        }
        btn_refresh.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The progress shown here is dismissed by the picture observer in doBusiness when
                // the fetch result arrives.
                showProgress()
                avmViewModel.getAvmPicture(avmPath)
            }

        })
        btn_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // With unsaved adjustments, the dialog offers to save (then close) or to cancel
                // (then close).
                if (isSaved) {
                    closeVideo()
                    finish()
                } else {
                    FragmentCommonDialog.newInstance(true).let {
                        it.setContent(getString(R.string.save_confirm))
                        it.setTitle(getString(R.string.message))
                        it.setOnOKListener(object : FragmentCommonDialog.onOkListener {
                            override fun okListener() {
                                // Closing waits for doSave's delayed callback, so the activity
                                // stays for its fixed delay.
                                doSave {
                                    closeVideo()
                                    finish()
                                }
                            }
                        })
                        it.setOnCancelListener(object : FragmentCommonDialog.onCancelListener {
                            override fun cancelListener() {
                                // Sends the entity's cancel command before leaving, so the unsaved
                                // adjustments are not simply abandoned.
                                avmViewModel.controlAvmCarModelWithCommond(avmCarModelControlEntity.cancel())
                                closeVideo()
                                finish()
                            }
                        })
                        it.setCanceledOnTouchOutside(true)
                        it.show(supportFragmentManager, "dialog")
                    }
                }

            }

        })

        btn_save.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Empty callback: saving from this button keeps the screen open.
                doSave {}
            }

        })

        // Every adjustment button follows the same pattern: mark unsaved, then send a scale, move
        // or rotate command for one direction.
        img_plus_front.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                isSaved = false
                avmViewModel.controlAvmCarModelWithCommond(avmCarModelControlEntity.scale(Direction.Front, Value.Plus))
            }

        })
        img_minus_front.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                isSaved = false
                avmViewModel.controlAvmCarModelWithCommond(avmCarModelControlEntity.scale(Direction.Front, Value.Minus))
            }

        })
        img_plus_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                isSaved = false
                avmViewModel.controlAvmCarModelWithCommond(avmCarModelControlEntity.scale(Direction.Back, Value.Plus))
            }

        })
        img_minus_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                isSaved = false
                avmViewModel.controlAvmCarModelWithCommond(avmCarModelControlEntity.scale(Direction.Back, Value.Minus))
            }

        })
        img_plus_left.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                isSaved = false
                avmViewModel.controlAvmCarModelWithCommond(avmCarModelControlEntity.scale(Direction.Left, Value.Plus))
            }

        })
        img_minus_left.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                isSaved = false
                avmViewModel.controlAvmCarModelWithCommond(avmCarModelControlEntity.scale(Direction.Left, Value.Minus))
            }

        })
        img_plus_right.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                isSaved = false
                avmViewModel.controlAvmCarModelWithCommond(avmCarModelControlEntity.scale(Direction.Right, Value.Plus))
            }

        })
        img_minus_right.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                isSaved = false
                avmViewModel.controlAvmCarModelWithCommond(avmCarModelControlEntity.scale(Direction.Right, Value.Minus))
            }

        })
        img_up.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                isSaved = false
                avmViewModel.controlAvmCarModelWithCommond(avmCarModelControlEntity.move(Direction.Front))
            }

        })
        img_down.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                isSaved = false
                avmViewModel.controlAvmCarModelWithCommond(avmCarModelControlEntity.move(Direction.Back))
            }

        })
        img_left.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                isSaved = false
                avmViewModel.controlAvmCarModelWithCommond(avmCarModelControlEntity.move(Direction.Left))
            }

        })
        img_right.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                isSaved = false
                avmViewModel.controlAvmCarModelWithCommond(avmCarModelControlEntity.move(Direction.Right))
            }

        })
        img_rotate_left.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                isSaved = false
                avmViewModel.controlAvmCarModelWithCommond(avmCarModelControlEntity.rotate(DirectionRotate.Rotate_Left))
            }

        })
        img_rotate_right.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                isSaved = false
                avmViewModel.controlAvmCarModelWithCommond(avmCarModelControlEntity.rotate(DirectionRotate.Rotate_Right))
            }

        })
        Glide.with(this)
                .load(Environment.getExternalStorageDirectory())
                .into(imagview)

    }

    override fun doBusiness(mContext: Context?) {
        // Null values are skipped; resetting the value to null after loading stops a re-attached
        // observer from reloading the same result.
        avmViewModel.liveData_getAvmPictureResult.observe(this, Observer<String?> { url ->
            if (url == null)
                return@Observer
            dismissProgress()
            // Memory and disk caching are off because each fetch writes to the same avmPath, and a
            // cached copy would show the old picture.
            Glide.with(this@AVMSetCarModelPositionActivity)
                    .load(url)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imagview)
            avmViewModel.liveData_getAvmPictureResult.value = null
        })

        // Results of parameter commands go to SetAvmParamObserver, which gets this activity.
        avmViewModel.liveData_setAvmParamResult.observe(this, SetAvmParamObserver(activity = this@AVMSetCarModelPositionActivity))
        // In still-picture mode one picture is fetched at start; live-video mode waits for the
        // surface event instead.
        if (!VersionManager.preview_AVMShowChannelVideoInAutoCalibrate) {
            avmViewModel.getAvmPicture(avmPath)
            showProgress()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSurafceCreated(channelMsgEvent: MessageEvent.ChannelMsgEvent) {
        // Ignored in still-picture mode, where mPreview is null and there is no surface to play
        // into.
        if (!VersionManager.preview_AVMShowChannelVideoInAutoCalibrate) return
        // openVideo runs on the preview scheduler, off the main thread, and its result comes back
        // on the main thread only to dismiss progress. The disposable is kept so that a
        // calibration result or onStop can drop a pending open.
        disposable = Observable.fromCallable(object : Callable<Int?> {
            override fun call(): Int? {
                return mPreview?.openVideo(avm_channel,
                        STEnumType.STStreamType.MAIN,
                        surfaceview,
                        0,
                        true)
            }
        }).subscribeOn(Constant.mSchedulerForPreview).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<Int?> {
            override fun accept(integer: Int?) {
                dismissProgress()
            }
        }, object : Consumer<Throwable> {
            override fun accept(throwable: Throwable) {
                // Errors from opening the stream go to ExceptionHandler instead of crashing the
                // subscriber.
                ExceptionHandler.handle(throwable)
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAvmCalibrateResult(status: MessageEvent.AVMCalibrateStatus) {
        // Events that arrive while the activity is finishing are dropped so no toast or query
        // outlives the screen.
        if (isFinishing) return
        val mstatus: Int
        mstatus = status.status
        dismissProgress()
        isCalibrateFinish = true
        // A calibration result makes any pending video-open result irrelevant, so it is disposed
        // before the parameters are queried again.
        if (::disposable.isInitialized)
            if (!disposable.isDisposed)
                disposable.dispose()
        // Parameters are re-queried whether calibration succeeded or failed.
        avmViewModel.queryAVMParam()
        // Status 0 means success. Otherwise the error code picks the message. A code with a string
        // resource shows that text. If parseErrorcodeResId returns -1, the generic text shows with
        // the number, for example code 7 gives calibration_failed + "(" + error_code + " 7)". The
        // success code still gets the plain failure text.
        if (mstatus == 0) {
            Toast.makeText(this, getString(R.string.calibration_success), Toast.LENGTH_SHORT)
                    .show()
        } else {
            if (status.tsErrorCode != TSErrorCode.TS_ERROR_CODE_SUCCESS) {
                if (TSErrorCode.parseErrorcodeResId(status.tsErrorCode) != -1)
                    Toast.makeText(this, getString(TSErrorCode.parseErrorcodeResId(status.tsErrorCode)), Toast.LENGTH_SHORT).show()
                else
                    Toast.makeText(this, StringBuilder()
                            .append(getString(R.string.calibration_failed))
                            .append("(")
                            .append(getString(R.string.error_code))
                            .append(" ")
                            .append(status.tsErrorCode)
                            .append(")")
                            .toString(), Toast.LENGTH_SHORT)
                            .show()
            } else {
                Toast.makeText(this, getString(R.string.calibration_failed), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * System back skips the isSaved check and the save dialog, and only closes the video after the
     * default handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        closeVideo()
    }

    override fun onResume() {
        super.onResume()
        Log.i(TAG, "videoError onResume")
        // Registered here and unregistered in onPause, so surface and calibration events are
        // delivered only while in the foreground.
        registerEventBus()
    }

    override fun onPause() {
        super.onPause()
        Log.i(TAG, "videoError onPause: ")
        unRegisterEventBus()
    }

    /**
     * Drops a pending video open when the screen is no longer visible, so its result cannot touch
     * stopped views.
     */
    override fun onStop() {
        super.onStop()
        if (::disposable.isInitialized)
            if (!disposable.isDisposed)
                disposable.dispose()
    }

    /**
     * Fire-and-forget: closeVideo runs on the same preview scheduler as openVideo, and only in
     * live-video mode.
     */
    internal fun closeVideo() {
        if (VersionManager.preview_AVMShowChannelVideoInAutoCalibrate) {
            Observable.fromCallable(object : Callable<Int?> {
                override fun call(): Int? {
                    return mPreview?.closeVideo(avm_channel)
                }
            }).subscribeOn(Constant.mSchedulerForPreview).observeOn(AndroidSchedulers.mainThread()).subscribe()
        }
    }

    /**
     * Sends the save command and marks the state saved at once, without waiting for any reply.
     * After a fixed 7500 ms delay on a Handler it dismisses progress, shows the success toast and
     * runs onSaveSuccess; the toast does not depend on any save result.
     */
    fun doSave(onSaveSuccess: () -> Unit) {
        avmViewModel.controlAvmCarModelWithCommond(avmCarModelControlEntity.save())
        isSaved = true
        showProgress()
        Handler().postDelayed({
            dismissProgress()
            showToast(getString(R.string.green_drive_save_success))
            onSaveSuccess()
        }, 7500)
    }
}
