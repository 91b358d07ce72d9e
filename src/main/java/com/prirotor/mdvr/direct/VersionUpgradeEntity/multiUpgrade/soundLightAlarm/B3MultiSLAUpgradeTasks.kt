package com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.soundLightAlarm

import android.view.View
import android.widget.TableLayout
import com.google.gson.Gson
import com.seldetor.video.biz.BaseBiz
import com.socks.library.KLog
import com.symetia.netdevice.STNetDeviceCallback
import com.symetia.netdevice.devtype.STNetDevMsgType
import com.symetia.sdk2.ExceptionHandler
import com.symetia.sdk2.biz.GeneralImpl
import com.prirotor.mdvr.direct.R
import com.prirotor.mdvr.direct.VersionUpgradeEntity.DeviceVersionInfo
import com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.BaseMultiVersionEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.nio.charset.Charset

/*
 * The B3 (inside) sound-light alarm screen's work: reading the units from the device's full
 * version report, upgrading the checked ones, and matching the device's per-unit results.
 */

/**
 * First load: reads the units, then closes the progress.
 */
internal suspend fun doBusinessTask(activity: B3MultiSLAUpgradeActivity) {
    withContext(Dispatchers.IO) { fetchAllDevVersion(activity) }
    activity.dismissProgress()
}

/**
 * The recorder's own B3 alarms (PVER.IAT of the report) become VeyesSLA items, those behind the
 * slave device of each channel ChanneledDeviceSLA items. After an upgrade only the version texts
 * of the items already shown are updated.
 */
internal suspend fun fetchAllDevVersion(activity: B3MultiSLAUpgradeActivity) {
    val units = arrayListOf<BaseMultiVersionEntity>()
    try {
        val data = GeneralImpl.getInstance().allDevVersionInfo
        val json = JSONObject(data.responseStr)
        if (data.error == 0 && json.has("VERS")) {
            val host = Gson().fromJson(json.getJSONObject("VERS").toString(), DeviceVersionInfo::class.java)
            host.extraVersion?.b3SlaVersions?.forEachIndexed { position, version ->
                val unit = VeyesSLA(activity)
                unit.isB3 = true
                unit.devPosition = position
                unit.version = version
                unit.setB3SlaveDevicePostion(position)
                units.add(unit)
            }
            host.slaveDevicesVersions?.forEach { slave ->
                slave.extraVersion?.b3SlaVersions?.forEachIndexed { position, version ->
                    val unit = ChanneledDeviceSLA(activity)
                    unit.isB3 = true
                    unit.channel = slave.channelOfDevice
                    unit.devPosition = position
                    unit.version = version
                    unit.slaveDeviceType = slave.deviceType
                    unit.setB3SlaveDevicePostion(position)
                    units.add(unit)
                }
            }
            activity.isDataFromGetAllVersionInterface = true
        }
    } catch (e: Exception) {
        ExceptionHandler.handle(e)
    }
    withContext(Dispatchers.Main) {
        if (activity.isGetVersionAgainAfterUpgrade) {
            units.forEach { activity.updateItemVersionText(it) }
        } else {
            activity.list.clear()
            activity.list.addAll(units)
            val table = activity.findViewById<TableLayout>(R.id.tabLayout)
            table.removeAllViews()
            units.forEach { table.addView(it.view) }
        }
    }
}

/**
 * OK: upgrades every checked unit, each with its own request; the results come back through
 * DeviceMsgCallback.
 */
internal class OkClickListener(private val activity: B3MultiSLAUpgradeActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.list.none { it.isChecked }) {
            activity.showToast(activity.getString(R.string.select_device_tip))
            return
        }
        activity.showProgress()
        activity.launch(Dispatchers.IO) {
            activity.list.forEach { it.upgrade() }
            withContext(Dispatchers.Main) {
                if (activity.getIsAllFinished()) {
                    activity.dismissProgress()
                }
            }
        }
    }
}

/**
 * UPEVENTSTATUS: the result goes to the unit at CHANNEL (-1 for the recorder's own) and DEVPOS;
 * once no checked unit is upgrading the progress closes and the versions are read again.
 */
internal class DeviceMsgCallback(private val activity: B3MultiSLAUpgradeActivity) : STNetDeviceCallback {
    override fun deviceMsgCallback(netDevMsgType: STNetDevMsgType?, msgBytes: ByteArray?, length: Int, errorType: Int) {
        if (msgBytes == null) return
        val response = String(msgBytes, 0, msgBytes.size, Charset.forName("utf-8"))
        KLog.e("json", "deviceMsgCallback is $response")
        try {
            val json = JSONObject(response)
            if (!json.has("KEY") || "UPEVENTSTATUS" != json.getString("KEY")) return
            val errorCode = activity.getErrorCode(json)
            val param = json.getJSONObject("PARAM")
            val channel = param.optInt("CHANNEL", -1)
            val devPosition = param.optInt("DEVPOS", -1)
            activity.list.forEach { it.setResult(channel, devPosition, errorCode) }
            if (errorCode != 0 && activity.getIsAllFinished()) {
                activity.runOnUiThread {
                    activity.dismissProgress()
                    activity.isGetVersionAgainAfterUpgrade = true
                    activity.getAllDevVersion()
                }
            }
        } catch (e: Exception) {
            ExceptionHandler.handle(e)
        }
    }
}

internal class HostItemUpdate(
    private val item: HostDeviceSLA, private val activity: B3MultiSLAUpgradeActivity, private val device: BaseMultiVersionEntity
) : Runnable {
    override fun run() {
        item.version = device.version
    }
}

internal class VeyesItemUpdate(
    private val item: VeyesSLA, private val activity: B3MultiSLAUpgradeActivity, private val device: VeyesSLA
) : Runnable {
    override fun run() {
        item.version = device.version
    }
}

internal class ChanneledItemUpdate(
    private val item: ChanneledDeviceSLA, private val activity: B3MultiSLAUpgradeActivity, private val device: ChanneledDeviceSLA
) : Runnable {
    override fun run() {
        item.version = device.version
    }
}
