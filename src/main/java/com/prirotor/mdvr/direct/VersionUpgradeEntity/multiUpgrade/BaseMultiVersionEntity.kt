/*
 * Base for one row in a multi-device upgrade list. Each instance inflates its own item layout
 * holding the checkbox, position, type, version and result texts. Toggling the checkbox posts a
 * checked-change event on the default EventBus, plus an extra event when the row is a VeyesSLA or
 * ChanneledDeviceSLA. upgrade() runs the subclass's sendCommand only for checked rows and shows
 * either an executing state or the error. Later setResult calls, filtered by checkIfHandleResult,
 * replace that text with the reported error code.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import com.seldetor.video.entity.MessageEvent
import com.socks.library.KLog
import com.symetia.sdk2.biz.GeneralImpl
import com.prirotor.mdvr.direct.R
import com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.soundLightAlarm.ChanneledDeviceSLA
import com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.soundLightAlarm.VeyesSLA
import com.prirotor.mdvr.direct.common.ErrorCode
import com.prirotor.mdvr.direct.databinding.LayoutMultiUpgradeItemBinding
import org.greenrobot.eventbus.EventBus

abstract class BaseMultiVersionEntity constructor(
    protected var context: Context,
) {
    protected var generalImpl: GeneralImpl = GeneralImpl.getInstance()
    /**
     * Inflated without a parent, so the row is only shown once a caller adds view to a container.
     */
    protected var viewBinding: LayoutMultiUpgradeItemBinding =
        LayoutMultiUpgradeItemBinding.inflate(LayoutInflater.from( context))

    init {
        viewBinding.checkbox.setOnCheckedChangeListener { view, isCheck ->
            var checkChangeEvent = MessageEvent.MultiUpgradeCheckedChange()
            checkChangeEvent.isCheck = isCheck
            EventBus.getDefault().post(checkChangeEvent)

            // Here `this` is the entity, not the checkbox. The ChanneledDeviceSLA event also
            // carries that row's channel.
            if (this is VeyesSLA) {
                var checkChangeEvent = MessageEvent.MultiUpgradeVeyesDeviceChecked()
                checkChangeEvent.isCheck = isCheck
                EventBus.getDefault().post(checkChangeEvent)

            }
            if (this is ChanneledDeviceSLA) {
                var checkChangeEvent = MessageEvent.MultiUpgradeSlaveDeviceChecked()
                checkChangeEvent.isCheck = isCheck
                checkChangeEvent.channel = this.channel
                EventBus.getDefault().post(checkChangeEvent)
            }
        }
    }

    /**
     * Set true only when sendCommand returned 0, and cleared when setResult applies an error for
     * this row.
     */
    var isUpgrading: Boolean = false

    var isChecked: Boolean
        get() = viewBinding.checkbox.isChecked
        set(checked) {
            // Only writes the checkbox when the value differs. A real change still runs the
            // listener in init and posts its events.
            if (viewBinding.checkbox.isChecked == checked)
                return
            else
                viewBinding.checkbox.isChecked = checked
        }

    val view: View
        get() = viewBinding.root

    open var version: String
        get() = viewBinding.textVersion.text.toString()
        set(version) {
            viewBinding.textVersion.setText(version)
        }

    /**
     * For example, 2 shows sound_light_front; negative values or values above 3 show "-".
     */
    open fun setSlaveDevicePostion(postion: Int) {
        var postionStr = when (postion) {
            0 -> context.resources.getString(R.string.left)
            1 -> context.resources.getString(R.string.right)
            2 -> context.resources.getString(R.string.sound_light_front)
            3 -> context.resources.getString(R.string.sound_light_rear)
            else -> "-"
        }
        viewBinding.textPostion.setText(postionStr)
    }

    /**
     * Only left and right are known here, so 2 or 3 show "-".
     */
    open fun setB3SlaveDevicePostion(postion: Int) {
        var postionStr = when (postion) {
            0 -> context.resources.getString(R.string.left)
            1 -> context.resources.getString(R.string.right)
            else -> "-"
        }
        viewBinding.textPostion.setText(postionStr)
    }

    open fun setPositionGone() {
        viewBinding.textPostion.visibility = View.GONE
    }

    /**
     * Writing this field directly skips the type label update done by slaveDeviceType's setter. -1
     * means no type has been set.
     */
    public var mSlaveDeviceType = -1;
    var slaveDeviceType: Int
        get() = mSlaveDeviceType
        set(type) {
        mSlaveDeviceType = type
        // Maps 0–15 to a label, e.g. 8 gives "AIBOX". Any other value clears the label to an empty
        // string.
        var typeStr = when (type) {
            0 -> "DVR"
            1 -> "NVR"
            2 -> "MDVR"
            3 -> "XPAD"
            4 -> "IPC"
            5 -> "BWC"
            6 -> "P2"
            7 -> "DSM"
            8 -> "AIBOX"
            9 -> "RWATCH"
            10 -> "GPS"
            11 -> "DIALMODULE"
            12 -> "GDS"
            13 -> "ADKIT"
            14 -> "P3"
            15 -> "AIBOX-MA"
            else -> ""
        }
        viewBinding.textType.setText(typeStr)
        }

    /**
     * Stays -1 unless a subclass or caller sets it. It is logged by upgrade and sent in the
     * ChanneledDeviceSLA event.
     */
    var channel: Int = -1


    abstract fun sendCommand(): Int

    fun upgrade(): Int {
        // Unchecked rows return 0 without sending anything, so callers cannot tell a skipped row
        // from a successful send.
        if (!isChecked) {
            return 0
        }
        var result = sendCommand()
        Log.i("TAG", "upgrade: multi upgrade channel - $channel, result $result")
        isUpgrading = result == 0
        // Posted so the text change runs on the view's thread. A nonzero result shows the error,
        // and 0 shows EXECUTING.
        viewBinding.textResult.post {
            if (result != 0) {
                setResultTextAndColor(result)
            } else {
                viewBinding.textResult.setText(context.resources.getString(R.string.EXECUTING))
                viewBinding.textResult.setTextColor(context.resources.getColor(R.color.execute_success))
            }

        }

        return result
    }

    /**
     * 比对结果是否由本device处理
     */
    abstract fun checkIfHandleResult(channelOfResult: Int = -1, devPosition: Int = -1): Boolean

    fun setResult(channelOfResult: Int = -1, devPosition: Int = -1, errorCode: Int) {
        KLog.e(
            "ai",
            "UPEVENTSTATUS  setResult   channel= $channelOfResult, pos = $devPosition ,errorCode = $errorCode ," + checkIfHandleResult(channelOfResult, devPosition)
        )
        // A 0 code is ignored, so a successful send keeps the EXECUTING text and isUpgrading stays
        // true. The log line above calls checkIfHandleResult even for rows that return early here.
        if (!isChecked) return

        if (errorCode == 0) return

        if (!checkIfHandleResult(channelOfResult, devPosition)) return
        isUpgrading = false
        setResultTextAndColor(errorCode)
    }

    private fun setResultTextAndColor(errorcode: Int) {
        viewBinding.textResult.post {
            // The text comes from ErrorCode.parseCode, and the success or failure colour from the
            // boolean returned by parseCodeColor.
            viewBinding.textResult.setText(context.getString(ErrorCode.parseCode(errorcode)))
            if (ErrorCode.parseCodeColor(errorcode)) {
                viewBinding.textResult.setTextColor(context.resources.getColor(R.color.execute_success))
            } else {
                viewBinding.textResult.setTextColor(context.resources.getColor(R.color.execute_failed))
            }
        }
    }
}
