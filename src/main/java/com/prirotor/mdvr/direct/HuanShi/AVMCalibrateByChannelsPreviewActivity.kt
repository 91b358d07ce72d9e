/*
 * Drives an around-view calibration screen in which four surface views each show the sub stream of
 * one camera channel. On start the current parameters are queried, and the get-result observer
 * stores them and shows the range. The calibrate button writes back the edited view range, and the
 * set-result observer then schedules calibration along with a 60-second timeout. The calibration
 * status event cancels the timeout, queries again, and either moves on to the car-model position
 * screen or shows an error. Video opens when the event bus reports a created surface and closes on
 * pause, and each open or close updates the shared open-stream flag array.
 */
package com.prirotor.mdvr.direct.HuanShi

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.seldetor.video.entity.MessageEvent
import com.seldetor.video.entity.VideoFrameType
import com.seldetor.video.utils.GlobalDataUtils
import com.seldetor.video.view.VideoSurfaceView
import com.symetia.common.STEnumType
import com.symetia.sdk2.ExceptionHandler
import com.symetia.sdk2.biz.PreviewImpl
import com.prirotor.mdvr.direct.AVMParamEntity
import com.prirotor.mdvr.direct.AVMViewModel
import com.prirotor.mdvr.direct.R
import com.prirotor.mdvr.direct.calibrate.AIbaseActivity
import com.prirotor.mdvr.direct.common.Constant
import com.prirotor.mdvr.direct.common.ErrorCode
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * avm 标定页面，四路摄像头分通道预览，
 * 可查询与设置 avm 配置参数并发起标定
 */
class AVMCalibrateByChannelsPreviewActivity : AIbaseActivity() {

	/**
	 * Timeout countdown subscription, assigned only after a parameter set succeeds, so every
	 * disposal checks isInitialized first.
	 */
	lateinit var disposable: Disposable
	/**
	 * Device channels shown in order on the four views: index i pairs with allChannelViews[i], and
	 * the surface handler maps channels back to positions in the same order.
	 */
	var mAvmChannels = intArrayOf(8, 9, 10, 11)
	var allChannelViews: MutableList<VideoSurfaceView> = mutableListOf()
	var mPreview: PreviewImpl? = null

	/**
	 * Parameters from the last query; calibrate does nothing while this is null, so the button has
	 * no effect until the first query result arrives.
	 */
	private var entity: AVMParamEntity? = null

	private val avmViewModel by lazy { ViewModelProviders.of(this).get(AVMViewModel::class.java) }

	/**
	 * Set by the calibration status event so that the countdown's final tick does not report a
	 * timeout after a result has arrived.
	 */
	var isCalibrateFinish: Boolean = false

	override fun initViews(vararg views: View) {

		val loginResult = GlobalDataUtils.getInstance().loginResult
		mPreview = PreviewImpl.getInstance(loginResult.channel)

		// Cleared first so the list holds exactly these four views even if initViews runs again.
		allChannelViews.clear()
		allChannelViews.add(findViewById(R.id.mVideoSurfaceView1) as VideoSurfaceView)
		allChannelViews.add(findViewById(R.id.mVideoSurfaceView2) as VideoSurfaceView)
		allChannelViews.add(findViewById(R.id.mVideoSurfaceView3) as VideoSurfaceView)
		allChannelViews.add(findViewById(R.id.mVideoSurfaceView4) as VideoSurfaceView)


		// Binds view 1 to channel 8, view 2 to 9, view 3 to 10 and view 4 to 11.
		allChannelViews.forEachIndexed { index, videoSurfaceView ->

			videoSurfaceView.setVideoFrameType(VideoFrameType.SINGLE)
			videoSurfaceView.setScalable(false)
			videoSurfaceView.setChannel(mAvmChannels[index])
		}

		findViewById<Button>(R.id.btn_back).setOnClickListener {
			this@AVMCalibrateByChannelsPreviewActivity.finish()
		}

		findViewById<Button>(R.id.btn_calibrate).setOnClickListener {

			if (entity == null) return@setOnClickListener

			showProgress()
			// The text is in display units and the stored viewRange is scaled by 1000, so a shown
			// 4 is sent as 4000.
			val range = findViewById<TextView>(R.id.text_range).text.toString().toInt()
			entity?.viewRange = range * 1000

			// The result arrives through liveData_setAvmParamResult, handled in doBusiness.
			avmViewModel.setAVMParam(entity!!)
		}

		findViewById<ImageView>(R.id.img_minus).setOnClickListener {

			val intRange = findViewById<TextView>(R.id.text_range).text.toString().toInt() - 1

			// Lower bound 2: from 2, minus computes 1 and returns without changing the text.
			if (intRange < 2) return@setOnClickListener

			findViewById<TextView>(R.id.text_range).text = "$intRange"
		}

		findViewById<ImageView>(R.id.img_plus).setOnClickListener {

			val intRange = findViewById<TextView>(R.id.text_range).text.toString().toInt() + 1

			// Upper bound 6: from 6, plus computes 7 and leaves the text as is.
			if (intRange > 6) return@setOnClickListener

			findViewById<TextView>(R.id.text_range).text = "$intRange"
		}

	}

	override fun bindLayout(): Int {
		return  R.layout.activity_avm_calibrate_by_more_channels
	}

	override fun doBusiness(context: Context) {

		// Observers are attached before queryAVMParam at the end of this method so they receive
		// its first result.
		avmViewModel.liveData_getAvmParamResult.observe(this, Observer {

			if (it == null) return@Observer

			dismissProgress()

			this@AVMCalibrateByChannelsPreviewActivity.entity = it

			// Integer division back to display units, so 4500 shows as 4.
			findViewById<TextView>(R.id.text_range).text = "${it.viewRange / 1000}"

			// 重置 数据为 null
			avmViewModel.liveData_getAvmParamResult.value = null
		})

		avmViewModel.liveData_setAvmParamResult.observe(this, Observer {

			// Null is the reset value written at the end of this observer, so it is skipped.
			if (it == null) return@Observer

			if (it == 0) {

				// Calibration starts one second after the parameters are accepted. A nonzero
				// result closes the progress dialog and shows a failure message.
				Handler().postDelayed(object :Runnable {
					override fun run() {
						avmViewModel.startAvmCalibrate()
					}
				}, 1000)

				// 标定倒计时
				isCalibrateFinish = false
				// Emits 0 through 59 once a second, the first after one second, so 59 arrives at
				// about 60 seconds.
				disposable = Observable.intervalRange(0, 60, 1, 1, TimeUnit.SECONDS)
					.observeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(Consumer {
						// Only the final tick can report a timeout.
						if (it < 59) return@Consumer

						if (isCalibrateFinish) return@Consumer

						if (isDestroyed) return@Consumer

						this@AVMCalibrateByChannelsPreviewActivity.dismissProgress()
						Toast.makeText(this@AVMCalibrateByChannelsPreviewActivity, this@AVMCalibrateByChannelsPreviewActivity.getString(ErrorCode.parseCode(ErrorCode.OPERATE_OVERTIME.code)),Toast.LENGTH_SHORT).show()
					})


			} else {
				this@AVMCalibrateByChannelsPreviewActivity.dismissProgress()
				Toast.makeText(
					this@AVMCalibrateByChannelsPreviewActivity,
					this@AVMCalibrateByChannelsPreviewActivity.getString(R.string.calibration_failed),
					Toast.LENGTH_SHORT
				).show()
			}

			avmViewModel.liveData_setAvmParamResult.value = null
		})

		// Progress stays visible until the get-result observer dismisses it.
		showProgress()
		avmViewModel.queryAVMParam()


	}



	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onAvmCalibrateResult(status: MessageEvent.AVMCalibrateStatus) {

		if (isFinishing) return

		val resultCode = status.status

		this@AVMCalibrateByChannelsPreviewActivity.dismissProgress()

		isCalibrateFinish = true

		// Cancels the timeout; the flag set above also covers a tick already on its way.
		if (::disposable.isInitialized) {
			if (!disposable.isDisposed) disposable.dispose()
		}

		// Refreshes entity and the shown range with the values after calibration.
		avmViewModel.queryAVMParam()

		if (resultCode == 0) {
			// 标定成功之后，进入车模位置设置界面
			Toast.makeText(
				this@AVMCalibrateByChannelsPreviewActivity,
				this@AVMCalibrateByChannelsPreviewActivity.getString(R.string.calibration_success),
				Toast.LENGTH_SHORT
			)
				.show()
			// Closes the four channels and clears their open flags before the next screen starts.
			this@AVMCalibrateByChannelsPreviewActivity.closeVideo()
			startActivity(Intent(this@AVMCalibrateByChannelsPreviewActivity, AVMSetCarModelPositionActivity::class.java))

		} else {
			// A device error code with a mapped resource shows that message, an unmapped one
			// (resource id -1) shows the generic failure with the raw code, and a success code
			// shows only the generic failure.
			if (status.tsErrorCode != TSErrorCode.TS_ERROR_CODE_SUCCESS) {
				if (TSErrorCode.parseErrorcodeResId(status.tsErrorCode) != -1) {
					Toast.makeText(
						this@AVMCalibrateByChannelsPreviewActivity,
						this@AVMCalibrateByChannelsPreviewActivity.getString(
							TSErrorCode.parseErrorcodeResId(
								status.tsErrorCode
							)
						), Toast.LENGTH_SHORT
					).show()
				} else {
					Toast.makeText(
						this@AVMCalibrateByChannelsPreviewActivity,
						"${this@AVMCalibrateByChannelsPreviewActivity.getString(
							R.string.calibration_failed)}(${this@AVMCalibrateByChannelsPreviewActivity.getString(
							R.string.error_code)} ${status.tsErrorCode})", Toast.LENGTH_SHORT
					).show()
				}
			} else {
				Toast.makeText(
					this@AVMCalibrateByChannelsPreviewActivity,
					this@AVMCalibrateByChannelsPreviewActivity.getString(R.string.calibration_failed),
					Toast.LENGTH_SHORT
				).show()
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onSurafceCreated(channelMsgEvent: MessageEvent.ChannelMsgEvent) {

		Log.i("TAG", "onSurafceCreated: ")

		if (isFinishing) return

		// Runs on the preview scheduler, off the main thread. The open flag is set on the preview
		// scheduler only after the open or switch returns without an exception.
		Observable.fromCallable {
			Log.i("TAG", "onSurafceCreated: enter call")

			val channel = channelMsgEvent.channel

			// 通道对应的画面位置
			val videoViewPosition = when (channel) {
				// Channel 8 maps to 0, 9 to 1 and 10 to 2; any other channel, 11 or not, goes to
				// the last view.
				mAvmChannels[0] -> 0
				mAvmChannels[1] -> 1
				mAvmChannels[2] -> 2
				else -> 3
			}

			// The flag array bounds the lookup, so a channel past its end is opened rather than
			// switched.
			if (GlobalDataUtils.getInstance().isOpenStreamTag.size > channel) {
				val isOpenStreamTag = GlobalDataUtils.getInstance().isOpenStreamTag

				if (isOpenStreamTag != null) {
					// A stream already open is moved onto this surface instead of being opened
					// again.
					if (isOpenStreamTag[channel]) {
						mPreview?.switchSurface(
							channel,
							STEnumType.STStreamType.SUB,
							allChannelViews[videoViewPosition],
							0,
							true
						)
					} else {
						mPreview?.openVideo(
							channel,
							STEnumType.STStreamType.SUB,
							allChannelViews[videoViewPosition], 0, true
						)
					}
				}

			} else {
				mPreview?.openVideo(
					channel,
					STEnumType.STStreamType.SUB,
					allChannelViews[videoViewPosition], 0, true
				)
			}

			if (GlobalDataUtils.getInstance().isOpenStreamTag.size > channel) {
				GlobalDataUtils.getInstance().isOpenStreamTag[channel] = true
			}

			channel

		}.subscribeOn(Constant.mSchedulerForPreview)
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(Consumer {
			dismissProgress()
		}, Consumer {
			// Errors from the preview calls go to ExceptionHandler, and the open flag is left
			// unchanged.
			ExceptionHandler.handle(it!!)

		})
	}


	/**
	 * Events are received only between onResume and onPause.
	 */
	override fun onResume() {
		super.onResume()
		Log.i(TAG, "videoError onResume")
		registerEventBus()
	}

	override fun onPause() {
		super.onPause()
		Log.i(TAG, "videoError onPause: ")
		unRegisterEventBus()
		// Pausing closes all four channels, and later surface-created events open them again.
		closeVideo()
	}

	/**
	 * Stops the countdown once the screen is no longer visible.
	 */
	override fun onStop() {
		super.onStop()
		if (::disposable.isInitialized) {
			if (!disposable.isDisposed) disposable.dispose()
		}
	}

	/**
	 * Closes each AVM channel on the preview scheduler and clears its shared open flag, checked
	 * against the array size as in the surface handler.
	 */
	private fun closeVideo() {
		Observable.fromCallable {
			for (i in mAvmChannels) {
				mPreview?.closeVideo(i)
				if (GlobalDataUtils.getInstance().isOpenStreamTag.size > i) {
					GlobalDataUtils.getInstance().isOpenStreamTag[i] = false
				}
			}
		}.subscribeOn(Constant.mSchedulerForPreview)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe()
	}
}
