/*
 * Runs a manual surround-view calibration screen. It asks the view model for a snapshot, splits
 * the returned image into four quadrants, and keeps each quadrant's points in its own
 * AVMManualCalibrateManager. cropSnap fills mImageViews and mCalibrateManagers in step, so index i
 * in both lists, and radio button i, refer to the same quadrant; currentCheckedRadioIndex selects
 * the one shown. The radio listeners index those lists, so they are installed only after cropSnap.
 * When every channel has enough points, sortCalibration orders them and the view model starts
 * calibration; the outcome returns as an EventBus event handled on the main thread.
 */
package com.prirotor.mdvr.direct.HuanShi

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PointF
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast

import com.seldetor.video.entity.MessageEvent
import com.socks.library.KLog
import com.prirotor.mdvr.direct.AVMViewModel
import com.prirotor.mdvr.direct.CommonCalibrateImageView
import com.prirotor.mdvr.direct.DirectionButtons
import com.prirotor.mdvr.direct.ImageExampleActivity
import com.prirotor.mdvr.direct.R
import com.prirotor.mdvr.direct.calibrate.AIbaseActivity
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog
import com.prirotor.mdvr.direct.util.ToastUtils
import com.prirotor.mdvr.direct.versions.VersionManager

import java.io.File

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AVMManualCalibrateActivity : AIbaseActivity() {
    private val TAG = AVMManualCalibrateActivity::class.java.simpleName
    override fun bindLayout(): Int {
        return R.layout.activity_avm_manual_calibrate
    }

    /**
     * Index into both mImageViews and mCalibrateManagers; it changes only when a radio button
     * becomes checked.
     */
    var currentCheckedRadioIndex = 0//单选框位置
    /**
     * The provider is asked lazily, on first use, and the view model is scoped to this activity.
     */
    private val avmViewModel by lazy {
        return@lazy ViewModelProviders.of(this).get(AVMViewModel::class.java)
    }
    /**
     * Wires the toolbar buttons and registers for EventBus; the matching unregister is in
     * onDestroy.
     */
    override fun initViews(vararg views: View?) {
        findViewById<Button>(R.id.btn_back).setOnClickListener {
            finish()
        }
        findViewById<Button>(R.id.btn_help).setOnClickListener {
            val imgs = intArrayOf(R.drawable.avm_hand_c_1)
            val strings = intArrayOf(R.string.avm_help_tip)
            ImageExampleActivity.toImageExample(this, imgs, strings)
        }
        findViewById<Button>(R.id.btn_recall).setOnClickListener {
            // The lists stay empty until a snapshot has been cropped, so undo does nothing before
            // then; it only affects the channel currently shown.
            if (mCalibrateManagers.size > 0) {
                mCalibrateManagers[currentCheckedRadioIndex].previousStep()
                mCalibrateManagers[currentCheckedRadioIndex].setPaintColor(Color.RED)
            }

        }
        // Points are cleared on the current managers at once; cropSnap replaces those managers
        // with fresh ones when the new snapshot arrives.
        findViewById<Button>(R.id.btn_refresh).setOnClickListener {
            getAVMSnap()
            clearAllPoint()
        }
        findViewById<Button>(R.id.btn_calibrate).setOnClickListener {
            // checkAllCalibration already shows the tip for the first incomplete channel, so
            // nothing else is shown here when it fails.
            if (mCalibrateManagers.isNotEmpty() && checkAllCalibration()) {
                avmCalibrate(sortCalibration())
            }
        }
        registerEventBus()
    }

    override fun doBusiness(mContext: Context) {
        // Null or empty values are skipped, which also covers the null written back below after
        // each result, so one path is handled only once.
        avmViewModel.liveData_getAvmPictureResult.observe(this, Observer {
            if (TextUtils.isEmpty(it))
                return@Observer
            dismissProgress()
            // A missing or zero-byte file counts as a failed capture; the progress has already
            // been dismissed above for any non-empty value.
            if (File(it).exists() && File(it).length() > 0) {
                cropSnap(it!!)
                // Listeners are reinstalled after every successful crop because cropSnap has just
                // replaced the views and managers they index.
                initRadioButtonsCheckListener()
                avmViewModel.liveData_getAvmPictureResult.value = null
            } else {
                Log.i(TAG, "doBusiness: 提示抓拍失败")
                showToast(getString(R.string.p2_preview_capture_fail))
                avmViewModel.liveData_getAvmPictureResult.value = null
            }
        })
        // The first snapshot is requested as soon as the screen starts; the refresh button repeats
        // the same request.
        getAVMSnap()
    }

    private fun clearAllPoint() {
        for (avmCalibrateManager in mCalibrateManagers) {
            avmCalibrateManager.clearAll()
        }
    }

    /** 显示的画面 */
    var mImageViews = arrayListOf<CommonCalibrateImageView>()
    /** 点的坐标的实际数据 */
    var mCalibrateManagers = arrayListOf<AVMManualCalibrateManager>()

    override fun onDestroy() {
        super.onDestroy()
        KLog.d(TAG, "AVMManualCalibrateActivity.onDestroy() ")
        unRegisterEventBus()
    }

    /**
     * Every request uses the same avm.png path under the app's external "file" directory.
     */
    private fun getAVMSnap() {
        val localPath = StringBuilder()
            .append(getExternalFilesDir("file")?.absolutePath)
            .append(File.separator)
            .append("avm.png")
            .toString()
        showProgress()
        avmViewModel.getAvmPicture(2, localPath)
    }

    /**
     * Width of quadrant 0, i.e. half the snapshot width rounded down: a 1280x720 snapshot gives
     * 640.
     */
    var cropImageWidth = 0
    /**
     * 裁剪图片，分成4份，对应4个通道
     */
    private fun cropSnap(path: String) {
        // Cleared first so a refresh does not stack a second set of four views and managers on top
        // of the old ones.
        mImageViews.clear()
        mCalibrateManagers.clear()
        findViewById<FrameLayout>(R.id.fl_calibration).removeAllViews()
        val bitmap = BitmapFactory.decodeFile(path)
        Log.i(
            TAG,
            "cropSnap: origin size:${bitmap.width}-${bitmap.height}, filesize:${File(
                path
            ).length()}"
        )
        //0，左上
        //1，右上
        //2，左下
        //3，右下
        for (i in 0 until 4) {
            // Each quadrant is width/2 by height/2 with integer division; for an odd width such as
            // 1281 each quadrant is 640 wide, so the last column is dropped. The else branch is
            // never reached because i runs from 0 to 3.
            val cropBmp = when (i) {
                0 -> Bitmap.createBitmap(bitmap, 0, 0, bitmap.width / 2, bitmap.height / 2)
                1 -> Bitmap.createBitmap(
                    bitmap,
                    bitmap.width / 2,
                    0,
                    bitmap.width / 2,
                    bitmap.height / 2
                )
                2 -> Bitmap.createBitmap(
                    bitmap,
                    0,
                    bitmap.height / 2,
                    bitmap.width / 2,
                    bitmap.height / 2
                )
                3 -> Bitmap.createBitmap(
                    bitmap,
                    bitmap.width / 2,
                    bitmap.height / 2,
                    bitmap.width / 2,
                    bitmap.height / 2
                )
                else -> null
            }
            if (i == 0)
                this.cropImageWidth = cropBmp!!.width
            val mCalibrationImageView =
                CommonCalibrateImageView(
                    this
                )
            // 创建 AVMManualCalibrateManager
            val mAVMManualCalibrateManager =
                AVMManualCalibrateManager()
            // All four views start hidden; the radio listener makes only the checked one visible.
            mCalibrationImageView.visibility = View.INVISIBLE
            // Deferred with post so the view has been laid out and reports its real size; read at
            // once, width and height would still be 0.
            mCalibrationImageView.post(
                Runnable {
                    // 设置 进去
                    mAVMManualCalibrateManager.setSourceImageP(cropBmp!!)
                    // 调整校准控件的大小
                    val viewWidth = mCalibrationImageView.width
                    val viewHeight = mCalibrationImageView.height
                    mAVMManualCalibrateManager.setSourceImageViewWH(viewWidth, viewHeight)
                    Log.i(
                        TAG,
                        "cropSnap: i=$i" + ",mCalibrationImageView.wh=${mCalibrationImageView.width},${mCalibrationImageView.height}"
                    )
                }
            )
            mCalibrationImageView.setManager(mAVMManualCalibrateManager)
            mImageViews.add(mCalibrationImageView)
            mCalibrateManagers.add(mAVMManualCalibrateManager)
            // All four views are stacked in the same FrameLayout; visibility alone decides which
            // one the user sees.
            findViewById<FrameLayout>(R.id.fl_calibration).addView(mCalibrationImageView)
        }
    }

    /**
     * 初始化单选框监听器，切换4个view得显示
     */
    private fun initRadioButtonsCheckListener() {
        // Only RadioButton children are kept, so their order in rg_channels gives the channel
        // index i used for views and managers.
        val radioButtons = arrayListOf<View>()
        val childCount = findViewById<RadioGroup>(R.id.rg_channels).childCount
        for (i in 0 until childCount) {
            val child = findViewById<RadioGroup>(R.id.rg_channels).getChildAt(i)
            if (child is RadioButton) {
                radioButtons.add(child)
            }
        }
        for (i in 0 until radioButtons.size) {
            val current = radioButtons[i] as RadioButton
            // Touches on the already checked button are consumed. Leaving the current channel is
            // allowed only when it has all its points; otherwise the touch is consumed and the tip
            // is shown once, on ACTION_UP, rather than for every touch event.
            current.setOnTouchListener { _, event ->
                if (current.isChecked)
                    return@setOnTouchListener true
                val currentManager = mCalibrateManagers[currentCheckedRadioIndex]
                if (checkCalibration(currentManager)) {
                    // Returns the base activity's onTouchEvent result; when that is false the
                    // radio button handles the touch itself and can become checked.
                    return@setOnTouchListener super@AVMManualCalibrateActivity.onTouchEvent(event)
                } else {
                    if (event.action == MotionEvent.ACTION_UP) {
                        ToastUtils.getInstance().showToast(this, getString(R.string.avm_calibrate_tip))
                    }
                    return@setOnTouchListener true
                }
            }
            // Reacts only to the newly checked button: stores its index, hides every other view,
            // shows its own and points the direction buttons at its manager.
            current.setOnCheckedChangeListener { buttonView, isChecked ->
                if (!isChecked) {
                    return@setOnCheckedChangeListener
                }
                currentCheckedRadioIndex = i
                for (j in 0 until mImageViews.size) {
                    if (j != currentCheckedRadioIndex) {
                        mImageViews[j].visibility = View.INVISIBLE
                    }
                }
                mImageViews[i].visibility = View.VISIBLE
                // 更换 方向按钮 对应 的 manager
                findViewById<DirectionButtons>(R.id.direction_buttons)
                    .setCalibrationManager(mCalibrateManagers[currentCheckedRadioIndex])
            }
        }
        // Setting isChecked to its current value fires no change event, so if button 0 is already
        // checked (after a refresh) button 1 is checked first to make the listener run again for
        // button 0. These programmatic changes bypass the touch check and need at least two radio
        // buttons.
        if ((radioButtons[0] as RadioButton).isChecked) {
            (radioButtons[1] as RadioButton).isChecked = true
        }
        (radioButtons[0] as RadioButton).isChecked = true
    }

    //判断当前通道 校准点是否完全
    private fun checkCalibration(calibrateManager: AVMManualCalibrateManager): Boolean {
        // A channel counts as complete once its point count reaches MAX_POINTS; extra points also
        // pass.
        return calibrateManager.resultPointList.size >= calibrateManager.MAX_POINTS
    }

    //判断 所有通道 都是完成校准点
    private fun checkAllCalibration(): Boolean {
        // Stops at the first incomplete channel and shows the tip once; an empty list would pass,
        // which is why the caller checks for emptiness first.
        for (calibrateManager in mCalibrateManagers) {
            if (!checkCalibration(calibrateManager)) {
                ToastUtils.getInstance().showToast(this, getString(R.string.avm_calibrate_tip))
                return false
            }
        }
        return true
    }

    /**
     * 换算点需要按照相对真实大图做换算
     */
    private fun alertPointDimension(sourceWidth: Int, previewWidth: Int, point: PointF) {

        // Both axes are scaled by the same factor sourceWidth/previewWidth, in place: with
        // sourceWidth 640 and previewWidth 320, the point (100, 50) becomes (200, 100).
        point.x = point.x * sourceWidth * 1.0f / previewWidth  //这里的变化范围在[0,预览宽度];
        point.y = point.y * sourceWidth * 1.0f / previewWidth  //这里都是变化范围在[0,预览高度];
    }

    /**
     * 对每个通道的校准点排序并合并
     */
    private fun sortCalibration(): List<PointF> {
        // Emits eight points per channel, channels in list order. Points 0-3 form the image group
        // and 4-7 the space group. A channel with fewer than eight points throws
        // IndexOutOfBoundsException, and points after the eighth are ignored.
        val resultList = arrayListOf<PointF>()
        //分别对 每个通道 的 8个点 排序 再合并
        for (i in 0 until mCalibrateManagers.size) {
            val current = arrayListOf<PointF>()
            for (j in 0 until mCalibrateManagers[i].resultPointList.size) {
                current?.add(
                    PointF(
                        mCalibrateManagers[i].resultPointList.get(j).x.toFloat(),
                        mCalibrateManagers[i].resultPointList.get(j).y.toFloat()
                    )
                )
            }
            //1.计算车位中心点和卫星图片中心点
            val imageCenterPoint = PointF(
                (current[0].x + current[1].x + current[2].x + current[3].x) / 4,
                (current[0].y + current[1].y + current[2].y + current[3].y) / 4
            )
            val spaceCenterPoint = PointF(
                (current[4].x + current[5].x + current[6].x + current[7].x) / 4,
                (current[4].y + current[5].y + current[6].y + current[7].y) / 4
            )
            val originPoint = PointF(0f, 1f)
            //卫星点按角度 左下 左上 右上 右下 排序
            val imageSubList = current.subList(0, 4)
            // The key atan2(dx, centerY - y) is the angle from straight up, turning clockwise on a
            // screen whose y grows downward. Around center (0,0): (-1,1) gives -135°, (-1,-1)
            // -45°, (1,-1) 45°, (1,1) 135°, i.e. bottom-left, top-left, top-right, bottom-right.
            // The subList sort reorders current in place.
            imageSubList.sortWith(Comparator { p1, p2 ->
                Math.atan2((p1.x - imageCenterPoint.x).toDouble(), (imageCenterPoint.y - p1.y).toDouble())
                    .compareTo(Math.atan2((p2.x - imageCenterPoint.x).toDouble(), (imageCenterPoint.y - p2.y).toDouble()))
            })
            //车位点按角度 左下 左上 右上 右下 排序
            val spaceSubList = current.subList(4, 8)
            // Same order for the space group around its own center. Afterwards the group whose
            // center lies further left is emitted first; on equal x the space group goes first.
            spaceSubList.sortWith(Comparator { p1, p2 ->
                Math.atan2((p1.x - spaceCenterPoint.x).toDouble(), (spaceCenterPoint.y - p1.y).toDouble())
                    .compareTo(Math.atan2((p2.x - spaceCenterPoint.x).toDouble(), (spaceCenterPoint.y - p2.y).toDouble()))
            })
            //中心点靠左的一组点在前
            if (imageCenterPoint.x < spaceCenterPoint.x) {
                //将卫星点和车位点 按顺序放入resultList
                resultList.add(imageSubList[0])
                resultList.add(imageSubList[1])
                resultList.add(imageSubList[2])
                resultList.add(imageSubList[3])
                resultList.add(spaceSubList[0])
                resultList.add(spaceSubList[1])
                resultList.add(spaceSubList[2])
                resultList.add(spaceSubList[3])
            } else {
                //将卫星点和车位点 按顺序放入resultList
                resultList.add(spaceSubList[0])
                resultList.add(spaceSubList[1])
                resultList.add(spaceSubList[2])
                resultList.add(spaceSubList[3])
                resultList.add(imageSubList[0])
                resultList.add(imageSubList[1])
                resultList.add(imageSubList[2])
                resultList.add(imageSubList[3])
            }
        }
        return resultList
    }


    /**
     * 计算两个向量之间的夹角（角度），pointF在centerPoint左侧时为负
     */
    private fun calculateAngle(pointF: PointF, centerPoint: PointF): Float {
        // Cosine of the angle between the two position vectors, from their dot product over the
        // product of their lengths, turned into degrees by acos. Example: pointF (1,0) and
        // centerPoint (0,1) give cos 0, i.e. 90°, kept positive because 1 is not less than 0. A
        // zero-length vector makes the divisor 0 and yields NaN.
        val cosValue = (pointF.x * centerPoint.x + pointF.y * centerPoint.y) /
                (Math.sqrt((pointF.x * pointF.x + pointF.y * pointF.y).toDouble())
                    .toFloat() * Math.sqrt((centerPoint.x * centerPoint.x + centerPoint.y * centerPoint.y).toDouble())
                    .toFloat()
                        )
        val angle = (Math.acos(cosValue.toDouble()).toFloat() * 180 / Math.PI).toFloat()
        // The sign comes only from comparing the x coordinates.
        return if (pointF.x < centerPoint.x) -angle else angle
    }


    /**
     * 使用排序后的点开始手动校准
     */
    private fun avmCalibrate(listPoint: List<PointF>) {
        // The progress shown here is dismissed by onAvmCalibrateResult.
        showProgress()
        avmViewModel.startManualAVMCalibrate(listPoint)
    }

    /**
     * Delivered on the main thread while the activity is registered, from initViews until
     * onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAvmCalibrateResult(status: MessageEvent.AVMCalibrateStatus) {
        KLog.i(
            TAG, "on receive TSAVM result isfinishing " + isFinishing
        )
        // A finishing activity ignores the result and leaves the progress as it is.
        if (isFinishing) {
            return
        }
        val result = status.status
        dismissProgress()
        // Status 0 means success. The VersionManager flag picks between a dialog here and a toast
        // followed by the car model position screen, which opens on top of this activity without
        // finishing it.
        if (result == 0) {
            if (!VersionManager.preview_jumpToAVMModelPositionAfterManualCalibrate) {
                val content = getString(R.string.calibration_success)
                showResultDialog(content)
            } else {
                Toast.makeText(
                    this, getString(R.string.calibration_success),
                    Toast.LENGTH_SHORT
                ).show()
                val toCarModelIntent =
                    Intent(this, AVMSetCarModelPositionActivity::class.java)
                startActivity(toCarModelIntent)
            }
        } else {
            // A failure with a specific code shows its mapped message when parseErrorcodeResId
            // finds one (anything but -1), else the generic failure text with the raw code
            // appended. A failure status that carries the success code gets the plain generic
            // text.
            if (status.tsErrorCode != TSErrorCode.TS_ERROR_CODE_SUCCESS) {
                if (TSErrorCode.parseErrorcodeResId(status.tsErrorCode) != -1)
                    Toast.makeText(
                        this@AVMManualCalibrateActivity,
                        getString(TSErrorCode.parseErrorcodeResId(status.tsErrorCode)),
                        Toast.LENGTH_SHORT
                    ).show()
                else
                    Toast.makeText(
                        this@AVMManualCalibrateActivity,
                        getString(R.string.calibration_failed) + "(" + getString(
                            R.string.error_code
                        ) + " " + status
                            .tsErrorCode + ")", Toast.LENGTH_SHORT
                    ).show()

            } else {
                Toast.makeText(
                    this, getString(R.string.calibration_failed),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Dialog with a single OK button; it closes on OK or on a touch outside.
     */
    private fun showResultDialog(messge: String) {
        val dialog = FragmentCommonDialog()
        dialog.setShowCancelBtn(false)
        dialog.setTitle(getString(R.string.message))
        dialog.setContent(messge)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setOnOKListener { dialog.dismiss() }
        dialog.show(supportFragmentManager, "result")
    }
}
