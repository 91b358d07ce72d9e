package com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.soundLightAlarm

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.seldetor.video.biz.BaseBiz
import com.seldetor.video.entity.MessageEvent
import com.symetia.ibase.base.BaseActivity
import com.symetia.netdevice.STNetDeviceCallback
import com.symetia.netdevice.devtype.STNetDevMsgType
import com.symetia.sdk2.ExceptionHandler
import com.symetia.sdk2.biz.GeneralImpl
import com.prirotor.mdvr.direct.R
import com.prirotor.mdvr.direct.VersionUpgradeEntity.DeviceVersionInfo
import com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.BaseMultiVersionEntity
import com.prirotor.mdvr.direct.databinding.ActivityMultiSlaUpgradeBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.nio.charset.Charset

/**
 * 多个声光报警器(外置)升级界面: the recorder's own alarm (SLAV), its left and right alarms
 * (SLAVL, SLAVR) and those behind each channel's slave device (PVER.SLAV of the full report).
 */
class MultiSLAUpgradeActivity : BaseActivity(), CoroutineScope by MainScope() {

    private lateinit var viewBinding: ActivityMultiSlaUpgradeBinding
    private val generalImpl: GeneralImpl = GeneralImpl.getInstance()
    private val list: ArrayList<BaseMultiVersionEntity> = arrayListOf()

    override fun bindLayout(): Int {
        return R.layout.activity_multi_sla_upgrade
    }

    override fun initViews(vararg views: View?) {
        viewBinding = ActivityMultiSlaUpgradeBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        registerEventBus()
        viewBinding.textView1.setText(R.string.sound_light_alarm_outside)
        viewBinding.checkbox.setOnClickListener {
            val allChecked = list.all { it.isChecked }
            list.forEach { it.isChecked = !allChecked }
        }
        viewBinding.cancelBtn.setOnClickListener { finish() }
        viewBinding.okBtn.setOnClickListener {
            if (list.none { it.isChecked }) {
                showToast(getString(R.string.select_device_tip))
                return@setOnClickListener
            }
            showProgress()
            launch(Dispatchers.IO) {
                list.forEach { it.upgrade() }
                withContext(Dispatchers.Main) { if (getIsAllFinished()) dismissProgress() }
            }
        }
        BaseBiz.registerDevMsgCallback(deviceMsgCallback)
    }

    override fun doBusiness(context: Context?) {
        showProgress()
        launch {
            val units = withContext(Dispatchers.IO) { readUnits() }
            list.clear()
            list.addAll(units)
            viewBinding.tabLayout.removeAllViews()
            list.forEach { viewBinding.tabLayout.addView(it.view) }
            dismissProgress()
        }
    }

    private fun readUnits(): List<BaseMultiVersionEntity> {
        val units = arrayListOf<BaseMultiVersionEntity>()
        try {
            val info = generalImpl.queryVersionInfo()
            if (info != null && !TextUtils.isEmpty(info.soundLightAlarm)) {
                val host = HostDeviceSLA(this)
                host.version = info.soundLightAlarm
                units.add(host)
            }
            listOf(info?.leftSoundLightAlarm, info?.rightSoundLightAlarm).forEachIndexed { position, version ->
                if (!TextUtils.isEmpty(version)) {
                    val unit = VeyesSLA(this)
                    unit.devPosition = position
                    unit.version = version!!
                    unit.setSlaveDevicePostion(position)
                    units.add(unit)
                }
            }
            val data = generalImpl.allDevVersionInfo
            val json = JSONObject(data.responseStr)
            if (data.error == 0 && json.has("VERS")) {
                val all = Gson().fromJson(json.getJSONObject("VERS").toString(), DeviceVersionInfo::class.java)
                all.slaveDevicesVersions?.forEach { slave ->
                    slave.extraVersion?.dualSlaVersions?.forEachIndexed { position, version ->
                        val unit = ChanneledDeviceSLA(this)
                        unit.channel = slave.channelOfDevice
                        unit.devPosition = position
                        unit.version = version
                        unit.slaveDeviceType = slave.deviceType
                        unit.setSlaveDevicePostion(position)
                        units.add(unit)
                    }
                }
            }
        } catch (e: Exception) {
            ExceptionHandler.handle(e)
        }
        return units
    }

    /**
     * After an upgrade: the versions read again into the units shown (the same reports list them
     * in the same order), so their checks and results stay.
     */
    private fun readVersionsAgain() = launch {
        val units = withContext(Dispatchers.IO) { readUnits() }
        if (units.size == list.size) units.forEachIndexed { i, unit -> list[i].version = unit.version }
    }

    private fun getIsAllFinished(): Boolean {
        return list.none { it.isChecked && it.isUpgrading }
    }

    /**
     * UPEVENTSTATUS: the result goes to the unit at CHANNEL (-1 for the recorder's own) and DEVPOS;
     * once no checked unit is upgrading the progress closes and the versions are read again.
     */
    private val deviceMsgCallback: STNetDeviceCallback = object : STNetDeviceCallback {
        override fun deviceMsgCallback(netDevMsgType: STNetDevMsgType?, msgBytes: ByteArray?, msgBytesLen: Int, index: Int) {
            if (msgBytes == null) return
            try {
                val json = JSONObject(String(msgBytes, 0, msgBytes.size, Charset.forName("utf-8")))
                if (!json.has("KEY") || "UPEVENTSTATUS" != json.getString("KEY")) return
                val param = json.getJSONObject("PARAM")
                val errorCode = param.getInt("ERRORCODE")
                list.forEach { it.setResult(param.optInt("CHANNEL", -1), param.optInt("DEVPOS", -1), errorCode) }
                if (errorCode != 0 && getIsAllFinished()) {
                    runOnUiThread {
                        dismissProgress()
                        readVersionsAgain()
                    }
                }
            } catch (e: Exception) {
                ExceptionHandler.handle(e)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onItemCheck(event: MessageEvent.MultiUpgradeCheckedChange) {
        viewBinding.checkbox.setBackgroundResource(
            if (list.all { it.isChecked }) R.drawable.playback_checkbox_selected else R.drawable.playback_checkbox_default
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        unRegisterEventBus()
        BaseBiz.unRegisterDevMsgCallback(deviceMsgCallback)
        cancel()
    }
}
