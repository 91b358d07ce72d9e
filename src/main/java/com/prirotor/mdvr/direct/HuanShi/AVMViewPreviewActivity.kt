/*
 * Drives a preview screen where the user picks a surround-view mode, watches it on the AVM channel
 * and adjusts its display parameters with sliders. Picking a view through the view popup or from
 * the device's default sets currentViewId, and selectCurrentViewId then queries that view's
 * parameters and switches the displayed view. Each query result arrives through a LiveData
 * observer, which rebuilds the slider panel for one of three parameter groups: front/back,
 * left/right or 3D. Moving a slider writes the value into the view model's matching adjust entity
 * and sends that whole entity back. Reset and save are separate operations whose results return
 * through their own observers.
 */
package com.prirotor.mdvr.direct.HuanShi

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.util.Log
import android.view.View
import com.socks.library.KLog
import com.prirotor.mdvr.direct.AVMViewModel
import com.prirotor.mdvr.direct.R
import com.prirotor.mdvr.direct.calibrate.AiBasePreviewActivity
import com.prirotor.mdvr.direct.common.Constant
import com.prirotor.mdvr.direct.common.ErrorCode
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog
import com.prirotor.mdvr.direct.util.ToastUtils
import com.prirotor.mdvr.direct.util.makeListPopupWindow
import kotlinx.android.synthetic.main.activity_avm_view_preview.*

class AVMViewPreviewActivity : AiBasePreviewActivity() {
    // Id of the view being shown and adjusted, as a byte; it stays 0 until the popup or the
    // default-view observer sets it.
    var currentViewId: Byte = 0
    // Set first in initViews, so every observer and callback below can reach it.
    lateinit var mAVMViewModel: AVMViewModel
    // Selectable views, filled by initAVMViews; its order is also the order of the view popup, so
    // a popup index maps straight back to an entry here.
    var avmViewArrayList = arrayListOf<AVMViewModel.AVMView>()

    // Sets up the popups, registers all observers and only then asks for the default view, so the
    // first default-view reply already has an observer.
    override fun initViews(vararg views: View?) {
        mAVMViewModel = ViewModelProviders.of(this@AVMViewPreviewActivity).get(AVMViewModel::class.java)
        // Channel and surface are set before super.initViews runs, so if the base setup reads them
        // it sees this screen's AVM channel and preview surface.
        mCurrentChannel = Constant.AVM_CHANNEL
        mVideoSurfaceView = preview
        super.initViews(*views)
        // Clearing first keeps the list from holding two copies of each view if initViews runs
        // again on the same instance.
        avmViewArrayList.clear()
        initAVMViews(avmViewArrayList)
        // Labels are built in list order, so index i of viewList names avmViewArrayList[i].
        val viewList = arrayListOf<String>()
        avmViewArrayList.forEach {
            viewList.add(getString(it.textId))
        }
        // On selection the popup index picks the view id, which then drives the query and view
        // switch in selectCurrentViewId.
        val viewPopupWindow = makeListPopupWindow(this@AVMViewPreviewActivity, viewList, 300, 600) { index, content ->
            currentViewId = avmViewArrayList[index].viewId
            KLog.i(TAG, "onItemSelectedListener : currentViewId =$currentViewId")
            selectCurrentViewId()
            viewTextView.text = content
        }
        viewTextView.setOnClickListener {
            viewPopupWindow.showAsDropDown(viewTextView)
        }


        // Index 0 is left, so a pick at index 0 queries with left = true and a pick at index 1
        // with left = false.
        val directionList = arrayOf(getString(R.string.left), getString(R.string.right)).toList()
        val directionPopupWindow = makeListPopupWindow(this@AVMViewPreviewActivity, directionList, 300, 600) { index, content ->
            mAVMViewModel.queryAvmViewParam(currentViewId, index == 0)
            switchDirection.text = content
        }
        switchDirection.setOnClickListener {
            directionPopupWindow.showAsDropDown(switchDirection)
        }
        // isLeftDirection compares this label with the left string, so the starting label makes
        // the first query use the left side whenever the direction group is visible.
        switchDirection.text = getString(R.string.left)


        // Handles the device's default view, requested by getDefaultView at the end of initViews.
        mAVMViewModel.liveData_defaultView.observe(this@AVMViewPreviewActivity, android.arch.lifecycle.Observer { viewId ->
            viewId?.let {
                // The range check only filters ids; it does not prove the id is in the list. 0x19
                // (25) is the largest listed id, but 0, 0x06, 0x07 and 0x11–0x13 also pass. For
                // those, selectIndex stays -1 and the label is left empty rather than naming
                // another view, while currentViewId still takes the received id.
                if (viewId in 0..25) {
                    var selectIndex = -1
                    avmViewArrayList.forEachIndexed { index, avmView ->
                        if (avmView.viewId == viewId.toByte()) {
                            selectIndex = index
                        }
                    }
                    KLog.i(TAG, "selectIndex = $selectIndex")
                    viewTextView.text = if (selectIndex < 0) "" else getString(avmViewArrayList[selectIndex].textId)
                    currentViewId = it.toByte()
                    KLog.i(TAG, "onItemSelectedListener : currentViewId =$currentViewId")
                    selectCurrentViewId()
                    // Each observer clears its LiveData after handling a value, and the ?.let
                    // skips that null. A value is therefore acted on once and is not replayed when
                    // the observer is registered again.
                    mAVMViewModel.liveData_defaultView.value = null
                } else {
                    Log.i(TAG, "initViews: wrong viewId $viewId")
                }
            }
        })

        mAVMViewModel.liveData_onError.observe(this@AVMViewPreviewActivity, android.arch.lifecycle.Observer { code ->
            code?.let {
                // ErrorCode.parseCode turns the numeric code into a string resource id for the
                // toast.
                ToastUtils.getInstance().showToast(this@AVMViewPreviewActivity, getString(ErrorCode.parseCode(code)))
                mAVMViewModel.liveData_onError.value = null
            }
        })

        // Front/back views have no left/right side, so the direction group is hidden before the
        // sliders are built.
        mAVMViewModel.liveData_getAVMViewParamResultFrontBack.observe(this@AVMViewPreviewActivity, android.arch.lifecycle.Observer { result ->
            result?.let {
                group_direction.visibility = View.GONE
                // A non-zero result code means failure; the toast warns, but the sliders are still
                // built from whatever parameters came back.
                if (result.result != 0.toByte()) {
                    ToastUtils.getInstance().showToast(this@AVMViewPreviewActivity, getString(R.string.failed))
                }
                makeFrontBackViews(result)
                mAVMViewModel.liveData_getAVMViewParamResultFrontBack.value = null
            }
        })

        // Unlike the front/back and 3D handlers, this one leaves the direction group's visibility
        // unchanged, because selectCurrentViewId shows the group for left/right views 0x05 and
        // 0x18.
        mAVMViewModel.liveData_getAVMViewParamResultLeftRight.observe(this@AVMViewPreviewActivity, android.arch.lifecycle.Observer { result ->
            result?.let {
                if (result.result != 0.toByte()) {
                    ToastUtils.getInstance().showToast(this@AVMViewPreviewActivity, getString(R.string.EXECUTION_FAILED))
                }
                KLog.e(TAG, "${result.viewId} - 5 , ${result.viewId == 0x05.toByte()}")
                makeLeftRightViews(result)
                mAVMViewModel.liveData_getAVMViewParamResultLeftRight.value = null
            }
        })

        mAVMViewModel.liveData_getAVMViewParamResult3D.observe(this@AVMViewPreviewActivity, android.arch.lifecycle.Observer { result ->
            result?.let {
                group_direction.visibility = View.GONE
                if (result.result != 0.toByte()) {
                    ToastUtils.getInstance().showToast(this@AVMViewPreviewActivity, getString(R.string.EXECUTION_FAILED))
                }
                make3DViews(result)
                mAVMViewModel.liveData_getAVMViewParamResult3D.value = null
            }
        })

        // After a reset the same view is queried again, so the sliders show the restored values;
        // the side comes from isLeftDirection at the time the reply arrives.
        mAVMViewModel.liveData_resetAVMViewParamResult.observe(this@AVMViewPreviewActivity, android.arch.lifecycle.Observer { result ->
            result?.let {
                if (result.result != 0.toByte()) {
                    ToastUtils.getInstance().showToast(this@AVMViewPreviewActivity, getString(R.string.EXECUTION_FAILED))
                }
                mAVMViewModel.queryAvmViewParam(result.viewId, isLeftDirection())
                mAVMViewModel.liveData_resetAVMViewParamResult.value = null
            }
        })


        // Only reports the save outcome; no parameters are re-queried.
        mAVMViewModel.liveData_saveAllAVMViewParamResult.observe(this@AVMViewPreviewActivity, android.arch.lifecycle.Observer { entity ->
            entity?.let {
                if (it.result != 0.toByte()) {
                    ToastUtils.getInstance().showToast(this@AVMViewPreviewActivity, getString(R.string.EXECUTION_FAILED))
                } else {
                    ToastUtils.getInstance().showToast(this@AVMViewPreviewActivity, getString(R.string.p2_preview_save_success))
                }
                mAVMViewModel.liveData_saveAllAVMViewParamResult.value = null
            }
        })

        // Must stay after all observe calls, so the reply finds its observers registered.
        mAVMViewModel.getDefaultView()
    }

    // Applies currentViewId. For a view in one of the three adjustable groups it sets the
    // direction group's visibility and then queries parameters. For any other id it empties the
    // slider panel. In both cases it switches the displayed view.
    private fun selectCurrentViewId() {
        if (mAVMViewModel.isFrontBack(currentViewId)
                || mAVMViewModel.isLeftRight(currentViewId)
                || mAVMViewModel.is3DView(currentViewId)) {

            // Visibility is set before the query on purpose, because isLeftDirection reads it.
            // Example: picking 0x18 with the label on left makes the group visible, so the query
            // sends left = true; picking a front/back id hides the group, so it sends false.
            when {
                currentViewId == 0x05.toByte() || currentViewId == 0x18.toByte() -> group_direction.visibility = View.VISIBLE
                else -> group_direction.visibility = View.GONE
            }

            mAVMViewModel.queryAvmViewParam(currentViewId, isLeftDirection())
        } else {
            layoutModifier.removeAllViews()
            group_direction.visibility = View.GONE
        }
        // Runs for every id, adjustable or not, so the preview switches even when there are no
        // sliders to show.
        mAVMViewModel.controlAVMView(currentViewId.toInt())
    }

    // Gives true only when the direction group is visible and its label reads left. A hidden group
    // always gives false, whatever the label says.
    private fun isLeftDirection() = if (group_direction.visibility == View.VISIBLE) {
        switchDirection.text.toString() == getString(R.string.left)
    } else false

    // Builds the three 3D sliders: look height 8–20 in 0.25 steps, pitch 0–60 and azimuth 0–360 in
    // steps of 1. When the result has no parameters, each slider starts at its fallback value (8,
    // 0 and 0).
    private fun make3DViews(result: AVMViewCommonEntity<AVM3DViewAdjustEntity>) {
        val lookHeightModifier = AVMViewModifier(this@AVMViewPreviewActivity)
        lookHeightModifier.init(getString(R.string.look_height), 8f, 20f, 0.25f, result.avmViewParam?.fLookH ?: 8f)
        lookHeightModifier.setOnValueModified {
            // The slider reads its start value from the result but writes into the view model's
            // entity. If that entity is null, the field write is skipped and null is passed on.
            mAVMViewModel.avm3DViewAdjustEntity?.fLookH = it
            mAVMViewModel.setAVMViewParam(result.viewId, false, mAVMViewModel.avm3DViewAdjustEntity)
        }
        val pitchAngleModifier = AVMViewModifier(this@AVMViewPreviewActivity)
        pitchAngleModifier.init(getString(R.string.pitch_angle), 0f, 60f, 1f, result.avmViewParam?.fAngleZ
                ?: 0f)
        pitchAngleModifier.setOnValueModified {
            mAVMViewModel.avm3DViewAdjustEntity?.fAngleZ = it
            mAVMViewModel.setAVMViewParam(result.viewId, false, mAVMViewModel.avm3DViewAdjustEntity)
        }

        val azimuthAngleModifier = AVMViewModifier(this@AVMViewPreviewActivity)
        azimuthAngleModifier.init(getString(R.string.azimuth_angle), 0f, 360f, 1f, result.avmViewParam?.fAngleY
                ?: 0f)
        azimuthAngleModifier.setOnValueModified {
            mAVMViewModel.avm3DViewAdjustEntity?.fAngleY = it
            mAVMViewModel.setAVMViewParam(result.viewId, false, mAVMViewModel.avm3DViewAdjustEntity)
        }

        // Clearing first swaps the panel contents, so sliders of an earlier view or query do not
        // pile up.
        layoutModifier.removeAllViews()
        layoutModifier.addView(lookHeightModifier)
        layoutModifier.addView(pitchAngleModifier)
        layoutModifier.addView(azimuthAngleModifier)

    }

    // Builds the four left/right sliders. Offsets range from -1000 to 1000 but fall back to -500
    // when the result has no parameters; scale and Z-scroll fall back to their minimums.
    private fun makeLeftRightViews(result: AVMViewCommonEntity<AVMLeftRightViewAdjustEntity>) {
        val scaleModifier = AVMViewModifier(this@AVMViewPreviewActivity)
        scaleModifier.init(getString(R.string.scale), 0.5f, 2f, 0.01f, result.avmViewParam?.fScale
                ?: 0.5f)
        scaleModifier.setOnValueModified {
            mAVMViewModel.leftRightViewAdjustEntity?.fScale = it
            // The side flag compares the label directly, without the visibility check in
            // isLeftDirection, so it follows the label even while the direction group is hidden.
            mAVMViewModel.setAVMViewParam(result.viewId, switchDirection.text.toString() == getString(R.string.left), mAVMViewModel.leftRightViewAdjustEntity)
        }
        val xOffsetModifier = AVMViewModifier(this@AVMViewPreviewActivity)
        xOffsetModifier.init(getString(R.string.offset_x), -1000f, 1000f, 1f, result.avmViewParam?.nXOffset?.toFloat()
                ?: -500f)
        xOffsetModifier.setOnValueModified {
            // Offsets are stored as Int, and toInt truncates toward zero: a slider value of 12.9
            // is sent as 12, and -3.7 as -3.
            mAVMViewModel.leftRightViewAdjustEntity?.nXOffset = it.toInt()
            mAVMViewModel.setAVMViewParam(result.viewId, switchDirection.text.toString() == getString(R.string.left), mAVMViewModel.leftRightViewAdjustEntity)
        }

        val yOffsetModifier = AVMViewModifier(this@AVMViewPreviewActivity)
        yOffsetModifier.init(getString(R.string.offset_y), -1000f, 1000f, 1f, result.avmViewParam?.nYOffset?.toFloat()
                ?: -500f)
        yOffsetModifier.setOnValueModified {
            mAVMViewModel.leftRightViewAdjustEntity?.nYOffset = it.toInt()
            mAVMViewModel.setAVMViewParam(result.viewId, switchDirection.text.toString() == getString(R.string.left), mAVMViewModel.leftRightViewAdjustEntity)
        }

        val zScrollModifier = AVMViewModifier(this@AVMViewPreviewActivity)
        zScrollModifier.init(getString(R.string.zscroll), -10f, 10f, 0.5f, result.avmViewParam?.fZScroll ?: -10f)
        zScrollModifier.setOnValueModified {
            mAVMViewModel.leftRightViewAdjustEntity?.fZScroll = it
            mAVMViewModel.setAVMViewParam(result.viewId, switchDirection.text.toString() == getString(R.string.left), mAVMViewModel.leftRightViewAdjustEntity)
        }
        layoutModifier.removeAllViews()
        layoutModifier.addView(scaleModifier)
        layoutModifier.addView(xOffsetModifier)
        layoutModifier.addView(yOffsetModifier)
        layoutModifier.addView(zScrollModifier)
    }

    // Builds the five front/back sliders and always sends left = false. Range runs 55–85 in 0.05
    // steps, radian 1–3.5 in 0.5 steps with a fallback of 1.4, and aspect ratio 0.5–2 in 0.02
    // steps.
    private fun makeFrontBackViews(result: AVMViewCommonEntity<AvmFrontBackViewAdjustEntity>) {
        val rangeModifier = AVMViewModifier(this@AVMViewPreviewActivity)
        rangeModifier.init(getString(R.string.range), 55f, 85f, 0.05f, result.avmViewParam?.range ?: 55f)
        rangeModifier.setOnValueModified {
            mAVMViewModel.frontBackViewAdjustEntity?.range = it
            mAVMViewModel.setAVMViewParam(result.viewId, false, mAVMViewModel.frontBackViewAdjustEntity)
        }
        val xOffsetModifier = AVMViewModifier(this@AVMViewPreviewActivity)
        xOffsetModifier.init(getString(R.string.offset_x), -1000f, 1000f, 1f, result.avmViewParam?.xOffset?.toFloat()
                ?: -500f)
        xOffsetModifier.setOnValueModified {
            // Truncated to Int like the left/right offsets; the entity holds integer offsets.
            mAVMViewModel.frontBackViewAdjustEntity?.xOffset = it.toInt()
            mAVMViewModel.setAVMViewParam(result.viewId, false, mAVMViewModel.frontBackViewAdjustEntity)
        }

        val yOffsetModifier = AVMViewModifier(this@AVMViewPreviewActivity)
        yOffsetModifier.init(getString(R.string.offset_y), -1000f, 1000f, 1f, result.avmViewParam?.yOffset?.toFloat()
                ?: -500f)
        yOffsetModifier.setOnValueModified {
            mAVMViewModel.frontBackViewAdjustEntity?.yOffset = it.toInt()
            mAVMViewModel.setAVMViewParam(result.viewId, false, mAVMViewModel.frontBackViewAdjustEntity)
        }

        val radianModifier = AVMViewModifier(this@AVMViewPreviewActivity)
        radianModifier.init(getString(R.string.radian), 1f, 3.5f, 0.5f, result.avmViewParam?.radian ?: 1.4f)
        radianModifier.setOnValueModified {
            mAVMViewModel.frontBackViewAdjustEntity?.radian = it
            mAVMViewModel.setAVMViewParam(result.viewId, false, mAVMViewModel.frontBackViewAdjustEntity)
        }

        val aspectRatioModifier = AVMViewModifier(this@AVMViewPreviewActivity)
        aspectRatioModifier.init(getString(R.string.aspect_ratio), 0.5f, 2f, 0.02f, result.avmViewParam?.heightWidthRatio
                ?: 0.5f)
        aspectRatioModifier.setOnValueModified {
            mAVMViewModel.frontBackViewAdjustEntity?.heightWidthRatio = it
            mAVMViewModel.setAVMViewParam(result.viewId, false, mAVMViewModel.frontBackViewAdjustEntity)
        }

        // The panel order here is the on-screen order of the five sliders.
        layoutModifier.removeAllViews()
        layoutModifier.addView(rangeModifier)
        layoutModifier.addView(xOffsetModifier)
        layoutModifier.addView(yOffsetModifier)
        layoutModifier.addView(radianModifier)
        layoutModifier.addView(aspectRatioModifier)
    }

    // Entries are appended in popup order. Ids 0x06, 0x07 and 0x11–0x13 are not added, so the
    // popup never offers them, and the default-view handler shows an empty label for them.
    private fun initAVMViews(avmViewArrayList: ArrayList<AVMViewModel.AVMView>) {
        avmViewArrayList.add(AVMViewModel.AVMView(0x01.toByte(), R.string.avm_view_1))
        avmViewArrayList.add(AVMViewModel.AVMView(0x02.toByte(), R.string.avm_view_2))
        avmViewArrayList.add(AVMViewModel.AVMView(0x03.toByte(), R.string.avm_view_3))
        avmViewArrayList.add(AVMViewModel.AVMView(0x04.toByte(), R.string.avm_view_4))
        avmViewArrayList.add(AVMViewModel.AVMView(0x05.toByte(), R.string.avm_view_5))
        avmViewArrayList.add(AVMViewModel.AVMView(0x08.toByte(), R.string.avm_view_8))
        avmViewArrayList.add(AVMViewModel.AVMView(0x09.toByte(), R.string.avm_view_9))
        avmViewArrayList.add(AVMViewModel.AVMView(0x0A.toByte(), R.string.avm_view_10))
        avmViewArrayList.add(AVMViewModel.AVMView(0x0B.toByte(), R.string.avm_view_11))
        avmViewArrayList.add(AVMViewModel.AVMView(0x0C.toByte(), R.string.avm_view_12))
        avmViewArrayList.add(AVMViewModel.AVMView(0x0D.toByte(), R.string.avm_view_13))
        avmViewArrayList.add(AVMViewModel.AVMView(0x0E.toByte(), R.string.avm_view_14))
        avmViewArrayList.add(AVMViewModel.AVMView(0x0F.toByte(), R.string.avm_view_15))
        avmViewArrayList.add(AVMViewModel.AVMView(0x10.toByte(), R.string.avm_view_16))

        avmViewArrayList.add(AVMViewModel.AVMView(0x14.toByte(), R.string.avm_view_20))
        avmViewArrayList.add(AVMViewModel.AVMView(0x15.toByte(), R.string.avm_view_21))
        avmViewArrayList.add(AVMViewModel.AVMView(0x16.toByte(), R.string.avm_view_22))
        avmViewArrayList.add(AVMViewModel.AVMView(0x17.toByte(), R.string.avm_view_23))
        avmViewArrayList.add(AVMViewModel.AVMView(0x18.toByte(), R.string.avm_view_24))
        avmViewArrayList.add(AVMViewModel.AVMView(0x19.toByte(), R.string.avm_view_25))
    }

    override fun bindLayout() = R.layout.activity_avm_view_preview

    // Click handler for the buttons. Save and previous use ids from the com.prirotor.mdvr.smartpad
    // R class rather than this package's R.
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.btn_reset -> {
                showResetConfirmDialog()
            }
            com.prirotor.mdvr.smartpad.R.id.btn_save -> {
                // operation 3 saves all view parameters
                mAVMViewModel.operateAVMView(3, currentViewId, false, AVMLeftRightViewAdjustEntity(), AVMLeftRightViewAdjustEntity::class.java) {
                    // postValue hands the result to the main thread, where the save observer shows
                    // the toast.
                    mAVMViewModel.liveData_saveAllAVMViewParamResult.postValue(it)
                }
            }
            com.prirotor.mdvr.smartpad.R.id.btn_previous -> {
                // Stops the AVM view control before closing, the same step onBackPressed takes, so
                // both ways out of the screen stop it.
                mAVMViewModel.stopControlAVMView()
                finish()
            }
        }
    }

    // Asks for confirmation before a reset. Only OK sends the reset, and its reply reaches the
    // reset observer, which then re-queries the view.
    private fun showResetConfirmDialog() {
        val dialog = FragmentCommonDialog()
        dialog.setTitle(getString(R.string.message))
        dialog.setContent(getString(R.string.avm_reset_tip))
        dialog.setOnOKListener(object : FragmentCommonDialog.onOkListener {
            override fun okListener() {
                // operation 2 resets the current view's parameters
                mAVMViewModel.operateAVMView(2, currentViewId, isLeftDirection(), AVMLeftRightViewAdjustEntity(), AVMLeftRightViewAdjustEntity::class.java) {
                    // Posted rather than set, so the reply is delivered on the main thread even if
                    // this callback runs elsewhere.
                    mAVMViewModel.liveData_resetAVMViewParamResult.postValue(it)
                }
            }

        })
        dialog.setOnCancelListener(object : FragmentCommonDialog.onCancelListener {
            override fun cancelListener() {
                dialog.dismiss()
            }
        })
        // The "reset" string is the fragment tag the dialog is added under.
        dialog.show(supportFragmentManager, "reset")
    }

    // Stops AVM view control before the default back handling finishes the activity.
    override fun onBackPressed() {
        mAVMViewModel.stopControlAVMView()
        super.onBackPressed()
    }

    // All setup happens in initViews.
    override fun doBusiness(context: Context) {
        // Empty body
    }
}
