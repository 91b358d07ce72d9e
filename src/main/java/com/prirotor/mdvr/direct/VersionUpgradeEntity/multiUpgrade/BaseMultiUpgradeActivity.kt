package com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade

import android.content.Context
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
 * A multi-unit upgrade screen titled titleRes (outside alarms, palm veins, Rwatch): the units that
 * readUnits finds as rows, the header box checks them all, OK upgrades the checked ones, results
 * come by UPEVENTSTATUS and the versions are read again after the upgrade.
 */
abstract class BaseMultiUpgradeActivity(private val titleRes: Int) : BaseActivity(), CoroutineScope by MainScope() {

    protected lateinit var viewBinding: ActivityMultiSlaUpgradeBinding
    protected val generalImpl: GeneralImpl = GeneralImpl.getInstance()
    protected val list: ArrayList<BaseMultiVersionEntity> = arrayListOf()

    /**
     * The units to show, read from the recorder's version reports (on an IO thread).
     */
    protected abstract fun readUnits(): List<BaseMultiVersionEntity>

    /**
     * Sends the upgrade of the checked units (on an IO thread).
     */
    protected open fun upgradeChecked() {
        list.forEach { it.upgrade() }
    }

    override fun bindLayout(): Int {
        return R.layout.activity_multi_sla_upgrade
    }

    override fun initViews(vararg views: View?) {
        viewBinding = ActivityMultiSlaUpgradeBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        registerEventBus()
        viewBinding.textView1.setText(titleRes)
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
                upgradeChecked()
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

    /**
     * The units behind each channel's slave device in the full version report (VERS): one made by
     * newUnit for each version that versionsOf lists, by channel and position.
     */
    protected fun readSlaveUnits(
        versionsOf: (DeviceVersionInfo.ExtraVersion) -> List<String>?,
        newUnit: (channel: Int, position: Int) -> BaseMultiVersionEntity
    ): List<BaseMultiVersionEntity> {
        val units = arrayListOf<BaseMultiVersionEntity>()
        val data = generalImpl.allDevVersionInfo
        val json = JSONObject(data.responseStr)
        if (data.error == 0 && json.has("VERS")) {
            val all = Gson().fromJson(json.getJSONObject("VERS").toString(), DeviceVersionInfo::class.java)
            all.slaveDevicesVersions?.forEach { slave ->
                slave.extraVersion?.let(versionsOf)?.forEachIndexed { position, version ->
                    val unit = newUnit(slave.channelOfDevice, position)
                    unit.version = version
                    unit.slaveDeviceType = slave.deviceType
                    unit.setSlaveDevicePostion(position)
                    units.add(unit)
                }
            }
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
        override fun deviceMsgCallback(netDevMsgType: STNetDevMsgType?, msgBytes: ByteArray?, length: Int, errorType: Int) {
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
